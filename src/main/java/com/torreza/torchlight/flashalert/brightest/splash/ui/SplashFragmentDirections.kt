/*
 * Builds navigation actions that leave the splash screen: each companion function wraps one action
 * id from R in an ActionOnlyNavDirections, which carries no arguments, for a NavController to
 * navigate with.
 */
package com.torreza.torchlight.flashalert.brightest.splash.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.torreza.torchlight.flashalert.brightest.R

/**
 * The private constructor means nothing creates an instance, so callers only use the companion
 * functions.
 */
class SplashFragmentDirections private constructor() {
    companion object {
        fun actionSplashFragmentToLanguagesFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_splashFragment_to_languagesFragment)
        }

        fun actionSplashFragmentToPermissionFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_splashFragment_to_permissionFragment)
        }

        fun actionSplashFragmentToIntroFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_splashFragment_to_introFragment)
        }

        fun actionSplashFragmentToFlashFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_splashFragment_to_flashFragment)
        }

        fun actionSplashToLFO(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionSplashToLFO)
        }
    }
}
