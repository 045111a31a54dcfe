/*
 * Plain unannotated holder: numeric fields default to 0, name to null.
 */
package clean.domain.entity.front

data class ShowNext(

    val name: String? = null,
    val module: Int? = 0,
    val item: Int? = 0,
    val serviceType: Int? = 0,
    val itemType: Int? = 0
)
