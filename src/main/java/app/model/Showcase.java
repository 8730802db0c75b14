package app.model;

import io.realm.c1_2;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

/**
 * A home-screen showcase with its detail items. Stored in Realm. collectionId holds the id of the
 * collection an automatic showcase shows; itemLimit caps its products.
 */
public class Showcase extends c1_2 {
    @PrimaryKey
    public String id;
    public String title;
    public String subtitle;
    public String displayOrder;
    public String type;
    public String textColor;
    public String backgroundColor;
    public String titleColor;
    public String subtitleColor;
    public String description;
    public String layout;
    public String alignment;
    public String size;
    public String displayMode;
    public String animation;
    public String direction;
    public String collectionId;
    public String linkUrl;
    public String linkType;
    public String timerColor;
    public String timerDate;
    public String createdAt;
    public String updatedAt;
    public String sortKey;
    public Boolean reverse;
    public Boolean active;
    public Boolean showTitle;
    public Boolean autoPlay;
    public Boolean fullWidth;
    public Boolean showPrice;
    public Boolean hideOnExpire;
    public Date startDate;
    public Date endDate;
    public Integer itemLimit;
    /** The picture's address. */
    public String image;
    public List<ShowcaseDetail> details;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The title, under the name the translation code uses. */
    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public String getType() {
        return type;
    }

    public String getCollectionId() {
        return collectionId;
    }

    /** The collection's id, under the name the click handling uses. */
    public String getHandle() {
        return collectionId;
    }

    public String getUrl() {
        return linkUrl;
    }

    public String getSortKey() {
        return sortKey;
    }

    public boolean isReverse() {
        return reverse != null && reverse;
    }

    /** How many products an automatic showcase shows. */
    public int getProductCount() {
        return itemLimit != null ? itemLimit : 0;
    }

    public List<ShowcaseDetail> getDetails() {
        return details;
    }

    /** The details, under the name the click handling and translation use. */
    public List<ShowcaseDetail> getItems() {
        return details;
    }
}
