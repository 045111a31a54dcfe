/*
 * Reads the stay JSON saved by the cloud data set from shared preferences and maps it with the
 * same StaysNormeRexMapper. Because of this, a cached stay and a live stay reach callers in the
 * same entity shape.
 */
package clean.data.repository.datasource.staysNormeRex

import android.content.Context

import clean.data.mapper.staysNormeRex.StaysNormeRexMapper
import clean.data.repository.dataset.staysNormeRex.StaysNormeRexDataSet
import clean.data.staysNormeRexDataModel.GeneralStayNormeRexData
import clean.data.utilsData.convStrJsonToObj
import clean.data.utilsData.PrefsNodes
import clean.domain.entity.staysNormeRex.StaysNormeRexData

/**
 * Rebuilds the stay from the JSON that CloudStaysNormeRexDataSet cached in shared preferences.
 */
class LocalStaysNormeRexDataSet(val context: Context) : StaysNormeRexDataSet
{
    override fun requestStaysNormeRexData(): StaysNormeRexData? {
        val responseStaysNormeRexLS: String? = PrefsNodes.loadSharedUnique(context,"STAYS_CLUB_MED")
        // A null value, or the empty string written by logout or by a 401, counts as no cached
        // stay and returns null.
        if (responseStaysNormeRexLS != null && responseStaysNormeRexLS.isNotEmpty()) {
            // Parse errors are not caught here; CloudStaysNormeRexDataSet wraps this call.
            val responseStaysNormeRex = convStrJsonToObj(responseStaysNormeRexLS, GeneralStayNormeRexData()) as GeneralStayNormeRexData
            val staysNormeRexMapper = StaysNormeRexMapper()
            return staysNormeRexMapper.transform(context, responseStaysNormeRex)
        }

        return null
    }
}
