/*
 * Builds the theme-1 home. onCreate looks up the views, wires the menu, logo and language/currency
 * buttons, registers with EventBus, shows unread messages and opens a deep link on a fresh start.
 * Each onResume rebuilds the side menu and the showcase list through refreshTheme. EventBus events
 * rebuild the showcases or finish a menu entry that waited for login. Back closes, in order, the
 * drawer, a full-screen video and a non-home screen before reaching the base class.
 */
package com.belrito.theme1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.BaseTabbarActivity;
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.adapter.CommonGroupMenuAdapter;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.base.util.AppUtil;
import com.belrito.theme1.view.Theme1ShowcaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.actions.TaskRunnable;
import app.events.CustomerEvent;
import app.misc.ActionClickListener;
import app.misc.AppSessionHolder;
import app.model.AppConfig;
import app.model.InfoMessage;
import app.model.LoginMenuItem;
import app.model.MenuCategory;
import app.model.Showcase;
import events.LateLoadedEvent;
import io.realm.RealmQuery;
import io.realm.n0_2;
import model.AppMessage;
import model.ShopSettings;

/**
 * Theme 1's home, opened at the end of startup with the deep-link extras: the shop's showcases
 * under a toolbar whose menu button opens the side menu. Menu entries open their screens in the
 * container or on their own; unread app messages show as info dialogs.
 */
public class Theme1MainActivity extends BaseTabbarActivity {

    public DrawerLayout drawerLayout;
    public RecyclerView menuList;
    public LinearLayout showcaseList;
    public View languageCurrencyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_theme1);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        drawerLayout = findViewById(R.id.drawerLayout);
        // titleText, toolbarIcon and homeView are fields of BaseTabbarActivity filled here; the
        // click listeners below, onCustomerEvent and onBackPressed read them.
        titleText = findViewById(R.id.titleText);
        toolbarIcon = findViewById(R.id.toolbarIcon);
        homeView = findViewById(R.id.homeView);
        showcaseList = findViewById(R.id.showcaseList);
        menuList = findViewById(R.id.menuList);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        languageCurrencyButton = findViewById(R.id.languageCurrencyButton);
        findViewById(R.id.menuButton).setOnClickListener(new ActionClickListener(this));
        toolbarIcon.setOnClickListener(view -> showHome());
        languageCurrencyButton.setOnClickListener(view -> startActivityForResult(
                new Intent(this, CommonChooseLanguageAndCurrencyActivity.class), REQUEST_LANGUAGE));
        titleText.setText(AppUtil.getApplicationName(this));
        // Registered here and unregistered in onDestroy, so the bus drops its reference when the
        // activity ends; the handlers below run on the main thread.
        EventBus.getDefault().register(this);
        ShopSettings settings = AppSessionHolder.getAppSettings(n0_2.b0());
        if (settings != null) {
            showMessages(settings);
            // The button shows when any of currency conversion, multiple languages or multiple
            // stores is on.
            languageCurrencyButton.setVisibility(settings.currencyConverterEnabled || AppConfig.isMultiLanguageEnabled()
                    || BelritoApplication.instance.multiStore ? View.VISIBLE : View.GONE);
            // Prices follow the customer's currency when it isn't the shop's.
            if (settings.currencyConverterEnabled
                    && !AppConfig.getSelectedCurrency().equalsIgnoreCase(BelritoApplication.instance.currencyCode)) {
                // equalsIgnoreCase treats "eur" and "EUR" as the same, so no rate is loaded for
                // the shop's own currency in either spelling.
                loadCurrencyRate();
            }
        }
        // Only on a fresh start: after recreation the saved state is non-null, and the deep link
        // already handled is not opened again.
        if (savedInstanceState == null) {
            openDeepLink(getIntent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the activity, so the login row and the
        // showcases are rebuilt each time the home comes back.
        refreshTheme();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void navigate(MenuCategory menu, android.content.Context context, boolean withMenuId, Short position) {
        // The drawer closes before the base class navigates, so the new screen is not left behind
        // an open menu.
        drawerLayout.closeDrawer(Gravity.START);
        super.navigate(menu, context, withMenuId, position);
    }

    /** The side menu (a login row for guests, then the top menu entries) and the showcases, again. */
    @Override
    public void refreshTheme() {
        super.refreshTheme();
        List<MenuCategory> menus = AppSessionHolder.getMenuCategories(n0_2.b0());
        // An IdentityHashMap matches the very child objects, not equal ones. Top-level entries A
        // (with children B and C), B, C and D give the menu A, D, after a login row for a guest.
        Map<MenuCategory, Boolean> children = new IdentityHashMap<>();
        for (MenuCategory menu : menus) {
            if (menu.getChildren() != null) {
                for (MenuCategory child : menu.getChildren()) {
                    children.put(child, Boolean.TRUE);
                }
            }
        }
        ArrayList<Object> items = new ArrayList<>();
        if (!BelritoApplication.instance.isLoggedIn()) {
            items.add(new LoginMenuItem());
        }
        for (MenuCategory menu : menus) {
            if (!children.containsKey(menu)) {
                items.add(menu);
            }
        }
        menuList.setAdapter(new CommonGroupMenuAdapter(this, items));
        showShowcases();
    }

    /** The stored showcases in their display order. */
    public void showShowcases() {
        // Cleared first because both resume and the late-loaded event call this; without it, the
        // showcases would appear twice.
        showcaseList.removeAllViews();
        List<Showcase> showcases = new ArrayList<>(new RealmQuery<>(n0_2.b0(), Showcase.class).c());
        // A null displayOrder counts as 0, and List.sort is stable. Orders "2", null, "1"
        // therefore show as null, "1", "2", and ties keep their query order.
        showcases.sort(Comparator.comparingInt(showcase -> showcase.displayOrder != null
                ? Integer.parseInt(showcase.displayOrder) : 0));
        for (Showcase showcase : showcases) {
            showcaseList.addView(new Theme1ShowcaseView(this, showcaseList, showcase).view);
        }
    }

    /** Each unread app message shows once, as an info dialog; the basket's own messages stay for the basket. */
    public void showMessages(ShopSettings settings) {
        // Null messages return before any transaction begins.
        if (settings.messages == null) {
            return;
        }
        n0_2 realm = n0_2.b0();
        realm.beginTransaction();
        for (AppMessage message : settings.messages) {
            // BASKET messages are skipped and left unread. Every other unread one is posted to the
            // handler, so its dialog shows after the current work, and it is marked read inside
            // the transaction so it shows only once.
            if (!message.isRead() && !"BASKET".equals(message.messageType)) {
                InfoMessage info = new InfoMessage();
                info.infoText = message.text;
                getHandler().post(new TaskRunnable(this, info));
                message.read = true;
                realm.a0(message);
            }
        }
        realm.p();
    }

    /** The showcases beyond the first batch arrived after the home opened. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLateLoaded(LateLoadedEvent event) {
        showShowcases();
    }

    /** A login asked for by a menu entry has finished: the entry opens now, under its title. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomerEvent(CustomerEvent event) {
        // pendingMenu is cleared before navigating, so a later customer event does not open the
        // entry again; with no pending entry, the event changes nothing.
        MenuCategory menu = pendingMenu;
        pendingMenu = null;
        if (menu != null) {
            titleText.setText(menu.getTitle());
            navigate(menu, null, true, selectedPosition);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        // Each press undoes one layer, checked in this order; only on the home with nothing open
        // does the press reach the base class's back handling.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (shown instanceof CommonUrlFragment && ((CommonUrlFragment) shown).chromeClient.inFullscreen) {
            // As on the lookbook, back leaves the page's full-screen video first.
            ((CommonUrlFragment) shown).chromeClient.onHideCustomView();
        } else if (homeView.getVisibility() != View.VISIBLE) {
            showHome();
        } else {
            super.onBackPressed();
        }
    }
}
