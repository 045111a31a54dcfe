package clean.data.repository.dataset.front

import clean.domain.entity.front.ShowNext

/**
 * Unlike the front and activities sources, this result is non-null.
 */
interface NextShowDataSet {

    /**
     * @return data of the next show
     */

    fun requestNextShowData(): ShowNext
}
