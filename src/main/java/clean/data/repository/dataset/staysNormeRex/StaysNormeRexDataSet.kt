package clean.data.repository.dataset.staysNormeRex

import clean.domain.entity.staysNormeRex.StaysNormeRexData

import java.io.IOException

/**
 * Like the activities source, the result may be null when the server refuses the request.
 */
interface StaysNormeRexDataSet {

    /**
     * @return stays of the user
     *
     */
    @Throws(IOException::class)
    fun requestStaysNormeRexData(): StaysNormeRexData?
}
