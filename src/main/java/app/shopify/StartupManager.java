/*
 * Runs the app's startup sequence and the catalogue requests it relies on. startInit seeds product
 * id lists from favorites, the basket and deep-link targets, then authenticates, and
 * authentication continues into loadAppConfig, which requests the initial data. applyInitialData
 * maps that data into Realm and continues through setupMenus or initAnalytics, while
 * translateMenuItems routes the menus through optional translation. saveShowcases turns the
 * showcase list into Realm models and starts collection, product, translation and per-showcase
 * loads, naming each in loadedSections; notifyLateLoaded posts LateLoadedEvent only once that list
 * is empty. Much state lives on the application instance (access token, showcaseProductIds,
 * priorityProductIds), and startInit must run first because it creates loadedSections and resets
 * the retry budget.
 */
package app.shopify;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.fatboyindustrial.gsonjodatime.DateTimeConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.belrito.BuildConfig;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.service.WelcomePushBroadcast;
import com.belrito.base.util.AnalyticsTracker;
import com.belrito.base.util.AppUtil;
import com.belrito.base.util.UserSession;
import com.shopify.buy3.b_2;

import app.actions.TaskRunnable;
import app.callbacks.UiCallbackTask;
import app.crash.CrashGuard;
import app.misc.AlertDialogBuilder;
import app.misc.AppSessionHolder;
import app.misc.BitmapSaveCallback;
import app.misc.BooleanCallback;
import app.misc.LanguageCallback;
import app.misc.ListCallbackRunnable;
import app.misc.ListTranslateCallback;
import app.misc.ModelMapper;
import app.misc.ProductListCallback;
import app.misc.ResultRouter;
import app.misc.ShopActionListener;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import app.misc.MainThreadCallback;
import app.misc.TranslationApi;
import app.net.NetworkInitLambda;
import converters.DateTimeTypes;
import customer.CustomerQueryDefinition;
import app.ui.listeners.RealmQueryHelper;
import org.greenrobot.eventbus.EventBus;
import events.AppConfigLoadedEvent;
import events.LateLoadedEvent;
import fbapplinks.AppLinks;
import fbapplinks.DeferredAppLinkFetch;
import fbcore.SdkCore;
import fbcore.UserSettingsStore;
import fbevents.EventActivator;
import fbutil.Checks;
import fbutil.MetadataUtils;
import handlers.ApiFailureTask;
import handlers.CollectionRouter;
import handlers.ProductRouter;
import app.belrito.task.ErrorNotifier;
import imageloading.ImageRequest;
import imageloading.ImageRequestBuilder;
import installs.TrackerEventSender;
import model.AnalyticsEvent;
import app.model.AppConfig;
import model.AppMessage;
import model.ClearDataConfig;
import model.ContentItem;
import model.CountdownTimer;
import model.ForceUpdateConfig;
import model.InstalmentConfig;
import model.KeyValueEntry;
import model.MarketingPermissionEntity;
import app.model.MenuCategory;
import model.OfflineNotification;
import model.PaymentOption;
import model.PolicyEntity;
import app.model.Product;
import app.model.SearchOptions;
import model.ShopConfigEntity;
import model.ShopLocaleEntity;
import model.ShopSettings;
import app.model.Showcase;
import app.model.ShowcaseDetail;
import model.ShowcaseEntry;
import model.SortInfo;
import model.StoreInfo;
import app.model.StoreUser;
import model.StringEntry;
import queries.ProductsByIdsQuery;
import com.google.gson.reflect.TypeToken;
import reporting.ErrorReporting;
import reporting.MetadataState;
import com.belrito.R;
import showcase.ShowcaseBatch;
import app.translation.TranslationItem;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.OsResults;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.api.LocationEndpointsApi;
import io.swagger.client.api.LoyaltyIntegrationEndpointsApi;
import io.swagger.client.api.NotificationEndpointsApi;
import io.swagger.client.api.ShowcaseEndpointsApi;
import io.swagger.client.model.ApplicationConfigInitialDataDto;
import io.swagger.client.model.ApplicationMessage;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;
import io.swagger.client.model.CurrencyRateDto;
import io.swagger.client.model.CurrencyRateResponseDto;
import io.swagger.client.model.ForceUpdate;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.InstalmentConfigDto;
import io.swagger.client.model.LoyaltyLionCredentialDTO;
import io.swagger.client.model.LoyaltyLionInitRequestDTO;
import io.swagger.client.model.MarketingPermission;
import io.swagger.client.model.MenuDtoV2;
import io.swagger.client.model.NotificationOfflineDTO;
import io.swagger.client.model.PaymentOptionDTO;
import io.swagger.client.model.Policy;
import io.swagger.client.model.ProductToEnableByIdDto;
import io.swagger.client.model.ShopConfigDTO;
import io.swagger.client.model.ShopLocale;
import io.swagger.client.model.ShowcaseItemDetailDto;
import io.swagger.client.model.ShowcaseItemDto;
import io.swagger.client.model.SmileCredentialDTO;
import io.swagger.client.model.SmileInitDTO;
import io.swagger.client.model.ThemeConfigDTO;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

/**
 * Methods that use appContext, such as startInit, launchHomeScreen, the success path of
 * authenticate and the dialogs in applyInitialData, need it to still be set; notifyLateLoaded
 * clears it, and after that only code that checks for null keeps working.
 */
public class StartupManager {
    /**
     * Static, so it is shared by every instance and outlives this one until notifyLateLoaded sets
     * it to null. launchHomeScreen casts it to Activity to finish it, and the success path of
     * authenticate casts it to ShopActionListener, so the context passed in must be an activity
     * that implements that listener.
     */
    public static Context appContext;
    /**
     * Names of startup sections still in flight, such as "showcase", "collection", "productByIds",
     * "showcaseTranslate" and "reviewSort". It is null until startInit creates it, and every add
     * is guarded by contains, so a name appears at most once. notifyLateLoaded only posts
     * LateLoadedEvent when this list is empty.
     */
    public ArrayList<String> loadedSections;
    /**
     * Set when loadShowcases starts, and set again on its retry; saveShowcases logs the whole
     * seconds elapsed since then.
     */
    public long showcaseStartTime;
    /**
     * Per-route retry counts for shouldRetry. It is null until the first call, and startInit sets
     * it back to null, so every init run gets a fresh single retry per route.
     */
    public HashMap<String, Integer> retryCounts;
    /**
     * Only assigned in the constructor when a push flag was passed; otherwise it stays false, and
     * launchHomeScreen forwards false as the abandonCart extra.
     */
    public boolean abandonCart = false;
    /**
     * Number of collection-backed showcase entries that saveShowcases last started loading; it
     * stays 0 until a pass finds such an entry.
     */
    public int showcaseCount = 0;
    /**
     * Receives onInitStarted, onUpdateRequired and, through notifyError, failures.
     * notifyLateLoaded sets it to null, and after that errors are no longer reported.
     */
    public ShopActionListener callback;
    /**
     * Wall-clock time at construction; every "initialTime" and "enterTime" log measures from it.
     */
    public final long startTime;
    public final String storeDomain;
    /**
     * Deep-link targets from the launching intent. Each stays null unless its argument was
     * non-null, and launchHomeScreen copies all of them, null or not, into the next activity's
     * extras.
     */
    public String productId, productHandle;
    public boolean loginRedirect, registerRedirect, cartRedirect;
    public String categoryId, collectionHandle, pageHandle, blogHandle, blogArticleHandle, shopifyProductId, shopifyVariantId;
    /**
     * Three states: null when no push flag was given, TRUE for a launch from a notification, which
     * makes launchHomeScreen record the open and mark the notification read, and FALSE, which
     * behaves like null.
     */
    public Boolean pushEnabled;
    /**
     * The application's shared preferences. prefsEditor is one editor kept for the whole instance,
     * and launchHomeScreen commits the first-launch and entry flags through it.
     */
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor prefsEditor;
    /**
     * Realm instance opened on the constructing thread. applyInitialData writes the settings,
     * store info and shop config through it, so that method must run on the same thread, because a
     * Realm instance is confined to the thread that opened it.
     */
    public final Realm realm;
    public final ArrayList<String> sectionKeys;
    /**
     * Collection ids to load in one request. It is seeded with the deep-linked category, extended
     * by the first showcase pass and cleared at the start of the late pass.
     */
    public final ArrayList<String> categoryIds;
    // Set by the shop-currency step: when it finished, the menu types it found, and an item to
    // queue for the home screen.
    public long currencyFetchedAt;
    public final ArrayList<String> menuTypes = new ArrayList<>();
    public String pendingItem;

    /**
     * Captures the launch parameters and opens the Realm instance; no network work starts until
     * startInit. It also stores the device locale under "defaultLocale" as language and country
     * joined by a dash: an en_US locale gives "en-US", and a locale with no country gives "en-".
     */
    public StartupManager(
            Context context,
            String storeDomainParam,
            @Nullable String productIdParam,
            @Nullable String productHandleParam,
            @Nullable String categoryIdParam,
            @Nullable String collectionHandleParam,
            boolean loginRedirectParam,
            boolean registerRedirectParam,
            boolean cartRedirectParam,
            @Nullable String pageHandleParam,
            @Nullable String blogHandleParam,
            @Nullable String blogArticleHandleParam,
            @Nullable String shopifyProductIdParam,
            @Nullable String shopifyVariantIdParam,
            @Nullable Boolean pushEnabledParam,
            boolean abandonCartParam, ShopActionListener shopActionListener) {
        this.callback = shopActionListener;
        appContext = context;
        Locale locale;
        // From API 24 the configuration holds a ranked locale list whose first entry is the
        // primary locale; older versions only expose the single deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = BelritoApplication.instance.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = BelritoApplication.instance.getResources().getConfiguration().locale;
        }
        // commit writes synchronously, so the value is stored before the constructor goes on.
        BelritoApplication.instance.preferences.edit().putString("defaultLocale", locale.getLanguage()+"-"+locale.getCountry()).commit();
        this.startTime = System.currentTimeMillis();
        this.storeDomain = storeDomainParam;
        if (productIdParam != null) {
            this.productId = productIdParam;
        }
        if (productHandleParam != null) {
            this.productHandle = productHandleParam;
        }
        this.loginRedirect = loginRedirectParam;
        this.registerRedirect = registerRedirectParam;
        this.cartRedirect = cartRedirectParam;
        if (categoryIdParam != null) {
            this.categoryId = categoryIdParam;
        }
        if (collectionHandleParam != null) {
            this.collectionHandle = collectionHandleParam;
        }
        if (pageHandleParam != null) {
            this.pageHandle = pageHandleParam;
        }
        if (blogHandleParam != null) {
            this.blogHandle = blogHandleParam;
        }
        if (blogArticleHandleParam != null) {
            this.blogArticleHandle = blogArticleHandleParam;
        }
        if (shopifyProductIdParam != null) {
            this.shopifyProductId = shopifyProductIdParam;
        }
        if (shopifyVariantIdParam != null) {
            this.shopifyVariantId = shopifyVariantIdParam;
        }
        // abandonCart is only read together with a push flag. A null pushEnabledParam leaves
        // pushEnabled null and abandonCart false, whatever abandonCartParam says.
        if (pushEnabledParam != null) {
            this.pushEnabled = pushEnabledParam;
            this.abandonCart = abandonCartParam;
        }
        BelritoApplication app = BelritoApplication.instance;
        // The store domain is also put on the application instance, so other code can read it
        // without this manager.
        app.storeDomain = storeDomainParam;
        this.prefs = app.preferences;
        this.prefsEditor = prefs.edit();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ");
        this.realm = Realm.getDefaultInstance();
        sectionKeys = new ArrayList<>();
        categoryIds = new ArrayList<>();
        // Seeding the list here lets the deep-linked category be fetched in the same collection
        // request that saveShowcases sends for showcase categories.
        if (categoryIdParam != null)
            categoryIds.add(categoryIdParam);
    }

    /** Completion of the first pass's showcase translation; outer is the manager it reports to. */
    public abstract static class ShowcaseTranslateCallback implements ResultCallback {
        public final StartupManager outer;

        protected ShowcaseTranslateCallback(StartupManager outer) {
            this.outer = outer;
        }
    }

    /** Completion of the late pass's showcase translation; outer is the manager it reports to. */
    public abstract static class ShowcaseTranslateListener implements ResultCallback {
        public final StartupManager outer;

        protected ShowcaseTranslateListener(StartupManager outer) {
            this.outer = outer;
        }
    }

    // Product fields requested by every product query of the startup flow.
    public static b_2.l7_2 buildProductQuery() {
        // If fromGraphQl can't parse the application's currency code, the method resets the
        // application currency and returns null instead of a field list, so callers get null in
        // that case.
        b_2.v2_2 currencyCode = b_2.v2_2.fromGraphQl(BelritoApplication.instance.getCurrencyCode());
        if (currencyCode == null) {
            BelritoApplication.instance.resetCurrency();
            return null;
        }
        // One-element list captured by the anonymous builder and handed to ProductQueryBuilder for
        // the variant fields.
        ArrayList currencies = new ArrayList<>();
        currencies.add(currencyCode);
        // The returned object only writes text when its a method runs. Fields are appended by name
        // through b, and nested selections are opened with '{' and closed with '}' by hand, so
        // every opening brace added here needs its matching closing brace, or the query text no
        // longer nests.
        return new b_2.l7_2() {
            @Override
            public void a(b_2.k7_2 productQuery) {
                productQuery.b("priceRange");
                productQuery.a.append('{');
                StringBuilder priceBuilder = productQuery.a;
                androidx.constraintlayout.core.state.j_2.a(priceBuilder, "minVariantPrice", '{', "currencyCode", ',');
                priceBuilder.append("amount").append('}');
                productQuery.a.append('}');
                productQuery.b("descriptionHtml");
                productQuery.b("title");
                productQuery.b("handle");
                productQuery.b("onlineStoreUrl");
                productQuery.b("availableForSale");
                productQuery.b("tags");
                productQuery.b("collections");
                StringBuilder collectionsBuilder = productQuery.a;
                HashSet collectionsArgs = new HashSet<>();
                // first is a fixed non-null 250, so collections, media, images and variants all
                // take the argument branch. Each uses a fresh HashSet, so the duplicate-argument
                // check can't throw, and ')' is always appended after the value.
                Integer first = 250;
                int collectionsNoArgs;
                if (first != null) {
                    if (!collectionsArgs.add("first")) {
                        throw new RuntimeException("Already specified argument first");
                    }
                    androidx.constraintlayout.core.state.p_2.a(collectionsBuilder, '(', "first", ':');
                    productQuery.a.append(first);
                    collectionsNoArgs = 0;
                } else {
                    collectionsNoArgs = 1;
                }
                if (collectionsNoArgs == 0) {
                    collectionsBuilder.append(')');
                }
                // The collection connection selects only the title of each node, nested as edges
                // and then node; the two closing braces below end node and edges, and one more
                // ends the connection.
                productQuery.a.append('{');
                StringBuilder collectionNodeBuilder = productQuery.a;
                collectionNodeBuilder.append("edges");
                collectionNodeBuilder.append('{');
                collectionNodeBuilder.append("node");
                collectionNodeBuilder.append('{');
                new b_2.j2_2(collectionNodeBuilder).b("title");
                collectionNodeBuilder.append('}').append('}');
                productQuery.a.append('}');
                productQuery.b("options");
                new HashSet<>();
                // Options take no arguments, so only a brace pair is opened around name and
                // values.
                productQuery.a.append('{');
                u9.g_2<b_2.g7_2> optionQuery = new b_2.g7_2(productQuery.a);
                optionQuery.b("name");
                optionQuery.b("values");
                productQuery.a.append('}');
                productQuery.b("productType");
                productQuery.b("vendor");
                productQuery.b("description");
                new HashSet<>();
                productQuery.b("media");
                StringBuilder mediaBuilder = productQuery.a;
                HashSet mediaArgs = new HashSet<>();
                int mediaNoArgs;
                if (first != null) {
                    if (!mediaArgs.add("first")) {
                        throw new RuntimeException("Already specified argument first");
                    }
                    androidx.constraintlayout.core.state.p_2.a(mediaBuilder, '(', "first", ':');
                    productQuery.a.append(first);
                    mediaNoArgs = 0;
                } else {
                    mediaNoArgs = 1;
                }
                if (mediaNoArgs == 0) {
                    mediaBuilder.append(')');
                }
                productQuery.a.append('{');
                StringBuilder mediaNodeBuilder = productQuery.a;
                mediaNodeBuilder.append("edges");
                mediaNodeBuilder.append('{');
                mediaNodeBuilder.append("node");
                mediaNodeBuilder.append('{');
                new b_2.h5_2(mediaNodeBuilder).c("Video");
                new b_2.r9_2(mediaNodeBuilder).b("sources");
                mediaNodeBuilder.append('{').append("url").append('}').append('}').append('}').append('}');
                productQuery.a.append('}');
                productQuery.b("images");
                StringBuilder imagesBuilder = productQuery.a;
                HashSet imagesArgs = new HashSet<>();
                int imagesNoArgs;
                if (first != null) {
                    if (!imagesArgs.add("first")) {
                        throw new RuntimeException("Already specified argument first");
                    }
                    androidx.constraintlayout.core.state.p_2.a(imagesBuilder, '(', "first", ':');
                    productQuery.a.append(first);
                    imagesNoArgs = 0;
                } else {
                    imagesNoArgs = 1;
                }
                if (imagesNoArgs == 0) {
                    imagesBuilder.append(')');
                }
                productQuery.a.append('{');
                StringBuilder imageNodeBuilder = productQuery.a;
                imageNodeBuilder.append("edges");
                imageNodeBuilder.append('{');
                imageNodeBuilder.append("node");
                imageNodeBuilder.append('{');
                // Image nodes select id, originalSrc and transformedSrc. transformArgs is then
                // filled by the m_2 and l_2 helpers from the application instance, and ')' is
                // closed here only when its c flag is false.
                b_2.p4_2 imageQuery = new b_2.p4_2(imageNodeBuilder);
                imageQuery.b("id");
                imageQuery.b("originalSrc");
                imageQuery.b("transformedSrc");
                b_2.p4_2.a_2 transformArgs = imageQuery.new a_2(imageNodeBuilder);
                androidx.constraintlayout.core.state.m_2.a(BelritoApplication.instance, transformArgs);
                androidx.constraintlayout.core.state.l_2.a(BelritoApplication.instance, transformArgs);
                if (!transformArgs.c) {
                    transformArgs.a.append(')');
                }
                imageNodeBuilder.append('}').append('}');
                productQuery.a.append('}');
                ArrayList list = currencies;
                productQuery.b("variants");
                StringBuilder variantsBuilder = productQuery.a;
                HashSet variantsArgs = new HashSet<>();
                int variantsNoArgs;
                if (first != null) {
                    if (!variantsArgs.add("first")) {
                        throw new RuntimeException("Already specified argument first");
                    }
                    androidx.constraintlayout.core.state.p_2.a(variantsBuilder, '(', "first", ':');
                    productQuery.a.append(first);
                    variantsNoArgs = 0;
                } else {
                    variantsNoArgs = 1;
                }
                if (variantsNoArgs == 0) {
                    variantsBuilder.append(')');
                }
                productQuery.a.append('{');
                StringBuilder variantNodeBuilder = productQuery.a;
                variantNodeBuilder.append("edges");
                variantNodeBuilder.append('{');
                // Variant fields come from ProductQueryBuilder, built with the
                // single-currency list above.
                ProductQueryBuilder variantDefinition = new ProductQueryBuilder(list, 3);
                variantNodeBuilder.append("node");
                variantNodeBuilder.append('{');
                variantDefinition.a(new b_2.t7_2(variantNodeBuilder));
                variantNodeBuilder.append('}').append('}');
                productQuery.a.append('}');
            }
        };
    }

    /**
     * Passes the manager, its listener, the exception and the status code on to ErrorNotifier, but
     * only while callback is set; once notifyLateLoaded has cleared it, errors are dropped without
     * any notice.
     */
    public static void notifyError(StartupManager manager, Exception exception, int statusCode) {
        ShopActionListener listener = manager.callback;
        if (listener != null) {
            ErrorNotifier.notifyFailure(manager, listener, manager, exception, statusCode);
        }
    }

    /**
     * Requests the initial configuration for the current language. With no access token, for
     * example after authentication has failed twice, no request is sent and PrefsJsonLoadTask is
     * posted on the main looper with an empty ApiException, the given status code and a trailing
     * 0. Any exception while building or sending the request is swallowed here without a callback.
     */
    public static void loadAppConfig(StartupManager manager, int statusCode) {
        try {
            if(TextUtils.isEmpty(BelritoApplication.instance.accessToken)){
                ApiException ex = new ApiException();
                new Handler(Looper.getMainLooper()).post(new PrefsJsonLoadTask(manager, ex, statusCode, 0));
            } else {
                ApiClient apiClient = BelritoApplication.instance.apiClient;
                ApplicationConfigEndpointsApi api = new ApplicationConfigEndpointsApi(apiClient);
                apiClient.l(BelritoApplication.instance.accessToken);
                // A fresh UUID per request is written under the request-id header, and the same
                // value travels with InitialDataCallback, so a failure report can be tied to the
                // request that failed.
                String requestId = UUID.randomUUID().toString();
                api.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
                api.b(AppUtil.getLanguage(), new InitialDataCallback(manager, requestId));
            }
        } catch (Exception e){}
    }

    /**
     * Adds the product ids behind the basket's variants to the list, each id at most once, and
     * asks AppSessionHolder twice per variant; a variant it can't resolve is skipped. Because an
     * id already in the list is skipped entirely, a basket product that collectFavorites added
     * earlier in startInit is not marked as a priority product.
     */
    public static void collectBasketProducts(ArrayList<String> list) {
        BelritoApplication app = BelritoApplication.instance;
        if (app.priorityProductIds == null) {
            app.priorityProductIds = new ArrayList<>();
        }
        // Each new id is also marked as a priority product; variants with no known product are
        // skipped.
        for (String variantId : BelritoApplication.instance.getBasketQuantities().keySet()) {
            String foundProductId = null;
            if (AppSessionHolder.findProductByVariant(variantId) != null) {
                foundProductId = AppSessionHolder.findProductByVariant(variantId).getId();
            }
            if (foundProductId != null && !list.contains(foundProductId)) {
                BelritoApplication.instance.priorityProductIds.add(foundProductId);
                list.add(foundProductId);
            }
        }
    }

    /**
     * Adds favorite product ids to the list and records a position for each in the application's
     * favoriteOrder map. The stored set under "favoriteteList" wins; only when it is absent and
     * Realm has favorites is it rebuilt from Realm and committed, so later runs read it from
     * preferences. When the set is absent and Realm has no favorites, nothing is added.
     */
    public static void collectFavorites(ArrayList<String> list) {
        Set stringSet = BelritoApplication.instance.preferences.getStringSet("favoriteteList", null);
        RealmResults<Product> favorites = AppSessionHolder.getFavorites(Realm.getDefaultInstance());
        if (stringSet == null && !favorites.isEmpty()) {
            HashSet set = new HashSet<>();
            stringSet = set;
            OsResults.a_2 iterator = favorites.new g_2();
            while (iterator.hasNext()) {
                set.add(((Product) iterator.next()).getId());
            }
            BelritoApplication.instance.preferences.edit().putStringSet("favoriteteList", stringSet).commit();
        }
        if (stringSet != null) {
            Object[] ids = stringSet.toArray();
            // The position is the index in the set's toArray order, and an id already in the order
            // map keeps its earlier position. Example: a set yielding A then B gives A position 0
            // and B position 1, unless either already had one.
            for (int i = 0; i < ids.length; i++) {
                if (!list.contains((String) ids[i])) {
                    list.add((String) ids[i]);
                }
                if (!BelritoApplication.instance.getFavoriteOrder().containsKey((String) ids[i])) {
                    BelritoApplication app = BelritoApplication.instance;
                    String id = (String) ids[i];
                    if (app.favoriteOrder == null) {
                        app.favoriteOrder = new LinkedHashMap<>();
                    }
                    app.favoriteOrder.put(id, i);
                }
            }
        }
    }

    /**
     * Appends the ids of recently viewed products, skipping any already in the list.
     */
    public static void collectStoredProducts(ArrayList<String> list) {
        for (Product product : BelritoApplication.instance.getRecentlyViewedProducts()) {
            if (!list.contains(product.getId())) {
                list.add(product.getId());
            }
        }
    }

    /**
     * Asks the integration endpoint to enable one product by id and reports the outcome as a
     * boolean: false when the request fails or building it throws, and true on any success,
     * whatever the response holds. Failures are also reported with the request body, the endpoint
     * path and the request id, and both progress overrides ignore progress.
     */
    public static void enableZakekeProduct(String productIdToEnable, BooleanCallback resultCallback) {
        try {
            IntegrationEndpointsApi api = new IntegrationEndpointsApi(BelritoApplication.instance.apiClient);
            ProductToEnableByIdDto body = new ProductToEnableByIdDto();
            String requestId = UUID.randomUUID().toString();
            api.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
            body.a(productIdToEnable);
            api.d(body, new ApiCallback() {
                @Override
                public void onFailure(ApiException ex, int statusCode, Map responseHeaders) {
                    ErrorReporter.report(body, ex, "AppBackend", "/api/integration/mobileZakekeEnableById", requestId);
                    resultCallback.onResult2(false);
                }

                @Override
                public void onSuccess(Object result, int statusCode, Map responseHeaders) {
                    resultCallback.onResult2(true);
                }

                @Override
                public void b(long bytes, long contentLength, boolean done) {}

                @Override
                public void d(long bytes, long contentLength, boolean done) {}
            });
        } catch (Exception e) {
            resultCallback.onResult2(false);
        }
    }

    /**
     * Runs a product search for the text and options. Null options default to relevance order, not
     * reversed, and unlike loadCollectionProducts this default does not call setDefault. The
     * directive list is always empty, so the loop never runs and the text starts as "query {",
     * closed by the final '}'. SearchResultCallback gets the activity, listener, existing products
     * and the options actually used.
     */
    public static void searchProducts(Activity activity, @Nullable String query, SearchOptions options, ProductListCallback listener,
            @Nullable RealmList<Product> products) {
        if (options == null) {
            options = new SearchOptions();
            options.reverse = false;
            options.sortKey = b_2.m7_2.RELEVANCE;
        }
        SearchOptions searchOptions = options;
        List list = Collections.emptyList();
        StringBuilder builder = new StringBuilder("query");
        for (u9.c_2 directive : (List<u9.c_2>) list) {
            Objects.requireNonNull(directive);
            builder.append(" @null");
        }
        builder.append(" {");
        b_2.x7_2 rootQuery = new b_2.x7_2(builder);
        rootQuery.g(new SearchQueryDefinition(searchOptions, query, 2), androidx.constraintlayout.core.state.e_2.l);
        builder.append('}');
        r9.k_2 call = BelritoApplication.instance.getGraphClient().c(rootQuery);
        SearchResultCallback resultCallback = new SearchResultCallback(rootQuery, activity, listener, products, searchOptions);
        ((s9.f_2) call).d(resultCallback);
    }

    /**
     * Fetches the app config item list and hands the outcome to resultCallback on the main thread:
     * success through SuccessListTask, failure through ApiFailureTask with the request id. Here
     * the id only goes to ApiFailureTask and is not written into the request headers. Any
     * exception while sending is swallowed, leaving resultCallback uncalled.
     */
    public static void fetchAppConfigItems(ResultCallback resultCallback) {
        try {
            ApiClient apiClient = BelritoApplication.instance.apiClient;
            ApplicationConfigEndpointsApi api = new ApplicationConfigEndpointsApi(apiClient);
            apiClient.l(BelritoApplication.instance.accessToken);
            String requestId = UUID.randomUUID().toString();
            api.a(new ApiCallback() {
                @Override
                public void onFailure(ApiException ex, int statusCode, Map responseHeaders) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new ApiFailureTask(ex, requestId, resultCallback));
                }

                @Override
                public void onSuccess(Object result, int statusCode, Map responseHeaders) {
                    List list = (List) result;
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new SuccessListTask(resultCallback, list));
                }

                @Override
                public void b(long bytes, long contentLength, boolean done) {}

                @Override
                public void d(long bytes, long contentLength, boolean done) {}
            });
        } catch (Exception e) {}
    }

    /**
     * Loads one page of a collection's products, passing after to the query unchanged, null
     * included. Null options become collection-default order, not reversed, marked through
     * setDefault(true). CollectionProductsCallback gets the collection id and the options used,
     * along with the listener and the existing products.
     */
    public static void loadCollectionProducts(Activity activity, @Nullable String after, @Nullable String collectionId,
            ProductListCallback listener, SearchOptions options, @Nullable RealmList<Product> products) {
        if (options == null) {
            options = new SearchOptions();
            options.sortKey = b_2.y6_2.COLLECTION_DEFAULT;
            options.reverse = false;
            options.setDefault(true);
        }
        SearchOptions searchOptions = options;
        b_2.x7_2 rootQuery = b_2.b(new ProductsQueryDefinition(collectionId, after, searchOptions));
        r9.k_2 call = BelritoApplication.instance.getGraphClient().c(rootQuery);
        CollectionProductsCallback resultCallback = new CollectionProductsCallback(rootQuery, listener, activity, products, collectionId, searchOptions);
        ((s9.f_2) call).d(resultCallback);
    }

    /**
     * Looks a product up by handle. The three single-query loaders share MainThreadPoster and
     * differ in the trailing int they pass to it: 0 here, 2 for loadProductById and 1 for the path
     * of loadProductsByIds with at most 50 ids.
     */
    public static void loadProductByHandle(String handle, app.misc.BooleanCallback2 listCallback) {
        b_2.x7_2 rootQuery = b_2.b(new androidx.constraintlayout.core.state.h_2(handle, 8));
        r9.k_2 call = BelritoApplication.instance.getGraphClient().c(rootQuery);
        MainThreadPoster resultCallback = new MainThreadPoster(rootQuery, listCallback, 0);
        ((s9.f_2) call).d(resultCallback);
    }

    /**
     * Builds a node lookup by id by hand: after "query {" and the node field it appends "(id:",
     * the id value written by u9.g_2.a, ")" and "{", then the product fields from
     * buildProductQuery, and finally "}}" to close the node selection and the query's opening
     * brace.
     */
    public static void loadProductById(u9.e_2 id, app.misc.BooleanCallback2 listCallback) {
        List list = Collections.emptyList();
        StringBuilder builder = new StringBuilder("query");
        for (u9.c_2 directive : (List<u9.c_2>) list) {
            Objects.requireNonNull(directive);
            builder.append(" @null");
        }
        builder.append(" {");
        b_2.x7_2 rootQuery = new b_2.x7_2(builder);
        rootQuery.b("node");
        builder.append("(id:");
        u9.g_2.a(builder, id.a);
        builder.append(')');
        builder.append('{');
        new b_2.w5_2(builder).e(buildProductQuery());
        builder.append('}').append('}');
        r9.k_2 call = BelritoApplication.instance.getGraphClient().c(rootQuery);
        MainThreadPoster resultCallback = new MainThreadPoster(rootQuery, listCallback, 2);
        ((s9.f_2) call).d(resultCallback);
    }

    /**
     * Fetches products by id, falling back to the application's showcaseProductIds when ids is
     * null or empty. Up to 50 ids go out as one query. Larger lists are split into near-equal
     * batches sent at once, and every BatchProductsCallback shares one AtomicInteger and the batch
     * total. With nothing to fetch, the application's onProductsLoaded runs and listCallback gets
     * true at once, on the calling thread.
     */
    public static void loadProductsByIds(app.misc.BooleanCallback2 listCallback, ArrayList<u9.e_2> ids) {
        ArrayList<u9.e_2> storedIds = new ArrayList<>();
        if (ids == null || ids.size() <= 0) {
            ArrayList<String> showcaseIds = BelritoApplication.instance.showcaseProductIds;
            if (showcaseIds != null && showcaseIds.size() > 0) {
                for (String id : BelritoApplication.instance.showcaseProductIds) {
                    storedIds.add(new u9.e_2(id));
                }
            }
            ids = storedIds;
        }
        if (ids.size() > 0) {
            // Large id lists are split into batches of at most 50 ids.
            if (ids.size() > 50) {
                // Worked example: 120 ids give 120 / 50 = 2, plus 1 for the remainder, so 3
                // batches; batchSize = (120 + 3 - 1) / 3 = 40, giving the ranges 0-40, 40-80 and
                // 80-120. With 101 ids there are 3 batches of size (101 + 2) / 3 = 34, holding 34,
                // 34 and 33 ids. Rounding up keeps each batch at 50 or fewer.
                int batchCount = ids.size() / 50;
                if (ids.size() % 50 > 0) {
                    batchCount++;
                }
                int batchSize = (ids.size() + batchCount - 1) / batchCount;
                AtomicInteger finishedBatches = new AtomicInteger();
                int batch = 0;
                while (batch < batchCount) {
                    int start = batchSize * batch;
                    batch++;
                    // subList returns views of ids, not copies, so ids must not change in size
                    // while the batches are built.
                    List<u9.e_2> batchIds = ids.subList(start, Math.min(batchSize * batch, ids.size()));
                    b_2.x7_2 rootQuery = b_2.b(new ProductsByIdsQuery(batchIds));
                    r9.k_2 call = BelritoApplication.instance.getGraphClient().c(rootQuery);
                    BatchProductsCallback resultCallback = new BatchProductsCallback(rootQuery, finishedBatches, batchCount, listCallback);
                    ((s9.f_2) call).d(resultCallback);
                }
            } else {
                b_2.x7_2 rootQuery = b_2.b(new ProductQueryBuilder(ids, 2));
                r9.k_2 call = BelritoApplication.instance.getGraphClient().c(rootQuery);
                MainThreadPoster resultCallback = new MainThreadPoster(rootQuery, listCallback, 1);
                ((s9.f_2) call).d(resultCallback);
            }
        } else {
            BelritoApplication.instance.onProductsLoaded();
            listCallback.onResult(true);
        }
    }

    /**
     * Builds a search string from free text and tags, then searches all products. When
     * collectionId is non-empty it hands off to loadCollectionProducts, which only gets the
     * cursor, collection id, listener and options, so the text, tags and products argument are not
     * used. Empty text with tags gives tag terms only; text with tags joins a "title:" term with "
     * AND tag:" terms through h_2.a; anything else uses the text as it is.
     */
    public static void searchProductsWithTags(Activity activity, String query, @Nullable String collectionId, @Nullable List<String> tags,
            @Nullable String after, SearchOptions options, ProductListCallback listener, @Nullable RealmList<Product> products) {
        String searchQuery;
        if (TextUtils.isEmpty(query) && tags != null && tags.size() > 0) {
            Iterator iterator = tags.iterator();
            String joined = "";
            while (iterator.hasNext()) {
                joined = joined + "tag:" + (String) iterator.next() + " AND ";
            }
            // Example: tags a and b build "tag:a AND tag:b AND ", and cutting the last five
            // characters removes the trailing " AND ", which leaves "tag:a AND tag:b".
            searchQuery = joined.substring(0, joined.length() - 5);
        } else if (!TextUtils.isEmpty(query) && tags != null && tags.size() > 0) {
            String joined = "";
            for (String tag : tags) {
                joined = android.support.v4.media.h_2.a(joined, " AND tag:", tag);
            }
            searchQuery = android.support.v4.media.h_2.a("title:", query, joined);
        } else {
            searchQuery = query;
        }
        if (TextUtils.isEmpty(collectionId)) {
            SearchOptions searchOptions;
            // Null options default to relevance order, not reversed, and are marked as default.
            if (options == null) {
                searchOptions = new SearchOptions();
                searchOptions.sortKey = b_2.m7_2.RELEVANCE;
                searchOptions.reverse = false;
                searchOptions.setDefault(true);
            } else {
                searchOptions = options;
            }
            b_2.x7_2 rootQuery = b_2.b(new ProductsQueryDefinition(searchQuery, searchOptions, after, 1));
            r9.k_2 call = BelritoApplication.instance.getGraphClient().c(rootQuery);
            // ProductSearchHandler keeps the original text, collection id and tags as well as the
            // options actually used.
            ProductSearchHandler handler = new ProductSearchHandler(rootQuery, activity, listener, products, query, collectionId, tags, searchOptions);
            ((s9.f_2) call).d(handler);
        } else {
            loadCollectionProducts(activity, after, collectionId, listener, options, null);
        }
    }

    /**
     * Fetches the rate from the shop currency to the selected currency, stores it in preferences
     * and reports true. A failed request, or an exception while building it, reports false.
     */
    public static void loadCurrencyRates(BooleanCallback resultCallback) {
        try {
            CurrencyRateDto body = new CurrencyRateDto();
            body.a(1.0);
            // Currency codes are upper-cased with a fixed English locale, so the result doesn't
            // depend on the device language; under a Turkish default locale, for example, "try"
            // would become a code with a dotted capital I.
            body.b(BelritoApplication.instance.currencyCode.toUpperCase(new Locale("en")));
            body.c(AppConfig.getSelectedCurrency().toUpperCase(new Locale("en")));
            LocationEndpointsApi api = new LocationEndpointsApi(BelritoApplication.instance.apiClient);
            String requestId = UUID.randomUUID().toString();
            api.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
            api.apiClient.l(BelritoApplication.instance.accessToken);
            api.a(body, new ApiCallback() {
                @Override
                public void onFailure(ApiException ex, int statusCode, Map responseHeaders) {
                    ErrorReporter.report(body, ex, "AppBackend", "/api/location/currency/rate", requestId);
                    resultCallback.onResult2(false);
                }

                @Override
                public void onSuccess(Object result, int statusCode, Map responseHeaders) {
                    Double rate = ((CurrencyRateResponseDto) result).a();
                    // The rate is for an amount of 1.0 from the shop's currency to the selected
                    // currency. It is stored as a float.
                    BelritoApplication.instance.preferences.edit().putFloat("shopneyMCCurrencyRate", rate.floatValue()).commit();
                    resultCallback.onResult2(true);
                }

                @Override
                public void b(long bytes, long contentLength, boolean done) {}

                @Override
                public void d(long bytes, long contentLength, boolean done) {}
            });
        } catch (Exception e) {
            resultCallback.onResult2(false);
        }
    }

    /**
     * The cast assumes a success result and throws ClassCastException for any other kind. An empty
     * error list gives false, and a first error message that contains "Access denied" anywhere
     * gives true.
     */
    public static boolean isAccessDenied(r9.b_2<? extends b_2.w7_2> result) {
        // Called for a success whose response has errors; only the first error message is checked.
        r9.b_2.b_3 success = (r9.b_2.b_3) result;
        return success.a.c.size() > 0 && ((u9.d_2) success.a.c.get(0)).a.contains("Access denied");
    }

    /**
     * Loads content by handle through ShopQueryBuilder with a trailing 3; HandleQueryCallback
     * fills the given list, reports through resultCallback and gets the context it is given.
     */
    public static void loadByHandle(Context context, String handle, BooleanCallback resultCallback, ArrayList<ContentItem> list) {
        b_2.x7_2 rootQuery = b_2.b(new ShopQueryBuilder(handle, 3));
        r9.k_2 call = BelritoApplication.instance.getGraphClient().c(rootQuery);
        HandleQueryCallback handleCallback = new HandleQueryCallback(rootQuery, resultCallback, list, context);
        ((s9.f_2) call).d(handleCallback);
    }

    /**
     * Starts the first loyalty integration for the signed-in customer, sending the email and the
     * id extracted from the customer id. With no current user or an empty customer id it does
     * nothing, and resultCallback is never called. Success needs a credential whose a() is
     * non-empty; a() and b() are stored on the application as loyaltyToken and loyaltySecret, and
     * otherwise false is reported. Exceptions while building the request are swallowed.
     */
    public static void initLoyaltyLion(ResultCallback resultCallback) {
        try {
            if (AppSessionHolder.getCurrentUser(Realm.getDefaultInstance()) != null
                    && !TextUtils.isEmpty(AppSessionHolder.getCurrentUser(Realm.getDefaultInstance()).getCustomerId())) {
                ApiClient apiClient = BelritoApplication.instance.apiClient;
                LoyaltyIntegrationEndpointsApi api = new LoyaltyIntegrationEndpointsApi(apiClient);
                apiClient.l(BelritoApplication.instance.accessToken);
                LoyaltyLionInitRequestDTO body = new LoyaltyLionInitRequestDTO();
                body.a(AppSessionHolder.getCurrentUser(Realm.getDefaultInstance()).getEmail());
                body.b(AppUtil.extractId(AppSessionHolder.getCurrentUser(Realm.getDefaultInstance()).getCustomerId()));
                String requestId = UUID.randomUUID().toString();
                api.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
                api.b(body, new ApiCallback() {
                    @Override
                    public void onFailure(ApiException ex, int statusCode, Map responseHeaders) {
                        ErrorReporter.report(body, ex, "AppBackend", "/api/integration/loyalty/loyaltylion/init", requestId);
                        resultCallback.onResult(false);
                    }

                    @Override
                    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
                        LoyaltyLionCredentialDTO credential = (LoyaltyLionCredentialDTO) result;
                        if (credential != null && !TextUtils.isEmpty(credential.a())) {
                            BelritoApplication.instance.loyaltyToken = credential.a();
                            BelritoApplication.instance.loyaltySecret = credential.b();
                            resultCallback.onResult(true);
                        } else {
                            resultCallback.onResult(false);
                        }
                    }

                    @Override
                    public void b(long bytes, long contentLength, boolean done) {}

                    @Override
                    public void d(long bytes, long contentLength, boolean done) {}
                });
            }
        } catch (Exception e) {}
    }

    /**
     * Same guard and failure handling as the loyalty init above, but only the extracted customer
     * id is sent. A credential with a non-empty a() stores it as loyaltyToken alone, leaves
     * loyaltySecret untouched and passes the token as the extra result argument.
     */
    public static void initSmile(ResultCallback resultCallback) {
        try {
            if (AppSessionHolder.getCurrentUser(Realm.getDefaultInstance()) != null
                    && !TextUtils.isEmpty(AppSessionHolder.getCurrentUser(Realm.getDefaultInstance()).getCustomerId())) {
                ApiClient apiClient = BelritoApplication.instance.apiClient;
                LoyaltyIntegrationEndpointsApi api = new LoyaltyIntegrationEndpointsApi(apiClient);
                apiClient.l(BelritoApplication.instance.accessToken);
                SmileInitDTO body = new SmileInitDTO();
                body.a(AppUtil.extractId(AppSessionHolder.getCurrentUser(Realm.getDefaultInstance()).getCustomerId()));
                String requestId = UUID.randomUUID().toString();
                api.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
                api.a(body, new ApiCallback() {
                    @Override
                    public void onFailure(ApiException ex, int statusCode, Map responseHeaders) {
                        ErrorReporter.report(body, ex, "AppBackend", "/api/integration/loyalty/smile/init", requestId);
                        resultCallback.onResult(false);
                    }

                    @Override
                    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
                        SmileCredentialDTO credential = (SmileCredentialDTO) result;
                        if (credential != null && !TextUtils.isEmpty(credential.a())) {
                            BelritoApplication.instance.loyaltyToken = credential.a();
                            resultCallback.onResult(true, credential.a());
                        } else {
                            resultCallback.onResult(false);
                        }
                    }

                    @Override
                    public void b(long bytes, long contentLength, boolean done) {}

                    @Override
                    public void d(long bytes, long contentLength, boolean done) {}
                });
            }
        } catch (Exception e) {}
    }

    /**
     * Posts the completion task, built with this manager, to the main looper, so it runs on the
     * main thread whichever thread finished the last load.
     */
    public final void onInitComplete() {
        new Handler(Looper.getMainLooper()).post(new androidx.appcompat.widget.a_2(this));
    }

    /**
     * Finishes startup: records notification and launch analytics, chooses the next activity,
     * forwards the deep-link fields, replays the cached showcases and finishes the launching
     * activity. The catch only rethrows, so any failure still reaches the caller.
     */
    public final void launchHomeScreen() {
        try {
            // Only a launch flagged by a push records the open. The target is chosen in order:
            // shopify product id, then product id, then category id, and otherwise the
            // notification id as a text notification.
            if (Boolean.TRUE.equals(pushEnabled)) {
                if(!TextUtils.isEmpty(shopifyProductId)){
                    AnalyticsTracker.getInstance().trackNotificationOpen(shopifyProductId, "PRODUCT");
                } else if(!TextUtils.isEmpty(productId)){
                    AnalyticsTracker.getInstance().trackNotificationOpen(productId, "PRODUCT");
                }else if(!TextUtils.isEmpty(categoryId)){
                    AnalyticsTracker.getInstance().trackNotificationOpen(categoryId, "CATEGORY");
                } else {
                    AnalyticsTracker.getInstance().trackNotificationOpen(BelritoApplication.instance.notificationId, "TEXT");
                }

                ApiClient apiClient = BelritoApplication.instance.apiClient;
                NotificationEndpointsApi api = new NotificationEndpointsApi(apiClient);
                apiClient.l(BelritoApplication.instance.accessToken);
                String requestId = UUID.randomUUID().toString();
                api.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
                String notificationId = BelritoApplication.instance.notificationId;
                // Marking the notification read needs its id; exceptions from sending are caught
                // and ignored, and the launch goes on.
                if (notificationId != null && !TextUtils.isEmpty(notificationId)) {
                    try {
                        api.d(notificationId, new NotificationReadCallback(this, notificationId, requestId));
                    } catch (Exception exc) {
                    }
                }
            }

            AppUtil.onAppOpen();

            // First-launch work runs until "firstDownload" is committed as true below: the
            // first-launch event goes to both the internal and the external tracker, the download
            // is reported when tracking is on, and the welcome push is scheduled.
            if (!prefs.getBoolean("firstDownload", false)) {
                UserSession session = UserSession.getInstance();
                AnalyticsEvent firstEvent = session.event;
                firstEvent.prepareFirstLaunch();
                session.track(firstEvent);
                AnalyticsEvent externalEvent = session.event;
                externalEvent.prepareFirstLaunch();
                session.trackExternal(externalEvent);
                UserSession downloadSession = UserSession.getInstance();
                if (downloadSession.isDownloadTrackingEnabled()) {
                    qe.c_2 tracker = downloadSession.tracker;
                    TrackerEventSender sender = new TrackerEventSender(tracker);
                    se.c_2.a_2 outcome = new se.c_2.a_2();
                    qe.d_2 dispatcher = downloadSession.dispatcher;
                    se.c_2 downloadTracker = new se.c_2(dispatcher);
                    qe.c_2 senderTracker = sender.tracker;
                    // The key joins the package name with the version name, or with the version
                    // code when the name is null, so each version has its own flag.
                    StringBuilder keyBuilder = android.support.v4.media.e_2.a("downloaded:").append(downloadTracker.g.packageName)
                            .append(":");
                    String versionName = downloadTracker.f;
                    String downloadKey = keyBuilder.append(versionName == null ? Integer.toString(downloadTracker.g.versionCode) : versionName).toString();
                    // The download event is only recorded once per app version.
                    synchronized (downloadTracker.lock) {
                        // Checking and setting the flag inside the tracker's lock stops two
                        // callers from both recording; apply writes in the background but updates
                        // the in-memory value at once, so a second check already sees true.
                        if (!downloadTracker.preferences.getBoolean(downloadKey, false)) {
                            downloadTracker.preferences.edit().putBoolean(downloadKey, true).apply();
                            downloadTracker.record(senderTracker, outcome);
                        }
                    }
                }
                prefsEditor.putBoolean("firstDownload", true)
                        .commit();
                // welcomePush is set to false on first launch, before the alarm is set.
                BelritoApplication.instance.preferences.edit().putBoolean("welcomePush", false).apply();
                // The welcome push is armed once, at the first launch, for its delay in seconds.
                OfflineNotification welcome = AppSessionHolder.getWelcomePush();
                // The delay is in seconds from now on the elapsed-realtime clock: a delay of 30
                // fires after 30000 ms, and a null delay fires at once. ELAPSED_REALTIME doesn't
                // wake the device, so the broadcast arrives once it is next awake; the immutable
                // flag is required for pending intents on newer Android releases.
                if (welcome != null) {
                    ((AlarmManager) BelritoApplication.instance.getSystemService(Context.ALARM_SERVICE)).set(
                            AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + (welcome.delay != null ? welcome.delay : 0) * 1000L,
                            PendingIntent.getBroadcast(BelritoApplication.instance, 0, new Intent(BelritoApplication.instance,
                                    WelcomePushBroadcast.class), PendingIntent.FLAG_IMMUTABLE));
                }
            }

            // The session's event object is reused, so type, source, platform and payload are all
            // set here, payload to null, before the APP_OPEN event is sent; this runs on every
            // launch.
            UserSession session = UserSession.getInstance();
            AnalyticsEvent openEvent = session.event;
            openEvent.type = AnalyticsEvent.Type.APP_OPEN.toString();
            openEvent.source = AnalyticsEvent.Source.APPLICATION.toString();
            openEvent.platform = "ANDROID";
            openEvent.payload = null;
            session.track(openEvent);
            if (AppConfig.isFirebaseEnabled()) {
                session.firebaseAnalytics.a.zzx("app_open", null);
            }
            // isFirstEnterSuccess is committed before the next activity starts.
            prefsEditor.putBoolean("isFirstEnterSuccess", true).commit();
            Intent intent;
            // When login is required, the login screen is shown only if no email is known from the
            // stored user or the "email" preference, and its intent carries "from" set to
            // "serviceManager". Otherwise, and whenever login isn't required, the home screen
            // activity from AppUtil is used.
            if(AppSessionHolder.getAppSettings(Realm.getDefaultInstance()).isLoginRequired()){
                StoreUser user = AppSessionHolder.getCurrentUser(Realm.getDefaultInstance());
                String email = "";
                if(user != null && user.getEmail() != null){
                    email = user.getEmail();
                }else if(!TextUtils.isEmpty(BelritoApplication.instance.preferences.getString("email", ""))){
                    email = BelritoApplication.instance.preferences.getString("email", "");
                }

                if(TextUtils.isEmpty(email)){
                    intent = new Intent(appContext, CommonLoginActivity.class);
                    intent.putExtra("from", "serviceManager");
                }
                else
                    intent = new Intent(appContext, AppUtil.getActivityClass(AppUtil.getHomeScreenName(), true));
            } else
                intent = new Intent(appContext, AppUtil.getActivityClass(AppUtil.getHomeScreenName(), true));

            // All deep-link fields are forwarded even when null; pageHandle travels under the key
            // "page", not "pageHandle".
            intent.putExtra("productId", productId);
            intent.putExtra("productHandle", productHandle);
            intent.putExtra("loginRedirect", loginRedirect);
            intent.putExtra("registerRedirect", registerRedirect);
            intent.putExtra("collectionHandle", collectionHandle);
            intent.putExtra("page", pageHandle);
            intent.putExtra("blogHandle", blogHandle);
            intent.putExtra("blogArticleHandle", blogArticleHandle);
            intent.putExtra("cartRedirect", cartRedirect);
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("shopifyProductId", shopifyProductId);
            intent.putExtra("shopifyVariantId", shopifyVariantId);
            intent.putExtra("abandonCart", abandonCart);
            appContext.startActivity(intent);

            // Showcases cached by an earlier saveShowcases are replayed after the next activity
            // starts, with success false, which runs the late pass over the showcases past the
            // first-pass count. If all of them fit in that count, saveShowcases returns without
            // doing anything.
            String showcases = prefs.getString("showcaseJson", null);
            if(!TextUtils.isEmpty(showcases)){
                Type type = new TypeToken<ArrayList<ShowcaseItemDto>>() {}.getType();
                saveShowcases((List<ShowcaseItemDto>) createGson().fromJson(showcases, type), false);
            }
            ((Activity) appContext).finish();
            // Logs the whole seconds from construction to this point.
            Log.i("enterTime", "time " + ((System.currentTimeMillis() - startTime) / 1000) + " sn.");
        } catch (Throwable th) {
            throw th;
        }
    }

    // Every request is retried at most once.
    public final boolean shouldRetry(String route) {
        // Each known route has one retry; unknown route names are never counted and always get
        // false. Example: the first "page" failure finds 0, stores 1 and returns true, and the
        // second finds 1 and returns false until startInit resets the map.
        Log.i("retry3", route);
        if (retryCounts == null) {
            retryCounts = new HashMap<>();
            retryCounts.put("authenticate", 0);
            retryCounts.put("initialData", 0);
            retryCounts.put("page", 0);
            retryCounts.put("showcase", 0);
            retryCounts.put("reviewSort", 0);
            retryCounts.put("footer", 0);
        }
        if (route.equals("authenticate")) {
            if (retryCounts.get("authenticate") < 1) {
                retryCounts.put("authenticate", retryCounts.get("authenticate") + 1);
                return true;
            } else {
                return false;
            }
        } else if (route.equals("initialData")) {
            if (retryCounts.get("initialData") < 1) {
                retryCounts.put("initialData", retryCounts.get("initialData") + 1);
                return true;
            } else {
                return false;
            }
        } else if (route.equals("page")) {
            if (retryCounts.get("page") < 1) {
                retryCounts.put("page", retryCounts.get("page") + 1);
                return true;
            } else {
                return false;
            }
        } else if (route.equals("showcase")) {
            if (retryCounts.get("showcase") < 1) {
                retryCounts.put("showcase", retryCounts.get("showcase") + 1);
                return true;
            } else {
                return false;
            }
        } else if (route.equals("reviewSort")) {
            if (retryCounts.get("reviewSort") < 1) {
                retryCounts.put("reviewSort", retryCounts.get("reviewSort") + 1);
                return true;
            } else {
                return false;
            }
        } else if (route.equals("footer")) {
            if (retryCounts.get("footer") < 1) {
                retryCounts.put("footer", retryCounts.get("footer") + 1);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Posts LateLoadedEvent only when loadedSections exists and is empty, then clears the static
     * appContext and the callback, so the launching activity is no longer referenced and
     * notifyError stops reporting. While any section name remains, nothing happens.
     */
    public final void notifyLateLoaded() {
        Log.i("LateLoadedEvent", loadedSections.toString());
        if (loadedSections != null && loadedSections.size() < 1) {
            EventBus.getDefault().post(new LateLoadedEvent());
            Log.i("LateLoadedEvent", "sended");
            appContext = null;
            this.callback = null;
        }
    }

    /**
     * Maps the showcase list into Realm models and starts the loads those showcases need, in one
     * of two passes. With success true it handles the first initialShowcaseCount showcases of the
     * built list, and with success false it handles the rest. With no collection-backed entries
     * the pass ends at once with onInitComplete or notifyLateLoaded; otherwise the ResultNotifier
     * given to the per-showcase loads carries the success flag on.
     */
    public final void saveShowcases(List<ShowcaseItemDto> response, boolean success) {
        int initialShowcaseCount = BelritoApplication.instance.initialShowcaseCount;
        // The first-pass count is clamped to the response size. Example: with a count of 3 and 5
        // showcases, the first pass takes entries 0 to 2 and the late pass 3 and 4; with only 2
        // showcases the count becomes 2, so a late pass returns at once because nothing is left
        // for it.
        if (response != null && response.size() < initialShowcaseCount + 1)
            initialShowcaseCount = response.size();
        if (initialShowcaseCount == response.size() && !success)
            return;
        Gson gson = createGson();
        // The raw list is cached as JSON with the date adapter from createGson, so
        // launchHomeScreen can replay it later.
        prefs.edit().putString("showcaseJson", gson.toJson(response)).apply();
        RealmList<Showcase> showcaseList = new RealmList<>();
        ArrayList<ShowcaseEntry> entries = new ArrayList<>();
        if (response.size() > 0) {
            for (ShowcaseItemDto item : response) {
                // Items with a false a() are not mapped. A stored showcase with the same id is
                // looked up, fetched again on a fresh instance and deleted in its own transaction,
                // and any exception there is only printed.
                if (!item.a()) {
                    // Inactive showcases are removed from the local database.
                    Realm lookupRealm = Realm.getDefaultInstance();
                    if ((Showcase) RealmQueryHelper.findFirst(lookupRealm, lookupRealm, Showcase.class, "id", item.m()) != null) {
                        Realm deleteRealm = Realm.getDefaultInstance();
                        String showcaseId = item.m();
                        try {
                            deleteRealm.o();
                            RealmQuery query = new RealmQuery<>(deleteRealm, Showcase.class);
                            query.b("id", showcaseId);
                            io.realm.c1_2 storedShowcase = (Showcase) query.d();
                            deleteRealm.beginTransaction();
                            storedShowcase.gc();
                            deleteRealm.commitTransaction();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    continue;
                }
                Showcase showcase = new Showcase();
                showcase.id = item.m();
                // Most fields are copied only when present, so an absent value keeps the model's
                // default; layout, alignment, size and displayMode fall back to an empty string
                // instead.
                if (item.a() != null) {
                    showcase.active = item.a();
                }
                if (item.g() != null) {
                    showcase.startDate = item.g().toDate();
                }
                if (item.o() != null) {
                    showcase.title = item.o();
                }

                if (item.u() != null) {
                    showcase.subtitle = item.u();
                }
                if (item.B() != null) {
                    showcase.displayOrder = "" + item.B();
                }

                if (item.E() != null) {
                    ShowcaseItemDto.TypeEnum type = item.E();
                    if (type != null) {
                        showcase.type = type.toString();
                    } else {
                        showcase.type = "";
                    }
                }

                if (item.F() != null) {
                    showcase.endDate = item.F().toDate();
                }

                // Details are mapped in order into a new RealmList, which becomes the showcase's
                // details only when n() is present.
                if (item.n() != null) {
                    List<ShowcaseItemDetailDto> details = item.n();
                    RealmList<ShowcaseDetail> detailList = new RealmList<>();
                    for (ShowcaseItemDetailDto detail :
                            details) {
                        ShowcaseDetail showcaseDetail = new ShowcaseDetail();

                        showcaseDetail.id = detail.c();

                        if (detail.d() != null) {
                            showcaseDetail.image = ModelMapper.mapImage(detail.d());
                        }

                        if (detail.e() != null) {
                            showcaseDetail.title = detail.e();
                        }

                        if (detail.f() != null) {
                            showcaseDetail.subtitle = detail.f();
                        }

                        if (detail.g() != null) {
                            showcaseDetail.targetId = detail.g();
                        }

                        if (detail.l() != null) {
                            ShowcaseItemDetailDto.TypeEnum type = detail.l();
                            if (type != null) {
                                showcaseDetail.type = type.toString();
                            } else {
                                showcaseDetail.type = "";
                            }
                        }

                        if (detail.m() != null) {
                            showcaseDetail.link = detail.m();
                        }

                        if (detail.k() != null && !TextUtils.isEmpty(detail.k().toString())) {
                            showcaseDetail.badge = detail.k().toString();
                        }

                        showcaseDetail.discountKey = detail.a();
                        showcaseDetail.discountValue = detail.b();

                        // A DISCOUNT detail with a non-empty key and value adds a discount code on
                        // the application; the first value seen for a key is kept and later ones
                        // are ignored.
                        if (!TextUtils.isEmpty(
                                showcaseDetail.getType()) && showcaseDetail.getType().equals("DISCOUNT")) {
                            BelritoApplication app = BelritoApplication.instance;
                            String discountKey = showcaseDetail.discountKey;
                            String discountValue = showcaseDetail.discountValue;
                            if (!TextUtils.isEmpty(discountKey) && !TextUtils.isEmpty(discountValue)) {
                                if (app.discountCodes == null) {
                                    app.discountCodes = new HashMap<>();
                                }
                                if (!app.discountCodes.containsKey(discountKey)) {
                                    app.discountCodes.put(discountKey, discountValue);
                                }
                            }
                        }

                        // A missing highlight defaults to false, and a missing or empty column
                        // count to "1".
                        showcaseDetail.highlighted = detail.h() != null ?
                                detail.h() : false;
                        showcaseDetail.columnCount = !TextUtils.isEmpty(
                                detail.s()) ? detail.s() : "1";
                        if (detail.n() != null) {
                            showcaseDetail.buttonText = detail.n();
                        }
                        if (detail.q() != null) {
                            showcaseDetail.buttonColor = detail.q();
                        }
                        if (detail.r() != null) {
                            showcaseDetail.textColor = detail.r();
                        }
                        if (detail.t() != null) {
                            showcaseDetail.backgroundColor = detail.t();
                        }
                        if (detail.o() != null) {
                            showcaseDetail.fontName = detail.o();
                        }

                        if (detail.p() != null) {
                            showcaseDetail.fontSize = detail.p();
                        }
                        detailList.add(showcaseDetail);
                    }

                    showcase.details = detailList;
                }

                if (item.w() != null) {
                    showcase.textColor = item.w();
                }

                if (item.j() != null) {
                    showcase.backgroundColor = item.j();
                }

                if (item.f() != null) {
                    showcase.titleColor = item.f();
                }

                if (item.x() != null) {
                    showcase.description = item.x();
                }

                if (item.t() != null) {
                    showcase.layout = item.t().toString();
                } else {
                    showcase.layout = "";
                }

                if (item.s() != null && !TextUtils.isEmpty(
                        item.s().e())) {
                    showcase.image = ModelMapper.mapImage(item.s());
                }

                // Boolean flags default to false when missing: showTitle here, and autoPlay,
                // fullWidth and showPrice below.
                showcase.showTitle = item.i() != null ? item.i() : false;

                if (item.G() != null) {
                    showcase.alignment = item.G().toString();
                } else {
                    showcase.alignment = "";
                }

                if (item.r() != null) {
                    showcase.size = item.r().toString();
                } else {
                    showcase.size = "";
                }

                if (item.C() != null) {
                    showcase.displayMode = item.C().toString();
                } else {
                    showcase.displayMode = "";
                }

                // animation and direction take the enum's getValue text, or null when missing.
                showcase.animation = item.A() != null ?
                        item.A().getValue() : null;
                showcase.direction = item.D() != null ?
                        item.D().getValue() : null;
                if (!TextUtils.isEmpty(
                        item.c())) {
                    showcase.collectionId = item.c();
                }

                showcase.autoPlay = item.z() != null ?
                        item.z() : false;

                if (!TextUtils.isEmpty(
                        item.v())) {
                    showcase.linkUrl = item.v();
                }

                if (!TextUtils.isEmpty(
                        item.d())) {
                    showcase.linkType = item.d();
                }

                if (item.e() != null) {
                    showcase.fullWidth = item.e();
                } else {
                    showcase.fullWidth = Boolean.FALSE;
                }

                if (item.p() != null) {
                    showcase.itemLimit = item.p();
                }

                showcase.showPrice = item.k() != null ?
                        item.k() : false;

                // The timer colour and date come from the first detail only.
                if(item.n() != null && item.n().size() > 0 && item.n().get(0).j() != null){
                    showcase.timerColor = item.n().get(0).j();
                }

                if(item.n() != null && item.n().size() > 0 && item.n().get(0).i() != null){
                    showcase.timerDate = item.n().get(0).i().toString();
                }

                if(item.h() != null){
                    showcase.createdAt = item.h().toString();
                }

                if(item.q() != null){
                    showcase.updatedAt = item.q().toString();
                }

                if(item.b() != null){
                    showcase.subtitleColor = item.b();
                }

                if (item.l() != null){
                    showcase.hideOnExpire = item.l();
                }

                showcaseList.add(showcase);

                // For a countdown-timer showcase, each CATEGORY detail adds a CountdownTimer when
                // item.y() is true. Every such timer takes the first detail's date and colour,
                // with "#404040" as the colour fallback and a fixed fallback date, plus the
                // detail's own target id and the showcase's l() flag.
                if (item.E() != null && item.E().toString().equals("SHOWCASE_COUNTDOWNTIMER") && item.n() != null) {
                    for (ShowcaseItemDetailDto dto : item.n()) {
                        if (dto.l().toString().equals("CATEGORY") && item.y()) {
                            BelritoApplication app = BelritoApplication.instance;
                            CountdownTimer timer = new CountdownTimer(item.n().get(0).i() != null ? item.n().get(0).i().toString() : "2020-01-15T18:23:00.707+03:00", item.n().get(0).j()!=null ? item.n().get(0).j() :  "#404040", dto.g(), Boolean.valueOf(item.l() != null ? item.l().booleanValue() : false));
                            if (app.countdownTimers == null)
                                app.countdownTimers = new ArrayList<>();
                            app.countdownTimers.add(timer);
                        }
                    }
                }
            }

            if (showcaseList.size() > 0) {
                if (success) {
                    // First pass: the collection ids of the first-pass showcases join categoryIds.
                    // A showcase with a collection id and a type other than TITLE becomes a
                    // ShowcaseEntry whose products are loaded later, and its details are skipped.
                    // For the others, PRODUCT details add their target to showcaseProductIds and
                    // CATEGORY details add theirs to categoryIds, both without duplicates.
                    for (Showcase showcase : (List<Showcase>) showcaseList.subList(0, initialShowcaseCount)) {
                        if (!TextUtils.isEmpty(showcase.getCollectionId()) && !categoryIds.contains(showcase.getCollectionId())) {
                            categoryIds.add(showcase.getCollectionId());
                        }

                        if (!TextUtils.isEmpty(showcase.getCollectionId())
                                && showcase.getType() != null && !showcase.getType().equals("TITLE")) {
                            ShowcaseEntry entry = new ShowcaseEntry();
                            entry.handle = showcase.getCollectionId();
                            entry.itemCount = showcase.getProductCount();
                            // The sort key string is converted through fromGraphQl, and the
                            // reverse flag comes from the showcase.
                            entry.sortInfo = new SortInfo(b_2.y6_2.fromGraphQl(showcase.getSortKey()), showcase.isReverse());
                            entry.showcase = showcase;
                            entries.add(entry);
                            continue;
                        }

                        for (ShowcaseDetail detail : (RealmList<ShowcaseDetail>) showcase.getDetails()) {
                            if (detail.getType().equals("PRODUCT")) {
                                if (!BelritoApplication.instance.showcaseProductIds.contains(detail.getTargetId())) {
                                    BelritoApplication.instance.showcaseProductIds.add(detail.getTargetId());
                                }
                                continue;
                            }
                            if (detail.getType().equals("CATEGORY") && !categoryIds.contains(detail.getTargetId())) {
                                categoryIds.add(detail.getTargetId());
                            }
                        }
                    }
                } else {
                    // Late pass: both id lists are cleared so that the shared loads below only
                    // cover the remaining showcases. Each showcase that isn't an entry starts its
                    // own product load through ProductRouter and its own collection load through
                    // CollectionRouter. A TITLE showcase with a collection id still adds that id
                    // to categoryIds.
                    categoryIds.clear();
                    BelritoApplication.instance.showcaseProductIds.clear();
                    for (Showcase showcase : (List<Showcase>) showcaseList.subList(initialShowcaseCount, showcaseList.size())) {
                        if (!TextUtils.isEmpty(showcase.getCollectionId()) && !categoryIds.contains(showcase.getCollectionId())) {
                            categoryIds.add(showcase.getCollectionId());
                        }

                        if (!TextUtils.isEmpty(showcase.getCollectionId())
                                && showcase.getType() != null && !showcase.getType().equals("TITLE")) {
                            ShowcaseEntry entry = new ShowcaseEntry();
                            entry.handle = showcase.getCollectionId();
                            entry.itemCount = showcase.getProductCount();
                            entry.sortInfo = new SortInfo(b_2.y6_2.fromGraphQl(showcase.getSortKey()), showcase.isReverse());
                            entry.showcase = showcase;
                            entries.add(entry);
                            continue;
                        }
                        ArrayList<u9.e_2> pids = new ArrayList<>();
                        ArrayList<String> cids = new ArrayList<>();
                        for (ShowcaseDetail detail : (RealmList<ShowcaseDetail>) showcase.getDetails()) {
                            if (detail.getType().equals("PRODUCT")) {
                                // ArrayList.contains uses equals, so this check on freshly made
                                // u9.e_2 objects depends on that type's equals.
                                if (!pids.contains(new u9.e_2(detail.getTargetId()))) {
                                    pids.add(new u9.e_2(detail.getTargetId()));
                                }
                                continue;
                            }
                            if (detail.getType().equals("CATEGORY") && !cids.contains(detail.getTargetId())) {
                                cids.add(detail.getTargetId());
                            }
                        }
                        if (!pids.isEmpty())
                            loadProductsByIds(ProductRouter.INSTANCE, pids);

                        if (!cids.isEmpty()) {
                            CheckoutHelper.loadCollections(cids, CollectionRouter.INSTANCE);
                        }
                    }
                }

                // The collected ids are fetched in one request, and "collection" is registered
                // first so notifyLateLoaded keeps waiting for it.
                if (categoryIds.size() > 0) {
                    if (!loadedSections.contains("collection"))
                        loadedSections.add("collection");
                    CheckoutHelper.loadCollections(categoryIds, new ResultNotifier(this, success, 3));
                }

                // Only the first pass loads the accumulated showcaseProductIds here; the null ids
                // argument makes loadProductsByIds read that application list.
                if (success) {
                    if (!BelritoApplication.instance.showcaseProductIds.isEmpty()) {
                        if (!loadedSections.contains("productByIds"))
                            loadedSections.add("productByIds");
                        loadProductsByIds(new ResultNotifier(this, success, 0), null);
                    }
                    if (!loadedSections.contains("showcaseTranslate"))
                        loadedSections.add("showcaseTranslate");
                    // Translation covers only this pass's slice of the list, and its completion is
                    // posted to the main thread with the pass's success flag; the late pass does
                    // the same with its own slice.
                    List translateList = showcaseList.subList(0, initialShowcaseCount);
                    Realm.getDefaultInstance();
                    AppSessionHolder.translateShowcases(translateList, new ShowcaseTranslateCallback(this) {
                        @Override
                        public void onResult(boolean translated, @Nullable Object... args) {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new ShowcaseCallbackRunnable(this, translated, success));
                        }
                    });
                } else {
                    if (!loadedSections.contains("showcaseTranslate"))
                        loadedSections.add("showcaseTranslate");
                    List translateList = showcaseList.subList(initialShowcaseCount, showcaseList.size());
                    Realm.getDefaultInstance();
                    AppSessionHolder.translateShowcases(translateList, new ShowcaseTranslateListener(this) {
                        @Override
                        public void onResult(boolean translated, @Nullable Object... args) {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new ShowcaseCallbackRunnable(this, translated, success));
                        }
                    });
                }
            }
        } else if (!BelritoApplication.instance.showcaseProductIds.isEmpty()) {
            if (!loadedSections.contains("productByIds"))
                loadedSections.add("productByIds");
            loadProductsByIds(new ResultNotifier(this, success, 1), null);
        }

        Log.i("showcaseTime", "time " + ((System.currentTimeMillis() - showcaseStartTime) / 1000));

        // Each ShowcaseEntry gets its own product query. All of them share onceRan, the
        // synchronized product list, the showcase map and one ShowcaseBatch wrapping
        // ResultNotifier flag 2, and showcaseCount records how many were started.
        if (entries.size() > 0) {
            if (!loadedSections.contains("showcase"))
                loadedSections.add("showcase");
            ResultNotifier notifier = new ResultNotifier(this, success, 2);
            showcaseCount = entries.size();
            AtomicBoolean onceRan = new AtomicBoolean(false);
            List localProducts = Collections.synchronizedList(new ArrayList<>());
            HashMap<Showcase, RealmList<ShowcaseDetail>> localShowcases = new HashMap<>();
            ShowcaseBatch batch = new ShowcaseBatch(localProducts, localShowcases, notifier);
            for (ShowcaseEntry entry : entries) {
                loadShowcaseItem(onceRan, localProducts, localShowcases, batch, entry, null, null);
            }
        } else {
            // With no entries, the "showcase" name that loadShowcases registered is removed before
            // finishing, so notifyLateLoaded doesn't wait on it.
            if(loadedSections.contains("showcase"))
                loadedSections.remove("showcase");
            if(success)
                onInitComplete();
            else
                notifyLateLoaded();
        }
    }

    /**
     * Starts one init run: resets the retry budget and the section list, rebuilds
     * showcaseProductIds, marks deep-linked products as priority, tells the callback that init
     * started and authenticates when the network is up. callback is read without a null check, so
     * it must be set. Without network, a no-connection dialog is shown with a handler built from
     * this manager.
     */
    public void startInit() {
        retryCounts = null;
        loadedSections = new ArrayList<>();
        BelritoApplication.instance.showcaseProductIds.clear();
        ArrayList<String> showIds = new ArrayList<>();
        // showIds is a scratch list; its ids are appended to showcaseProductIds only after the
        // deep-link ids, so the deep-link ids come first in that list.
        collectFavorites(showIds);
        collectBasketProducts(showIds);
        if (productId != null) {
            if (!BelritoApplication.instance.showcaseProductIds.contains(productId))
                BelritoApplication.instance.showcaseProductIds.add(productId);
        }
        if (shopifyProductId != null) {
            if (!BelritoApplication.instance.showcaseProductIds.contains(shopifyProductId))
                BelritoApplication.instance.showcaseProductIds.add(shopifyProductId);
        }
        if (!TextUtils.isEmpty(productId) || !TextUtils.isEmpty(shopifyProductId)) {
            if (BelritoApplication.instance.priorityProductIds == null)
                BelritoApplication.instance.priorityProductIds = new ArrayList<>();

            if (!TextUtils.isEmpty(productId)) {
                if (!BelritoApplication.instance.priorityProductIds.contains(productId))
                    BelritoApplication.instance.priorityProductIds.add(productId);
            }

            if (!TextUtils.isEmpty(shopifyProductId)) {
                if (!BelritoApplication.instance.priorityProductIds.contains(shopifyProductId))
                    BelritoApplication.instance.priorityProductIds.add(shopifyProductId);
            }
        }

        BelritoApplication.instance.showcaseProductIds.addAll(showIds);
        this.callback.onInitStarted();
        if(AppUtil.isNetworkAvailable(appContext)) {
            authenticate(storeDomain);
        } else {
            new AlertDialogBuilder(appContext)
                    .showNoConnection(new androidx.core.widget.b_2(this), false, null);
        }
    }

    /**
     * Delivers the menu list to InitialDataCallback on the main thread through UiCallbackTask. cb
     * passes on only the success flag and initialData; any other arguments it gets are not
     * forwarded.
     */
    public final void translateMenuItems(List<MenuCategory> menuItems, InitialDataConfigDto initialData) {
        Realm.getDefaultInstance();

        ResultCallback cb = new ResultCallback() {
            @Override
            public void onResult(boolean success, @Nullable Object... args) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new UiCallbackTask(new InitialDataCallback(StartupManager.this, null), success, initialData));
            }
        };

        try {
            // When translation is disabled, the list goes back unchanged through a handler on the
            // calling thread's looper.
            if (TranslationApi.isTranslationEnabled()) {
                // An empty menu list counts as translated and reports true at once.
                if (menuItems.isEmpty()) {
                    cb.onResult(true, menuItems);
                } else {
                    MainThreadCallback cbs = new MainThreadCallback(cb, menuItems);

                    // Two translation services are tried in order, each with its own request
                    // builder and result adapter; the first posts to a "/translate" path under a
                    // base URL read from a system property, with a built-in default. With neither
                    // enabled, the wrapper reports false.
                    if (AppConfig.isLangshopEnabled()) {
                        ArrayList<TranslationItem> itemList = TranslationApi.menuItems(menuItems);
                        TranslationApi.sendTranslationRequest(System.getProperty("langshop.url", "https://api.langshop.app") + "/translate", itemList, new ResultRouter(itemList, menuItems, cbs, 0));
                    } else if (AppConfig.isWeglotEnabled()) {
                        ArrayList<TranslationItem> itemList = TranslationApi.menuItems(menuItems);
                        TranslationApi.sendWeglotRequest(TranslationApi.buildTranslateUrl(), itemList, new ListTranslateCallback(itemList, menuItems, cbs));
                    } else {
                        cbs.onComplete(false);
                    }
                }
            } else
                new Handler().post(new ListCallbackRunnable(menuItems, cb));
        } catch (Exception exception) {
            // An exception on any path reports false, including new Handler() on a thread with no
            // Looper, which throws.
            cb.onResult(false);
            exception.printStackTrace();
        }
    }

    /**
     * Authenticates the store key for the live or preview environment, along with the device id.
     * Status 500 goes straight to notifyError with no retry. Any other failure clears the token
     * and retries once, and status 400 also drops the stored store selection. A second failure
     * falls to loadAppConfig, which with no token takes the PrefsJsonLoadTask path with that
     * status code. An ApiException while building the request is only printed.
     */
    public void authenticate(String shopifyKey) {
        try {
            Log.i("initialTime", "AuthStart " + (System.currentTimeMillis() - startTime));
            AuthenticationEndpointsApi api = new AuthenticationEndpointsApi(BelritoApplication.instance.apiClient);
            AuthenticateDto authenticateDto = ModelMapper.createAuthenticateDto(shopifyKey, AppUtil.isLiveEnvironment() ?
                            AuthenticateDto.EnvironmentEnum.LIVE : AuthenticateDto.EnvironmentEnum.PREVIEW
                    , AppUtil.getDeviceId());
            String requestId = UUID.randomUUID().toString();
            api.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
            api.b(authenticateDto, new ApiCallback() {
                @Override
                public void onFailure(ApiException ex, int statusCode,
                                      Map responseHeaders) {
                    // Every failure is reported with the request body, the backend path and the
                    // request id before it is handled.
                    ErrorReporter.report(authenticateDto, ex, "AppBackend", "/authenticate", requestId);
                    if(statusCode == 500){
                        notifyError(StartupManager.this, new Exception(), 500);
                    } else {
                        if(statusCode == 400){
                            BelritoApplication.instance.preferences.edit().remove("multiStoreSelectedStore").commit();
                        }
                        BelritoApplication.instance.accessToken = null;
                        if(shouldRetry("authenticate"))
                            authenticate(shopifyKey);
                        else
                            loadAppConfig(StartupManager.this, statusCode);
                    }
                }

                @Override
                public void onSuccess(Object response, int statusCode,
                                      Map responseHeaders) {
                    AuthenticateResponseDto result = (AuthenticateResponseDto) response;
                    // On success the token is stored on the application, and multiStore defaults
                    // to false when absent.
                    BelritoApplication.instance.accessToken = result.b();
                    BelritoApplication.instance.multiStore = result.a() != null ?
                            result.a().booleanValue() :
                            false;

                    // A multi-store account with no "multiStoreSelectedStore" stops here: the
                    // launching context, cast to ShopActionListener, is asked for a store choice,
                    // and loadAppConfig is not called.
                    if(result.a() != null && result.a() && TextUtils.isEmpty(BelritoApplication.instance.preferences.getString("multiStoreSelectedStore", ""))) {
                        ((ShopActionListener) appContext).onStoreSelectionRequired();
                    } else {
                        Log.i("initialTime", "AuthFinished " + (System.currentTimeMillis() - startTime));
                        loadAppConfig(StartupManager.this, statusCode);
                    }
                }

                @Override
                public void b(long bytes, long contentLength,
                              boolean done) {

                }

                @Override
                public void d(long bytes, long contentLength,
                              boolean done) {

                }
            });
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on the SDK's auto-init setting and then fetches the deferred app link on SdkCore's
     * executor. Unless CrashGuard has flagged UserSettingsStore, the setting is set true and
     * timestamped, then saved if the store is initialized and loaded otherwise; a throwable there
     * goes to CrashGuard. StartupTask gets the same initial data, theme and settings that
     * applyInitialData would otherwise pass to setupMenus.
     */
    public final void initAnalytics(@NotNull InitialDataConfigDto initialDataResponse, ThemeConfigDTO themeSettings, ShopSettings applicationSettings) {
        HashSet<com.facebook.d_2> loggingBehaviors = SdkCore.loggingBehaviors;
        AtomicBoolean settingsInitialized = UserSettingsStore.initialized;
        if (!CrashGuard.isObjectCrashing(UserSettingsStore.class)) {
            try {
                UserSettingsStore.Setting autoInitSetting = UserSettingsStore.autoInitSetting;
                autoInitSetting.value = Boolean.TRUE;
                autoInitSetting.lastUpdated = System.currentTimeMillis();
                if (UserSettingsStore.initialized.get()) {
                    UserSettingsStore.settingsHelper.saveSetting(autoInitSetting);
                } else {
                    UserSettingsStore.settingsHelper.loadSettings();
                }
            } catch (Throwable e) {
                CrashGuard.handleThrowable(e, UserSettingsStore.class);
            }
        }
        SdkCore.fullyInitialized = true;
        SdkCore.fullyInitialized = true;
        BelritoApplication app = BelritoApplication.instance;
        String applicationId = AppConfig.getFacebookAppId();
        StartupTask completionHandler = new StartupTask(this, null, initialDataResponse, themeSettings, applicationSettings);
        int defaultFlags = AppLinks.defaultFlags;
        Checks.notNull(app, "context");
        Checks.notNull(completionHandler, "completionHandler");
        // Without a configured app id, the one from MetadataUtils is used, and Checks.notNull then
        // requires one to exist.
        if (applicationId == null) {
            applicationId = MetadataUtils.getApplicationId(app);
        }
        Checks.notNull(applicationId, "applicationId");
        Context applicationContext = app.getApplicationContext();
        SdkCore.getExecutor().execute(new DeferredAppLinkFetch(applicationContext, applicationId, completionHandler));
    }

    /**
     * Requests one page of products for a collection-backed showcase, using the entry's handle,
     * item count and sort and the after cursor, which saveShowcases passes as null. The handler
     * gets this manager and every shared object of the batch.
     */
    public final void loadShowcaseItem(AtomicBoolean onceRan, List<Product> localProducts, HashMap<Showcase, RealmList<ShowcaseDetail>> localShowcases,
                                       BooleanCallback batch, ShowcaseEntry entry, RealmList<Product> shopLocales, String after) {

        String handle = entry.handle;
        int showcaseItemCount = entry.itemCount;
        SortInfo sortInfo = entry.sortInfo;

        boolean reverse = sortInfo.reverse;
        b_2.y6_2 sortKey = sortInfo.sortKey;

        b_2.x7_2 query = b_2.b(new ShowcaseItemStep(handle, showcaseItemCount, after, reverse, sortKey));
        r9.k_2 call = BelritoApplication.instance.getGraphClient().c(query);

        ProductSearchHandler handler = new ProductSearchHandler(this, query, onceRan, batch, shopLocales, entry, localProducts, localShowcases);
        ((s9.f_2) call).d(handler);
    }

    /**
     * Gson with DateTimeConverter registered for DATE_TIME, used both to write and to read the
     * cached showcase and initial-data JSON, so dates round-trip the same way; a new instance is
     * built on each call.
     */
    public final Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(DateTimeTypes.DATE_TIME, new DateTimeConverter());

        return builder.create();
    }

    /**
     * Applies the initial configuration: resets local data when the app id changed, records the
     * app name for error reports and stores the raw data as JSON. It then either shows a blocking
     * dialog or maps everything into Realm and continues with the customer session, the analytics
     * SDK and the menus. Null data does nothing.
     */
    public final void applyInitialData(@Nullable InitialDataConfigDto initialData) {
        if(initialData != null) {
            // When isShopify is true and the stored "appId" differs from the one received, the
            // database and the session are cleared before the new id is stored.
            if(AppUtil.isShopify()) {
                String shopId = initialData.a().d();
                if (!BelritoApplication.instance.preferences.getString("appId", "").equalsIgnoreCase(shopId)) {
                    AppSessionHolder.clearDatabase(Realm.getDefaultInstance(), appContext, false, false);
                    AppUtil.clearSession();
                    BelritoApplication.instance.preferences.edit().putString("appId", shopId).apply();
                }
            }

            MetadataState metadataState = ErrorReporting.getClient().metadataState;
            metadataState.metadata.section("HEADERS").put("x-shopney-app-name", initialData.a().c());
            BelritoApplication.instance.preferences.edit().putBoolean("debugEnabled", initialData.a().l() != null ? initialData.a().l().booleanValue() : false).commit();

            // The user counts as logged out until the stored-token check below confirms a
            // customer.
            BelritoApplication.instance.setLoggedIn(Boolean.FALSE);

            Gson gson = createGson();
            Log.i("initialTime", "firstResponse " + (System.currentTimeMillis() - startTime));
            prefs.edit().putString("initialDataJson", gson.toJson(initialData)).apply();
            // The dialogs and the database clear need a context, so with appContext already null
            // only the JSON cache, the debug flag and the logged-out state above are applied.
            if (initialData.a() != null && appContext != null) {
                if (AppUtil.isShopify() && appContext != null) {
                    // a().s() is preloaded here; the same value is later stored as logoUrl.
                    ImageRequestBuilder
                            .with(BelritoApplication.instance)
                            .load(initialData.a().s())
                            .preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
                }

                ApplicationConfigInitialDataDto applicationSettings = initialData.a();

                ShopConfigDTO shopConfigSettings = initialData.f();

                ThemeConfigDTO themeSettings = initialData.g();

                // When isShopify and e() are both false, a dialog offers the shop's web URL if one
                // is set; with no URL nothing is shown and processing stops. When isShopify and
                // N() are true and e() is false, the upgrade dialog opens the website. When
                // isShopify is false and the force-update list holds this app version, an update
                // dialog opens its URL and callback.onUpdateRequired runs. None of these maps
                // anything.
                if(!AppUtil.isShopify() && !applicationSettings.e()){
                    String shopWebUrl = shopConfigSettings.h();
                    if(!TextUtils.isEmpty(shopWebUrl)){
                        new AlertDialogBuilder(appContext).showMessage(BelritoApplication.instance
                                        .getResources().getString(R.string.application_alert_message_disable),
                                BelritoApplication.instance
                                        .getResources().getString(R.string.no_connection_shop_web).toUpperCase(),
                                new androidx.core.widget.a_2(shopWebUrl), false);
                    }

                } else if (AppUtil.isShopify()
                        && applicationSettings.N() && !applicationSettings.e()) {
                    new AlertDialogBuilder(appContext).showMessage(BelritoApplication.instance
                                    .getResources().getString(R.string.application_alert_message_shopify_disable),
                            BelritoApplication.instance
                                    .getResources().getString(R.string.trial_ended_upgrade).toUpperCase(),
                            OpenWebsiteRunnable.INSTANCE, false);
                }else if(!AppUtil.isShopify() && applicationSettings.n().c().contains(BelritoApplication.instance.getAppVersion())){
                    String androidUrl = applicationSettings.n().a();
                    new AlertDialogBuilder(appContext).showMessage(BelritoApplication.instance
                                    .getResources().getString(R.string.application_alert_message_current_version),
                            BelritoApplication.instance
                                    .getResources().getString(R.string.trial_ended_upgrade),
                            new androidx.appcompat.widget.a_2(androidUrl), false);
                    callback.onUpdateRequired();
                } else {
                    // If this app version is in the clear-data list, the database is first cleared
                    // with the third flag false; it is then cleared in every case with both flags
                    // true, and "responseObject" is removed.
                    if(applicationSettings.h() != null && applicationSettings.h().a().contains(BelritoApplication.instance.getAppVersion()))
                        AppSessionHolder.clearDatabase(Realm.getDefaultInstance(), appContext, true, false);

                    Log.i("initialTime", "dbDeleteStart " + (System.currentTimeMillis() - startTime));
                    AppSessionHolder.clearDatabase(Realm.getDefaultInstance(), appContext, true, true);
                    BelritoApplication.instance.preferences.edit().remove("responseObject").apply();
                    Log.i("initialTime", "dbDeleteEnd " + (System.currentTimeMillis() - startTime));

                    String pkg = null;
                    try {
                        // FLAVOR is read by reflection, so a build without that field leaves pkg
                        // null; any flavor other than "preview" is written into the theme
                        // settings.
                        pkg = (String) BuildConfig.class.getField("FLAVOR").get(null);
                    } catch (Exception exception) {}

                    if(pkg != null && !"preview".equals( pkg )) {
                        themeSettings.M( pkg );
                    }

                    Log.i("theme", themeSettings.L());

                    ApplicationConfigInitialDataDto appDto = initialData.a();
                    Log.i("checkkk", "startMapper:" + System.currentTimeMillis());
                    ShopSettings shopSettings = new ShopSettings();
                    shopSettings.appId = appDto.d();
                    shopSettings.appName = appDto.c();
                    // From here the configuration is copied into a ShopSettings model, with
                    // defaults for missing values: 20 products per page, 2 grid columns, a cart
                    // limit of 500, trial true, and false for most flags.
                    if (appDto.h() != null && appDto.h().a() != null) {
                        ClearDataConfig clearDataConfig = new ClearDataConfig();
                        List<String> versions = appDto.h().a();
                        RealmList<StringEntry> versionEntries = new RealmList<>();
                        for (String version : versions) {
                            StringEntry entry = new StringEntry();
                            entry.value = version;
                            versionEntries.add(entry);
                        }
                        clearDataConfig.versions = versionEntries;
                        shopSettings.clearDataConfig = clearDataConfig;
                    }
                    // n(), x(), w() and the shop policies are iterated or read without null
                    // checks, so the response has to contain them.
                    ForceUpdate update = appDto.n();
                    ForceUpdateConfig forceUpdateConfig = new ForceUpdateConfig();
                    RealmList<StringEntry> updateVersions = new RealmList<>();
                    for (String version : update.c()) {
                        StringEntry entry = new StringEntry();
                        entry.value = version;
                        updateVersions.add(entry);
                    }
                    forceUpdateConfig.versions = updateVersions;
                    forceUpdateConfig.url = update.a();
                    forceUpdateConfig.message = update.b();
                    shopSettings.forceUpdate = forceUpdateConfig;
                    List<ApplicationMessage> messages = appDto.x();
                    RealmList<AppMessage> messageList = new RealmList<>();
                    for (ApplicationMessage message : messages) {
                        AppMessage appMessage = new AppMessage();
                        if (message.a() != null) {
                            appMessage.messageType = message.a().toString();
                        }
                        appMessage.id = message.b();
                        appMessage.text = message.c();
                        appMessage.displayType = message.d() != null ? message.d().getValue() : "";
                        // A message keeps the read state of a stored message with the same id; new
                        // messages start unread.
                        Realm lookupRealm = Realm.getDefaultInstance();
                        AppMessage storedMessage = (AppMessage) RealmQueryHelper.findFirst(lookupRealm, lookupRealm, AppMessage.class, "id", message.b());
                        if (storedMessage != null) {
                            appMessage.read = storedMessage.isRead();
                        } else {
                            appMessage.read = false;
                        }
                        messageList.add(appMessage);
                    }
                    shopSettings.messages = messageList;
                    shopSettings.shopDomain = appDto.b();
                    shopSettings.guestCheckout = appDto.m() != null ? appDto.m() : Boolean.FALSE;
                    shopSettings.reviewsEnabled = appDto.k() != null ? appDto.k() : Boolean.FALSE;
                    shopSettings.wishlistEnabled = appDto.y() != null ? appDto.y() : Boolean.FALSE;
                    if (!TextUtils.isEmpty(appDto.v())) {
                        shopSettings.privacyPolicyUrl = appDto.v();
                    }
                    if (appDto.f() != null) {
                        shopSettings.supportEmail = appDto.f();
                    }
                    if (appDto.s() != null) {
                        shopSettings.logoUrl = appDto.s();
                    }
                    shopSettings.forceLogin = appDto.g() != null ? appDto.g().booleanValue() : false;
                    if (appDto.D() != null) {
                        shopSettings.termsUrl = appDto.D();
                    }
                    if (!TextUtils.isEmpty(appDto.L())) {
                        shopSettings.shopUrl = appDto.L();
                    }
                    shopSettings.productsPerPage = appDto.B() != null ? appDto.B().intValue() : 20;
                    shopSettings.searchEnabled = appDto.o() != null ? appDto.o().booleanValue() : false;
                    shopSettings.setLastUpdated(appDto.a() != null ? appDto.a().longValue() : 0L);
                    if (appDto.i() != null) {
                        shopSettings.setRatingEnabled(appDto.i());
                    } else {
                        shopSettings.setRatingEnabled(Boolean.FALSE);
                    }
                    if (!TextUtils.isEmpty(appDto.F())) {
                        shopSettings.setContactUrl(appDto.F());
                    }
                    shopSettings.setChatEnabled(appDto.G() != null ? appDto.G().booleanValue() : false);
                    shopSettings.setActive(appDto.e() != null ? appDto.e().booleanValue() : false);
                    shopSettings.setTrial(appDto.N() != null ? appDto.N().booleanValue() : true);
                    shopSettings.setCurrencyConverterEnabled(appDto.A() != null ? appDto.A().booleanValue() : false);
                    shopSettings.setLanguageSwitchEnabled(appDto.M() != null ? appDto.M().booleanValue() : false);
                    shopSettings.setDebugEnabled(appDto.l() != null ? appDto.l().booleanValue() : false);
                    shopSettings.setOrderNoteEnabled(appDto.H() != null ? appDto.H().booleanValue() : false);
                    shopSettings.setGridColumnCount(appDto.J() != null ? appDto.J().intValue() : 2);
                    shopSettings.setDiscountCodeEnabled(appDto.j() != null ? appDto.j().booleanValue() : false);
                    List<PaymentOptionDTO> paymentDtos = appDto.C();
                    RealmList paymentOptions = new RealmList<>();
                    if (paymentDtos != null && paymentDtos.size() > 0) {
                        for (PaymentOptionDTO option : paymentDtos) {
                            // Payment options for the "IOS" platform are skipped, and each image
                            // URL is preloaded as it is mapped.
                            if ("IOS".equals(option.b())) {
                                continue;
                            }
                            PaymentOption paymentOption = new PaymentOption();
                            if (!TextUtils.isEmpty(option.a())) {
                                paymentOption.setName(option.a());
                            }
                            if (!TextUtils.isEmpty(option.d())) {
                                ImageRequestBuilder.with(BelritoApplication.instance).load(option.d()).preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
                                paymentOption.setImageUrl(option.d());
                            }
                            if (!TextUtils.isEmpty(option.g())) {
                                paymentOption.setDescription(option.g());
                            }
                            if (!TextUtils.isEmpty(option.f().toString())) {
                                paymentOption.setType(option.f().toString());
                            }
                            if (!TextUtils.isEmpty(option.b())) {
                                paymentOption.setPlatform(option.b());
                            }
                            if (option.h() != null) {
                                paymentOption.setEnabled(option.h());
                            }
                            if (option.c() != null) {
                                paymentOption.setFee(option.c());
                            }
                            if (option.e() != null) {
                                paymentOption.setMinAmount(option.e());
                            }
                            if (option.i() != null) {
                                paymentOption.setMaxAmount(option.i());
                            }
                            if (option.j() != null) {
                                paymentOption.setSortOrder(option.j());
                            }
                            paymentOptions.add(paymentOption);
                        }
                    }
                    shopSettings.setPaymentOptions(paymentOptions);
                    shopSettings.setMaxCartQuantity(appDto.q() != null ? appDto.q().intValue() : 500);
                    shopSettings.setCustomCss(appDto.t());
                    shopSettings.setCustomJs(appDto.I());
                    shopSettings.setAddressValidationEnabled(appDto.O() != null ? appDto.O().booleanValue() : false);
                    MarketingPermission permission = appDto.w();
                    MarketingPermissionEntity permissionEntity = new MarketingPermissionEntity();
                    permissionEntity.setEmailEnabled(permission.a() != null ? permission.a().booleanValue() : false);
                    permissionEntity.setSmsEnabled(permission.b() != null ? permission.b().booleanValue() : false);
                    permissionEntity.setText(permission.c() != null ? permission.c() : "");
                    shopSettings.setMarketingPermission(permissionEntity);
                    List<NotificationOfflineDTO> notificationDtos = appDto.z();
                    RealmList offlineNotifications = new RealmList<>();
                    if (notificationDtos != null && notificationDtos.size() > 0) {
                        for (NotificationOfflineDTO notificationDto : notificationDtos) {
                            OfflineNotification notification = new OfflineNotification();
                            if (notificationDto.e() != null) {
                                notification.setTitle(notificationDto.e() != null ? notificationDto.e() : "");
                            }
                            if (notificationDto.b() != null) {
                                notification.setMessage(notificationDto.b() != null ? notificationDto.b() : "");
                            }
                            if (notificationDto.d() != null) {
                                notification.setInterval(String.valueOf(notificationDto.d().getValue()));
                            }
                            notification.setFrequency(notificationDto.f() != null ? notificationDto.f().getValue() : "");
                            if (notificationDto.c() != null) {
                                notification.setDelay(notificationDto.c());
                            }
                            // Parameters arrive as a Gson LinkedTreeMap. Keys lose any U+FEFF
                            // byte-order mark; strings, booleans, doubles and integers become
                            // their String.valueOf text, and anything else is serialized to JSON.
                            // Example: true gives "true", a JSON number 3, which Gson parses as a
                            // Double, gives "3.0", and a nested object gives its JSON text. A
                            // ClassCastException stops the loop, and the entries gathered so far
                            // are still set.
                            if (notificationDto.a() != null) {
                                RealmList parameters = new RealmList<>();
                                try {
                                    LinkedTreeMap parameterMap = (LinkedTreeMap) notificationDto.a();
                                    for (Object parameterKey : parameterMap.keySet()) {
                                        String key = (String) parameterKey;
                                        KeyValueEntry parameter = new KeyValueEntry();
                                        parameter.setKey(key.replace("\ufeff", ""));
                                        Object value = ((LinkedTreeMap) notificationDto.a()).get(key);
                                        if (!(value instanceof String)) {
                                            if (!(value instanceof Boolean)) {
                                                if (!(value instanceof Double)) {
                                                    if (!(value instanceof Integer)) {
                                                        Gson valueGson = new Gson();
                                                        parameter.setValue(valueGson.toJson(value));
                                                    } else {
                                                        parameter.setValue(String.valueOf(value));
                                                    }
                                                } else {
                                                    parameter.setValue(String.valueOf(value));
                                                }
                                            } else {
                                                parameter.setValue(String.valueOf(value));
                                            }
                                        } else {
                                            parameter.setValue(String.valueOf(value));
                                        }
                                        parameters.add(parameter);
                                    }
                                } catch (ClassCastException e) {}
                                notification.setParameters(parameters);
                            }
                            offlineNotifications.add(notification);
                        }
                    }
                    shopSettings.setOfflineNotifications(offlineNotifications);
                    shopSettings.setBarcodeEnabled(appDto.p() != null ? appDto.p().booleanValue() : false);
                    shopSettings.setStoreLocatorEnabled(appDto.u() != null ? appDto.u().booleanValue() : false);
                    shopSettings.setSocialLoginEnabled(appDto.K() != null ? appDto.K().booleanValue() : false);
                    shopSettings.setBiometricEnabled(appDto.E() != null ? appDto.E().booleanValue() : false);
                    app.misc.ShopSettingsMapper.map(appDto, shopSettings);
                    if (appDto.r() != null) {
                        InstalmentConfigDto instalmentDto = appDto.r();
                        InstalmentConfig instalmentConfig = new InstalmentConfig();
                        instalmentConfig.setEnabled(instalmentDto.c() != null ? instalmentDto.c().booleanValue() : false);
                        instalmentConfig.setTitle(instalmentDto.d() != null ? instalmentDto.d() : "");
                        instalmentConfig.setLogoUrl(instalmentDto.b() != null ? instalmentDto.b() : "");
                        instalmentConfig.setProvider(instalmentDto.e());
                        // Instalment parameters are converted by the same rules as the
                        // notification parameters above.
                        if (instalmentDto.a() != null) {
                            RealmList parameters = new RealmList<>();
                            try {
                                LinkedTreeMap parameterMap = (LinkedTreeMap) instalmentDto.a();
                                for (Object parameterKey : parameterMap.keySet()) {
                                    String key = (String) parameterKey;
                                    KeyValueEntry parameter = new KeyValueEntry();
                                    parameter.setKey(key.replace("\ufeff", ""));
                                    Object value = ((LinkedTreeMap) instalmentDto.a()).get(key);
                                    if (!(value instanceof String)) {
                                        if (!(value instanceof Boolean)) {
                                            if (!(value instanceof Double)) {
                                                if (!(value instanceof Integer)) {
                                                    Gson valueGson = new Gson();
                                                    parameter.setValue(valueGson.toJson(value));
                                                } else {
                                                    parameter.setValue(String.valueOf(value));
                                                }
                                            } else {
                                                parameter.setValue(String.valueOf(value));
                                            }
                                        } else {
                                            parameter.setValue(String.valueOf(value));
                                        }
                                    } else {
                                        parameter.setValue(String.valueOf(value));
                                    }
                                    parameters.add(parameter);
                                }
                            } catch (ClassCastException e) {}
                            instalmentConfig.setParameters(parameters);
                        }
                        shopSettings.setInstalmentConfig(instalmentConfig);
                    }

                    StoreInfo storeInfo = ModelMapper.mapStoreInfo(initialData.g(), initialData.a().d());
                    ShopConfigDTO shopDto = initialData.f();
                    String appId = initialData.a().d();
                    ShopConfigEntity shopConfigEntity = new ShopConfigEntity();
                    shopConfigEntity.setAppId(appId);
                    shopConfigEntity.setShopName(shopDto.j());
                    if (!TextUtils.isEmpty(shopDto.h())) {
                        shopConfigEntity.setWebUrl(shopDto.h());
                    }
                    List<Policy> policies = shopDto.i();
                    RealmList policyList = new RealmList<>();
                    for (Policy policy : policies) {
                        PolicyEntity policyEntity = new PolicyEntity();
                        if (!TextUtils.isEmpty(policy.a())) {
                            policyEntity.setTitle(policy.a());
                        }
                        if (!TextUtils.isEmpty(policy.b())) {
                            policyEntity.setUrl(policy.b());
                        }
                        policyList.add(policyEntity);
                    }
                    shopConfigEntity.setPolicies(policyList);
                    shopConfigEntity.setTaxesIncluded(shopDto.d() != null ? shopDto.d().booleanValue() : false);
                    shopConfigEntity.setEmail(shopDto.c());
                    shopConfigEntity.setDomain(shopDto.b());
                    shopConfigEntity.setCurrencyCode(shopDto.a());
                    shopConfigEntity.setMoneyFormat(shopDto.f());
                    List<ShopLocale> shopLocales = shopDto.g();
                    RealmList localeList;
                    // A null locale list stays null, and null entries in it stay as null elements.
                    if (shopLocales == null) {
                        localeList = null;
                    } else {
                        localeList = new RealmList<>();
                        for (ShopLocale locale : shopLocales) {
                            ShopLocaleEntity localeEntity;
                            if (locale == null) {
                                localeEntity = null;
                            } else {
                                localeEntity = new ShopLocaleEntity();
                                localeEntity.setIsoCode(locale.a());
                                localeEntity.setName(locale.b());
                                localeEntity.setPrimary(locale.c());
                            }
                            localeList.add(localeEntity);
                        }
                    }
                    shopConfigEntity.setLocales(localeList);
                    // The primary domain falls back to the shop web URL when e() is null.
                    shopConfigEntity.setPrimaryDomain(shopDto.e() != null ? shopDto.e() : shopDto.h());
                    Log.i("initialTime", "appconfigDbWriteStart " + (System.currentTimeMillis() - startTime));
                    // Each model is written in its own transaction on this manager's Realm, and
                    // any exception is only printed.
                    try {
                        realm.beginTransaction();
                        realm.a0(shopSettings);
                        realm.commitTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        realm.beginTransaction();
                        realm.a0(storeInfo);
                        realm.commitTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        realm.beginTransaction();
                        realm.a0(shopConfigEntity);
                        realm.commitTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // appConfigCache is set to null once the new settings are written, and
                    // integrationCache likewise after the integrations below.
                    BelritoApplication.instance.appConfigCache = null;

                    RealmList<AppConfig> integrations = ModelMapper.mapIntegrations(initialData.c());

                    // Integrations are written together in one transaction on a fresh default
                    // instance; on failure only a log line is written.
                    if(integrations != null){
                        try {
                            Realm writeRealm = Realm.getDefaultInstance();
                            writeRealm.beginTransaction();
                            for(AppConfig integration : integrations){
                                writeRealm.a0(integration);
                            }
                            writeRealm.commitTransaction();
                        }catch (Exception e){
                            Log.i("sad", "sad");
                        }
                    }

                    BelritoApplication.instance.integrationCache = null;
                    com.belrito.base.util.AnalyticsManager.getInstance().facebookEnabled = AppConfig.isFacebookEnabled();
                    Log.i("initialTime", "appconfigDbWriteFinished " + (System.currentTimeMillis() - startTime));

                    BelritoApplication app = BelritoApplication.instance;
                    // All underscores are removed, so "ab_cd_1" becomes "abcd1".
                    String storeCode = storeInfo.getStoreCode();
                    if (storeCode.contains("_")) {
                        app.storeCode = storeCode.replace("_", "");
                    } else {
                        app.storeCode = storeCode;
                    }

                    // AppConfigLoadedEvent is posted only after the settings, store info, shop
                    // config and integrations have been written.
                    EventBus.getDefault().post(new AppConfigLoadedEvent());

                    // The splash image is loaded through the image builder into
                    // BitmapSaveCallback, and any exception is ignored.
                    if (AppSessionHolder.getAppSettings(Realm.getDefaultInstance()).getSplashImageUrl() != null) {
                        Context context = appContext;
                        String url = AppSessionHolder.getAppSettings(Realm.getDefaultInstance()).getSplashImageUrl();
                        try {
                            ImageRequest request = ImageRequestBuilder.with(context).as(String.class);
                            request.model = url;
                            request.modelSet = true;
                            request.prepare().into(new BitmapSaveCallback(context, null));
                        } catch (Exception exp) {
                        }
                    }

                    // The stored token is checked only when a current user with an expiry exists;
                    // otherwise nothing changes and the user stays logged out. A token that is
                    // still valid is confirmed through CheckoutHelper.fetchCustomer: a non-null
                    // first result sends the customer query and marks the user logged in, and
                    // anything else logs out, as an expired token does.
                    String mToken = prefs.getString("shopifyToken", "");
                    if (!mToken.equals("") && AppSessionHolder.getCurrentUser(Realm.getDefaultInstance()) != null
                            && AppSessionHolder.getCurrentUser(Realm.getDefaultInstance()).getTokenExpiry() != null) {
                        // The stored customer token is only reused while it stays valid for another 30 minutes.
                        if (AppSessionHolder.getCurrentUser(Realm.getDefaultInstance()).getTokenExpiry().getTime() >= System.currentTimeMillis() + 1800000L) {
                            CheckoutHelper.fetchCustomer(mToken, new ResultCallback() {
                                @Override
                                public void onResult(boolean found, @Nullable @org.jetbrains.annotations.Nullable Object... os) {
                                    if (found && os != null && os.length > 0 && os[0] != null) {
                                        if ((b_2.x2_2) os[0] != null) {
                                            b_2.x7_2 query = b_2.b(CustomerQueryDefinition.INSTANCE);
                                            r9.k_2 call = BelritoApplication.instance.getGraphClient().c(query);
                                            NetworkInitLambda customerCallback = new NetworkInitLambda(query);
                                            ((s9.f_2) call).d(customerCallback);
                                            BelritoApplication.instance.setLoggedIn(Boolean.TRUE);
                                        } else {
                                            AppUtil.logout();
                                        }
                                    } else {
                                        AppUtil.logout();
                                    }
                                }
                            });
                        } else {
                            AppUtil.logout();
                        }
                    }

                    // The analytics SDK path runs only when it is enabled, not yet initialized and
                    // an app id is set, and it goes on through initAnalytics; every other case
                    // goes straight to setupMenus with the same arguments.
                    if (AppConfig.isFacebookEnabled() && !SdkCore.isInitialized()) {
                        if (!TextUtils.isEmpty(AppConfig.getFacebookAppId())) {
                            SdkCore.setApplicationId(AppConfig.getFacebookAppId());
                            SdkCore.initialize(BelritoApplication.getAppContext());
                            EventActivator.activateApp(BelritoApplication.getAppContext());
                            initAnalytics(initialData, themeSettings, shopSettings);
                        } else {
                            setupMenus(initialData, themeSettings, shopSettings);
                        }
                    } else {
                        setupMenus(initialData, themeSettings, shopSettings);
                    }
                }
            }
        }
    }

    /**
     * Registers "reviewSort" and requests the review sort settings. With no token it posts
     * PrefsJsonLoadTask with code 0 and a trailing 2 instead; otherwise the result goes through
     * ProductReviewSortCallback into a MainThreadDelegate built with this manager. Exceptions
     * while sending are swallowed.
     */
    public final void loadReviewSorts() {
        if (!loadedSections.contains("reviewSort"))
            loadedSections.add("reviewSort");
        if (TextUtils.isEmpty(BelritoApplication.instance.accessToken)) {
            ApiException ex = new ApiException();
            new Handler(Looper.getMainLooper()).post(new PrefsJsonLoadTask(this, ex, 0, 2));
            return;
        }
        MainThreadDelegate queryCb = new MainThreadDelegate(this);
        try {
            ApiClient apiClient = BelritoApplication.instance.apiClient;
            IntegrationEndpointsApi api = new IntegrationEndpointsApi(apiClient);
            apiClient.l(BelritoApplication.instance.accessToken);
            String requestId = UUID.randomUUID().toString();
            api.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
            api.f(new ProductReviewSortCallback(requestId, queryCb));
        } catch (Exception e) {
        }
    }

    /**
     * Registers "showcase" and requests the showcase list for the current language. A failure
     * retries once through shouldRetry, which also resets showcaseStartTime, and then posts
     * PrefsJsonLoadTask with the status code and a trailing 1. Success posts TaskRunnable with the
     * list to the main thread, and a missing token goes straight to PrefsJsonLoadTask with code 0.
     */
    public final void loadShowcases() {
        try {
            showcaseStartTime = System.currentTimeMillis();
            if (!loadedSections.contains("showcase"))
                loadedSections.add("showcase");
            if(TextUtils.isEmpty(BelritoApplication.instance.accessToken)){
                ApiException ex = new ApiException();
                new Handler(Looper.getMainLooper()).post(new PrefsJsonLoadTask(this, ex, 0, 1));
                return;
            }
            ApiClient apiClient = BelritoApplication.instance.apiClient;
            ShowcaseEndpointsApi api = new ShowcaseEndpointsApi(apiClient);
            apiClient.l(BelritoApplication.instance.accessToken);
            String requestId = UUID.randomUUID().toString();
            api.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
            api.a(AppUtil.getLanguage(), new ListLoader.LoadCallback(this) {
                @Override
                public void onFailure(ApiException ex, int statusCode, Map responseHeaders) {
                    // The error report carries a fixed text of null parameters in place of a
                    // request body.
                    ErrorReporter.report("lang:null, menuId:null, updateDate:null", ex, "AppBackend", "/api/showcasesV3", requestId);

                    if(shouldRetry("showcase"))
                        loadShowcases();
                    else {
                        new Handler(Looper.getMainLooper()).post(new PrefsJsonLoadTask(StartupManager.this, ex, statusCode, 1));
                    }
                }

                @Override
                public void onSuccess(Object result, int statusCode, Map responseHeaders) {
                    List list = (List) result;
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, list));
                }

                @Override
                public void b(long bytes, long contentLength, boolean done) {

                }

                @Override
                public void d(long bytes, long contentLength, boolean done) {

                }
            });
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the payment options on the application, keeps the menu entries whose type is in the
     * known set, and then either resolves languages or, for a single-language app, turns
     * multi-language off and goes straight to translateMenuItems. A null menu list leaves nothing
     * to do.
     */
    public final void setupMenus(@NotNull InitialDataConfigDto initialData, ThemeConfigDTO themeSettings, ShopSettings settings) {
        RealmList options = settings.getPaymentOptions();
        BelritoApplication.instance.paymentOptions = options;
        Log.i("initialTime", "appConfigFinished " + (System.currentTimeMillis() - startTime));

        if (initialData.d() != null && (initialData.d() != null || initialData.d().size() != 0)) {
            ArrayList<MenuCategory> list = new ArrayList<>();
            for (MenuDtoV2 dto : initialData.d()) {
                boolean contains = false;
                MenuDtoV2.TypeEnum menuTypeEnum = dto.y();
                // Entries with a null or unlisted type are dropped without any notice.
                if (menuTypeEnum != null) {
                    switch (menuTypeEnum.getValue()) {
                        case "SEARCH":
                        case "NOTIFICATION":
                        case "ALL_PRODUCT":
                        case "URL":
                        case "BLOG":
                        case "PAGE":
                        case "ABOUT":
                        case "GROUP":
                        case "RECENTLY_VIEWED":
                        case "PRODUCT":
                        case "SHOWCASE":
                        case "MORE_TAB":
                        case "CATEGORY":
                        case "FAVORITES":
                        case "LOYALTY":
                        case "MY_ORDER":
                        case "SHOPNEY_MESSAGE":
                        case "ALL_COLLECTION":
                        case "BASKET":
                        case "MY_ACCOUNT":
                            contains = true;
                            break;
                    }
                }
                if (contains) {
                    // With a left menu the "more" tab is not shown.
                    if(themeSettings.u() != null && "LEFT_MENU".equals(themeSettings.u().getValue())) {
                        if(!"MORE_TAB".equals(dto.y().getValue())){
                            list.add(ModelMapper.mapMenu(dto));
                        }
                    } else {
                        list.add(ModelMapper.mapMenu(dto));
                    }
                }
            }
            // Multi-language apps hand the list to ResultRouter with the language codes found.
            // With shop locales, the published locales form the list and the primary one sets the
            // default language, and the router is called at once with true. Otherwise an empty
            // settings URL reports false, and a non-empty one is fetched with a Volley GET whose
            // response and error handlers are both given languageCallback.
            if(AppConfig.isMultiLanguageEnabled()){
                ResultRouter router = new ResultRouter(this, list, initialData);
                if(AppConfig.usesShopLocales()){
                    RealmList shopLocales = AppSessionHolder.getShopConfig(Realm.getDefaultInstance()).getLocales();
                    ArrayList selectedLanguageList = new ArrayList<>();
                    String defaultLanguage = "";
                    for (ShopLocaleEntity store : (RealmList<ShopLocaleEntity>) shopLocales) {
                        if(store.isPublished()){
                            // If several published locales are marked primary, the last one in the
                            // list wins; if none is, the default language stays empty.
                            if(store.isPrimary()){
                                defaultLanguage = store.getIsoCode();
                            }
                            selectedLanguageList.add(store.getIsoCode());
                        }
                    }

                    AppSessionHolder.setDefaultLanguage(defaultLanguage);
                    router.onResult(true, new Object[]{selectedLanguageList});
                    return;
                }
                if (TextUtils.isEmpty(TranslationApi.buildSettingsUrl())) {
                    router.onResult(false, new Object[0]);
                    return;
                }
                String url = TranslationApi.buildSettingsUrl();
                LanguageCallback languageCallback = new LanguageCallback(router);
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                        new VolleyResponseHandler(languageCallback, 1),
                        new TranslationErrorListener(url, languageCallback, 6));
                TranslationApi.getRequestQueue().add(request);
                return;
            }
            AppSessionHolder.setMultiLanguageEnabled(Boolean.FALSE);
            translateMenuItems(list, initialData);
        }
    }
}
