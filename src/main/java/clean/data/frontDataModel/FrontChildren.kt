/*
 * Maps a JSON object whose children are keyed "0" to "4" into five nullable fields; keys beyond
 * "4" are dropped by ignoreUnknown, and missing keys stay null.
 */
package clean.data.frontDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class FrontChildren(

	@JsonProperty("0")
	val jsonMember0: FrontJsonMember? = null,

	@JsonProperty("1")
	val jsonMember1: FrontJsonMember? = null,

	@JsonProperty("2")
	val jsonMember2: FrontJsonMember? = null,

	@JsonProperty("3")
	val jsonMember3: FrontJsonMember? = null,

	@JsonProperty("4")
	val jsonMember4: FrontJsonMember? = null
)
