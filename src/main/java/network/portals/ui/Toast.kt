/*
 * Shows a short-lived popup message; callers pass Toast.LENGTH_LONG for a longer one.
 */
package network.portals.ui

import android.content.Context
import android.widget.Toast

/**
 * Toast needs a Looper thread; the fragment calls this on the main dispatcher.
 */
fun showMessage(ctx: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(ctx, message, duration).show()
}
