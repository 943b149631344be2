/*
 * Holds the same constants as the BannerInlineStyle one package up, but it is a separate
 * annotation type, so the two are not interchangeable.
 */
package com.torreza.torchlight.flashalert.brightest.admob.admob

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class BannerInlineStyle {
    companion object {
        const val SMALL_STYLE: Int = 0
        const val LARGE_STYLE: Int = 1
    }
}
