/*
 * One call that applies a language code to the running activity and stores it.
 */
package com.torreza.torchlight.flashalert.brightest.fragment.lfo

import android.app.Activity
import com.torreza.torchlight.flashalert.brightest.MainActivity
import com.torreza.torchlight.flashalert.brightest.data.SharedPreferencesManager
import java.util.Locale

object LanguageUtils {
    /**
     * Does what LanguagesFragment.changeLanguage does: applies the locale (MainActivity recreates
     * itself) and saves the code under "selected_language", where Splash and the Settings list read
     * it.
     */
    fun changeLang(code: String, activity: Activity) {
        (activity as? MainActivity)?.updateLocale(Locale.forLanguageTag(code))
        // Saved even when the activity is not a MainActivity and no locale was applied.
        SharedPreferencesManager.getInstance(activity).saveString("selected_language", code)
    }
}
