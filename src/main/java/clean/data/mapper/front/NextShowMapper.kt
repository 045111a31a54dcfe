/*
 * Copies name, module, item, service type and item type from the data-layer NextShow into
 * ShowNext.
 */
package clean.data.mapper.front

import clean.data.frontDataModel.NextShow
import clean.domain.entity.front.ShowNext

class NextShowMapper {

    fun transform(nextShow: NextShow): ShowNext {
        return ShowNext(nextShow.name, nextShow.module, nextShow.item, nextShow.serviceType, nextShow.itemType)
    }

}
