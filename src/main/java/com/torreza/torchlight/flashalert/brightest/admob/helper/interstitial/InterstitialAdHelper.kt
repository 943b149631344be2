/*
 * Runs one interstitial slot from requestAds: Request preloads a single ad, and ShowAd runs its
 * gates in a fixed order, counting the request toward requestsPerAd only after the config check
 * passes. A shown ad is dropped before show so this helper never shows it twice, and AdmobFactory
 * is told of each show and dismissal so other full-screen helpers wait.
 */
package com.torreza.torchlight.flashalert.brightest.admob.helper.interstitial

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.torreza.torchlight.flashalert.brightest.admob.admob.AdmobFactory
import com.torreza.torchlight.flashalert.brightest.admob.data.ContentAd
import com.torreza.torchlight.flashalert.brightest.admob.helper.interstitial.params.InterstitialAdParam
import com.torreza.torchlight.flashalert.brightest.admob.listener.InterstitialAdCallback
import com.torreza.torchlight.flashalert.brightest.utils.MySetting
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One interstitial slot. Request preloads an ad. ShowAd shows the loaded ad (ads_showing, then on
 * dismissal ads_dismiss and onAdClose), or calls onNextAction when the config or remove-ads forbids it,
 * the request is not one that the config's requestsPerAd lets through, no ad is loaded, a full-screen ad
 * is already showing, or the last one closed less than MySetting's time-between-ads ago: exactly one of
 * the two for each ShowAd. The listeners are dropped when lifecycleOwner is destroyed.
 */
class InterstitialAdHelper(
    private val activity: Activity,
    lifecycleOwner: LifecycleOwner,
    private val config: InterstitialAdConfig
) {
    private val listeners = CopyOnWriteArrayList<InterstitialAdCallback>()
    /**
     * At most one loaded ad; cleared when it is shown and on ON_DESTROY.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Stops overlapping loads; reset by both load callbacks.
     */
    private var isLoading = false

    /** ShowAd requests since the last ad shown. */
    private var showRequests = 0

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                listeners.clear()
                // With the ad dropped, a later ShowAd finds none.
                interstitialAd = null
            }
        })
    }

    fun registerAdListener(adCallback: InterstitialAdCallback) {
        listeners.add(adCallback)
    }

    fun unregisterAllAdListener() {
        listeners.clear()
    }

    fun requestAds(param: InterstitialAdParam) {
        when (param) {
            InterstitialAdParam.Request -> loadAd()
            InterstitialAdParam.ShowAd -> showAd()
        }
    }

    /**
     * Checked on each call, so turning remove-ads on takes effect at the next load or show.
     */
    private fun canShowAds() = config.canShowAds && !MySetting.isRemoveAds(activity)

    private fun loadAd() {
        // Preloading is skipped when ads are off, an ad is already held or a load is running.
        if (!canShowAds() || interstitialAd != null || isLoading) return
        isLoading = true
        InterstitialAd.load(activity, config.idAds, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                isLoading = false
                interstitialAd = ad
                listeners.forEach { it.onAdLoaded(ContentAd.AdmobAd.ApInterstitialAd(ad)) }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoading = false
                listeners.forEach { it.onAdFailedToLoad(loadAdError) }
            }
        })
    }

    private fun showAd() {
        if (!canShowAds()) {
            listeners.forEach { it.onNextAction() }
            return
        }
        // Counted before the other checks, also while no ad is loaded, so the first ShowAd after a
        // load can pass at once. Example: requestsPerAd 2 gives no ad, ad, no ad, ad; 0 or 1 lets
        // every request through.
        showRequests++
        val ad = interstitialAd
        val factory = AdmobFactory.getInstance()
        // isFinishing keeps an ad from opening over an activity that is closing.
        if (ad == null || showRequests < config.requestsPerAd || factory.isFullScreenAdShowing ||
            factory.isFullScreenAdCapped(activity) || activity.isFinishing
        ) {
            // Only a missing ad triggers a load; a held ad skipped by the count, the cap or
            // another showing ad stays for a later request.
            if (ad == null && config.canReloadAds) loadAd()
            listeners.forEach { it.onNextAction() }
            return
        }
        // Reset and cleared before show, so the count restarts and a failed show does not leave
        // the used ad behind.
        showRequests = 0
        interstitialAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                factory.onFullScreenAdShowing(activity)
                listeners.forEach { it.onInterstitialShow() }
            }

            override fun onAdImpression() {
                listeners.forEach { it.onAdImpression() }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                listeners.forEach {
                    it.onAdFailedToShow(adError)
                    // A failed show still ends with onNextAction, so the caller is never left
                    // waiting.
                    it.onNextAction()
                }
                if (config.canReloadAds) loadAd()
            }

            override fun onAdDismissedFullScreenContent() {
                // Clears the showing flag and starts the time-between-ads cap before listeners
                // resume.
                factory.onFullScreenAdDismissed(activity)
                listeners.forEach { it.onAdClose() }
                if (config.canReloadAds) loadAd()
            }
        })
        ad.show(activity)
    }
}
