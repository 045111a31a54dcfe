/*
 * Jackson reads an object whose optional point field becomes a Point, ignoring any other fields.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Place(@JsonProperty("point") val point: Point? =null){}
