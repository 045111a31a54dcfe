package clean.domain

import clean.data.frameworks.loggers.LoggerPretty
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.Interactor
import clean.domain.interactor.base.InteractorExecutor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Interactors run on a small thread pool; the event each returns goes to the bus, which delivers
 * it on the main thread. An interactor that throws posts nothing.
 */
class InteractorExecutorImpl(override val bus: Bus) : InteractorExecutor {

    private val executor: ExecutorService = Executors.newFixedThreadPool(3)

    override fun execute(interactor: Interactor) {
        executor.execute {
            try {
                bus.post(interactor())
            } catch (e: Exception) {
                LoggerPretty.d("INTERACTOR error: $e")
            }
        }
    }
}
