/*
 * Jackson model of one booking. departure_date maps to checkin and return_date to checkout, next
 * to its id and its nested stays list. Unknown keys are ignored.
 */
package clean.data.staysNormeRexDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BookingsNormeRex(
    @JsonProperty("departure_date") val checkin: String? = null,
    @JsonProperty("return_date") val checkout: String? = null,
    @JsonProperty("id") val id: String? = null,
    @JsonProperty("stays") val stayNormeRex: List<StaysNormeRex>? = null
)
