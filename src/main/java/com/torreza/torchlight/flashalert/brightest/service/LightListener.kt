package com.torreza.torchlight.flashalert.brightest.service

/**
 * Callbacks from CallService to the screen that bound it (FlashFragment).
 */
interface LightListener {
    fun onTorchClick(flashON: Boolean)

    /**
     * Called after every switch of the torch by the service, including each step of an alert blink.
     */
    fun onFlashStateChange(isFlashOn: Boolean)
}
