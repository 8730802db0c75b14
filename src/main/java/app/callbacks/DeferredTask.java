/*
 * Carries the inputs of one of four unrelated jobs in six untyped fields, and run casts them back
 * by kind. Each constructor fixes the kind and fills the fields in its own order, so the casts in
 * run must match that constructor's order. Kind 0 opens the order screen or login. Kind 1 sends a
 * shipping address mutation or reports a failure. Kind 2 picks the session language from a fetched
 * list and then translates menu items. Kind 3 dismisses a dialog and may open a blog article.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BlogArticleDetailActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.util.AppUtil;

import app.misc.AppSessionHolder;
import app.model.AppConfig;
import app.model.MenuCategory;
import app.query.ShippingAddressMutation;
import com.belrito.R;
import app.shopify.ShopifyRequests;
import app.shopify.StartupManager;
import app.ui.listeners.ShippingErrorRunnable;
import app.ui.listeners.ShippingCallback;

import io.swagger.client.model.InitialDataConfigDto;

import java.util.ArrayList;
import java.util.List;

public final class DeferredTask implements Runnable {
    /**
     * Set only by the constructors to a value from 0 to 3, and run sends any value other than 0, 1
     * or 2 to the dialog branch.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;
    /**
     * Holds a Context for kinds 0 and 3, the checkout id String for kind 1, and the list later
     * passed to translateMenuItems for kind 2.
     */
    public final Object context;
    public final Object args;
    public final Object extra;

    /**
     * Kind 3: when z is true, objArr[0] must be the article id String.
     */
    public DeferredTask(AlertDialog alertDialog, boolean z, Context context, Object[] objArr, Boolean bl) {
        this.kind = 3;
        this.target = alertDialog;
        this.flag = z;
        this.context = context;
        this.args = objArr;
        this.extra = bl;
    }

    /**
     * Kind 0: the Short is later passed to showFragment as the position.
     */
    public DeferredTask(ThemeBaseActivity themeBaseActivity, boolean z, MenuCategory menuCategory, Context context, Short s) {
        this.kind = 0;
        this.target = themeBaseActivity;
        this.flag = z;
        this.args = menuCategory;
        this.context = context;
        this.extra = s;
    }

    /**
     * Kind 1: z42 goes to args, the checkout id to context and the result array to extra.
     */
    public DeferredTask(CommonShippingFragment commonShippingFragment, boolean z, com.shopify.buy3.b_2.z4_2 z42, String string, Object[] objArray) {
        this.kind = 1;
        this.target = commonShippingFragment;
        this.flag = z;
        this.args = z42;
        this.context = string;
        this.extra = objArray;
    }

    /**
     * Kind 2: when z is true, objectArray[0] must be an ArrayList of language codes.
     */
    public DeferredTask(StartupManager startupManager, boolean z, Object[] objectArray, List list, InitialDataConfigDto initialDataConfigDto) {
        this.kind = 2;
        this.target = startupManager;
        this.flag = z;
        this.args = objectArray;
        this.context = list;
        this.extra = initialDataConfigDto;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ThemeBaseActivity activity = (ThemeBaseActivity)this.target;
                boolean withMenuId = this.flag;
                MenuCategory menuCategory = (MenuCategory)this.args;
                Context context = (Context)this.context;
                Short position = (Short)this.extra;
                // The fragment gets the menu id only when the flag is set, but the login path
                // below reads the id whatever the flag is.
                String menuId = withMenuId ? menuCategory.getId() : null;
                // A user who is not logged in is sent to login with from=order and the menu id
                // instead of to the order fragment.
                if (!BelritoApplication.instance.loggedIn) {
                    Intent intent = new Intent(context, CommonLoginActivity.class);
                    intent.putExtra("from", "order");
                    intent.putExtra("menuId", menuCategory.getId());
                    activity.startActivity(intent);
                } else {
                    BaseFragment fragment = AppUtil.getFragment("order", false, activity, null);
                    activity.showFragment(R.id.container, activity, fragment, menuId, position);
                }
                break;
            }
            case 1: {
                CommonShippingFragment fragment = (CommonShippingFragment)this.target;
                boolean success = this.flag;
                com.shopify.buy3.b_2.z4_2 address = (com.shopify.buy3.b_2.z4_2)this.args;
                String checkoutId = (String)this.context;
                Object[] results = (Object[])this.extra;
                // On success the address mutation is sent with a ShippingCallback for the
                // fragment. On failure a ShippingErrorRunnable built with the results and 6 is
                // posted, and nothing happens when getActivity returns null.
                if (success) {
                    ShopifyRequests.executeMutation(com.shopify.buy3.b_2.a(new ShippingAddressMutation(checkoutId, address)), new ShippingCallback(fragment));
                } else if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new ShippingErrorRunnable(fragment, results, 6));
                }
                break;
            }
            case 2: {
                StartupManager startupManager = (StartupManager)this.target;
                boolean success = this.flag;
                Object[] results = (Object[])this.args;
                List list = (List)this.context;
                InitialDataConfigDto config = (InitialDataConfigDto)this.extra;
                if (success) {
                    // The fetched list is stored application-wide before matching, so it is kept
                    // even when no entry matches.
                    ArrayList languages = (ArrayList)results[0];
                    BelritoApplication.instance.availableLanguages = languages;
                    boolean regional = AppConfig.hasRegionalLanguages();
                    String selected = "";
                    if (regional) {
                        // codes come as "language-region", only the language part is matched
                        for (String language : (ArrayList<String>)languages) {
                            // For device language en, the entry en-US matches by its prefix and
                            // sets en, and a plain en entry matches through the check below. Later
                            // matches overwrite earlier ones, so the last matching entry in the
                            // list wins.
                            if (language.contains("-")
                                    && language.split("-")[0].equals(AppUtil.getLocale().getLanguage())) {
                                AppSessionHolder.setLanguage(language.split("-")[0]);
                                selected = language.split("-")[0];
                                continue;
                            }
                            if (language.equals(AppUtil.getLocale().getLanguage())) {
                                AppSessionHolder.setLanguage(language);
                                selected = language;
                            }
                        }
                    } else {
                        for (String language : (ArrayList<String>)languages) {
                            // On a zh device whose country is TW in any case, the entry tw is
                            // selected. Otherwise only an exact match with the device language
                            // counts, so a zh entry can also match there, and the last match in
                            // the list wins.
                            if (AppUtil.getLocale().getLanguage().equals("zh")
                                    && AppUtil.getLocale().getCountry().toLowerCase().equals("tw")
                                    && language.equals("tw")) {
                                AppSessionHolder.setLanguage("tw");
                            } else {
                                if (!language.equals(AppUtil.getLocale().getLanguage())) {
                                    continue;
                                }
                                AppSessionHolder.setLanguage(language);
                            }
                            selected = language;
                        }
                    }
                    // The changed flag is true only when something was selected and the stored
                    // language is non-null and different; for example, a stored fr with a selected
                    // en gives TRUE, and a stored null gives FALSE.
                    if (!TextUtils.isEmpty(selected) && AppSessionHolder.getAppSettings(io.realm.n0_2.b0()).getLanguage() != null
                            && !AppSessionHolder.getAppSettings(io.realm.n0_2.b0()).getLanguage().equals(selected)) {
                        AppSessionHolder.setLanguageChanged(Boolean.TRUE);
                    } else {
                        AppSessionHolder.setLanguageChanged(Boolean.FALSE);
                    }
                } else {
                    AppSessionHolder.setLanguageChanged(Boolean.FALSE);
                }
                // Runs whether or not the language fetch succeeded.
                startupManager.translateMenuItems(list, config);
                break;
            }
            default: {
                AlertDialog alertDialog = (AlertDialog)this.target;
                boolean bl = this.flag;
                Context context = (Context)this.context;
                Object[] objectArray = (Object[])this.args;
                Boolean bl2 = (Boolean)this.extra;
                // The dialog is dismissed first in every case, and when the flag is false nothing
                // else happens.
                alertDialog.dismiss();
                if (bl) {
                    Intent intent = new Intent(context, BlogArticleDetailActivity.class);
                    intent.putExtra("articleId", (String) objectArray[0]);
                    context.startActivity(intent);
                    // extra must be non-null whenever the flag is set, since it is unboxed here;
                    // only a BelritoBaseActivity caller is finished.
                    if (context instanceof BelritoBaseActivity && bl2.booleanValue()) {
                        ((BelritoBaseActivity)context).finish();
                        break;
                    }
                    break;
                }
                break;
            }
        }
    }
}
