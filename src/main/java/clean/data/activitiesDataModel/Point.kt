/*
 * Jackson reads latitude and longitude as nullable doubles, so a missing coordinate is left null
 * and unknown keys are ignored.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Point(
    @JsonProperty("latitude") val latitude: Double?=null,
    @JsonProperty("longitude") val longitude: Double?=null
)
