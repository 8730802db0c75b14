/*
 * Shows a web page in an ObservableWebView and passes every scroll change of it to two helpers
 * built on this fragment. newInstance packs the url and minScrollY into the arguments, and
 * onCreateView reads them back. The view, the progress bar, the web view client and both scroll
 * helpers are all set up before the page load starts.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belrito.R;
import com.belrito.base.view.ObservableWebView;

import app.belrito.dispatch.TagCallback;
import app.ui.listeners.FooterScrollCallback;
import app.ui.listeners.FooterWebViewClient;

/**
 * A page linked from the footer, its address in the argument "url": shown scrolled to the offset
 * "minScrollY" (pixels, 0 when not given), above which it can't be scrolled back.
 */
public class CommonFooterDetailFragment extends BaseFragment {

    public ObservableWebView scrollView;
    public int minScrollY;
    public View progressBar;

    /**
     * The key names here must match the ones onCreateView reads, or the fragment gets a null url
     * and a minScrollY of 0.
     */
    public static CommonFooterDetailFragment newInstance(String url, int minScrollY) {
        CommonFooterDetailFragment fragment = new CommonFooterDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putInt("minScrollY", minScrollY);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_footer_detail, container, false);
        // Read before any listener is attached, so the offset is already set when the first scroll
        // event arrives.
        minScrollY = requireArguments().getInt("minScrollY");
        progressBar = view.findViewById(R.id.progressBar);
        scrollView = view.findViewById(R.id.footerWebView);
        scrollView.setWebViewClient(new FooterWebViewClient(this));
        TagCallback offsetKeeper = new TagCallback(this);
        FooterScrollCallback logger = new FooterScrollCallback(this);
        // A single listener feeds each change to offsetKeeper first and then to logger, with the
        // same four values.
        scrollView.setScrollListener((x, y, oldX, oldY) -> {
            offsetKeeper.onScrollChanged(x, y, oldX, oldY);
            logger.onScrollChanged(x, y, oldX, oldY);
        });
        // Loading comes last, so the client and the scroll listener are in place for the first
        // page events.
        scrollView.loadUrl(requireArguments().getString("url"));
        return view;
    }
}
