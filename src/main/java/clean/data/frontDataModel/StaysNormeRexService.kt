/*
 * Declares a Retrofit call that posts to the stays endpoint, with all three keys required and sent
 * as query parameters.
 */
package clean.data.frontDataModel

import clean.data.activitiesDataModel.ResponseStaysNormeRex
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface StaysNormeRexService {
    /**
     * Query names here are camel case, unlike the lowercase names in Sr1Service.
     */
    @POST("/stays?")
    fun getStaysNormeRex(
        @Query("apiKey") apikey: String,
        @Query("userKey") userkey: String,
        @Query("deviceKey") devicekey: String,
    ): Call<ResponseStaysNormeRex>
}
