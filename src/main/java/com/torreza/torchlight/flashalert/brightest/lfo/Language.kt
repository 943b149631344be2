package com.torreza.torchlight.flashalert.brightest.lfo

/**
 * A plain class on purpose: isChoose changes, and list lookups (indexOf) go by identity.
 */
class Language(
    val code: String,
    val name: String,
    val flag: Int,
    var isChoose: Boolean = false
)
