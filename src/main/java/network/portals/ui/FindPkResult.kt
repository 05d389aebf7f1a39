package network.portals.ui

/**
 * A keystore file's content and its name.
 */
class FindPkResult(val pk: String, val fileName: String)
