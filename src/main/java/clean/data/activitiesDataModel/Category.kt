/*
 * Holds one category record that Jackson reads from JSON. Every field is nullable and defaults to
 * null, so a missing key leaves a null instead of failing.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * Keys not declared here are skipped. categoryName and categoryDescription stay raw JsonNode
 * trees, so any JSON shape is accepted there.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Category(

	@field:JsonProperty("serviceType")
	val serviceType: Int? = null,

	@field:JsonProperty("categoryOrder")
	val categoryOrder: Int? = null,

	@field:JsonProperty("icon")
	val icon: Int? = null,

	@field:JsonProperty("establishment")
	val establishment: Int? = null,

	@field:JsonProperty("id")
	val id: Int? = null,

	@field:JsonProperty("categoryName")
	val categoryName: JsonNode? = null,

	@field:JsonProperty("categoryDescription")
	val categoryDescription: JsonNode? = null,

	@field:JsonProperty("status")
	val status: Int? = null,

	@field:JsonProperty("ts")
	val ts: String? = null
)
