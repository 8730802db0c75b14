/*
 * Lists a multi-store account's stores from the backend and keeps the one the user taps. onCreate
 * builds the list with an empty adapter, then calls the static loadStores, which answers through a
 * ResultCallback: false alone on failure, or true and the list of MultiStoreDto on success. A tap
 * saves the store's id, returns RESULT_OK to the caller and closes the screen.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.CommonMultiStoreListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.callbacks.UiResultCallback;
import app.shopify.ResultCallback;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.MultiStoreEndpointsApi;
import io.swagger.client.model.MultiStoreDto;

/**
 * The store choice of a multi-store account, opened by the launcher when none is stored: the
 * account's stores are listed and the one tapped is kept ("multiStoreSelectedStore"); startup then
 * goes on for it.
 */
public class CommonMultiStoreListActivity extends BelritoBaseActivity {

    public CommonMultiStoreListAdapter storeListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_store_list);
        RecyclerView storeList = findViewById(R.id.storeList);
        storeList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, and the lambda receives the tapped store.
        storeListAdapter = new CommonMultiStoreListAdapter(new ArrayList<>(), store -> {
            // commit() writes synchronously, so the saved id is in preferences before the result
            // reaches the caller.
            BelritoApplication.instance.preferences.edit().putString("multiStoreSelectedStore", store.getId()).commit();
            setResult(RESULT_OK);
            finish();
        });
        storeList.setAdapter(storeListAdapter);
        // loadStores is static and only needs a ResultCallback, so it can also run without this
        // screen.
        loadStores(new UiResultCallback(this));
    }

    /** Asks the backend for the account's stores; the callback gets them as its first result. */
    public static void loadStores(ResultCallback callback) {
        MultiStoreEndpointsApi api = new MultiStoreEndpointsApi(BelritoApplication.instance.apiClient);
        api.apiClient.l(BelritoApplication.instance.accessToken);
        // Each call puts a new random UUID under this header, replacing any earlier value in the
        // map.
        api.apiClient.defaultHeaderMap.put("x-shopney-request-id", UUID.randomUUID().toString());
        api.a(new ApiCallback<List<MultiStoreDto>>() {
            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                // On failure the callback gets no list.
                callback.onResult(false);
            }

            @Override
            public void onSuccess(List<MultiStoreDto> result, int statusCode, Map<String, List<String>> responseHeaders) {
                // On success the store list is the second argument.
                callback.onResult(true, result);
            }

            @Override
            public void b(long bytesWritten, long contentLength, boolean done) {
            }

            @Override
            public void d(long bytesRead, long contentLength, boolean done) {
            }
        });
    }
}
