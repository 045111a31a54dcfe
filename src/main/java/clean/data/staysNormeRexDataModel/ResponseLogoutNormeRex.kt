/*
 * Carries a logout reply from JSON: data as text, a success flag and an untyped errors list. Each
 * is null when its key is missing, and unknown keys are ignored.
 */
package clean.data.staysNormeRexDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResponseLogoutNormeRex( @field:JsonProperty("data")
                                   val data: String? = null,
                                  @field:JsonProperty("success")
                                  val success: Boolean? = null,
                                  @field:JsonProperty("errors")
                                  val errors: List<Any>? = null)
