/*
 * Builds the navigation actions that lead away from the intro screen, one factory per destination,
 * each returning argument-free NavDirections for an action id in the navigation graph.
 */
package com.torreza.torchlight.flashalert.brightest.intro.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.torreza.torchlight.flashalert.brightest.R

class IntroFragmentDirections private constructor() {
    companion object {
        fun actionIntroFragmentToPermissionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_introFragment_to_permissionFragment)

        fun actionIntroFragmentToFlashFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_introFragment_to_flashFragment)
    }
}
