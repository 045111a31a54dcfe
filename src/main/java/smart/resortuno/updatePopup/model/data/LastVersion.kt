/*
 * Holds the android version string of lastVersion, which is empty when the JSON omits it.
 */
package smart.resortuno.updatePopup.model.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LastVersion(
    @JsonProperty("android")
    val android: String = ""
) {

}
