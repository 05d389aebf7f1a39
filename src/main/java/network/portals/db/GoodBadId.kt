/*
 * Plain pair of an id and a good-or-bad flag, not a Room entity.
 */
package network.portals.db

data class GoodBadId(val id: String, val good: Boolean)
