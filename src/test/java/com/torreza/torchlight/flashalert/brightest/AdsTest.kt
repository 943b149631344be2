/*
 * Drives the whole app under Robolectric and checks how ads behave across screens. Ads shown are
 * counted from the app's ADS_SHOWING broadcasts, and analytics events from log lines under the
 * Analytics tag. AdStandIn.failLoads switches ad loads to failing. Each test calls start, which
 * clears the static ad flags and the previous activity, sets first-run preferences and the
 * permission, and launches the app. Helpers then navigate, tap and idle the main looper so timed
 * work runs. Most checks loop over succeeding and failing loads to show that the flow goes on
 * either way.
 */
package com.torreza.torchlight.flashalert.brightest

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.google.android.gms.ads.AdStandIn
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.torreza.torchlight.flashalert.brightest.data.SharedPreferencesManager
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()
    private var ctl: ActivityController<MainActivity>? = null
    private val act get() = ctl!!.get()

    /**
     * Static flags and failLoads outlive a test, so they are cleared after each test and at each
     * start. The old activity is torn down and its pending callbacks run before anything new
     * begins.
     */
    @After
    fun reset() {
        AdStandIn.failLoads = false
        MainActivity.isShowVideoAdScreenLight1 = false
        MainActivity.isShowVideoAdScreenLight2 = false
        MainActivity.isShowVideoAdScreenLight3 = false
        MainActivity.isShowVideoAd = false
        ctl?.pause()?.stop()?.destroy()
        AppHost.idle(1000)
    }

    /**
     * With home set, the first run is marked done with English chosen, so the flow reaches home
     * instead of the language pick. Without grant the flow stops at the permission screen. With
     * settle false the activity is created and started but not resumed, and AppHost's tap-time
     * reset is skipped.
     */
    private fun start(fail: Boolean = false, home: Boolean = true, grant: Boolean = true, settle: Boolean = true) {
        reset()
        AdStandIn.failLoads = fail
        if (home) SharedPreferencesManager.getInstance(app).run {
            saveBoolean("is_first_time", false)
            saveString("selected_language", "en")
        }
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        if (!settle) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${BuildPackage.NAME}.androidx-startup")
            ctl = Robolectric.buildActivity(MainActivity::class.java).create().start()
            AppHost.idle(1000)
            return
        }
        ctl = AppHost.launch()
        AppHost.idle(1000)
        // Broadcasts from start-up are dropped so that adsShown counts only what the test does.
        shadowOf(app).clearBroadcastIntents()
    }

    private fun v(id: Int): View = act.findViewById(id)
    private fun dest() = AppHost.destination(act)
    private fun go(id: Int, args: Bundle? = null) {
        AppHost.nav(act).navigate(id, args)
        AppHost.idle(1000)
    }

    private fun back() {
        AppHost.idle(2000)
        AppHost.nav(act).popBackStack()
        AppHost.idle(1000)
    }

    /**
     * The 1 s wait before the click is longer than Helper's 500 ms window, so a click checked by
     * isDoubleClick is not dropped as a repeat.
     */
    private fun tap(id: Int) {
        AppHost.idle(1000)
        v(id).performClick()
        AppHost.idle(1000)
    }

    private fun adsShown() = shadowOf(app).broadcastIntents.count { it.action == BaseActivity.ADS_SHOWING }
    private fun events(name: String) = ShadowLog.getLogsForTag("Analytics").count { it.msg == name }

    /** Runs [taps]: [event] is logged once per tap, and an ad shown (on the last tap) holds it back until closed. */
    private fun oncePerTap(event: String, taps: Int, run: () -> Unit) {
        val before = events(event)
        val atShow = mutableListOf<Int>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { atShow += events(event) - before }
        }
        app.registerReceiver(receiver, IntentFilter(BaseActivity.ADS_SHOWING), Context.RECEIVER_NOT_EXPORTED)
        run()
        app.unregisterReceiver(receiver)
        assertEquals(event, taps, events(event) - before)
        assertTrue(atShow.all { it == taps - 1 })
    }

    /**
     * A slot counts as filled only when it is visible and has a NativeAdView as its first child;
     * an empty or hidden frame fails.
     */
    private fun filled(id: Int) = (v(id) as ViewGroup).let { it.visibility == View.VISIBLE && it.getChildAt(0) is NativeAdView }

    @Test
    fun homeButtonsGoOnOncePerTapWithAndWithoutAd() {
        // There are four taps in all: two on power, then two on Test, the second of which stops
        // the test so its label reads test again. Succeeding loads show two ads over these taps,
        // and failing loads show none.
        for (fail in listOf(false, true)) {
            start(fail)
            oncePerTap("home_power_click", 2) { repeat(2) { tap(R.id.btnOnOff) } }
            oncePerTap("home_flash_setting_click", 2) { repeat(2) { tap(R.id.btnTest) } }
            assertEquals(act.getString(R.string.test), (v(R.id.btnTest) as TextView).text)
            assertEquals(if (fail) 0 else 2, adsShown())
        }
    }

    @Test
    fun screenLightButtonsGoOnOncePerTapWithAndWithoutAd() {
        for (fail in listOf(false, true)) {
            start(fail)
            go(R.id.screenLightFragment)
            oncePerTap("screen_light_warn_click", 2) {
                repeat(2) {
                    tap(R.id.btnWarning)
                    assertEquals(R.id.warningLightFragment, dest())
                    back()
                }
            }
            assertEquals(if (fail) 0 else 1, adsShown())
        }
    }

    @Test
    fun onboardingButtonGoesOnOnceWithAndWithoutAd() {
        for (fail in listOf(false, true)) {
            start(fail)
            go(R.id.introFragment)
            AppHost.idle(3000)
            // The button is tapped three times, but the counted event is logged once, and
            // afterwards the app is on home.
            oncePerTap("onboarding3_next_click", 1) { repeat(3) { tap(R.id.button) } }
            assertEquals(R.id.flashFragment, dest())
            assertEquals(if (fail) 0 else 1, adsShown())
        }
    }

    @Test
    fun bannerShowsOnlyWhenConfigBannerIsOn() {
        start()
        // A time of 9 keeps the preview open through the check. It closes 2 s after resume plus
        // this time, 11 s in all, while go and back together spend about 3 s.
        val preview = bundleOf("text" to "Hi", "textColor" to "#FFFFFF", "font" to "", "backgroundColor" to "#000000",
            "mode" to "scroll", "time" to 9)
        for (on in listOf(true, false)) {
            ConfigPreferences.getInstance(app).isShowBanner = on
            for ((id, args) in listOf(R.id.policeLightFragment to null, R.id.warningLightFragment to null,
                R.id.strobeFragment to null, R.id.settingsFragment to null, R.id.previewTextFragment to preview)) {
                go(id, args)
                val frame = v(R.id.frAds) as ViewGroup
                assertEquals(on, frame.visibility == View.VISIBLE && frame.getChildAt(0) is AdView)
                back()
            }
        }
    }

    @Test
    fun nativeSlotsFill() {
        // Without first-run preferences the app starts on the language pick, which is the first
        // native slot checked.
        start(home = false)
        assertTrue("lfo", filled(R.id.layoutAdNative))
        (v(R.id.recyclerView) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppHost.idle(1000)
        assertTrue("lfo select", filled(R.id.layoutAdNative))
        tap(R.id.imgChooseLanguage)
        assertEquals(R.id.introFragment, dest())
        assertTrue("intro", filled(R.id.flNativeAds))
        AppHost.idle(3000)
        repeat(3) { tap(R.id.button) }
        assertEquals(R.id.flashFragment, dest())
        assertTrue("home", filled(R.id.flNativeAds))
        // Back on the home tab brings up the exit dialog, and its native slot is checked next.
        act.onBackPressed()
        AppHost.idle()
        assertTrue("exit", filled(R.id.layoutAdNative))
        go(R.id.languagesFragment, bundleOf("fromScreen" to "Settings"))
        assertTrue("languages", filled(R.id.layoutAdNative))
    }

    /** Sends the app to the back and brings it to the front; returns the ads shown meanwhile. */
    private fun toBackAndFront(): Int {
        shadowOf(app).clearBroadcastIntents()
        if (act.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) ctl!!.pause()
        ctl!!.stop()
        AppHost.idle(1000)
        ctl!!.restart()
        AppHost.idle(1000)
        val shown = adsShown()
        if (shown == 0) assertTrue(dest() in listOf(R.id.splashFragment, R.id.permissionFragment))
        ctl!!.resume()
        AppHost.idle(1000)
        return shown
    }

    /** Own sandbox: ProcessLifecycleOwner and the startup initializer are set up once per sandbox. */
    @Test
    @Config(instrumentedPackages = ["androidx.lifecycle"])
    fun appOpenAdShowsOnReturnButNotOnSplashOrPermission() {
        // CALL_PHONE is not granted, so the flow stops on the permission screen. Returning from
        // splash or from the permission screen shows no ad; only after reaching home does a return
        // show one.
        start(grant = false, settle = false)
        assertEquals(0, toBackAndFront())
        assertEquals(R.id.permissionFragment, dest())
        assertEquals(0, toBackAndFront())
        go(R.id.flashFragment)
        assertEquals(1, toBackAndFront())
    }

    @Test
    fun rewardedAdUnlocksPatternsAndFailedLoadShowsToast() {
        start()
        go(R.id.policeLightFragment)
        for ((button, dot) in listOf(R.id.btnFireTruck to R.id.dotFireTruck, R.id.btnPolice to R.id.dotPolice,
            R.id.btnParty to R.id.dotParty)) {
            // With loads succeeding, each pattern button shows its dot and sets its static flag;
            // the flags are checked together after the loop.
            tap(button)
            assertEquals(View.VISIBLE, v(dot).visibility)
        }
        assertTrue(MainActivity.isShowVideoAdScreenLight1 && MainActivity.isShowVideoAdScreenLight2 &&
            MainActivity.isShowVideoAdScreenLight3)
        // With its flag cleared and loads failing, the fire truck tap ends in the load-fail toast
        // and its dot stays hidden.
        MainActivity.isShowVideoAdScreenLight1 = false
        AdStandIn.failLoads = true
        tap(R.id.btnFireTruck)
        assertEquals(act.getString(R.string.load_video_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, v(R.id.dotFireTruck).visibility)
        // The ad arrives after the screen is gone: it is not shown and nothing breaks.
        AdStandIn.failLoads = false
        MainActivity.isShowVideoAdScreenLight2 = false
        AppHost.idle(1000)
        // The click runs with no idle, so the load is still pending. executePendingTransactions
        // makes the pop take effect before the 20 s of looper time let the load finish.
        v(R.id.btnPolice).performClick()
        AppHost.nav(act).popBackStack()
        act.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.executePendingTransactions()
        AppHost.idle(20_000)
        assertEquals(R.id.flashFragment, dest())
        assertTrue(!MainActivity.isShowVideoAd && !MainActivity.isShowVideoAdScreenLight2)
    }
}
