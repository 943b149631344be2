/*
 * Provides the one navigation action from the flash screen to the settings screen, as a new
 * argument-free NavDirections object on each call.
 */
package com.torreza.torchlight.flashalert.brightest.home.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.torreza.torchlight.flashalert.brightest.R

class FlashFragmentDirections private constructor() {
  companion object {
    fun actionFlashFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_flashFragment_to_settingsFragment)
  }
}
