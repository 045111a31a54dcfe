/*
 * Holds one activity's info record as read from JSON through Jackson. Every property is nullable
 * and defaults to null, so a key that is absent from the payload stays null and is not an error.
 * The nested objects currentSeason, place and coordinates are mapped by their own classes. The two
 * translatable fields are kept as raw JsonNode trees, and the two timestamps are kept as unparsed
 * strings, so callers must read or convert them themselves.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

@JsonIgnoreProperties(ignoreUnknown = true)
data class Info(
    @field:JsonProperty("leadsEnabled") val leadsEnabled: Boolean? = null,
    @field:JsonProperty("shareable") val shareable: Boolean? = null,
    @field:JsonProperty("seatingsEnabled") val seatingsEnabled: Boolean? = null,
    @field:JsonProperty("productsCombosEnabled") val productsCombosEnabled: Boolean? = null,
    @field:JsonProperty("galleryId") val galleryId: Int? = null,
    @field:JsonProperty("itemsCatalogEnabled") val itemsCatalogEnabled: Boolean? = null,
    @field:JsonProperty("publishedTimestamp") val publishedTimestamp: String? = null,
    @field:JsonProperty("serviceOrder") val serviceOrder: Int? = null,
    @field:JsonProperty("translatableName") val translatableName: JsonNode? = null,
    @field:JsonProperty("translatableDescription") val translatableDescription: JsonNode? = null,
    @field:JsonProperty("type") val type: Int? = null,
    @field:JsonProperty("calendarEnabled") val calendarEnabled: Boolean? = null,
    @field:JsonProperty("paymentFunnelEnabled") val paymentFunnelEnabled: Boolean? = null,
    @field:JsonProperty("bookingEnabled") val bookingEnabled: Int? = null,
    @field:JsonProperty("paymentRequired") val paymentRequired: Boolean? = null,
    @field:JsonProperty("id") val id: Int? = null,
    @field:JsonProperty("letsplayEnabled") val letsplayEnabled: Boolean? = null,
    @field:JsonProperty("cmsModule") val cmsModule: Int? = null,
    @field:JsonProperty("currentSeason") val currentSeason: CurrentSeason? = null,
    @field:JsonProperty("establishment") val establishment: Int? = null,
    @field:JsonProperty("published") val published: Boolean? = null,
    @field:JsonProperty("productsCatalogEnabled") val productsCatalogEnabled: Boolean? = null,
    @field:JsonProperty("paxSeparation") val paxSeparation: Boolean? = null,
    @field:JsonProperty("category") val category: Int? = null,
    @field:JsonProperty("ordersEnabled") val ordersEnabled: Boolean? = null,
    @field:JsonProperty("place") val place: Place? = null,
    @field:JsonProperty("status") val status: Int? = null,
    @field:JsonProperty("coordinates") val coordinates: Coordinates? = null,
    @field:JsonProperty("ts") val ts: String? = null
)
