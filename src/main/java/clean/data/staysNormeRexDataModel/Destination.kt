/*
 * Jackson model of a stay destination, holding country and area strings. Missing keys stay null,
 * and unknown keys are ignored.
 */
package clean.data.staysNormeRexDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Destination(
    @JsonProperty("country") val country: String? = null,
    @JsonProperty("area") val area: String? = null
)
