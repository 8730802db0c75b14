package com.facebook.share.internal;

import android.os.Bundle;

/** Stand-in for the Facebook SDK's parameter helper (the SDK is not part of this build): a bundle of two named values. */
public final class o_2 {

    public static Bundle a(String firstKey, String firstValue, String secondKey, String secondValue) {
        Bundle bundle = new Bundle();
        bundle.putString(firstKey, firstValue);
        bundle.putString(secondKey, secondValue);
        return bundle;
    }
}
