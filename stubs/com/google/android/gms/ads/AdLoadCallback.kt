// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
package com.google.android.gms.ads

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
