package app.model;

import io.realm.c1_2;
import io.realm.annotations.PrimaryKey;

/**
 * One item of a showcase. type says what targetId names: "PRODUCT", "CATEGORY", "DISCOUNT", ...
 */
public class ShowcaseDetail extends c1_2 {
    @PrimaryKey
    public String id;
    public String title;
    public String subtitle;
    public String targetId;
    public String type;
    public String link;
    public String badge;
    public String discountKey;
    public String discountValue;
    public String columnCount;
    public String buttonText;
    public String buttonColor;
    public String textColor;
    public String backgroundColor;
    public String fontName;
    public Integer fontSize;
    public Boolean highlighted;
    /** The picture's address. */
    public String image;

    public String getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    /** The title, under the name the translation code uses. */
    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }
}
