package com.google.android.datatransport;

/** Stand-in for Google datatransport's Priority (the priority of a transport context). */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
