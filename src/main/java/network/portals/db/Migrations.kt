/*
 * Moves the database schema up one version per step, using SQL that Room runs in turn when it
 * opens an older file. A version 1 file therefore passes through every step up to 6. No step
 * copies rows; steps only create, alter or drop tables. Data in tables no step touches, such as
 * userpubid after its creation and FavoriteCountries, carries over as it is.
 */
package network.portals.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each migration's SQL must match the schema Room expects at the target version, or opening the
 * database fails validation.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `identity` " +
                    "(`address` TEXT NOT NULL, `channelAddress` TEXT NOT NULL, " +
                    "`status` TEXT NOT NULL, PRIMARY KEY(`address`))"
        )
        // IF EXISTS lets the step succeed on a file that never had a Terms table.
        database.execSQL(
            "DROP TABLE IF EXISTS `Terms`"
        )
    }
}

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The identity table made in 1→2 is removed again here.
        database.execSQL(
            "DROP TABLE IF EXISTS `identity`"
        )
        // pubid is the primary key, so the table holds at most one row per pubid.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `userpubid` " +
                    "(`pubid` TEXT NOT NULL, PRIMARY KEY(`pubid`))"
        )
    }
}

val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // id has no SQL default; the entity supplies 1.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `Preferences` (
            `id` INTEGER PRIMARY KEY NOT NULL,
            `nodeTypeSelection` TEXT NOT NULL
            )
            """.trimIndent()
        )
    }
}

/**
 * The new columns are nullable with no default, so an existing row gets null, matching the
 * nullable entity fields.
 */
val MIGRATION_4_5 = object : Migration(4, 5) {
    // ADD COLUMN keeps every existing Preferences row, so a stored nodeTypeSelection survives the
    // step; DatabaseTest checks that HOSTING comes through.
    override fun migrate(database: SupportSQLiteDatabase) {
        // Add new columns to Preferences table
        database.execSQL("ALTER TABLE `Preferences` ADD COLUMN `dnsSelection` TEXT")
        database.execSQL("ALTER TABLE `Preferences` ADD COLUMN `customDNS` TEXT")
        database.execSQL("ALTER TABLE `Preferences` ADD COLUMN `lastUsedCountryCode` TEXT")

        // drop the Activation table if it exists
        database.execSQL("DROP TABLE IF EXISTS `Activation`")
    }
}

/**
 * IF EXISTS keeps this harmless where 4→5 already dropped the table.
 */
val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // drop the Activation table if it exists
        database.execSQL("DROP TABLE IF EXISTS `Activation`")
    }
}
