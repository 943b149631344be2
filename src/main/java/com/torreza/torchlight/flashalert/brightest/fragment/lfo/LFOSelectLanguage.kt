/*
 * A single-method callback that LFOAdapter calls with the Language of the tapped row.
 */
package com.torreza.torchlight.flashalert.brightest.fragment.lfo

import com.torreza.torchlight.flashalert.brightest.lfo.Language

/**
 * Told when a row of the LFO list is tapped. The adapter leaves isChoose alone; the listener
 * moves the choice.
 */
interface LFOSelectLanguage {
    fun onSelectLanguage(language: Language)
}
