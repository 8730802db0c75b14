/*
 * Tests TranslationTasks and its callbacks for categories, products, pages, blog articles and cart
 * line items, plus TextBinder's string lookup. The @Before step puts a single active weglot
 * integration in integrationCache and sets German as the app language, so each test starts with
 * translation on. Tests that want another integration, or none, overwrite integrationCache.
 * Translations finish asynchronously, so results are read only after Screens.await sees the
 * callback's value. Stored copies are then checked with Realm queries.
 */
package app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.base.util.AppUtil;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivityTest;
import com.google.gson.JsonParser;
import com.shopify.buy3.b_2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.AppConfig;
import app.model.BlogArticle;
import app.model.CategoryEntity;
import app.model.LocalizedText;
import app.model.OptionValue;
import app.model.Page;
import app.model.Product;
import app.model.ProductOption;
import app.model.VariantOption;
import app.shopify.StartupManager;
import app.translation.TranslationItem;
import io.realm.RealmQuery;
import io.realm.n0_2;
import stubs.StubServer;

/** The store's texts in the app language through the stand-in Weglot service, stored as they come back. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTasksTest {

    @Before
    public void weglotOnInGerman() {
        // The settings JSON carries the API key field the integration reads. Replacing the cache
        // wholesale means no earlier integration stays active.
        AppConfig weglot = new AppConfig();
        weglot.name = "weglot";
        weglot.active = true;
        weglot.settings = "{\"weglotAPIKey\":\"wg_belrito\"}";
        BelritoApplication.instance.integrationCache = new ArrayList<>(List.of(weglot));
        AppSessionHolder.setLanguage("de");
    }

    /** Each named collection takes its own translation, an unnamed one between them aside. */
    @Test
    public void collectionNamesAreTranslatedAndStored() throws Exception {
        CategoryEntity shirts = category("c1", "Shirts");
        CategoryEntity accessories = category("c3", "Accessories");
        Object[] passed = new Object[1];
        // The empty-named c2 sits between the two named entries. The asserts require the names on
        // either side to get their own translations, so the unnamed entry must not shift which
        // answer goes to which collection.
        List<CategoryEntity> categories = new ArrayList<>(List.of(shirts, category("c2", ""), accessories));
        TranslationTasks.translateCategories(categories,
                new AppSessionHolder.CategoriesCallback((success, results) -> passed[0] = results[0], categories));
        Screens.await(() -> passed[0]);
        assertEquals("Hemden", shirts.getName());
        assertEquals("Accessoires", accessories.getName());
        // assertSame requires the Realm query on "id" = "c1" to return this very instance, not
        // merely an equal copy.
        assertSame(shirts, new RealmQuery<>(n0_2.b0(), CategoryEntity.class).b("id", "c1").d());
    }

    /** Name, option type and option value each come back in their own place. */
    @Test
    public void productTextsAreTranslatedInTheirPlaces() throws Exception {
        Product shirt = new Product();
        shirt.id = "p1";
        shirt.title = "Blue shirt";
        VariantOption size = new VariantOption();
        size.name = "Size";
        OptionValue colour = new OptionValue();
        colour.name = "Colour";
        colour.value = "Blue";
        ProductOption variant = new ProductOption();
        variant.id = "v1";
        variant.selectedOptions = List.of(colour);
        shirt.variantTypes = List.of(size);
        shirt.variants = List.of(variant);
        Object[] passed = new Object[1];
        // The products callback gets the same list, so the translations are written into these
        // objects.
        TranslationTasks.translateProducts(List.of(shirt), new AppSessionHolder.ProductsCallback((success, results) -> passed[0] = results[0], List.of(shirt)));
        Screens.await(() -> passed[0]);
        assertEquals("Blaues Hemd", shirt.getName());
        assertEquals("Größe", size.getName());
        // The selected option's name stays "Colour" while its value becomes "Blau". So for a
        // selected option only the value is expected translated, whereas the option type "Size"
        // gets its name translated.
        assertEquals("Colour", colour.getName());
        assertEquals("Blau", colour.getValue());
    }

    /**
     * Started in German, a home product shows its German name and option type, a
     * product loaded by id is stored in German, and a showcase's category opens under its German title.
     */
    @Test
    public void startedInGermanProductsAndTheShowcasesCategoryShowGerman() throws Exception {
        // The flow runs against StubServer with the shop active. finally closes the opened screens
        // and switches the shop off, so later tests start clean.
        try {
            Theme1ProductDetailActivity detail = Theme1ProductDetailActivityTest.open("Blaues Hemd");
            assertEquals("Blaues Hemd", ((TextView) detail.findViewById(R.id.product_name)).getText().toString());
            // The variants view fills in later, so the German option type is awaited rather than
            // read at once.
            Screens.await(() -> Screens.findText(detail.findViewById(R.id.variants), "Größe"));

            // The same encoded id is used for the load and for the Realm lookup that follows.
            String whiteShirt = AppUtil.encodeProductId("1002");
            Boolean[] loaded = new Boolean[1];
            // The load reports success through the flag, which stays null until the answer comes.
            StartupManager.loadProductById(new u9.e_2(whiteShirt), success -> loaded[0] = success);
            Screens.await(() -> loaded[0]);
            Product stored = AppSessionHolder.findProduct(n0_2.b0(), whiteShirt);
            assertEquals("Weißes Hemd", stored.getName());
            assertEquals("Größe", stored.getVariantTypes().get(0).getName());

            Theme1MainActivity home = Theme1ProductDetailActivityTest.home;
            // Clicking the German collection title on the home screen must start a screen whose
            // categoryName extra is also the German title.
            Screens.findText(home.getWindow().getDecorView(), "Hemden").performClick();
            assertEquals("Hemden", shadowOf(home).getNextStartedActivity().getStringExtra("categoryName"));
        } finally {
            Theme1ProductDetailActivityTest.closeOpened();
            StubServer.setShopActive(false);
        }
    }

    /** LangShop translates no blog, so a blog page's articles are stored as they came. */
    @Test
    public void withLangShopTheBlogArticlesAreStoredAsTheyCame() throws Exception {
        AppConfig langShop = new AppConfig();
        langShop.name = "langshop";
        langShop.active = true;
        // Replacing the cache drops the weglot integration from @Before, leaving LangShop as the
        // only active one.
        BelritoApplication.instance.integrationCache = new ArrayList<>(List.of(langShop));
        BlogArticle article = new BlogArticle();
        article.id = "a1";
        article.title = "Caring for wool";
        io.realm.x0_2<BlogArticle> articles = new io.realm.x0_2<>();
        articles.add(article);
        Boolean[] saved = new Boolean[1];
        app.data.RealmHelper.saveBlogArticles(articles, (success, results) -> saved[0] = success);
        // Screens.await returns the value it waited for, so the saved flag itself is asserted as
        // TRUE.
        assertEquals(Boolean.TRUE, Screens.await(() -> saved[0]));
        assertEquals("Caring for wool", new RealmQuery<>(n0_2.b0(), BlogArticle.class).b("id", "a1").d().title);
    }

    /** A page is stored and handed on on the main thread, as it came while translation is off. */
    @Test
    public void aPageIsStoredAndHandedOnTranslatedOrAsItCame() throws Exception {
        Page page = new Page();
        page.id = "pg1";
        page.title = "About us";
        List<Object> shown = new ArrayList<>();
        // With an empty cache no translation integration is active. The page must still reach the
        // callback, and keep its source title.
        BelritoApplication.instance.integrationCache = new ArrayList<>();
        TranslationTasks.translatePage(page, new MainThreadPageCallback((success, pages) -> shown.add(pages[0]), page));
        Screens.await(() -> shown.size() == 1);
        assertEquals("About us", page.getName());

        // Calling the @Before method again turns weglot and German back on for the second half.
        weglotOnInGerman();
        // The call is made from a background thread. The callback records null unless it runs on
        // the main looper, so assertSame on the second entry checks that MainThreadPageCallback
        // moves the hand-off to the main thread.
        new Thread(() -> TranslationTasks.translatePage(page, new MainThreadPageCallback((success, pages) -> {
            shown.add(Looper.myLooper() == Looper.getMainLooper() ? pages[0] : null);
        }, page))).start();
        Screens.await(() -> shown.size() == 2);
        assertSame(page, shown.get(1));
        assertEquals("Über uns", page.getName());
        // The translated page must also be the instance stored under id pg1.
        assertSame(page, new RealmQuery<>(n0_2.b0(), Page.class).b("id", "pg1").d());
    }

    /** Cart line-item and variant titles take their translations. */
    @Test
    public void cartLineItemTitlesTakeTheirTranslations() throws Exception {
        b_2.r1_2 line = new b_2.r1_2(JsonParser.parseString("{\"title\":\"Blue shirt\",\"variant\":{\"title\":\"Blue\"}}").getAsJsonObject());
        // The item order matches the to_words order: keyName takes the first word and
        // keyVariantType the second.
        ArrayList<TranslationItem> items = new ArrayList<>(List.of(lineItem("keyName", "Blue shirt"), lineItem("keyVariantType", "Blue")));
        List<Object> passed = new ArrayList<>();
        // onResult is called directly with a prepared answer, so no request is made. The callback
        // hands on the list of line items as results[0].
        new CheckoutLineItemUpdateCallback(items, List.of(line), (success, results) -> passed.add(results[0]))
                .onResult(true, new JSONObject("{\"to_words\":[\"Blaues Hemd\",\"Blau\"]}"));
        assertEquals("Blaues Hemd", line.c("title"));
        assertEquals("Blau", line.n().c("title"));
        // passed holds exactly one entry, the list with this line item, so the callback answered
        // once.
        assertEquals(List.of(List.of(line)), passed);
    }

    /** A label named by its string resource shows that string. */
    @Test
    public void aLabelShowsItsString() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BelritoTextView label = new BelritoTextView(activity);
        LocalizedText text = new LocalizedText();
        // text holds a string resource name, not display text. bindText is expected to show the
        // string it names.
        text.text = "button_title_retry";
        TextBinder.bindText(text, activity, label, activity);
        assertEquals(activity.getString(R.string.button_title_retry), label.getText().toString());
    }

    private static CategoryEntity category(String id, String name) {
        CategoryEntity category = new CategoryEntity();
        category.id = id;
        category.name = name;
        return category;
    }

    private static TranslationItem lineItem(String key, String text) {
        TranslationItem item = new TranslationItem();
        // All items share this type. The key tells which text of the line item a word belongs to,
        // as the two asserts on title and variant title show.
        item.type = "checkoutLineItem";
        item.key = key;
        item.text = text;
        return item;
    }
}
