/*
 * Holds the version payload: the lastVersion and minimumStableVersion objects and a url. Unknown
 * JSON keys are ignored, and missing ones keep these defaults.
 */
package smart.resortuno.updatePopup.model.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GeneralData(
    @field:JsonProperty("lastVersion")
    val lastVersion: LastVersion? = null,
    @field:JsonProperty("minimumStableVersion")
    val minimumStableVersion: MinimumStableVersion? = null,
    @field:JsonProperty("url")
    val url: String = ""
) {

}
