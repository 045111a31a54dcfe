/*
 * Jackson-bound activity result: items keyed by string and error messages, with unknown JSON
 * fields ignored.
 */
package clean.domain.entity.activities

import clean.data.activitiesDataModel.Item

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ActivitiesData(

	val items: Map<String, Item>? = null,

	val errors: List<String>? = null
) {
	object ModelMapper
}
