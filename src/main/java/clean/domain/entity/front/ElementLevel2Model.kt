/*
 * Holds a positioned element with optional icon, name and data model; the size factor defaults to
 * 1.
 */
package clean.domain.entity.front

import clean.ui.viewmodel.front.DataElementModel

data class ElementLevel2Model(
    val position : Int,
    val icon : Int? = null,
    val name : String? = null,
    val dataMemberModel: DataElementModel? = null,
    val factorSize : Float? = 1f
)
