package com.belrito.base.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;

/**
 * The fragment every screen shown inside the theme's main screen builds on.
 */
public class BaseFragment extends Fragment {

    /** The screen this fragment is shown in. */
    public BelritoBaseActivity getHostActivity() {
        return (BelritoBaseActivity) getActivity();
    }

    /** The fragment's context, or the application's once the fragment is detached. */
    public Context getSafeContext() {
        Context context = getContext();
        return context != null ? context : BelritoApplication.instance;
    }
}
