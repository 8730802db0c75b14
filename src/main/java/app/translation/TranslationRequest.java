package app.translation;

import java.util.ArrayList;

/**
 * The body of a LangShop translate request: the languages, a flag and one entry per text, in
 * the order the results come back.
 */
public class TranslationRequest {
    private String languageFrom;
    private String languageTo;
    private boolean flag;
    private ArrayList<RequestEntry> entries;

    public void setLanguageFrom(String languageFrom) {
        this.languageFrom = languageFrom;
    }

    public void setLanguageTo(String languageTo) {
        this.languageTo = languageTo;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setEntries(ArrayList<RequestEntry> entries) {
        this.entries = entries;
    }

    /**
     * One text of the request, with the source string it was taken from.
     */
    public static class RequestEntry {
        private String source;
        private String text;

        public void setSource(String source) {
            this.source = source;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
