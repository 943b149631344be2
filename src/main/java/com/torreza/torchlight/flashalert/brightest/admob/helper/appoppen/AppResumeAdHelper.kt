/*
 * Preloads one app-open ad when constructed and shows it when the process observer reports
 * ON_START, on the activity tracked by the registered activity callbacks. state guards loading:
 * loadAd starts from None, Fail, ShowFail or Showed, and a dismissed or failed show loads the next
 * ad. Each show is reported to AdmobFactory so interstitial helpers see the showing flag and the
 * dismissal time. The ConfigPreferences and remove-ads gate runs on every request, so turning
 * either off stops both loading and showing.
 */
package com.torreza.torchlight.flashalert.brightest.admob.helper.appoppen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.torreza.torchlight.flashalert.brightest.MainActivity
import com.torreza.torchlight.flashalert.brightest.admob.admob.AdmobFactory
import com.torreza.torchlight.flashalert.brightest.admob.helper.appoppen.params.AdAppOpenState
import com.torreza.torchlight.flashalert.brightest.admob.helper.appoppen.params.AppOpenAdParam
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import com.torreza.torchlight.flashalert.brightest.utils.MySetting

/**
 * Shows an app-open ad each time lifecycleOwner (the process) comes to the front (ON_START), unless
 * isShowAppOpen is off, ads are removed, a full-screen ad or MainActivity.isShowVideoAd is on, or the
 * current activity or the fragment it shows (down the chain of primary navigation fragments) is an
 * instance of a class in the config's exclusion list. An ad is loaded at start and after each show.
 */
class AppResumeAdHelper(
    private val application: Application,
    lifecycleOwner: LifecycleOwner,
    private val config: AppResumeAdConfig
) {
    private var appOpenAd: AppOpenAd? = null
    /**
     * Moves None to Loading to Loaded to Showed and back to None on dismissal; Fail and ShowFail
     * mark a failed load and a failed show.
     */
    private var state: AdAppOpenState = AdAppOpenState.None
    /**
     * Set on start and resume so it names the activity in front; cleared only when that same
     * activity is destroyed, so the destruction of an earlier one leaves it alone.
     */
    private var currentActivity: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity === activity) currentActivity = null
            }
        })
        // Posted, so that the started activity and its fragments are in place when the ad is asked for.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                Handler(Looper.getMainLooper()).post { requestAds(AppOpenAdParam.Show) }
            }
        })
        // The first load, so an ad can be ready by the next ON_START.
        requestAds(AppOpenAdParam.Request)
    }

    private fun requestAds(param: AppOpenAdParam) {
        // A null isShowAppOpen counts as off.
        if (ConfigPreferences.getInstance(application).isShowAppOpen != true || MySetting.isRemoveAds(application)) return
        if (param == AppOpenAdParam.Request) loadAd() else if (param == AppOpenAdParam.Show) showAd()
    }

    private fun loadAd() {
        if (state == AdAppOpenState.Loading || state == AdAppOpenState.Loaded) return
        state = AdAppOpenState.Loading
        AppOpenAd.load(application, config.adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                state = AdAppOpenState.Loaded
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                state = AdAppOpenState.Fail
            }
        })
    }

    private fun showAd() {
        val ad = appOpenAd
        if (ad == null || state != AdAppOpenState.Loaded) {
            // An ON_START before the load finishes shows nothing and only makes sure a load is
            // under way.
            loadAd()
            return
        }
        // With no activity in front the loaded ad is kept for the next ON_START.
        val activity = currentActivity ?: return
        val factory = AdmobFactory.getInstance()
        if (factory.isFullScreenAdShowing || MainActivity.isShowVideoAd || isExcluded(activity)) return
        // Cleared before showing so a later ON_START cannot show the same ad again; state stays
        // Loaded until the show callback, which keeps loadAd from starting meanwhile.
        appOpenAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                state = AdAppOpenState.Showed
                factory.onFullScreenAdShowing(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                state = AdAppOpenState.ShowFail
                loadAd()
            }

            override fun onAdDismissedFullScreenContent() {
                // The dismissal time recorded here caps the interstitial helpers through
                // isFullScreenAdCapped; showAd in this class does not check that cap.
                factory.onFullScreenAdDismissed(activity)
                state = AdAppOpenState.None
                loadAd()
            }
        })
        ad.show(activity)
    }

    private fun isExcluded(activity: Activity): Boolean {
        if (config.excludeClasses.any { it.isInstance(activity) }) return true
        // Example: when the activity's primary navigation fragment is a NavHostFragment, the next
        // step reaches the current destination in its child manager, so an excluded destination
        // class blocks the ad; isInstance also matches subclasses.
        var fragment = (activity as? FragmentActivity)?.supportFragmentManager?.primaryNavigationFragment
        while (fragment != null) {
            val shown = fragment
            if (config.excludeClasses.any { it.isInstance(shown) }) return true
            fragment = shown.childFragmentManager.primaryNavigationFragment
        }
        return false
    }
}
