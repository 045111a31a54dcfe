/*
 * Wires the activities calendar fragment. The fragment is bound as ActivitiesCalendarView, and an
 * ActivitiesCalendarPresenter is built from that view, the bus, GetActivitiesInteractor and the
 * executor. An ActivitiesListModelMapper and a FragmentCalendarDate are also created here. These
 * bindings are ActivityScope, with one instance per component, while Activity and Context come
 * from FragmentActivitiesCalendarModule.
 */
package clean.di.subcomponent.main.activitiesCalendar

import clean.di.scope.ActivityScope
import clean.domain.interactor.activities.GetActivitiesInteractor
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor
import clean.ui.fragment.activities.FragmentActivitiesCalendarKotlin
import clean.ui.fragment.activities.FragmentCalendarDate
import clean.ui.presenter.ActivitiesCalendarPresenter
import clean.ui.view.ActivitiesCalendarView
import clean.ui.viewmodel.activities.mapper.ActivitiesListModelMapper

import dagger.Module
import dagger.Provides

/* ----- MODULE----*/
@Module
class ActivitiesCalendarModule(fragment : FragmentActivitiesCalendarKotlin) : FragmentActivitiesCalendarModule(fragment) {

    /**
     * The calendar fragment is the ActivitiesCalendarView.
     */
    @ActivityScope
    @Provides
    fun provideActivitiesCalendarView() : ActivitiesCalendarView = this.fragment

    /**
     * There is one presenter per component, wired to the view provided above.
     */
    @ActivityScope
    @Provides
    fun provideActivitiesCalendarPresenter(view: ActivitiesCalendarView, bus: Bus, activitiesInteractor : GetActivitiesInteractor, interactorExecutor: InteractorExecutor) : ActivitiesCalendarPresenter = ActivitiesCalendarPresenter(view,bus,activitiesInteractor,interactorExecutor)

    /**
     * A no-argument mapper, shared by everything injected from one component.
     */
    @ActivityScope
    @Provides
    fun provideActivitiesListModelMapper() : ActivitiesListModelMapper = ActivitiesListModelMapper()

    /**
     * A new FragmentCalendarDate is constructed per component, and because the binding is scoped,
     * every injection site within that component receives this same instance.
     */
    @ActivityScope
    @Provides
    fun provideFragmentCalendarDate() : FragmentCalendarDate = FragmentCalendarDate()

}
