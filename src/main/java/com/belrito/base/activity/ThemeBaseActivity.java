package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.DispatchRunnable;
import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.fragment.AllCollectionType1Fragment;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;
import com.belrito.base.util.AppUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.callbacks.DeferredTask;
import app.callbacks.ThemeDialogCallback;
import app.events.TitleEvent;
import app.misc.AppSessionHolder;
import app.misc.ProductRouter;
import app.model.LoginMenuItem;
import app.model.MenuCategory;
import app.model.Product;
import app.shopify.CheckoutHelper;
import app.shopify.StartupManager;
import io.realm.n0_2;

/**
 * The theme's main screen: a menu entry opens the screen of its type (screens of their own start
 * from here, the others show in the container), deep links of the start are followed, and loads the
 * screen waits for run behind a loading dialog (ThemeDialogCallback).
 */
public class ThemeBaseActivity extends BelritoBaseActivity {

    /** Request code of the language, currency and store choice. */
    public static final int REQUEST_LANGUAGE = 800;

    public TextView titleText;
    /** The home content, hidden while a screen shows in the container. */
    public View homeView;
    /** The menu position of the screen shown, as navigate was given it. */
    public Short selectedPosition;
    /** The product of a deep link, opened once it is loaded. */
    public String pendingProductId;
    /** The menu entry that waits for the customer's login. */
    public MenuCategory pendingMenu;
    /** The title a menu entry's tap replaced, until the entry's screen opens. */
    public String titleBeforeMenu;

    /**
     * Opens the screen of a menu entry. withMenuId hands the entry's id to a fragment shown for it;
     * context is the one to start from (this screen when null).
     */
    public void navigate(MenuCategory menu, Context context, boolean withMenuId, Short position) {
        Context from = context != null ? context : this;
        String menuId = withMenuId ? menu.getId() : null;
        String relation = menu.getRelations() != null && !menu.getRelations().isEmpty()
                ? menu.getRelations().get(0).key : null;
        Bundle args = new Bundle();
        args.putString("title", menu.getTitle());
        if (menu instanceof LoginMenuItem) {
            Class<?> screen = "signup".equals(((LoginMenuItem) menu).action) ? CommonSignUpActivity.class
                    : CommonLoginActivity.class;
            getHandler().post(new DispatchRunnable(this, new Intent(from, screen)));
            return;
        }
        switch (menu.getMenuType() != null ? menu.getMenuType() : "") {
            case "CATEGORY":
            case "ALL_PRODUCT": {
                Intent intent = new Intent(from, CommonCategoryActivity.class);
                intent.putExtra("categoryId", "ALL_PRODUCT".equals(menu.getMenuType()) ? "all" : relation);
                intent.putExtra("categoryName", menu.getTitle());
                getHandler().post(new DispatchRunnable(this, intent));
                break;
            }
            case "PRODUCT":
                openProductLink(relation);
                break;
            case "SEARCH":
                getHandler().post(new DispatchRunnable(this, new Intent(from, CommonSearchFilterActivity.class)));
                break;
            case "BASKET":
                getHandler().post(new DispatchRunnable(this, new Intent(from, AppUtil.getActivityClass("basket", false))));
                break;
            case "SHOPNEY_MESSAGE":
                // A guest with an email stored (a notify-me request, the checkout) has the chats of that email.
                getHandler().post(new DispatchRunnable(this, new Intent(from, BelritoApplication.instance.isLoggedIn()
                        || !android.text.TextUtils.isEmpty(BelritoApplication.instance.preferences.getString("email", ""))
                        ? MessageScreenActivity.class : CommonLoginActivity.class)));
                break;
            case "MY_ORDER":
                // A guest logs in first; the orders show once the login's CustomerEvent arrives.
                pendingMenu = BelritoApplication.instance.isLoggedIn() ? null : menu;
                getHandler().post(new DeferredTask(this, withMenuId, menu, from, position));
                break;
            case "MY_ACCOUNT":
                if (BelritoApplication.instance.isLoggedIn()) {
                    showFragment(R.id.container, this, AppUtil.getFragment("editProfile", false, this, args), menuId, position);
                } else {
                    getHandler().post(new DispatchRunnable(this, new Intent(from, CommonLoginActivity.class)));
                }
                break;
            case "NOTIFICATION":
                // The notifications are read: the badge goes and the theme refreshes before they show.
                getHandler().post(new DispatchRunnable(this, () -> showFragment(R.id.container, this,
                        AppUtil.getFragment("notification", false, this, args), menuId, position)));
                break;
            case "PAGE":
            case "ABOUT":
                args.putString("pageId", menu.getShopifyPageUniqueId());
                showFragment(R.id.container, this, AppUtil.getFragment("page", false, this, args), menuId, position);
                break;
            case "URL":
                args.putString("url", relation);
                showFragment(R.id.container, this, AppUtil.getFragment("url", false, this, args), menuId, position);
                break;
            case "BLOG":
                args.putString("blogId", relation);
                showFragment(R.id.container, this, AppUtil.getFragment("blog", false, this, args), menuId, position);
                break;
            case "ALL_COLLECTION":
                showFragment(R.id.container, this, newFragment(AllCollectionType1Fragment.class, args), menuId, position);
                break;
            case "MORE_TAB":
                showFragment(R.id.container, this, AppUtil.getFragment("more", false, this, args), menuId, position);
                break;
            case "LOYALTY":
                args.putString("pageHandle", relation);
                showFragment(R.id.container, this, newFragment(LoyaltyLionFragment.class, args), menuId, position);
                break;
            default:
                // Showcases and the entries without a screen of their own show the home.
                showHome();
        }
    }

    /** A new fragment of a screen that has no name for AppUtil.getFragment, with the arguments. */
    private BaseFragment newFragment(Class<?> type, Bundle args) {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), type.getName());
        fragment.setArguments(args);
        return (BaseFragment) fragment;
    }

    /** Shows the fragment in the container, with the menu id in its arguments, over the home content. */
    public void showFragment(int containerId, ThemeBaseActivity activity, BaseFragment fragment, String menuId,
                             Short position) {
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putString("menuId", menuId);
        fragment.setArguments(args);
        selectedPosition = position;
        titleBeforeMenu = null;
        if (homeView != null) {
            homeView.setVisibility(View.GONE);
        }
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    /** Back to the home content: the fragment shown goes and the title is the app's name again. */
    public void showHome() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        if (shown != null) {
            getSupportFragmentManager().beginTransaction().remove(shown).commitAllowingStateLoss();
        }
        if (homeView != null) {
            homeView.setVisibility(View.VISIBLE);
        }
        selectedPosition = null;
        if (titleText != null) {
            titleText.setText(AppUtil.getApplicationName(this));
        }
    }

    /** A menu entry was tapped: the title shown before it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleEvent(TitleEvent event) {
        titleBeforeMenu = event.title;
    }

    /**
     * A screen of its own opens over the home, which keeps its own title behind it, not the entry's:
     * the app's name over the home content, the title before the entry over a screen in the container.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (homeView != null && homeView.getVisibility() == View.VISIBLE && titleText != null) {
            titleText.setText(AppUtil.getApplicationName(this));
        } else if (titleBeforeMenu != null && titleText != null) {
            titleText.setText(titleBeforeMenu);
        }
        titleBeforeMenu = null;
    }

    /** Applies the theme's colours again; screens with menus and lists rebuild them. */
    public void refreshTheme() {
        if (titleText != null) {
            ((View) titleText.getParent()).setBackgroundColor(AppUtil.getThemeColor());
            titleText.setTextColor(AppUtil.getThemeTextColor());
        }
    }

    /** Follows the deep link extras the home screen was started with. */
    public void openDeepLink(Intent intent) {
        String productId = intent.getStringExtra("shopifyProductId") != null
                ? intent.getStringExtra("shopifyProductId") : intent.getStringExtra("productId");
        if (productId != null) {
            openProductLink(productId);
        } else if (intent.getStringExtra("productHandle") != null) {
            ProductRouter.openProduct(this, intent.getStringExtra("productHandle"), "", new ArrayList<>(), null, false);
        } else if (intent.getStringExtra("collectionHandle") != null) {
            ProductRouter.openCategory(this, intent.getStringExtra("collectionHandle"), "", new ArrayList<>(), null, false);
        } else if (intent.getStringExtra("categoryId") != null) {
            ProductRouter.Launcher.startCategory(this, intent.getStringExtra("categoryId"));
        } else if (intent.getStringExtra("page") != null) {
            Bundle args = new Bundle();
            args.putString("pageHandle", intent.getStringExtra("page"));
            showFragment(R.id.container, this, AppUtil.getFragment("page", false, this, args), null, null);
        } else if (intent.getStringExtra("blogHandle") != null) {
            String article = intent.getStringExtra("blogArticleHandle");
            AppUtil.openUrl(Uri.parse("/blogs/" + intent.getStringExtra("blogHandle") + (article != null ? "/" + article : "")),
                    this, false);
        } else if (intent.getBooleanExtra("loginRedirect", false)) {
            startActivity(new Intent(this, CommonLoginActivity.class));
        } else if (intent.getBooleanExtra("registerRedirect", false)) {
            startActivity(new Intent(this, CommonSignUpActivity.class));
        } else if (intent.getBooleanExtra("cartRedirect", false) || intent.getBooleanExtra("abandonCart", false)) {
            String checkoutId = BelritoApplication.instance.preferences.getString("checkoutId", null);
            if (checkoutId == null) {
                onCheckoutChecked(false, null);
                return;
            }
            // The stored checkout may have become an order meanwhile.
            AlertDialog dialog = AppUtil.createLoadingDialog(this);
            dialog.show();
            CheckoutHelper.fetchCheckout(checkoutId, new ThemeDialogCallback(this, dialog, 2));
        }
    }

    /** Opens a product by id: at once when it is stored, else once it is loaded. */
    public void openProductLink(String productId) {
        Product product = AppSessionHolder.findProduct(n0_2.b0(), productId);
        if (product != null) {
            ProductRouter.Launcher.startProduct(this, product);
            return;
        }
        pendingProductId = productId;
        AlertDialog dialog = AppUtil.createLoadingDialog(this);
        dialog.show();
        StartupManager.loadProductById(new u9.e_2(productId), new ThemeDialogCallback(this, dialog, 0));
    }

    /** The product of a deep link was loaded (or not). */
    public void onProductLoaded(boolean success) {
        Product product = AppSessionHolder.findProduct(n0_2.b0(), pendingProductId);
        if (success && product != null) {
            ProductRouter.Launcher.startProduct(this, product);
        }
        pendingProductId = null;
    }

    /**
     * Converts prices to the customer's currency: the rate from the shop's currency is loaded and
     * stored, then the theme refreshes.
     */
    public void loadCurrencyRate() {
        AlertDialog dialog = AppUtil.createLoadingDialog(this);
        dialog.show();
        StartupManager.loadCurrencyRates(new ThemeDialogCallback(this, dialog, 0));
    }

    public void onCurrencyRateLoaded(boolean success) {
        refreshTheme();
    }

    /** A cart link: a checkout that has become an order is finished with, then the basket opens. */
    public void onCheckoutChecked(boolean success, Object[] results) {
        if (success) {
            AppUtil.saveCheckoutId(null);
            BelritoApplication.instance.clearCart();
        }
        startActivity(new Intent(this, AppUtil.getActivityClass("basket", false)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the currency changed (other choices start the app again): prices follow the new rate.
        if (requestCode == REQUEST_LANGUAGE && resultCode == RESULT_OK) {
            loadCurrencyRate();
        }
        // A file chosen for a page's file input: the page's chrome client has this screen as its host.
        androidx.fragment.app.Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        if (requestCode == 100 && shown != null) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }
}
