/*
 * Scroll listener for a footer detail web view. It only writes a debug log line on each scroll
 * change and keeps no reference to the fragment.
 */
package app.ui.listeners;

import android.util.Log;

import com.belrito.base.fragment.CommonFooterDetailFragment;
import com.belrito.base.view.ObservableWebView;

public class FooterScrollCallback implements ObservableWebView.ScrollListener {
    public FooterScrollCallback(CommonFooterDetailFragment fragment) {
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        Log.d("TESTSCROLLFOOTER", "onScroll: YESS");
    }
}
