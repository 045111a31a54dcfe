/*
 * Jackson model holding the adults_count and children_count pair. Keys that are absent keep 0, and
 * unknown keys are ignored.
 */
package clean.data.staysNormeRexDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Attendees(
    @JsonProperty("adults_count") val adults: Int? = 0,
    @JsonProperty("children_count") val children: Int? = 0
)
