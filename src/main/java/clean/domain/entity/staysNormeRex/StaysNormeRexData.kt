/*
 * Carries one stay as read from JSON: guest count, check-in and check-out strings, place, title,
 * star rating, image, guest identity, booking number and stay id, plus any error messages.
 */
package clean.domain.entity.staysNormeRex

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Every field defaults to null, so Jackson can build an instance from JSON that lacks any of them,
 * and unknown keys are dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StaysNormeRexData(
        var numberPerson: Int? = null ,
        var checkin: String? = null ,
        var checkout: String? = null ,
        var country: String? = null ,
        var area: String? = null,
        val title: String? = null ,
        var star: Float? = null ,
        var image: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val civility: String? = null,
        var bookingNumber: String? = null,
        var stayId:String? = null,
        val errors: List<String>? = null) {
    object ModelMapper{

    }
}
