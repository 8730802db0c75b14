package qe;

/** Stand-in for the Matomo tracker's QueryParams (renamed): the parameter names of a tracking call. */
public enum b_2 {
    EVENT_CATEGORY("e_c"),
    EVENT_ACTION("e_a"),
    ACTION_NAME("action_name"),
    URL_PATH("url"),
    DOWNLOAD("download"),
    REFERRER("urlref");

    private final String value;

    b_2(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
