package clean.data.repository.datasource.front

import android.content.Context

import clean.data.frontDataModel.GeneralFront
import clean.data.mapper.front.FrontMapper
import clean.data.repository.dataset.front.FrontDataSet
import clean.data.utilsData.PrefsNodes
import clean.data.utilsData.convStrJsonToObj
import clean.domain.entity.front.FrontDataV2

import java.io.IOException

/**
 * This class provides the front data needed
 * @property context is here to acces the shared preferences
 *
 * @property requestFrontData is the method to enroll from the shared the front Json
 *
 */

class LocalFrontDataSet(val context: Context): FrontDataSet {

    @Throws(IOException::class)
    override fun requestFrontData(): FrontDataV2? {

        // Node written by CloudFrontDataSet after a successful response.
        val local_json =  PrefsNodes.loadSharedUnique(context, "FRONTPAGE_V2_SHARED")

        // Errors are null, so unlike the activities source a cached copy is not marked as offline.
        return FrontMapper().transform(convStrJsonToObj(local_json, GeneralFront()) as GeneralFront,
            null)
    }
}
