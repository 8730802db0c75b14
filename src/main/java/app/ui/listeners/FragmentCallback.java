/*
 * Result callback shared by two fragments and chosen by kind: 0 for a blog fragment, 1 for a
 * loyalty fragment. For blogs it applies a page of articles in place: it stores the next cursor
 * and the has-next-page flag, appends the articles to the adapter's list, and shows the empty view
 * when there is nothing to show. It then attaches a fresh scroll listener and clears the loading
 * flags. For loyalty it forwards the result to UiCallbackTask on the UI thread.
 */
package app.ui.listeners;

import android.view.View;

import com.belrito.base.fragment.CommonBlogFragment;
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

import app.callbacks.UiCallbackTask;
import app.shopify.ResultCallback;

import io.realm.x0_2;

import java.util.Objects;

public final class FragmentCallback implements ResultCallback {
    /**
     * 0 means target is a CommonBlogFragment and 1 a LoyaltyLionFragment; each constructor sets
     * kind and target together.
     */
    public final int kind;
    public final Object target;

    public FragmentCallback(CommonBlogFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

    public FragmentCallback(LoyaltyLionFragment fragment) {
        this.kind = 1;
        this.target = fragment;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        switch (this.kind) {
            case 0: {
                CommonBlogFragment fragment = (CommonBlogFragment) this.target;
                Objects.requireNonNull(fragment);
                x0_2 articles = new x0_2();
                // results holds the articles at 0, the next-page cursor at 1 and the has-next-page
                // flag at 2. A null cursor or flag keeps the previous value.
                if (success && results != null && results.length > 0) {
                    articles = (x0_2) results[0];
                    if (results[1] != null) {
                        fragment.cursor = (String) results[1];
                    }
                    if (results[2] != null) {
                        fragment.hasNextPage = (Boolean) results[2];
                    }
                    // An empty page shows the empty view even when earlier pages are already
                    // listed.
                    if (articles.size() == 0) {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.emptyView.setVisibility(View.GONE);
                        x0_2 blogs = (x0_2) results[0];
                        CommonBlogFragment.BlogAdapter blogAdapter = fragment.adapter;
                        // The adapter's own fragment reference receives the articles, so they go
                        // to the fragment the adapter was built with.
                        CommonBlogFragment adapterFragment = blogAdapter.fragment;
                        adapterFragment.blogs.addAll(blogs);
                        final CommonBlogFragment ownerFragment = blogAdapter.fragment;
                        // A refresh redraws the whole list; otherwise only the new range is
                        // announced. Example: 10 existing blogs plus 5 new ones gives 15, so 5
                        // items are inserted starting at position 10.
                        if (ownerFragment.isRefreshing) {
                            blogAdapter.notifyDataSetChanged();
                        } else {
                            blogAdapter.notifyItemRangeInserted(ownerFragment.blogs.size() - blogs.size(), blogs.size());
                        }
                    }
                } else if (fragment.blogs.size() <= 0) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
                // These flags are reset after success and failure alike, so the scroll listener
                // can start the next load.
                fragment.isRefreshing = false;
                // One scroll listener at a time: the one of the previous page is replaced.
                fragment.recyclerView.clearOnScrollListeners();
                fragment.recyclerView.addOnScrollListener(new BlogScrollListener(fragment));
                fragment.isLoading = false;
                break;
            }
            case 1: {
                LoyaltyLionFragment fragment = (LoyaltyLionFragment) this.target;
                // The blog branch updates views on the calling thread, while this branch posts to
                // the UI thread and skips the post when the fragment is detached.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new UiCallbackTask(fragment, success, results));
                }
            }
        }
    }
}
