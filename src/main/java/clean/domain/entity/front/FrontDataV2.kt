package clean.domain.entity.front

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown keys are ignored and every field defaults to null, so consumers must allow any one to be
 * absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
/**
 * Data class for the front view. It is a model of the data that the front view needs to display
 */
data class FrontDataV2(

    val color: String? = null,

    val backgroundImage: Int? = null,

    val maxBubbles: Int? = null,

    val searchBar: Boolean? = null,

    val level1Nodes: List<Level1NodesItem>? = null,

    val level2Nodes: Level2Nodes? = null,

    val errors: List<String>? = null
) {
    object ModelMapper
}
