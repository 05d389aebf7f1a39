/*
 * The DNS choices; each label's index in labels equals its ordinal.
 */
package network.portals.ui

/**
 * Stored by name, shown in this order.
 */
enum class DNSSelection(val label: String) {
    DECENTRALIZED("Decentralized"),
    CUSTOM("Custom");

    companion object {
        val labels = values().map { it.label }

        /**
         * 1 gives CUSTOM, and an ordinal outside 0..1 throws.
         */
        fun getByOrdinal(ordinal: Int): DNSSelection = values()[ordinal]
    }
}
