/*
 * Request types of InterstitialAdHelper.requestAds, both plain objects, so a when over them needs
 * no else branch.
 */
package com.torreza.torchlight.flashalert.brightest.admob.helper.interstitial.params

import com.torreza.torchlight.flashalert.brightest.admob.helper.params.IAdsParam

sealed class InterstitialAdParam : IAdsParam {
    /** Preload an ad. */
    data object Request : InterstitialAdParam()

    /** Show the loaded ad if the config allows it now, else go on (onNextAction). */
    data object ShowAd : InterstitialAdParam()
}
