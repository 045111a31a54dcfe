/*
 * Wraps a front page reply: the JSON "data" object lands in data_front, beside the success flag
 * and error strings.
 */
package clean.data.frontDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Suppress("DEPRECATION")
@JsonIgnoreProperties(ignoreUnknown = true)
data class ResponseFront(

    @JsonProperty("data")
    val data_front: GeneralFront? = null,

    @JsonProperty("success")
    val success: Boolean? = null,

    @JsonProperty("errors")
    val errors: List<String>? = null,
)
