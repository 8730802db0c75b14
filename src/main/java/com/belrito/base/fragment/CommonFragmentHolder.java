package com.belrito.base.fragment;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.callbacks.CallbackTask;
import app.shopify.ResultCallback;

/**
 * The load of a list fragment's items: on the UI thread the fragment shows the items loaded, or the
 * list it holds when the load failed (CallbackTask 10).
 */
public class CommonFragmentHolder implements ResultCallback {
    public final CommonMoreFragment fragment;
    public final ArrayList list;

    public CommonFragmentHolder(CommonMoreFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        new Handler(Looper.getMainLooper()).post(new CallbackTask(this, success, results, list));
    }
}
