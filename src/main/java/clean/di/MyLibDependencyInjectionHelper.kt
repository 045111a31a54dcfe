package clean.di

import android.app.Application

class MyLibDependencyInjectionHelper {
    /**
     * Returns the [ApplicationComponent] instance associated with the
     * [Application] instance provided.
     */
    companion object {
        /**
         * Requires the Application to implement ApplicationComponent_Provider; any other
         * Application throws IllegalStateException rather than returning null.
         */
        fun getApplicationComponent(app: Application): ApplicationComponent {
            if (app is ApplicationComponent_Provider) {
                return app.getApplicationComponent()
            } else {
                throw IllegalStateException("The Application is not implementing MyLibDependencyInjectionHelper.MyLibraryComponentProvider")
            }
        }
    }

    /**
     * A provider that provides the [clean.di.ApplicationComponent] instance to retrieve from
     * the [Application].
     */
    interface ApplicationComponent_Provider {

        /**
         * Singletons live per component, so returning a new component each call would duplicate
         * them.
         */
        fun getApplicationComponent(): ApplicationComponent
    }
}
