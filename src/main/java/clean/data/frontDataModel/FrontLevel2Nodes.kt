/*
 * Reads a JSON object keyed "1" and "2" into two optional FrontJsonMember fields; a missing key
 * leaves null.
 */
package clean.data.frontDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class FrontLevel2Nodes(

	@JsonProperty("1")
	val jsonMember1: FrontJsonMember? = null,
	@JsonProperty("2")
	val jsonMember2: FrontJsonMember? = null
)
