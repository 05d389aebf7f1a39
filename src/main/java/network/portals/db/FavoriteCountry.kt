package network.portals.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the country's ISO code.
 */
@Entity(tableName = "FavoriteCountries")
data class FavoriteCountry(@PrimaryKey val id: String)
