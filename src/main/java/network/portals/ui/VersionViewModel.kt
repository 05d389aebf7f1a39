/*
 * Reports the installed app version and decides whether the server asks for a newer one.
 * updateRequired fetches the version-check endpoint on the IO dispatcher and stores the server's
 * "android" value in remoteVersion. It then drops any '-' suffix from both versions and compares
 * them part by part.
 */
package network.portals.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.portals.logging.BugReporter
import network.portals.vpn.BuildConfig

class VersionViewModel : ViewModel() {
    companion object {
        const val TAG = "VersionViewModel"
    }

    fun appVersion(): String {
        return BuildConfig.VERSION_NAME
    }

    /**
     * Empty until a successful response sets it; it keeps the full remote string, suffix included.
     */
    var remoteVersion: String = ""

    /**
     * True only when the remote version is strictly greater than the local one. A non-200 status,
     * a network or JSON error, or a non-numeric version part is logged through BugReporter and
     * gives false.
     */
    suspend fun updateRequired(): Boolean {
        try {
            val response = withContext(Dispatchers.IO) {
                khttp.get("https://api.vpn-provider.example/v1/check-version")
            }

            val jsonData = response.jsonObject

            if (response.statusCode == 200) {
                val platformVersion = jsonData.getString("android")
                remoteVersion = platformVersion

                // Drop any '-' suffix from the versions before comparing.
                val remoteVersionParsed = remoteVersion.substringBefore("-")
                val localVersionParsed = appVersion().substringBefore("-")

                // Compare versions
                return compareVersions(remoteVersionParsed, localVersionParsed) > 0
            } else {
                throw Exception("Failure in communicating with server")
            }
        } catch (e: Exception) {
            BugReporter.captureError(
                TAG,
                "Failed to check for version",
                e
            )
        }
        return false
    }

    /**
     * Returns -1, 0 or 1 from the first part that differs numerically, e.g. "1.10" against "1.9"
     * gives 1 because 10 > 9. toInt throws on a part such as "beta".
     */
    private fun compareVersions(v1: String, v2: String): Int {
        val vals1 = v1.split("\\.".toRegex())
        val vals2 = v2.split("\\.".toRegex())
        val length = maxOf(vals1.size, vals2.size)
        // missing parts count as 0, so "1.2" equals "1.2.0"
        for (i in 0 until length) {
            val part1 = if (i < vals1.size) vals1[i].toInt() else 0
            val part2 = if (i < vals2.size) vals2[i].toInt() else 0
            if (part1 < part2) {
                return -1
            }
            if (part1 > part2) {
                return 1
            }
        }
        return 0
    }
}
