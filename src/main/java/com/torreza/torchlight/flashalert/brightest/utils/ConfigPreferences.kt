/*
 * Holds ad and consent display switches as boolean properties on one shared Preferences store
 * named "WifiPreferences", each declared through booleanPref with a key and true as its second
 * argument. Callers reach the single instance through getInstance.
 */
package com.torreza.torchlight.flashalert.brightest.utils

import android.content.Context

class ConfigPreferences private constructor(context: Context): Preferences(context, "WifiPreferences") {
    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * outside the lock.
         */
        @Volatile
        private var instance: ConfigPreferences? = null
        fun getInstance(context: Context): ConfigPreferences {
            return instance ?: synchronized(this) {
                // Rechecking inside the lock stops two threads that both saw null from building
                // two objects, and only the first caller's context is ever used.
                instance ?: ConfigPreferences(context).also { instance = it }
            }
        }
    }

    var isEnableUMP by booleanPref("enable_ump", true)

    var isShowNativeLanguage by booleanPref("config_native_language", true)
    var isShowNativeOnboarding_1 by booleanPref("config_native_onboarding_1", true)
    var isShowNativeOnboarding_1_2F by booleanPref("config_native_onboarding_1_2F", true)
    var isShowNativeOnboarding_2 by booleanPref("config_native_onboarding_2", true)
    var isShowNativeOnboarding_3 by booleanPref("config_native_onboarding_3", true)
    var isShowNativePermission by booleanPref("config_native_permission", true)
    var isShowNativeExit by booleanPref("config_native_exit", true)
    var isShowNativeHome by booleanPref("config_native_home", true)

    var isShowBanner by booleanPref("config_banner", true)
    var isShowBannerSplash by booleanPref("config_banner_splash", true)

    var isShowInterSplash by booleanPref("config_inter_splash", true)
    var isShowInterHome by booleanPref("config_inter_home", true)
    var isShowInterScreenLight by booleanPref("config_inter_screen_light", true)
    var isShowInterOnboarding by booleanPref("config_inter_onboarding", true)
    /**
     * These two keys lack the config_ prefix the others use, so they must be matched exactly as
     * written.
     */
    var isShowLfo1HighFloor by booleanPref("LFO_1_High_floor", true)
    var isShowLfo2HighFloor by booleanPref("LFO_2_High_floor", true)

    var isShowAppOpen by booleanPref("config_appopen_resume", true)

}
