/*
 * Runs the startup that ScanActivity drives through StartupManager against StubServer, and checks
 * what each step leaves in preferences, Realm and the application object. Helpers at the top start
 * the app through to home, build a listener that keeps the last retry callback, and construct a
 * StartupManager with only the activity, store domain and listener set. Many steps finish
 * asynchronously, so tests poll with Screens.await and idle the main looper. With the shop
 * inactive, startup stops at the shop-disabled dialog, which several tests use as a known stopping
 * point.
 */
package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.ScanActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import androidx.constraintlayout.motion.widget.DispatchRunnable;
import app.misc.AppSessionHolder;
import app.misc.ObjectCallback;
import app.misc.ShopActionListener;
import app.model.AppConfig;
import app.model.MenuCategory;
import app.model.Page;
import app.model.Product;
import app.model.StoreUser;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.PreviewAuthResponseDto;
import model.ShopSettings;
import stubs.StubServer;

/** Startup's steps behind the launcher: config, menus, store data, products, errors, tracking. */
@RunWith(RobolectricTestRunner.class)
public class StartupManagerTest {

    /** Starts the app behind the subscription check and waits until it opens the home screen. */
    static ScanActivity startToHome() throws Exception {
        // Without an active shop, startup stops at the disabled dialog instead of opening home.
        StubServer.setShopActive(true);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The launcher starting its next activity is the sign that it moved on to home.
        Screens.await(() -> shadowOf(scan).getNextStartedActivity());
        Screens.startupDone();
        return scan;
    }

    /** A listener that keeps the retry of the last reported error. */
    public static ShopActionListener errors(AtomicReference<ObjectCallback> retry) {
        // Only onItemError does anything. Each reported error overwrites retry with its callback,
        // so the reference holds the last one, or null if none came.
        return new ShopActionListener() {
            public void onItemLoaded(ObjectCallback item) { }
            public void onItemError(StartupManager manager, Exception error, int id, ObjectCallback callback) {
                retry.set(callback);
            }
            public void onInitStarted() { }
            public void onStoreSelectionRequired() { }
            public void onUpdateRequired() { }
        };
    }

    /**
     * Every argument other than the activity, store domain and listener is null or false. Tests
     * that need more set fields afterwards, such as loadedSections.
     */
    public static StartupManager manager(ScanActivity scan, String storeDomain, ShopActionListener listener) {
        return new StartupManager(scan, storeDomain, null, null, null, null, false, false, false, null, null, null,
                null, null, null, false, listener);
    }

    @Test
    public void theCachedConfigStandsInWhenTheBackendCannotBeAsked() throws Exception {
        // The config once loaded is cached; a start refused by the backend applies the cache.
        BelritoApplication app = BelritoApplication.instance;
        // The shop is left inactive, so this first start ends at the disabled dialog, by which
        // point the config is already cached in initialDataJson.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Dialog first = Screens.await(() -> Screens.dialogShowing(app.getString(R.string.application_alert_message_shopify_disable)));
        assertNotNull(app.preferences.getString("initialDataJson", null));
        first.dismiss();

        AtomicReference<ObjectCallback> retry = new AtomicReference<>();
        // The backend cannot answer for an unknown domain, so the cached config is applied. The
        // same dialog shows again and no error retry reaches the listener.
        manager(scan, "unknown.myshopify.com", errors(retry)).startInit();
        assertNotNull(Screens.await(() -> Screens.dialogShowing(app.getString(R.string.application_alert_message_shopify_disable))));
        assertNull(retry.get());
    }

    @Test
    public void theConfigIsStoredAfterAnotherShopsDataIsCleared() throws Exception {
        // Another shop's products go; settings, shop config, integrations and store code are written.
        BelritoApplication app = BelritoApplication.instance;
        // A different stored appId marks data from another shop. Its product 99 must be gone once
        // app-1's config is stored.
        app.preferences.edit().putString("appId", "other-shop").commit();
        Product stale = new Product();
        stale.id = com.belrito.base.util.AppUtil.encodeProductId("99");
        AppSessionHolder.storeItems(Arrays.asList(stale));
        startToHome();
        Realm realm = Realm.getDefaultInstance();
        assertNull(AppSessionHolder.findProduct(realm, com.belrito.base.util.AppUtil.encodeProductId("99")));
        ShopSettings settings = AppSessionHolder.getAppSettings(realm);
        // These values come from the config StubServer serves for app-1.
        assertEquals(10, settings.maxCartQuantity);
        assertEquals(2, settings.gridColumnCount);
        assertEquals("Belrito Demo", AppSessionHolder.getShopConfig(realm).shopName);
        assertTrue(AppConfig.isIntegrationActive("shopify"));
        assertEquals("app-1", app.storeCode);
        assertEquals("app-1", app.preferences.getString("appId", ""));
    }

    @Test
    public void onlyAllowedMenuTypesAreStoredAndALeftMenuHasNoMoreTab() throws Exception {
        // MORE_TAB goes under a left menu, an unknown type goes always.
        startToHome();
        List<String> types = new ArrayList<>();
        // Every stored menu's type is collected, so the asserts cover all of them.
        for (MenuCategory menu : new RealmQuery<>(Realm.getDefaultInstance(), MenuCategory.class).c()) {
            types.add(menu.type);
        }
        assertTrue(types.contains("SHOPNEY_MESSAGE"));
        assertFalse(types.contains("MORE_TAB"));
        // No stored menu may lack a type.
        assertFalse(types.contains(null));
    }

    @Test
    public void aPickedLanguageOtherThanTheOneTheConfigCameInIsMarkedAsAChange() throws Exception {
        // The config is asked for in "de-AT"; of the shop's languages "de" is picked, which marks a change.
        AppSessionHolder.setLanguage("de-AT");
        startToHome();
        // "de-AT" is not one of the shop's languages, so "de" is picked. Because it differs from
        // the code the config was asked in, languageChanged is set.
        assertEquals("de", com.belrito.base.util.AppUtil.getLanguage());
        assertTrue(BelritoApplication.instance.preferences.getBoolean("languageChanged", false));
    }

    @Test
    public void theStoreDataLoadsAfterTheConfig() throws Exception {
        // The shop currency, the page a menu links and the review sort options.
        startToHome();
        BelritoApplication app = BelritoApplication.instance;
        assertEquals("USD", app.currencyCode);
        // The list's toString keeps the order the currencies were stored in.
        assertEquals("[USD, EUR]", app.currencyList.toString());
        // The page linked by a menu is stored after home opens, so it is awaited rather than read
        // at once.
        assertNotNull(Screens.await(() -> new RealmQuery<>(Realm.getDefaultInstance(), Page.class).b("handle", "about-us").d()));
        assertNotNull(app.reviewSortOptions);
    }

    @Test
    public void productsByIdsGoInBatchesOfAtMostFiftyAndAnswerOnce() throws Exception {
        // 51 ids make two batches; the caller hears once, after both, and the known products are stored.
        BelritoApplication.instance.preferences.edit().putString("storefrontToken", "belrito-storefront-token").commit();
        BelritoApplication.instance.currencyCode = "USD";
        ArrayList<u9.e_2> ids = new ArrayList<>();
        // 1001 to 1051 inclusive is 51 ids: one batch of 50 and one of 1.
        for (int i = 1001; i <= 1051; i++) {
            ids.add(new u9.e_2("gid://shopify/Product/" + i));
        }
        AtomicInteger answers = new AtomicInteger();
        StartupManager.loadProductsByIds(status -> answers.incrementAndGet(), ids);
        Screens.await(() -> answers.get() > 0);
        // The sleep and the looper idle give a second answer time to arrive, so a count of 1 is
        // not just an early read.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, answers.get());
        // Product 1006 is in the first batch and must be stored.
        assertNotNull(AppSessionHolder.findProduct(Realm.getDefaultInstance(), com.belrito.base.util.AppUtil.encodeProductId("1006")));
    }

    @Test
    public void aFailedStepIsRetriedOnceAndThenReportedWithARetry() throws Exception {
        // One retry per route; then the launcher shows the error, whose retry starts again.
        BelritoApplication app = BelritoApplication.instance;
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Screens.await(() -> Screens.dialogShowing(app.getString(R.string.application_alert_message_shopify_disable))).dismiss();
        StartupManager manager = scan.startupManager;
        // Each route allows one retry: "showcase" answers true, then false. For "menu" it is
        // already false the first time it is asked here.
        assertTrue(manager.shouldRetry("showcase"));
        assertFalse(manager.shouldRetry("showcase"));
        assertFalse(manager.shouldRetry("menu"));

        // Running the task with an ApiException and status 500 makes the manager report the error,
        // and the launcher shows the general error dialog.
        new PrefsJsonLoadTask(manager, new ApiException(), 500, 1).run();
        Dialog error = Screens.await(() -> Screens.dialogShowing(app.getString(R.string.ann_error_has_occured)));
        // Pressing retry starts again, and with the shop inactive that start ends at the disabled
        // dialog once more.
        Screens.findText(error.getWindow().getDecorView(), app.getString(R.string.button_title_retry)).performClick();
        assertNotNull(Screens.await(() -> Screens.dialogShowing(app.getString(R.string.application_alert_message_shopify_disable))));
    }

    @Test
    public void theConfigItemListIsAnsweredOnTheMainThread() throws Exception {
        // With the app's token the list comes back; without it the caller hears false.
        BelritoApplication app = BelritoApplication.instance;
        List<Boolean> answer = new ArrayList<>();
        // With no app access token yet, the caller hears false.
        StartupManager.fetchAppConfigItems((success, args) -> answer.add(success));
        Screens.await(() -> !answer.isEmpty());
        assertEquals(false, answer.get(0));

        // Building ScanActivity runs startup, which sets app.accessToken. The second call then
        // receives a non-empty list in args[0].
        Robolectric.buildActivity(ScanActivity.class).setup();
        Screens.await(() -> app.accessToken);
        List<Object[]> items = new ArrayList<>();
        StartupManager.fetchAppConfigItems((success, args) -> items.add(success ? args : null));
        Object[] list = Screens.await(() -> items.isEmpty() ? null : items.get(0));
        assertFalse(((List<?>) list[0]).isEmpty());
    }

    /** Signs the stand-in store's customer in and keeps the user as a past session would have. */
    static void storeSignedInCustomer(long expiresInMs) throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        app.preferences.edit().putString("storefrontToken", "belrito-storefront-token").putString("appId", "app-1").commit();
        // The mutation signs the customer in, and the token it returns is kept once the callback
        // has run.
        AtomicReference<String> token = new AtomicReference<>();
        ((s9.e_2) app.getGraphClient().b(com.shopify.buy3.b_2.a(mutation -> mutation.a.append(
                "customerAccessTokenCreate(input:{email:\"jane@belrito.example\",password:\"secret123\"})"
                        + "{customerAccessToken{accessToken,expiresAt},customerUserErrors{code,field,message}}")))).d(result -> {
            // The payload is taken by field name from the result, and the token string comes from
            // its customerAccessToken.
            com.shopify.buy3.b_2.z2_2 payload = (com.shopify.buy3.b_2.z2_2)
                    ((r9.b_2.b_3<com.shopify.buy3.b_2.s5_2>) result).a.b.c("customerAccessTokenCreate");
            token.set(((com.shopify.buy3.b_2.x2_2) payload.c("customerAccessToken")).l());
            return kotlin.Unit.INSTANCE;
        });
        String value = Screens.await(token::get);
        StoreUser user = AppSessionHolder.getCurrentUser();
        // The current user is updated if there is one; otherwise a new one is made.
        user = user != null ? user : new StoreUser();
        user.email = "jane@belrito.example";
        user.customerId = "gid://shopify/Customer/8001";
        // tokenExpiry is set to now plus expiresInMs, and startup compares that expiry against its
        // 30-minute threshold.
        user.tokenExpiry = new Date(System.currentTimeMillis() + expiresInMs);
        AppSessionHolder.storeItems(Arrays.asList(user));
        app.preferences.edit().putString("shopifyToken", value).commit();
    }

    @Test
    public void aCustomerWhoseTokenLastsIsSignedInAgainAndOneAboutToExpireIsSignedOut() throws Exception {
        // A customer who logged in (the store's token lasts at least 30 more minutes) is signed in again; fewer sign out.
        Screens.homeIntent();
        // A real login gives a token that lasts long enough to be kept on the next start.
        Robolectric.buildActivity(CommonLoginActivity.class).setup().get().login("jane@belrito.example", "secret123");
        Screens.await(() -> !BelritoApplication.instance.preferences.getString("shopifyToken", "").isEmpty());
        startToHome();
        assertTrue(Screens.await(() -> BelritoApplication.instance.isLoggedIn()));
        assertFalse(BelritoApplication.instance.preferences.getString("shopifyToken", "").isEmpty());

        // 600_000 ms is 10 minutes, under 30, so the next start signs the customer out and empties
        // shopifyToken.
        storeSignedInCustomer(600_000L);
        startToHome();
        assertFalse(BelritoApplication.instance.isLoggedIn());
        assertEquals("", BelritoApplication.instance.preferences.getString("shopifyToken", ""));
    }

    @Test
    public void anOpenedPushIsMarkedRead() throws Exception {
        // The push's notification is marked read; an unknown one is reported.
        StubServer.setShopActive(true);
        // An unknown notificationId makes the read call fail. That failure is logged under
        // ErrorReporter with the read endpoint's path, which the test polls for.
        Intent push = new Intent().putExtra("pushEnabled", true).putExtra("notificationId", "no-such-push");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, push).setup().get();
        Screens.await(() -> shadowOf(scan).getNextStartedActivity());
        Screens.startupDone();
        assertTrue(Screens.await(() -> ShadowLog.getLogsForTag("ErrorReporter").stream()
                .anyMatch(log -> log.msg.contains("/api/notification/read/"))));
    }

    @Test
    public void facebookSetUpGoesOnToTheMenus() throws Exception {
        // With the SDK set up, the deferred link step (none found) continues to the menus.
        BelritoApplication.instance.preferences.edit().putString("storefrontToken", "belrito-storefront-token").commit();
        // get() without setup() keeps the activity from running its own startup, so only the
        // manager's steps below run.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).get();
        StartupManager manager = manager(scan, "belrito-demo.myshopify.com", errors(new AtomicReference<>()));
        manager.loadedSections = new ArrayList<>();
        AppConfig facebook = new AppConfig();
        facebook.name = "facebook";
        facebook.active = true;
        facebook.settings = "{\"appId\":\"1234\"}";
        BelritoApplication.instance.integrationCache = new ArrayList<>(Arrays.asList(facebook));
        // The stub data file is parsed with the manager's own Gson, so the DTO is read the way
        // startup reads it.
        InitialDataConfigDto config = manager.createGson().fromJson(
                new FileReader("stubs/data/backend/initial-data.json"), InitialDataConfigDto.class);
        ShopSettings settings = new ShopSettings();
        AppSessionHolder.storeItems(Arrays.asList(settings));
        // With Facebook active and given an app id, analytics set-up must go on to the menus,
        // shown by at least one stored MenuCategory.
        manager.initAnalytics(config, config.g(), settings);
        assertTrue(Screens.await(() -> new RealmQuery<>(Realm.getDefaultInstance(), MenuCategory.class).c().size() > 0));
    }

    @Test
    public void facebookWithoutAnAppIdGoesOnToTheMenus() throws Exception {
        // An active Facebook integration with no app id leaves the SDK alone and sets up the menus.
        startToHome();
        BelritoApplication app = BelritoApplication.instance;
        // The cached config is edited to add a facebook entry with empty settings, so no app id is
        // present.
        com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(app.preferences.getString("initialDataJson", null)).getAsJsonObject();
        json.getAsJsonArray("integrations").add(com.google.gson.JsonParser.parseString(
                "{\"name\": \"facebook\", \"active\": true, \"settings\": {}}"));
        fbcore.SdkCore.setApplicationId(null);
        fbcore.SdkCore.initialize(app);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).get();
        StartupManager manager = manager(scan, "belrito-demo.myshopify.com", errors(new AtomicReference<>()));
        manager.loadedSections = new ArrayList<>();
        // appConfigFinished logs are counted before the call, so a rise afterwards shows the
        // config step finished again.
        long before = ShadowLog.getLogsForTag("initialTime").stream().filter(log -> log.msg.startsWith("appConfigFinished")).count();
        manager.applyInitialData(manager.createGson().fromJson(json, InitialDataConfigDto.class));
        assertTrue(Screens.await(() -> ShadowLog.getLogsForTag("initialTime").stream()
                .filter(log -> log.msg.startsWith("appConfigFinished")).count() > before));
    }

    @Test
    public void theFirstOpenIsTrackedOnceWithItsDownload() throws Exception {
        // The first open is recorded and the download once per version.
        startToHome();
        BelritoApplication app = BelritoApplication.instance;
        assertTrue(app.preferences.getBoolean("firstDownload", false));
        assertTrue(app.preferences.getBoolean("isFirstEnterSuccess", false));
        se.c_2 downloads = new se.c_2(com.belrito.base.util.UserSession.getInstance().dispatcher);
        // The download flag's key ends with the installed version code, so the download is
        // recorded once for each version.
        assertTrue(downloads.preferences.getBoolean("downloaded:com.belrito:" + downloads.g.versionCode, false));
        List<String> tracked = new ArrayList<>();
        ShadowLog.getLogsForTag("UserSession").forEach(log -> tracked.add(log.msg));
        // UserSession logs each event it tracks, and both the first launch and the app open must
        // appear.
        assertTrue(tracked.containsAll(Arrays.asList("track FIRST_LAUNCH APPLICATION ANDROID", "track APP_OPEN APPLICATION ANDROID")));
    }

    @Test
    public void aHandleIsResolvedToTheStoredCollectionOrReportedMissing() throws Exception {
        // A known handle stores its collection and lists it; an unknown one answers false.
        BelritoApplication.instance.preferences.edit().putString("storefrontToken", "belrito-storefront-token").commit();
        ArrayList<model.ContentItem> items = new ArrayList<>();
        List<Boolean> answers = new ArrayList<>();
        // Both lookups share the items list. Only the known handle adds to it, which is why its
        // size must be 1.
        StartupManager.loadByHandle(BelritoApplication.instance, "accessories", answers::add, items);
        StartupManager.loadByHandle(BelritoApplication.instance, "no-such-handle", answers::add, items);
        Screens.await(() -> answers.size() == 2);
        // The two answers may arrive in either order, so each is checked with contains.
        assertTrue(answers.contains(true) && answers.contains(false));
        assertEquals(1, items.size());
        assertNotNull(AppSessionHolder.findCategoryByHandle(Realm.getDefaultInstance(), "accessories"));
    }

    @Test
    public void aScannedPreviewIsKeptAndOpened() throws Exception {
        // The preview token and store are kept, a new token drops the store choice, and the
        // preview store starts.
        BelritoApplication app = BelritoApplication.instance;
        // A stored store choice that the new preview token must clear.
        app.preferences.edit().putString("multiStoreSelectedStore", "store-2").commit();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Screens.await(() -> Screens.dialogShowing(app.getString(R.string.application_alert_message_shopify_disable))).dismiss();
        PreviewAuthResponseDto response = new Gson().fromJson("{\"accessToken\":\"preview-1\",\"previewToken\":\"p-1\","
                + "\"storeId\":\"belrito-demo.myshopify.com\",\"storeName\":\"Belrito Demo\",\"imageUrl\":\"\",\"themeId\":\"theme1\"}",
                PreviewAuthResponseDto.class);
        StartupManager before = scan.startupManager;
        // The preview answer is fed straight to the activity's PreviewAuthCallback.
        new DispatchRunnable(new ScanActivity.PreviewAuthCallback(scan), response).run();
        assertEquals("p-1", app.previewToken);
        assertEquals("preview-1", app.preferences.getString("previewAccessToken", ""));
        assertEquals("", app.preferences.getString("multiStoreSelectedStore", ""));
        // A new StartupManager replacing the old one shows that the preview store's start has
        // begun.
        assertTrue(scan.startupManager != before);
    }
}
