package com.torreza.torchlight.flashalert.brightest.admob.helper.interstitial

/**
 * requestsPerAd: how many ShowAd requests pass per ad shown (1 = an ad at every request, 2 = at every
 * second one). canReloadAds: whether to load the next ad after one is closed or was missing.
 */
class InterstitialAdConfig(
    val idAds: String,
    val requestsPerAd: Int,
    val canShowAds: Boolean,
    val canReloadAds: Boolean
)
