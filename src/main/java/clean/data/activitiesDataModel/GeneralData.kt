/*
 * Groups an icon with categories, items and timetable entries, each read from a JSON object keyed
 * by string.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * Unknown keys are ignored. Timetable values stay raw JsonNode trees, while the other two maps
 * bind their values to Category and Item.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeneralData(

	@field:JsonProperty("icon")
	val icon: Int? = null,

	@field:JsonProperty("categories")
	val categories: Map<String, Category>? = null,

	@field:JsonProperty("items")
	val items: Map<String, Item>? = null,

	@field:JsonProperty("timetable")
	val timetable: Map<String, JsonNode>? = null
)
