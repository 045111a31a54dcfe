/*
 * Root of the stay data JSON, holding a nullable bookings list and a nullable user.
 * LocalStaysNormeRexDataSet parses this type from the cache and passes it to StaysNormeRexMapper.
 */
package clean.data.staysNormeRexDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GeneralStayNormeRexData(
    @JsonProperty("bookings") val bookingsNormeRex: List<BookingsNormeRex>? = null,
    @JsonProperty("user") val userNormeRex: UserNormeRex? = null
)
