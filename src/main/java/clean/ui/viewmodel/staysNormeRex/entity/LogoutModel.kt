/*
 * Holds a logout outcome: a success flag and an error message.
 */
package clean.ui.viewmodel.staysNormeRex.entity

data class LogoutModel(
    val success: Boolean? = null,
    val error: String? = null
)
