package clean.ui.presenter

import clean.domain.interactor.base.Bus

/**
 * Presenters are responsible to perform view actions.
 * While resumed, a presenter is registered on the bus to receive events.
 */
interface Presenter<out T> {
    val view: T
    val bus: Bus

    fun onCreate() {
        // Override if necessary
    }

    /**
     * Overrides must call super, or this presenter never receives bus events.
     */
    fun onResume() {
        bus.register(this)
    }

    fun onPause() {
        bus.unregister(this)
    }
}
