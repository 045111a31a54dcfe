/*
 * Builds FrontDataV2 from a possibly null GeneralFront: colour, background image, bubble limit and
 * search bar are copied, level-1 nodes are mapped, the level-2 slot is null, and errors pass
 * through.
 */
package clean.data.mapper.front

import clean.data.frontDataModel.GeneralFront
import clean.domain.entity.front.FrontDataV2

class FrontMapper (val level2Mapper: Level2NodesMapper = Level2NodesMapper(),
                   val level1Mapper: Level1NodesItemMapper = Level1NodesItemMapper()){

    fun transform(front: GeneralFront?, errors: List<String>?): FrontDataV2{
        return FrontDataV2(front?.color, front?.backgroundImage, front?.maxBubbles, front?.searchBar,
            level1Mapper.transform(front?.level1Nodes), null, errors)
    }
}
