/*
 * Starts the node off the main thread, then loads the screens' data in a fixed order on the main
 * dispatcher. The coroutine keeps going after onCreate returns, so the view models fill in while
 * the layout is already on screen.
 */
package network.portals

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.portals.logging.BugReporter
import network.portals.ui.showMessage
import network.portals.vpn.R

/**
 * The activated app: starts the node, then loads the account and the countries on the main screen.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var appContainer: AppContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        appContainer = (application as MainApplication).appContainer
        // The theme is set before super.onCreate so that the window is built with it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        CoroutineScope(Dispatchers.Main).launch {
            val nodeDir = filesDir.canonicalPath
            // Creating the node blocks, so it runs on IO. The loads below run only after the node
            // exists.
            withContext(Dispatchers.IO) { appContainer.deferredNode.start(nodeDir) }
            appContainer.sharedViewModel.load()
            appContainer.accountViewModel.load()
            // A failed expiry check is logged and skipped, so the countries load and the version
            // check still run.
            try {
                if (appContainer.activationViewModel.isActivationExpired()) {
                    val navHost = supportFragmentManager
                        .findFragmentById(R.id.main_host_fragment) as NavHostFragment
                    navHost.navController.navigate(R.id.subscription_expired_fragment)
                }
            } catch (e: Exception) {
                BugReporter.captureError(TAG, "Failed to check activation expiration", e)
            }
            appContainer.countriesViewModel.load()

            val versionViewModel = appContainer.versionViewModel
            // Runs last, after the countries have loaded.
            if (versionViewModel.updateRequired()) {
                showMessage(
                    this@MainActivity,
                    getString(R.string.update_required, versionViewModel.remoteVersion),
                    Toast.LENGTH_LONG
                )
            }
        }
    }

    companion object {
        private const val TAG = "MainActivity"
    }
}
