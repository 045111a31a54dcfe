/*
 * Defines numeric status codes for bookings and for requests, and builds date entries.
 * getDateActual formats today as "yyyy-MM-dd". getDateLetsPlay steps forward day by day from that
 * date through UtilsDates.DateMoreDay. Formatear_Fecha turns each date into a short label, which
 * getDateLetsPlay lowercases. Dates pass between these methods only as "yyyy-MM-dd" strings.
 */
package smart.resortuno.lib;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FuncionesBookings {

    /**
     * Booking status codes, from -1 (initial) through 13, with 99 kept apart for errors.
     */
    public static final int TIPO_BOOKINGS_INICIAL = -1;
    public static final int TIPO_BOOKINGS_PENDIENTE = 0;
    public static final int TIPO_BOOKINGS_CONFIRMADA = 1;
    public static final int TIPO_BOOKINGS_CANCEL_CLIENT = 2;
    public static final int TIPO_BOOKINGS_CANCEL_MANAGER = 3;
    public static final int TIPO_BOOKINGS_SEND_MANAGER = 4;
    public static final int TIPO_BOOKINGS_PROPUESTA_ACEPT_CLIENT = 5;
    public static final int TIPO_BOOKINGS_PROPUESTA_REJECTED_CLIENT = 6;
    public static final int TIPO_BOOKINGS_PROPUESTA_REJECTED_MANAGER = 7;
    public static final int TIPO_BOOKINGS_CONFIRMED_WITH_CHANGES = 8;
    public static final int TIPO_BOOKINGS_POSTPAYMENT_NOT_CONFIRMED = 9;
    public static final int TIPO_BOOKINGS_POSTPAYMENT_PAY_FAILED = 10;
    public static final int TIPO_BOOKINGS_POSTPAYMENT_PRECONFIRMED_PAY_FAILED = 11;
    public static final int TIPO_BOOKINGS_POSTPAYMENT_CONFIRMED = 12;
    public static final int TIPO_BOOKINGS_POSTPAYMENT_PAY_OK_RECONFIRMED_FAIL = 13;
    public static final int TIPO_BOOKINGS_ERROR = 99;


    /**
     * Request status codes form a separate range from -1 to 6, so the same number means different
     * things in the booking and request sets.
     */
    public static final int TIPO_REQUEST_SENT = -1;
    public static final int TIPO_REQUEST_PENDING = 0;
    public static final int TIPO_REQUEST_NEW = 1;
    public static final int TIPO_REQUEST_OPEN = 2;
    public static final int TIPO_REQUEST_SOLVED = 3;
    public static final int TIPO_REQUEST_CANCEL = 4;
    public static final int TIPO_REQUEST_HOLD = 5;
    public static final int TIPO_REQUEST_CLOSE = 6;

    /**
     * Entry 0 is today and each later entry is one day further on; howmany 3 gives today and the
     * next two days. A howmany of zero or less returns an empty list.
     */
    public static ArrayList<Class_Calendar_Range_Date> getDateLetsPlay(int howmany, String tipo_rango) {
        ArrayList<Class_Calendar_Range_Date>  arr_range_dates = new ArrayList<>();
        String dateActual =  getDateActual();
        for (int i = 0; i < howmany; i++) {
            String date = UtilsDates.DateMoreDay(dateActual, i);
            arr_range_dates.add(new Class_Calendar_Range_Date(date, FuncionesBookings.Formatear_Fecha(date).toLowerCase(), tipo_rango));
        }
        return arr_range_dates;
    }

    /**
     * Calendar.MONTH is zero-based, so month index 2 becomes "3" and then "03". Day 5 is padded to
     * "05", keeping the format fixed-width as "yyyy-MM-dd".
     */
    public static String getDateActual() {
        String fecha = "";
        Calendar c = Calendar.getInstance();
        String dia = String.valueOf(c.get(Calendar.DATE));
        String mes = String.valueOf(c.get(Calendar.MONTH) + 1);
        if (dia.length() == 1) {
            dia = "0" + dia;
        }
        if (mes.length() == 1) {
            mes = "0" + mes;
        }
        fecha = String.valueOf(c.get(Calendar.YEAR)) + "-" + mes + "-" + dia;
        return fecha;
    }

    /**
     * Expects "yyyy-MM-dd". The month is reduced by one for Calendar, and names follow the device
     * locale. The day is printed without its leading zero, so "-07" yields 7, giving output shaped
     * like "weekday, 7 month". Malformed input throws NumberFormatException or
     * ArrayIndexOutOfBoundsException.
     */
    public static String Formatear_Fecha(String date) {
        Calendar c = Calendar.getInstance();
        c.set(
                Integer.valueOf(date.split("-")[0]),
                Integer.valueOf(date.split("-")[1]) - 1,
                Integer.valueOf(date.split("-")[2]));

        String mes = c.getDisplayName(c.MONTH, Calendar.SHORT, Locale.getDefault());
        String dia_semana = c.getDisplayName(c.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        return dia_semana + ", " + Integer.valueOf(date.split("-")[2]) + " "+mes;
    }

}
