/*
 * Next-show repository that hands every request straight to the NextShowDataSet it was built with,
 * such as LocalLegacyNextShow.
 */
package clean.repository.usecase.front

import clean.data.repository.dataset.front.NextShowDataSet
import clean.domain.entity.front.ShowNext
import clean.domain.repository.front.NextShowRepository

class ShowNextRepositoryImpl(val nextShowDataSet: NextShowDataSet) : NextShowRepository {

    override fun getShowNext(): ShowNext {
        return nextShowDataSet.requestNextShowData()
    }
}
