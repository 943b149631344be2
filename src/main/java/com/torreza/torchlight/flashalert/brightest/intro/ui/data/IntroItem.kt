package com.torreza.torchlight.flashalert.brightest.intro.ui.data

/**
 * One intro page. The title "show_native" marks the page that hosts the shared native ad.
 */
class IntroItem(val title: String?, val description: String?, val image: Int?)
