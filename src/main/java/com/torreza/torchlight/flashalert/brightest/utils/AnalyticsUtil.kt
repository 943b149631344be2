package com.torreza.torchlight.flashalert.brightest.utils

import android.util.Log

/**
 * There is no analytics service: each event goes to the platform log.
 */
object AnalyticsUtil {
    private const val TAG = "Analytics"

    fun logEvent(name: String) {
        Log.i(TAG, name)
    }
}
