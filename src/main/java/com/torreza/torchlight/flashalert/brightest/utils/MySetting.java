/*
 * Keeps three ad timings and one click counter in a private SharedPreferences store of its own.
 * Every accessor opens the store again and reads with a default of 0, so a value never stored
 * reads as 0. Writes use apply, which updates the in-memory value at once and writes to disk
 * later. A get right after a set therefore sees the new value.
 */
package com.torreza.torchlight.flashalert.brightest.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad timings from remote config and the home click counter, kept in their own store.
 */
public class MySetting {
    private static final String STORE = "MySetting";
    private static final String KEY_TIME_SHOW_ADS = "time_show_ads";
    private static final String KEY_TIME_SHOW_APP_OPEN = "time_show_app_open";
    private static final String KEY_TIME_BETWEEN_ADS = "time_between_ads";
    private static final String KEY_NUMBER_CLICK_FUNCTION_HOME_3 = "number_click_function_home_3";

    /**
     * Only the home counter methods check for a null context; the other methods need a non-null
     * one.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /**
     * Nothing in the app sells ad removal, so ads are never removed.
     */
    public static boolean isRemoveAds(Context context) {
        // The context is not read.
        return false;
    }

    /** Remote config "config_time_show_ads", as fetched (seconds). */
    public static void setTimeShowAds(Context context, int value) {
        prefs(context).edit().putInt(KEY_TIME_SHOW_ADS, value).apply();
    }

    public static int getTimeShowAds(Context context) {
        // This reads 0 before the first fetch has stored anything, the same as a configured 0.
        return prefs(context).getInt(KEY_TIME_SHOW_ADS, 0);
    }

    /** Remote config "config_time_show_app_open", as fetched (seconds). */
    public static void setTimeShowAppOpen(Context context, int value) {
        prefs(context).edit().putInt(KEY_TIME_SHOW_APP_OPEN, value).apply();
    }

    public static int getTimeShowAppOpen(Context context) {
        return prefs(context).getInt(KEY_TIME_SHOW_APP_OPEN, 0);
    }

    /** Remote config "config_time_between_ad", as fetched (seconds); 0 means no gap is enforced. */
    public static void setTimeBetweenAds(Context context, int value) {
        prefs(context).edit().putInt(KEY_TIME_BETWEEN_ADS, value).apply();
    }

    public static int getTimeBetweenAds(Context context) {
        // Before any fetch this also reads 0, which under the setter's rule means no gap is
        // enforced.
        return prefs(context).getInt(KEY_TIME_BETWEEN_ADS, 0);
    }

    /**
     * Times the home Test button was used. A null context (fragment detached) reads as 0.
     */
    public static int getNumberClickFunctionHome3(Context context) {
        if (context == null) return 0;
        return prefs(context).getInt(KEY_NUMBER_CLICK_FUNCTION_HOME_3, 0);
    }

    /**
     * A null context (fragment detached) stores nothing.
     */
    public static void setNumberClickFunctionHome3(Context context, int value) {
        if (context == null) return;
        // The caller supplies the new total and this method only stores it. Counting a click is
        // therefore a read, an add and a write done by the caller.
        prefs(context).edit().putInt(KEY_NUMBER_CLICK_FUNCTION_HOME_3, value).apply();
    }
}
