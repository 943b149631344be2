/*
 * Wraps a loaded SDK ad in a sealed type so listeners can tell native from interstitial results
 * with an exhaustive when.
 */
package com.torreza.torchlight.flashalert.brightest.admob.data

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

/**
 * A loaded ad as the helpers hand it to their listeners' onAdLoaded.
 */
sealed class ContentAd {
    sealed class AdmobAd : ContentAd() {
        class ApNativeAd(val nativeAd: NativeAd) : AdmobAd()
        class ApInterstitialAd(val interstitialAd: InterstitialAd) : AdmobAd()
    }
}
