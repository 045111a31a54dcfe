/*
 * Top-level reply body with data, a success flag and an errors list, each null when missing.
 * Unknown keys are skipped.
 */
package smart.resortuno.updatePopup.model.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResponseData(
    @field:JsonProperty("data")
    val data: GeneralData? = null,
    @field:JsonProperty("success")
    val success: Boolean? = null,
    @field:JsonProperty("errors")
    val errors: List<Any>? = null
) {
}
