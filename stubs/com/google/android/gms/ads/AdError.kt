// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}
