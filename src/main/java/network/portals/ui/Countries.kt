/*
 * Builds the country table once, on first use, from the JVM's ISO country list. Flags are filled
 * in only when loadBitmaps is called, and until then each flag is null.
 */
package network.portals.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.util.Locale

/**
 * The countries the app can show, by ISO 3166 code, with their English names.
 */
object Countries {
    class Country(val code: String, val name: String) {
        var flag: Bitmap? = null
    }

    val values: Map<String, Country> = Locale.getISOCountries().associateWith {
        Country(it, Locale("", it).getDisplayCountry(Locale.ENGLISH))
    }

    /**
     * Loads each country's flag. The flag art is not part of the app: every country shows the
     * same placeholder.
     */
    fun loadBitmaps() {
        // If the resource is missing, every flag stays null. use closes the stream.
        val flag = Countries::class.java.getResourceAsStream(FLAG_PLACEHOLDER)
            ?.use { BitmapFactory.decodeStream(it) }
        values.values.forEach { it.flag = flag }
    }

    private const val FLAG_PLACEHOLDER = "/network/portals/ui/flag_placeholder.png"
}
