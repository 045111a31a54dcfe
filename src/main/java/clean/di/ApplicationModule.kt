package clean.di

import android.app.Application
import android.content.Context

import clean.di.qualifier.ApplicationQualifier
import clean.domain.BusImpl
import clean.domain.InteractorExecutorImpl
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Application-wide bindings: the application Context, the one event bus and the executor that
 * runs interactors and posts their results on that bus.
 */
@Module
class ApplicationModule(private val app: Application) {

    @Provides
    @Singleton
    @ApplicationQualifier
    fun provideApplicationContext(): Context = app

    @Provides
    @Singleton
    fun provideBus(): Bus = BusImpl()

    @Provides
    @Singleton
    fun provideInteractorExecutor(bus: Bus): InteractorExecutor = InteractorExecutorImpl(bus)
}
