package com.facebook;

/** Stand-in for the Facebook SDK's logging behaviours (the SDK is not part of this build): none are switched on. */
public enum d_2 {
}
