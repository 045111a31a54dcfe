/*
 * Recursive tree node whose children share this type; factorSize defaults to 1f, other fields to
 * null.
 */
package clean.ui.viewmodel.front

data class ElementLevel1Model(
        var color: String? = null,
        var icon: Int? = null,
        var name: String? = null,
        val dataMemberModel: DataElementModel? = null,
        val children: List<ElementLevel1Model>? = null,
        var factorSize: Float? = 1f
)
