/*
 * Nullable identifiers for one element; serviceId defaults to -1, the rest to null.
 */
package clean.ui.viewmodel.front

data class DataElementModel(
        val serviceId: Int? = -1,
        val itemId: Int? = null,
        val cmsModule: Int? = null,
        val itemType: Int? = null
)
