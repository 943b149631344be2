// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdImpression() {}
}
