/*
 * Turns up to three fixed child slots of a node into display elements. Each element is tinted from
 * the parent's hex color by a growing multiple of factor_color. The slot number, not the list
 * position, sets that multiple. Each element's dataMemberModel comes from DataElementModelMapper.
 */
package clean.ui.viewmodel.front.mapper

import android.content.Context
import android.graphics.Color

import clean.domain.entity.front.Children
import clean.ui.legacyUI.translateLegacyText
import clean.ui.viewmodel.front.ElementLevel1Model
import clean.ui.viewmodel.front.utils.factor_color
import clean.ui.viewmodel.front.utils.lightenColor

class ChildrenModelMapper(
    val dataElementMapper: DataElementModelMapper = DataElementModelMapper()
) {

     /**
      * color must be hex digits without the leading '#', for example "1A2B3C", because "#" is
      * prepended before Color.parseColor, which throws on text it cannot parse. A null children
      * gives an empty list.
      */
     fun transform(context: Context, children: Children?, color:String?): MutableList<ElementLevel1Model> {
         val list = mutableListOf<ElementLevel1Model>()

         // Each child is drawn one step lighter than the previous one
         children?.jsonMember0?.let {
             // Elements are appended in slot order 0, 1, 2 and get children = null, so the tree
             // ends at this level.
             list.add(
                 ElementLevel1Model(
                     color= lightenColor(
                         Color.parseColor("#" + color),
                         (1 * factor_color)
                     ),
                     icon = it.icon,
                     name = translateLegacyText(context,it.translatableName,"translatableName"),
                     dataMemberModel = dataElementMapper.transform(it),
                     children = null
                 )
             )
         }
         // The multiple is tied to the slot: if jsonMember0 is absent, jsonMember1 still uses 2 *
         // factor_color even though it lands at index 0.
         children?.jsonMember1?.let {
             list.add(
                 ElementLevel1Model(
                     color= lightenColor(
                         Color.parseColor("#" + color),
                         (2 * factor_color)
                     ),
                     icon = it.icon,
                     name = translateLegacyText(context,it.translatableName,"translatableName"),
                     dataMemberModel = dataElementMapper.transform(it),
                     children = null
                 )
             )
         }
         children?.jsonMember2?.let {
             list.add(
                 ElementLevel1Model(
                     color= lightenColor(
                         Color.parseColor("#" + color),
                         (3 * factor_color)
                     ),
                     icon = it.icon,
                     name = translateLegacyText(context,it.translatableName,"translatableName"),
                     dataMemberModel = dataElementMapper.transform(it),
                     children = null
                 )
             )
         }

         // Holds zero to three elements.
         return list
    }
}
