/*
 * Builds navigation directions out of the language screen by wrapping each action id in
 * ActionOnlyNavDirections, which passes no arguments.
 */
package com.torreza.torchlight.flashalert.brightest.fragment.lfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torreza.torchlight.flashalert.brightest.R

class LFOFragmentDirections private constructor() {
  companion object {
    fun actionLfoToIntro(): NavDirections = ActionOnlyNavDirections(R.id.actionLfoToIntro)

    fun actionLfoToLFOSelect(): NavDirections = ActionOnlyNavDirections(R.id.actionLfoToLFOSelect)
  }
}
