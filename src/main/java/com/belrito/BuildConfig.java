package com.belrito;

/**
 * Build constants of the app. FLAVOR names the theme this build carries; StartupManager reads it
 * by reflection and writes it over the server's theme name unless it is "preview".
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String FLAVOR = "theme1";
    public static final String VERSION_NAME = "1.0";
}
