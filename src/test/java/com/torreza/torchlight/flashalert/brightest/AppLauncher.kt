/*
 * Launches the app once, lets its timed start flow run for 3 s, and prints the screen reached and
 * the text on it.
 */
package com.torreza.torchlight.flashalert.brightest

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (not part of the test run): Robolectric creates BaseApplication and
 * MainActivity from the manifest, the start flow runs, and the screen reached is printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val activity = AppHost.launch().get()
        AppHost.idle(3000)
        val destination = AppHost.nav(activity).currentDestination!!
        // getResourceEntryName turns the destination's id back into its resource name for the
        // printout.
        println("Screen: " + activity.resources.getResourceEntryName(destination.id))
        AppHost.texts(activity.window.decorView).forEach { println("  | $it") }
    }
}
