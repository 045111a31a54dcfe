/*
 * Binds the tab search fragment as SelectorComplexMainView and assembles a
 * FragmentSelectorMainPresenter from it, the bus, the stays and logout interactors and the
 * executor, all resolved from the graph. The stay and logout mappers are created here too. Each
 * binding is ActivityScope, so one instance exists per component, and Activity and Context come
 * from SelectorMainContextModule.
 */
package clean.di.subcomponent

import clean.di.scope.ActivityScope
import clean.di.subcomponent.main.SelectorMainContextModule
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor
import clean.domain.interactor.staysNormeRex.GetLogoutNormeRexInteractor
import clean.domain.interactor.staysNormeRex.GetStaysNormeRexInteractor
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.presenter.FragmentSelectorMainPresenter
import clean.ui.view.SelectorComplexMainView
import clean.ui.viewmodel.staysNormeRex.mapper.LogoutModelMapper
import clean.ui.viewmodel.staysNormeRex.mapper.StayModelMapper

import dagger.Module
import dagger.Provides

/**
 * SelectorMainContextModule stores the fragment in the protected field that serves both the view
 * binding here and the Activity and Context bindings there.
 */
@Module
class SelectorMainModule(fragment: FragmentTabSearchMain) : SelectorMainContextModule(fragment) {

    /**
     * The fragment is the SelectorComplexMainView.
     */
    @ActivityScope
    @Provides
    fun provideSelectorComplexMainView(): SelectorComplexMainView = this.fragment

    /**
     * There is one presenter per component, built on the fragment's view and both stay interactors.
     */
    @ActivityScope
    @Provides
    fun provideFragmentSelectorMainPresenter(view: SelectorComplexMainView, bus: Bus, staysNormeRexInteractor: GetStaysNormeRexInteractor, logoutNormeRexInteractor: GetLogoutNormeRexInteractor, interactorExecutor: InteractorExecutor) : FragmentSelectorMainPresenter = FragmentSelectorMainPresenter(view,bus,staysNormeRexInteractor, logoutNormeRexInteractor,interactorExecutor)

    /**
     * Both mappers have no-argument constructors and are shared within one component.
     */
    @ActivityScope
    @Provides
    fun provideStayModelMapper() : StayModelMapper = StayModelMapper()

    @ActivityScope
    @Provides
    fun provideLogoutModelMapper() : LogoutModelMapper = LogoutModelMapper()
}
