package com.google.android.exoplayer2.ui;

import android.content.res.Resources;
import android.widget.TextView;

/** The app's label helper: shows a string resource in a text view. */
public final class ResourceText {

    public static void show(Resources resources, int stringId, TextView view) {
        view.setText(resources.getString(stringId));
    }
}
