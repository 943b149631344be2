// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
// Listener of banner (AdView) and native (AdLoader) ads; only the events the stand-in reports.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdImpression() {}
}
