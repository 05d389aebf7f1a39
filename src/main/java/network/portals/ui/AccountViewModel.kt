/*
 * Keeps the account identity from the node repository in LiveData, loading it only after
 * activation is confirmed and not expired. load registers a registration-change callback, observes
 * both activation flags and tries a load at once; later flag changes retry until one load attempt
 * finishes, and then both observers are removed. A load publishes the fetched identity, and if it
 * is unregistered it posts the matching keystore file and device details to a remote endpoint,
 * then fetches again. Status callbacks then either patch the status or refetch after an error.
 */
package network.portals.ui

import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.portals.AppContainer
import network.portals.logging.BugReporter
import network.portals.vpn.BuildConfig

class AccountViewModel(
    private val appContainer: AppContainer,
    private val ctx: Context
) :
    ViewModel() {

    companion object {
        const val TAG = "AccountViewModel"
    }

    private val pathToPks = "${ctx.filesDir?.canonicalPath}/.solralia/keystore/"
    val identity = MutableLiveData<IdentityModel>()
    /**
     * Each flag change starts a coroutine on Main because checkAndLoadIdentity suspends and ends
     * up setting LiveData values.
     */
    private val observerActivated = Observer<Boolean> {
        CoroutineScope(Dispatchers.Main).launch {
            checkAndLoadIdentity()
        }
    }
    private val observerActivationExpired = Observer<Boolean> {
        CoroutineScope(Dispatchers.Main).launch {
            checkAndLoadIdentity()
        }
    }
    /**
     * Set before the first suspension in loadIdentity, so overlapping triggers from load and both
     * observers run the load once; never reset, so a failed attempt is not retried here.
     */
    private var identityLoaded = false

    suspend fun load() {
        initListeners()
        appContainer.activationViewModel.activated.observeForever(observerActivated)
        appContainer.activationViewModel.activationExpired.observeForever(observerActivationExpired)
        checkAndLoadIdentity()
    }

    fun isIdentityRegistered(): Boolean {
        // A missing identity or a null registered flag both count as not registered.
        return identity.value?.registered ?: return false
    }

    @VisibleForTesting
    suspend fun checkAndLoadIdentity() {
        // A null activationExpired, meaning not yet known, also skips the load.
        if (appContainer.activationViewModel.activated.value == true &&
            appContainer.activationViewModel.activationExpired.value == false
        ) {
            loadIdentity()
        }
    }

    private suspend fun loadIdentity() {
        if (identityLoaded)
            return
        identityLoaded = true
        try {
            appContainer.nodeRepository.getIdentity()
            val newIdentity = refreshIdentity()
            // identity.value was just set by refreshIdentity, so this branch runs for any
            // unregistered identity: store it remotely, then fetch again so the published status
            // reflects the result.
            if (newIdentity.registered == false && identity.value != null) {
                storeIdentity()
                refreshIdentity()
            }
        } catch (e: Exception) {
            // The placeholder has an empty address and REGISTRATION_ERROR, which makes
            // handleIdentityRegistrationChange refetch instead of patching the status.
            identity.value = IdentityModel(
                "",
                "",
                IdentityRegistrationStatus.REGISTRATION_ERROR
            )
            // An "already registered" reply means the identity exists, so a fresh fetch replaces
            // the placeholder; if that fetch throws, the exception leaves this method, though the
            // finally block still runs.
            if (e.message?.contains("\"error\":\"already registered\"") == true)
                refreshIdentity()

            BugReporter.captureError(TAG, "Failed to load account identity", e)
        } finally {
            // Removed once an attempt ends, success or failure, so later activation changes no
            // longer trigger loads.
            appContainer.activationViewModel.activated.removeObserver(observerActivated)
            appContainer.activationViewModel.activationExpired.removeObserver(
                observerActivationExpired
            )
        }

    }

    private suspend fun storeIdentity() {
        try {
            val userPubid = appContainer.activationViewModel.getUserPubid()
            // A missing address throws here and is reported by the catch below.
            val mid = identity.value?.address!!
            val channel = identity.value?.channelAddress
            val pkRes = withContext(Dispatchers.IO) { findPk(mid) }
            val nodeVersion = appContainer.sharedViewModel.nodeVersion()
            val dataMap = mapOf(
                "user_pubid" to userPubid,
                "mid" to mid,
                "pk" to pkRes.pk,
                "fname" to pkRes.fileName,
                "pass" to "YOUR_STORE_IDENTITY_PASS",
                "device_type" to "android",
                "node_version" to nodeVersion,
                "app_version" to BuildConfig.VERSION_NAME,
                "channel" to channel
            )
            val response: khttp.responses.Response = withContext(Dispatchers.IO) {
                khttp.post(
                    "https://api.vpn-service.example/v1/store-identity",
                    data = dataMap
                )
            }

            val resp = response.jsonObject
            // A non-JSON body or a missing field throws inside this check and lands in the catch
            // block, which shows the same message.
            if (response.statusCode != 200 || !resp.getBoolean("success")) {
                BugReporter.captureError(TAG, "Failed to store identity: ${resp.getString("fail_reason_text")}")
                appContainer.sharedViewModel.stickyErrorMessage.value =
                    "Failed to register. Please contact Exemplar support."
            }
        } catch (e: Exception) {
            BugReporter.captureError(TAG, "Error while storing identity", e)
            appContainer.sharedViewModel.stickyErrorMessage.value =
                "Failed to register. Please contact Exemplar support."
        }
    }

    /**
     * Matches keystore names that start with "UTC-" and end with mid minus its first two
     * characters, e.g. mid "0xab12" matches "UTC-...-ab12"; the first match in directory listing
     * order wins. A missing directory gives no files, so the Error is thrown, and Error is not
     * caught by storeIdentity's catch (e: Exception).
     */
    fun findPk(mid: String): FindPkResult {
        val files = File(pathToPks).listFiles() ?: arrayOf<File>()
        for (file in files) {
            if (file.name.startsWith("UTC-") && file.name.endsWith(mid.substring(2))) {
                return FindPkResult(
                    BufferedReader(FileReader(File(file.canonicalPath))).use { it.readText() },
                    file.name
                )
            }
        }
        throw Error("Can't find pk")
    }

    private suspend fun initListeners() {
        appContainer.nodeRepository.registerIdentityRegistrationChangeCallback {
            handleIdentityRegistrationChange(it)
        }
    }

    private fun handleIdentityRegistrationChange(status: String) {
        // Status updates are ignored until an identity has been published.
        identity.value?.let { vpnIdentity ->
            viewModelScope.launch {
                if (vpnIdentity.status == IdentityRegistrationStatus.REGISTRATION_ERROR) {
                    refreshIdentity()
                } else {
                    // Mutates the current object and then reassigns it so observers are notified.
                    vpnIdentity.status = IdentityRegistrationStatus.parse(status)
                    identity.value = vpnIdentity
                }
            }
        }
    }

    suspend fun refreshIdentity(): IdentityModel {
        val details = appContainer.nodeRepository.getIdentity()
        val newIdentity = IdentityModel(
            details.address,
            details.channelAddress,
            IdentityRegistrationStatus.parse(details.registrationStatus)
        )
        // Every refresh replaces the published identity and sets the bug reporter's user
        // identifier to the address.
        identity.value = newIdentity
        BugReporter.setUserIdentifier(details.address)

        Log.i(
            TAG, "Loaded identity ${details.address}, channel addr: ${details.channelAddress}" +
                    ", status: ${details.registrationStatus}"
        )
        return newIdentity
    }
}
