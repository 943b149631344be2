// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
// The request carries the network extras (such as the collapsible-banner gravity); the stand-in serves the
// same empty ad whatever it carries.
package com.google.android.gms.ads

import android.os.Bundle

class AdRequest private constructor(private val networkExtras: Map<Class<*>, Bundle>) {

    class Builder {
        private val networkExtras = HashMap<Class<*>, Bundle>()

        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder = apply {
            this.networkExtras[adapterClass] = networkExtras
        }

        fun build() = AdRequest(HashMap(networkExtras))
    }
}
