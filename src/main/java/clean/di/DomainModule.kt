/*
 * Builds each domain interactor by wrapping the repository interface that Dagger resolves from
 * RepositoryModule, so callers depend only on interactors and repository interfaces. None of these
 * providers is scoped, so each injection creates a new interactor, even when the repository inside
 * it is a shared singleton.
 */
package clean.di

import clean.domain.interactor.activities.GetActivitiesInteractor
import clean.domain.interactor.front.GetFrontElementsInteractor
import clean.domain.interactor.front.GetFrontNextShowInteractor
import clean.domain.interactor.front.GetWeatherNowInteractor
import clean.domain.interactor.staysNormeRex.GetLogoutNormeRexInteractor
import clean.domain.interactor.staysNormeRex.GetStaysNormeRexInteractor
import clean.domain.repository.activities.ActivitiesRepository
import clean.domain.repository.front.FrontRepository
import clean.domain.repository.front.NextShowRepository
import clean.domain.repository.front.WeatherNowRepository
import clean.domain.repository.staysNormeRex.LogoutNormeRexRepository
import clean.domain.repository.staysNormeRex.staysNormeRexRepository

import dagger.Module
import dagger.Provides

@Module
class DomainModule  {

    /**
     * The front, next-show and weather repositories are singletons, so every interactor built from
     * them shares the same repository instance.
     */
    @Provides
    fun provideFrontInteractor(frontRepository: FrontRepository): GetFrontElementsInteractor {
        return GetFrontElementsInteractor(frontRepository)
    }

    @Provides
    fun provideNextShowInteractor(nextShowRepository: NextShowRepository): GetFrontNextShowInteractor {
        return GetFrontNextShowInteractor(nextShowRepository)
    }

    @Provides
    fun provideWeatherNowInteractor(weatherNowRepository: WeatherNowRepository): GetWeatherNowInteractor {
        return GetWeatherNowInteractor(weatherNowRepository)
    }

    /**
     * The activities, stays and logout repositories are unscoped, so each interactor built from
     * them also gets a freshly built repository.
     */
    @Provides
    fun provideActivitiesInteractor(activitiesRepository: ActivitiesRepository): GetActivitiesInteractor {
        return GetActivitiesInteractor(activitiesRepository)
    }

    /**
     * The binding is matched by the lowercase interface type staysNormeRexRepository exactly as
     * declared in the domain package.
     */
    @Provides
    fun provideStaysNormeRexInteractor(repository: staysNormeRexRepository): GetStaysNormeRexInteractor {
        return GetStaysNormeRexInteractor(repository)
    }

    @Provides
    fun provideLogoutNormeRexInteractor(logoutNormeRexRepository: LogoutNormeRexRepository): GetLogoutNormeRexInteractor {
        return GetLogoutNormeRexInteractor(logoutNormeRexRepository)
    }

}
