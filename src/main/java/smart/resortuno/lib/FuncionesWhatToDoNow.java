/*
 * Builds the front-page list of module items that fit a time window, and reads booking turns that
 * start inside such a window. ObtenerInfoWhatToDoNow fetches seven module kinds in a fixed order.
 * ObtenerListInfo turns each module into a Clase_WhatToDoNow, dropping items without their own
 * hour whose service time misses the window. ObtenerInfoWhatToDoNow_Widget then copies up to a
 * maximum into the static list held by FragmentFrontPage, one item per module first and then any
 * others. The turn helpers return the first matching turn's start text, hour and price, or null.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.modulos.Clase_Info_Turnos_WTDN;
import smart.resortuno.modulos.Clase_WhatToDoNow;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.newfragments.FragmentFrontPage;

/**
 * Only static members; callers use the class without creating instances.
 */
public class FuncionesWhatToDoNow {
    /**
     * Category codes stored in each item as tipo_info_b; ObtenerInfoWhatToDoNow picks one per
     * source, using LEISURE for four of them.
     */
    public static final int TIPO_INFO_DINE=0;
    public static final int TIPO_INFO_SPORTS=1;
    public static final int TIPO_INFO_LEISURE=2;
    public static final int TIPO_INFO_BEAUTY=3;

    // 3 aTipos de filtros: 1- NO, 2- BOOKING, 3- NO_BOOKING
    public static final String FILTER_NO="FILTER_NO";
    public static final String FILTER_BOOKING_ENABLE="FILTER_BOOKING_ENABLE";
    public static final String FILTER_NO_BOOKING_ENABLE="FILTER_NO_BOOKING_ENABLE";

    /**
     * Relative path copied into every item built by ObtenerListInfo; it is not final, so a change
     * made elsewhere affects items built afterwards.
     */
    public static String URL_BOOKING_SEATING="/v1/bookings/seating/turns";

    //------------------------ Obtencion de Informacion -----------------------------------
    public static ArrayList<Clase_WhatToDoNow> ObtenerInfoWhatToDoNow_Widget(Context mcontext, NetworkInterface network_interface, String hora_inicio, String hora_final, int fecha_hoy_int, int width, int numero_maximo_items) {
        // Any exception ends the filling early but still returns the shared list, so callers may
        // get a partly filled list.
        try {
            ArrayList<Clase_WhatToDoNow> ArrayListClase_WhatToDoNow = FuncionesWhatToDoNow.ObtenerInfoWhatToDoNow(mcontext, network_interface, hora_inicio, hora_final, fecha_hoy_int, width);
            int j;
            boolean found;
            // FragmentFrontPage's list is not cleared here, so entries already in it count toward
            // numero_maximo_items and block later items of the same module.
            for (int i = 0; i < ArrayListClase_WhatToDoNow.size() && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size() < numero_maximo_items; i++) {

                // First pass keeps one item per module. Example with a limit of 3 and items A
                // (module 1), B (module 1), C (module 2): A is added, B is skipped, C is added.
                if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size() != 0) {
                    found = false;

                    for (j = 0; j < FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size(); j++) {
                        if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(j).getModulo() == ArrayListClase_WhatToDoNow.get(i).getModulo()) {
                            found = true;
                            break;
                        }
                    }

                    if (!found)
                        FragmentFrontPage.ArrayList_Clase_WhatToDoNow.add(ArrayListClase_WhatToDoNow.get(i));

                } else {
                    FragmentFrontPage.ArrayList_Clase_WhatToDoNow.add(ArrayListClase_WhatToDoNow.get(i));
                }
            }

            // Second pass fills the free slots with items not yet present, compared by reference.
            // In the example above, A is found and B is added, reaching 3.
            if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size() < numero_maximo_items) {
                for (int i = 0; i < ArrayListClase_WhatToDoNow.size() && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size() < numero_maximo_items; i++) {

                    found = false;

                    for (j = 0; j < FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size(); j++) {
                        // No break here, so the whole list is scanned even after a match; the
                        // result is the same.
                        if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(j) == ArrayListClase_WhatToDoNow.get(i)) {
                            found = true;
                        }
                    }
                    if (!found)
                        FragmentFrontPage.ArrayList_Clase_WhatToDoNow.add(ArrayListClase_WhatToDoNow.get(i));
                }
            }

        } catch (Exception e) {

        }

        return FragmentFrontPage.ArrayList_Clase_WhatToDoNow;
    }

    public static ArrayList<Clase_WhatToDoNow> ObtenerInfoWhatToDoNow(Context mcontext, NetworkInterface network_interface, String hora_inicio, String hora_final, int fecha_hoy_int, int width){
        // The list is created once and passed through every ObtenerListInfo call, which appends to
        // it and returns it. Append order is the order the widget sees, so earlier sources win its
        // limited slots.
        ArrayList<Clase_WhatToDoNow> ArrayListClase_WhatToDoNow = new ArrayList<Clase_WhatToDoNow>();

        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Hora_Inicio: "+hora_inicio, "");
        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Hora_Final: "+hora_final, "");

        //----------------- Obtencion 1 ---------------------------------------------
        try {
            // Each source has its own try, so a failure in one source skips only that source's
            // items and the later sources still run.
            ArrayList<Modulo_Generico> Modulos_Generico = Funciones_Utilidades.Obtener_Todos_Item_Modulo(4, mcontext, null, null);
            ArrayListClase_WhatToDoNow = ObtenerListInfo(ArrayListClase_WhatToDoNow, mcontext, network_interface, Modulos_Generico, fecha_hoy_int, FuncionesWhatToDoNow.TIPO_INFO_DINE, hora_inicio, hora_final, width);
        } catch (Exception e) {

        }

        //---------------- Obtencion 2 ---------------------------------------------
        try {
            ArrayList<Modulo_Generico> Modulos_Generico = Funciones_Utilidades.Obtener_Todos_Item_Modulo(6, mcontext, null, null);
            ArrayListClase_WhatToDoNow = ObtenerListInfo(ArrayListClase_WhatToDoNow, mcontext, network_interface, Modulos_Generico, fecha_hoy_int, FuncionesWhatToDoNow.TIPO_INFO_SPORTS, hora_inicio, hora_final, width);
        } catch (Exception e) {

        }

        //---------------- Obtencion 3 ---------------------------------------------
        try {
            // Activities and shows are fetched with the window and today's date, so their modules
            // arrive with their own hour.
            ArrayList<Modulo_Generico> Modulos_Generico = Funciones_Utilidades.Obtener_Todos_Item_Modulo_Full(10, mcontext, hora_inicio, hora_final, UtilsDates.getStrDateActual());
            Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Con_Item_Fecha_Hora(10, UtilsDates.getStrDateActual(), hora_inicio, hora_final, mcontext);
            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "FIN DE OBTENER INFO Obtener_Todos_Item_Modulo_Activity size: "+Modulos_Generico.size(), "");
            ArrayListClase_WhatToDoNow = ObtenerListInfo(ArrayListClase_WhatToDoNow, mcontext, network_interface, Modulos_Generico, fecha_hoy_int, FuncionesWhatToDoNow.TIPO_INFO_LEISURE, hora_inicio, hora_final, width);
        } catch (Exception e) {

        }

        //---------------- Obtencion 4 ---------------------------------------------
        try {
            ArrayList<Modulo_Generico> Modulos_Generico = Funciones_Utilidades.Obtener_Todos_Item_Modulo_Full(11, mcontext, hora_inicio, hora_final, UtilsDates.getStrDateActual());
            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "FIN DE OBTENER INFO Obtener_Todos_Item_Modulo_Shows size: "+Modulos_Generico.size(), "");
            ArrayListClase_WhatToDoNow = ObtenerListInfo(ArrayListClase_WhatToDoNow, mcontext, network_interface, Modulos_Generico, fecha_hoy_int, FuncionesWhatToDoNow.TIPO_INFO_LEISURE, hora_inicio, hora_final, width);
        } catch (Exception e) {

        }

        //---------------- Obtencion 5 ---------------------------------------------
        try {
            ArrayList<Modulo_Generico> Modulos_Generico = Funciones_Utilidades.Obtener_Todos_Item_Modulo(7, mcontext, null, null);
            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "FIN DE OBTENER INFO Obtener_Todos_Item_Modulo_Tours size: "+Modulos_Generico.size(), "");
            ArrayListClase_WhatToDoNow = ObtenerListInfo(ArrayListClase_WhatToDoNow, mcontext, network_interface, Modulos_Generico, fecha_hoy_int, FuncionesWhatToDoNow.TIPO_INFO_LEISURE, hora_inicio, hora_final, width);
        } catch (Exception e) {

        }

        //---------------- Obtencion 6 ---------------------------------------------
        try {
            ArrayList<Modulo_Generico> Modulos_Generico = Funciones_Utilidades.Obtener_Todos_Item_Modulo(9, mcontext, null, null);
            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "FIN DE OBTENER INFO Obtener_Todos_Item_Modulo_Premium_Services size: "+Modulos_Generico.size(), "");
            ArrayListClase_WhatToDoNow = ObtenerListInfo(ArrayListClase_WhatToDoNow, mcontext, network_interface, Modulos_Generico, fecha_hoy_int, FuncionesWhatToDoNow.TIPO_INFO_LEISURE, hora_inicio, hora_final, width);
        } catch (Exception e) {

        }

        //---------------- Obtencion 7 ---------------------------------------------
        try {
            ArrayList<Modulo_Generico> Modulos_Generico = Funciones_Utilidades.Obtener_Todos_Item_Modulo(5, mcontext, null, null);
            ArrayListClase_WhatToDoNow = ObtenerListInfo(ArrayListClase_WhatToDoNow, mcontext, network_interface, Modulos_Generico, fecha_hoy_int, FuncionesWhatToDoNow.TIPO_INFO_BEAUTY, hora_inicio, hora_final, width);
        } catch (Exception e) {

        }

        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "FIN DE OBTENER INFO size: "+ArrayListClase_WhatToDoNow.size(), "");

        return ArrayListClase_WhatToDoNow;
    }

    public static ArrayList<Clase_WhatToDoNow> ObtenerListInfo (ArrayList<Clase_WhatToDoNow> ArrayListClase_WhatToDoNow, Context mcontext, NetworkInterface network_interface, ArrayList<Modulo_Generico> Modulos_Generico, int fecha_hoy_int, int tipo_info_b, String hora_de_inicio, String hora_de_final, int width){

        // Image height is a quarter of the device height, truncated; a 2000 px tall device gives
        // 500 px.
        int alto_imagen = (int)(Utils.getHeightDevice(mcontext)*0.25);

        //-------------- Obtencion de valores --------------------------------------
        // fecha_hoy_int carries the guests the list is made for.
        String symbol = "";
        // Fallback date for modules without their own date, and also the second date stored in
        // every item.
        String fecha_hoy = UtilsDates.getStrDateActual();
        // Each module has its own try, so a bad module is logged and skipped while the rest are
        // still added.
        for (int i=0; i<Modulos_Generico.size(); i++) {
            try {
                Modulo_Generico modulo = Modulos_Generico.get(i);

                // Activities and shows come already limited to the window, with their hours; the
                // other items are listed when their service time overlaps the window.
                String hora = modulo.getHora();
                String hora_final = modulo.getHora_Final_WTDN();
                // An hour from the module means it is already limited to the window. Otherwise the
                // service range decides, and the shown hours come from that range.
                if (!Utils.checkStr(hora)) {
                    if (!abiertoEnFranja(modulo.getserviceTime_rangeStart(), modulo.getserviceTime_rangeEnd(), hora_de_inicio, hora_de_final)) {
                        continue;
                    }
                    hora = UtilsDates.getHourMinutesFull(modulo.getserviceTime_rangeStart());
                    hora_final = UtilsDates.getHourMinutesFull(modulo.getserviceTime_rangeEnd());
                }

                // The symbol is computed from the first module that gets this far, then reused for
                // every later module in this call. Each source call starts again with an empty
                // symbol.
                if (symbol.length() == 0) {
                    symbol = Funciones_Utilidades.getSymbolCurrency(Funciones_Utilidades.Obtener_Datos_AllowedCurrencies(mcontext), modulo.getcurrency());
                }
                // The first image id is used, or an empty string when the module has no images.
                String id_imagen = modulo.getimages() != null && modulo.getimages().size() > 0 ? String.valueOf(modulo.getimages().get(0)) : "";
                String nombre = Utils.checkStr(modulo.getModulo_Name()) ? modulo.getModulo_Name() : modulo.gettitulo();

                // Five fresh ids from Utils.getNumberId and two layout params are made per item.
                // The first params size the image at width by alto_imagen; the second use full
                // width and wrap content.
                ArrayListClase_WhatToDoNow.add(new Clase_WhatToDoNow(
                        modulo.getid_modulo(), nombre, modulo.getid_Categoria(), modulo.getid_Item(), tipo_info_b,
                        modulo.getName_Mostrar(), id_imagen,
                        Utils.checkStr(modulo.getFecha()) ? modulo.getFecha() : fecha_hoy, hora, hora_final, fecha_hoy,
                        modulo.getBookingEnable(), modulo.getbookingSystem(), fecha_hoy_int,
                        modulo.getserviceTime_rangeStart(), modulo.getserviceTime_rangeEnd(), URL_BOOKING_SEATING,
                        modulo.getletsplayEnabled(), modulo.getproductsCatalogEnabled(), modulo.getPriceFrom(), symbol,
                        width, alto_imagen,
                        Utils.getNumberId(), Utils.getNumberId(), Utils.getNumberId(), Utils.getNumberId(), Utils.getNumberId(),
                        new LinearLayout.LayoutParams(width, alto_imagen),
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)));
            } catch (Exception e) {
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "ObtenerListInfo error: " + e.toString(), "");
            }
        }

        return ArrayListClase_WhatToDoNow;
    }

    /**
     * The service time [inicio_servicio, fin_servicio] ("HH:mm:ss") overlaps the window
     * [hora_de_inicio, hora_de_final] ("HH:mm"). A service that ends at or before it starts is
     * open until midnight.
     */
    private static boolean abiertoEnFranja(String inicio_servicio, String fin_servicio, String hora_de_inicio, String hora_de_final) {
        try {
            // Both formats parse to times on the same base day, so the epoch millis compare as
            // times of day.
            SimpleDateFormat servicio = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat franja = new SimpleDateFormat("HH:mm");
            long abre = servicio.parse(inicio_servicio).getTime();
            long cierra = servicio.parse(fin_servicio).getTime();
            // Example: a service from 22:00:00 to 02:00:00 becomes 22:00:00 to 23:59:59. It then
            // matches a 23:00 to 23:30 window but not 01:00 to 01:30, because its early-morning
            // part is dropped.
            if (cierra <= abre) {
                cierra = servicio.parse("23:59:59").getTime();
            }
            // Both comparisons are strict, so a service that ends exactly when the window starts,
            // or opens exactly when it ends, does not count.
            return abre < franja.parse(hora_de_final).getTime() && cierra > franja.parse(hora_de_inicio).getTime();
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /**
     * First free Letsplay turn of the answer (info) that starts inside the window, as the text
     * shown ("STARTS hh:mmh"), its hour and its price for pax guests (-1 without a price); null
     * when there is none.
     */
    public static Clase_Info_Turnos_WTDN getInfoTurnosLestPlay(Context context, String info, String hora_inicio, String hora_final, int pax) {
        // Turns are checked in the order Obtener_Turnos_Disponibles returns them, and the first
        // match wins, not the earliest hour.
        for (Turnos_Available turno : FuncionesFunnel.Obtener_Turnos_Disponibles(context, info)) {
            if (turno.getfree() && dentroDeFranja(turno.getstarts(), hora_inicio, hora_final)) {
                // Example: adultsPrice 12.5 with pax 3 gives 37.5. pax 0 or less counts as 1,
                // giving 12.5, and a price of 0 gives -1.
                float precio = turno.getadultsPrice() > 0 ? turno.getadultsPrice() * Math.max(pax, 1) : -1;
                return new Clase_Info_Turnos_WTDN(textoTurno(context, turno.getstarts()), turno.getstarts(), precio);
            }
        }
        return null;
    }

    /**
     * First turn of the booking settings answer (info) that starts inside the window; null when
     * there is none.
     */
    public static Clase_Info_Turnos_WTDN getInfoTurnos(Context context, String info, String hora_inicio, String hora_final) {
        for (Turnos_Available turno : FuncionesFunnel.Obtener_Turnos_Disponibles(context, info)) {
            // Unlike getInfoTurnosLestPlay, this does not check whether the turn is free. It also
            // passes adultsPrice unchanged, without a pax factor or -1.
            if (dentroDeFranja(turno.getstarts(), hora_inicio, hora_final)) {
                return new Clase_Info_Turnos_WTDN(textoTurno(context, turno.getstarts()), turno.getstarts(), turno.getadultsPrice());
            }
        }
        return null;
    }

    private static String textoTurno(Context context, String hora) {
        // Joins the text stored under the key STARTS with the hour and a trailing h, e.g. "
        // 18:30h" after the localized word.
        return Funciones_Utilidades.Obtener_String_Key(context, "STARTS") + " " + hora + "h";
    }

    /**
     * hora ("HH:mm") lies between hora_inicio and hora_final, both included.
     */
    private static boolean dentroDeFranja(String hora, String hora_inicio, String hora_final) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            Date turno = formatter.parse(hora);
            // Example: with a window of 18:00 to 20:00, a turn at 20:00 matches and one at 20:01
            // does not. A window crossing midnight, such as 22:00 to 01:00, matches no turn.
            return !turno.before(formatter.parse(hora_inicio)) && !turno.after(formatter.parse(hora_final));
        } catch (ParseException | NullPointerException e) {
            // A null or unparsable hour counts as outside the window, so that turn is skipped.
            return false;
        }
    }
}
