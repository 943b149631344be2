/*
 * Harness shared by the Robolectric tests. launch starts the app with the tap guard reset, idle
 * drives the main looper's clock, nav and destination read the navigation state, and texts
 * flattens a view tree into its visible text. Tests call launch once, then alternate actions with
 * idle so that posted and delayed work runs.
 */
package com.torreza.torchlight.flashalert.brightest

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.torreza.torchlight.flashalert.brightest.utils.Helper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Starts the app as a phone would: the manifest's startup provider, then the launcher activity. */
object AppHost {
    fun launch(): ActivityController<MainActivity> {
        // Helper's last tap time is static and outlives a test, while the clock restarts per test.
        Helper::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${BuildPackage.NAME}.androidx-startup")
        // setup takes the activity through create, start and resume, and onto the screen.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller
    }

    /** Runs the main looper, including what is posted with a delay up to [millis]. */
    fun idle(millis: Long = 100) {
        // idleFor moves the clock forward and runs what falls due, and the idle after it runs what
        // those tasks posted for now. So idle(1000) runs a callback posted with a 500 ms delay and
        // anything that callback posts at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun nav(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    fun destination(activity: MainActivity) = nav(activity).currentDestination?.id

    /** The texts of the shown views under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        // A hidden or gone view drops its whole subtree, and blank texts are left out.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

object BuildPackage {
    /**
     * This must equal the application id, because it forms the startup provider's authority.
     */
    const val NAME = "com.torreza.torchlight.flashalert.brightest"
}
