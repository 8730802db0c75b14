package com.belrito.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * The fragment every screen shown inside the theme's main screen builds on.
 */
public class BaseFragment extends Fragment {
}
