/*
 * Describes one stay read from JSON, nesting Attendees and Product objects. The arrival date and
 * duration stay as raw strings, so no parsing or validation happens here.
 */
package clean.data.staysNormeRexDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON "id" key fills bookingsNumber, and the separate "stay_id" key fills stayId; unknown
 * keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StaysNormeRex( @field:JsonProperty("id")
                         val bookingsNumber: String? = null,
                         @field:JsonProperty("attendees")
                         val attendees: Attendees?= null,
                         @field:JsonProperty("product")
                         val product: Product? = null,
                         @field:JsonProperty("stay_id")
                         val stayId: String? = null,
                         @field:JsonProperty("resort_arrival_date")
                         val checkin: String? = null,
                         @field:JsonProperty("duration")
                         val duration: String? = null)
