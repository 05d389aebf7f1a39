/*
 * Module-internal holder for an optional error message and a validity flag, either of which may be
 * null.
 */
package network.portals.ui

internal class ActivationFetchResult(
    val errorMessage: String?,
    val valid: Boolean?
)
