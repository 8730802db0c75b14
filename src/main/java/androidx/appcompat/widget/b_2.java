package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;

/**
 * Screen helper: starts the given activity class from the context.
 */
public final class b_2 {

    public static void a(Context context, Class activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }
}
