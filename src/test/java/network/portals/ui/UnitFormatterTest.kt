/*
 * Checks UnitFormatter's output. Bytes step by 1024 and show one decimal below a kilobyte and two
 * from it on. Time shows as hours, minutes and seconds, with negative input shown as zero and
 * hours allowed past two digits.
 */
package network.portals.ui

import org.junit.Assert.assertEquals
import org.junit.Test

class UnitFormatterTest {
    private fun bytes(count: Long) = UnitFormatter.bytesDisplay(count).let { "${it.value} ${it.units}" }

    @Test
    fun bytesTakeTheLargestUnitBelowThem() {
        assertEquals("512.0 B", bytes(512))
        assertEquals("1023.0 B", bytes(1023))
        assertEquals("1.00 KB", bytes(1024))
        assertEquals("1.50 KB", bytes(1536))
        assertEquals("5.00 MB", bytes(5L * 1024 * 1024))
        assertEquals("3.00 GB", bytes(3L * 1024 * 1024 * 1024))
    }

    @Test
    fun timeIsHoursMinutesAndSeconds() {
        assertEquals("01:02:05", UnitFormatter.timeDisplay(3725))
        assertEquals("00:00:00", UnitFormatter.timeDisplay(-5))
        assertEquals("100:00:59", UnitFormatter.timeDisplay(360059))
    }
}
