/*
 * Drives the account view model of an activated app against StandInServices and the shadowed
 * mobile node. It checks that an unregistered identity is stored with its key file and that
 * registration changes pushed through the node reach the view model. It also checks how a failed
 * store and an identity that cannot be loaded show up. Setup waits until StandInServices holds a
 * stored identity for the loaded address, so every test starts after the first store. Teardown
 * restarts StandInServices because some tests stop them.
 */
package network.portals.ui

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.CompletableDeferred
import network.portals.AppContainer
import network.portals.MainActivity
import network.portals.app
import network.portals.launchActivatedApp
import network.portals.onMain
import network.portals.service.core.DeferredNode
import network.portals.vpn.R
import network.portals.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import stubs.node.ShadowMobileNode
import stubs.services.StandInServices
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var screen: MainActivity
    private val container get() = app.appContainer
    private val account get() = container.accountViewModel

    @Before
    fun openMainScreen() {
        StandInServices.start()
        screen = launchActivatedApp("account")
        // The let gives null while no identity is loaded, so this one wait covers both loading the
        // identity and its store reaching StandInServices.
        waitUntil { account.identity.value?.let { StandInServices.storedIdentity(it.address) } != null }
    }

    @After
    fun restartServices() = StandInServices.start()

    /**
     * Awaits the deferred node on the main thread and extracts its Robolectric shadow, through
     * which tests push registration and connection changes.
     */
    private fun node(): ShadowMobileNode = Shadow.extract(onMain { container.deferredNode.await() })

    /**
     * A second view model over the same container, so a test can load the identity again after
     * changing the node or StandInServices, without relaunching the screen.
     */
    private fun loadAnew(): AccountViewModel {
        val fresh = AccountViewModel(container, app)
        onMain { fresh.checkAndLoadIdentity() }
        return fresh
    }

    @Test
    fun unregisteredIdentityIsStoredWithItsKeyFile() {
        val identity = account.identity.value!!
        assertTrue(identity.address.matches(Regex("0x[0-9a-f]{40}")))
        assertEquals(IdentityRegistrationStatus.UNREGISTERED, identity.status)
        val stored = StandInServices.storedIdentity(identity.address)!!
        val key = account.findPk(identity.address)
        assertEquals(key.pk, stored["pk"])
        assertEquals(key.fileName, stored["fname"])
        assertEquals(identity.channelAddress, stored["channel"])
        assertEquals(onMain { container.activationViewModel.getUserPubid() }, stored["user_pubid"])
        assertEquals(ShadowMobileNode.VERSION, stored["node_version"])
    }

    @Test
    fun registrationChangePushedByTheNodeUpdatesTheIdentity() {
        node().changeRegistrationStatus("Registered")
        waitUntil { account.identity.value!!.status == IdentityRegistrationStatus.REGISTERED }
        assertTrue(account.isIdentityRegistered())
    }

    @Test
    fun storeFailureShowsTheStickyError() {
        StandInServices.stop()
        loadAnew()
        val error = screen.findViewById<TextView>(R.id.sticky_error)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("Failed to register. Please contact Exemplar support.", error.text.toString())
    }

    @Test
    fun registeredIdentityIsNotStored() {
        node().changeRegistrationStatus("Registered")
        // Order matters here. The node reports Registered first, and only then are StandInServices
        // stopped, so any store attempt would fail. The null sticky error shows that a registered
        // identity is not sent to them.
        StandInServices.stop()
        val fresh = loadAnew()
        assertEquals(true, fresh.identity.value!!.registered)
        assertNull(container.sharedViewModel.stickyErrorMessage.value)
    }

    @Test
    fun identityThatCannotBeLoadedIsARegistrationError() {
        val notADirectory = File(app.filesDir, "node-file").apply { writeText("") }
        // A separate container, so the app's own container and node stay untouched. Its
        // CompletableDeferred argument is never completed here.
        val broken = AppContainer()
        broken.init(
            app,
            DeferredNode().apply { start(notADirectory.path) },
            CompletableDeferred(),
            app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        )
        broken.activationViewModel.activated.value = true
        broken.activationViewModel.activationExpired.value = false
        val failing = AccountViewModel(broken, app)
        onMain { failing.checkAndLoadIdentity() }
        assertEquals(IdentityRegistrationStatus.REGISTRATION_ERROR, failing.identity.value!!.status)
        // A load that fails still yields an identity, as the !! shows, marked as a registration
        // error with an empty address.
        assertEquals("", failing.identity.value!!.address)
    }
}
