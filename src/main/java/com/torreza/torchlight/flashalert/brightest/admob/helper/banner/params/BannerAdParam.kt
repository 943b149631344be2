/*
 * Request types of BannerAdHelper.requestAds; the single Request object has a create() for Java
 * callers.
 */
package com.torreza.torchlight.flashalert.brightest.admob.helper.banner.params

import com.torreza.torchlight.flashalert.brightest.admob.helper.params.IAdsParam

sealed class BannerAdParam : IAdsParam {
    data object Request : BannerAdParam() {
        @JvmStatic
        fun create() = this
    }
}
