/*
 * Declares a Retrofit call that posts to the front page endpoint and parses the reply as
 * ResponseFront.
 */
package clean.data.frontDataModel

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface Sr1Service {

    /**
     * Retrofit leaves a null devicekey out of the query string.
     */
    @POST("/v1/establishments/frontpage?")
    fun getFrontPage(
        @Query("apikey") apikey: String,
        @Query("establishment") establishment: Int,
        @Query("userkey") userkey: String,
        @Query("devicekey") devicekey: String?,
    ): Call<ResponseFront>
}
