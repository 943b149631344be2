/*
 * Carries the ad settings that AdmobFactory.initAdmob stores; instances come only from Builder,
 * whose chained setters fill fields that build copies into a new config.
 */
package com.torreza.torchlight.flashalert.brightest.admob.config

/**
 * Settings handed to AdmobFactory.initAdmob once, from BaseApplication.
 */
class VioAdConfig private constructor(
    val buildVariantProduce: Boolean,
    val mediationProvider: Int,
    val listTestDevices: List<String>
) {
    class Builder {
        /**
         * Defaults used when a setter is not called: false, 0 and an empty list.
         */
        private var buildVariantProduce = false
        private var mediationProvider = 0
        private var listTestDevices: List<String> = emptyList()

        fun buildVariantProduce(buildVariantProduce: Boolean) = apply { this.buildVariantProduce = buildVariantProduce }

        fun mediationProvider(mediationProvider: Int) = apply { this.mediationProvider = mediationProvider }

        fun listTestDevices(listTestDevices: List<String>) = apply { this.listTestDevices = listTestDevices }

        fun build() = VioAdConfig(buildVariantProduce, mediationProvider, listTestDevices)
    }
}
