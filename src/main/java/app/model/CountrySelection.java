package app.model;

import android.content.Context;

import java.util.Locale;

/**
 * A country picked by its ISO code, with its name in the language of the given context.
 */
public class CountrySelection {
    public final String countryCode;
    public final String countryName;

    public CountrySelection(Context context, String countryCode) {
        this.countryCode = countryCode;
        Locale displayLocale = context.getResources().getConfiguration().locale;
        this.countryName = new Locale("", countryCode).getDisplayCountry(displayLocale);
    }
}
