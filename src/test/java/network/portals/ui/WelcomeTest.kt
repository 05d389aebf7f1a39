/*
 * Tests the welcome screen of a fresh launch. Sign-in shows the activation input on the same
 * activity, new user queues a view of the sign-up link, and back sends the user home.
 */
package network.portals.ui

import android.content.Intent
import android.widget.Button
import network.portals.app
import network.portals.launchApp
import network.portals.vpn.R
import network.portals.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.services.StandInServices

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    @Before
    fun startServices() = StandInServices.start()

    @Test
    fun signInOpensActivation() {
        val screen = launchApp()
        screen.findViewById<Button>(R.id.welcome_sign_in).performClick()
        waitUntil { screen.findViewById<android.view.View>(R.id.activation_code_input) != null }
    }

    @Test
    fun newUserOpensTheSignUpLink() {
        val screen = launchApp()
        screen.findViewById<Button>(R.id.welcome_new_user).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.startsWith("https://www.vendor.example/get/"))
    }

    @Test
    fun backGoesHome() {
        val screen = launchApp()
        screen.onBackPressed()
        assertTrue(shadowOf(app).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        // Back queues the home intent without finishing the activity.
        assertTrue(!screen.isFinishing)
    }
}
