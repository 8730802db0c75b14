/*
 * A WebView that forwards each change of scroll position to one optional listener, passing the new
 * and old offsets unchanged.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that reports its scrolling to a listener.
 */
public class ObservableWebView extends WebView {

    /** Told of every scroll of the page. */
    public interface ScrollListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    /**
     * One listener at a time: setScrollListener replaces it, and null stops the reports.
     */
    private ScrollListener scrollListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The WebView's own handling runs first. The listener then gets the same four values, e.g.
        // (0, 240, 0, 200) after a 40-pixel scroll down.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(x, y, oldX, oldY);
        }
    }
}
