/*
 * Declares the version-check endpoints. Both POST to the same path with the API key as a query
 * parameter, and each returns a Call whose body decodes to ResponseData.
 */
package smart.resortuno.updatePopup.api

import retrofit2.Call
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import smart.resortuno.updatePopup.model.data.ResponseData

interface updateAppMethods {
    //""" los metodos para llamar al servicio se agregan aqui"""

    @Headers("Content-Type: application/json")
    @POST("/v1/app/versions?")
    fun getVersionApp(
        @Query("apikey") apikey: String

    ): Call<ResponseData>

    /**
     * Same request, with an extra establishment query parameter.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/app/versions?")
    fun getVersionAppEstablishment(
        @Query("apikey") apikey: String,
        @Query("establishment") establishment: String
    ): Call<ResponseData>

}
