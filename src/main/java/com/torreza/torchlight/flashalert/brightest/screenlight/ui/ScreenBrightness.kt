package com.torreza.torchlight.flashalert.brightest.screenlight.ui

import androidx.fragment.app.Fragment

/**
 * Sets the window's screen brightness (0..1, or BRIGHTNESS_OVERRIDE_NONE for the system's own);
 * used by the light bulb, SOS, strobe and warning screens.
 */
internal fun Fragment.setBrightness(value: Float) {
    val window = activity?.window ?: return
    val params = window.attributes
    params.screenBrightness = value
    window.attributes = params
}
