/*
 * Room entity for stored selections: node type, DNS choice, custom DNS and last country.
 */
package network.portals.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import network.portals.ui.DNSSelection
import network.portals.ui.NodeTypeSelection

/**
 * id defaults to 1, the only row PreferencesDao reads.
 */
@Entity(tableName = "Preferences")
data class Preferences(
    @PrimaryKey val id: Int = 1,
    var nodeTypeSelection: NodeTypeSelection,
    var dnsSelection: DNSSelection?,
    var customDNS: String?,
    var lastUsedCountryCode: String?
)
