package clean.di.scope

import javax.inject.Scope

/**
 * One instance per activity (or screen) subcomponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
