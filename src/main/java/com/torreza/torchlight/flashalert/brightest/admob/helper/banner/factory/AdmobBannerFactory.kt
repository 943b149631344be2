/*
 * A factory interface for requesting banner ads; getInstance builds a new AdmobBannerFactoryImpl
 * on every call rather than sharing one.
 */
package com.torreza.torchlight.flashalert.brightest.admob.helper.banner.factory

import android.content.Context
import com.torreza.torchlight.flashalert.brightest.admob.listener.BannerAdCallBack

interface AdmobBannerFactory {

    companion object{

        @JvmStatic
        fun getInstance() : AdmobBannerFactory{
            return AdmobBannerFactoryImpl()
        }
    }

    /**
     * collapsibleGravity defaults to null, so Kotlin callers may omit it, while Java callers must
     * pass all four arguments.
     */
    fun requestBannerAd(context : Context, adId : String, collapsibleGravity : String? = null, adCallback : BannerAdCallBack)
}
