package fbcore;

import android.content.Context;

import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Facebook SDK's core (the SDK is not part of this build): it keeps the
 * application id and whether it was initialized, and runs its work on one background thread.
 * Nothing is sent anywhere.
 */
public final class SdkCore {

    public static final HashSet<com.facebook.d_2> loggingBehaviors = new HashSet<>();
    public static volatile boolean fullyInitialized;
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private static String applicationId;
    private static boolean initialized;

    public static Executor getExecutor() {
        return executor;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void setApplicationId(String id) {
        applicationId = id;
    }

    public static synchronized void initialize(Context context) {
        initialized = applicationId != null;
        android.util.Log.i("FacebookSdk", "initialized: " + initialized + ", application id " + applicationId);
    }
}
