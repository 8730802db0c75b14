/*
 * Runs one of four click actions, chosen by which constructor built the listener. Each constructor
 * stores a fixed kind (0 to 3) together with its target, and onClick switches on kind and casts
 * target back to the type that constructor took. Because kind and target are always set together,
 * the casts match. Adding an action means adding a new constructor, kind and case.
 */
package app.misc;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.google.android.exoplayer2.w_2;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.util.AppUtil;
import com.belrito.base.util.UserSession;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Kind 3 has no case of its own and lands in default, so any kind other than 0, 1 or 2 is
        // handled as the category fragment.
        switch(this.kind) {
            case 0: {
                w_2 player = (w_2) this.target;
                player.Y(player.R() + 10000L);
                break;
            }
            case 1: {
                Theme1MainActivity mainActivity = (Theme1MainActivity) this.target;
                // The drawer opens from the start edge before the MENU event is tracked.
                mainActivity.drawerLayout.openDrawer(Gravity.START);
                UserSession.getInstance().trackEvent(mainActivity, UserSession.Event.MENU.toString());
                break;
            }
            case 2: {
                Theme1ProductDetailActivity productActivity = (Theme1ProductDetailActivity) this.target;
                // Both branches send the same productId and type "productDetail" extras and differ
                // only in the destination. A logged-out user goes to the login screen still
                // carrying the product they came from, instead of to the message screen.
                if (!BelritoApplication.instance.loggedIn) {
                    Intent loginIntent = new Intent(productActivity, CommonLoginActivity.class);
                    loginIntent.putExtra("productId", productActivity.product.getId());
                    loginIntent.putExtra("type", "productDetail");
                    productActivity.startActivity(loginIntent);
                } else {
                    Intent messageIntent = new Intent(productActivity, MessageScreenActivity.class);
                    messageIntent.putExtra("productId", productActivity.product.getId());
                    messageIntent.putExtra("type", "productDetail");
                    productActivity.startActivity(messageIntent);
                }
                break;
            }
            default: {
                Theme1CategoryFragment fragment = (Theme1CategoryFragment) this.target;
                // The page type is always "TYPE1" and the id and name are always passed. The
                // handle is passed only when the fragment reports it set; otherwise null goes in
                // its place.
                AppUtil.openPage(fragment.getActivityContext(), "TYPE1", fragment.categoryId, fragment.categoryName,
                        fragment.isHandleSet() ? fragment.categoryHandle : null);
            }
        }

    }

    public ActionClickListener(w_2 player) {
        this.kind = 0;
        this.target = player;
    }

    public ActionClickListener(Theme1MainActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public ActionClickListener(Theme1ProductDetailActivity activity) {
        this.kind = 2;
        this.target = activity;
    }

    public ActionClickListener(Theme1CategoryFragment fragment) {
        this.kind = 3;
        this.target = fragment;
    }
}
