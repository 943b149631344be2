package com.torreza.torchlight.flashalert.brightest.intro.ui

/**
 * These key strings must match the literals used by IntroPageAdapter and IntroPageFragment.
 */
private const val ARG_TITLE = "title"
private const val ARG_CONTENT = "content"
private const val ARG_IMAGE = "image"
