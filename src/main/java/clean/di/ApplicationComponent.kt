/*
 * Declares the app-wide Dagger graph built from five modules, with Singleton scope so every
 * @Singleton binding is created once per built component. Each plus operator takes a module and
 * returns the matching subcomponent, which inherits all bindings of this graph and adds its own.
 */
package clean.di

import clean.di.subcomponent.MainActivityComponent
import clean.di.subcomponent.MainActivityModule
import clean.di.subcomponent.SelectorMainComponent
import clean.di.subcomponent.SelectorMainModule
import clean.di.subcomponent.SelectorWebViewComponent
import clean.di.subcomponent.SelectorWebViewModule
import clean.di.subcomponent.main.activitiesCalendar.ActivitiesCalendarComponent
import clean.di.subcomponent.main.activitiesCalendar.ActivitiesCalendarModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
        modules = [
            ApplicationModule::class, DataModule::class, RepositoryModule::class
            , DomainModule::class, SR1Module::class
        ]
)
interface ApplicationComponent {

    /**
     * A new subcomponent is created on each call; its objects live as long as the caller keeps
     * that subcomponent.
     */
    operator fun plus(module: MainActivityModule) : MainActivityComponent

    operator fun plus(module: SelectorMainModule) : SelectorMainComponent

    operator fun plus(module: SelectorWebViewModule) : SelectorWebViewComponent

    operator fun plus(module: ActivitiesCalendarModule) : ActivitiesCalendarComponent

}
