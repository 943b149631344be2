/*
 * Listener NativeAdHelper notifies: onAdLoaded after the new ad is already laid out,
 * onAdFailedToLoad after the slot is hidden, onAdFailedToShow when layout fails, and
 * onAdImpression from the loader.
 */
package com.torreza.torchlight.flashalert.brightest.admob.listener

import com.torreza.torchlight.flashalert.brightest.admob.data.ContentAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

/**
 * Events of a native ad slot. The helpers never call populateNativeAd: they lay the ad out themselves
 * through AdmobFactory.populateNativeAdView.
 */
interface NativeAdCallback {
    fun populateNativeAd()
    fun onAdLoaded(data: ContentAd.AdmobAd.ApNativeAd)
    fun onAdFailedToLoad(loadAdError: LoadAdError)
    fun onAdClicked()
    fun onAdImpression()
    fun onAdFailedToShow(adError: AdError)
}
