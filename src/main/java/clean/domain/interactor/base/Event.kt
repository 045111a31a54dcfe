package clean.domain.interactor.base

/**
 * Marker for the results interactors post on the Bus.
 */
interface Event
