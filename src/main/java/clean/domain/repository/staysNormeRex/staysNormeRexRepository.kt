/*
 * Contract for loading stays data; implementations may throw IOException, declared for Java
 * callers.
 */
package clean.domain.repository.staysNormeRex

import clean.domain.entity.staysNormeRex.StaysNormeRexData
import java.io.IOException

interface staysNormeRexRepository {

    @Throws(IOException::class)
    fun getStaysNormeRexData(): StaysNormeRexData
}
