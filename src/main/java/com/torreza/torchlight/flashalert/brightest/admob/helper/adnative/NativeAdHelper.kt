/*
 * Drives one native ad slot from requestAds: the config and the remove-ads setting gate every
 * request, then a request either reuses the held ad or starts one AdLoader load, and a loaded ad
 * is both kept for later requests and laid out through AdmobFactory. Listeners hear load results
 * from the loader and failed shows through showCallback. setNativeContentView and
 * setShimmerLayoutView must be called before requestAds for anything to appear, since every view
 * step is skipped while they are null.
 */
package com.torreza.torchlight.flashalert.brightest.admob.helper.adnative

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.torreza.torchlight.flashalert.brightest.admob.admob.AdmobFactory
import com.torreza.torchlight.flashalert.brightest.admob.data.ContentAd
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.params.NativeAdParam
import com.torreza.torchlight.flashalert.brightest.admob.listener.NativeAdCallback
import com.torreza.torchlight.flashalert.brightest.utils.MySetting
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One native ad slot: the ad is laid out in the content view through AdmobFactory.populateNativeAdView,
 * with the shimmer running while it loads. When the config or remove-ads forbids ads, or the load or the
 * show fails, the content view and the shimmer are hidden. Listeners and views are dropped when
 * lifecycleOwner is destroyed.
 */
class NativeAdHelper(
    private val activity: Activity,
    lifecycleOwner: LifecycleOwner,
    private val config: NativeAdConfig
) {
    /**
     * Copy-on-write, so the ON_DESTROY clear can run while a callback loop is iterating its
     * snapshot.
     */
    private val listeners = CopyOnWriteArrayList<NativeAdCallback>()
    private var nativeContentView: FrameLayout? = null
    private var shimmerLayoutView: ShimmerFrameLayout? = null
    /**
     * Kept after showing and across ON_DESTROY, so ShowAd and a non-reloading Request reuse it
     * without a new load.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Stops a second load while one is in flight; reset by either loader callback.
     */
    private var isLoading = false

    /** Given to populateNativeAdView, which reports only a failed show; that goes on to the listeners. */
    private val showCallback = object : NativeAdCallback {
        override fun populateNativeAd() {}
        override fun onAdLoaded(data: ContentAd.AdmobAd.ApNativeAd) {}
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {}
        override fun onAdClicked() {}
        override fun onAdImpression() {}
        override fun onAdFailedToShow(adError: AdError) {
            listeners.forEach { it.onAdFailedToShow(adError) }
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                listeners.clear()
                // Dropping the views lets a load that finishes later skip layout, since showAd
                // needs the content view.
                nativeContentView = null
                shimmerLayoutView = null
            }
        })
    }

    fun setNativeContentView(nativeContentView: FrameLayout) {
        this.nativeContentView = nativeContentView
    }

    fun setShimmerLayoutView(shimmerLayoutView: ShimmerFrameLayout) {
        this.shimmerLayoutView = shimmerLayoutView
    }

    fun registerAdListener(adCallback: NativeAdCallback) {
        listeners.add(adCallback)
    }

    fun requestAds(param: NativeAdParam) {
        if (!config.allow || MySetting.isRemoveAds(activity)) {
            hide()
            return
        }
        when (param) {
            // Example: with isReloadAds false and an ad held, the held ad is shown again; with
            // isReloadAds true every Request loads, and the old ad stays visible until the new one
            // arrives.
            NativeAdParam.Request -> if (config.isReloadAds || nativeAd == null) loadAd() else showAd(nativeAd)
            NativeAdParam.ShowAd -> if (nativeAd == null) loadAd() else showAd(nativeAd)
            is NativeAdParam.Ready -> {
                // A null ad keeps the held one but is still passed on, which reports
                // onAdFailedToShow and hides the container.
                if (param.nativeAd != null) nativeAd = param.nativeAd
                showAd(param.nativeAd)
            }
        }
    }

    private fun loadAd() {
        if (isLoading) return
        isLoading = true
        shimmerLayoutView?.visibility = View.VISIBLE
        shimmerLayoutView?.startShimmer()
        AdLoader.Builder(activity, config.id)
            .forNativeAd { ad ->
                isLoading = false
                nativeAd = ad
                // Laid out before listeners hear onAdLoaded.
                showAd(ad)
                listeners.forEach { it.onAdLoaded(ContentAd.AdmobAd.ApNativeAd(ad)) }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                    // Hides the shimmer and the container so a failed slot takes no layout space.
                    hide()
                    listeners.forEach { it.onAdFailedToLoad(loadAdError) }
                }

                override fun onAdImpression() {
                    listeners.forEach { it.onAdImpression() }
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun showAd(ad: NativeAd?) {
        // Without a content view nothing is laid out and the shimmer is left as it is.
        val container = nativeContentView ?: return
        AdmobFactory.getInstance().populateNativeAdView(
            activity, ad, config.layoutResId, container, shimmerLayoutView, showCallback
        )
    }

    private fun hide() {
        shimmerLayoutView?.stopShimmer()
        shimmerLayoutView?.visibility = View.GONE
        nativeContentView?.visibility = View.GONE
    }
}
