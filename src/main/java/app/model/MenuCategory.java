package app.model;

import io.realm.c1_2;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import model.KeyValueEntry;

/**
 * One menu entry of the app, with its child entries. Stored in Realm in menu order (sequence).
 * type is the menu type, such as "PAGE", "URL" or "CATEGORY".
 */
public class MenuCategory extends c1_2 {
    @PrimaryKey
    public String id;
    public String title;
    public String type;
    public int sequence;
    /** Id of the linked store page for PAGE menus. */
    public String shopifyPageUniqueId;
    public List<MenuCategory> children;
    /** The categories the menu links to; the value is the shown text. */
    public List<KeyValueEntry> relations;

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

    /** The menu type, under the name the menu click handling uses. */
    public String getMenuType() {
        return type;
    }

    public String getShopifyPageUniqueId() {
        return shopifyPageUniqueId;
    }

    public List<MenuCategory> getChildren() {
        return children;
    }

    public List<KeyValueEntry> getRelations() {
        return relations;
    }
}
