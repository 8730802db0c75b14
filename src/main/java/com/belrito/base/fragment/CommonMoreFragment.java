/*
 * Builds a bare RecyclerView of a menu entry's child entries, read from Realm by the "menuId"
 * argument. The children are copied into one list, which is shared by a ListCallbackRunnable and a
 * CommonFragmentHolder posted to the main thread. ItemAdapter shows each child as a single
 * TextView row. A tap posts the current title as a TitleEvent, puts the child's title in the
 * activity's title bar and navigates to the child through ThemeBaseActivity.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.ThemeBaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.events.TitleEvent;
import app.misc.ListCallbackRunnable;
import app.model.MenuCategory;
import io.realm.RealmQuery;
import io.realm.n0_2;

/**
 * The "more" menu entry shown in the theme's container: the list of its child entries, each opening
 * its own screen.
 */
public class CommonMoreFragment extends BaseFragment {

    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Made in code rather than inflated; it is also the whole view this fragment returns.
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // menu can be null; in that case children stays empty.
        MenuCategory menu = new RealmQuery<>(n0_2.b0(), MenuCategory.class)
                .b("id", requireArguments().getString("menuId")).d();
        ArrayList<MenuCategory> children = new ArrayList<>();
        if (menu != null && menu.getChildren() != null) {
            children.addAll(menu.getChildren());
        }
        // Posted rather than run at once, so it runs only after onCreateView has returned. The
        // runnable and the holder get the same children instance.
        new Handler(Looper.getMainLooper()).post(new ListCallbackRunnable(children, new CommonFragmentHolder(this, children)));
        return recyclerView;
    }

    /** The child entries; a tap opens the entry's screen. */
    public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Raw list: every element must be a MenuCategory, or the cast in onBindViewHolder throws
         * ClassCastException.
         */
        public final List items;

        public ItemAdapter(List items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of item_menu must itself be a TextView, because onBindViewHolder casts
            // itemView to one.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_menu, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MenuCategory item = (MenuCategory) items.get(position);
            ((TextView) holder.itemView).setText(item.getTitle());
            holder.itemView.setOnClickListener(view -> {
                // As in the side menu: the entry's title, the one before it kept for a screen of its own.
                ThemeBaseActivity activity = (ThemeBaseActivity) requireActivity();
                // The old title has to be read and posted before it is overwritten on the next
                // line.
                EventBus.getDefault().post(new TitleEvent(activity.titleText.getText().toString()));
                activity.titleText.setText(item.getTitle());
                // The position is narrowed to a short, so values above 32767 wrap; for example,
                // 40000 becomes -25536.
                activity.navigate(item, null, true, (short) position);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
