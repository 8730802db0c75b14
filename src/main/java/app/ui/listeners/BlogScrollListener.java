/*
 * Loads the next page of blog posts once the list can no longer scroll down. It does nothing while
 * a load or refresh is running, or when the fragment reports no further page.
 */
package app.ui.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.fragment.CommonBlogFragment;

public class BlogScrollListener extends RecyclerView.OnScrollListener {
    public final CommonBlogFragment fragment;

    public BlogScrollListener(CommonBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(!fragment.isLoading && !fragment.isRefreshing && fragment.hasNextPage) {
            // Direction 1 means downward, so false here means the bottom of the list has been
            // reached.
            if (!recyclerView.canScrollVertically(1)) {
                fragment.loadBlogs();
            }
        }
    }
}
