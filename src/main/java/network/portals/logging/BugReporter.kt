/*
 * Each call writes one line to the Android log immediately. Errors are logged at error level under
 * the caller's tag, and the rest at info level under this object's own tag.
 */
package network.portals.logging

import android.util.Log

/**
 * Error reporting on android.util.Log; the crash-reporting service is not part of this build.
 */
object BugReporter {
    private const val TAG = "BugReporter"

    fun init() {
        Log.i(TAG, "Error reporting to the log")
    }

    fun captureError(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun captureError(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }

    fun setUserIdentifier(id: String) {
        Log.i(TAG, "User $id")
    }
}
