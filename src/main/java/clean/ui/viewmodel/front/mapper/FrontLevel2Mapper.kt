/*
 * Builds second-level display elements from slots jsonMember1 and jsonMember2 of level2Nodes. Each
 * name is translated and tagged with its slot number; unlike the level-one mappers, no color is
 * set.
 */
package clean.ui.viewmodel.front.mapper

import android.content.Context

import clean.domain.entity.front.ElementLevel2Model
import clean.domain.entity.front.FrontDataV2
import clean.ui.legacyUI.translateLegacyText

class FrontLevel2Mapper(private val dataMapper: DataElementModelMapper = DataElementModelMapper()) {

    /**
     * Returns a mutable list of at most two elements, with slot 1 before slot 2. A null
     * level2Nodes or absent slots give an empty list.
     */
    fun transform(context:Context, front: FrontDataV2): MutableList<ElementLevel2Model> {

        val list = mutableListOf<ElementLevel2Model>()

        val children= front.level2Nodes
        // position records the member slot, so it can differ from the list index. If only member 2
        // exists, it sits at index 0 with position 2.
        children?.jsonMember1?.let {
            list.add(
                ElementLevel2Model(
                    position = 1,
                    icon = it.icon,
                    name = translateLegacyText(context,it.translatableName,"translatableName"),
                    dataMemberModel =dataMapper.transform(it))
            )
        }

        children?.jsonMember2?.let {
            list.add(
                ElementLevel2Model(
                    position=2,
                    icon = it.icon,
                    name = translateLegacyText(context,it.translatableName,"translatableName"),
                    dataMemberModel =dataMapper.transform(it))
            )
        }
        return list
    }
}
