/*
 * Plain value with no JSON mapping; numeric fields default to 0 and name to null.
 */
package clean.data.frontDataModel

data class NextShow(

    val name: String? = null,

    val module: Int? = 0,

    val item: Int? = 0,

    val serviceType: Int? = 0,

    val itemType: Int? = 0
)
