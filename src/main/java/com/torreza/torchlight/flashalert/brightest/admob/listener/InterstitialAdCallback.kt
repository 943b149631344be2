/*
 * Listener InterstitialAdHelper notifies: onAdLoaded and onAdFailedToLoad after a preload,
 * onInterstitialShow and onAdImpression while an ad is on screen, and onAdFailedToShow just before
 * the onNextAction of a failed show.
 */
package com.torreza.torchlight.flashalert.brightest.admob.listener

import com.torreza.torchlight.flashalert.brightest.admob.data.ContentAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

/**
 * Events of an interstitial slot. For each ShowAd request exactly one of onNextAction (no ad shown) and
 * onAdClose (the ad shown was dismissed) is called.
 */
interface InterstitialAdCallback {
    fun onNextAction()
    fun onAdClicked()
    fun onAdFailedToLoad(loadAdError: LoadAdError)
    fun onAdFailedToShow(adError: AdError)
    fun onInterstitialShow()
    fun onAdLoaded(data: ContentAd.AdmobAd.ApInterstitialAd)
    fun onAdClose()
    fun onAdImpression()
}
