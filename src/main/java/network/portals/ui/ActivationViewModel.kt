/*
 * Drives app activation: an activation code is checked against a remote service, and when the
 * service reports it valid, the user pubid for that code is fetched and stored in the local
 * database. Later checks send the stored pubid instead of the code. Results are cached in two
 * LiveData fields, which observers can also watch. Network calls run on the IO dispatcher, but
 * LiveData values are set after control returns to the caller's context, so these suspend
 * functions should be called from the main thread.
 */
package network.portals.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import network.portals.db.AppDatabase
import network.portals.db.UserPubid

class ActivationViewModel(private val appDatabase: AppDatabase): ViewModel() {
    /**
     * Stays null until isActivationExpired first computes it. After that, it is returned without a
     * network call unless a check is forced.
     */
    val activationExpired: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Stays null until isActivated or a successful activateApp sets it.
     */
    val activated: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Activate this app with the provided activation code.
     *
     * @throws ActivationException if the activation code is invalid or other errors occur
     */
    suspend fun activateApp(activationCode: String?) {
        // A blank or whitespace-only code is rejected before any network request is made.
        if (activationCode == null || activationCode.trim() == "") {
            throw ActivationException("Please enter activation code")
        }

        val activationValidResult: ActivationFetchResult = fetchIfActivationValidByActivationCode(activationCode)

        // A null valid means the service reported a failure, so its fail_reason_text is shown when
        // present.
        if (activationValidResult.valid == null) {
            throw ActivationException(activationValidResult.errorMessage ?: "Failure in communicating with server")
        }

        if (!activationValidResult.valid!!) {
            throw ActivationException("'Your activation is not paid. Please login to your account to complete the payment.'")
        } else {
            // Only a paid activation reaches this point. The pubid is stored before the LiveData
            // fields change, so if either call throws, both flags keep their earlier values.
            val userPubid = fetchUserPubid(activationCode);
            storeUserPubid(userPubid);

            activated.value = true
            activationExpired.value = false
        }
    }

    private suspend fun fetchIfActivationValidByActivationCode(activationCode: String): ActivationFetchResult {
        return fetchIfActivationValid(activationCode, null)
    }

    private suspend fun fetchIfActivationValidByUserPubid(userPubid: String): ActivationFetchResult {
        return fetchIfActivationValid(null, userPubid)
    }

    /**
     * The code takes priority: when it is non-null, only activation_code is sent; otherwise only
     * user_pubid is sent.
     */
    private suspend fun fetchIfActivationValid(activationCode: String?, userPubid: String?): ActivationFetchResult {
        val request: Map<String, String?> = if (activationCode != null) {
            mapOf("activation_code" to activationCode)
        } else {
            mapOf("user_pubid" to userPubid)
        }
        val response = withContext(Dispatchers.IO) {
            khttp.post(
                url = "https://api.activation-service.example/v1/is-activation-valid",
                json = request
            )
        }
        var jsonResponse = response.jsonObject
        if (response.statusCode == 200) {
            // throws if the response has no "valid" field
            jsonResponse.getBoolean("valid")
            // With success true, this passes and valid is returned. With success false, it passes
            // only when fail_reason_code is not "unknown" and fail_reason_text is non-null, giving
            // a null valid with that text. Otherwise control falls through to the Error below, as
            // it does for any status other than 200.
            if ((jsonResponse.getBoolean("success") || jsonResponse.getString("fail_reason_code") != "unknown") && (jsonResponse.getBoolean("success") || jsonResponse.getString("fail_reason_text") != null)) {
                if (!jsonResponse.getBoolean("success")) {
                    return ActivationFetchResult(
                        valid = null,
                        errorMessage = jsonResponse.getString("fail_reason_text")
                    )
                }
                return ActivationFetchResult(
                    valid = jsonResponse.getBoolean("valid"),
                    errorMessage = null
                )
            }
        }
        throw Error("Failed to check if activation expired")
    }

    suspend fun isActivated(): Boolean {
        if (activated.value == null) {
            // The first call reads the database, and any stored pubid counts as activated. Later
            // calls return the cached value.
            activated.value = getUserPubid() != null
        }
        return activated.value!!
    }

    suspend fun getUserPubid(): String? {
        val userPubidDao = appDatabase.userPubidDao()
        val userPubid = userPubidDao.get()
        return userPubid?.pubid
    }

    suspend fun isActivationExpired(forceCheck: Boolean = false): Boolean {
        if (forceCheck || activationExpired.value == null) {
            val userPubid = getUserPubid()
            if (userPubid == null) {
                throw Exception("No activation found")
            }
            val activationValidResult: ActivationFetchResult =
                fetchIfActivationValidByUserPubid(userPubid)
            if (activationValidResult.valid == null) {
                throw Exception("Failure when checking activation expiration${if (activationValidResult.errorMessage != null) ": ${activationValidResult.errorMessage}" else ""}")
            } else {
                // The service's valid flag is inverted here, so valid=false stores expired=true.
                activationExpired.value = !activationValidResult.valid
            }
        }
        return activationExpired.value!!
    }

    private suspend fun storeUserPubid(userPubid: String) {
        val userPubidDao = appDatabase.userPubidDao()
        // Clearing the table before inserting replaces any earlier pubid instead of adding the new
        // one next to it.
        userPubidDao.delete()
        appDatabase.userPubidDao().insert(UserPubid(userPubid))
    }

    private suspend fun fetchUserPubid(activationCode: String): String {
        val request = mapOf("activation_code" to activationCode)

        val response = withContext(Dispatchers.IO) {
            khttp.post(
                url = "https://api.activation-service.example/v1/get-pubid",
                json = request
            )
        }
        var jsonResponse = response.jsonObject

        // All three conditions must hold. Otherwise, the Error carries the server's
        // fail_reason_text.
        if (response.statusCode == 200 && jsonResponse.getBoolean("success") && jsonResponse.getString("user_pubid") != null) {
            return jsonResponse.getString("user_pubid")
        } else {
            throw Error("Failed to get user pubid: ${jsonResponse.getString("fail_reason_text")}")
        }
    }
}
