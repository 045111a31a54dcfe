/*
 * Fetches the user's stays from the server, caches the raw data JSON under the stay key and maps
 * it with StaysNormeRexMapper. If the request fails, a 401 first blanks the three cached stay
 * keys. Any failure then tries LocalStaysNormeRexDataSet and copies the cached stay into a new
 * entity. If there is no cached stay, it returns an entity whose thirteen stay fields are null and
 * whose error list holds the error body text. The success branch writes exactly what the fallback
 * later reads back, so the two calls share state through shared preferences.
 */
package clean.data.repository.datasource.staysNormeRex

import android.content.Context

import clean.data.activitiesDataModel.ResponseStaysNormeRex
import clean.data.frameworks.loggers.LoggerPretty
import clean.data.frontDataModel.StaysNormeRexService
import clean.data.legacyData.getApiKeyLegacy
import clean.data.legacyData.getDeviceUIDLegacy
import clean.data.legacyData.getUserKeyLegacy
import clean.data.mapper.staysNormeRex.StaysNormeRexMapper
import clean.data.repository.dataset.staysNormeRex.StaysNormeRexDataSet
import clean.data.utilsData.convUtilObjToJsonStr
import clean.data.utilsData.PrefsNodes
import clean.domain.entity.staysNormeRex.StaysNormeRexData

import org.json.JSONObject

import retrofit2.Response

import smart.resortuno.lib.Logger

class CloudStaysNormeRexDataSet(val staysNormeRexService: StaysNormeRexService,
                          val context: Context) : StaysNormeRexDataSet
{
    // These keys are read once, at construction, and reused for every request this instance makes.
    val apikey = getApiKeyLegacy(context)
    val userkey = getUserKeyLegacy(context)
    val devicekey = getDeviceUIDLegacy(context)
    val body: JSONObject = JSONObject()


    override fun requestStaysNormeRexData(): StaysNormeRexData? {
        var response: Response<ResponseStaysNormeRex>? = null
        try {
            // If the call throws, response stays null. Then response?.code() is null rather than
            // 401, so the cache is kept and the local fallback is still tried.
            response = staysNormeRexService.getStaysNormeRex(apikey,userkey, devicekey).execute()
        } catch (error: Exception) {
        }
        LoggerPretty.d("STAYS NORMEREX response: $response")
        if (response != null && response.isSuccessful) {
            if (response.body()?.success != null) {
                if (response.body()?.success is Boolean && response.body()?.success!!) {
                    val responseStaysNormeRex: ResponseStaysNormeRex? = response.body()
                    val originalObject:String? = convUtilObjToJsonStr(responseStaysNormeRex!!.data)
                    // LocalStaysNormeRexDataSet later reads this key back as
                    // GeneralStayNormeRexData.
                    PrefsNodes.saveSharedUnique(context,"STAYS_CLUB_MED", originalObject)
                    Logger.debugSR1_Full("ONRESPONSE", "STAYS NORMEREX: $originalObject")
                    LoggerPretty.d("REPOSITORY  pillando online responseStaysNormeRex: $responseStaysNormeRex")
                    val staysNormeRexMapper = StaysNormeRexMapper()
                    return staysNormeRexMapper.transform(context, responseStaysNormeRex.data)
                }
            }
            // An HTTP success with a missing or false flag returns null at once, without looking
            // at the cached stay.
            return null
        }

        // The cache is cleared before the local read below. So after a 401, if the empty writes
        // read back as empty, no cached stay is found and the error entity is returned.
        if (response?.code() == 401) {
            PrefsNodes.saveSharedUnique(context, "STAYS_CLUB_MED", "")
            PrefsNodes.saveSharedUnique(context, "STAYS_IDS_CLUB_MED", "")
            PrefsNodes.saveSharedUnique(context, "STAYS_CLUB_MED_USER_INFO", "")
        }
        // Fall back to the locally stored stay when the request failed
        var localStaysNormeRexData: StaysNormeRexData? = null
        try {
            // Any failure while building or parsing the cached stay leaves the local value null,
            // which leads to the error entity.
            val localStaysNormeRexDataSet = LocalStaysNormeRexDataSet(context)
            localStaysNormeRexData = localStaysNormeRexDataSet.requestStaysNormeRexData()
        } catch (error: Exception) {
        }
        return if (localStaysNormeRexData != null) {
            LoggerPretty.d("REPOSITORY  err pilla de lo que hay en local")
            // Arguments must follow the StaysNormeRexData constructor order; the cached entity's
            // own errors are passed through.
            StaysNormeRexData(
            localStaysNormeRexData.numberPerson, localStaysNormeRexData.checkin, localStaysNormeRexData.checkout,
            localStaysNormeRexData.country, localStaysNormeRexData.area, localStaysNormeRexData.title,
            localStaysNormeRexData.star, localStaysNormeRexData.image, localStaysNormeRexData.firstName,
            localStaysNormeRexData.lastName, localStaysNormeRexData.civility, localStaysNormeRexData.bookingNumber,
            localStaysNormeRexData.stayId, localStaysNormeRexData.errors)
        } else {
            LoggerPretty.d("REPOSITORY  err no pilla de local, muestra el error")
            val listErrors = mutableListOf<String>()
            val errorDesc = response?.errorBody()?.string()
            if (errorDesc != null) {
                listErrors.add(errorDesc)
            }
            // The thirteen nulls fill the stay fields in constructor order, and the error list
            // goes last as the fourteenth argument.
            StaysNormeRexData(null,null,null,null,null,null,null,null,null,null,null,null,null,listErrors)
        }
    }
}
