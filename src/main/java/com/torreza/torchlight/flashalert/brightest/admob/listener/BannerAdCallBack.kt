/*
 * Receives either the loaded AdView, ready to add to a layout, or the SDK's load error.
 */
package com.torreza.torchlight.flashalert.brightest.admob.listener

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Result of AdmobBannerFactory.requestBannerAd.
 */
interface BannerAdCallBack {
    fun onAdLoaded(adView: AdView)
    fun onAdFailedToLoad(loadAdError: LoadAdError)
}
