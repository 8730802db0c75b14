package com.belrito;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import stubs.StubServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

/**
 * The app as the tests run it (robolectric.properties): each test starts with the stand-in server
 * running and an empty event bus, and ends only once the app's network calls and what they post to
 * the main thread are done, with the shop served as it is again, so that nothing of one test reaches
 * the next.
 */
public class TestBelritoApplication extends BelritoApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        try {
            StubServer.start();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // The stand-in account has several stores: a test starts with one chosen, as after a first start.
            preferences.edit().putString("multiStoreSelectedStore", "store-1").commit();
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        settle();
        StubServer.setShopActive(false);
    }

    private void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10_000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 150) {
            boolean busy = apiClient.httpClient.getDispatcher().getRunningCallCount() > 0
                    || getGraphClient().httpClient.dispatcher().runningCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (busy) {
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
