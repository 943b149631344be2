/*
 * A sealed set of app-open ad parameters, passed wherever an IAdsParam is expected; only Clickable
 * carries data, a minimum time to keep the ad displayed.
 */
package com.torreza.torchlight.flashalert.brightest.admob.helper.appoppen.params

import com.torreza.torchlight.flashalert.brightest.admob.helper.params.IAdsParam

sealed class AppOpenAdParam: IAdsParam {

    data class Clickable(val minimumTimeKeepAdsDisplay: Long): AppOpenAdParam()
    data object Request: AppOpenAdParam() {
        /**
         * Returns the singleton itself; JvmStatic lets Java code call it without going through
         * INSTANCE.
         */
        @JvmStatic
        fun create() = this
    }
    data object Show: AppOpenAdParam()
}
