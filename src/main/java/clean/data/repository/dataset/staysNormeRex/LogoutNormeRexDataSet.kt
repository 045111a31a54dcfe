package clean.data.repository.dataset.staysNormeRex

import clean.domain.entity.staysNormeRex.LogoutNormeRexData

import com.fasterxml.jackson.core.JsonProcessingException

/**
 * Declares Jackson's JsonProcessingException, a subtype of IOException; the result is null when the
 * server refuses the logout.
 */
interface LogoutNormeRexDataSet {

    /**
     * @return logout data result
     */
    @Throws(JsonProcessingException::class)
    fun requestLogoutNormeRexData(): LogoutNormeRexData?
}
