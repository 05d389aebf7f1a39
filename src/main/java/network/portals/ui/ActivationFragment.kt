package network.portals.ui

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import network.portals.InitActivity
import network.portals.MainApplication
import network.portals.logging.BugReporter
import network.portals.vpn.R

/**
 * Fragment which takes an activation code from the user.
 */
class ActivationFragment: Fragment() {
    // These fields are initialized in onCreateView before being used
    internal lateinit var activationViewModel: ActivationViewModel
    internal lateinit var activationButton: Button
    private lateinit var activationCtaView: TextView
    private lateinit var activationHaveQuestionsView: TextView
    internal lateinit var activationMessageView: TextView
    internal lateinit var activationCodeInputView: EditText

    companion object {
        private const val TAG = "ActivationFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_activation, container, false)

        // The view model comes from the application container, so its state outlives this
        // fragment.
        activationViewModel = (requireActivity().application as MainApplication).appContainer.activationViewModel

        activationCtaView = view.findViewById(R.id.subscription_expired_cta)
        activationCtaView.movementMethod = LinkMovementMethod.getInstance()

        activationMessageView = view.findViewById(R.id.activation_message)
        // Lets links inside the HTML error message respond to taps.
        activationMessageView.movementMethod = LinkMovementMethod.getInstance()

        activationHaveQuestionsView = view.findViewById(R.id.subscription_expired_have_questions)
        activationHaveQuestionsView.movementMethod = LinkMovementMethod.getInstance()

        activationCodeInputView = view.findViewById(R.id.activation_code_input)

        activationButton = view.findViewById(R.id.subscription_expired_button)
        activationButton.setOnClickListener {
            // Disabling the button before launching stops repeated taps from starting overlapping
            // activation attempts.
            activationButton.isEnabled = false
            activationButton.text = "Activating..."
            // Runs on the main dispatcher because both the success path and the catch paths update
            // views; it ends with the view, so nothing touches a screen that is gone.
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    activationViewModel.activateApp(
                        activationCodeInputView.text.toString()
                    )
                    // Hides the keyboard before navigating away so it does not stay over the next
                    // screen.
                    hideKeyboard(view)
                    (activity as InitActivity).navigateToMainActivity()
                } catch (e: ActivationException) {
                    // The button is re-enabled so the user can retry. This catch must stay before
                    // the general catch, or activation messages would get the generic text.
                    activationButton.isEnabled = true
                    activationButton.text = "OK"
                    // The flag overload of Html.fromHtml exists only from API 24 (N). Older
                    // versions use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        activationMessageView.text = Html.fromHtml(e.message, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        activationMessageView.text = Html.fromHtml(e.message)
                    }
                    activationMessageView.visibility = View.VISIBLE
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // Unexpected failures, the view model's Errors among them, are reported, and
                    // only a generic message is shown.
                    activationButton.isEnabled = true
                    activationButton.text = "OK"
                    BugReporter.captureError(TAG, "Failure during activation", e)
                    showMessage(
                        view.context,
                        getString(R.string.activation_general_activation_error)
                    )
                }
            }
        }

        onBackPress(this) {
            // Emulate OS-specific "Home" behavior.
            emulateHomePress(this)
        }

        return view
    }
}
