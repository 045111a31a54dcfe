/*
 * Holds one season record that Jackson reads from JSON, with booking limits, a status and a name.
 * Every field is nullable with a null default, so a missing key never makes deserialization fail.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * Keys not declared here are ignored. name is kept as an unparsed JsonNode tree rather than bound
 * to a fixed type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CurrentSeason(

	@field:JsonProperty("dayLimitBooking")
	val dayLimitBooking: Int? = null,

	@field:JsonProperty("isDefault")
	val isDefault: Boolean? = null,

	@field:JsonProperty("minutesLimitBooking")
	val minutesLimitBooking: Int? = null,

	@field:JsonProperty("service")
	val service: Int? = null,

	@field:JsonProperty("minutesLimitBookingType")
	val minutesLimitBookingType: Int? = null,

	@field:JsonProperty("name")
	val name: JsonNode? = null,

	@field:JsonProperty("id")
	val id: Int? = null,

	@field:JsonProperty("bookingDaysRange")
	val bookingDaysRange: Int? = null,

	@field:JsonProperty("maxPaxFromMobile")
	val maxPaxFromMobile: Int? = null,

	@field:JsonProperty("seasonBehaviour")
	val seasonBehaviour: Int? = null,

	@field:JsonProperty("status")
	val status: Int? = null,

	@field:JsonProperty("ts")
	val ts: String? = null
)
