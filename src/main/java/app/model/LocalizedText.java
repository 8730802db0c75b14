package app.model;

/**
 * A text that is translated before it is shown; toString gives the original text.
 */
public class LocalizedText {
    public String text;

    @Override
    public String toString() {
        return text;
    }
}
