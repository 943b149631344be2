/*
 * Provides the two argument-free navigation actions from the text light screen, one to settings
 * and one to the text preview screen, each a new NavDirections object.
 */
package com.torreza.torchlight.flashalert.brightest.home.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.torreza.torchlight.flashalert.brightest.R

class TextLightFragmentDirections private constructor() {
  companion object {
    fun actionTextLightFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_textLightFragment_to_settingsFragment)

    fun actionTextLightFragmentToPreviewTextFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_textLightFragment_to_previewTextFragment)
  }
}
