package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.NotificationAdapter;
import com.belrito.base.util.AppUtil;

import app.callbacks.UiResultCallback;
import app.shopify.NotificationListCallback;
import io.swagger.client.api.NotificationEndpointsApi;

/**
 * The notifications sent to this device, newest first: the first page loads when the screen opens,
 * the next one each time the list is scrolled to its end while the last page said there is more.
 */
public class CommonNotificationFragment extends BaseFragment {

    /** Notifications asked for per page. */
    public static final int PAGE_SIZE = 10;

    public RecyclerView notificationRecycler;

    /** Made with the first page; later pages are appended to it. */
    public NotificationAdapter notificationAdapter;

    public boolean isFirstLoad = true;
    public boolean isLoading;
    public boolean hasNextPage;

    /** The last page loaded, from 0. */
    public int pageNumber;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        notificationRecycler = view.findViewById(R.id.notificationRecycler);
        notificationRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading && hasNextPage && !recyclerView.canScrollVertically(1)) {
                    loadNotifications(pageNumber + 1);
                }
            }
        });
        loadNotifications(0);
        return view;
    }

    /** Asks the backend for one page; the answer comes back through UiResultCallback. */
    public void loadNotifications(int page) {
        isLoading = true;
        NotificationEndpointsApi api = new NotificationEndpointsApi(BelritoApplication.instance.apiClient);
        api.apiClient.l(BelritoApplication.instance.accessToken);
        api.list(AppUtil.getDeviceId(), page, PAGE_SIZE, new NotificationListCallback(new UiResultCallback(this), page));
    }
}
