/*
 * Room database over the pubid, favorite-country and preferences tables.
 */
package network.portals.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * Changing any entity's columns needs a higher version, or Room refuses the stored schema.
 */
@Database(
    entities = [UserPubid::class, FavoriteCountry::class, Preferences::class],
    version = 6
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userPubidDao(): UserPubidDao
    abstract fun favoriteCountriesDao(): FavoriteCountriesDao
    abstract fun preferencesDao(): PreferencesDao
}
