package clean.domain.interactor.base

/**
 * Event bus between interactors and presenters: presenters register while resumed, and each
 * interactor result is posted to every registered subscriber with a matching onEvent.
 */
interface Bus {
    fun post(event: Any)
    fun register(subscriber: Any)
    fun unregister(subscriber: Any)
}
