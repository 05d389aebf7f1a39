/*
 * Builds the main screen's rows from proposals. Each country is looked up in Countries and marked
 * as a favourite when its code is in the stored set.
 */
package network.portals.ui

import android.graphics.Bitmap
import network.portals.db.FavoriteCountry
import network.portals.service.core.ProposalItem

/**
 * A country of the main screen with its proposals, best first.
 */
class CountryViewItem(
    val id: String,
    val countryName: String,
    val flag: Bitmap?,
    var isFavorite: Boolean
) {
    val proposals = mutableListOf<ProposalItem>()

    fun toggleFavorite() {
        isFavorite = !isFavorite
    }

    fun addProposal(proposal: ProposalItem) {
        proposals.add(proposal)
        // The list is re-sorted on each add, and the sort is stable. Qualities added as 1, 3, 2
        // end up as 3, 2, 1, and equal levels keep the order they were added in.
        proposals.sortByDescending { it.qualityLevel }
    }

    companion object {
        fun isCountryValid(countryCode: String): Boolean = Countries.values.containsKey(countryCode)

        fun parse(
            proposal: ProposalItem,
            favoriteCountries: Map<String, FavoriteCountry>
        ): CountryViewItem {
            // getValue throws for a code missing from Countries.values, so a code must pass
            // isCountryValid first.
            val country = Countries.values.getValue(proposal.countryCode)
            return CountryViewItem(
                country.code,
                country.name,
                country.flag,
                favoriteCountries.containsKey(country.code)
            )
        }
    }
}
