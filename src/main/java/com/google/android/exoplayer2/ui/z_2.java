package com.google.android.exoplayer2.ui;

import android.content.res.Resources;
import android.widget.TextView;

/** The app's label helper (shrunk name): shows a string resource in a text view. */
public final class z_2 {

    public static void a(Resources resources, int stringId, TextView view) {
        view.setText(resources.getString(stringId));
    }
}
