/*
 * Names one listed activity with optional detail text; both default to null.
 */
package clean.ui.viewmodel.activities.entity

data class ItemListActivityModel(val name: String? = null, val info_detail: String? = null)
