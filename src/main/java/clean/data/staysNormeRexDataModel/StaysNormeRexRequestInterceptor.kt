/*
 * Rewrites each outgoing OkHttp request into a JSON POST with the same URL. It passes the
 * rewritten request down the chain, logs around the call, and returns the chain's response.
 */
package clean.data.staysNormeRexDataModel

import clean.data.frameworks.loggers.LoggerPretty
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class StaysNormeRexRequestInterceptor : Interceptor {

    /**
     * Every call is sent as POST with an empty JSON object body; exceptions from proceed are
     * rethrown.
     */
    override fun intercept(chain: Interceptor.Chain): Response? {

        val originalRequest: Request = chain.request()
        var response: Response? = null
        val type = MediaType.parse("application/json; charset=utf-8")

        val signedUrl = originalRequest.url().newBuilder().build()
        val relatedBody = RequestBody.create(type, "{}")

        // The POST replaces the original method and body. addHeader appends rather than replaces,
        // so any Content-Type already on the request stays beside this one.
        val request: Request = originalRequest.newBuilder().url(signedUrl).post(relatedBody)
                .addHeader("Content-Type", "application/json")
                .build()

        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            LoggerPretty.d("errorrrrrr: " + response)
            throw e
        }

        // This line runs only when proceed returned, so the logged response is the same one handed
        // back to the caller.
        LoggerPretty.d("errorrrrrr 2: " + response)

        return response
    }
}
