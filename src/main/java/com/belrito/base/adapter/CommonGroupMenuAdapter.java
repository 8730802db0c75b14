package com.belrito.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.BaseTabbarActivity;
import com.belrito.base.activity.ThemeBaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.actions.GroupMenuClickListener;
import app.actions.LoginSignupClickListener;
import app.events.TitleEvent;
import app.model.LoginMenuItem;
import app.model.MenuCategory;

/**
 * The side menu: a login row (LoginMenuItem) with its login and sign-up buttons, group entries
 * (type GROUP) that open and close the list of their children, and plain entries. A tap navigates
 * the theme screen to the entry and shows its title.
 */
public class CommonGroupMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_LOGIN = 0;
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_ITEM = 2;

    public final ThemeBaseActivity activity;
    /** The screen as a tab bar screen, or null when it is none. */
    public final BaseTabbarActivity tabbarActivity;
    public final List menuItems;

    public CommonGroupMenuAdapter(ThemeBaseActivity activity, List menuItems) {
        this.activity = activity;
        this.tabbarActivity = activity instanceof BaseTabbarActivity ? (BaseTabbarActivity) activity : null;
        this.menuItems = menuItems;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = menuItems.get(position);
        if (item instanceof LoginMenuItem) {
            return TYPE_LOGIN;
        }
        return "GROUP".equals(((MenuCategory) item).getMenuType()) ? TYPE_GROUP : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOGIN) {
            return new LoginHolder(inflater.inflate(R.layout.item_menu_login, parent, false));
        }
        return new MenuHolder(inflater.inflate(viewType == TYPE_GROUP ? R.layout.item_menu_group : R.layout.item_menu,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoginHolder) {
            ((LoginHolder) holder).itemPosition = position;
            return;
        }
        MenuHolder menuHolder = (MenuHolder) holder;
        MenuCategory menu = (MenuCategory) menuItems.get(position);
        menuHolder.title.setText(menu.getTitle());
        if (menuHolder.children == null) {
            menuHolder.title.setOnClickListener(view -> {
                // The entry's title first: the home's own entry shows the home under its own title.
                EventBus.getDefault().post(new TitleEvent(activity.titleText.getText().toString()));
                activity.titleText.setText(menu.getTitle());
                activity.navigate(menu, null, true, (short) position);
            });
            return;
        }
        menuHolder.children.removeAllViews();
        menuHolder.children.setVisibility(View.GONE);
        menuHolder.title.setOnClickListener(view -> menuHolder.children.setVisibility(
                menuHolder.children.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        List<MenuCategory> children = menu.getChildren();
        for (int i = 0; children != null && i < children.size(); i++) {
            TextView child = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_menu, menuHolder.children, false);
            child.setText(children.get(i).getTitle());
            child.setOnClickListener(new GroupMenuClickListener(this, position, i, children.get(i)));
            menuHolder.children.addView(child);
        }
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    /** The login row: its buttons open the login and the sign-up screen. */
    public class LoginHolder extends RecyclerView.ViewHolder {
        public int itemPosition;

        public LoginHolder(View view) {
            super(view);
            view.findViewById(R.id.loginButton).setOnClickListener(new LoginSignupClickListener(CommonGroupMenuAdapter.this, this, 0));
            view.findViewById(R.id.signupButton).setOnClickListener(new LoginSignupClickListener(CommonGroupMenuAdapter.this, this, 1));
        }
    }

    /** An entry, or a group with the list of its children (null for a plain entry). */
    static class MenuHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout children;

        MenuHolder(View view) {
            super(view);
            title = view.findViewById(R.id.menuTitle);
            children = view.findViewById(R.id.menuChildren);
        }
    }
}
