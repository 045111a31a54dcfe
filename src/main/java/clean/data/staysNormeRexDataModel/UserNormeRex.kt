/*
 * Maps a user profile from JSON, binding the email, names, gender, civility and customer type to
 * their keys. Every field is a nullable String that defaults to null.
 */
package clean.data.staysNormeRexDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are dropped, so extra profile fields in the input do not break deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserNormeRex( @field:JsonProperty("email")
                        val email: String? = null,
                        @field:JsonProperty("first_name")
                        val firstName: String?= null,
                        @field:JsonProperty("last_name")
                        val lastName: String? = null,
                        @field:JsonProperty("gender")
                        val gender: String? = null,
                        @field:JsonProperty("civility")
                        val civility: String? = null,
                        @field:JsonProperty("customer_type")
                        val customerType: String? = null)
