/*
 * Exercises the activation screen, reached through the welcome screen's sign-in button. Each test
 * types a code and presses submit. It then checks the message line, the toast, the stored pubid or
 * the queued next activity, with StandInServices answering paid, unpaid or failing. The failure
 * and rotation paths must record no crashes. Teardown restarts StandInServices, since tests stop
 * them or install failing answers.
 */
package network.portals.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import network.portals.MainActivity
import network.portals.app
import network.portals.launchApp
import network.portals.onMain
import network.portals.recordCrashes
import network.portals.vpn.R
import network.portals.waitFor
import network.portals.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.services.StandInServices

@RunWith(RobolectricTestRunner::class)
class ActivationTest {
    private lateinit var screen: Activity

    @Before
    fun openActivation() {
        StandInServices.start()
        screen = launchApp()
        screen.findViewById<Button>(R.id.welcome_sign_in).performClick()
        waitUntil { screen.findViewById<View>(R.id.activation_code_input) != null }
    }

    @After
    fun restartServices() = StandInServices.start()

    private fun activate(code: String) {
        screen.findViewById<EditText>(R.id.activation_code_input).setText(code)
        val button = screen.findViewById<Button>(R.id.subscription_expired_button)
        button.performClick()
        // The wait ends either when the button is enabled again, the outcome of a refusal or
        // error, or when an activity start has been queued, the outcome of success. That lets one
        // helper serve every test.
        waitUntil { button.isEnabled || shadowOf(app).peekNextStartedActivity() != null }
    }

    private fun message(): TextView = screen.findViewById(R.id.activation_message)

    @Test
    fun emptyCodeAsksForOne() {
        activate("  ")
        assertEquals(View.VISIBLE, message().visibility)
        assertEquals("Please enter activation code", message().text.toString())
    }

    @Test
    fun unpaidCodeShowsTheServicesRefusal() {
        activate("activation-unpaid")
        assertEquals(View.VISIBLE, message().visibility)
        assertTrue(message().text.contains("Your activation is not paid"))
        assertEquals(null, onMain { app.appContainer.activationViewModel.getUserPubid() })
    }

    private fun activateShowsTheGeneralError(code: String) {
        // Counting toasts before and after makes the check exact per call: each of the three
        // failures below must add exactly one toast. The message line must also stay hidden, which
        // tells the general error apart from the services' refusal text.
        val shown = ShadowToast.shownToastCount()
        activate(code)
        assertEquals(shown + 1, ShadowToast.shownToastCount())
        assertEquals(app.getString(R.string.activation_general_activation_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, message().visibility)
    }

    @Test
    fun failuresShowTheGeneralError() {
        val crashes = recordCrashes()
        // Three failure points are tried in turn. First the validity check answers 500. Then a
        // paid code's pubid lookup answers 500, after which no pubid may be kept. Last,
        // StandInServices are stopped, with start() called before the second case.
        StandInServices.failWith("/v1/is-activation-valid", 500, UNKNOWN_FAILURE)
        activateShowsTheGeneralError("activation-unchecked")

        StandInServices.start()
        StandInServices.markPaid("activation-without-pubid")
        StandInServices.failWith("/v1/get-pubid", 500, UNKNOWN_FAILURE)
        activateShowsTheGeneralError("activation-without-pubid")
        assertEquals(null, onMain { app.appContainer.activationViewModel.getUserPubid() })

        StandInServices.stop()
        activateShowsTheGeneralError("activation-offline")
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun rotatingWhileActivatingLeavesNothingToCrash() {
        val crashes = recordCrashes()
        StandInServices.markPaid("activation-rotated")
        screen.findViewById<EditText>(R.id.activation_code_input).setText("activation-rotated")
        screen.findViewById<Button>(R.id.subscription_expired_button).performClick()
        // The activity is recreated while the check is still running. waitFor(1000) then gives the
        // answer time to arrive after the first instance is gone.
        screen.recreate()
        waitFor(1000)
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun paidCodeStoresThePubidAndOpensMain() {
        val pubid = StandInServices.markPaid("activation-paid")
        activate("activation-paid")
        // Success shows up as a queued start of MainActivity, because Robolectric records started
        // activities rather than launching them.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(pubid, onMain { app.appContainer.activationViewModel.getUserPubid() })
        assertTrue(app.appContainer.activationViewModel.activated.value!!)
    }

    @Test
    fun backGoesHome() {
        screen.onBackPressed()
        assertTrue(shadowOf(app).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    companion object {
        const val UNKNOWN_FAILURE =
            "{\"success\":false,\"fail_reason_code\":\"unknown\",\"fail_reason_text\":\"Internal error\"}"
    }
}
