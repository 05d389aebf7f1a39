/*
 * Holds the one piece of state that the country search uses.
 */
package network.portals.ui

/**
 * searchText is kept lowercase; empty matches every country.
 */
class CountriesFilter {
    var searchText: String = ""
}
