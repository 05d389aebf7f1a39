/*
 * Room access to the FavoriteCountries table.
 */
package network.portals.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface FavoriteCountriesDao {
    /**
     * Uses the default abort strategy, so a conflicting primary key throws.
     */
    @Insert
    suspend fun insert(favoriteCountry: FavoriteCountry)

    @Delete
    suspend fun delete(favoriteCountry: FavoriteCountry)

    @Query("SELECT * FROM FavoriteCountries")
    suspend fun getAll(): List<FavoriteCountry>
}
