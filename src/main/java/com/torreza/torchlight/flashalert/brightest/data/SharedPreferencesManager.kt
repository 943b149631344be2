/*
 * Keeps the app's settings in one private SharedPreferences file behind a single wrapper per
 * application context, so every screen and service reading or writing a key uses the same store.
 * Getters return the caller's default for an absent key, and each save writes one key through
 * apply, which updates memory at once and disk later.
 */
package com.torreza.torchlight.flashalert.brightest.data

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one settings store, shared by the screens and the call/notification services.
 */
class SharedPreferencesManager private constructor(private val appContext: Context) {
    /**
     * MODE_PRIVATE keeps the file to this app; renaming STORE_NAME opens an empty file, so every
     * getter would fall back to its default.
     */
    private val prefs: SharedPreferences =
        appContext.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun getString(key: String, defaultValue: String): String =
        prefs.getString(key, defaultValue) ?: defaultValue

    fun saveBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun saveInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun saveString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    companion object {
        private const val STORE_NAME = "flash_alert_settings"

        @Volatile
        private var instance: SharedPreferencesManager? = null

        /**
         * One instance per application context. A process has one, so this is a plain singleton;
         * a new application (as each Robolectric test makes) gets a fresh instance instead of
         * the old one's store.
         */
        fun getInstance(context: Context): SharedPreferencesManager {
            val appContext = context.applicationContext ?: context
            // The unlocked check serves the common case; the recheck under the lock stops two
            // threads that both missed from each building an instance.
            return instance?.takeIf { it.appContext === appContext } ?: synchronized(this) {
                instance?.takeIf { it.appContext === appContext }
                    ?: SharedPreferencesManager(appContext).also { instance = it }
            }
        }
    }
}
