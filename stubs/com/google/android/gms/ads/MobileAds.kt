// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
// There is no service to start, so initialize has nothing to do.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
    }
}
