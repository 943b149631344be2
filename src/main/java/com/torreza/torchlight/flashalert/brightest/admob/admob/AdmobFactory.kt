/*
 * Holds one process-wide ad coordinator reached through getInstance: initAdmob stores the config
 * and starts the Mobile Ads SDK, populateNativeAdView lays a loaded native ad into a container for
 * NativeAdHelper, and the full-screen helpers report each show and dismissal here.
 * onFullScreenAdShowing and onFullScreenAdDismissed must pair around every full-screen ad, because
 * the flag and the dismissal time they set are what the helpers check before showing the next one:
 * interstitials check both, app-open only the flag. Each of the two also sends a broadcast limited
 * to the app's own package.
 */
package com.torreza.torchlight.flashalert.brightest.admob.admob

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.torreza.torchlight.flashalert.brightest.BaseActivity
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.admob.config.VioAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.listener.NativeAdCallback
import com.torreza.torchlight.flashalert.brightest.utils.MySetting

/**
 * Entry of the ad layer: starts the SDK, lays native ads out, and keeps the state that all full-screen
 * ads (interstitial and app open) share: whether one is showing and when the last one closed.
 */
class AdmobFactory private constructor() {

    /**
     * Null until initAdmob has run; nothing else sets it.
     */
    var adConfig: VioAdConfig? = null
        private set

    /** True from the moment a full-screen ad has shown until it is dismissed. */
    var isFullScreenAdShowing = false
        private set

    /**
     * elapsedRealtime of the last dismissal, null until one happens; this clock is monotonic, so
     * changing the wall clock does not shift the cap.
     */
    private var lastFullScreenAdClosedAt: Long? = null

    fun initAdmob(context: Context, config: VioAdConfig) {
        adConfig = config
        MobileAds.initialize(context)
    }

    /**
     * Lays nativeAd out in layoutResId (a NativeAdView with ad_headline, ad_body, ad_call_to_action) and
     * puts it into container, which becomes visible; the shimmer stops and hides. A null ad or a layout
     * that cannot be used hides container and reports onAdFailedToShow. populateNativeAd is never called.
     */
    fun populateNativeAdView(
        activity: Activity,
        nativeAd: NativeAd?,
        @LayoutRes layoutResId: Int,
        container: FrameLayout,
        shimmer: ShimmerFrameLayout?,
        callback: NativeAdCallback
    ) {
        shimmer?.stopShimmer()
        shimmer?.visibility = View.GONE
        if (nativeAd == null) {
            container.visibility = View.GONE
            callback.onAdFailedToShow(AdError(0, "No native ad to show", ERROR_DOMAIN))
            return
        }
        val adView = try {
            // The cast throws ClassCastException when the layout root is not a NativeAdView, and
            // inflation errors are RuntimeExceptions too, so both land in the catch.
            activity.layoutInflater.inflate(layoutResId, container, false) as NativeAdView
        } catch (e: RuntimeException) {
            container.visibility = View.GONE
            callback.onAdFailedToShow(AdError(1, "Layout is not a NativeAdView: ${e.message}", ERROR_DOMAIN))
            return
        }
        // An asset id missing from the layout leaves that asset view unregistered instead of
        // failing.
        adView.headlineView = adView.findViewById<TextView>(R.id.ad_headline)?.also { setAssetText(it, nativeAd.headline) }
        adView.bodyView = adView.findViewById<TextView>(R.id.ad_body)?.also { setAssetText(it, nativeAd.body) }
        adView.callToActionView = adView.findViewById<TextView>(R.id.ad_call_to_action)?.also { setAssetText(it, nativeAd.callToAction) }
        // Attached after the asset views are registered so the SDK sees them.
        adView.setNativeAd(nativeAd)
        // Replaces whatever ad the container showed before.
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
    }

    /** An empty asset keeps the layout's own text (the call-to-action label). */
    private fun setAssetText(view: TextView, text: String?) {
        if (!text.isNullOrEmpty()) view.text = text
    }

    /** True while the last full-screen ad closed less than MySetting's time-between-ads (seconds) ago. */
    internal fun isFullScreenAdCapped(context: Context): Boolean {
        val closedAt = lastFullScreenAdClosedAt ?: return false
        // Example: a time-between-ads of 30 gives the range 0 until 30000 ms; closed 12000 ms ago
        // is capped, 30000 ms ago is not, and a setting of 0 gives an empty range, so nothing is
        // capped.
        return SystemClock.elapsedRealtime() - closedAt in 0 until MySetting.getTimeBetweenAds(context) * 1000L
    }

    internal fun onFullScreenAdShowing(context: Context) {
        isFullScreenAdShowing = true
        context.sendBroadcast(Intent(BaseActivity.ADS_SHOWING).setPackage(context.packageName))
    }

    internal fun onFullScreenAdDismissed(context: Context) {
        isFullScreenAdShowing = false
        lastFullScreenAdClosedAt = SystemClock.elapsedRealtime()
        context.sendBroadcast(Intent(BaseActivity.ADS_DISMISS).setPackage(context.packageName))
    }

    companion object {
        const val ERROR_DOMAIN = "com.torreza.torchlight.flashalert.brightest.admob"

        private val sharedInstance = AdmobFactory()

        @JvmStatic
        fun getInstance(): AdmobFactory = sharedInstance
    }
}
