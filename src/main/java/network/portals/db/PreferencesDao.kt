/*
 * Reads and writes the single preferences row.
 */
package network.portals.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PreferencesDao {
    /**
     * REPLACE overwrites a row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(preferences: Preferences)

    @Query("SELECT * FROM Preferences WHERE id = 1")
    suspend fun get(): Preferences?
}
