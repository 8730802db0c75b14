package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The favourite heart: a Lottie animation that rests on its last frame for a favourite and on its
 * first frame otherwise.
 */
public class ShopneyFavoriteView extends LottieAnimationView {

    public ShopneyFavoriteView(Context context) {
        super(context);
    }

    public ShopneyFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFavorite(boolean favorite) {
        setProgress(favorite ? 1f : 0f);
    }
}
