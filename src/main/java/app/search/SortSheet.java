package app.search;

import android.app.AlertDialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.adapter.SortListAdapter;
import com.shopify.buy3.b_2;

import app.model.SearchOptions;
import model.SelectionListener;

/**
 * The sort sheet of a product list: a dialog of the sort options (R.array.list_sort_keys with their
 * titles), the chosen one ticked; a tap closes it and hands the option's key on.
 */
public final class SortSheet {

    private SortSheet() {
    }

    public static void show(Context context, String selectedKey, SelectionListener listener) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.list_sort).setView(list).create();
        list.setAdapter(new SortListAdapter(context.getResources().getStringArray(R.array.list_sort_keys),
                context.getResources().getStringArray(R.array.list_sort_titles), selectedKey, key -> {
                    dialog.dismiss();
                    listener.onSelected(key);
                }));
        dialog.show();
    }

    /** The Storefront order of a key: a collection sort key for a collection's products, else a product sort key. */
    public static SearchOptions options(String key, boolean collection) {
        SearchOptions options = new SearchOptions();
        options.reverse = "PRICE_DESC".equals(key);
        String name = options.reverse ? "PRICE" : key;
        if (collection) {
            options.sortKey = "RELEVANCE".equals(name) ? b_2.y6_2.COLLECTION_DEFAULT : b_2.y6_2.valueOf(name);
        } else {
            options.sortKey = "CREATED".equals(name) ? b_2.m7_2.CREATED_AT : b_2.m7_2.valueOf(name);
        }
        return options;
    }
}
