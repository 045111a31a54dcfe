/*
 * Logs out on the server by calling the logout endpoint with the three stored legacy keys, then
 * turns the outcome into a LogoutNormeRexData. If the HTTP call succeeds and its success flag is
 * true, it blanks the three cached stay preference keys and maps the flag through
 * LogoutNormeRexMapper. A successful HTTP response whose flag is missing or false gives null. A
 * failed or absent response gives an entity that carries the error body text, if there is any.
 */
package clean.data.repository.datasource.staysNormeRex

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.legacyData.getApiKeyLegacy
import clean.data.legacyData.getDeviceUIDLegacy
import clean.data.legacyData.getUserKeyLegacy
import clean.data.mapper.staysNormeRex.LogoutNormeRexMapper
import clean.data.repository.dataset.staysNormeRex.LogoutNormeRexDataSet
import clean.data.staysNormeRexDataModel.LogoutNormeRexService
import clean.data.staysNormeRexDataModel.ResponseLogoutNormeRex
import clean.data.utilsData.convUtilObjToJsonStr
import clean.data.utilsData.PrefsNodes
import clean.domain.entity.staysNormeRex.LogoutNormeRexData

import org.json.JSONObject

import retrofit2.Response

import smart.resortuno.lib.Logger

class CloudLogoutNormeRexDataSet(val logoutNormeRexService: LogoutNormeRexService,
                          val context: Context) : LogoutNormeRexDataSet
{
    // These keys are read once, when the object is built, so if the stored keys change later this
    // instance keeps sending the old values.
    val apikey = getApiKeyLegacy(context)
    val userkey = getUserKeyLegacy(context)
    val devicekey = getDeviceUIDLegacy(context)
    val body: JSONObject = JSONObject()


    override fun requestLogoutNormeRexData(): LogoutNormeRexData? {
        var response: Response<ResponseLogoutNormeRex>? = null
        try {
            // execute() runs the request synchronously on the calling thread. If it throws,
            // response stays null and the code falls through to the error entity with an empty
            // error list.
            response = logoutNormeRexService.getLogoutNormeRex(apikey,userkey, devicekey).execute()
        } catch (error: Exception) {
        }
        LoggerPretty.d("STAYS NORMEREX response: $response")
        if (response != null && response.isSuccessful) {
            if (response.body()?.success != null) {
                if (response.body()?.success is Boolean && response.body()?.success!!) {
                    val responseStaysNormeRex: ResponseLogoutNormeRex? = response.body()
                    val originalObject:String? = convUtilObjToJsonStr(responseStaysNormeRex!!.data)
                    // Empty strings are written rather than removing the keys;
                    // LocalStaysNormeRexDataSet treats empty as no cached stay.
                    PrefsNodes.saveSharedUnique(context ,"STAYS_CLUB_MED","")
                    PrefsNodes.saveSharedUnique(context,"STAYS_IDS_CLUB_MED","")
                    PrefsNodes.saveSharedUnique(context,"STAYS_CLUB_MED_USER_INFO","")
                    Logger.debugSR1_Full("ONRESPONSE", "STAYS NORMEREX: $originalObject")
                    LoggerPretty.d("REPOSITORY  pillando online responseStaysNormeRex: $responseStaysNormeRex")
                    val staysNormeRexMapper = LogoutNormeRexMapper()
                    // Only the success flag and a null third argument are passed on; the response
                    // data is logged but not mapped.
                    return staysNormeRexMapper.transform(context, responseStaysNormeRex.success!!, null)
                }
            }
            return null
        }

        val listErrors = mutableListOf<String>()
        // A response that is present but failed, such as a 500 with a text body, gives a
        // one-element error list. A thrown call gives an empty list.
        val errorDesc = response?.errorBody()?.string()
        if (errorDesc != null) {
            listErrors.add(errorDesc)
        }
        return LogoutNormeRexData(null,listErrors)
    }
}
