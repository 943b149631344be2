/*
 * Request types NativeAdHelper.requestAds takes; Request has a @JvmStatic create so Java callers
 * can get the shared object, and only Ready carries data, the ad to show.
 */
package com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.params

import com.torreza.torchlight.flashalert.brightest.admob.helper.params.IAdsParam
import com.google.android.gms.ads.nativead.NativeAd

sealed class NativeAdParam : IAdsParam {
    /** Load an ad and show it (or, when the config does not reload, show the one already held). */
    data object Request : NativeAdParam() {
        @JvmStatic
        fun create() = this
    }

    /** Show the ad held, or load one when none is held. */
    data object ShowAd : NativeAdParam()

    /** Show an ad loaded elsewhere (NativeUtils); a null ad counts as a failed show. */
    data class Ready(val nativeAd: NativeAd?) : NativeAdParam()
}
