package com.torreza.torchlight.flashalert.brightest.admob.helper.adnative

import androidx.annotation.LayoutRes

/**
 * allow: whether the slot shows ads at all. isReloadAds: whether a Request loads a new ad although one
 * is held. layoutResId: the NativeAdView layout the ad is laid out in.
 */
class NativeAdConfig(
    val id: String,
    val allow: Boolean,
    val isReloadAds: Boolean,
    @LayoutRes val layoutResId: Int
)
