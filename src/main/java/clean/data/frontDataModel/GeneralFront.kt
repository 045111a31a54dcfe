/*
 * Holds the front page's general settings and its first-level nodes, as read by Jackson; unknown
 * keys are ignored.
 */
package clean.data.frontDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both level1Nodes and its elements may be null, so callers must check each one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeneralFront(
	@JsonProperty("color")
	val color: String? = null,

	@JsonProperty("backgroundImage")
	val backgroundImage: Int? = null,

	@JsonProperty("maxBubbles")
	val maxBubbles: Int? = null,

	@JsonProperty("searchBar")
	val searchBar: Boolean? = null,

	@JsonProperty("level1Nodes")
	val level1Nodes: List<FrontLevel1NodesItem?>? = null
)
