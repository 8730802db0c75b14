package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the backend client's model ThemeConfigDTO: the fields the app reads, under the names it calls.
 */
public class ThemeConfigDTO {
    private String themeName;
    private MenuTypeEnum menuType;

    public enum MenuTypeEnum {
        @SerializedName("LEFT_MENU") LEFT_MENU;

        /** The wire value; each constant is named by it. */
        public String getValue() {
            return name();
        }
    }

    public String L() {
        return themeName;
    }

    public void M(String themeName) {
        this.themeName = themeName;
    }

    public MenuTypeEnum u() {
        return menuType;
    }
}
