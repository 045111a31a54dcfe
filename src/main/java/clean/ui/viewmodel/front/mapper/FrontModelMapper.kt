/*
 * Copies the background image and search bar; the string template turns a null backgroundImage
 * into the text "null".
 */
package clean.ui.viewmodel.front.mapper

import clean.domain.entity.front.FrontDataV2
import clean.ui.viewmodel.front.FrontModel

class FrontModelMapper {
    fun transform(front: FrontDataV2): FrontModel {
        return FrontModel(
            backgroundImage = "${front.backgroundImage}",
            searchBar = front.searchBar
        )
    }



}
