package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.AppUtil;

/**
 * The order screen opened once a checkout is paid: the customer's orders ("order" fragment), with
 * the "from" extra ("order" or "review") handed to it.
 */
public class CommonOrderActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!BelritoApplication.instance.isLoggedIn()) { // a guest logs in to see the orders, as from the menu
            startActivity(new Intent(this, CommonLoginActivity.class).putExtra("from", "order"));
            finish();
            return;
        }
        setContentView(R.layout.activity_checkout);
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, AppUtil.getFragment(AppUtil.getOrderScreenName(), true, this, getIntent().getExtras()))
                    .commitNow();
        }
    }
}
