package com.torreza.torchlight.flashalert.brightest.admob.helper.banner

/**
 * collapsible: ask for a collapsible banner, anchored at the bottom.
 */
class BannerAdConfig(
    val idAds: String,
    val canShowAds: Boolean,
    val collapsible: Boolean
)
