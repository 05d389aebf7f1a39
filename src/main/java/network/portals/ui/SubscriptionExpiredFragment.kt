/*
 * Shows the subscription-expired screen and lets the user re-check activation before moving on.
 * onCreateView inflates the layout, takes the shared ActivationViewModel from the application's
 * appContainer, and makes the links in both text views clickable. A button tap disables the button
 * and launches a coroutine tied to the view lifecycle that asks the view model whether activation
 * is still expired. If it is not, the fragment navigates to the VPN screen; if it is, or the check
 * fails, the button is re-enabled so the user can retry.
 */
package network.portals.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import network.portals.MainApplication
import network.portals.logging.BugReporter
import network.portals.vpn.R

class SubscriptionExpiredFragment : Fragment() {
    companion object {
        private const val TAG = "SubscriptionExpFragment"
    }

    /**
     * Assigned in onCreateView, like the other lateinit fields here, so reading any of them before
     * the view is created throws.
     */
    private lateinit var activationViewModel: ActivationViewModel
    private lateinit var ctaView: TextView
    private lateinit var haveQuestionsView: TextView
    lateinit var button: Button

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_subscription_expired, container, false)

        // Retrieve the viewModels to use
        val appContainer = (requireActivity().application as MainApplication).appContainer
        activationViewModel = appContainer.activationViewModel

        ctaView = view.findViewById(R.id.subscription_expired_cta)
        ctaView.movementMethod = LinkMovementMethod.getInstance()

        haveQuestionsView = view.findViewById(R.id.subscription_expired_have_questions)
        haveQuestionsView.movementMethod = LinkMovementMethod.getInstance()

        button = view.findViewById(R.id.subscription_expired_button)
        button.setOnClickListener {
            // Disabled first so repeated taps cannot start overlapping checks while one is still
            // running; every outcome other than navigation turns it back on.
            button.isEnabled = false

            // Runs on the main dispatcher, so the button and navigation can be touched directly
            // after the suspend call; it ends with the view.
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    val activationExpired = activationViewModel.isActivationExpired(true)
                    if (!activationExpired) {
                        view.findNavController().navigate(R.id.action_go_to_vpn_screen)
                    } else {
                        button.isEnabled = true
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that cancellation when the view is destroyed ends the coroutine
                    // instead of being reported and shown to the user as a subscription failure.
                    throw e
                } catch (e: Throwable) {
                    // The check's Errors are caught too.
                    button.isEnabled = true
                    BugReporter.captureError(
                        TAG,
                        "Failure during subscription check",
                        e
                    )
                    showMessage(
                        view.context,
                        getString(R.string.subscription_expired_general_error)
                    )
                }
            }
        }

        // Back presses are handed to emulateHomePress with this fragment.
        onBackPress {
            emulateHomePress(this)
        }

        return view
    }
}
