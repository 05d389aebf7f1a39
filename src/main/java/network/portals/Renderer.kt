package network.portals

/**
 * What MainApplication hands to AppContainer, uncompleted, as deferredRenderer. Nothing calls a
 * member of it.
 */
class Renderer
