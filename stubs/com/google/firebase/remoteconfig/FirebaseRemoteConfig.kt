// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), whose server can't be had here.
// A small working replacement: the defaults come from the XML resource given to setDefaultsAsync, and
// fetchAndActivate() completes successfully and activates them. Its tasks are real play-services Tasks.
package com.google.firebase.remoteconfig

import android.content.Context
import androidx.annotation.XmlRes
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()

    /**
     * Settings are ignored here, while Firebase applies them to later fetches.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** Reads `<defaultsMap><entry><key/><value/></entry>...</defaultsMap>`. */
    fun setDefaultsAsync(@XmlRes resourceId: Int): Task<Void?> {
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text.trim() }
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> {
        // Nothing is fetched: the defaults are copied into the active values, and the result is
        // always true. Firebase returns false when nothing new was activated.
        active.putAll(defaults)
        return Tasks.forResult(true)
    }

    private fun value(key: String): String? = active[key] ?: defaults[key]

    fun getBoolean(key: String): Boolean = value(key)?.let { it.equals("true", true) || it == "1" } ?: false

    fun getLong(key: String): Long = value(key)?.toLongOrNull() ?: 0L

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
    }
}
