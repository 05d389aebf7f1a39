/*
 * Tests the screen shown when the stored activation is no longer paid. Setup stores a paid
 * activation, then marks its code unpaid at StandInServices before launching, so the app opens on
 * the subscription_expired_button. Tests press that button to check again, then follow the result.
 * Teardown restarts StandInServices.
 */
package network.portals.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import network.portals.app
import network.portals.launchApp
import network.portals.recordCrashes
import network.portals.storePaidActivation
import network.portals.vpn.R
import network.portals.waitFor
import network.portals.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.services.StandInServices

@RunWith(RobolectricTestRunner::class)
class SubscriptionExpiredTest {
    private val code = "subscription-lapsed"
    private lateinit var screen: Activity
    private lateinit var checkAgain: Button

    @Before
    fun openWithALapsedSubscription() {
        StandInServices.start()
        storePaidActivation(code)
        StandInServices.markUnpaid(code)
        screen = launchApp()
        waitUntil { screen.findViewById<View>(R.id.subscription_expired_button) != null }
        checkAgain = screen.findViewById(R.id.subscription_expired_button)
    }

    @After
    fun restartServices() = StandInServices.start()

    private fun checkAgain() {
        checkAgain.performClick()
        // The wait ends when the button is usable again after a refusal or failure, or when the
        // countries list appears after success.
        waitUntil { checkAgain.isEnabled || screen.findViewById<View>(R.id.countries_list) != null }
    }

    @Test
    fun checkAgainStaysUntilPaidThenOpensTheMainScreen() {
        checkAgain()
        assertTrue(checkAgain.isEnabled)
        assertNull(screen.findViewById(R.id.countries_list))

        StandInServices.markPaid(code)
        checkAgain()
        assertNotNull(screen.findViewById(R.id.countries_list))
        assertNull(screen.findViewById(R.id.subscription_expired_button))
    }

    private fun checkAgainShowsTheGeneralError() {
        // Reset so the latest toast comes from this check, not from the one before it.
        ShadowToast.reset()
        checkAgain()
        assertTrue(checkAgain.isEnabled)
        assertEquals(app.getString(R.string.subscription_expired_general_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failuresShowTheGeneralError() {
        val crashes = recordCrashes()
        StandInServices.failWith("/v1/is-activation-valid", 500, ActivationTest.UNKNOWN_FAILURE)
        checkAgainShowsTheGeneralError()

        // Stopping StandInServices adds the unreachable case after the 500 answer above.
        StandInServices.stop()
        checkAgainShowsTheGeneralError()
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun rotatingWhileCheckingLeavesNothingToCrash() {
        val crashes = recordCrashes()
        StandInServices.markPaid(code)
        // Recreating right after the click lets the check's answer land after the first activity
        // instance is gone.
        checkAgain.performClick()
        screen.recreate()
        waitFor(1000)
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun backGoesHome() {
        screen.onBackPressed()
        assertTrue(shadowOf(app).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }
}
