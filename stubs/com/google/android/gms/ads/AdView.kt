// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
// A banner view: loadAd ends on the main looper with an empty banner (the view keeps the ad size's height)
// or, while AdStandIn.failLoads is on, with onAdFailedToLoad.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    var adSize: AdSize? = null
        set(value) {
            field = value
            minimumHeight = ((value?.height ?: 0) * resources.displayMetrics.density).toInt()
        }

    fun loadAd(adRequest: AdRequest) {
        AdStandIn.load { error ->
            if (error == null) adListener?.onAdLoaded() else adListener?.onAdFailedToLoad(error)
        }
    }
}
