/*
 * Maps a JSON object with keys "1" and "2" onto two optional JsonMember values, ignoring any other
 * keys.
 */
package clean.domain.entity.front

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Level2Nodes(

    @field:JsonProperty("1")
    val jsonMember1: JsonMember? = null,

    @field:JsonProperty("2")
    val jsonMember2: JsonMember? = null
)
