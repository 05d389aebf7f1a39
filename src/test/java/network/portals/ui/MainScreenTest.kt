/*
 * Tests the countries list on an activated app's main screen against StandInServices and the
 * shadowed node. It covers which countries pass the price, provider and service-type filters,
 * ranking, search, selection, favourites and the refresh on disconnect. It also covers how a
 * CountriesViewModel behaves when the services fail or when it is cleared. Setup waits until the
 * adapter holds at least one item, so every test starts from a loaded list. Several tests build
 * their own CountriesViewModel over the app's container, to load without touching the screen's
 * instance.
 */
package network.portals.ui

import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import network.portals.MainActivity
import network.portals.app
import network.portals.launchActivatedApp
import network.portals.onMain
import network.portals.recordCrashes
import network.portals.vpn.R
import network.portals.waitFor
import network.portals.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import stubs.node.ShadowMobileNode
import stubs.services.StandInServices

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var screen: MainActivity
    private lateinit var list: ListView

    @Before
    fun openMainScreen() {
        StandInServices.start()
        screen = launchActivatedApp("main-screen")
        list = screen.findViewById(R.id.countries_list)
        waitUntil { list.adapter.count > 0 }
    }

    /**
     * Reads the adapter, not the view model, so it gives exactly what the list holds, in its
     * order.
     */
    private fun shown(): List<CountryViewItem> =
        (0 until list.adapter.count).map { list.adapter.getItem(it) as CountryViewItem }

    @Test
    fun listShowsTheCountriesThatPassPriceLimitsBadProvidersAndServiceType() {
        // FR is over the hourly price limit, JP over the per-GiB one, SE's provider is bad, CH
        // offers no wireguard and XX is no country.
        assertEquals(
            listOf("Germany", "Netherlands", "United Kingdom", "United States"),
            shown().map { it.countryName }
        )
    }

    @Test
    fun goodProvidersRankFirst() {
        val germany = shown().first { it.id == "DE" }
        assertEquals("0x900d00000000000000000000000000000000900d", germany.proposals.first().providerID)
        // Quality levels are expected in descending order, so the good provider, at 10000001
        // against the others' 2, comes first.
        assertEquals(listOf(10000001, 2, 2), germany.proposals.map { it.qualityLevel })
    }

    @Test
    fun searchNarrowsTheList() {
        screen.findViewById<EditText>(R.id.search_input).setText("United")
        // The filter is awaited rather than read at once. Of the four shown names, "United" keeps
        // only the two that contain it.
        waitUntil { list.adapter.count == 2 }
        assertEquals(listOf("United Kingdom", "United States"), shown().map { it.countryName })
    }

    @Test
    fun tapSelectsACountry() {
        list.performItemClick(null, 0, 0)
        waitUntil { screen.findViewById<TextView>(R.id.selected_country).text.isNotEmpty() }
        assertEquals("Selected: Germany", screen.findViewById<TextView>(R.id.selected_country).text.toString())
    }

    @Test
    fun countriesAreRefreshedWhenTheNodeIsNoLongerConnected() {
        val node: ShadowMobileNode = Shadow.extract(onMain { app.appContainer.deferredNode.await() })
        val countries = app.appContainer.countriesViewModel.filteredCountriesListLiveData
        // Connecting first makes the later NOT_CONNECTED a real change. The refresh is detected as
        // a new list object, compared by reference with !==. Its ids must equal the earlier ones,
        // since nothing at StandInServices changed.
        node.changeConnectionStatus("Connected")
        waitUntil { !app.appContainer.sharedViewModel.isNotConnected() }
        // A refresh that started before is let finish.
        waitFor(1000)
        val whileConnected = countries.value

        node.changeConnectionStatus(SharedViewModel.NOT_CONNECTED)
        waitUntil { countries.value !== whileConnected }
        assertEquals(whileConnected!!.map { it.id }, countries.value!!.map { it.id })
    }

    @Test
    fun longPressMakesAFavouriteThatComesFirstAfterARestart() {
        list.onItemLongClickListener.onItemLongClick(list, null, 1, 1)
        waitUntil { shown().first { it.id == "NL" }.isFavorite }
        val container = app.appContainer
        assertEquals(listOf("NL"), onMain { container.appDatabase.favoriteCountriesDao().getAll() }.map { it.id })

        // A new view model over the same database acts as the restart. Its list is read with no
        // wait, so this relies on loadCountries having finished when onMain returns.
        val restarted = CountriesViewModel(container, container.nodeRepository, container.appDatabase)
        onMain { restarted.loadCountries() }
        val countries = restarted.filteredCountriesListLiveData.value!!
        assertEquals("Netherlands", countries.first().countryName)
        assertTrue(countries.first().isFavorite)
        // The favourite moves to the front, and the other three keep their earlier order.
        assertEquals(listOf("Germany", "United Kingdom", "United States"), countries.drop(1).map { it.countryName })
    }

    private fun newCountriesViewModel(): CountriesViewModel {
        val container = app.appContainer
        return CountriesViewModel(container, container.nodeRepository, container.appDatabase)
    }

    @Test
    fun providerServicesThatCantBeReachedFailTheLoad() {
        val crashes = recordCrashes()
        val countries = newCountriesViewModel()
        // The services are stopped only after the view model is built, so just the load meets them
        // unreachable. The load must end with an empty list and initialCountriesLoaded false, and
        // no crash.
        StandInServices.stop()
        onMain { countries.loadCountries() }
        assertEquals(false, countries.initialCountriesLoaded.value)
        assertEquals(listOf<CountryViewItem>(), countries.filteredCountriesListLiveData.value)
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun anErrorStatusKeepsThePreviousProviderListsAndPriceLimits() {
        val crashes = recordCrashes()
        val countries = app.appContainer.countriesViewModel
        // Both fetches are forced again and answered with 503 before a forced reload. The same
        // four countries must still show, so the earlier good and bad provider ids and price
        // limits stay in force.
        StandInServices.failWith("/v1/good-and-bad-providers", 503, "Service unavailable")
        StandInServices.failWith("/v1/filter-params", 503, "Service unavailable")
        onMain {
            countries.fetchGoodBadIds(true)
            countries.fetchApiFilterParams(true)
            countries.loadCountries(true)
        }
        assertEquals(
            listOf("Germany", "Netherlands", "United Kingdom", "United States"),
            countries.filteredCountriesListLiveData.value!!.map { it.countryName }
        )
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun clearingStopsTheTimersAndTheConnectionObserver() {
        // Counts live threads by their timer names. The result is taken relative to before,
        // because other view models may already run timers with these names.
        fun timers() = Thread.getAllStackTraces().keys.count {
            it.isAlive && it.name in listOf("refreshCountriesTimer", "fetchApiFilterParamsTimer", "fetchGoodBadIdsTimer")
        }
        val before = timers()
        val countries = newCountriesViewModel()
        onMain { countries.load() }
        assertEquals(before + 3, timers())

        val store = ViewModelStore()
        // The factory hands back the view model already built, so the store owns it.
        // ViewModelStore.clear() then clears it the way the lifecycle library clears any stored
        // view model.
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = countries as T
        }).get(CountriesViewModel::class.java)
        store.clear()
        waitUntil { timers() == before }

        val node: ShadowMobileNode = Shadow.extract(onMain { app.appContainer.deferredNode.await() })
        val shown = app.appContainer.countriesViewModel.filteredCountriesListLiveData
        val shownBefore = shown.value
        val clearedBefore = countries.filteredCountriesListLiveData.value
        // The app's own view model serves as the sign that the disconnect was handled.
        // waitFor(500) then gives the cleared one time to react, and its list must still be the
        // very same object.
        node.changeConnectionStatus("Connected")
        waitUntil { !app.appContainer.sharedViewModel.isNotConnected() }
        node.changeConnectionStatus(SharedViewModel.NOT_CONNECTED)
        waitUntil { shown.value !== shownBefore }
        waitFor(500)
        assertSame(clearedBefore, countries.filteredCountriesListLiveData.value)
    }
}
