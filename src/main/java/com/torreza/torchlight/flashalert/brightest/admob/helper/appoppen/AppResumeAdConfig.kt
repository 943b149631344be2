package com.torreza.torchlight.flashalert.brightest.admob.helper.appoppen

/**
 * excludeClasses: activities and fragments on which no app-open ad is shown.
 */
class AppResumeAdConfig(
    val adUnitId: String,
    val excludeClasses: List<Class<*>>
)
