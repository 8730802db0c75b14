package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.base.fragment.CommonBlogFragment;

/**
 * A blog of the store, opened with its Storefront id in "blogId" and its title in "blogName": the
 * blog's article list (CommonBlogFragment).
 */
public class CommonBlogActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("blogName"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, CommonBlogFragment.newInstance(getIntent().getStringExtra("blogId")))
                    .commit();
        }
    }
}
