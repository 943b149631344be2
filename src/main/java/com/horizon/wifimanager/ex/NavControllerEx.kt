/*
 * Guards navigation from a fragment by handing out its NavController only while no navigation has
 * moved it off the expected destination.
 */
package com.horizon.wifimanager.ex

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/**
 * The NavController only while its current destination is [currentDestinationId], else null, so
 * a second tap after a navigation has started does not navigate again. Also null when the
 * fragment has no NavController.
 */
fun Fragment.findNavControllerSafely(currentDestinationId: Int): NavController? {
    val navController = try {
        findNavController()
    } catch (e: IllegalStateException) {
        return null
    }
    // currentDestination is null before a graph is set, so the check fails then too and null comes
    // back.
    return navController.takeIf { it.currentDestination?.id == currentDestinationId }
}
