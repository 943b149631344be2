/*
 * Tags collapsible-banner gravity values, which are limited to TOP or BOTTOM; RUNTIME retention
 * keeps the annotation readable by reflection.
 */
package com.torreza.torchlight.flashalert.brightest.admob

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class BannerCollapsibleGravity {
    companion object {
        const val TOP: String = "top"
        const val BOTTOM: String = "bottom"
    }
}
