package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.TextView;

import com.belrito.base.util.AppUtil;

import app.model.FontType;

/** The app's font helper: gives a text view the theme's typeface of the weight. */
public final class FontStyler {

    public static void apply(FontType fontType, Context context, TextView view, Context fontContext) {
        view.setTypeface(AppUtil.getTypeface(fontContext, fontType.toString()));
    }
}
