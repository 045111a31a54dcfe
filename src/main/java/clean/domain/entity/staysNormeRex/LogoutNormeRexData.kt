/*
 * Holds the outcome of a logout call: a nullable success flag and any error messages, read from
 * JSON.
 */
package clean.domain.entity.staysNormeRex

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class LogoutNormeRexData(
        var succes: Boolean? = null,
        val errors: List<String>? = null){
    object ModelMapper{

    }
}
