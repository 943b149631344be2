/*
 * Process-wide broadcaster reached through getInstance: a component registers an AppEventListener
 * and gets every notifyBackgroundChange call until it removes itself.
 */
package com.torreza.torchlight.flashalert.brightest.data

import java.util.concurrent.CopyOnWriteArrayList

/**
 * App-wide events; for now only "the app went to the background / came back".
 */
class AppEventBus private constructor() {
    interface AppEventListener {
        fun onBackgroundChange(isIn: Boolean)
    }

    private val listeners = CopyOnWriteArrayList<AppEventListener>()

    fun addListener(listener: AppEventListener) {
        // A listener already present, by equals, is not added twice, so it is called once per
        // event.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: AppEventListener) {
        listeners.remove(listener)
    }

    /**
     * [isIn] true: the app went to the background; false: it is in front again.
     */
    fun notifyBackgroundChange(isIn: Boolean) {
        // Iterates a snapshot, so a listener may remove itself during the call without errors.
        for (listener in listeners) {
            listener.onBackgroundChange(isIn)
        }
    }

    companion object {
        private val instance = AppEventBus()

        fun getInstance(): AppEventBus = instance
    }
}
