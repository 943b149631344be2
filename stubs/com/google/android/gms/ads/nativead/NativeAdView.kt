// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
// The frame a native ad is laid out in: the app's layout names its asset views, then hands it the ad.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null

    fun setNativeAd(nativeAd: NativeAd) {
        nativeAd.recordImpression()
    }
}
