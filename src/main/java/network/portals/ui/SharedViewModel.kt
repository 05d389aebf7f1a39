/*
 * Keeps screen-wide state in LiveData, so every observing screen sees the same value.
 */
package network.portals.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import network.portals.service.core.NodeRepository

/**
 * State the screens share: the connection, the selected country and the sticky error.
 */
class SharedViewModel(private val nodeRepository: NodeRepository) : ViewModel() {
    /**
     * Starts at NOT_CONNECTED, so isNotConnected is true before any status arrives.
     */
    private val _connectionState = MutableLiveData(NOT_CONNECTED)
    val connectionState: LiveData<String> = _connectionState

    private val _selectedCountry = MutableLiveData<CountryViewItem>()
    val selectedCountry: LiveData<CountryViewItem> = _selectedCountry

    val stickyErrorMessage = MutableLiveData<String>()

    /**
     * Follows the node's connection status from now on.
     */
    suspend fun load() {
        // Uses postValue because the node may call back off the main thread; the value is then set
        // later on the main thread.
        nodeRepository.registerConnectionStatusChangeCallback { status ->
            _connectionState.postValue(status)
        }
    }

    fun isNotConnected(): Boolean = connectionState.value == NOT_CONNECTED

    fun selectCountry(item: CountryViewItem) {
        // setValue must run on the main thread.
        _selectedCountry.value = item
    }

    suspend fun nodeVersion(): String = nodeRepository.nodeVersion()

    companion object {
        const val NOT_CONNECTED = "NotConnected"
    }
}
