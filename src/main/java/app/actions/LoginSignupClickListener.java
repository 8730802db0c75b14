/*
 * Handles the login and signup buttons of the login row in a grouped menu. It takes the
 * LoginMenuItem at the holder's position, writes "login" or "signup" into its action field, and
 * navigates to it through the adapter's activity.
 */
package app.actions;

import android.view.View;

import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.adapter.CommonGroupMenuAdapter;

import app.model.LoginMenuItem;

import app.checks.ArgChecks;

/**
 * Mode 0 opens the login screen, any other mode the signup screen.
 */
public final class LoginSignupClickListener
implements View.OnClickListener {
    public final int mode;
    public final CommonGroupMenuAdapter adapter;
    public final CommonGroupMenuAdapter.LoginHolder holder;

    /**
     * The mode comes last, after the adapter and the holder.
     */
    public LoginSignupClickListener(CommonGroupMenuAdapter commonGroupMenuAdapter, CommonGroupMenuAdapter.LoginHolder loginHolder, int n) {
        this.mode = n;
        this.adapter = commonGroupMenuAdapter;
        this.holder = loginHolder;
    }

    @Override
    public final void onClick(View view) {
        // Passed as the last argument to navigate in both branches.
        Short position = (short)0;
        switch (this.mode) {
            case 0: {
                CommonGroupMenuAdapter commonGroupMenuAdapter = this.adapter;
                CommonGroupMenuAdapter.LoginHolder loginHolder = this.holder;
                ArgChecks.checkParameter((Object)commonGroupMenuAdapter, (String)"this$0");
                ArgChecks.checkParameter((Object)loginHolder, (String)"this$1");
                ThemeBaseActivity activity = commonGroupMenuAdapter.activity;
                // The entry at itemPosition must be a LoginMenuItem, or the cast throws
                // ClassCastException.
                LoginMenuItem item = (LoginMenuItem)commonGroupMenuAdapter.menuItems.get(loginHolder.itemPosition);
                // The action is written on the shared item itself, so it stays "login" until
                // another click overwrites it.
                item.action = "login";
                activity.navigate(item, null, true, position);
                return;
            }
            default: {
                CommonGroupMenuAdapter commonGroupMenuAdapter = this.adapter;
                CommonGroupMenuAdapter.LoginHolder loginHolder = this.holder;
                ArgChecks.checkParameter((Object)commonGroupMenuAdapter, (String)"this$0");
                ArgChecks.checkParameter((Object)loginHolder, (String)"this$1");
                ThemeBaseActivity activity = commonGroupMenuAdapter.activity;
                LoginMenuItem item = (LoginMenuItem)commonGroupMenuAdapter.menuItems.get(loginHolder.itemPosition);
                // Same steps as the login branch, with "signup" as the action.
                item.action = "signup";
                activity.navigate(item, null, true, position);
                return;
            }
        }
    }
}
