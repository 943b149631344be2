/*
 * Robolectric tests that walk the app's start flow. Each test first sets saved state (the
 * first-time flag, the saved language, the CALL_PHONE grant), then launches MainActivity through
 * AppHost, clicks views on the screen currently shown, and checks the navigation destination and
 * the saved preferences. The helpers find views in the primary navigation fragment of
 * nav_host_fragment, so they always act on whatever screen is current at that moment. Every click
 * is followed by AppHost.idle before the next check. A language pick can recreate the activity, so
 * tests call c.get() again after such a click instead of keeping the old activity.
 */
package com.torreza.torchlight.flashalert.brightest

import android.Manifest.permission.CALL_PHONE
import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torreza.torchlight.flashalert.brightest.data.SharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** The start flow as a new or returning user goes through it. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The tests write the keys the app reads at launch here, so any such write must come before
     * start().
     */
    private val prefs = SharedPreferencesManager.getInstance(app)

    /**
     * The double bangs make a test fail at once when the nav host or its current fragment is
     * absent, rather than later on a null view.
     */
    private fun screen(a: MainActivity) =
        a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * Idles for 1000 after launch so the first screen has settled before any check of the
     * destination.
     */
    private fun start() = AppHost.launch().also { AppHost.idle(1000) }

    private fun tap(a: MainActivity, id: Int) {
        screen(a).findViewById<View>(id).performClick()
        AppHost.idle(600)
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, and the bang
     * then fails the test. Rows count from 0, so row 1 is the second entry.
     */
    private fun tapRow(a: MainActivity, list: Int, row: Int) {
        screen(a).findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        AppHost.idle(600)
    }

    /**
     * Resolves the string in a copy of the configuration set to the given locale, independent of
     * the locale the app is in. For example, str("vi", R.string.intro_title1) is the expected
     * Vietnamese title whatever language is showing.
     */
    private fun str(lang: String, id: Int) = app.createConfigurationContext(
        Configuration(app.resources.configuration).apply { setLocale(Locale(lang)) }).getString(id)

    /**
     * A null language leaves the key unset, which is how the last test reaches the language list.
     * granted = false adds no grant.
     */
    private fun returning(language: String?, granted: Boolean) {
        prefs.saveBoolean("is_first_time", false)
        language?.let { prefs.saveString("selected_language", it) }
        if (granted) shadowOf(app).grantPermissions(CALL_PHONE)
    }

    @Test
    fun freshInstallGoesThroughLanguageIntroAndPermissionToFlash() {
        val c = start()
        assertEquals(R.id.LFOFragment, AppHost.destination(c.get()))
        // Picking the second language row moves from the language list to its selection screen.
        tapRow(c.get(), R.id.recyclerView, 1)
        assertEquals(R.id.lfoSelectFragment, AppHost.destination(c.get()))
        // The same row must stay marked on the selection screen, shown by its radio button.
        val row = screen(c.get()).findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!
        assertTrue(row.itemView.findViewById<android.widget.RadioButton>(R.id.radioChoose).isChecked)
        // Confirming the language recreates the activity in that locale and moves on to the intro.
        tap(c.get(), R.id.imgChooseLanguage)
        val a = c.get() // recreated in Vietnamese
        assertEquals(R.id.introFragment, AppHost.destination(a))
        // Without this check, the contains check below could pass even if the text were still in
        // English.
        assertNotEquals(str("en", R.string.intro_title1), str("vi", R.string.intro_title1))
        assertTrue(AppHost.texts(screen(a)).contains(str("vi", R.string.intro_title1)))
        assertEquals("vi", prefs.getString("selected_language", ""))
        AppHost.idle(3000) // the intro button is enabled after 3 s
        // Two taps page through the intro. The button then reads get started, and the third tap
        // leaves the intro.
        repeat(2) { tap(a, R.id.button) }
        assertEquals(str("vi", R.string.get_started), screen(a).findViewById<android.widget.Button>(R.id.button).text)
        tap(a, R.id.button)
        assertEquals(R.id.permissionFragment, AppHost.destination(a))
        tap(a, R.id.btnContinue)
        assertEquals(R.id.flashFragment, AppHost.destination(a))
        assertEquals(View.VISIBLE, a.binding.bottomNavigation.visibility)
        // Flash is the root of the back stack, so Back cannot return to the permission or intro
        // screens.
        assertEquals(null, AppHost.nav(a).previousBackStackEntry)
        // Finishing the flow clears the first-time flag, so the next launch takes the
        // returning-user path.
        assertFalse(prefs.getBoolean("is_first_time", true))
    }

    @Test
    fun secondLaunchGoesStraightToFlashWhenCallPhoneIsGranted() {
        // Returning with a saved language and the permission granted skips the language, intro and
        // permission screens.
        returning("en", true)
        val a = start().get()
        assertEquals(R.id.flashFragment, AppHost.destination(a))
    }

    @Test
    fun settingsLanguagePickReturnsToSettingsInTheNewLanguage() {
        returning("en", true)
        val c = start()
        tap(c.get(), R.id.btnSettings)
        assertEquals(R.id.settingsFragment, AppHost.destination(c.get()))
        tap(c.get(), R.id.btnLanguage)
        assertEquals(R.id.languagesFragment, AppHost.destination(c.get()))
        // The third row. The saved "es" checked below shows that it is Spanish.
        tapRow(c.get(), R.id.listLanguages, 2)
        tap(c.get(), R.id.btnDone)
        val a = c.get()
        assertEquals(R.id.settingsFragment, AppHost.destination(a))
        assertEquals("es", prefs.getString("selected_language", ""))
        // The settings screen is shown in Spanish after the pick, not left in the old language.
        assertTrue(AppHost.texts(screen(a)).contains(str("es", R.string.language)))
    }

    @Test
    fun languagesDoneWaitsForAPickWhenNoLanguageIsSaved() {
        // No saved language and no grant, so launch lands on the language list.
        returning(null, false)
        val c = start()
        assertEquals(R.id.languagesFragment, AppHost.destination(c.get()))
        // The Done view is kept across the row tap. This works because picking a row here does not
        // recreate the screen.
        val done = screen(c.get()).findViewById<View>(R.id.btnDone)
        assertFalse(done.isEnabled)
        tapRow(c.get(), R.id.listLanguages, 0)
        assertTrue(done.isEnabled)
        done.performClick()
        AppHost.idle(600)
        // The first row saves "en", and with CALL_PHONE not granted the flow goes on to the
        // permission screen.
        assertEquals("en", prefs.getString("selected_language", ""))
        assertEquals(R.id.permissionFragment, AppHost.destination(c.get()))
    }
}
