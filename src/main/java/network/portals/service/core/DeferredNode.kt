/*
 * Keeps the single MobileNode the app uses behind a deferred value.
 */
package network.portals.service.core

import kotlinx.coroutines.CompletableDeferred
import solralia.MobileNode
import solralia.Solralia

/**
 * The node, handed around before it runs: code that needs it awaits it, and start completes it.
 */
class DeferredNode {
    private val node = CompletableDeferred<MobileNode>()

    /**
     * Starts the node once; dir is where it keeps its data, its keystore among them.
     */
    @Synchronized
    fun start(dir: String) {
        // The lock and this check make repeated or concurrent calls create only one node. A dir
        // passed on a later call is ignored.
        if (!node.isCompleted) {
            node.complete(Solralia.newNode(dir, Solralia.defaultNodeOptions()))
        }
    }

    suspend fun await(): MobileNode = node.await()
}
