/*
 * Base module that holds the calendar fragment. Its Activity and Context bindings are
 * FragmentScope rather than ActivityScope. Both use !!, so they throw if the fragment has no
 * activity or context when first resolved.
 */
package clean.di.subcomponent.main.activitiesCalendar

import android.content.Context

import androidx.fragment.app.FragmentActivity

import clean.di.scope.FragmentScope
import clean.ui.fragment.activities.FragmentActivitiesCalendarKotlin

import dagger.Module
import dagger.Provides

@Module
abstract class FragmentActivitiesCalendarModule(protected val fragment : FragmentActivitiesCalendarKotlin) {

    @FragmentScope
    @Provides
    fun provideActivity(): FragmentActivity = fragment.activity!!

    @FragmentScope
    @Provides
    fun provideActiviyContext(): Context = fragment.context!!
}
