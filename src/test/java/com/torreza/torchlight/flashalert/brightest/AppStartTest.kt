/*
 * Checks that the manifest's application class is the one created, that the remote config fetch is
 * marked complete within a second of launch, and that a fresh install lands on LFOFragment.
 */
package com.torreza.torchlight.flashalert.brightest

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsAndLeavesSplashForLanguagePick() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(BaseApplication::class.java, app.javaClass)
        val activity = AppHost.launch().get()
        AppHost.idle(1000)
        // Comparing with true makes an unset value fail too.
        assertTrue(BaseApplication.fetchRemoteConfigComplete.value == true)
        assertEquals(R.id.LFOFragment, AppHost.destination(activity))
    }
}
