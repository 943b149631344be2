package com.torreza.torchlight.flashalert.brightest.service

import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import com.torreza.torchlight.flashalert.brightest.data.SharedPreferencesManager

/**
 * Bound by FlashFragment, which switches the torch through it. While it lives it also listens to
 * the call state: a ringing call blinks the torch when the switch for the current ringer mode is
 * on, and answering or ending the call stops the blinking.
 */
class CallService : Service() {
    inner class MyBinder : Binder() {
        val service: CallService
            get() = this@CallService
    }

    private val binder = MyBinder()
    private var listener: LightListener? = null
    private lateinit var blinker: FlashBlinker
    private lateinit var telephonyManager: TelephonyManager

    /**
     * The registered TelephonyCallback (API 31+) or PhoneStateListener (below), null when
     * registering failed. Typed Any so the class does not name TelephonyCallback on older APIs.
     */
    private var callStateListener: Any? = null

    override fun onCreate() {
        super.onCreate()
        blinker = FlashBlinker(this) { listener?.onFlashStateChange(it) }
        telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val callback = object : TelephonyCallback(), TelephonyCallback.CallStateListener {
                    override fun onCallStateChanged(state: Int) = onCallState(state)
                }
                telephonyManager.registerTelephonyCallback(mainExecutor, callback)
                callStateListener = callback
            } else {
                @Suppress("DEPRECATION")
                val phoneStateListener = object : PhoneStateListener() {
                    override fun onCallStateChanged(state: Int, phoneNumber: String?) = onCallState(state)
                }
                @Suppress("DEPRECATION")
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
                callStateListener = phoneStateListener
            }
        } catch (e: SecurityException) {
            // From Android 12 the call state needs READ_PHONE_STATE; without it there are no call alerts.
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        blinker.stop()
        val registered = callStateListener
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && registered is TelephonyCallback) {
            telephonyManager.unregisterTelephonyCallback(registered)
        } else if (registered is PhoneStateListener) {
            @Suppress("DEPRECATION")
            telephonyManager.listen(registered, PhoneStateListener.LISTEN_NONE)
        }
        listener = null
        super.onDestroy()
    }

    /**
     * Brightness is on the 0..100 scale (null: plain on/off). Throws CameraAccessException like
     * CameraManager does; the listener is told the new state.
     */
    fun torchSwitch(on: Boolean, brightness: Int?) {
        blinker.torch(on, brightness)
    }

    fun setCallBack(listener: LightListener) {
        this.listener = listener
    }

    private fun onCallState(state: Int) {
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            if (isAlertOnForRingerMode())
                blinker.blink()
        } else {
            // OFFHOOK (answered) or IDLE (ended or missed)
            blinker.stop()
        }
    }

    private fun isAlertOnForRingerMode(): Boolean {
        val prefs = SharedPreferencesManager.getInstance(this)
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        return when (audioManager.ringerMode) {
            AudioManager.RINGER_MODE_NORMAL -> prefs.getBoolean("ALLOW_IN_RING_MODE", false)
            AudioManager.RINGER_MODE_VIBRATE -> prefs.getBoolean("ALLOW_IN_VIBRATION_MODE", false)
            AudioManager.RINGER_MODE_SILENT -> prefs.getBoolean("ALLOW_IN_SILENT_MODE", false)
            else -> false
        }
    }
}
