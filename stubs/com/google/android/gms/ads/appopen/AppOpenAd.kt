// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdStandIn
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenAd private constructor() {
    private var contentCallback: FullScreenContentCallback? = null

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        contentCallback = callback
    }

    /**
     * The activity is ignored and nothing is drawn, while the real ad opens full screen over it.
     */
    fun show(activity: Activity) {
        AdStandIn.showFullScreen(contentCallback)
    }

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: AppOpenAdLoadCallback) {
            AdStandIn.load { error ->
                if (error == null) loadCallback.onAdLoaded(AppOpenAd()) else loadCallback.onAdFailedToLoad(error)
            }
        }
    }
}
