/*
 * Builds two parallel networking stacks, each made of an OkHttp client, a Retrofit adapter and the
 * services created from it, told apart by Named qualifiers. The sr1_okhttp client feeds
 * sr1_adapter, rooted at urlSmartPlacesLegacy, which creates Sr1Service and ActivitiesService. The
 * sr1_okhttpNormeRex client feeds sr1_staysNormeRex, rooted at urlRootStayNormeRex. Both clients
 * share the single Cache from DataModule, and every binding is a singleton, so each stack is built
 * once per component.
 */
package clean.di

import clean.data.frontDataModel.ActivitiesService
import clean.data.frontDataModel.Sr1RequestInterceptor
import clean.data.frontDataModel.Sr1Service
import clean.data.frontDataModel.StaysNormeRexService
import clean.data.legacyData.urlRootStayNormeRex
import clean.data.legacyData.urlSmartPlacesLegacy
import clean.data.staysNormeRexDataModel.LogoutNormeRexService
import clean.data.staysNormeRexDataModel.StaysNormeRexRequestInterceptor

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

import smart.resortuno.config.Clase_Configuracion

@Module
class SR1Module  {

    @Named("sr1_okhttp")
    @Singleton
    @Provides
    fun provideOkHttpClient(cache: Cache, interceptor: Sr1RequestInterceptor): OkHttpClient {
        // Clase_Configuracion.Logger_Visble is read only once, when this singleton client is first
        // built, so later changes to the flag do not affect it; BODY logs headers and bodies of
        // every request and response.
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        if (Clase_Configuracion.Logger_Visble) {
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        } else {
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        }

        // Interceptors run in the order added, so the logging interceptor sees and logs the
        // request as already changed by the Sr1 interceptor; no timeouts are set here, so OkHttp's
        // defaults apply.
        return OkHttpClient().newBuilder()
                .cache(cache)
                .addInterceptor(interceptor)
                .addInterceptor(httpLoggingInterceptor)
                .build()
    }

    @Named("sr1_okhttpNormeRex")
    @Singleton
    @Provides
    fun provideStaysNormeRexOkHttpClient(cache: Cache, interceptor: StaysNormeRexRequestInterceptor): OkHttpClient {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        if (Clase_Configuracion.Logger_Visble) {
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        } else {
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        }

        // Same shape as the sr1_okhttp client but with its own request interceptor and explicit
        // timeouts: 10 seconds to connect and 30 seconds to read.
        return OkHttpClient().newBuilder()
                .cache(cache)
                .addInterceptor(interceptor)
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
    }

    /**
     * The interceptors are singletons, so any state they keep is shared by every request made
     * through their client.
     */
    @Provides
    @Singleton
    fun provideSr1RequestInterceptor(): Sr1RequestInterceptor {
        return Sr1RequestInterceptor()
    }

    @Provides
    @Singleton
    fun provideStayNormeRexRequestInterceptor(): StaysNormeRexRequestInterceptor {
        return StaysNormeRexRequestInterceptor()
    }

    @Named("sr1_adapter")
    @Singleton
    @Provides
    fun provideRestAdapter(@Named("sr1_okhttp") client: OkHttpClient): Retrofit {
        // Each adapter builds its own ObjectMapper, so configuring this one leaves the NormeRex
        // adapter's mapper untouched.
        val mapper = ObjectMapper()
        mapper.enable(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT) // los arrays JSON vacíos se entregan como nulos
        // baseUrl throws if urlSmartPlacesLegacy cannot be parsed as an HTTP URL, and that failure
        // appears when this binding is first injected.
        return Retrofit.Builder()
                .baseUrl( urlSmartPlacesLegacy )
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build()
    }

    @Named("sr1_staysNormeRex")
    @Singleton
    @Provides
    fun provideStaysNormeRexAdapter(@Named("sr1_okhttpNormeRex") client: OkHttpClient): Retrofit {
        val mapper = ObjectMapper()
        mapper.enable(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT) // los arrays JSON vacíos se entregan como nulos
        return Retrofit.Builder()
                .baseUrl( urlRootStayNormeRex )
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build()
    }

    /**
     * retrofit.create returns a proxy whose methods send their calls through the sr1_okhttp
     * client, resolved against this adapter's base URL.
     */
    @Singleton
    @Provides
    fun providesSr1Service(@Named("sr1_adapter") retrofit: Retrofit): Sr1Service {
        return retrofit.create(Sr1Service::class.java)
    }

    @Singleton
    @Provides
    fun providesActivitiesService(@Named("sr1_adapter") retrofit: Retrofit): ActivitiesService {
        return retrofit.create(ActivitiesService::class.java)
    }

    @Singleton
    @Provides
    fun providesStaysNormeRexService(@Named("sr1_staysNormeRex") retrofit: Retrofit): StaysNormeRexService {
        // The stays and logout services go through the NormeRex adapter, using its base URL and its
        // longer timeouts.
        return retrofit.create(StaysNormeRexService::class.java)
    }

    @Singleton
    @Provides
    fun providesLogoutNormeRexService(@Named("sr1_staysNormeRex") retrofit: Retrofit): LogoutNormeRexService{
        return retrofit.create(LogoutNormeRexService::class.java)
    }
}
