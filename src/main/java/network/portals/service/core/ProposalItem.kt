/*
 * One offer read from the node's proposal JSON. CountryViewItem sorts its proposals by
 * qualityLevel, highest first.
 */
package network.portals.service.core

/**
 * One proposal of the node. Prices are per hour and per GiB, in the token's smallest unit.
 */
data class ProposalItem(
    val providerID: String,
    val countryCode: String,
    val nodeType: String,
    var qualityLevel: Int,
    val payment: Payment
) {
    data class Payment(val perHour: Double, val perGib: Double)
}
