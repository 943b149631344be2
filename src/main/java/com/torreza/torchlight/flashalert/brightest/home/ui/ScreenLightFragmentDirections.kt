/*
 * Creates the navigation actions that leave the screen light menu, each returned as a new
 * NavDirections object without arguments. ScreenLightFragment runs the six mode actions on its
 * parent fragment's controller after the ad step. It runs the settings action directly on its own
 * controller.
 */
package com.torreza.torchlight.flashalert.brightest.home.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.torreza.torchlight.flashalert.brightest.R

class ScreenLightFragmentDirections private constructor() {
  companion object {
    fun actionScreenLightFragmentToLightBulbFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_screenLightFragment_to_lightBulbFragment)

    fun actionScreenLightFragmentToPoliceLightFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_screenLightFragment_to_policeLightFragment)

    fun actionScreenLightFragmentToMoodLightFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_screenLightFragment_to_moodLightFragment)

    fun actionScreenLightFragmentToWarningLightFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_screenLightFragment_to_warningLightFragment)

    /**
     * This action is used only by the settings button, which does not go through the interstitial
     * ad.
     */
    fun actionScreenLightFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_screenLightFragment_to_settingsFragment)

    fun actionScreenLightFragmentToSOSFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_screenLightFragment_to_SOSFragment)

    fun actionScreenLightFragmentToStrobeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_screenLightFragment_to_strobeFragment)
  }
}
