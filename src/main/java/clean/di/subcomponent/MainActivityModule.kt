/*
 * Supplies the front-page fragment's bindings. The fragment itself serves as MainView, and a
 * MainPresenter is built from that view plus the bus, three front interactors and the executor,
 * all resolved from the graph. Five model mappers are also created here. Every binding is
 * ActivityScope, so each component instance builds each object once and reuses it. Activity and
 * Context come from ActivityModule.
 */
package clean.di.subcomponent

import clean.di.scope.ActivityScope
import clean.di.subcomponent.main.ActivityModule
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor
import clean.domain.interactor.front.GetFrontElementsInteractor
import clean.domain.interactor.front.GetFrontNextShowInteractor
import clean.domain.interactor.front.GetWeatherNowInteractor
import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.presenter.MainPresenter
import clean.ui.view.MainView
import clean.ui.viewmodel.front.mapper.FrontLevel1Mapper
import clean.ui.viewmodel.front.mapper.FrontLevel2Mapper
import clean.ui.viewmodel.front.mapper.FrontModelMapper
import clean.ui.viewmodel.front.mapper.NextShowModelMapper
import clean.ui.viewmodel.front.mapper.WeatherNowModelMapper

import dagger.Module
import dagger.Provides

/**
 * Takes the fragment because Dagger cannot construct it. The instance goes to ActivityModule,
 * which keeps it in the protected field that provideMainView reads.
 */
@Module
class MainActivityModule(fragment: FragmentFrontPageKotlin) : ActivityModule(fragment) {

    /**
     * The fragment is the MainView.
     */
    @ActivityScope
    @Provides
    fun provideMainView(): MainView = this.fragment

    /**
     * Scoped, so there is one presenter per component, and it gets the same view instance provided
     * above.
     */
    @ActivityScope
    @Provides
    fun provideMainPresenter(view: MainView, bus: Bus, frontElementsInteractor: GetFrontElementsInteractor, frontNextShowInteractor: GetFrontNextShowInteractor, weatherNowInteractor: GetWeatherNowInteractor, interactorExecutor: InteractorExecutor) : MainPresenter = MainPresenter(view,bus,frontElementsInteractor, frontNextShowInteractor, weatherNowInteractor,interactorExecutor)

    /**
     * The mappers take no constructor arguments. Scoping makes every injection site in one
     * component share a single instance of each.
     */
    @ActivityScope
    @Provides
    fun provideFrontModelMapper() : FrontModelMapper = FrontModelMapper()

    @ActivityScope
    @Provides
    fun provideFrontLevel1Mapper() : FrontLevel1Mapper = FrontLevel1Mapper()

    @ActivityScope
    @Provides
    fun provideFrontLevel2Mapper() : FrontLevel2Mapper = FrontLevel2Mapper()

    @ActivityScope
    @Provides
    fun provideNextShowModelMapper() : NextShowModelMapper = NextShowModelMapper()

    @ActivityScope
    @Provides
    fun provideWeatherNowModelMapper() : WeatherNowModelMapper = WeatherNowModelMapper()
}
