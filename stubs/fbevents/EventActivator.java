package fbevents;

import android.content.Context;

/** Stand-in for the Facebook SDK's app-activation event (the SDK is not part of this build): sends nothing. */
public final class EventActivator {

    public static void activateApp(Context context) {
    }
}
