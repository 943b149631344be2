// Stand-in for the Adjust attribution SDK (com.adjust.sdk, v4 API), an outside service that is not rebuilt here.
// It keeps only the members the app calls and sends nothing anywhere.
package com.adjust.sdk

import android.content.Context

class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    companion object {
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}

object Adjust {
    @JvmStatic
    fun onCreate(config: AdjustConfig) {}

    @JvmStatic
    fun onResume() {}

    @JvmStatic
    fun onPause() {}
}
