/*
 * Handles a tap on a child entry of a grouped menu. It posts a title event carrying the current
 * title, then navigates to the child found by group and child position. For URL-type entries it
 * shows the tabbar toolbar icon, and finally it puts the child's title in the title view. The menu
 * field is used only for its type; the navigation target and the new title both come from the
 * adapter's menuItems.
 */
package app.actions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BaseTabbarActivity;
import com.belrito.base.adapter.CommonGroupMenuAdapter;

import app.model.MenuCategory;

import app.events.TitleEvent;

import app.checks.ArgChecks;

import org.greenrobot.eventbus.EventBus;

public final class GroupMenuClickListener
implements View.OnClickListener {
    public final CommonGroupMenuAdapter adapter;
    public final int groupPosition;
    public final int childPosition;
    public final MenuCategory menu;

    public GroupMenuClickListener(CommonGroupMenuAdapter commonGroupMenuAdapter, int n, int n2, MenuCategory menuCategory) {
        this.adapter = commonGroupMenuAdapter;
        this.groupPosition = n;
        this.childPosition = n2;
        this.menu = menuCategory;
    }

    @Override
    public final void onClick(View view) {
        CommonGroupMenuAdapter adapter = this.adapter;
        int n = this.groupPosition;
        int n2 = this.childPosition;
        MenuCategory menuCategory = this.menu;
        ArgChecks.checkParameter((Object)adapter, (String)"this$0");
        ArgChecks.checkParameter((Object)menuCategory, (String)"$menu");
        EventBus eventDispatcher = EventBus.getDefault();
        // The event is built from the title text before that text is replaced below, so it carries
        // the previous title, with enabled set to false.
        TitleEvent titleEvent = new TitleEvent(adapter.activity.titleText.getText().toString());
        titleEvent.enabled = false;
        eventDispatcher.post(titleEvent);
        // Requires the entry of menuItems at groupPosition to be a MenuCategory whose children
        // list has an entry at childPosition.
        adapter.activity.navigate(((MenuCategory)adapter.menuItems.get(n)).getChildren().get(n2), null, true, Short.valueOf((short)0));
        if (ArgChecks.areEqual(menuCategory.getMenuType(), "URL")) {
            BaseTabbarActivity tabbarActivity = adapter.tabbarActivity;
            // A missing tabbar activity or a missing icon leaves the toolbar untouched.
            ImageView icon = tabbarActivity != null ? tabbarActivity.getToolbarIcon() : null;
            if (icon != null) {
                icon.setVisibility(View.VISIBLE);
            }
        } else if (!ArgChecks.areEqual(menuCategory.getMenuType(), "BASKET") && !ArgChecks.areEqual(menuCategory.getMenuType(), "URL") && !ArgChecks.areEqual(menuCategory.getMenuType(), "SEARCH")) {
            if (ArgChecks.areEqual(menuCategory.getMenuType(), "MY_ORDER")) {
                Boolean login = BelritoApplication.instance.loggedIn;
                ArgChecks.checkExpression(login, "getInstance().login");
            } else if (ArgChecks.areEqual(menuCategory.getMenuType(), "MY_ACCOUNT")) {
                Boolean login = BelritoApplication.instance.loggedIn;
                ArgChecks.checkExpression(login, "getInstance().login");
            }
        }
        // The title is set after navigation, from the same child entry that was navigated to.
        TextView textView = adapter.activity.titleText;
        Object item = ((MenuCategory)adapter.menuItems.get(n)).getChildren().get(n2);
        ArgChecks.checkNotNull(item);
        textView.setText(((MenuCategory)item).getTitle());
    }
}
