/*
 * Button feedback helpers: a short beep that plays only in normal ringer mode, and a haptic tick
 * on a view.
 */
package com.torreza.torchlight.flashalert.brightest.utils

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.View

object AppUtil {
    /**
     * Tone length in ms, and also the base of the release delay below.
     */
    private const val TONE_MS = 80

    /**
     * A short system beep, only when the ringer is in normal mode. Never throws: the torch switch
     * that follows it in the caller's try block must still run.
     */
    fun playSound(context: Context) {
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // A missing AudioManager makes the left side null, which is not normal mode, so there
            // is no beep then either.
            if (audioManager?.ringerMode != AudioManager.RINGER_MODE_NORMAL) return
            val tone = ToneGenerator(AudioManager.STREAM_SYSTEM, 60)
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, TONE_MS)
            // The generator is released 100 ms after the tone ends (80 + 100 = 180 ms), so the
            // release does not cut the tone short.
            Handler(Looper.getMainLooper()).postDelayed({ tone.release() }, TONE_MS + 100L)
        } catch (e: RuntimeException) {
            Helper.myLog("playSound: " + e.message)
        }
    }

    fun hapticFeedback(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }
}
