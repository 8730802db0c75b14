package com.belrito.base.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The checkout's address step: a saved address, a new one or a local pickup point.
 */
public class CommonChooseAdressActivity extends AppCompatActivity {

    public View continueButton;

    public View progressView;

    /** Ends the loading state: continue can be tapped again and the progress view goes away. */
    public void hideLoading() {
        continueButton.setEnabled(true);
        progressView.setVisibility(View.GONE);
    }
}
