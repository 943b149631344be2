/*
 * Supplies the navigation actions that leave the settings screen. Each factory returns an
 * ActionOnlyNavDirections that holds only the action id and an initially empty argument bundle,
 * which SettingsFragment fills before navigating.
 */
package com.torreza.torchlight.flashalert.brightest.settings.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torreza.torchlight.flashalert.brightest.R

class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionSettingsFragmentToLanguagesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_languagesFragment)

        fun actionSettingsFragmentToWebViewFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_webViewFragment)

    }
}
