/*
 * Supplies the two navigation actions leaving the language screen, to the intro or the permission
 * screen, neither carrying arguments.
 */
package com.torreza.torchlight.flashalert.brightest.language.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torreza.torchlight.flashalert.brightest.R

/**
 * The private constructor leaves only the companion functions for use.
 */
class LanguagesFragmentDirections private constructor() {
  companion object {
    public fun actionLanguagesFragmentToPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_languagesFragment_to_permissionFragment)

    public fun actionLanguagesFragmentToIntroFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_languagesFragment_to_introFragment)
  }
}
