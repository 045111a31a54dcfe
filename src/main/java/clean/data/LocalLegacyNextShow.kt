package clean.data

import android.content.Context

import clean.data.legacyData.getNextShow
import clean.data.mapper.front.NextShowMapper
import clean.data.repository.dataset.front.NextShowDataSet
import clean.domain.entity.front.ShowNext

/**
 * Next show read from the establishment data already stored by the legacy code. With no show due,
 * an empty ShowNext (null name) is returned.
 */
class LocalLegacyNextShow(val context: Context) : NextShowDataSet {

    override fun requestNextShowData(): ShowNext {
        val nextShow = getNextShow(context)
        return if (nextShow != null) NextShowMapper().transform(nextShow) else ShowNext()
    }
}
