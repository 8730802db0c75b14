package com.google.android.datatransport.runtime.time;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Stand-in for Google datatransport's @WallTime qualifier (marks the wall-clock Clock). */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface WallTime {
}
