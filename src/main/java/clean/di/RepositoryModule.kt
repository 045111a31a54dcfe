/*
 * Binds each domain repository interface to a concrete implementation, which is given either a
 * Retrofit service from SR1Module or a local data set built on the application context. The front,
 * next-show and weather repositories are Singleton-scoped and live as long as the component. The
 * activities, stays and logout repositories are rebuilt on every injection, each around a
 * singleton service.
 */
package clean.di

import android.content.Context

import clean.data.LocalLegacyNextShow
import clean.data.LocalLegacyWeatherNow
import clean.data.frontDataModel.ActivitiesService
import clean.data.frontDataModel.Sr1Service
import clean.data.frontDataModel.StaysNormeRexService
import clean.data.repository.dataset.front.NextShowDataSet
import clean.data.repository.dataset.front.WeatherDataSet
import clean.data.staysNormeRexDataModel.LogoutNormeRexService
import clean.di.qualifier.ApplicationQualifier
import clean.domain.repository.activities.ActivitiesRepository
import clean.domain.repository.front.FrontRepository
import clean.domain.repository.front.NextShowRepository
import clean.domain.repository.front.WeatherNowRepository
import clean.domain.repository.staysNormeRex.LogoutNormeRexRepository
import clean.domain.repository.staysNormeRex.staysNormeRexRepository
import clean.repository.usecase.activities.ActivitiesRepositoryImpl
import clean.repository.usecase.front.FrontRepositoryImpl
import clean.repository.usecase.front.ShowNextRepositoryImpl
import clean.repository.usecase.front.WeatherNowRepositoryImpl
import clean.repository.usecase.staysClubMed.LogoutClubMedRepositoryImpl
import clean.repository.usecase.staysClubMed.staysClubMedRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class RepositoryModule  {

    @Provides
    @Singleton
    fun provideFrontRepo(sr1Service: Sr1Service, @ApplicationQualifier context: Context): FrontRepository {
        return FrontRepositoryImpl(sr1Service,context)
    }

    @Provides
    @Singleton
    fun provideNextShowRepo(@ApplicationQualifier context: Context): NextShowRepository {
        // The local data set is typed as the NextShowDataSet interface, so the repository depends
        // only on that interface and another data set could be supplied here.
        val dataSet: NextShowDataSet = LocalLegacyNextShow(context)
        return ShowNextRepositoryImpl(dataSet)
    }

    @Provides
    @Singleton
    fun provideWeatherNow(@ApplicationQualifier context: Context): WeatherNowRepository {
        // Same pattern as next-show: a context-backed local data set wrapped in the repository
        // behind the WeatherDataSet interface.
        val dataSet: WeatherDataSet = LocalLegacyWeatherNow(context)
        return  WeatherNowRepositoryImpl(dataSet)
    }

    @Provides
    fun provideActivitiesRepo(activitiesService: ActivitiesService, @ApplicationQualifier context: Context): ActivitiesRepository {
        return ActivitiesRepositoryImpl(activitiesService,context)
    }

    /**
     * Dagger picks this binding by its declared return type, not by the implementation class name,
     * which differs from the interface name.
     */
    @Provides
    fun provideStaysNormeRexRepo(staysNormeRexService: StaysNormeRexService, @ApplicationQualifier context: Context): staysNormeRexRepository {
        return staysClubMedRepositoryImpl(staysNormeRexService,context)
    }

    /**
     * Unscoped like the two providers above, so each request for LogoutNormeRexRepository
     * constructs a new implementation around the singleton logout service.
     */
    @Provides
    fun provideLogoutNormeRexRepo(logoutNormeRexService: LogoutNormeRexService, @ApplicationQualifier context: Context): LogoutNormeRexRepository {
        return LogoutClubMedRepositoryImpl(logoutNormeRexService,context)
    }

}
