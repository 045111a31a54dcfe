/*
 * Holds one product read from JSON by Jackson, binding each field to its key through
 * @field:JsonProperty. A key missing from the input leaves that field at its null default.
 */
package clean.data.staysNormeRexDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A JSON key with no matching field is skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Product( @field:JsonProperty("id")
                    val id: String? = null,
                    @field:JsonProperty("title")
                    val title: String? = null,
                    @field:JsonProperty("full_title")
                    val fullTitle: String? = null,
                    @field:JsonProperty("comfort_level")
                    val star: Float? = null,
                    @field:JsonProperty("immersive_image")
                    val imagen: String? = null,
                    @field:JsonProperty("destination")
                    val destination: Destination? = null)
