// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
// Not a class of the real SDK: the stand-in's test switch and the load and show steps its ad types share.
// Nothing goes to the network. A load ends on the main looper with an empty ad (or, while failLoads is on,
// with a "no fill" LoadAdError); a full-screen show reports shown, then dismissed, on the main looper.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

object AdStandIn {
    /**
     * The stand-in's test switch: while true, every load that starts fails with LoadAdError code 3
     * ("No fill."). A test that turns it on must turn it off again.
     */
    @JvmField
    @Volatile
    var failLoads = false

    /** The switch is read when the load starts; the result arrives on the main looper. */
    internal fun load(onResult: (LoadAdError?) -> Unit) {
        val fail = failLoads
        Handler(Looper.getMainLooper()).post {
            onResult(if (fail) LoadAdError(3, "No fill.", "com.google.android.gms.ads") else null)
        }
    }

    /**
     * Shown, impression and onShown (the reward) run in one main-looper turn, the dismissal in the next:
     * the stand-in has no screen to close, so its full-screen ad closes as soon as it has shown.
     */
    internal fun showFullScreen(callback: FullScreenContentCallback?, onShown: () -> Unit = {}) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            callback?.onAdShowedFullScreenContent()
            callback?.onAdImpression()
            onShown()
            handler.post { callback?.onAdDismissedFullScreenContent() }
        }
    }
}
