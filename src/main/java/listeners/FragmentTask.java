package listeners;

import android.view.View;

import com.belrito.base.fragment.CommonReviewFragment;

/**
 * Ends the wait of a review request on the review screen: its progress cover goes away.
 */
public final class FragmentTask implements Runnable {
    public final CommonReviewFragment fragment;
    public final int kind;

    public FragmentTask(CommonReviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.progressLayout.setVisibility(View.GONE);
    }
}
