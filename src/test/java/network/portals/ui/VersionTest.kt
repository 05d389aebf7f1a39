/*
 * Tests the update check against the version StandInServices serve. It covers the toast naming a
 * newer version at app start, which served versions count as strictly newer than 1.0.9, and false
 * for unparsable versions or unreachable services. Teardown restarts StandInServices and serves
 * 1.0.9 again.
 */
package network.portals.ui

import network.portals.launchActivatedApp
import network.portals.onMain
import network.portals.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.services.StandInServices

@RunWith(RobolectricTestRunner::class)
class VersionTest {
    @Before
    fun startServices() = StandInServices.start()

    @After
    fun restoreServedVersion() {
        StandInServices.start()
        StandInServices.setAndroidVersion("1.0.9")
    }

    private fun updateRequiredFor(served: String): Boolean {
        StandInServices.setAndroidVersion(served)
        // A new VersionViewModel per call, so no earlier answer can be reused.
        return onMain { VersionViewModel().updateRequired() }
    }

    @Test
    fun appStartShowsANewerVersion() {
        StandInServices.setAndroidVersion("1.2.0")
        launchActivatedApp("version")
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("1.2.0") == true }
    }

    @Test
    fun onlyAStrictlyNewerVersionRequiresAnUpdate() {
        val app = "1.0.9"
        val cases = mapOf(
            "1.0.10" to true, "1.1" to true, "2.0.0-beta" to true, "1.0.9.1" to true,
            app to false, "1.0.9-beta" to false, "1.0.8" to false, "1.0" to false, "0.9.99" to false
        )
        for ((served, required) in cases) {
            assertEquals(served, required, updateRequiredFor(served))
        }
        val viewModel = VersionViewModel()
        StandInServices.setAndroidVersion("1.3.0")
        onMain { viewModel.updateRequired() }
        assertEquals("1.3.0", viewModel.remoteVersion)
    }

    @Test
    fun failuresGiveFalse() {
        assertFalse(updateRequiredFor("one.two"))
        StandInServices.stop()
        assertFalse(onMain { VersionViewModel().updateRequired() })
    }
}
