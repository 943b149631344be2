// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
// An empty native ad: its texts are empty. It reports one impression to the loader's AdListener when a
// NativeAdView first takes it.
package com.google.android.gms.ads.nativead

import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdListener

class NativeAd internal constructor(private val adListener: AdListener?) {
    val headline: String? = ""
    val body: String? = ""
    val callToAction: String? = ""
    private var impressionRecorded = false

    internal fun recordImpression() {
        if (impressionRecorded) return
        impressionRecorded = true
        Handler(Looper.getMainLooper()).post { adListener?.onAdImpression() }
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
