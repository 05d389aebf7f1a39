/*
 * Sets up process-wide state when the app starts: bug reporting, the country bitmaps, then the
 * shared AppContainer that activities reach through the appContainer field. The container gets the
 * application context, a fresh DeferredNode, an uncompleted Renderer deferred and the system
 * notification manager.
 */
package network.portals

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.multidex.MultiDexApplication
import kotlinx.coroutines.CompletableDeferred
import network.portals.logging.BugReporter
import network.portals.service.core.DeferredNode
import network.portals.ui.Countries

class MainApplication : MultiDexApplication() {
    val appContainer = AppContainer()

    override fun onCreate() {
        BugReporter.init()
        super.onCreate()
        // Load all the country bitmaps
        Countries.loadBitmaps()

        val deferredNode = DeferredNode()
        // Created uncompleted, so anything awaiting it suspends until something calls complete on
        // it.
        val deferredRenderer: CompletableDeferred<Renderer> = CompletableDeferred()
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Initialize the app container
        appContainer.init(applicationContext, deferredNode, deferredRenderer, notificationManager)

        // Initialize the notification manager
        appContainer.appNotificationManager.init(this)
        Log.i(TAG, "Application started")
    }

    companion object {
        private const val TAG = "MainApplication"
    }
}
