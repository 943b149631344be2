/*
 * Checks the torch features end to end: the power button, turning on at start, brightness, the
 * test blink, and blinking for calls, SMS and notifications. TorchShadow takes over
 * CameraManager's torch calls under Robolectric, recording every switch in events and the last
 * strength in level. home() brings the app to the home screen with a flash camera, a bound
 * CallService and the call permission. Tests then drive views and step the main looper's clock by
 * exact amounts to observe blink timing.
 */
package com.torreza.torchlight.flashalert.brightest

import android.Manifest
import android.app.Notification
import android.content.ComponentName
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.telephony.TelephonyManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.torreza.torchlight.flashalert.brightest.data.SharedPreferencesManager
import com.torreza.torchlight.flashalert.brightest.service.CallService
import com.torreza.torchlight.flashalert.brightest.service.NotificationListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.ShadowTelephony
import java.util.concurrent.TimeUnit

/** Robolectric lacks turnOnTorchWithStrengthLevel; this records it and every torch switch. */
@Implements(CameraManager::class)
class TorchShadow : ShadowCameraManager() {
    /**
     * Every switch, with true for on, is appended before the default handling, so tests can read
     * the full on/off order.
     */
    @Implementation
    override fun setTorchMode(cameraId: String, enabled: Boolean) {
        events += enabled
        super.setTorchMode(cameraId, enabled)
    }

    /**
     * Strength-based turn-ons go through setTorchMode, so they are counted in events like plain
     * turn-ons.
     */
    @Implementation(minSdk = 33)
    protected fun turnOnTorchWithStrengthLevel(cameraId: String, torchStrength: Int) {
        level = torchStrength
        setTorchMode(cameraId, true)
    }

    /**
     * These are static, so values carry across tests: home clears events, while level keeps the
     * last test's value until it is set again.
     */
    companion object {
        val events = mutableListOf<Boolean>()
        var level = 0
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TorchShadow::class])
class FlashAlertsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cm get() = app.getSystemService(CameraManager::class.java)
    private val prefs get() = SharedPreferencesManager.getInstance(app)
    private lateinit var a: MainActivity
    private lateinit var ctl: ActivityController<MainActivity>

    private fun home(startOn: Boolean = false) {
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(chars).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        // A maximum strength of 10 fixes the scale the tests expect: brightness 80 gives level 8,
        // 30 gives 3, and 0 still gives 1.
        shadowOf(chars).set(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL, 10)
        shadowOf(cm).addCamera("0", chars)
        prefs.saveBoolean("is_first_time", false)
        prefs.saveString("selected_language", "en")
        prefs.saveBoolean("flash_on_start", startOn)
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // A real CallService is created and its binder is returned for bindService, so the app
        // binds to it.
        val service = Robolectric.buildService(CallService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CallService::class.java), service.onBind(null))
        ctl = AppHost.launch()
        a = ctl.get()
        AppHost.idle(3000)
        assertEquals(R.id.flashFragment, AppHost.destination(a))
        // Switches made during start-up are dropped so that a test counts only its own.
        TorchShadow.events.clear()
    }

    /**
     * Any failure reading the mode counts as off.
     */
    private fun torch() = runCatching { shadowOf(cm).getTorchMode("0") }.getOrDefault(false)
    private fun icon() = shadowOf(a.findViewById<ImageView>(R.id.btnOnOff).drawable).createdFromResId
    /**
     * idle(0) runs only what is due now, so a click does not move the blink clock.
     */
    private fun click(id: Int) { a.findViewById<android.view.View>(id).performClick(); AppHost.idle(0) }
    /**
     * This moves the clock by exactly ms and runs what falls due, so the blink edges can be hit to
     * the millisecond.
     */
    private fun step(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)
    private fun bar(id: Int, value: Int) { a.findViewById<SeekBar>(id).progress = value }

    @Test
    fun powerButtonSwitchesTorchAndIcon() {
        home()
        assertEquals(false to R.drawable.flash_off, torch() to icon())
        click(R.id.btnOnOff)
        assertEquals(true to R.drawable.flash_on, torch() to icon())
        click(R.id.btnOnOff)
        assertEquals(false to R.drawable.flash_off, torch() to icon())
    }

    @Test
    fun turnOnAtStartLightsTorchWhenHomeOpens() {
        prefs.saveInt("FLASH_BRIGHTNESS", 80)
        // Because the torch is not kept on when leaving, stopping the activity turns it off.
        prefs.saveBoolean("KEEP_ON_WHEN_EXIT", false)
        home(startOn = true)
        assertEquals(true to R.drawable.flash_on, torch() to icon())
        ctl.pause().stop()
        assertEquals(false, torch())
        ctl.restart().resume() // back in front: on again, at the saved brightness
        assertEquals(true to 8, torch() to TorchShadow.level)
        ctl.pause().stop().destroy() // its home screen would otherwise hear later tests' app leave
    }

    @Test
    fun brightnessBarSetsTorchLevelAtLeastOne() {
        home()
        bar(R.id.seekBrightness, 30)
        click(R.id.btnTest)
        assertEquals(true to 3, torch() to TorchShadow.level)
        // After the bar moves to 0 while the test runs, the torch is on at level 1 a second later,
        // not off.
        bar(R.id.seekBrightness, 0)
        step(1000)
        assertEquals(true to 1, torch() to TorchShadow.level)
    }

    @Test
    fun testBlinksWithSavedLengthsUntilStop() {
        prefs.saveInt("FLASH_ON_LENGTH", 300)
        prefs.saveInt("FLASH_OFF_LENGTH", 700)
        home()
        click(R.id.btnTest)
        assertEquals(app.getString(R.string.stop), a.findViewById<TextView>(R.id.btnTest).text)
        assertEquals(true, torch())
        // The torch is on for 300 ms and off for 700: still on at 299, off at 300, still off at
        // 999, and on again at 1000.
        step(299); assertEquals(true, torch())
        step(1); assertEquals(false, torch())
        step(699); assertEquals(false, torch())
        step(1); assertEquals(true, torch())
        click(R.id.btnTest)
        // Five more seconds of clock after Stop show that the blinking is over, not just paused at
        // an off edge.
        step(5000)
        assertEquals(false, torch())
        assertEquals(app.getString(R.string.test), a.findViewById<TextView>(R.id.btnTest).text)
    }

    @Test
    fun ringingCallBlinksInRingerModesWhoseSwitchIsOn() {
        home()
        // After these two clicks and a tone bar of 3, a 10 s ring gives three turn-ons in normal
        // and silent mode and none in vibrate.
        click(R.id.btnRing)
        click(R.id.btnMute)
        bar(R.id.seekBlinkTone, 3)
        val audio = app.getSystemService(AudioManager::class.java)
        val phone = shadowOf(app.getSystemService(TelephonyManager::class.java))
        for ((mode, blinks) in listOf(AudioManager.RINGER_MODE_NORMAL to 3, AudioManager.RINGER_MODE_VIBRATE to 0,
            AudioManager.RINGER_MODE_SILENT to 3)) {
            audio.ringerMode = mode
            TorchShadow.events.clear()
            phone.setCallState(TelephonyManager.CALL_STATE_RINGING)
            step(10_000)
            phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
            assertEquals("mode $mode", blinks, TorchShadow.events.count { it })
            assertEquals(false, torch())
        }
        audio.ringerMode = AudioManager.RINGER_MODE_NORMAL
        TorchShadow.events.clear()
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING)
        // Answering right after ringing starts stops the blink at once, leaving a single on
        // followed by off.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        step(10_000)
        assertEquals(listOf(true, false), TorchShadow.events)
    }

    @Test
    fun smsAndNotificationBlinkWhenSwitchOnAndAccessGranted() {
        home()
        val notif = a.findViewById<CompoundButton>(R.id.switchNotification)
        // Without listener access the switch stays off, and the listener settings screen opens
        // instead.
        notif.performClick()
        assertEquals(false, notif.isChecked)
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).nextStartedActivity.action)
        // Access is granted the way the system records it: the listener's component is put in the
        // enabled listeners setting.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationListener::class.java).flattenToString())
        notif.performClick()
        // com.sms becomes the default SMS app, so its notifications fall under the SMS switch
        // rather than the notification switch.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.sms")
        val listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        fun post(pkg: String): Int {
            TorchShadow.events.clear()
            val n = Notification.Builder(app, "c").setContentTitle("hi").build()
            listener.onNotificationPosted(StatusBarNotification(pkg, pkg, 1, null, 1000, 0, n, Process.myUserHandle(), null, 0L))
            step(20_000)
            return TorchShadow.events.count { it }
        }
        // While the SMS switch is off, the SMS app's notification gives no blink. Another app's
        // notification gives five, and the SMS app's gives five once its switch is on.
        assertEquals(0, post("com.sms"))
        assertEquals(5, post("com.chat"))
        click(R.id.switchSms)
        assertEquals(5, post("com.sms"))
        assertEquals(false, torch())
    }
}
