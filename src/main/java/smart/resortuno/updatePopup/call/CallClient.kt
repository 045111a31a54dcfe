/*
 * Fetches app version data asynchronously and only logs the outcome. It builds the service, reads
 * the API key from the context, enqueues the request, and logs either the decoded body or the
 * failure.
 */
package smart.resortuno.updatePopup.call

import android.content.Context
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import smart.resortuno.lib.Funciones
import smart.resortuno.lib.Logger
import smart.resortuno.updatePopup.api.RetrofitClient
import smart.resortuno.updatePopup.model.data.ResponseData

class CallClient {

    fun getDataVersionApp(context: Context) {

        Logger.debugSR1_Full("ROUTE", "antes de la llamada ", "")
        val methods = RetrofitClient.updateMethods()
        val apiKey: String = Funciones.getApiKey(context)

        // enqueue returns immediately, and the result arrives later in one of these callbacks.
        methods.getVersionApp(apiKey).enqueue(object : Callback<ResponseData> {

            override fun onResponse(
                call: Call<ResponseData>,
                response: Response<ResponseData>
            ) {

                // Only a 2xx response with a body is logged; any other response returns here.
                val result = response.body() ?: return
                Logger.debugSR1_Full("ROUTE", "resultlllllllll: $result", "")
            }

            override fun onFailure(call: Call<ResponseData>, t: Throwable) {

                // Reached on network or decoding errors, not on HTTP error codes, which go to
                // onResponse.
                Logger.debugSR1_Full("ROUTE", "resultlllllllll error: $t", "")

            }
        })
    }

}
