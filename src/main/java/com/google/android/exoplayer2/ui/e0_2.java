package com.google.android.exoplayer2.ui;

import android.app.Activity;
import android.view.View;

/** The app's back button listener (shrunk name): goes back from its screen. */
public final class e0_2 implements View.OnClickListener {

    private final Activity activity;

    public e0_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
