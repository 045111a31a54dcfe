package clean.data.activitiesDataModel

import clean.data.staysNormeRexDataModel.GeneralStayNormeRexData
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Same envelope shape as ResponseActivities, but data holds GeneralStayNormeRexData; errors stay
 * untyped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ResponseStaysNormeRex(
    @JsonProperty("data") val data: GeneralStayNormeRexData? = null,
    @JsonProperty("success") val success: Boolean? = null,
    @JsonProperty("errors") val errors: List<Any>? = null,
)
