// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
package com.google.android.gms.ads

/** Width and height in dp. */
class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}
