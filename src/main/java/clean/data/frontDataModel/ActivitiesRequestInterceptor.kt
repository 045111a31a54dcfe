/*
 * Turns every request passing through into a POST whose body is an empty JSON object, keeping the
 * URL and its query string, then hands it on down the OkHttp chain.
 */
package clean.data.frontDataModel

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.RequestBody

class ActivitiesRequestInterceptor: Interceptor{

        override fun intercept(chain: Interceptor.Chain): Response {

            var request = chain.request()
            val JSON = MediaType.parse("application/json; charset=utf-8")

            val url = request.url().newBuilder().build()
            val body =  RequestBody.create(JSON, "{}")

            // post() replaces whatever method and body the request had, and the Content-Type
            // header is added next to the body's own media type.
            request = request.newBuilder().url(url).post(body).addHeader("Content-Type", "application/json").build()

            return chain.proceed(request)
        }
}
