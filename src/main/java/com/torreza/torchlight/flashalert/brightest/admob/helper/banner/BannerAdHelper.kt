/*
 * Turns a BannerAdParam.Request into one banner load through AdmobBannerFactory and swaps the
 * result into the content view set by setBannerContentView, which must come first because
 * requestAds does nothing while it is null. The config and the remove-ads setting are checked on
 * every request.
 */
package com.torreza.torchlight.flashalert.brightest.admob.helper.banner

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.torreza.torchlight.flashalert.brightest.admob.BannerCollapsibleGravity
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.factory.AdmobBannerFactory
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.params.BannerAdParam
import com.torreza.torchlight.flashalert.brightest.admob.listener.BannerAdCallBack
import com.torreza.torchlight.flashalert.brightest.utils.MySetting

/**
 * One banner slot: a Request loads a banner through AdmobBannerFactory (collapsible at the bottom when
 * the config asks) and puts it into the content view. When the config or remove-ads forbids ads, or the
 * load fails, the content view is hidden.
 */
class BannerAdHelper(
    private val activity: Activity,
    lifecycleOwner: LifecycleOwner,
    private val config: BannerAdConfig
) {
    /**
     * Dropped on ON_DESTROY so the helper does not hold the destroyed view.
     */
    private var bannerContentView: FrameLayout? = null

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) bannerContentView = null
        })
    }

    fun setBannerContentView(bannerContentView: FrameLayout) {
        this.bannerContentView = bannerContentView
    }

    fun requestAds(param: BannerAdParam) {
        val container = bannerContentView ?: return
        if (!config.canShowAds || MySetting.isRemoveAds(activity)) {
            container.visibility = View.GONE
            return
        }
        when (param) {
            // Every Request builds a new AdView and the old banner stays until that load ends; the
            // callback keeps the container taken now, so a load ending after ON_DESTROY still
            // writes into it.
            BannerAdParam.Request -> AdmobBannerFactory.getInstance().requestBannerAd(
                activity,
                config.idAds,
                if (config.collapsible) BannerCollapsibleGravity.BOTTOM else null,
                object : BannerAdCallBack {
                    override fun onAdLoaded(adView: AdView) {
                        // Removing first keeps only one banner in the container.
                        container.removeAllViews()
                        container.addView(adView)
                        container.visibility = View.VISIBLE
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // A failed load also clears the banner shown before.
                        container.removeAllViews()
                        container.visibility = View.GONE
                    }
                }
            )
        }
    }
}
