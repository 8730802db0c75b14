package app.category;

import com.belrito.theme1.fragment.Theme1CategoryFragment;

import app.actions.TaskRunnable;
import app.model.CategoryResponse;
import app.shopify.ResultCallback;

/**
 * Takes the category the category screen asked for; on success the fragment stores and shows it on
 * its UI thread (TaskRunnable kind 16), else the list shows as it is. A detached fragment drops the
 * result.
 */
public final class CategoryCallback implements ResultCallback {
    public final Theme1CategoryFragment fragment;

    public CategoryCallback(Theme1CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (success && results != null && results.length > 0) {
            fragment.getActivity().runOnUiThread(new TaskRunnable(this, (CategoryResponse) results[0]));
        } else {
            fragment.getActivity().runOnUiThread(() -> {
                fragment.showList();
                fragment.hideLoading();
            });
        }
    }
}
