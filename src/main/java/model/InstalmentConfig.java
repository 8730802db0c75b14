/*
 * Stored settings of an instalment offer: an on/off flag, a title, a logo address, a provider name
 * and its key-value parameters, each set through its own setter that simply replaces the field.
 */
package model;

import io.realm.c1_2;

import java.util.List;

/**
 * The instalment offer shown on the product page and the parameters of its provider.
 */
public class InstalmentConfig extends c1_2 {
    public boolean enabled;
    public String title;
    public String logoUrl;
    public String provider;
    /**
     * setParameters keeps the list reference it is given, not a copy, so later changes to that
     * list show here.
     */
    public List<KeyValueEntry> parameters;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setParameters(List<KeyValueEntry> parameters) {
        this.parameters = parameters;
    }
}
