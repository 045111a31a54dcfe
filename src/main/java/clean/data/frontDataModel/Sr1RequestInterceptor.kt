/*
 * Rewrites every request passing through it into a POST with an empty JSON object body and a JSON
 * Content-Type header. The URL is rebuilt unchanged, and a Stay-Api-Version header is added from
 * getVersionV2 only when that value is non-null and isn't "1".
 */
package clean.data.frontDataModel

import clean.data.legacyData.getVersionV2
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

class Sr1RequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val lv_header = MediaType.parse("application/json; charset=utf-8")

        val url = original
            .url()
            .newBuilder()
            .build()

        val versionLegacy = getVersionV2()
        // The original method and body are discarded, so each request sends "{}".
        val body = RequestBody.create(lv_header, "{}")
        // The version header is only sent for API versions other than "1"
        val request = if (versionLegacy != null && !versionLegacy.equals("1")) original.newBuilder()
            .url(url)
            .post(body)
            .addHeader("Content-Type", "application/json")
            .addHeader("Stay-Api-Version", versionLegacy)
            .build() else original.newBuilder()
            .url(url)
            .post(body)
            .addHeader("Content-Type", "application/json")
            .build()

        val response = chain.proceed(
            request
        )
        return response
    }
}
