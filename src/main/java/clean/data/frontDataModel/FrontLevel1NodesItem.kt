/*
 * Describes one first-level node of the front page as Jackson reads it from JSON. Keys the class
 * doesn't declare are skipped, and nested children are read as FrontChildren.
 */
package clean.data.frontDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * A missing serviceId key leaves -1, while every other missing key leaves null; translatableName
 * is kept as an unparsed JsonNode tree.
 */
@Suppress("DEPRECATION")
@JsonIgnoreProperties(ignoreUnknown = true)
data class FrontLevel1NodesItem(

    @JsonProperty("children")
    val children: FrontChildren? = null,

    @JsonProperty("bubbleSize")
    val bubbleSize: Int? = null,

    @JsonProperty("icon")
    val icon: Int? = null,

    @JsonProperty("translatableName")
    val translatableName: JsonNode? = null,

    @JsonProperty("itemType")
    val itemType: Int? = null,

    @JsonProperty("itemId")
    val itemId: Int? = null,

    @JsonProperty("cmsModule")
    val cmsModule: Int? = null,

    @JsonProperty("serviceId")
    val serviceId: Int? = -1,

    @JsonProperty("serviceType")
    val serviceType: Int? = null
)
