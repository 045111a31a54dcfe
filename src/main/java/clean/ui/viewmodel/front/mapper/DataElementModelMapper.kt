/*
 * Copies the four routing fields, serviceId, itemId, cmsModule and itemType, from either a
 * Level1NodesItem or a JsonMember into a DataElementModel.
 */
package clean.ui.viewmodel.front.mapper

import clean.domain.entity.front.JsonMember
import clean.domain.entity.front.Level1NodesItem
import clean.ui.viewmodel.front.DataElementModel

class DataElementModelMapper {
    /**
     * A null item still gives a model, with all four fields null, so callers never get null back.
     */
    fun transform(item: Level1NodesItem?): DataElementModel {
        return DataElementModel(
            serviceId = item?.serviceId,
            itemId = item?.itemId,
            cmsModule = item?.cmsModule,
            itemType = item?.itemType
        )
    }

    fun transform(item: JsonMember?): DataElementModel {
        return DataElementModel(
            serviceId = item?.serviceId,
            itemId = item?.itemId,
            cmsModule = item?.cmsModule,
            itemType = item?.itemType
        )
    }

}
