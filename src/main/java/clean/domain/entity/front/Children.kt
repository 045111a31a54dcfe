/*
 * Maps JSON object keys "0", "1" and "2" to three nullable JsonMember fields; missing keys stay
 * null, others are ignored.
 */
package clean.domain.entity.front

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Children(

	@JsonProperty("0")
	val jsonMember0: JsonMember? = null,

	@JsonProperty("1")
	val jsonMember1: JsonMember? = null,

	@JsonProperty("2")
	val jsonMember2: JsonMember? = null
)
