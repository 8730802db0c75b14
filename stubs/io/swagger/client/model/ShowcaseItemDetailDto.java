/*
 * Getter-only showcase detail; no setters exist in this stub, so each field stays null unless
 * filled reflectively.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the backend client's model ShowcaseItemDetailDto: the fields the app reads, under the names it calls.
 */
public class ShowcaseItemDetailDto {
    private String discountKey;
    private String discountValue;
    private String id;
    private ImageDto image;
    private String title;
    private String subtitle;
    private String targetId;
    private Boolean highlighted;
    private String timerDate;
    private String timerColor;
    private String badge;
    private TypeEnum type;
    private String link;
    private String buttonText;
    private String fontName;
    private Integer fontSize;
    private String buttonColor;
    private String textColor;
    private String columnCount;
    private String backgroundColor;

    /**
     * Gson reads any type string other than these three as null, which l() then returns.
     */
    public enum TypeEnum {
        @SerializedName("PRODUCT") PRODUCT,
        @SerializedName("CATEGORY") CATEGORY,
        @SerializedName("DISCOUNT") DISCOUNT;
    }

    public String a() {
        return discountKey;
    }

    public String b() {
        return discountValue;
    }

    public String c() {
        return id;
    }

    public ImageDto d() {
        return image;
    }

    public String e() {
        return title;
    }

    public String f() {
        return subtitle;
    }

    public String g() {
        return targetId;
    }

    public Boolean h() {
        return highlighted;
    }

    public String i() {
        return timerDate;
    }

    public String j() {
        return timerColor;
    }

    public String k() {
        return badge;
    }

    public TypeEnum l() {
        return type;
    }

    public String m() {
        return link;
    }

    public String n() {
        return buttonText;
    }

    public String o() {
        return fontName;
    }

    public Integer p() {
        return fontSize;
    }

    public String q() {
        return buttonColor;
    }

    public String r() {
        return textColor;
    }

    public String s() {
        return columnCount;
    }

    public String t() {
        return backgroundColor;
    }
}
