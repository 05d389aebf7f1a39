package network.portals.ui

/**
 * Provider ids from /good-and-bad-providers: good ones are ranked first, bad ones are left out.
 */
class GoodBadIds(val goodIds: List<String>, val badIds: List<String>)
