package clean.data.repository.dataset.staysNormeRex

import clean.domain.entity.staysNormeRex.StaysNormeRexData

import java.io.IOException

/**
 * Result is non-null, unlike the activities source, which may return null.
 */
interface StaysNormeRexDataSet {

    /**
     * @return stays of the user
     *
     */
    @Throws(IOException::class)
    fun requestStaysNormeRexData(): StaysNormeRexData
}
