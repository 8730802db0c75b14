package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.base.util.AppUtil;

/**
 * A category's product list on a screen of its own: the theme's category fragment, given the
 * extras categoryId, categoryName, categoryHandle and pageType (the category page type, "TYPE1").
 */
public class CommonCategoryActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("categoryName"));
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, AppUtil.getFragment("category", true, this, args))
                    .commit();
        }
    }
}
