package clean.data.repository.dataset.front

import clean.domain.entity.front.FrontDataV2

import java.io.IOException

/**
 * Source of front data; the cloud version falls back to the local saved copy.
 */
interface FrontDataSet {

    /**
     * @return data of the front
     */
    @Throws(IOException::class)
    fun requestFrontData(): FrontDataV2?

}
