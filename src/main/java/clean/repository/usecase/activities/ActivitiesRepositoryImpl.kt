/*
 * Loads activities data by choosing a local data set when NoConnection returns true for the
 * context, otherwise a cloud data set backed by the injected service. The chosen set is asked once
 * for data, and a null answer is replaced by ActivitiesData(null), so callers never receive null.
 */
package clean.repository.usecase.activities

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.frontDataModel.ActivitiesService
import clean.data.repository.dataset.activities.ActivitiesDataSet
import clean.data.repository.datasource.activities.CloudActivitiesDataSet
import clean.data.repository.datasource.activities.LocalActivitiesDataSet
import clean.domain.entity.activities.ActivitiesData
import clean.domain.repository.activities.ActivitiesRepository
import clean.utilsClean.NoConnection
import java.io.IOException

class ActivitiesRepositoryImpl (val activitiesService: ActivitiesService,
                                val context: Context
): ActivitiesRepository{

    @Throws(IOException::class)
    override fun getActivitiesData(): ActivitiesData {
        val noConnection = NoConnection(context)
        // Only the data set matching the connection state is queried
        val activitiesDataSet: ActivitiesDataSet =
            if (noConnection) LocalActivitiesDataSet(context) else CloudActivitiesDataSet(activitiesService, context)

        // An IOException from either data set propagates to the caller, and only a null result is
        // handled here.
        val data = activitiesDataSet.requestActivitiesData()

        LoggerPretty.d("REPOSITORY getFrontData")

        var activitiesData: ActivitiesData
        if (data != null) {
            LoggerPretty.d("REPOSITORY getfrontdata hay result")
             activitiesData = data
        }
        else{
            LoggerPretty.d("REPOSITORY getfrontdata no hay result")
            // This fallback keeps the non-null return type even when the data set returns nothing.
            activitiesData = ActivitiesData(null)
        }



        return activitiesData
    }
}
