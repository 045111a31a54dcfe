/*
 * Carries one stay's display values, from booking and establishment details to dates, guest name
 * and an error; every field is nullable.
 */
package clean.ui.viewmodel.staysNormeRex.entity

data class StayModel(
    val star: Int? = null,
    val numberBooking: String? = null,
    val nameEstablishment: String? = null,
    val namePais: String? = null,
    val nameCheckin: String? = null,
    val nameCheckout: String? = null,
    val image: String? = null,
    val numberPerson: Int? = null,
    val nameClient: String? = null,
    val stayId: String? = null,
    val error: String? = null
)
