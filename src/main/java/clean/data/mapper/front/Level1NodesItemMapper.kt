/*
 * Maps the front's level-1 node list to domain items, each with its children mapped through
 * ChildrenMapper.
 */
package clean.data.mapper.front

import clean.data.frontDataModel.FrontLevel1NodesItem
import clean.domain.entity.front.Children
import clean.domain.entity.front.Level1NodesItem

class Level1NodesItemMapper (val childrenMapper: ChildrenMapper = ChildrenMapper(),
                             val nameMapper: NameMapper = NameMapper()) {

    /**
     * A null list gives null. Otherwise every element is kept, because the single-item transform
     * never returns null, so [a, null] yields two items, the second with all fields null.
     */
    fun transform(level1List: List<FrontLevel1NodesItem?>?): List<Level1NodesItem>?{
        if (level1List != null){
            return level1List.mapNotNull { transform(it) }
        }else{
            return null
        }
    }

    fun transform(level1: FrontLevel1NodesItem?): Level1NodesItem{
        var childrenDomain: Children? = null
        if (level1 != null && level1.children != null){
            childrenDomain = childrenMapper.transform(level1.children!!)
        }
        return Level1NodesItem(childrenDomain, level1?.icon, level1?.translatableName, level1?.itemType,
            level1?.itemId, level1?.cmsModule, level1?.serviceId, level1?.serviceType)
    }
}
