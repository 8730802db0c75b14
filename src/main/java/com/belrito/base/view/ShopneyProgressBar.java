/*
 * A ProgressBar subclass whose three constructors hand their arguments straight to the superclass,
 * so it inflates from layouts and behaves as a plain ProgressBar.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's progress bar, shown while a page loads.
 */
public class ShopneyProgressBar extends ProgressBar {

    public ShopneyProgressBar(Context context) {
        super(context);
    }

    public ShopneyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopneyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
