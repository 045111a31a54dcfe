package clean.data.repository.datasource.activities

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.frontDataModel.ActivitiesService
import clean.data.legacyData.getApiKeyLegacy
import clean.data.legacyData.getDeviceKeyLegacy
import clean.data.legacyData.getEstablishmentLegacy
import clean.data.legacyData.getUserKeyLegacy
import clean.data.mapper.activities.ActivitiesMapper
import clean.data.repository.dataset.activities.ActivitiesDataSet
import clean.data.utilsData.convUtilObjToJsonStr
import clean.domain.entity.activities.ActivitiesData

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

import java.io.IOException

import org.json.JSONObject

import smart.resortuno.update.UpdateData

/**
 * This class provides the activities data needed
 * @property context is here to acces the legacy keys and to save the module data
 * @property apikey is the api key sent to the api
 * @property establishment is the establishment sent to the api
 * @property userkey is the user key sent to the api
 * @property devicekey is the device key sent to the api
 * @property activitiesService is the retrofit service to get all the data calling the api
 * @property body is an empty JSON object
 *
 *
 * @property requestActivitiesData is the method to enroll from the activities data in the cloud
 *
 */
class CloudActivitiesDataSet(val activitiesService: ActivitiesService, val context: Context): ActivitiesDataSet {

    /**
     * Keys are read once at construction, so this instance does not see later changes in the
     * legacy store.
     */
    val apikey = getApiKeyLegacy(context)
    val establishment = getEstablishmentLegacy(context)
    val userkey = getUserKeyLegacy(context)
    val devicekey = getDeviceKeyLegacy(context)
    val body = JSONObject()


    // isSuccessful for codes in [200, 300)
    @Throws(IOException::class)
    override fun requestActivitiesData(): ActivitiesData? {

        // execute() blocks, so this must not run on the main thread; a network failure propagates
        // as IOException.
        val call = activitiesService.getModuleActivities(apikey, establishment, userkey, devicekey).execute()

        // When response is right, ONLY return success info
        if (call != null && call.isSuccessful) {
            // A 2xx response still needs a Boolean success flag before the data is used.
            if (call.body()?.success != null) {

                if (call.body()?.success is Boolean) {

                    // DATO CORRECTO
                    if (call.body()?.success == true) {

                        //###################################################################################
                        // VBLIB Adaptador para poder usar el global de salvar json
                        val FinalData = convUtilObjToJsonStr(call.body()!!.data)

                        // Create Parent Node
                        val mapper = ObjectMapper()
                        // Builds {"data":{"modulesData":{"10": response}}} so the shared module
                        // saver stores it under module 10, the node LocalActivitiesDataSet reads
                        // back.
                        val parentObject = mapper.createObjectNode()
                        val responseJsonNode = mapper.readTree(FinalData)
                        LoggerPretty.d("REPOSITORY success null JOSN INFO: $FinalData")
                        // Set all required fields
                        parentObject.with("data").with("modulesData").set<JsonNode>(10.toString(), responseJsonNode)

                        // Saved before mapping so an offline start can use this copy.
                        UpdateData.UpdateInfoForceModule(parentObject.toString(), context)
                        //###################################################################################

                        return ActivitiesMapper().transform(call.body()!!.data,  null)

                    }

                    // success == false gives null with no error list.
                    return null
                }

            }

            // Reached only when the body or its success flag is missing or not a Boolean; the
            // result is null.
            if (call.body()?.success == null) LoggerPretty.d("REPOSITORY success null")

            if (call.body()?.success !is Boolean) LoggerPretty.d("REPOSITORY success no es oolean")

            if (call.body()?.success == false) LoggerPretty.d("este es el caso del errorrrrrr")

            return null

        }

        // Non-2xx: data is null and the errors hold the error body's text, or nothing if
        // there is no error body.
        val errors: MutableList<String> = ArrayList()
        call?.errorBody()?.string()?.let { errors.add(it) }
        return ActivitiesData(null,  errors)
    }
}
