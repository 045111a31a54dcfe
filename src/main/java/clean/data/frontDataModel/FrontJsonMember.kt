/*
 * Describes one child entry of the front layout, read by Jackson with every field optional and
 * unknown keys skipped. translatableName is kept as a raw JsonNode, so callers must read its
 * structure themselves, while the other fields arrive as nullable Ints.
 */
package clean.data.frontDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

@JsonIgnoreProperties(ignoreUnknown = true)
data class FrontJsonMember(

	@JsonProperty("serviceType")
	val serviceType: Int? = null,

	@JsonProperty("serviceId")
	val serviceId: Int? = null,

	@JsonProperty("itemId")
	val itemId: Int? = null,

	@JsonProperty("cmsModule")
	val cmsModule: Int? = null,

	@JsonProperty("itemType")
	val itemType: Int? = null,

	@JsonProperty("icon")
	val icon: Int? = null,

	@JsonProperty("bubbleSize")
	val bubbleSize: Int? = null,

	@JsonProperty("translatableName")
	val translatableName: JsonNode? = null
)
