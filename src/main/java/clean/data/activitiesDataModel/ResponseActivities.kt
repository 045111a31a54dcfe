/*
 * Jackson decodes the response envelope into a success flag, a GeneralData payload and an untyped
 * error list, each null when absent; unknown keys are ignored.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResponseActivities(
    @JsonProperty("data") val data: GeneralData? = null,
    @JsonProperty("success") val success: Boolean? = null,
    @JsonProperty("errors") val errors: List<Any>? = null,
)
