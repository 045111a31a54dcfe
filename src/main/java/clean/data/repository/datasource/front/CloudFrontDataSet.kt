package clean.data.repository.datasource.front

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.frontDataModel.Sr1Service
import clean.data.legacyData.getApiKeyLegacy
import clean.data.legacyData.getDeviceKeyLegacy
import clean.data.legacyData.getEstablishmentLegacy
import clean.data.legacyData.getUserKeyLegacy
import clean.data.mapper.front.FrontMapper
import clean.data.repository.dataset.front.FrontDataSet
import clean.data.utilsData.PrefsNodes
import clean.data.utilsData.convUtilObjToJsonStr
import clean.domain.entity.front.FrontDataV2

import java.io.IOException

import org.json.JSONObject

import smart.resortuno.lib.Logger

/**
 * This class provides the front data needed
 * @property context is here to acces the shared preferences
 * @property apikey is the api key sent to the api
 * @property establishment is the establishment sent to the api
 * @property userkey is the user key sent to the api
 * @property devicekey is the device key sent to the api
 * @property sr1Service is the retrofit service to get all the data calling the api
 * @property body is an empty JSON object
 *
 *
 * @property requestFrontData is the method to enroll from the front data in the cloud
 *
 */

class CloudFrontDataSet(val sr1Service: Sr1Service, val context: Context): FrontDataSet {

    /**
     * Keys are read once at construction, not per request.
     */
    val apikey = getApiKeyLegacy(context)
    val establishment = getEstablishmentLegacy(context)
    val userkey = getUserKeyLegacy(context)
    val devicekey = getDeviceKeyLegacy(context)
    val body = JSONObject()


    // isSuccessful for codes in [200, 300)
    @Throws(IOException::class)
    override fun requestFrontData(): FrontDataV2? {

        // Stays null if the local read throws.
        var databack: FrontDataV2? = null

        // Blocking call; a network IOException propagates, skipping the local fallback below.
        val call = sr1Service.getFrontPage(apikey, establishment, userkey, devicekey).execute()

        // When response is right, ONLY return success info
        if (call != null && call.isSuccessful) {
            LoggerPretty.d("REPOSITORY  pillando online")

            if (call.body()?.success != null) {

                if (call.body()?.success is Boolean) {

                    // DATO CORRECTO
                    if (call.body()?.success == true) {

                        // Dato Bien
                        val FinalData = convUtilObjToJsonStr(call.body()!!.data_front)
                        // 1) the context, 2) the node of shared, 3) the data to save
                        PrefsNodes.saveSharedUnique(context, "FRONTPAGE_V2_SHARED", FinalData)
                        // Saved under FRONTPAGE_V2_SHARED before mapping; LocalFrontDataSet reads
                        // this node for the fallback.
                        Logger.debugSR1_Full("ONRESPONSE", "FRONT: $FinalData")

                        return FrontMapper().transform(call.body()!!.data_front,  null)
                    }

                    // success == false returns null without trying local data.
                    return null
                }
            }

            // Reached only when the body or its success flag is missing or not a Boolean; null, no
            // local fallback.
            if (call.body()?.success == null) LoggerPretty.d("REPOSITORY success null")

            if (call.body()?.success !is Boolean) LoggerPretty.d("REPOSITORY success no es oolean")

            if (call.body()?.success == false) LoggerPretty.d("este es el caso del errorrrrrr")

            return null
        }

        // al hacer luego consulta a local:
        try {

            // Local fallback runs only for a non-2xx response. Any exception from it is swallowed.
            val data = LocalFrontDataSet(context)

            databack = data.requestFrontData()

        } catch (e: Exception) {
            // without local data the error of the response is returned below
        }

        if (databack != null) {
            LoggerPretty.d("REPOSITORY  err pilla de lo que hay en local")
            // Field-by-field copy: a new FrontDataV2 field must be added here too. The local
            // copy's errors are kept as they are.
            return FrontDataV2(
                databack.color,
                databack.backgroundImage,
                databack.maxBubbles,
                databack.searchBar,
                databack.level1Nodes,
                databack.level2Nodes,
                databack.errors
            )

        } else {
            LoggerPretty.d("REPOSITORY  err no pilla de local, muestra el error")

            // No local data: every field is null and the errors hold the error body's text,
            // if any.
            val errors: MutableList<String> = ArrayList()
            call?.errorBody()?.string()?.let { errors.add(it) }

            return FrontDataV2(
                null,
                null,
                null,
                null,
                null,
                null,
                errors
            )
        }

    }
}
