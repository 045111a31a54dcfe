/*
 * Jackson maps one JSON entry onto info and a timetable from string keys to string lists; missing
 * fields stay null.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Item(
    @JsonProperty("info") val info: Info? = null,
    @JsonProperty("timetable") val timetable: Map<String, List<String>>? = null
)
