package qe;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Matomo tracker's Matomo singleton (renamed): b() is getInstance(), c its
 * preferences.
 */
public final class a_2 {

    private static a_2 instance;

    public final Context context;
    public final SharedPreferences c;

    private a_2(Context context) {
        this.context = context;
        this.c = context.getSharedPreferences("org.matomo.sdk", Context.MODE_PRIVATE);
    }

    public static synchronized a_2 b(Context context) {
        if (instance == null) {
            instance = new a_2(context.getApplicationContext());
        }
        return instance;
    }
}
