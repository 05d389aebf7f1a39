/*
 * Builds the preferences screen, with spinners for node type and DNS, a custom DNS field that
 * shows only for the custom DNS choice, and a save button. The view model comes from the
 * application's container, and saved values are loaded into the widgets by coroutines on the main
 * thread. On save, the spinner positions are turned back into enum values with getByOrdinal. A
 * custom address is checked against Patterns.IP_ADDRESS before a UserPreferences is stored and the
 * screen goes back to the main screen.
 */
package network.portals.ui

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.portals.MainApplication
import network.portals.vpn.R

class PreferencesFragment : Fragment() {

    /**
     * Taken from the application's container in onCreateView rather than created here, so the
     * fragment reads and writes through that container's instance.
     */
    lateinit var preferencesViewModel: PreferencesViewModel
    lateinit var nodeTypeDropdown: Spinner
    lateinit var dnsDropdown: Spinner
    lateinit var customDNSInput: EditText
    private lateinit var toolbar: Toolbar
    lateinit var saveButton: Button


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val appContainer = (requireActivity().application as MainApplication).appContainer
        preferencesViewModel = appContainer.preferencesViewModel

        val view = inflater.inflate(R.layout.fragment_preferences, container, false)
        customDNSInput = view.findViewById(R.id.custom_dns_input)
        // Starts hidden; it is shown only by the DNS listener or by the restore coroutine when the
        // saved choice is custom.
        customDNSInput.visibility = View.GONE

        nodeTypeDropdown = view.findViewById(R.id.node_type_dropdown)
        val nodeTypeAdapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_spinner_dropdown_item,
            NodeTypeSelection.labels
        )
        nodeTypeDropdown.adapter = nodeTypeAdapter

        // Restore the saved node type and custom DNS
        CoroutineScope(Dispatchers.Main).launch {
            // The stored ordinal is used directly as the spinner position, so the order of
            // NodeTypeSelection.labels must match the enum's ordinal order.
            nodeTypeDropdown.setSelection(preferencesViewModel.getNodeTypeSelectionOrdinal())
            // The saved custom address is filled in even when another DNS option is chosen; it
            // stays hidden but keeps its text.
            customDNSInput.setText(preferencesViewModel.getCustomDNS())
        }

        dnsDropdown = view.findViewById(R.id.dns_selection_dropdown)
        val dnsAdapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_spinner_dropdown_item,
            DNSSelection.labels
        )
        dnsDropdown.adapter = dnsAdapter
        dnsDropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // Choosing the custom entry shows the field. Any other entry hides it without
                // clearing what was typed.
                if (DNSSelection.getByOrdinal(position) === DNSSelection.CUSTOM) {
                    customDNSInput.visibility = View.VISIBLE
                } else {
                    customDNSInput.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }

        // Sets visibility explicitly as well as through setSelection, so the field appears for a
        // saved custom choice even if no selection event changes it.
        CoroutineScope(Dispatchers.Main).launch {
            dnsDropdown.setSelection(preferencesViewModel.getDNSSelectionOrdinal())
            val dnsSelection = preferencesViewModel.getDNSSelection()
            if (dnsSelection == DNSSelection.CUSTOM) {
                customDNSInput.visibility = View.VISIBLE
            }
        }

        toolbar = view.findViewById(R.id.preferences_toolbar)
        toolbar.setNavigationOnClickListener {
            hideKeyboard(view)
            navigateTo(view, Screen.MAIN)
        }

        // The system back action behaves the same as the toolbar's navigation icon and discards
        // unsaved changes.
        onBackPress(this) {
            hideKeyboard(view)
            navigateTo(view, Screen.MAIN)
        }

        saveButton = view.findViewById(R.id.save_preferences_button)
        saveButton.setOnClickListener {
            saveButton.isEnabled =
                false // We don't allow multiple clicks on the save so the user doesn't hit save preferences multiple times
            CoroutineScope(Dispatchers.Main).launch {

                // Get dns selection
                val selectedDNSPosition = dnsDropdown.selectedItemPosition
                // Same position-to-ordinal mapping as the node type spinner, so
                // DNSSelection.labels must follow the enum order.
                val dnsSelection = DNSSelection.getByOrdinal(selectedDNSPosition)

                // get custom dns data
                var customDNS = customDNSInput.text.toString()

                // Check if the DNS selection is "Custom" and validate IP
                if (dnsSelection == DNSSelection.CUSTOM && !Patterns.IP_ADDRESS.matcher(customDNSInput.text.toString())
                        .matches()
                ) {
                    // On a failed check nothing is saved and the screen stays open; the button is
                    // re-enabled at the end of the coroutine.
                    customDNSInput.error = "Please enter valid IP address"
                } else {
                    if (dnsSelection != DNSSelection.CUSTOM) { // Don't overwrite the custom dns field if the user wants to revert to another selection
                        // For example, if the user typed an address while custom was selected and
                        // then switched to another option, that typed text is dropped in favour of
                        // the stored value.
                        customDNS = preferencesViewModel.getCustomDNS()
                    }
                    // Get node type selection
                    val userPrefs = UserPreferences(
                        NodeTypeSelection.getByOrdinal(nodeTypeDropdown.selectedItemPosition),
                        dnsSelection,
                        customDNS
                    )

                    // The preferences are saved before leaving, and the keyboard is hidden first
                    // so it does not stay open over the main screen.
                    preferencesViewModel.saveUserPreferences(userPrefs)
                    hideKeyboard(view)
                    navigateTo(view, Screen.MAIN)
                }
                // Runs after both the failure and the success branch, so the button is never left
                // disabled.
                saveButton.isEnabled = true
            }
        }

        return view
    }

}
