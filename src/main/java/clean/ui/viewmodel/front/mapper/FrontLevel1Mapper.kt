/*
 * Builds one top-level display element per entry of level1Nodes and translates each name. The
 * element keeps front.color unchanged. Its nested slots go to ChildrenModelMapper, which lightens
 * that same color.
 */
package clean.ui.viewmodel.front.mapper

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.domain.entity.front.FrontDataV2
import clean.ui.legacyUI.translateLegacyText
import clean.ui.viewmodel.front.ElementLevel1Model

class FrontLevel1Mapper(
    val dataElementMapper: DataElementModelMapper = DataElementModelMapper(),
    val childrenModelMapper: ChildrenModelMapper = ChildrenModelMapper()
) {

    fun transform(context: Context, front: FrontDataV2): List<ElementLevel1Model> {
        val list = mutableListOf<ElementLevel1Model>()
        // map is used only for its side effect: the list is filled inside the lambda and the
        // mapped result is dropped. A null level1Nodes gives an empty list. A null entry is passed
        // on as null rather than skipped.
        front.level1Nodes?.map {
            LoggerPretty.d("NEWCLUBMED traduccion de ${it?.translatableName}")
            val name=translateLegacyText(context,it?.translatableName,"translatableName")
            LoggerPretty.d("NEWCLUBMED ${name}")
            val itemList=ElementLevel1Model(
                    color = front.color,
                    icon = it?.icon,
                    name = name,
                    dataMemberModel = dataElementMapper.transform(it),
                    children = childrenModelMapper.transform(context,it?.children, color = front.color)

                )
            list.add(itemList)
        }
        return list
    }

}
