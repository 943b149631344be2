/*
 * Walks the home screens of the real app under Robolectric. Before each test the app is launched
 * past first run and the permission screen onto home. Helpers look up views inside the screen on
 * top, tap with a settle time and switch bottom tabs. They also sample a view's colour and
 * visibility over time to tell a running light from a still one.
 */
package com.torreza.torchlight.flashalert.brightest

import android.Manifest.permission.CALL_PHONE
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import com.torreza.torchlight.flashalert.brightest.data.SharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home tabs, text light, screen lights, settings and the exit dialog. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    private lateinit var a: MainActivity

    @Before
    fun home() {
        val app = RuntimeEnvironment.getApplication()
        SharedPreferencesManager.getInstance(app).run {
            saveBoolean("is_first_time", false); saveString("selected_language", "en")
        }
        shadowOf(app).grantPermissions(CALL_PHONE)
        a = AppHost.launch().get()
        AppHost.idle(1000)
    }

    /**
     * Ids are looked up only in the screen on top, because the same ids, such as btnOnOff, bg and
     * btnBack, occur on several screens.
     */
    private fun screen() = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun <T : View> v(id: Int): T = screen().findViewById(id)

    private fun tap(id: Int) {
        v<View>(id).performClick()
        // The 600 ms wait is past Helper's 500 ms window.
        AppHost.idle(600)
    }

    private fun tab(id: Int) {
        // The destination check shows that the bottom menu's item ids equal the navigation
        // destination ids.
        a.binding.bottomNavigation.selectedItemId = id
        AppHost.idle(600)
        assertEquals(id, AppHost.destination(a))
    }

    private fun shown(vararg ids: Int) = ids.forEach { assertTrue(v<View>(it).isShown) }

    /** What [view] shows (colour and visibility), sampled over two seconds. */
    private fun states(view: View) = (1..14).map {
        AppHost.idle(150); (view.background as? ColorDrawable)?.color to view.visibility
    }.toSet()

    @Test
    fun eachHomeTabShowsItsControls() {
        assertEquals(R.id.flashFragment, AppHost.destination(a))
        shown(R.id.btnOnOff, R.id.seekBrightness, R.id.btnTest, R.id.switchRingtone, R.id.switchSms, R.id.btnSettings)
        tab(R.id.textLightFragment)
        shown(R.id.editText, R.id.spinnerTextColor, R.id.spinnerBackgroundColor, R.id.spinnerFont, R.id.radioBlink,
            R.id.seekTime, R.id.btnPreview)
        tab(R.id.screenLightFragment)
        shown(R.id.btnLightBulb, R.id.btnPoliceLight, R.id.btnMood, R.id.btnWarning, R.id.btnSos, R.id.btnStrobe)
        tab(R.id.flashFragment)
        assertTrue(a.binding.bottomNavigation.isShown)
    }

    @Test
    fun textLightPreviewShowsTheTextBlinksAndClosesAfterTheTime() {
        tab(R.id.textLightFragment)
        v<TextView>(R.id.editText).text = "HELLO"
        // The asserts below map spinner positions 2, 4 and 1 to these colours and the serif font
        // file.
        v<Spinner>(R.id.spinnerTextColor).setSelection(2)
        v<Spinner>(R.id.spinnerBackgroundColor).setSelection(4)
        v<Spinner>(R.id.spinnerFont).setSelection(1)
        v<RadioButton>(R.id.radioBlink).isChecked = true
        v<SeekBar>(R.id.seekTime).progress = 3
        tap(R.id.btnPreview)
        assertEquals(R.id.previewTextFragment, AppHost.destination(a))
        val text = v<TextView>(R.id.verticalMarqueeTextView)
        assertEquals("HELLO", text.text.toString())
        assertEquals(Color.parseColor("#FFEB3B"), text.currentTextColor)
        assertEquals(Color.parseColor("#2196F3"), (v<View>(R.id.bg).background as ColorDrawable).color)
        assertEquals("fonts/serif.ttf", shadowOf(text.typeface).fontDescription.familyName)
        // Four samples taken 250 ms apart must see the text both shown and hidden, that is,
        // blinking.
        assertEquals(setOf(View.VISIBLE, View.INVISIBLE), (1..4).map { AppHost.idle(250); text.visibility }.toSet())
        AppHost.idle(3000) // closes 2 s after resume plus the 3 s given
        // Time since resume so far is 600 ms from the tap, 1000 ms of sampling and 3000 ms here,
        // 4.6 s in all, short of 5 s; the next second passes it.
        assertEquals(R.id.previewTextFragment, AppHost.destination(a))
        AppHost.idle(1000)
        assertEquals(R.id.textLightFragment, AppHost.destination(a))
        // Scroll mode, left by system back before the 2 s are up: the text stops and no late close follows.
        v<RadioButton>(R.id.radioScroll).isChecked = true
        tap(R.id.btnPreview)
        val scrolled = v<TextView>(R.id.verticalMarqueeTextView)
        a.onBackPressed()
        AppHost.idle(100)
        assertEquals(R.id.textLightFragment, AppHost.destination(a))
        // The position is read after leaving; an unchanged value 10 s later shows that no scroll
        // is still running.
        val x = scrolled.x
        AppHost.idle(10_000)
        assertEquals(x, scrolled.x)
        assertEquals(R.id.textLightFragment, AppHost.destination(a))
    }

    @Test
    fun eachScreenLightRunsUntilBack() {
        tab(R.id.screenLightFragment)
        listOf(
            Triple(R.id.btnLightBulb, R.id.btnOnOff, R.id.bulb), Triple(R.id.btnPoliceLight, R.id.btnTraffic, R.id.bgColor),
            Triple(R.id.btnMood, 0, R.id.bg), Triple(R.id.btnWarning, 0, R.id.light1),
            Triple(R.id.btnSos, 0, R.id.bg), Triple(R.id.btnStrobe, R.id.btnOnOff, R.id.bg)
        ).forEach { (open, start, light) ->
            tap(open)
            assertNotEquals(R.id.screenLightFragment, AppHost.destination(a))
            val view = v<View>(light)
            val before = states(view)
            if (start != 0) v<View>(start).performClick()
            // Samples from before and after starting are joined, so a screen that runs on its own
            // also passes.
            val running = before + states(view)
            assertTrue(running.size > 1)
            tap(R.id.btnBack)
            assertEquals(R.id.screenLightFragment, AppHost.destination(a))
            // The sampled view, kept after leaving, must no longer change, and the window
            // brightness override must be cleared.
            assertEquals(1, states(view).size)
            assertEquals(BRIGHTNESS_OVERRIDE_NONE, a.window.attributes.screenBrightness)
        }
    }

    @Test
    fun settingsOpensThePolicyAndTheStorePage() {
        tap(R.id.btnSettings)
        assertEquals(R.id.settingsFragment, AppHost.destination(a))
        // The policy opens in the app's web view screen, and the rate button opens the store page
        // for this package with ACTION_VIEW.
        tap(R.id.btnPolicy)
        assertEquals(R.id.webViewFragment, AppHost.destination(a))
        assertEquals("https://privacy-policy.example/", shadowOf(v<WebView>(R.id.webView)).lastLoadedUrl)
        tap(R.id.btnBack)
        tap(R.id.btnRateApp)
        val store = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + a.packageName, store.dataString)
    }

    @Test
    fun backOnATabAsksBeforeExiting() {
        tab(R.id.screenLightFragment)
        a.onBackPressed()
        // Back on a tab shows the exit dialog: cancel hides it and keeps the activity, while yes
        // finishes the activity.
        assertTrue(a.binding.lnDialogExitApp.isShown)
        a.findViewById<View>(R.id.tvCancelExitApp).performClick()
        assertFalse(a.binding.lnDialogExitApp.isShown)
        assertFalse(a.isFinishing)
        a.onBackPressed()
        a.findViewById<View>(R.id.tvYesExitApp).performClick()
        assertTrue(a.isFinishing)
    }
}
