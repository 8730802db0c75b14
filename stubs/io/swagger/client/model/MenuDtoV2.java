package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the backend client's model MenuDtoV2: the fields the app reads, under the names it calls.
 */
public class MenuDtoV2 {
    private TypeEnum type;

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
