/*
 * Gives subclasses typed properties backed by one named SharedPreferences store. Each Boolean
 * property reads and writes the store directly through a delegate.
 */
package com.torreza.torchlight.flashalert.brightest.utils

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base for a typed view of the SharedPreferences store called [name]; subclasses declare
 * properties with the delegates below.
 */
open class Preferences(context: Context, name: String) {
    /**
     * The application context is preferred so the store holds no activity; the plain context is
     * the fallback when there is no application context.
     */
    private val prefs: SharedPreferences =
        (context.applicationContext ?: context).getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * A Boolean stored under [key], read on every access; [defaultValue] until something is written.
     */
    protected fun booleanPref(key: String, defaultValue: Boolean): ReadWriteProperty<Any, Boolean> =
        object : ReadWriteProperty<Any, Boolean> {
            override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
                prefs.getBoolean(key, defaultValue)

            override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
                // No value is cached here, so every instance over the same store name sees this
                // write on its next read.
                prefs.edit().putBoolean(key, value).apply()
            }
        }
}
