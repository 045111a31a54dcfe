/*
 * Holds one upcoming event for display; only nameModule lacks a default and must be passed.
 */
package clean.ui.viewmodel.front.entity

data class NextShowModel(
	val headerName: String? = "",
	val name: String? = "",
	val module: Int? = 0,
	val item: Int? = 0,
	val serviceType: Int? = 0,
	val itemType: Int? = 0,
	val nameModule: String?
)
