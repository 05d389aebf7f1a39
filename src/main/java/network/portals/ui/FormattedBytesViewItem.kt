/*
 * A byte amount ready to show, with the number and the unit held apart.
 */
package network.portals.ui

class FormattedBytesViewItem(val value: String, val units: String)
