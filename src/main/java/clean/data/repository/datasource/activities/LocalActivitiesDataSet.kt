package clean.data.repository.datasource.activities

import android.content.Context

import clean.data.activitiesDataModel.GeneralData
import clean.data.legacyData.getInfoJsonModulo
import clean.data.mapper.activities.ActivitiesMapper
import clean.data.repository.dataset.activities.ActivitiesDataSet
import clean.data.utilsData.convStrJsonToObj
import clean.domain.entity.activities.ActivitiesData
import clean.ui.util.selectorcomplex.normerex.StringStayLogged

import java.io.IOException

/**
 * This class provides the activities data needed
 * @property context is here to acces the shared preferences
 *
 * @property requestActivitiesData is the method to enroll from the shared the activities Json
 *
 */
class LocalActivitiesDataSet(val context: Context): ActivitiesDataSet {

    @Throws(IOException::class)
    override fun requestActivitiesData(): ActivitiesData? {

        // Module "10" is the node CloudActivitiesDataSet writes after a successful request.
        val local_json =  getInfoJsonModulo(context, 10.toString())

        if (local_json != null) {
            if (local_json.isNotEmpty()) {
                // The NO_CONNECTION error marks the result as a cached copy. A null or empty
                // string gives null.
                return ActivitiesMapper().transform(convStrJsonToObj(local_json, GeneralData()) as GeneralData, listOf(StringStayLogged.NO_CONNECTION))
            }
        }
        return null
    }
}
