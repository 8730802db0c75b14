package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.AnalyticsTracker;
import com.belrito.base.util.AppUtil;
import com.belrito.base.fragment.CommonShippingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.events.CheckoutStepEvent;
import app.shopify.CheckoutHelper;

/**
 * The checkout's shipping step (CommonShippingFragment), opened from the address step ("from"
 * "address") or to add or edit an address ("addressNew", "addressEdit" with the "address"). Once
 * the checkout's pages reach the payment it goes on in the web checkout.
 */
public class CommonCheckoutActivity extends BelritoBaseActivity {

    public RelativeLayout progressLayout;
    public CommonShippingFragment shippingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        progressLayout = findViewById(R.id.progressLayout);
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        if (savedInstanceState == null) {
            shippingFragment = new CommonShippingFragment();
            shippingFragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().replace(R.id.container, shippingFragment).commitNow();
        } else {
            shippingFragment = (CommonShippingFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The checkout's pages passed the shipping step. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckoutStep(CheckoutStepEvent event) {
        openPayment(shippingFragment.checkoutWebView.getUrl());
    }

    /** The card paid the checkout: the basket and the checkout end, and the order screen opens. */
    public void onOrderPlaced() {
        AnalyticsTracker.getInstance().logPurchase(BelritoApplication.instance.checkout);
        BelritoApplication.instance.clearCart();
        BelritoApplication.instance.refreshBasket();
        CheckoutHelper.clearCheckout();
        startActivity(new Intent(this, AppUtil.getActivityClass(AppUtil.getOrderScreenName(), true))
                .putExtra("from", BelritoApplication.instance.reviewOrder ? "review" : "order"));
        setResult(RESULT_OK);
        finish();
    }

    /** The rest of the checkout (payment) on the web checkout screen, from the given page on. */
    public void openPayment(String url) {
        progressLayout.setVisibility(View.GONE);
        startActivity(new Intent(this, CommonWebCheckoutActivity.class).putExtra("from", "checkout").putExtra("url", url));
        setResult(RESULT_OK);
        finish();
    }
}
