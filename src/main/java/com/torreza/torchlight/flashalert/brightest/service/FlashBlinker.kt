package com.torreza.torchlight.flashalert.brightest.service

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.torreza.torchlight.flashalert.brightest.data.SharedPreferencesManager

/**
 * Torch control shared by CallService and NotificationListener. It switches the torch of the first
 * camera that has a flash unit and blinks it for an alert with the values saved on the home screen.
 * onChange is told the new state after every switch.
 */
internal class FlashBlinker(private val context: Context, private val onChange: (Boolean) -> Unit = {}) {
    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Torch switches left in the current alert: two per blink, 0 when no alert is running.
     */
    private var stepsLeft = 0
    private var onLength = 500L
    private var offLength = 500L
    private var brightness = 50

    private val step = object : Runnable {
        override fun run() {
            // An even count switches on, an odd one off, so the alert always ends with the torch off.
            val on = stepsLeft % 2 == 0
            try {
                torch(on, brightness)
            } catch (e: Exception) {
                stepsLeft = 0
                return
            }
            stepsLeft--
            if (stepsLeft > 0)
                handler.postDelayed(this, if (on) onLength else offLength)
        }
    }

    /**
     * Brightness is on the 0..100 scale of the home screen. It applies only on API 33+ and when the
     * camera offers more than one strength level; otherwise the torch is simply switched.
     * Does nothing when no camera has a flash unit.
     */
    fun torch(on: Boolean, brightness: Int?) {
        val (id, characteristics) = cameraManager.cameraIdList.asSequence()
            .map { it to cameraManager.getCameraCharacteristics(it) }
            .firstOrNull { it.second.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true } ?: return
        val maxLevel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            characteristics.get(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL) ?: 1
        else 1
        if (on && brightness != null && maxLevel > 1) {
            cameraManager.turnOnTorchWithStrengthLevel(id, (brightness * maxLevel / 100).coerceIn(1, maxLevel))
        } else {
            cameraManager.setTorchMode(id, on)
        }
        onChange(on)
    }

    /**
     * Starts an alert (restarting one that runs): BLINK_TIMES blinks of FLASH_ON_LENGTH ms on and
     * FLASH_OFF_LENGTH ms off at FLASH_BRIGHTNESS. The first switch happens at once.
     */
    fun blink() {
        stop()
        val prefs = SharedPreferencesManager.getInstance(context)
        onLength = prefs.getInt("FLASH_ON_LENGTH", 500).toLong()
        offLength = prefs.getInt("FLASH_OFF_LENGTH", 500).toLong()
        brightness = prefs.getInt("FLASH_BRIGHTNESS", 50)
        stepsLeft = prefs.getInt("BLINK_TIMES", 5) * 2
        if (stepsLeft > 0)
            step.run()
    }

    /**
     * Ends a running alert with the torch off. Without one it does nothing, so a torch the user
     * turned on stays on.
     */
    fun stop() {
        if (stepsLeft <= 0)
            return
        handler.removeCallbacks(step)
        stepsLeft = 0
        try {
            torch(false, null)
        } catch (e: Exception) {
        }
    }
}
