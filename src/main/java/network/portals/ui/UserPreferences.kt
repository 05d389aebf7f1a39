/*
 * Bundles the chosen node type with an optional DNS selection and custom DNS value.
 */
package network.portals.ui

data class UserPreferences(val nodeTypeSelection: NodeTypeSelection, val dnsSelection: DNSSelection?, val customDNS: String?)
