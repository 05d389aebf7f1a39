/*
 * Maps the node's status strings to cases.
 */
package network.portals.ui

/**
 * value is the status as the node names it.
 */
enum class IdentityRegistrationStatus(val value: String) {
    UNKNOWN("Unknown"),
    UNREGISTERED("Unregistered"),
    IN_PROGRESS("InProgress"),
    REGISTERED("Registered"),
    REGISTRATION_ERROR("RegistrationError");

    companion object {
        /**
         * Matching is exact and case-sensitive: "InProgress" gives IN_PROGRESS, but "inprogress"
         * gives UNKNOWN.
         */
        fun parse(status: String): IdentityRegistrationStatus =
            values().find { it.value == status } ?: UNKNOWN
    }
}
