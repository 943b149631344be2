// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
// A rewarded ad grants its reward (amount 1) when shown, before it is dismissed.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdStandIn
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardedAd private constructor() {
    private var contentCallback: FullScreenContentCallback? = null

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        contentCallback = callback
    }

    fun show(activity: Activity, userEarnedRewardListener: OnUserEarnedRewardListener) {
        AdStandIn.showFullScreen(contentCallback) {
            // The reward is fixed at amount 1, type "reward", while the real SDK reports the
            // reward set for the ad unit.
            userEarnedRewardListener.onUserEarnedReward(object : RewardItem {
                override val amount = 1
                override val type = "reward"
            })
        }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) {
            AdStandIn.load { error ->
                if (error == null) loadCallback.onAdLoaded(RewardedAd()) else loadCallback.onAdFailedToLoad(error)
            }
        }
    }
}
