// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
// The AdMob network adapter: only its class is used, as the key of an AdRequest's network extras.
package com.google.ads.mediation.admob

class AdMobAdapter
