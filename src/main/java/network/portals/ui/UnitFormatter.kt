/*
 * Turns byte counts into a number and unit pair, and second counts into an hh:mm:ss string.
 */
package network.portals.ui

object UnitFormatter {
    val KB: Int = 1024
    val MB: Int = 1024 * KB
    val GB: Int = 1024 * MB

    /**
     * Picks the largest binary unit whose threshold the value reaches, e.g. 1536 bytes is at least
     * KB but below MB, so it gives "1.50" with "KB". Below 1024, negatives included, the double's
     * own string is used, so 512 gives "512.0". String.format uses the default locale, so the
     * decimal separator can differ.
     */
    fun bytesDisplay(bytes: Long): FormattedBytesViewItem {
        val bytesDbl = bytes.toDouble()
        return if (bytesDbl < KB) {
            FormattedBytesViewItem(
                bytesDbl.toString(),
                "B"
            )
        } else if (bytesDbl < MB) {
            FormattedBytesViewItem(
                String.format("%.2f", bytesDbl / KB),
                "KB"
            )
        } else if (bytesDbl < GB) {
            FormattedBytesViewItem(
                String.format("%.2f", bytesDbl / MB),
                "MB"
            )
        } else {
            FormattedBytesViewItem(
                String.format("%.2f", bytesDbl / GB),
                "GB"
            )
        }
    }

    /**
     * Negative input gives all zeros. Otherwise 3725 gives 1 hour, then 3725 % 3600 = 125 gives 2
     * minutes, then 5 seconds, so the result is "01:02:05". Hours are not capped, so 360000 gives
     * "100:00:00".
     */
    fun timeDisplay(seconds: Long): String {
        val timeDbl = seconds.toDouble()
        if (seconds < 0) return "00:00:00"

        val hours = kotlin.math.floor(timeDbl / 3600).toInt()
        val hoursStr = if (hours > 9) "${hours}" else "0${hours}"
        val minutes = kotlin.math.floor((timeDbl % 3600) / 60).toInt()
        val minutesStr = if (minutes > 9) "${minutes}" else "0${minutes}"
        val secs = kotlin.math.floor(timeDbl % 60).toInt()
        val secondsStr = if (secs > 9) "${secs}" else "0${secs}"

        return "${hoursStr}:${minutesStr}:${secondsStr}"
    }
}
