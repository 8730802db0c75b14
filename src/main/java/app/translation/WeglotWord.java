package app.translation;

import com.google.gson.annotations.SerializedName;

/**
 * One word of a Weglot translate request: its type and its text.
 */
public class WeglotWord {
    @SerializedName("t")
    public int type;
    @SerializedName("w")
    public String value;
}
