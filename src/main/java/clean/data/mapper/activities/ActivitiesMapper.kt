/*
 * Wraps the items of a possibly null GeneralData, or null, together with the given errors into
 * ActivitiesData.
 */
package clean.data.mapper.activities

import clean.data.activitiesDataModel.GeneralData
import clean.domain.entity.activities.ActivitiesData

class ActivitiesMapper {
    fun transform(activities: GeneralData?, error: List<String>?): ActivitiesData {
        return ActivitiesData(activities?.items, error)
    }
}
