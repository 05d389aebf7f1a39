/*
 * The node-type filter choices. labels lists the labels by ordinal, so a picker's position maps
 * back through getByOrdinal.
 */
package network.portals.ui

/**
 * key is the node type that proposals carry; ANY_IP allows all of them. Stored by name, shown in
 * this order.
 */
enum class NodeTypeSelection(val key: String, val label: String) {
    ANY_IP("any", "Any IP"),
    RESIDENTIAL("residential", "Residential"),
    HOSTING("hosting", "Hosting"),
    BUSINESS("business", "Business");

    companion object {
        val labels = values().map { it.label }

        /**
         * 2 gives HOSTING, and an ordinal outside 0..3 throws.
         */
        fun getByOrdinal(ordinal: Int): NodeTypeSelection = values()[ordinal]
    }
}
