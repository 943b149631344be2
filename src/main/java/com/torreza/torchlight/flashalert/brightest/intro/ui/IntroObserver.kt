/*
 * Wraps a one-argument Kotlin function as a LiveData Observer and passes each emitted value
 * straight to it.
 */
package com.torreza.torchlight.flashalert.brightest.intro.ui

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class IntroObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two wrappers are equal when they wrap the same function, so an observer can be found again
     * by wrapping the same lambda a second time; hashCode uses the same delegate to stay
     * consistent.
     */
    override fun equals(o: Any?): Boolean {
        return (o is Observer<*> && o is FunctionAdapter &&
                functionDelegate == o.functionDelegate)
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
