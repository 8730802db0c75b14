package com.belrito.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * The checkout's shipping step: the address, the email and the shipping rate.
 */
public class CommonShippingFragment extends Fragment {
}
