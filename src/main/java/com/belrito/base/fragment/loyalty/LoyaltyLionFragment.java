package com.belrito.base.fragment.loyalty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.BaseFragment;
import com.shopify.buy3.b_2;

import app.callbacks.UiResultCallback;
import app.misc.AppSessionHolder;
import app.misc.ProductRouter;
import app.model.AppConfig;
import app.model.StoreUser;
import app.shopify.PageQueryCallback;
import app.shopify.ShopQueryBuilder;
import app.shopify.StartupManager;
import app.ui.listeners.FragmentCallback;
import io.realm.n0_2;

/**
 * The loyalty program of the signed-in customer: a session is started with the program of the app
 * (Smile when that integration is on, else LoyaltyLion), then the shop's page with the handle in
 * the argument "pageHandle" shows the program. A guest is asked to log in or sign up first.
 */
public class LoyaltyLionFragment extends BaseFragment {

    /** The request code of the login this screen asks for; sign-up answers with 500. */
    public static final int REQUEST_CODE = 600;

    public WebView webView;
    public View loginLayout;

    public static LoyaltyLionFragment newInstance(String pageHandle) {
        LoyaltyLionFragment fragment = new LoyaltyLionFragment();
        Bundle arguments = new Bundle();
        arguments.putString("pageHandle", pageHandle);
        fragment.setArguments(arguments);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loyalty, container, false);
        webView = view.findViewById(R.id.loyaltyWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        loginLayout = view.findViewById(R.id.loyaltyLoginLayout);
        view.findViewById(R.id.loyaltyLoginButton).setOnClickListener(button -> ProductRouter.openLoginFromFragment(this));
        view.findViewById(R.id.loyaltySignUpButton).setOnClickListener(button -> ProductRouter.openSignUpFromFragment(this));
        start();
        return view;
    }

    public Context getActivityContext() {
        return getActivity();
    }

    /** Starts the customer's loyalty session; a guest sees the login and sign-up buttons. */
    public void start() {
        StoreUser user = AppSessionHolder.getCurrentUser(n0_2.b0());
        boolean signedIn = user != null && !TextUtils.isEmpty(user.getCustomerId());
        loginLayout.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        if (!signedIn) {
            return;
        }
        if (AppConfig.isIntegrationActive("smile")) {
            StartupManager.initSmile(new UiResultCallback(this));
        } else {
            StartupManager.initLoyaltyLion(new UiResultCallback(this));
        }
    }

    /** With a session, the program's page is loaded; FragmentCallback shows it. */
    public void onSessionStarted(boolean success) {
        if (!success) {
            return;
        }
        b_2.x7_2 query = b_2.b(new ShopQueryBuilder(requireArguments().getString("pageHandle"), 5));
        ((s9.f_2) BelritoApplication.instance.getGraphClient().c(query)).d(new PageQueryCallback(query, new FragmentCallback(this)));
    }

    /** After a login or sign-up, the session is started. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_CODE || requestCode == 500) && resultCode == Activity.RESULT_OK) {
            start();
        }
    }
}
