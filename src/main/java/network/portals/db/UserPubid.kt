/*
 * Room entity whose single primary-key column holds a user pubid.
 */
package network.portals.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "userpubid")
data class UserPubid(@PrimaryKey val pubid: String)
