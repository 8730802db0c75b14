package android.support.v4.app;

/**
 * Stand-in for the old support library's FragmentActivity, which Glide 3 names in its API
 * (Glide.with overloads). The app uses androidx; nothing creates this class.
 */
public class FragmentActivity extends android.app.Activity {
}
