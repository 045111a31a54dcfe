/*
 * ActivityScope subcomponent that injects FragmentActivitiesCalendarKotlin, using
 * ActivitiesCalendarModule together with the Activity and Context bindings it inherits.
 */
package clean.di.subcomponent.main.activitiesCalendar

import clean.di.scope.ActivityScope
import clean.ui.fragment.activities.FragmentActivitiesCalendarKotlin

import dagger.Subcomponent

/* ----- COMPONENT ----*/
@ActivityScope
@Subcomponent(modules = arrayOf(
        ActivitiesCalendarModule::class
))
interface ActivitiesCalendarComponent {

    fun injectTo(fragment : FragmentActivitiesCalendarKotlin)
}
