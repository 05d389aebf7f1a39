/*
 * Room converters storing both selection enums by their constant names.
 */
package network.portals.db

import androidx.room.TypeConverter
import network.portals.ui.DNSSelection
import network.portals.ui.NodeTypeSelection

class Converters {
    /**
     * valueOf throws if a stored name matches no current constant, such as after a rename.
     */
    @TypeConverter
    fun toNodeTypeSelection(value: String): NodeTypeSelection = NodeTypeSelection.valueOf(value)

    @TypeConverter
    fun fromNodeTypeSelection(value: NodeTypeSelection): String = value.name

    /**
     * Nulls pass through unchanged in both directions.
     */
    @TypeConverter
    fun toDnsSelection(value: String?): DNSSelection? {
        return value?.let { DNSSelection.valueOf(it) }
    }

    @TypeConverter
    fun fromDnsSelection(value: DNSSelection?): String? {
        return value?.name
    }
}
