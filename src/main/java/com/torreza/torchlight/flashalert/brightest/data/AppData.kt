/*
 * Supplies the language choices as a new list on each call, with at most one entry selected; a
 * code matching no entry leaves all unselected.
 */
package com.torreza.torchlight.flashalert.brightest.data

import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.language.data.AppLanguage

/**
 * Holds no state, so a list changed by the caller never affects the next call.
 */
object AppData {
    /**
     * The app's languages, each named in itself. The one with [languageCode] comes selected,
     * except on a first open ([firstOpen]), where nothing is selected so the user must pick.
     */
    fun getAppLanguages(languageCode: String, firstOpen: Boolean): List<AppLanguage> = listOf(
        AppLanguage("English", "en", R.drawable.flag_en),
        AppLanguage("Tiếng Việt", "vi", R.drawable.flag_vi),
        AppLanguage("Español", "es", R.drawable.flag_es),
        AppLanguage("Français", "fr", R.drawable.flag_fr),
        AppLanguage("Português", "pt", R.drawable.flag_pt)
    ).onEach { it.isSelected = !firstOpen && it.languageCode == languageCode }
}
