/*
 * Tests the preferences screen opened from an activated app's main screen. It covers the defaults
 * shown, refusing an invalid custom DNS, saving and reopening the choice, and leaving by back or
 * the toolbar arrow without saving. Choices are made by spinner position, so the tests rely on the
 * NodeTypeSelection and DNSSelection ordinals matching the dropdown order. The saved row is read
 * from the app database on the main thread, and null there means nothing was saved.
 */
package network.portals.ui

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import network.portals.MainActivity
import network.portals.app
import network.portals.launchActivatedApp
import network.portals.onMain
import network.portals.vpn.R
import network.portals.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.services.StandInServices

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private lateinit var screen: MainActivity

    @Before
    fun openMainScreen() {
        StandInServices.start()
        screen = launchActivatedApp("preferences")
    }

    private fun openPreferences() {
        screen.findViewById<Button>(R.id.preferences_button).performClick()
        waitUntil { screen.findViewById<View>(R.id.save_preferences_button) != null }
    }

    private fun <T : View> view(id: Int): T = screen.findViewById(id)

    private fun savedPreferences() = onMain { app.appContainer.appDatabase.preferencesDao().get() }

    private fun choose(nodeType: NodeTypeSelection, dns: DNSSelection, customDNS: String) {
        view<Spinner>(R.id.node_type_dropdown).setSelection(nodeType.ordinal)
        view<Spinner>(R.id.dns_selection_dropdown).setSelection(dns.ordinal)
        // Android delivers spinner selection callbacks through the main looper. Idling it here
        // lets them run, and so makes the custom DNS input visible, before text is typed into it.
        shadowOf(Looper.getMainLooper()).idle()
        view<EditText>(R.id.custom_dns_input).setText(customDNS)
    }

    private fun onMainScreen() = waitUntil { screen.findViewById<View>(R.id.countries_list) != null }

    @Test
    fun opensWithTheDefaults() {
        openPreferences()
        assertEquals(NodeTypeSelection.ANY_IP.ordinal, view<Spinner>(R.id.node_type_dropdown).selectedItemPosition)
        assertEquals(DNSSelection.DECENTRALIZED.ordinal, view<Spinner>(R.id.dns_selection_dropdown).selectedItemPosition)
        assertEquals(View.GONE, view<EditText>(R.id.custom_dns_input).visibility)
    }

    @Test
    fun invalidCustomDnsIsRefused() {
        openPreferences()
        // An address with only three parts must be refused, with an error on the input and nothing
        // saved.
        choose(NodeTypeSelection.ANY_IP, DNSSelection.CUSTOM, "1.1.1")
        assertEquals(View.VISIBLE, view<EditText>(R.id.custom_dns_input).visibility)
        view<Button>(R.id.save_preferences_button).performClick()
        // The button being enabled again marks the end of the check, so the error is read only
        // after that.
        waitUntil { view<Button>(R.id.save_preferences_button).isEnabled }
        assertEquals("Please enter valid IP address", view<EditText>(R.id.custom_dns_input).error.toString())
        assertNull(savedPreferences())
    }

    @Test
    fun saveStoresTheChoiceAndFiltersTheCountriesByNodeType() {
        openPreferences()
        choose(NodeTypeSelection.RESIDENTIAL, DNSSelection.CUSTOM, "1.1.1.1")
        view<Button>(R.id.save_preferences_button).performClick()
        onMainScreen()
        val saved = savedPreferences()!!
        assertEquals(NodeTypeSelection.RESIDENTIAL, saved.nodeTypeSelection)
        assertEquals(DNSSelection.CUSTOM, saved.dnsSelection)
        assertEquals("1.1.1.1", saved.customDNS)

        val list = view<ListView>(R.id.countries_list)
        waitUntil { list.adapter.count == 2 }
        // Residential keeps only Germany and the United Kingdom of the four countries that show
        // without this preference.
        assertEquals(listOf("DE", "GB"), (0 until 2).map { (list.adapter.getItem(it) as CountryViewItem).id })

        openPreferences()
        assertEquals(NodeTypeSelection.RESIDENTIAL.ordinal, view<Spinner>(R.id.node_type_dropdown).selectedItemPosition)
        assertEquals(DNSSelection.CUSTOM.ordinal, view<Spinner>(R.id.dns_selection_dropdown).selectedItemPosition)
        assertEquals(View.VISIBLE, view<EditText>(R.id.custom_dns_input).visibility)
        assertEquals("1.1.1.1", view<EditText>(R.id.custom_dns_input).text.toString())
    }

    @Test
    fun backAndTheToolbarArrowLeaveWithoutSaving() {
        openPreferences()
        choose(NodeTypeSelection.HOSTING, DNSSelection.DECENTRALIZED, "")
        screen.onBackPressed()
        onMainScreen()

        openPreferences()
        choose(NodeTypeSelection.BUSINESS, DNSSelection.DECENTRALIZED, "")
        val toolbar = view<Toolbar>(R.id.preferences_toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }.performClick()
        onMainScreen()
        assertNull(savedPreferences())
    }
}
