/*
 * Flattens every booking's stays into StaysNormeRexData records, computing each checkout from
 * checkin plus duration, and saves their ids, the user and each stay's dates to shared
 * preferences. It then sorts the records by checkin and picks the stay to show: the current or
 * next one whose checkout is still after today. All dates travel as yyyyMMdd strings;
 * getDateActual, getCheckout and check_date_suprerior produce and compare them, while orderDate
 * sorts the list in place. When no stay qualifies, a record with only the user's details is
 * returned, or null when there is no user either.
 */
package clean.data.mapper.staysNormeRex

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.staysNormeRexDataModel.GeneralStayNormeRexData
import clean.data.utilsData.PrefsNodes
import clean.data.utilsData.convUtilObjToJsonStr
import clean.domain.entity.staysNormeRex.StaysNormeRexData
import clean.utilsClean.ConfigClubMed

import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date

class StaysNormeRexMapper {

    /**
     * Returns null only when no stay qualifies and the input carries no user.
     */
    fun transform(context: Context, generalStayNormeRexData: GeneralStayNormeRexData?) : StaysNormeRexData? {

        // Filled as a side effect inside the nested map below.
        var listStayNormeRex: MutableList<StaysNormeRexData> = ArrayList<StaysNormeRexData>()
        var bookingsNormeRex= generalStayNormeRexData?.bookingsNormeRex
        var userNormeRex = generalStayNormeRexData?.userNormeRex
        var staysSR = bookingsNormeRex?.map { booking ->
            booking?.stayNormeRex?.map {
                // Checkout is checkin moved forward by duration days, e.g. a checkin on day 30 of
                // a 31-day month with duration 3 gives day 2 of the next month.
                var checkout = getCheckout(context,it?.checkin, it?.duration)
                var adults=0
                var children=0
                try {
                    // A missing attendees block or count makes !! throw, and the empty catch
                    // leaves it at 0, so 2 adults with no children count as 2 people.
                    adults=it?.attendees?.adults!!
                }catch (e:Exception){}
                try {
                    children=it?.attendees?.children!!
                }catch (e:Exception){}
                val normeRexStay = StaysNormeRexData(
                        adults+children,
                        it?.checkin,
                        checkout,
                        it?.product?.destination?.country,
                        it?.product?.destination?.area,
                        it?.product?.title,
                        it?.product?.star,
                        it?.product?.imagen,
                        userNormeRex?.firstName,
                        userNormeRex?.lastName,
                        userNormeRex?.civility,
                        booking?.id,
                        it?.stayId,
                        null
                )
                // With the flag on, stays lacking a stayId are dropped; with it off, every stay is
                // kept.
                if(ConfigClubMed.staysNormeRexOnlySR){
                    if(it?.stayId!=null) {
                        listStayNormeRex.add(normeRexStay)
                    }
                }else{
                    listStayNormeRex.add(normeRexStay)
                }
            }
        }

        // A stay without an id adds null here, which the list's toString renders as "null".
        var array= ArrayList<String?>()
        for(s in listStayNormeRex){
            array.add(s.stayId)
        }

        var jsonGeneral=JSONObject()
        for(stay in listStayNormeRex){
            var jsonInterno=JSONObject()
            jsonInterno.put("checkin",stay.checkin)
            jsonInterno.put("checkout",stay.checkout)
            // Only stays with an id get an entry, keyed by that id and holding their checkin and
            // checkout.
            stay.stayId?.let { jsonGeneral.put(it,jsonInterno) }
        }

        try {
            if(array.size>0){
                // The id list is stored in its toString form, e.g. "[A1, B2]".
                PrefsNodes.saveSharedUnique(context,"STAYS_IDS_CLUB_MED",""+array.toString())
                PrefsNodes.saveSharedUnique(context,"STAYS_CLUB_MED_USER_INFO",convUtilObjToJsonStr(userNormeRex))
                PrefsNodes.saveSharedUnique(context,"STAYS_CLUB_MED_IDS_DATES_BOOKING",""+jsonGeneral.toString())
            }else{
                // With no stays, all three keys are overwritten with empty strings, so values
                // saved by an earlier call do not remain.
                PrefsNodes.saveSharedUnique(context,"STAYS_IDS_CLUB_MED","")
                PrefsNodes.saveSharedUnique(context,"STAYS_CLUB_MED_USER_INFO","")
                PrefsNodes.saveSharedUnique(context,"STAYS_CLUB_MED_IDS_DATES_BOOKING","")
            }
        }catch (e:Exception){}

        var temp:StaysNormeRexData?=null
        //comprobar si ya ha hecho el check-in
        try{
            // Sorts ascending by checkin; if a checkin fails to parse, the exception is caught and
            // the list is used in whatever order it then has.
            listStayNormeRex=orderDate(listStayNormeRex)
        }catch(e:Exception){}
        listStayNormeRex?.map{
            var diaActual=getDateActual()
            // The first stay whose checkout is after today becomes the candidate; stays already
            // checked out are skipped.
            if(temp==null){
                if(check_date_suprerior(it?.checkout,diaActual)){
                    LoggerPretty.d("es superior")
                    temp=it
                }
            }else if(check_date_suprerior(it?.checkout,diaActual)){
                // A later stay that is still running replaces the candidate if it has already
                // started or began earlier. For example, with today as day 10, a candidate with
                // checkin 5 and checkout 12, and a next stay with checkin 20, neither test holds,
                // so the current stay is kept. Among overlapping started stays, the last one in
                // sorted order wins.
                if(check_date_suprerior(diaActual,it?.checkin)||
                        check_date_suprerior(temp?.checkin,it?.checkin)){
                    temp=it
                }
            }
        }

        // Falls back to a record carrying only the user's first name, last name and civility.
        if(temp==null&&userNormeRex!=null){
            temp = StaysNormeRexData(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    userNormeRex?.firstName,
                    userNormeRex?.lastName,
                    userNormeRex?.civility,
                    null,
                    null,
                    null)
        }
        return temp
    }

    /**
     * Gives today's local date as an eight-digit yyyyMMdd string; a single-digit day or month gets
     * a leading zero, e.g. month 3 and day 7 become "03" and "07".
     */
    fun getDateActual():String{
        var fechaActual :String=""
        val mes: Int
        val dia: Int
        val anio: Int
        val c = Calendar.getInstance()
        dia = c.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, hence the +1.
        mes = c.get(Calendar.MONTH) + 1
        anio = c.get(Calendar.YEAR)
        var diasC=dia.toString()
        var mesSC=mes.toString()
        var anioC=anio.toString()
        if (diasC.length.equals(1)) {
            diasC="0"+diasC
        }
        if (mesSC.length.equals(1)) {
            mesSC="0"+mesSC
        }
        fechaActual = anioC+mesSC+diasC
        return fechaActual
    }

    fun orderDate(listStayNormeRex:MutableList<StaysNormeRexData>):MutableList<StaysNormeRexData>{
        Collections.sort(listStayNormeRex, object : Comparator<StaysNormeRexData> {
            override fun compare(o1: StaysNormeRexData?, o2: StaysNormeRexData?): Int {
                // Uses the same yyyyMMdd pattern as the checkin strings being compared.
                val format = SimpleDateFormat("yyyyMMdd")
                var d1: Date? = null
                var d2: Date? = null
                try {
                    d1 = format.parse(o1?.checkin)
                    d2 = format.parse(o2?.checkin)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                return d1!!.compareTo(d2!!)
            }
        })
        return listStayNormeRex
    }

    /**
     * A null durationS leaves the date unshifted. A null or unparsable checkin leaves the calendar
     * on the current moment, so today's date is returned.
     */
    fun getCheckout(context: Context,checkin:String?,durationS:String?):String{
        var duration:Int?=null
        if(durationS!=null){
            duration=Integer.parseInt(durationS)
        }
        val dateFormat = SimpleDateFormat("yyyyMMdd")
        var date: Date? = null
        try {
            date = dateFormat.parse(checkin)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Se define el obejto del tipo calendar
        val fecha = Calendar.getInstance()
        //Se le asigna la fecha a la instancia
        if (date != null) {
            fecha.time = date
            if (duration != null) {
                fecha.add(Calendar.DATE, duration)
            }
        }
        //Se obtiente la fecha en unn formato
        var day: String = fecha.get(Calendar.DAY_OF_MONTH).toString()
        // MONTH is zero-based, hence the +1 before padding.
        var month: String = (fecha.get(Calendar.MONTH)+1).toString()
        var year: String = fecha.get(Calendar.YEAR).toString()
        if (day.length.equals(1)) {
            day="0"+day
        }
        if (month.length.equals(1)) {
            month="0"+month
        }
        return year+month+day
    }

    /**
     * True only when checkOut is strictly after dataActual. Equal dates return false, and so does
     * a checkOut that fails to parse, through the thrown NullPointerException and the outer catch.
     * An unparsable dataActual also returns false, because comparing with a null date throws and
     * is caught.
     */
    fun check_date_suprerior(checkOut: String?, dataActual: String?): Boolean {
        try {
            val sdf = SimpleDateFormat("yyyyMMdd")
            var dActual: Date? = null
            try {
                dActual = sdf.parse(dataActual)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val sdf2 = SimpleDateFormat("yyyyMMdd")
            var dCheckOut: Date? = null
            try {
                dCheckOut = sdf2.parse(checkOut)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (dCheckOut == null) {
                throw NullPointerException()
            } else {
                return if (dCheckOut.compareTo(dActual) > 0) {
                    true

                } else {
                    println("La fecha es inferior a la fechaActual")
                    false

                }
            }
        } catch (e: Exception) {
        }
        return false
    }
}
