// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
package com.google.android.gms.ads.rewarded

interface RewardItem {
    val amount: Int
    val type: String
}
