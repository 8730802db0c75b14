package com.belrito.theme1.fragment;

import androidx.fragment.app.Fragment;

/**
 * Theme 1's category screen: the products of one category.
 */
public class Theme1CategoryFragment extends Fragment {
}
