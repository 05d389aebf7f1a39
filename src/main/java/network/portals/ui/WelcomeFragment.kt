/*
 * Builds the welcome screen by inflating its layout and wiring two buttons: sign-in moves to the
 * activation destination through navigation, and new user opens a sign-up web page in another app.
 */
package network.portals.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import network.portals.vpn.R

/**
 * Greeting screen offering sign-in or opening the new-user sign-up page.
 */
class WelcomeFragment : Fragment() {

    /**
     * Assigned only in onCreateView, so reading either field before the view is created throws.
     */
    private lateinit var signInButton: Button
    private lateinit var newUserButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_welcome, container, false)

        signInButton = view.findViewById(R.id.welcome_sign_in)
        signInButton.setOnClickListener {
            // This action id must exist in the navigation graph hosting this fragment.
            findNavController().navigate(R.id.action_move_to_activation_fragment)
        }

        newUserButton = view.findViewById(R.id.welcome_new_user)
        newUserButton.setOnClickListener {
            // The system picks the app that handles this web address.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.vendor.example/get/?utm_source=androidapp&utm_medium=app&utm_campaign=android-new-user")
                )
            )
        }

        // Back leaves the app as if Home was pressed
        onBackPress(this@WelcomeFragment) {
            emulateHomePress(this@WelcomeFragment)
        }

        return view
    }
}
