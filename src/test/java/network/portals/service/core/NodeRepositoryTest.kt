/*
 * Checks the node repository against a running node. Before each test the node is started from the
 * canonical path of the app's files directory. Each test then calls the repository on the main
 * thread through onMain and asserts on the proposals and identity it parses from the node's
 * answers.
 */
package network.portals.service.core

import network.portals.app
import network.portals.onMain
import network.portals.ui.AccountViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import solralia.GetProposalsRequest

@RunWith(RobolectricTestRunner::class)
class NodeRepositoryTest {
    /**
     * A getter rather than a stored field, so each use reads the container's current repository
     * instead of one captured when the test object was built.
     */
    private val repository get() = app.appContainer.nodeRepository

    @Before
    fun startNode() = app.appContainer.deferredNode.start(app.filesDir.canonicalPath)

    @Test
    fun proposalsAreParsedFromTheNodesAnswer() {
        val request = GetProposalsRequest()
        request.serviceType = "wireguard"
        request.natCompatibility = "auto"
        val proposals = onMain { repository.proposals(request) }
        // A wireguard request with auto NAT compatibility must give exactly ten items. The second
        // one, at index 1, is then compared whole, payment amounts 2.0E14 and 1.5E17 included.
        assertEquals(10, proposals.size)
        assertEquals(
            ProposalItem(
                "0x2222222222222222222222222222222222222222", "DE", "hosting", 3,
                ProposalItem.Payment(2.0E14, 1.5E17)
            ),
            proposals[1]
        )
    }

    @Test
    fun identityIsParsedAndItsKeyFileFound() {
        val identity = onMain { repository.getIdentity() }
        assertTrue(identity.address.matches(Regex("0x[0-9a-f]{40}")))
        assertTrue(identity.channelAddress.matches(Regex("0x[0-9a-f]{40}")))
        assertEquals("Unregistered", identity.registrationStatus)
        // A second load must equal the first, so repeated calls give the same address, channel and
        // status.
        assertEquals(identity, onMain { repository.getIdentity() })

        val key = AccountViewModel(app.appContainer, app).findPk(identity.address)
        assertTrue(key.fileName.startsWith("UTC--"))
        // The key file is matched to the identity by content: substring(2) drops the 0x, leaving
        // the 40 hex digits that the key text must contain.
        assertTrue(key.pk.contains(identity.address.substring(2)))
    }
}
