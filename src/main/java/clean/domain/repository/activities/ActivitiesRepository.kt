/*
 * Contract for loading activities data, which may fail with IOException.
 */
package clean.domain.repository.activities

import clean.domain.entity.activities.ActivitiesData
import java.io.IOException

interface ActivitiesRepository {

    @Throws(IOException::class)
    fun getActivitiesData(): ActivitiesData
}
