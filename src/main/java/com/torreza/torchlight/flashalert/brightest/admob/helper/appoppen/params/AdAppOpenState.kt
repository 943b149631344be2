/*
 * Models each stage of an app-open ad's lifecycle as a singleton object, so callers can match
 * states exhaustively in a when expression.
 */
package com.torreza.torchlight.flashalert.brightest.admob.helper.appoppen.params

sealed class AdAppOpenState {

    data object None : AdAppOpenState()
    data object Loading : AdAppOpenState()
    data object Loaded : AdAppOpenState()
    data object Showed : AdAppOpenState()
    data object Fail : AdAppOpenState()
    data object Cancel : AdAppOpenState()
    data object ShowFail : AdAppOpenState()
}
