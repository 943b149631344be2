package com.torreza.torchlight.flashalert.brightest.splash.ui

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.araujo.jordan.excuseme.ExcuseMe
import com.torreza.torchlight.flashalert.brightest.BaseApplication
import com.torreza.torchlight.flashalert.brightest.SettingConfigs
import com.torreza.torchlight.flashalert.brightest.admob.data.ContentAd
import com.torreza.torchlight.flashalert.brightest.admob.helper.interstitial.InterstitialAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.interstitial.InterstitialAdHelper
import com.torreza.torchlight.flashalert.brightest.admob.helper.interstitial.params.InterstitialAdParam
import com.torreza.torchlight.flashalert.brightest.admob.listener.InterstitialAdCallback
import com.torreza.torchlight.flashalert.brightest.data.SharedPreferencesManager
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentSplashBinding
import com.torreza.torchlight.flashalert.brightest.fragment.lfo.NativeUtils
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import dagger.hilt.android.AndroidEntryPoint

/**
 * Start destination. Waits for the remote-config fetch, shows the splash interstitial, then routes
 * once to the first screen that applies (see route()).
 */
@AndroidEntryPoint
class SplashFragment : Fragment() {
    private var binding: FragmentSplashBinding? = null
    private var interAdHelper: InterstitialAdHelper? = null

    private var isAdStarted = false
    private var isShowAdRequested = false
    private var isRouted = false
    private var isRoutePending = false

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Asks for the ad even when neither onAdLoaded nor onAdFailedToLoad came in time; without a
     * loaded ad the helper answers with onNextAction.
     */
    private val showAdTimeout = Runnable { showAd() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val splashBinding = FragmentSplashBinding.inflate(inflater, container, false)
        binding = splashBinding
        return splashBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BaseApplication posts true once the fetch has finished (or failed), so the ad switches
        // read below hold the fetched values.
        BaseApplication.fetchRemoteConfigComplete.observe(viewLifecycleOwner) { complete ->
            if (complete == true) {
                startInterSplash()
            }
        }
    }

    private fun startInterSplash() {
        if (isAdStarted) return
        val activity = activity ?: return
        isAdStarted = true

        val isAllowed = ConfigPreferences.getInstance(activity).isShowInterSplash == true
        val helper = InterstitialAdHelper(
            activity, this, InterstitialAdConfig(
                "ca-app-pub-0000000000000000/1111111111",
                1,
                isAllowed,
                false
            )
        )
        interAdHelper = helper
        // Exactly one of onNextAction / onAdClose comes for the ShowAd request; both go on.
        helper.registerAdListener(object : InterstitialAdCallback {
            override fun onNextAction() {
                route()
            }

            override fun onAdLoaded(data: ContentAd.AdmobAd.ApInterstitialAd) {
                showAd()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                showAd()
            }

            override fun onAdFailedToShow(adError: AdError) {
            }

            override fun onAdImpression() {
            }

            override fun onInterstitialShow() {
            }

            override fun onAdClose() {
                route()
            }

            override fun onAdClicked() {
            }
        })
        helper.requestAds(InterstitialAdParam.Request)
        if (isAllowed) {
            handler.postDelayed(showAdTimeout, AD_LOAD_TIMEOUT_MS)
        } else {
            showAd()
        }
    }

    private fun showAd() {
        if (isShowAdRequested) return
        isShowAdRequested = true
        handler.removeCallbacks(showAdTimeout)
        interAdHelper?.requestAds(InterstitialAdParam.ShowAd)
    }

    /**
     * Runs once. When the ad closes before this screen is back in front, the route waits for
     * onResume, so navigation never happens after the state was saved.
     */
    private fun route() {
        if (isRouted) return
        if (!isResumed) {
            isRoutePending = true
            return
        }
        val activity = activity ?: return
        isRouted = true

        val sharedPreferencesManager = SharedPreferencesManager.getInstance(activity)
        val navController = findNavController()
        if (sharedPreferencesManager.getBoolean("is_first_time", true)) {
            NativeUtils.requestNativeLFO1(activity, "ca-app-pub-0000000000000000/0000000000") { }
            navController.navigate(SplashFragmentDirections.actionSplashToLFO())
        } else if (sharedPreferencesManager.getString("selected_language", "").isNullOrEmpty()) {
            navController.navigate(SplashFragmentDirections.actionSplashFragmentToLanguagesFragment().run {
                // Tells the languages screen it was opened from the splash.
                arguments.putString("fromScreen", "Splash")
                this
            })
        } else if (SettingConfigs.getInstance().config?.getBoolean("onboarding_reopen") == true) {
            navController.navigate(SplashFragmentDirections.actionSplashFragmentToIntroFragment())
        } else if (!ExcuseMe.doWeHavePermissionFor(activity, Manifest.permission.CALL_PHONE)) {
            navController.navigate(SplashFragmentDirections.actionSplashFragmentToPermissionFragment())
        } else {
            navController.navigate(SplashFragmentDirections.actionSplashFragmentToFlashFragment())
        }
    }

    override fun onResume() {
        super.onResume()
        if (isRoutePending) {
            isRoutePending = false
            route()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(showAdTimeout)
        interAdHelper?.unregisterAllAdListener()
    }

    companion object {
        private const val AD_LOAD_TIMEOUT_MS = 10_000L
    }
}
