package com.google.android.exoplayer2.ui;

import android.app.Activity;
import android.view.View;

/** The app's back button listener: goes back from its screen. */
public final class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
