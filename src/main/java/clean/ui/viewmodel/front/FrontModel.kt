/*
 * Optional background image string and search bar flag, both defaulting to null.
 */
package clean.ui.viewmodel.front

data class FrontModel(
        val backgroundImage: String? = null,
        val searchBar: Boolean? = null
)
