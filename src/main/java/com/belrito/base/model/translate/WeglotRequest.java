/*
 * Holds the fields of a translate request body, each written by Gson under the key its
 * SerializedName gives; the setters fill it, and no getter reads it back.
 */
package com.belrito.base.model.translate;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.translation.WeglotWord;

/**
 * The body of a Weglot translate request.
 */
public class WeglotRequest {
    @SerializedName("l_from")
    private String languageFrom;
    @SerializedName("l_to")
    private String languageTo;
    /**
     * The value given to setPackageName goes out under the request_url key.
     */
    @SerializedName("request_url")
    private String packageName;
    @SerializedName("words")
    private ArrayList<WeglotWord> words;

    public void setLanguageFrom(String languageFrom) {
        this.languageFrom = languageFrom;
    }

    public void setLanguageTo(String languageTo) {
        this.languageTo = languageTo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setWords(ArrayList<WeglotWord> words) {
        this.words = words;
    }
}
