/*
 * Turns the node's raw answers into the app's own types. Each method first suspends on
 * deferredNode, so a call made before start simply waits. Blocking node calls run on the IO
 * dispatcher; registering a callback does not.
 */
package network.portals.service.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import solralia.GetIdentityRequest
import solralia.GetProposalsRequest

/**
 * The app's way to the node: each call waits until the node is started.
 */
class NodeRepository(private val deferredNode: DeferredNode) {

    suspend fun proposals(request: GetProposalsRequest): List<ProposalItem> {
        val node = deferredNode.await()
        // The answer is UTF-8 JSON bytes. A missing or non-array proposals key gives an empty
        // list.
        val bytes = withContext(Dispatchers.IO) { node.getProposals(request) }
        val proposals = JSONObject(String(bytes, Charsets.UTF_8)).optJSONArray("proposals")
            ?: return listOf()
        // Order is kept, and a missing field or a wrong type throws JSONException. For example,
        // {"proposals":[{"providerID":"p1","countryCode":"DE","nodeType":"residential","qualityLevel":2,"payment":{"perHour":0.5,"perGib":1.0}}]}
        // gives one item with quality 2 and payment (0.5, 1.0).
        return (0 until proposals.length()).map { i ->
            val p = proposals.getJSONObject(i)
            val payment = p.getJSONObject("payment")
            ProposalItem(
                providerID = p.getString("providerID"),
                countryCode = p.getString("countryCode"),
                nodeType = p.getString("nodeType"),
                qualityLevel = p.getInt("qualityLevel"),
                payment = ProposalItem.Payment(
                    payment.getDouble("perHour"),
                    payment.getDouble("perGib")
                )
            )
        }
    }

    /**
     * The node's default identity; the node makes it on first use.
     */
    suspend fun getIdentity(): IdentityDetails {
        val node = deferredNode.await()
        val response = withContext(Dispatchers.IO) { node.getIdentity(GetIdentityRequest()) }
        return IdentityDetails(
            response.identityAddress,
            response.channelAddress,
            response.registrationStatus
        )
    }

    /**
     * onChange gets the new registration status of the identity.
     */
    suspend fun registerIdentityRegistrationChangeCallback(onChange: (String) -> Unit) {
        // The node passes two values, and only the second one, the status, is forwarded.
        deferredNode.await().registerIdentityRegistrationChangeCallback { _, status ->
            onChange(status)
        }
    }

    suspend fun registerConnectionStatusChangeCallback(onChange: (String) -> Unit) {
        deferredNode.await().registerConnectionStatusChangeCallback { status -> onChange(status) }
    }

    suspend fun nodeVersion(): String {
        val node = deferredNode.await()
        return withContext(Dispatchers.IO) { node.healthCheck().version }
    }
}
