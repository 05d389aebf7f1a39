/*
 * Exception carrying a message that the activation screen renders as HTML for the user to read.
 */
package network.portals.ui

class ActivationException(message: String): Exception(message)
