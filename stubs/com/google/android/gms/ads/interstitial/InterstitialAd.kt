// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdStandIn
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialAd private constructor() {
    private var contentCallback: FullScreenContentCallback? = null

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        contentCallback = callback
    }

    /**
     * The activity is ignored and nothing is drawn, while the real interstitial opens full screen
     * over it.
     */
    fun show(activity: Activity) {
        AdStandIn.showFullScreen(contentCallback)
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            AdStandIn.load { error ->
                if (error == null) loadCallback.onAdLoaded(InterstitialAd()) else loadCallback.onAdFailedToLoad(error)
            }
        }
    }
}
