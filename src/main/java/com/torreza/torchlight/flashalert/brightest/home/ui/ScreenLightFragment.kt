/*
 * Shows a menu of light modes and sends each mode tap through an interstitial ad step before
 * navigating. A tap stores the chosen target in navigateToScreen and asks the ad helper to show an
 * ad. The helper's onNextAction or onAdClose callback then reads that stored target and navigates.
 * The helper is created lazily on first use in onCreate, which also starts an ad load and
 * registers the callback. onDestroy removes the listeners again.
 */
package com.torreza.torchlight.flashalert.brightest.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IntDef
import androidx.navigation.fragment.findNavController

import com.torreza.torchlight.flashalert.brightest.BaseFragment
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.admob.data.ContentAd
import com.torreza.torchlight.flashalert.brightest.admob.helper.interstitial.InterstitialAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.interstitial.InterstitialAdHelper
import com.torreza.torchlight.flashalert.brightest.admob.helper.interstitial.params.InterstitialAdParam
import com.torreza.torchlight.flashalert.brightest.admob.listener.InterstitialAdCallback
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentScreenLightBinding
import com.torreza.torchlight.flashalert.brightest.utils.AnalyticsUtil
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import com.torreza.torchlight.flashalert.brightest.utils.Helper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

class ScreenLightFragment : BaseFragment() {
  private lateinit var binding: FragmentScreenLightBinding
  /**
   * Built on first access. It is null when the fragment has no activity at that moment, so every
   * use goes through a safe call.
   */
  private val interAdHelper by lazy { initInterAdAd() }
  /**
   * -1 matches none of the NavigateToScreen constants, so handleNavigateTo does nothing until a
   * mode button has been tapped.
   */
  private var navigateToScreen = -1

  /**
   * A null isShowInterScreenLight preference is treated as false and passed into the ad config.
   */
  private fun initInterAdAd(): InterstitialAdHelper? {
    activity?.let {
      val isShowInterScreenLight = ConfigPreferences.getInstance(it).isShowInterScreenLight ?: false
      val interAdConfig = InterstitialAdConfig("ca-app-pub-0000000000000000/0000000000", 2, isShowInterScreenLight, true)
      return InterstitialAdHelper(it, this, interAdConfig)
    }
    return null
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_screen_light, container, false)
    // binding must be assigned before setUpView, because that method attaches listeners to the
    // binding's buttons.
    binding = FragmentScreenLightBinding.bind(view)
    setUpView()
    super.eventFromAds(view)
    return view
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Requests a load as soon as the fragment is created, before any tap. The later ShowAd request
    // on a click goes to this same lazily built helper.
    interAdHelper?.requestAds(InterstitialAdParam.Request)
    interAdHelper?.registerAdListener(object : InterstitialAdCallback {
      override fun onAdLoaded(data: ContentAd.AdmobAd.ApInterstitialAd) {}

      override fun onAdFailedToLoad(loadAdError: LoadAdError) {}

      override fun onAdClicked() {}

      override fun onAdImpression() {}

      override fun onInterstitialShow() {}

      // onNextAction and onAdClose both lead to the same navigation, so the stored target is used
      // in either case.
      override fun onNextAction() {
        handleNavigateTo()
      }

      override fun onAdClose() {
        handleNavigateTo()
      }

      override fun onAdFailedToShow(adError: AdError) {}
    })
  }

  /**
   * Maps the stored target to a logged analytics event and a navigation action. For example,
   * tapping btnMood stores 2, this matches MOOD, logs "screen_light_mood_click" and navigates to
   * the mood light screen. Navigation uses the parent fragment's controller, and
   * requireParentFragment throws IllegalStateException if this fragment is not nested in another
   * fragment.
   */
  private fun handleNavigateTo() {
    when(navigateToScreen) {
      NavigateToScreen.LIGHT_BULB -> {
        AnalyticsUtil.logEvent("screen_light_bulb_click")
        val direction = ScreenLightFragmentDirections.actionScreenLightFragmentToLightBulbFragment()
        requireParentFragment().findNavController().navigate(direction)
      }
      NavigateToScreen.POLICE_LIGHT -> {
        AnalyticsUtil.logEvent("screen_light_police_light_click")
        val direction = ScreenLightFragmentDirections.actionScreenLightFragmentToPoliceLightFragment()
        requireParentFragment().findNavController().navigate(direction)
      }
      NavigateToScreen.MOOD -> {
        AnalyticsUtil.logEvent("screen_light_mood_click")
        val direction = ScreenLightFragmentDirections.actionScreenLightFragmentToMoodLightFragment()
        requireParentFragment().findNavController().navigate(direction)
      }
      NavigateToScreen.WARNING -> {
        AnalyticsUtil.logEvent("screen_light_warn_click")
        val direction = ScreenLightFragmentDirections.actionScreenLightFragmentToWarningLightFragment()
        requireParentFragment().findNavController().navigate(direction)
      }
      NavigateToScreen.SOS_LIGHT -> {
        AnalyticsUtil.logEvent("screen_light_sos_click")
        val direction = ScreenLightFragmentDirections.actionScreenLightFragmentToSOSFragment()
        requireParentFragment().findNavController().navigate(direction)
      }
      NavigateToScreen.STROBE -> {
        AnalyticsUtil.logEvent("screen_light_strobe_click")
        val direction = ScreenLightFragmentDirections.actionScreenLightFragmentToStrobeFragment()
        requireParentFragment().findNavController().navigate(direction)
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Removes the callbacks registered in onCreate, so handleNavigateTo is not reached from the
    // helper after destruction.
    interAdHelper?.unregisterAllAdListener()
  }

  /**
   * Each mode button follows the same pattern. Repeated taps are filtered by Helper.isDoubleClick,
   * the target is recorded, and an ad is requested with ShowAd. Navigation does not happen here
   * but later, in the ad callback.
   */
  private fun setUpView() {
    binding.btnLightBulb.setOnClickListener { 
      if(!Helper.isDoubleClick()) {
        navigateToScreen = NavigateToScreen.LIGHT_BULB
        interAdHelper?.requestAds(InterstitialAdParam.ShowAd)
      }
    }
    binding.btnPoliceLight.setOnClickListener { 
      if(!Helper.isDoubleClick()) {
        navigateToScreen = NavigateToScreen.POLICE_LIGHT
        interAdHelper?.requestAds(InterstitialAdParam.ShowAd)
      }
    }
    binding.btnMood.setOnClickListener { 
      if(!Helper.isDoubleClick()) {
        navigateToScreen = NavigateToScreen.MOOD
        interAdHelper?.requestAds(InterstitialAdParam.ShowAd)
      }
    }
    binding.btnWarning.setOnClickListener { 
      if(!Helper.isDoubleClick()) {
        navigateToScreen = NavigateToScreen.WARNING
        interAdHelper?.requestAds(InterstitialAdParam.ShowAd)
      }
    }
    binding.btnSos.setOnClickListener { 
      if(!Helper.isDoubleClick()) {
        navigateToScreen = NavigateToScreen.SOS_LIGHT
        interAdHelper?.requestAds(InterstitialAdParam.ShowAd)
      }
    }
    binding.btnStrobe.setOnClickListener { 
      if(!Helper.isDoubleClick()) {
        navigateToScreen = NavigateToScreen.STROBE
        interAdHelper?.requestAds(InterstitialAdParam.ShowAd)
      }
    }

    // Settings skips the ad step and navigates with this fragment's own controller, not the
    // parent's.
    binding.btnSettings.setOnClickListener { 
      if(!Helper.isDoubleClick()) {
        val direction = ScreenLightFragmentDirections.actionScreenLightFragmentToSettingsFragment()
        findNavController().navigate(direction)
      }
    }
  }

  /**
   * Integer codes for the mode screens. The IntDef lists the allowed values for any Int annotated
   * with NavigateToScreen, and handleNavigateTo compares navigateToScreen against these codes.
   */
  @IntDef(
    NavigateToScreen.LIGHT_BULB,
    NavigateToScreen.POLICE_LIGHT,
    NavigateToScreen.MOOD,
    NavigateToScreen.WARNING,
    NavigateToScreen.SOS_LIGHT,
    NavigateToScreen.STROBE
  )
  annotation class NavigateToScreen {
    companion object {
      const val LIGHT_BULB = 0
      const val POLICE_LIGHT = 1
      const val MOOD = 2
      const val WARNING = 3
      const val SOS_LIGHT = 4
      const val STROBE = 5
    }
  }
}
