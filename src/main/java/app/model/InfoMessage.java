package app.model;

/**
 * An information message shown in a dialog.
 */
public class InfoMessage {
    public String infoText;

    public String getInfoText() {
        return infoText;
    }
}
