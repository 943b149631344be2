// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
// Loads native ads: an empty NativeAd goes to the forNativeAd listener, a failure to the AdListener.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val nativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?
) {
    fun loadAd(adRequest: AdRequest) {
        AdStandIn.load { error ->
            if (error == null) nativeAdLoadedListener?.onNativeAdLoaded(NativeAd(adListener))
            else adListener?.onAdFailedToLoad(error)
        }
    }

    /**
     * The context, the ad unit id and later the AdRequest are all ignored here, while the real SDK
     * requests ads for that unit.
     */
    class Builder(context: Context, adUnitId: String) {
        private var nativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = apply { nativeAdLoadedListener = listener }

        fun withAdListener(listener: AdListener): Builder = apply { adListener = listener }

        fun build() = AdLoader(nativeAdLoadedListener, adListener)
    }
}
