package com.belrito.base.fragment;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.util.AppUtil;

import org.json.JSONObject;

import app.model.CategoryResponse;
import app.shopify.ResultCallback;
import app.ui.listeners.BaseListLoadRunnable;
import app.ui.listeners.PostEventRunnable;

/**
 * A grid of products loaded page by page from the backend's listing service: each page's answer
 * (ListCallback) is applied on the UI thread by BaseListLoadRunnable, then a ListUpdateEvent is
 * posted.
 */
public class BaseListFragment extends BaseFragment {

    public static final String TAG = "BaseListFragment";

    /** The list layout style of the app settings, read when the first card is made. */
    public static String layoutStyle;

    /** The category the list shows, as the listing service describes it. */
    public CategoryResponse listData;
    /** The last page answer. */
    public JSONObject jsonResponse;
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public int pageSize = AppUtil.getProductPageSize();
    public int pageCount;

    /** Products must be loaded while none is shown and the category has some. */
    public boolean needsReload() {
        return adapter.getItemCount() == 0 && listData.productCount > 0;
    }

    /** The answer to one page request; with refresh the page replaces the products shown. */
    public static class ListCallback implements ResultCallback {
        public final BaseListFragment fragment;
        /** The progress view of the request, hidden when the answer is applied. */
        public final View view;
        public final boolean refresh;

        public ListCallback(BaseListFragment fragment, View view, boolean refresh) {
            this.fragment = fragment;
            this.view = view;
            this.refresh = refresh;
        }

        @Override
        public void onResult(boolean success, Object... results) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new BaseListLoadRunnable(this, view, success, results, refresh));
                activity.runOnUiThread(PostEventRunnable.instance);
            }
        }
    }
}
