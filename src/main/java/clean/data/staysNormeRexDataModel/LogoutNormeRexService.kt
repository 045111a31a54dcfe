/*
 * Retrofit interface for the logout POST. It sends the api, user and device keys as query
 * parameters, not as a body, and returns ResponseLogoutNormeRex.
 */
package clean.data.staysNormeRexDataModel

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface LogoutNormeRexService {

    @POST("/logout?")
    fun getLogoutNormeRex(@Query("apiKey") apikey: String,
                         @Query("userKey") userkey: String,
                         @Query("deviceKey") devicekey: String): Call<ResponseLogoutNormeRex>
}
