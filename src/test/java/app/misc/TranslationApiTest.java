package app.misc;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.MenuCategory;
import app.translation.TranslationItem;

/** J131: menu names and their children go out in order and come back translated in place. */
@RunWith(RobolectricTestRunner.class)
public class TranslationApiTest {

    @Test
    public void menuTranslationsReturnByOrderAndMissingOnesKeepTheSourceText() throws Exception {
        List<MenuCategory> menu = new ArrayList<>();
        menu.add(menu("Shoes", menu("Boots")));
        menu.add(menu("Bags"));

        ArrayList<TranslationItem> items = TranslationApi.menuItems(menu);
        TranslationApi.applyMenuTranslations(menu,
                TranslationApi.applyWordTranslations(new JSONObject("{\"to_words\":[\"Schuhe\",\"Stiefel\",\"Taschen\"]}"), items));
        assertEquals("Schuhe", menu.get(0).getName());
        assertEquals("Stiefel", menu.get(0).getChildren().get(0).getName());
        assertEquals("Taschen", menu.get(1).getName());

        ArrayList<TranslationItem> failed = TranslationApi.menuItems(menu);
        TranslationApi.applyMenuTranslations(menu, TranslationApi.applyWordTranslations(new JSONObject("{}"), failed));
        assertEquals("Schuhe", menu.get(0).getName());
    }

    private static MenuCategory menu(String name, MenuCategory... children) {
        MenuCategory category = new MenuCategory();
        category.setName(name);
        category.children = new ArrayList<>(List.of(children));
        return category;
    }
}
