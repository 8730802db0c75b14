package com.belrito.base.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity every screen of the app builds on.
 */
public class BelritoBaseActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Posts work to this screen's main thread, as the delayed dialog follow-ups do. */
    public Handler getHandler() {
        return handler;
    }
}
