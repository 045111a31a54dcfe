/*
 * Provides one shared OkHttp disk cache in the application context's cache directory, capped at
 * 10,485,760 bytes (10 MiB).
 */
package clean.di

import android.content.Context

import clean.di.qualifier.ApplicationQualifier

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.Cache

@Module
class DataModule  {
    @Provides
    @Singleton
    fun provideCache(@ApplicationQualifier context: Context): Cache {
        return Cache(context.cacheDir, (10 * 1024 * 1024).toLong())
    }
}
