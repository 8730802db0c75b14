package com.belrito.base.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Writing a review of a product.
 */
public class CommonReviewFragment extends Fragment {

    public View submitButton;

    /** Covers the screen while a request runs. */
    public View progressLayout;
}
