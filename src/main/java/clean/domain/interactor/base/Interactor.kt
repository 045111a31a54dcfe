package clean.domain.interactor.base

/**
 * One use case: invoke does the (blocking) work and returns the event to post.
 */
interface Interactor {
    operator fun invoke(): Event
}
