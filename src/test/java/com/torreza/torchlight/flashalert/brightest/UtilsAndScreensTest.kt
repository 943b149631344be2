/*
 * Robolectric tests of behaviour at app start and on the main screens. They cover the values
 * written to preferences during launch, switches that persist across restarts, the click debounce
 * on the home screen, and the lifecycle of the torch, call service and accelerometer on the flash
 * screen. A last test checks that every navigation destination shows labelled controls. home()
 * sets up a returning user with CALL_PHONE granted, so launch lands on the flash tab, and most
 * tests start from it. The torch test registers the camera, the bound service and the sensor
 * before launching, so they are already there when the flash screen opens.
 */
package com.torreza.torchlight.flashalert.brightest

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import com.torreza.torchlight.flashalert.brightest.data.SharedPreferencesManager
import com.torreza.torchlight.flashalert.brightest.home.ui.FlashFragment
import com.torreza.torchlight.flashalert.brightest.service.CallService
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import com.torreza.torchlight.flashalert.brightest.utils.MySetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class UtilsAndScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharedPreferencesManager.getInstance(app)

    /** A returning user with the call permission: splash goes to the flash tab. */
    private fun home() = run {
        prefs.saveBoolean("is_first_time", false)
        prefs.saveString("selected_language", "en")
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        AppHost.launch().also { AppHost.idle(1000) }
    }

    @Test
    fun remoteConfigValuesLandInPreferencesAtStart() {
        // Every flag is set to false and every time to 9 before launch, the opposite of what the
        // checks below expect. A pass therefore shows that launch itself wrote the values.
        val config = ConfigPreferences.getInstance(app)
        config.isEnableUMP = false
        config.isShowInterHome = false
        config.isShowAppOpen = false
        MySetting.setTimeShowAds(app, 9)
        MySetting.setTimeShowAppOpen(app, 9)
        MySetting.setTimeBetweenAds(app, 9)
        // No idle after launch: the values must already be in place when launch returns.
        AppHost.launch()
        assertTrue(config.isEnableUMP && config.isShowInterHome && config.isShowAppOpen)
        assertEquals(listOf(0, 0, 0), listOf(MySetting.getTimeShowAds(app), MySetting.getTimeShowAppOpen(app),
            MySetting.getTimeBetweenAds(app)))
    }

    @Test
    fun settingsSwitchesAreSavedAndReadBackAfterRestart() {
        // Both switches are expected to start on. One click each turns them off.
        val ids = listOf(R.id.switchAutoOn, R.id.switchStayOn)
        var c = home()
        AppHost.nav(c.get()).navigate(R.id.settingsFragment)
        AppHost.idle()
        ids.forEach { c.get().findViewById<CompoundButton>(it).performClick() }
        // A default of true makes a missing key fail this check as well as a key that is still
        // true.
        assertFalse(prefs.getBoolean("flash_on_start", true) || prefs.getBoolean("KEEP_ON_WHEN_EXIT", true))
        // The first activity is torn down completely before the second launch, so the switches can
        // only take their state from saved preferences.
        c.pause().stop().destroy()
        c = AppHost.launch()
        AppHost.idle(1000)
        AppHost.nav(c.get()).navigate(R.id.settingsFragment)
        AppHost.idle()
        // After the restart both switches must come back unchecked, read from preferences.
        ids.forEach { assertFalse(c.get().findViewById<CompoundButton>(it).isChecked) }
        c.pause().stop().destroy()
    }

    @Test
    fun secondHomeTapWithinDebounceWindowDoesNothing() {
        val a = home().get()
        AppHost.idle(600)
        val test = a.findViewById<View>(R.id.btnTest)
        // Two clicks with no idle between them fall inside one debounce window, so the count rises
        // only once, from 0 to 1.
        test.performClick()
        test.performClick()
        assertEquals(1, MySetting.getNumberClickFunctionHome3(a))
        // After 600 of idle the window has passed, and the third click counts, making 2.
        AppHost.idle(600)
        test.performClick()
        assertEquals(2, MySetting.getNumberClickFunctionHome3(a))
    }

    @Test
    fun leavingWithKeepLightOffTurnsTorchOffAndClosingHomeReleasesServiceAndSensor() {
        // Registers camera "0" with a flash unit, so the torch can be switched and its mode read
        // back by id.
        val torch = app.getSystemService(CameraManager::class.java)
        val flash = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(torch).addCamera("0", flash)
        // Binding to CallService returns this service's binder, so the flash screen can connect
        // during the test.
        val service = Robolectric.setupService(CallService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, CallService::class.java), service.onBind(null))
        val sensors = app.getSystemService(SensorManager::class.java)
        // Adds an accelerometer so the flash screen has a sensor to listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val c = home()
        // single() fails the test unless exactly one FlashFragment is among the nav host's
        // children. The fragment is kept because it is itself the sensor listener and the service
        // connection checked at the end.
        val flashScreen = c.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.single { it is FlashFragment } as FlashFragment
        assertTrue(shadowOf(torch).getTorchMode("0"))
        // KEEP_ON_WHEN_EXIT has not been set to false yet, so stopping the activity leaves the
        // torch on.
        c.pause().stop()
        assertTrue(shadowOf(torch).getTorchMode("0"))
        c.restart().resume() // restart, not start: Robolectric would not stop the activity again
        // Set only after the activity is running again, so it affects only the exit steps below.
        prefs.saveBoolean("KEEP_ON_WHEN_EXIT", false)
        // Another screen of the app comes to the front: the app is not in the background.
        c.pause()
        val front = Robolectric.buildActivity(Activity::class.java).setup()
        c.stop()
        // The home activity stopped while another activity of the app was in front, so the torch
        // stays on.
        assertTrue(shadowOf(torch).getTorchMode("0"))
        front.pause().stop()
        // Once the front activity stops too, the torch goes off.
        assertFalse(shadowOf(torch).getTorchMode("0"))
        // Closing the home screen lets go of the call service and the accelerometer.
        assertTrue(shadowOf(sensors).hasListener(flashScreen))
        c.destroy()
        assertTrue(flashScreen in shadowOf(app).unboundServiceConnections)
        assertFalse(shadowOf(sensors).hasListener(flashScreen))
    }

    @Test
    fun everyScreenOpensWithItsLabelledControls() {
        val a = AppHost.launch().get()
        val nav = AppHost.nav(a)
        // One bundle carries every argument any screen reads, so each destination can open
        // directly without the screen before it.
        val args = bundleOf("position" to 0, "offset" to 0, "fromScreen" to "Settings", "text" to "Hi",
            "textColor" to "#FFFFFF", "font" to "fonts/sans.ttf", "backgroundColor" to "#000000",
            "mode" to "scroll", "time" to 5, "url" to "about:blank", "title" to "Policy")
        nav.graph.forEach { dest ->
            nav.navigate(dest.id, args, navOptions { popUpTo(R.id.nav_graph) { inclusive = true } })
            val host = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            // Runs the fragment transaction now, so the primary fragment read below is the new
            // destination and not the one before it.
            host.executePendingTransactions()
            assertEquals(dest.id, AppHost.destination(a))
            val view = host.primaryNavigationFragment!!.requireView()
            assertTrue("${dest.displayName} shows no text", AppHost.texts(view).isNotEmpty())
            // Idling before the label check lets controls that appear late be included.
            AppHost.idle()
            // Offending views are mapped to their resource names, so a failure lists the
            // destination and each unlabelled control by id.
            assertEquals(dest.displayName, emptyList<String>(), unlabelled(view).map { a.resources.getResourceName(it.id) })
        }
    }

    /** Shown controls of the layout (with an id) with no text (own, inside or hint) and no description. */
    private fun unlabelled(v: View): List<View> = when {
        // GONE and INVISIBLE views are skipped together with everything inside them.
        v.visibility != View.VISIBLE -> emptyList()
        // A clickable view with an id that has no text of its own or inside it, and no description
        // or hint, is reported. Its children are not searched after that. For example, an image
        // button with an id and no description is reported, while a clickable row holding a text
        // view is not.
        v.isClickable && v.id != View.NO_ID && AppHost.texts(v).isEmpty() &&
            listOf(v.contentDescription, (v as? TextView)?.hint).all { it.isNullOrBlank() } -> listOf(v)
        // Other view groups are searched child by child, and the results from all children are
        // joined.
        v is ViewGroup -> (0 until v.childCount).flatMap { unlabelled(v.getChildAt(it)) }
        else -> emptyList()
    }
}
