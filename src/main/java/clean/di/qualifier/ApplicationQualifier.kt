package clean.di.qualifier

import javax.inject.Qualifier

/**
 * Marks the application Context, as opposed to an activity Context.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationQualifier
