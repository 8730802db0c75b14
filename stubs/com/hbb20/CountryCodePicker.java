package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * Stand-in for the country-code picker view (not served here): it keeps the chosen country, names it
 * and gives its calling code (from libphonenumber). Picking from a list is not offered.
 */
public class CountryCodePicker extends LinearLayout {

    /** Told when the chosen country changes. */
    public interface i_2 {
        void b();
    }

    private String nameCode = Locale.getDefault().getCountry();
    private i_2 listener;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultCountryUsingNameCode(String code) {
        nameCode = code.toUpperCase(Locale.ENGLISH);
    }

    public String getDefaultCountryName() {
        return new Locale("", nameCode).getDisplayCountry(Locale.ENGLISH);
    }

    public String getSelectedCountryNameCode() {
        return nameCode;
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(nameCode);
    }

    public void setOnCountryChangeListener(i_2 listener) {
        this.listener = listener;
    }

    /** Chooses the country, as a pick from the list does, and tells the listener. */
    public void setCountryForNameCode(String code) {
        setDefaultCountryUsingNameCode(code);
        if (listener != null) {
            listener.b();
        }
    }
}
