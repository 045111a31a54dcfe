/*
 * Holds a latitude and longitude pair read from JSON, and either one is null when its key is
 * missing.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Coordinates(

	@field:JsonProperty("latitude")
	val latitude: Double? = null,

	@field:JsonProperty("longitude")
	val longitude: Double? = null
)
