/*
 * Starts loading the next page of an all-collections list when the user scrolls down to its end.
 * On each downward scroll while the fragment's loading view is hidden, it copies the visible,
 * total and first-visible counts onto the fragment. If the last row is reached and the adapter
 * still has pages, it shows the loading view and asks the fragment to load more.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;

import org.jetbrains.annotations.NotNull;

public class AllCollectionScrollListener extends RecyclerView.OnScrollListener {

    public final AllCollectionType4Fragment fragment;
    public AllCollectionScrollListener(AllCollectionType4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
        // The GONE check stops a second request while one is running, because the loading view is
        // made visible before loadMore is called.
        if (dy > 0 && fragment.loadingView.getVisibility() == View.GONE) {
            fragment.visibleItemCount = recyclerView.getLayoutManager().getChildCount();
            fragment.totalItemCount = recyclerView.getLayoutManager().getItemCount();
            fragment.firstVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            AllCollectionsType4Adapter adapter = (AllCollectionsType4Adapter) recyclerView.getAdapter();

            // Example: 5 visible rows starting at position 15 in a list of 20 gives 5 + 15 >= 20,
            // so the end is reached.
            if (fragment.visibleItemCount + fragment.firstVisibleItemPosition >= fragment.totalItemCount && !adapter.isLastPage) {
                fragment.loadingView.setVisibility(View.VISIBLE);
                fragment.loadMore(adapter);
            }
        }
    }
}
