/*
 * Builds the Retrofit service for app version queries, sending every request as a JSON POST and
 * decoding replies with Jackson. Each call creates a new client and mapper, and nothing is cached
 * between calls.
 */
package smart.resortuno.updatePopup.api

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import smart.resortuno.config.Clase_Configuracion

object RetrofitClient {
    //"""creacion de instancia retrofit"""

    fun updateMethods(): updateAppMethods {

        val client = OkHttpClient().newBuilder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val requestBuilder = chain.request()
                    val body: RequestBody =
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}")
                    // The request is rebuilt as a POST with the literal body "{}", keeping its URL
                    // and query string.
                    val request = requestBuilder.newBuilder().post(body).build()
                    return chain.proceed(request)

                }
            }).build()

        val mapper = ObjectMapper()
        // An empty array where an object is expected decodes as null, so "data": [] gives data =
        // null instead of an error.
        mapper.enable(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT)

        // Falls back to an https URL built from the hostname only when getServidor returns null.
        return Retrofit.Builder()
            .baseUrl(Clase_Configuracion.getServidor() ?: "https://" + Clase_Configuracion.get_HOSTNAME_SMART_PLACES())
            .client(client)
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .build()
            .create(updateAppMethods::class.java)
    }
}
