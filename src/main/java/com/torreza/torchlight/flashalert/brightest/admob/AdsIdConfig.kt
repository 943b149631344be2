/*
 * Holds AdMob ad unit ID strings as compile-time constants, one per ad placement, grouped by ad
 * format: native, banner, interstitial and app-open. Each value is a const val, so it is inlined
 * into the code that reads it, and a change here takes effect only once that code is rebuilt.
 */
package com.torreza.torchlight.flashalert.brightest.admob

object AdsIdConfig {


    /**
     * Native ad units for the onboarding, language, permission, home, exit and full-screen
     * placements.
     */
    const val Native_onboarding_1 = "ca-app-pub-0000000000000000/NATIVE_AD_UNIT_ID"

    const val Native_onboarding_1_2F = "ca-app-pub-0000000000000000/NATIVE_AD_UNIT_ID"

    const val Native_onboarding_2 = "ca-app-pub-0000000000000000/NATIVE_AD_UNIT_ID"

    const val Native_onboarding_3 = "ca-app-pub-0000000000000000/NATIVE_AD_UNIT_ID"

    const val Native_language = "ca-app-pub-0000000000000000/NATIVE_AD_UNIT_ID"

    const val Native_language_2f = "ca-app-pub-0000000000000000/NATIVE_AD_UNIT_ID"

    const val Native_language_S2 = "ca-app-pub-0000000000000000/NATIVE_AD_UNIT_ID"

    const val Native_language_S2_2f = "ca-app-pub-0000000000000000/NATIVE_AD_UNIT_ID"

    const val Native_Permission = "ca-app-pub-0000000000000000/NATIVE_AD_UNIT_ID"

    const val Native_Home = "ca-app-pub-0000000000000000/NATIVE_AD_UNIT_ID"

    /**
     * The only banner unit in this object.
     */
    const val Banner = "ca-app-pub-0000000000000000/BANNER_AD_UNIT_ID"

    const val Native_Exit = "ca-app-pub-0000000000000000/NATIVE_AD_UNIT_ID"

    const val Native_Full_Screen = "ca-app-pub-0000000000000000/NATIVE_AD_UNIT_ID"






    /**
     * Interstitial units for the splash, onboarding, home and screen-light placements.
     */
    const val Inter_splash = "ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID"

    const val Inter_Onboarding = "ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID"

    const val Inter_Home = "ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID"

    const val Inter_ScreenLight = "ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID"


    /**
     * The only app-open unit in this object.
     */
    const val AppOpen_resume = "ca-app-pub-0000000000000000/APP_OPEN_AD_UNIT_ID"
}
