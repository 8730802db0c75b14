package com.belrito.base.activity;

import android.widget.ImageView;

/**
 * A theme main screen with a toolbar icon: shown while a web (URL) menu is open, it leads back to
 * the home content.
 */
public class BaseTabbarActivity extends ThemeBaseActivity {

    public ImageView toolbarIcon;

    public ImageView getToolbarIcon() {
        return toolbarIcon;
    }

    @Override
    public void showHome() {
        super.showHome();
        if (toolbarIcon != null) {
            toolbarIcon.setVisibility(ImageView.GONE);
        }
    }
}
