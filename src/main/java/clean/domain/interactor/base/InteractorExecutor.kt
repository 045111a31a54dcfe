package clean.domain.interactor.base

/**
 * Runs interactors off the main thread and posts each resulting event on the bus.
 */
interface InteractorExecutor {
    val bus: Bus

    fun execute(interactor: Interactor)
}
