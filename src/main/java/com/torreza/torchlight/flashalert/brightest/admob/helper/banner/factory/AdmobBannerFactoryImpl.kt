/*
 * Builds a fixed-size AdView for the given unit, wires its listener to adCallback and starts the
 * load; the view is handed over only from onAdLoaded, so callers never get an unloaded banner.
 */
package com.torreza.torchlight.flashalert.brightest.admob.helper.banner.factory

import android.content.Context
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.torreza.torchlight.flashalert.brightest.admob.listener.BannerAdCallBack

/**
 * Loads one banner AdView and hands it to adCallback once loaded. A collapsibleGravity (a
 * BannerCollapsibleGravity value) asks AdMob for a collapsible banner anchored on that side.
 */
class AdmobBannerFactoryImpl : AdmobBannerFactory {

    override fun requestBannerAd(context: Context, adId: String, collapsibleGravity: String?, adCallback: BannerAdCallBack) {
        // A new view per call; nothing here keeps it, so the caller owns it once onAdLoaded fires.
        val adView = AdView(context)
        adView.adUnitId = adId
        adView.adSize = AdSize.BANNER
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adCallback.onAdLoaded(adView)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                adCallback.onAdFailedToLoad(loadAdError)
            }
        }
        val request = AdRequest.Builder()
        if (collapsibleGravity != null) {
            // Passed as network extras to the AdMob adapter; a null gravity adds no extras and a
            // normal banner loads.
            request.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("collapsible", collapsibleGravity) })
        }
        adView.loadAd(request.build())
    }
}
