package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.joda.time.DateTime;

/**
 * Stand-in for the backend client's model ShowcaseItemDto: the fields the app reads, under the names it calls.
 * timerEnabled: a countdown showcase registers its timers only when it is true.
 * AnimationEnum: no call site names a value of it, so it has no constants (any value reads as null).
 * DirectionEnum: no call site names a value of it, so it has no constants (any value reads as null).
 */
public class ShowcaseItemDto {
    private Boolean active;
    private String subtitleColor;
    private String collectionId;
    private String linkType;
    private Boolean fullWidth;
    private String titleColor;
    private DateTime startDate;
    private String createdAt;
    private Boolean showTitle;
    private String backgroundColor;
    private Boolean showPrice;
    private Boolean hideOnExpire;
    private String id;
    private List<ShowcaseItemDetailDto> details;
    private String title;
    private Integer itemLimit;
    private String updatedAt;
    private String size;
    private ImageDto image;
    private String layout;
    private String subtitle;
    private String linkUrl;
    private String textColor;
    private String description;
    private Boolean timerEnabled;
    private Boolean autoPlay;
    private AnimationEnum animation;
    private Integer displayOrder;
    private String displayMode;
    private DirectionEnum direction;
    private TypeEnum type;
    private DateTime endDate;
    private String alignment;

    public enum TypeEnum {
        @SerializedName("TITLE") TITLE,
        @SerializedName("SHOWCASE_COUNTDOWNTIMER") SHOWCASE_COUNTDOWNTIMER;
    }

    public enum AnimationEnum {
        ;

        /** The wire value; each constant is named by it. */
        public String getValue() {
            return name();
        }
    }

    public enum DirectionEnum {
        ;

        /** The wire value; each constant is named by it. */
        public String getValue() {
            return name();
        }
    }

    public Boolean a() {
        return active;
    }

    public String b() {
        return subtitleColor;
    }

    public String c() {
        return collectionId;
    }

    public String d() {
        return linkType;
    }

    public Boolean e() {
        return fullWidth;
    }

    public String f() {
        return titleColor;
    }

    public DateTime g() {
        return startDate;
    }

    public String h() {
        return createdAt;
    }

    public Boolean i() {
        return showTitle;
    }

    public String j() {
        return backgroundColor;
    }

    public Boolean k() {
        return showPrice;
    }

    public Boolean l() {
        return hideOnExpire;
    }

    public String m() {
        return id;
    }

    public List<ShowcaseItemDetailDto> n() {
        return details;
    }

    public String o() {
        return title;
    }

    public Integer p() {
        return itemLimit;
    }

    public String q() {
        return updatedAt;
    }

    public String r() {
        return size;
    }

    public ImageDto s() {
        return image;
    }

    public String t() {
        return layout;
    }

    public String u() {
        return subtitle;
    }

    public String v() {
        return linkUrl;
    }

    public String w() {
        return textColor;
    }

    public String x() {
        return description;
    }

    public Boolean y() {
        return timerEnabled;
    }

    public Boolean z() {
        return autoPlay;
    }

    public AnimationEnum A() {
        return animation;
    }

    public Integer B() {
        return displayOrder;
    }

    public String C() {
        return displayMode;
    }

    public DirectionEnum D() {
        return direction;
    }

    public TypeEnum E() {
        return type;
    }

    public DateTime F() {
        return endDate;
    }

    public String G() {
        return alignment;
    }
}
