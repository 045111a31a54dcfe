/*
 * Contract for loading logout data; implementations may throw JsonProcessingException, declared
 * for Java callers.
 */
package clean.domain.repository.staysNormeRex

import clean.domain.entity.staysNormeRex.LogoutNormeRexData
import com.fasterxml.jackson.core.JsonProcessingException

interface LogoutNormeRexRepository {

    @Throws(JsonProcessingException::class)
    fun getLogoutNormeRexData(): LogoutNormeRexData
}
