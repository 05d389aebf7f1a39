/*
 * Serves user settings to the UI from one cached Preferences row, giving fixed defaults when
 * nothing is stored. Every getter reads through getPreferences, and both save paths build or
 * update the row before handing it to savePreferences, which writes it, replaces the cache and
 * refreshes the countries list.
 */
package network.portals.ui

import androidx.lifecycle.ViewModel
import network.portals.AppContainer
import network.portals.db.AppDatabase
import network.portals.db.Preferences
import network.portals.logging.BugReporter

class PreferencesViewModel(private val appContainer: AppContainer, private val appDatabase: AppDatabase) : ViewModel() {
    /**
     * Stays null until a read finds a stored row or a save succeeds; a null DAO result is not
     * cached, so the next call queries again.
     */
    private var preferences: Preferences? = null

    // Loads the stored preferences once and keeps them cached afterwards.
    private suspend fun getPreferences(): Preferences? {
        if (preferences == null) {
            val preferencesDao = appDatabase.preferencesDao()
            preferences = preferencesDao.get()
        }
        return preferences
    }

    suspend fun getDNSSelection(): DNSSelection {
        val preferences = getPreferences()
        return preferences?.dnsSelection ?: DNSSelection.DECENTRALIZED
    }

    /**
     * The ordinal follows enum declaration order, so reordering DNSSelection changes the value
     * returned here.
     */
    suspend fun getDNSSelectionOrdinal(): Int {
        return getDNSSelection().ordinal
    }

    suspend fun getNodeTypeSelection(): NodeTypeSelection {
        val preferences = getPreferences()
        return preferences?.nodeTypeSelection ?: NodeTypeSelection.ANY_IP
    }

    suspend fun getNodeTypeSelectionOrdinal(): Int {
        return getNodeTypeSelection().ordinal
    }

    suspend fun getLastUsedCountryCode(): String? {
        val preferences = getPreferences()
        return preferences?.lastUsedCountryCode
    }

    suspend fun getCustomDNS(): String {
        val preferences = getPreferences()
        return preferences?.customDNS ?: ""
    }

    suspend fun saveUserPreferences(userPreferences: UserPreferences) {
        val storedPreferences = getPreferences()
        // With no stored row, a new one is built without a last used country; otherwise the cached
        // instance is changed in place, so the cache holds the new values before the save runs.
        val preferences = if (storedPreferences == null) {
            Preferences(
                nodeTypeSelection = userPreferences.nodeTypeSelection,
                dnsSelection = userPreferences.dnsSelection,
                customDNS = userPreferences.customDNS,
                lastUsedCountryCode = null
            )
        } else {
            storedPreferences.apply {
                nodeTypeSelection = userPreferences.nodeTypeSelection
                dnsSelection = userPreferences.dnsSelection
                customDNS = userPreferences.customDNS
            }
        }
        savePreferences(preferences)
    }

    suspend fun saveLastUsedCountryCode(countryCode: String) {
        // When nothing is stored, the new row uses ANY_IP with no DNS settings, and only the
        // country code is then set.
        val preferences = getPreferences() ?: Preferences(
            nodeTypeSelection = NodeTypeSelection.ANY_IP,
            dnsSelection = null,
            customDNS = null,
            lastUsedCountryCode = null
        )

        preferences.lastUsedCountryCode = countryCode
        savePreferences(preferences)
    }

    private suspend fun savePreferences(preferences: Preferences) {
        try {
            val preferencesDao = appDatabase.preferencesDao()
            preferencesDao.save(preferences)
            // The cache is replaced only after the DAO save returns without throwing.
            this.preferences = preferences
            appContainer.countriesViewModel.refreshCountries { }
        } catch (e: Exception) {
            BugReporter.captureError(TAG, "Error when saving preferences", e)
        }
    }

    companion object {
        private const val TAG = "PreferencesViewModel"
    }
}
