/*
 * Stores, reads and clears the userpubid table.
 */
package network.portals.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface UserPubidDao {
    /**
     * Inserting a pubid already present throws under the default abort strategy.
     */
    @Insert
    suspend fun insert(userPubid: UserPubid)

    @Query("SELECT * FROM userpubid")
    suspend fun get(): UserPubid

    @Query("DELETE FROM userpubid")
    suspend fun delete()
}
