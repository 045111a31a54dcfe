/*
 * Mutable data holder of two strings and an integer, compared by all three fields.
 */
package smart.resortuno.respoke

data class ClassConfirmChat (
    var id_message: String,
    var json_confirm: String,
    var number_retry: Int
) {
}
