/*
 * Checks what a plain app start leaves behind, and which screen the launcher lands on with and
 * without a stored activation.
 */
package network.portals

import android.app.NotificationManager
import android.content.Context
import android.widget.Button
import network.portals.ui.Countries
import network.portals.vpn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.services.StandInServices

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * StandInServices.start() runs before each test, so every launch can reach the services the
     * app calls.
     */
    @Before
    fun startServices() = StandInServices.start()

    @Test
    fun applicationStartSetsUpTheApp() {
        // No activity is launched in this test, so the channel and the flags must come from
        // application start alone.
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(notificationManager.getNotificationChannel(AppNotificationManager.CHANNEL_ID))
        assertNotNull(Countries.values.getValue("DE").flag)
        assertEquals("Germany", Countries.values.getValue("DE").name)
    }

    @Test
    fun freshInstallLandsOnWelcome() {
        val screen = launchApp()
        assertTrue(screen is InitActivity)
        assertEquals("Sign in", screen.findViewById<Button>(R.id.welcome_sign_in).text)
        assertEquals("New user", screen.findViewById<Button>(R.id.welcome_new_user).text)
    }

    @Test
    fun storedActivationOpensMainActivity() {
        storePaidActivation("start-stored")
        val screen = launchApp()
        assertTrue(screen is MainActivity)
        // A null nextStartedActivity shows that MainActivity, once set up, did not send the user
        // on to another screen.
        assertTrue(shadowOf(app).nextStartedActivity == null)
    }
}
