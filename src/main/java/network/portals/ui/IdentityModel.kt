/*
 * Wraps an identity's addresses together with a status that can change, so registered is worked
 * out afresh on each read.
 */
package network.portals.ui

class IdentityModel(
    val address: String,
    val channelAddress: String,
    var status: IdentityRegistrationStatus
) {
    /**
     * True when registered, false when unregistered, null while it is neither.
     */
    val registered: Boolean?
        get() = when (status) {
            IdentityRegistrationStatus.REGISTERED -> true
            IdentityRegistrationStatus.UNREGISTERED -> false
            else -> null
        }
}
