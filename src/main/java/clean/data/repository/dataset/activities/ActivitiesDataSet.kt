package clean.data.repository.dataset.activities

import clean.domain.entity.activities.ActivitiesData

import java.io.IOException

/**
 * Source of activities data; implemented by a cloud version and a local, saved-copy version.
 */
interface ActivitiesDataSet {



    /**
     * @return data of the activities and error if they exist
     */
    @Throws(IOException::class)
    fun requestActivitiesData(): ActivitiesData?
}
