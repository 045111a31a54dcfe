/*
 * Jackson model of one Children entry: nullable integer fields, with translatableName kept as an
 * unparsed JsonNode tree; unknown fields are ignored.
 */
package clean.domain.entity.front

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.JsonNode

@JsonIgnoreProperties(ignoreUnknown = true)
data class JsonMember(

	val serviceType: Int? = null,

	val serviceId: Int? = null,

	val itemId: Int? = null,

	val cmsModule: Int? = null,

	val itemType: Int? = null,

	val icon: Int? = null,

	val translatableName: JsonNode? = null
)
