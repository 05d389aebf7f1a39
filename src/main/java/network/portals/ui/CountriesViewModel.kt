/*
 * Builds the list of countries a user can pick from out of node proposals and exposes it, filtered
 * by search text, through LiveData. load() runs a first loadCountries and then starts three
 * fixed-rate timers and a connection-state observer: proposals refresh every 10 seconds while not
 * connected, and filter params and good/bad provider IDs refresh at their own rates. loadCountries
 * fetches proposals, filter params, provider IDs and the node-type preference concurrently, waits
 * for all four, then groups accepted proposals by country and sorts favorites first. Favorite IDs
 * are cached in memory and kept in step with the database on every toggle. onCleared stops the
 * timers and the observer started by load().
 */
package network.portals.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import solralia.GetProposalsRequest
import network.portals.AppContainer
import network.portals.db.AppDatabase
import network.portals.db.FavoriteCountriesDao
import network.portals.db.FavoriteCountry
import network.portals.logging.BugReporter
import network.portals.service.core.NodeRepository
import network.portals.service.core.ProposalItem
import org.json.JSONArray
import java.util.Timer
import kotlin.concurrent.fixedRateTimer

class CountriesViewModel(
    private val appContainer: AppContainer,
    private val nodeRepository: NodeRepository,
    private val appDatabase: AppDatabase,
) : ViewModel() {
    /**
     * Holds the current lowercased search text; every rebuild of the filtered list reads it, so a
     * refresh keeps the user's search applied.
     */
    var filter = CountriesFilter()
    private var apiFilterParamsFetchTimer: Timer? = null
    private var refreshCountriesTimer: Timer? = null
    private var goodBadIdsFetchTimer: Timer? = null
    private var connectionStateObserver: Observer<String>? = null
    /**
     * Null until getFavoriteCountries first loads it from the database; insert and delete then
     * update it along with the database so later parses see the change without a reload.
     */
    private var favoriteCountries: MutableMap<String, FavoriteCountry>? = null

    // Data set by calling /good-and-bad-providers
    private var goodBadIds: GoodBadIds? = null
    /**
     * Set to true after a successful loadCountries and to false after a failed one.
     */
    var initialCountriesLoaded = MutableLiveData<Boolean>()

    /**
     * Full sorted country list from the last successful load; the filtered list is always derived
     * from it, and a failed load leaves it unchanged.
     */
    private var allCountriesLiveData = MutableLiveData<List<CountryViewItem>>()
    private val _filteredCountriesListLiveData = MutableLiveData<List<CountryViewItem>>()
    val filteredCountriesListLiveData: LiveData<List<CountryViewItem>> =
        _filteredCountriesListLiveData

    // Data set by call to /filter-params
    private val _acceptablePrice = MutableLiveData<AcceptablePrice>()
    val acceptablePrice: LiveData<AcceptablePrice> = _acceptablePrice
    /**
     * 1800 * 1000 = 1,800,000 ms, i.e. 30 minutes; replaced by the server's updateFrequency after
     * a successful filter-params fetch.
     */
    private var apiFilterParamsRefreshRate = 1800 * 1000L //in ms
    private var goodBadIdsRefreshRate = 1800 * 1000L //in ms
    private var proposalRefreshRate = 10 * 1000L // in ms

    // The timers' fetches fail on their own, outside loadCountries' catch.
    private val fetchFailureHandler = CoroutineExceptionHandler { _, e ->
        BugReporter.captureError(TAG, "Failed to refresh provider data", e)
    }

    /**
     * Loads once before starting timers, so data exists before the first refresh. Each timer's
     * first run waits one full period, because the initial delay equals the rate.
     */
    suspend fun load() {
        loadCountries()
        refreshCountriesTimer = fixedRateTimer(
            "refreshCountriesTimer",
            false,
            proposalRefreshRate,
            proposalRefreshRate
        ) {
            // Runs on the timer's own thread; refreshes proposals only while no connection is
            // active.
            if (appContainer.sharedViewModel.isNotConnected()) {
                refreshCountries{}
            }
        }

        // observeForever is used because a ViewModel has no lifecycle owner, so the observer must
        // be removed by hand in onCleared.
        connectionStateObserver = Observer<String> {
            if (appContainer.sharedViewModel.isNotConnected()) {
                refreshCountries {}
            }
        }.also { appContainer.sharedViewModel.connectionState.observeForever(it) }

        reinitiateApiFilterParamsFetchInterval {}

        goodBadIdsFetchTimer = fixedRateTimer(
            "fetchGoodBadIdsTimer",
            false,
            goodBadIdsRefreshRate,
            goodBadIdsRefreshRate
        ) {
            // Timer threads cannot suspend, so the fetch is launched in viewModelScope; forceFresh
            // bypasses the cached value, and failures go to fetchFailureHandler.
            viewModelScope.launch(fetchFailureHandler) {
                fetchGoodBadIds(true)
            }
        }
    }

    /**
     * Without these cancels the timers would keep firing, and the observer would stay registered
     * after the ViewModel is gone.
     */
    override fun onCleared() {
        refreshCountriesTimer?.cancel()
        apiFilterParamsFetchTimer?.cancel()
        goodBadIdsFetchTimer?.cancel()
        connectionStateObserver?.let { appContainer.sharedViewModel.connectionState.removeObserver(it) }
    }

    /**
     * Returns an empty list until the first successful load sets the LiveData.
     */
    fun getAllCountries(): List<CountryViewItem> {
        if (allCountriesLiveData.value != null) {
            return allCountriesLiveData.value!!
        }
        return listOf()
    }

    /**
     * Lowercasing makes the match case-insensitive and also makes "Ger" and "ger" count as the
     * same query, so the second call returns without refiltering.
     */
    fun filterBySearchText(value: String) {
        val searchText = value.lowercase()
        if (filter.searchText == searchText) {
            return
        }
        filter.searchText = searchText
        _filteredCountriesListLiveData.value =
            filterAndSortCountries(filter, getAllCountries())
    }

    /**
     * Passes refresh = true into the proposals request; done runs after the load even when it
     * fails, since loadCountries catches its own errors.
     */
    fun refreshCountries(done: () -> Unit) {
        viewModelScope.launch {
            loadCountries(true)
            done()
        }
    }

    /**
     * Cancelling first keeps a single timer alive; the new one waits a full new period before its
     * first fetch.
     */
    private fun reinitiateApiFilterParamsFetchInterval(done: () -> Unit) {
        apiFilterParamsFetchTimer?.cancel() // If one is set
        // Set this here, because we need to apply the new rate
        apiFilterParamsFetchTimer =
            fixedRateTimer(
                "fetchApiFilterParamsTimer",
                false,
                apiFilterParamsRefreshRate,
                apiFilterParamsRefreshRate
            ) {
                viewModelScope.launch(fetchFailureHandler) {
                    fetchApiFilterParams(true)
                    done()
                }
            }
    }

    fun selectCountry(item: CountryViewItem) {
        appContainer.sharedViewModel.selectCountry(item)
    }

    /**
     * Inserts or deletes based on the item's current flag, then flips the flag and refilters.
     * Since the filter does not reorder, the item keeps its place until the next load sorts again.
     * done receives null when the ID is not in the loaded list.
     */
    fun toggleFavoriteCountry(countryID: String, done: (element: CountryViewItem?) -> Unit) {
        viewModelScope.launch {
            val allCountries = getAllCountries()
            val country = allCountries.find { it.id == countryID }
            if (country == null) {
                done(null)
                return@launch
            }
            val favoriteCountryDTO = FavoriteCountry(countryID)
            if (country.isFavorite) {
                deleteFavoriteCountry(favoriteCountryDTO)
            } else {
                insertFavoriteCountry(favoriteCountryDTO)
            }

            country.toggleFavorite()

            // Reapply filter
            _filteredCountriesListLiveData.value =
                filterAndSortCountries(filter, allCountries)
            done(country)
        }
    }

    private suspend fun loadFavoriteCountries(): MutableMap<String, FavoriteCountry> {
        val countriesDao: FavoriteCountriesDao = appDatabase.favoriteCountriesDao()
        val countriesFromDB = countriesDao.getAll()
        // Keys each stored favorite by its country ID.
        return countriesFromDB.map { Pair(it.id, it) }.toMap().toMutableMap()
    }

    private suspend fun insertFavoriteCountry(country: FavoriteCountry) {
        try {
            val countriesDao: FavoriteCountriesDao = appDatabase.favoriteCountriesDao()
            countriesDao.insert(country)
            // getFavoriteCountries loads the cache if needed, so this never works on a null map.
            getFavoriteCountries()!![country.id] = country
        } catch (ex: Exception) {
            BugReporter.captureError(TAG, "Failed to insert favorite country", ex)
        }
    }

    private suspend fun deleteFavoriteCountry(country: FavoriteCountry) {
        try {
            val countriesDao: FavoriteCountriesDao = appDatabase.favoriteCountriesDao()
            countriesDao.delete(country)
            getFavoriteCountries()!!.remove(country.id)
        } catch (ex: Exception) {
            BugReporter.captureError(TAG, "Failed to delete favorite country", ex)
        }
    }

    /**
     * Without forceFresh, an existing result is reused, so loadCountries only calls the service on
     * first use. Timers pass true.
     */
    internal suspend fun fetchGoodBadIds(forceFresh: Boolean = false) {
        // Do first fetch & parse and return if not forceFresh, otherwise refresh
        if (!forceFresh && goodBadIds != null) {
            return
        }

        // await suspends the caller until the request ends, so loadCountries sees the result or
        // the failure. On a non-200 reply the previous value is kept.
        CoroutineScope(Dispatchers.IO)
            .async {
                // do async work
                val r = khttp.get(
                    url = "https://api.provider-service.example/v1/good-and-bad-providers",
                )
                if (r.statusCode != 200) {
                    BugReporter.captureError(TAG, "Failed to load good bad IDs, code not 200")
                    return@async
                }
                val item = r.jsonObject
                // A missing key throws here, and await rethrows it to the caller.
                val goodIdsJsn = item.getJSONArray("good_ids")
                val badIdsJsn = item.getJSONArray("bad_ids")

                val goodIds = jsonArrayToStringList(goodIdsJsn)
                val badIds = jsonArrayToStringList(badIdsJsn)
                // Assigned only after both arrays parse, so a malformed reply never replaces the
                // previous value.
                goodBadIds = GoodBadIds(goodIds, badIds)
            }
            .await() // wait for coroutine to finish, rethrowing its failure
    }

    private fun jsonArrayToStringList(jsonArray: JSONArray): List<String> {
        val stringList = mutableListOf<String>()
        for (i in 0 until jsonArray.length()) {
            stringList.add(jsonArray.getString(i))
        }
        return stringList
    }

    /**
     * The cache check uses the posted price: once a price exists, only forceFresh calls reach the
     * service.
     */
    internal suspend fun fetchApiFilterParams(forceFresh: Boolean = false) {
        // Do first fetch & parse and return if not forceFresh, otherwise refresh
        if (!forceFresh && _acceptablePrice.value != null) {
            return
        }

        CoroutineScope(Dispatchers.IO)
            .async {
                // do async work
                val pubid = appContainer.activationViewModel.getUserPubid()
                val jsonRequestBody = mutableMapOf(
                    "pubid" to pubid,
                )

                val r = khttp.post(
                    url = "https://api.provider-service.example/v1/filter-params",
                    json = jsonRequestBody,
                )
                if (r.statusCode != 200) {
                    BugReporter.captureError(TAG, "Failed to load api filter params, code not 200")
                    return@async
                }
                val item = r.jsonObject
                val updateFrequency: Long = item.getLong("updateFrequency")
                // A changed rate restarts the timer. For example, 600000 makes the next fetch run
                // every 10 minutes; equal values leave the running timer alone.
                if (apiFilterParamsRefreshRate != updateFrequency) {
                    apiFilterParamsRefreshRate = updateFrequency
                    reinitiateApiFilterParamsFetchInterval {}
                }

                // Multiply all by 10^18 to get the upper limit

                val unitsPerToken = 1000000000000000000
                // postValue, not value, because this block runs on an IO thread.
                _acceptablePrice.postValue(
                    AcceptablePrice(
                        item.getDouble("maxHourPrice") * unitsPerToken,
                        item.getDouble("maxGBPrice") * unitsPerToken,
                        item.getDouble("hourPriceDisconnectTolerance") * unitsPerToken,
                        item.getDouble("gbPriceDisconnectTolerance") * unitsPerToken,
                    )
                )

            }
            .await() // wait for coroutine to finish, rethrowing its failure
    }

    /**
     * Loads the map on first call and then returns the same cached map.
     */
    private suspend fun getFavoriteCountries(): MutableMap<String, FavoriteCountry>? {
        if (favoriteCountries == null) {
            favoriteCountries = loadFavoriteCountries()
        }
        return favoriteCountries!!
    }

    /**
     * Any failure from the jobs is rethrown by awaitAll and lands in the catch, which empties the
     * visible list but keeps allCountriesLiveData as it was.
     */
    suspend fun loadCountries(refresh: Boolean = false) {
        try {
            val getProposalsRequest = GetProposalsRequest()
            getProposalsRequest.refresh = refresh
            getProposalsRequest.serviceType = "wireguard"
            getProposalsRequest.natCompatibility = "auto"

            var proposalsResponse: List<ProposalItem> = listOf()
            // All three node types are allowed by default; a selection other than ANY_IP narrows
            // this to that single type's key.
            var allowedNodeTypes = arrayOf("residential", "hosting", "business")
            // proposalsResponse and allowedNodeTypes are written inside the jobs and are read only
            // after awaitAll returns.
            val getProposalsJob = CoroutineScope(Dispatchers.Main).async {
                proposalsResponse = nodeRepository.proposals(getProposalsRequest)
            }
            val getAPIFilterParamsJob = CoroutineScope(Dispatchers.Main).async {
                fetchApiFilterParams()
            }
            val getGoodBadIdsJob = CoroutineScope(Dispatchers.Main).async {
                fetchGoodBadIds()
            }

            // Parse allowed traffic selection types
            val loadTrafficTypeSelectionJob = CoroutineScope(Dispatchers.Main).async {
                val preferencesViewModel =
                    appContainer.preferencesViewModel
                val nodeTypeSelection = preferencesViewModel.getNodeTypeSelection()

                if (nodeTypeSelection != NodeTypeSelection.ANY_IP) {
                    allowedNodeTypes = arrayOf(nodeTypeSelection.key)
                }
            }

            awaitAll(
                getProposalsJob,
                getAPIFilterParamsJob,
                getGoodBadIdsJob,
                loadTrafficTypeSelectionJob
            )

            // Parsing needs both the acceptable price and goodBadIds, which the awaited jobs fetch
            // when they are missing.
            val countriesList = parseCountriesWithProposals(
                proposalsResponse,
                getFavoriteCountries()!!,
                allowedNodeTypes
            )
            val sortedCountriesList = getSortedListOfCountries(countriesList)
            allCountriesLiveData.value = sortedCountriesList

            _filteredCountriesListLiveData.value =
                filterAndSortCountries(filter, sortedCountriesList)

            initialCountriesLoaded.value = true
        } catch (exception: Exception) {
            BugReporter.captureError(TAG, "Failed to load countries by proposals", exception)
            _filteredCountriesListLiveData.value = listOf()
            initialCountriesLoaded.value = false
        }
    }

    /**
     * false sorts before true, so favorites come first and each group is ordered by name: a
     * favorite "Spain" precedes a non-favorite "Austria".
     */
    private fun getSortedListOfCountries(countriesList: List<CountryViewItem>): List<CountryViewItem> {
        return countriesList.sortedWith(
            compareBy<CountryViewItem> { !it.isFavorite } // Sort by if it's not favorite
                .thenBy { it.countryName }
        )
    }

    private fun parseCountriesWithProposals(
        nodeProposals: List<ProposalItem>,
        favoriteCountries: Map<String, FavoriteCountry>,
        allowedNodeTypes: Array<String>
    ): List<CountryViewItem> {
        // Without price limits or provider lists no proposal can be judged, so the result is
        // empty.
        if (_acceptablePrice.value == null) {
            BugReporter.captureError(TAG, "No acceptable price when parsing proposals")
            return listOf()
        }
        if (goodBadIds == null) {
            BugReporter.captureError(TAG, "No good bad ids when parsing proposals")
            return listOf()
        }
        val countriesMap = mutableMapOf<String, CountryViewItem>()
        // A proposal counts only with a valid country code, a provider not on the bad list, an
        // allowed node type, and prices within limits.
        nodeProposals.forEach { p ->
            if (p.countryCode.isNotBlank() && CountryViewItem.isCountryValid(p.countryCode) &&
                !goodBadIds!!.badIds.contains(p.providerID) &&
                allowedNodeTypes.contains(p.nodeType) &&
                isPriceAcceptable(p)
            ) {
                // The first accepted proposal of a country creates its item; later ones are only
                // added to it.
                if (!countriesMap.containsKey(p.countryCode)) {
                    countriesMap[p.countryCode] =
                        CountryViewItem.parse(p, favoriteCountries)
                }

                // Modifies the proposal in place, so quality becomes 1 or 2 (0 becomes 1, 3
                // becomes 2). A good provider then gets 10,000,001 or 10,000,002.
                p.qualityLevel = if (p.qualityLevel > 1) 2 else 1
                if (goodBadIds!!.goodIds.contains(p.providerID)) {
                    p.qualityLevel += 10000000 // Rank good providers above all others
                }

                countriesMap[p.countryCode]?.addProposal(p)
            }
        }
        // mutableMapOf keeps insertion order, so countries appear in the order first seen;
        // loadCountries sorts them afterwards.
        return ArrayList<CountryViewItem>(countriesMap.values)
    }

    /**
     * Both the per-hour and per-GiB price must be at or below their limits; a missing price object
     * rejects every proposal.
     */
    private fun isPriceAcceptable(p: ProposalItem): Boolean {
        return _acceptablePrice.value != null &&
                p.payment.perHour <= _acceptablePrice.value!!.maxHourPrice
                && p.payment.perGib <= _acceptablePrice.value!!.maxGBPrice
    }

    /**
     * Only filters and keeps the input order, which loadCountries has already sorted. Empty text
     * keeps every country, and "an" keeps both France and Germany.
     */
    private fun filterAndSortCountries(
        filter: CountriesFilter,
        allCountries: List<CountryViewItem>
    ): List<CountryViewItem> {
        return allCountries.asSequence()
            .filter { filter.searchText == "" || it.countryName.lowercase().contains(filter.searchText) }
            .toList()
    }

    companion object {
        /**
         * Tag attached to every error this class reports.
         */
        const val TAG = "ProposalsViewModel"
    }
}
