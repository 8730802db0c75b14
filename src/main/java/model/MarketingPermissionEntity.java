package model;

import io.realm.c1_2;

/**
 * Whether the app asks for e-mail and SMS marketing permission, and the text it shows.
 */
public class MarketingPermissionEntity extends c1_2 {
    public boolean emailEnabled;
    public boolean smsEnabled;
    public String text;

    public void setEmailEnabled(boolean emailEnabled) {
        this.emailEnabled = emailEnabled;
    }

    public void setSmsEnabled(boolean smsEnabled) {
        this.smsEnabled = smsEnabled;
    }

    public void setText(String text) {
        this.text = text;
    }
}
