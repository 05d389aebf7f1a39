package network.portals

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.portals.vpn.R

class InitActivity : AppCompatActivity() {
    private lateinit var appContainer: AppContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        // The container is read before super.onCreate, and the theme must be set before
        // super.onCreate and setContentView so the layout is inflated with it.
        appContainer = (application as MainApplication).appContainer
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init)

        // isActivated may suspend; running on Main lets the navigation calls below touch views and
        // fragments directly.
        CoroutineScope(Dispatchers.Main).launch {
            // Check if the user has previously activated the service.
            val activated = appContainer.activationViewModel.isActivated()
            if (!activated) {
                // Navigate to the welcome screen.
                navigate(R.id.welcome_fragment)
            } else {
                // Navigate to the main activity.
                navigateToMainActivity()
            }
        }

    }

    fun navigateToMainActivity() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // Together with finish(), Back from MainActivity does not return to this startup
            // screen.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
        finish()
    }

    // Sets the navigation host fragment to the provided destination.
    private fun navigate(destination: Int) {
        // Get the NavController
        val navController: NavController =
            Navigation.findNavController(this, R.id.init_host_fragment)

        // Get the navigation graph from the NavController's NavInflater
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph)
        // The start destination is changed before the graph is assigned, so the host opens
        // straight on the chosen screen.
        navGraph.setStartDestination(destination)

        // Set the graph with the new start destination
        navController.graph = navGraph
    }
}
