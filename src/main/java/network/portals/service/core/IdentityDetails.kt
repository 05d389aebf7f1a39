package network.portals.service.core

/**
 * The node's identity as NodeRepository.getIdentity reads it.
 */
data class IdentityDetails(
    val address: String,
    val channelAddress: String,
    val registrationStatus: String
)
