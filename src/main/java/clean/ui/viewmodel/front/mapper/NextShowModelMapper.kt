/*
 * Maps a ShowNext to a NextShowModel with the fixed header "Event: " and a module name looked up
 * through getNameModule.
 */
package clean.ui.viewmodel.front.mapper

import android.content.Context

import clean.domain.entity.front.ShowNext
import clean.ui.legacyUI.getNameModule
import clean.ui.viewmodel.front.entity.NextShowModel

class  NextShowModelMapper{
    fun transform(context: Context, shownext: ShowNext): NextShowModel {
        val name=getNameModule(context, shownext.module)
       // Arguments are positional and must follow the NextShowModel constructor order, ending with
       // nameModule.
       return NextShowModel(
           "Event: ",
           shownext.name,
           shownext.module,
           shownext.item,
           shownext.serviceType,
           shownext.itemType,
           name)
    }



}
