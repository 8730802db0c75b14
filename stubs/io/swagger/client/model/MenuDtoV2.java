package io.swagger.client.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the backend client's model MenuDtoV2: the fields the app reads, under the names it calls.
 */
public class MenuDtoV2 {
    private TypeEnum type;
    private String id;
    private String title;
    private Integer sequence;
    private String shopifyPageUniqueId;
    private List<MenuDtoV2> children;
    /** What the entry opens: category id or link, each with its shown text. */
    private java.util.Map<String, String> relations;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getSequence() {
        return sequence;
    }

    public String getShopifyPageUniqueId() {
        return shopifyPageUniqueId;
    }

    public List<MenuDtoV2> getChildren() {
        return children;
    }

    public java.util.Map<String, String> getRelations() {
        return relations;
    }

    public enum TypeEnum {
        @SerializedName("SEARCH") SEARCH,
        @SerializedName("NOTIFICATION") NOTIFICATION,
        @SerializedName("ALL_PRODUCT") ALL_PRODUCT,
        @SerializedName("URL") URL,
        @SerializedName("BLOG") BLOG,
        @SerializedName("PAGE") PAGE,
        @SerializedName("ABOUT") ABOUT,
        @SerializedName("GROUP") GROUP,
        @SerializedName("RECENTLY_VIEWED") RECENTLY_VIEWED,
        @SerializedName("PRODUCT") PRODUCT,
        @SerializedName("SHOWCASE") SHOWCASE,
        @SerializedName("MORE_TAB") MORE_TAB,
        @SerializedName("CATEGORY") CATEGORY,
        @SerializedName("FAVORITES") FAVORITES,
        @SerializedName("LOYALTY") LOYALTY,
        @SerializedName("MY_ORDER") MY_ORDER,
        @SerializedName("SHOPNEY_MESSAGE") SHOPNEY_MESSAGE,
        @SerializedName("ALL_COLLECTION") ALL_COLLECTION,
        @SerializedName("BASKET") BASKET,
        @SerializedName("MY_ACCOUNT") MY_ACCOUNT;

        /** The wire value; each constant is named by it. */
        public String getValue() {
            return name();
        }
    }

    public TypeEnum y() {
        return type;
    }
}
