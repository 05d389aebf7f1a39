/*
 * Names the three screens the UI tells apart.
 */
package network.portals.ui

enum class Screen {
    MAIN,
    PROPOSALS,
    PREFERENCES,
}
