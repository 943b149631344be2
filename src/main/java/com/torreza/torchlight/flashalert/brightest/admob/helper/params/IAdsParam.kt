package com.torreza.torchlight.flashalert.brightest.admob.helper.params

/**
 * Marker of the request types each ad helper takes in requestAds.
 */
interface IAdsParam
