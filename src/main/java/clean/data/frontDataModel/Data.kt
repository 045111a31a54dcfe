/*
 * Holds the front screen layout that Jackson reads from JSON: the first-level node list, the
 * second-level nodes and the display settings. Unknown keys are ignored, and any absent key leaves
 * its field null.
 */
package clean.data.frontDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Data(

	@JsonProperty("level1Nodes")
	val level1Nodes: List<FrontLevel1NodesItem>? = null,

	@JsonProperty("color")
	val color: String? = null,

	@JsonProperty("backgroundImage")
	val backgroundImage: Int? = null,

	@JsonProperty("maxBubbles")
	val maxBubbles: Int? = null,

	@JsonProperty("searchBar")
	val searchBar: Boolean? = null,

	@JsonProperty("level2Nodes")
	val level2Nodes: FrontLevel2Nodes? = null
)
