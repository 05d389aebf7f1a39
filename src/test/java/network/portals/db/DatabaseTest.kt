/*
 * Checks that a database file written by hand at version 4 is upgraded by the real migrations,
 * keeping its rows, when the app first queries it.
 */
package network.portals.db

import android.database.sqlite.SQLiteDatabase
import network.portals.AppContainer
import network.portals.app
import network.portals.onMain
import network.portals.ui.NodeTypeSelection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    @Test
    fun databaseLeftAtVersion4IsUpgraded() {
        val file = app.getDatabasePath(AppContainer.DATABASE_NAME)
        file.parentFile!!.mkdirs()
        // The file must exist before Room opens it, and Room opens it at the first DAO call below,
        // not when the container is built.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `userpubid` (`pubid` TEXT NOT NULL, PRIMARY KEY(`pubid`))")
            db.execSQL("CREATE TABLE `FavoriteCountries` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `Preferences` (`id` INTEGER PRIMARY KEY NOT NULL, `nodeTypeSelection` TEXT NOT NULL)")
            db.execSQL("CREATE TABLE `Activation` (`code` TEXT NOT NULL)")
            db.execSQL("INSERT INTO `userpubid` VALUES ('pubid-of-version-4')")
            db.execSQL("INSERT INTO `FavoriteCountries` VALUES ('NL')")
            db.execSQL("INSERT INTO `Preferences` VALUES (1, 'HOSTING')")
            // Setting version writes SQLite's user_version, the number Room reads to choose
            // migrations 4→5 and 5→6. use closes the file before Room opens it.
            db.version = 4
        }

        val database = app.appContainer.appDatabase
        assertEquals("pubid-of-version-4", onMain { database.userPubidDao().get() }.pubid)
        assertEquals(listOf(FavoriteCountry("NL")), onMain { database.favoriteCountriesDao().getAll() })
        // The three columns that 4→5 adds come back null for the old row.
        assertEquals(
            Preferences(1, NodeTypeSelection.HOSTING, null, null, null),
            onMain { database.preferencesDao().get() }
        )
        assertEquals(6, database.openHelper.readableDatabase.version)
    }
}
