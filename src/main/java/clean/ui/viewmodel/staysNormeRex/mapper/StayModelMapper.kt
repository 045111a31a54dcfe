/*
 * Maps stay data into a StayModel for display. Check-in and check-out arrive as yyyyMMdd strings
 * and become the day plus a short month name in the device locale. The client name joins civility
 * and last name. A null input gives a model with every field null, while any exception thrown
 * while building the model is logged and makes the result null.
 */
package clean.ui.viewmodel.staysNormeRex.mapper

import android.content.Context
import clean.data.frameworks.loggers.LoggerPretty
import clean.domain.entity.staysNormeRex.StaysNormeRexData
import clean.ui.viewmodel.staysNormeRex.entity.StayModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StayModelMapper {

    fun transform(context: Context, staysNormeRexData: StaysNormeRexData?): StayModel? {

        val nameCheckin = getFormatDate(staysNormeRexData?.checkin)
        val nameCheckout = getFormatDate(staysNormeRexData?.checkout)

        try {

            // The name is only built when both parts exist, so civility Mr with last name L gives
            // "Mr. L".
            val nameClient = if (staysNormeRexData?.civility != null && staysNormeRexData.lastName != null)
                "${staysNormeRexData.civility}. ${staysNormeRexData.lastName}" else null
            val star = staysNormeRexData?.star
            val numberStars = if (staysNormeRexData != null) star?.toInt() else null
            val numberBooking = staysNormeRexData?.bookingNumber
            val nameEstablishment = staysNormeRexData?.title
            val namePais = staysNormeRexData?.country
            val image = staysNormeRexData?.image
            val numberPerson = staysNormeRexData?.numberPerson
            val stayId = staysNormeRexData?.stayId
            var error = if (staysNormeRexData != null) staysNormeRexData?.errors?.get(0) else null

            return StayModel(
                numberStars,
                numberBooking,
                nameEstablishment,
                namePais,
                nameCheckin,
                nameCheckout,
                image,
                numberPerson,
                nameClient,
                stayId,
                error
            )
        } catch (e: Exception) {
            LoggerPretty.d("StayModelMapper  transform error: ${e}")
        }
        return null
    }

    fun getFormatDate(fecha: String?): String? {

        if (fecha != null) {
            // The pattern has no locale or lenience setting. An input for day 5 of month 3 renders
            // as "5 Mar" in an English locale, with no leading zero on the day.
            val formato = SimpleDateFormat("yyyyMMdd")
            var date: Date? = null
            try {
                // A parse failure only prints the stack trace and leaves date null, which makes
                // the function return null.
                date = formato.parse(fecha);
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Unparseable date: nothing to display
            if (date == null) return null
            // Calendar and SimpleDateFormat both use the default time zone, so the parsed day is
            // read back unchanged.
            val myDate = Calendar.getInstance()
            myDate.time = date
            val i = myDate.getDisplayName(
                Calendar.MONTH,
                Calendar.SHORT, Locale.getDefault()
            )
            val result = myDate[Calendar.DAY_OF_MONTH].toString() + " " + i;
            return result
        }
        return null
    }
}
