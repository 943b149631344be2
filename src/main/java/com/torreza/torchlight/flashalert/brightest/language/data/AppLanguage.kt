/*
 * One language entry: flagIcon may be null, and isSelected can change.
 */
package com.torreza.torchlight.flashalert.brightest.language.data

class AppLanguage(
    val language: String,
    val languageCode: String,
    val flagIcon: Int?,
    var isSelected: Boolean = false
)
