/*
 * Builds Android action-button views for item, catalog, survey, "view more" and share screens.
 * Each entry point picks a list of numeric action ids and matching labels from the module's
 * booking, leads and catalog settings. It then sets the minimum height of a caller-supplied
 * TextView from how many buttons were picked, and lays the buttons out in rows through getBoton. A
 * click on any button passes its id, module, voucher id, extra text and catalog item id on to
 * ActionButton.Cargar_Ventana_Acction. The module and voucher id live in static fields, so
 * whichever entry point ran last supplies the values the next buttons capture.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.templates.TemplateType;

/**
 * Every entry point is static and writes modulo_Generico, id_voucher_btn and
 * lista_modulos_catalogo_en_icono into static fields. The most recent call therefore decides the
 * values that every button built after it takes when it is created.
 */
public class View_ActionButton extends Fragment {

    /**
     * Fraction of device height counted as one row taken by other screen elements. Only
     * CargarBotonesAcciones reads this field; CargarBotonesAccionesCatalogo repeats 0.12 as a
     * literal, so changing this value alone changes only the first method.
     */
    public static final double tamano_fila_extras = 0.12;

    /**
     * Module from the latest entry point that sets it. CargarViewMore reads it when it navigates
     * straight to an action, so that path uses whatever module an earlier call stored.
     */
    static Modulo_Generico modulo_Generico;
    /**
     * Reloaded from Utils on every call that needs it and used straight away to test whether the
     * module's id is listed, so its contents do not carry over between calls.
     */
    static  ArrayList <Integer> lista_modulos_catalogo_en_icono;

    static View_ActionButtonListener Listener;
    /**
     * Voucher id read by getBoton when each button is built, and by CargarViewMore when it
     * navigates directly; CargarBotonShare and CargarViewMore never set it.
     */
    static int id_voucher_btn;

    /**
     * Chooses the buttons for an item screen and shrinks ocultar's minimum height as button rows
     * are added, then returns a full-width container holding the buttons. If modulo_Generico is
     * null, no id is chosen, so the empty case applies and the returned container has no children.
     */
    public static View CargarBotonesAcciones(TextView ocultar, Context context, Modulo_Generico modulo_Generico, int id_voucher_btn, boolean hasCatalog, int section) {

        View_ActionButton.id_voucher_btn = id_voucher_btn;
        View_ActionButton.modulo_Generico = modulo_Generico;
        ArrayList<Integer> identificadores =new ArrayList<Integer>();//0 = catalogo, 1 = book, 2 = lead
        ArrayList<String> leyendas =new ArrayList<String>();

        int Id = 0;

        LinearLayout layout_principal= new LinearLayout(context);
        layout_principal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Height kept for ocultar when no button is shown, 43% of the device height; on a 2000 px
        // screen this is 860.
        int altura_layout= (int)(Utils.getHeightDevice(context)*0.43);

        int margen= (Utils.getTamanioMargenTemplate(context)/2);
        // Height of one button row from the template; tamano_f1 and tamano_f2 below are three and
        // two of these rows, e.g. 150, 450 and 300 px.
        int tamano_f3=TemplateType.getTamanioFilasAction_Button(context) +Id;

        int tamano_f1= tamano_f3 * 3;
        int tamano_f2= tamano_f3 * 2;

        // Half the screen width less half the gap, so two buttons plus the margen spacer fill one
        // row. With width 1080 and margen 20: 540 - 10 = 530, and 530 + 20 + 530 = 1080.
        int ancho= (int)(((Utils.getWidthDevice(context))/2.0)-(margen/2.0 + Id));

        int tamano_extras = 0;

        // Filas ocupadas por otros elementos de la pantalla
        int altura_extras = (int)(Utils.getHeightDevice(context) * tamano_fila_extras)*section;

        if(modulo_Generico != null) {

            // A timetable on the module reserves another 14% of device height, 280 px on a 2000 px
            // screen, which every minimum height below also subtracts.
            if (modulo_Generico.getServiceTimetable() != null) {
                //ACTION BUTTON TIME TABLE - ITEM SCREEN
                tamano_extras= (int)(Utils.getHeightDevice(context) * 0.14);
            }

            // These log lines only record the module's settings and do not affect the choice of
            // buttons.
            Logger.debugSR1_Full("key", "modulo_Generico.getcmsModule(): " + modulo_Generico.getcmsModule(), "");
            Logger.debugSR1_Full("key", "modulo_Generico.getid_Item(): " + modulo_Generico.getid_Item(), "");
            Logger.debugSR1_Full("key", "modulo_Generico.gettitulo(): " + modulo_Generico.gettitulo(), "");
            Logger.debugSR1_Full("key", "modulo_Generico.getleadsEnabled(): " + modulo_Generico.getleadsEnabled(), "");
            Logger.debugSR1_Full("key", "modulo_Generico.getproductsCatalogEnabled(): " + modulo_Generico.getproductsCatalogEnabled(), "");
            Logger.debugSR1_Full("key", "modulo_Generico.getBookingEnable(): " + modulo_Generico.getBookingEnable(), "");

            lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();
            // True when the module id is in the Utils list; here it is one of the conditions for
            // the spa override below.
            boolean catalogo_icon =   lista_modulos_catalogo_en_icono.contains(modulo_Generico.getid_modulo());

            Logger.debugSR1_Full("key", "catalogo_icon:" + catalogo_icon, "");
            Logger.debugSR1_Full("key", "has_catalog:" + hasCatalog, "");
            Logger.debugSR1_Full("key", "Utils.ini_lista_modulos_catalogo_reservable_SR1().contains(modulo_Generico.getid_modulo():" + Utils.ini_lista_modulos_catalogo_reservable_SR1().contains(modulo_Generico.getid_modulo()), "");

            // Boton de reserva
            if (modulo_Generico.getBookingEnable()==1 || modulo_Generico.getBookingEnable()==2) {
                // A booking value of 1 or 2 wins over leads and catalog, so the book action (id 1)
                // becomes the only entry even if leads are also enabled.
                identificadores = new ArrayList<Integer>();
                leyendas = new ArrayList<String>();
                identificadores.add(1);
                leyendas.add(Funciones_Utilidades.Obtener_String_Key(context, "BOOK"));
                Logger.debugSR1_Full("key", "boton: ACCION_BOOKING", "");
            }
            // Catalogo con leads en el modulo CMS 49
            else if (modulo_Generico.getleadsEnabled() && modulo_Generico.getproductsCatalogEnabled() && modulo_Generico.getcmsModule() == 49) {
                // Leads plus product catalog on CMS module 49 give a catalog action (id 0)
                // labelled REQUEST, not the leads action.
                identificadores = new ArrayList<Integer>();
                leyendas = new ArrayList<String>();
                identificadores.add(0);
                leyendas.add(Funciones_Utilidades.Obtener_String_Key(context, "REQUEST"));
                Logger.debugSR1_Full("key","boton: ACCION_CATALOGO","");
            } else {
                // Otherwise, leads alone give the leads action (id 2); with neither booking nor
                // leads, the list stays empty.
                if (modulo_Generico.getleadsEnabled()) {
                    identificadores.add(2);
                    leyendas.add(Funciones_Utilidades.Obtener_String_Key(context, "REQUEST"));
                    Logger.debugSR1_Full("key","boton: ACCION_LEADS","");
                } else {
                    Logger.debugSR1_Full("key","boton: SIN BOTON","");
                }
            }

            // esSpaReservable returns true as written, so this term never stops the override
            // below.
            boolean Spas = esSpaReservable();

            //SI SON SPAS MOSTRAR BOTON DE RESERVAR SOLO
            if (catalogo_icon && modulo_Generico.getproductsCatalogEnabled() && Utils.getReservableModulo(modulo_Generico) && (modulo_Generico.getBookingEnable() == 1 ||modulo_Generico.getBookingEnable() == 2) && Utils.ini_lista_modulos_catalogo_reservable_SR1().contains(modulo_Generico.getid_modulo()) && hasCatalog && Spas) {
                // Every other condition must also hold, including a booking value of 1 or 2. The
                // entry replaced is therefore always the booking entry from the first branch, and
                // it becomes the catalog action (id 0) with the same BOOK label.
                identificadores = new ArrayList<Integer>();
                leyendas = new ArrayList<String>();
                identificadores.add(0);
                leyendas.add(Funciones_Utilidades.Obtener_String_Key(context, "BOOK"));
            }

        }

        // Passed to getBoton, which hands it to setVisibility; 0 is View.VISIBLE.
        int tipo_muestra=0;
        //Con esto se añade una altura de ventana mas
        if(identificadores.size()==0 ){
            // With no buttons, one or two more rows count as taken. For example, on a 2000 px
            // screen, section 1 gives (int)(240.0) * 3 = 720 and section 2 gives 960.
            if (section==1){
                altura_extras= (int)(Utils.getHeightDevice(context) * tamano_fila_extras)*3;
            }else if (section==2){
                altura_extras= (int)(Utils.getHeightDevice(context) * tamano_fila_extras)*4;
            }
        }
        else{
            // With at least one button, one row fewer is counted than in the empty case: section 1
            // gives 2 rows (480 px at 2000 px height) and section 2 gives 3 rows.
            if (section==1){
                altura_extras= (int)(Utils.getHeightDevice(context) * tamano_fila_extras)*2;
            }else if (section==2){
                altura_extras= (int)(Utils.getHeightDevice(context) * tamano_fila_extras)*3;
            }
        }

        Logger.debugEntire("infla", section+" "+identificadores.size());
        // Only sizes 0 to 4 are handled; any other size builds no buttons and leaves ocultar's
        // minimum height untouched.
        switch (identificadores.size()){
            case 0:
                // Clamped at zero. With height 2000, section 1 and a timetable: 860 - 720 - 280 =
                // -140, so ocultar gets 0.
                ocultar.setMinHeight(( altura_layout-altura_extras-tamano_extras < 0 ? 0 : altura_layout-altura_extras-tamano_extras));
                break;
            case 1:

                // One button row leaves room for three rows in total. With tamano_f3 150, section
                // 1 and no timetable: 450 - 480 = -30, which clamps to 0.
                ocultar.setMinHeight(( tamano_f1-altura_extras-tamano_extras < 0 ? 0 : tamano_f1-altura_extras-tamano_extras));

                // A single button spans the full device width and one row height.
                View layout= getBoton(context, Utils.getWidthDevice(context)+Id, tamano_f3+Id, identificadores.get(0), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(0), tipo_muestra, modulo_Generico, "", -1);
                layout_principal.addView(layout);
                break;
            case 2:

                // Two buttons share one row, so the space kept is two row heights less the extras.
                ocultar.setMinHeight(( tamano_f2-altura_extras-tamano_extras < 0 ? 0 : tamano_f2-altura_extras-tamano_extras));

                // Horizontal row one button tall that holds both half-width buttons and the spacer
                // between them.
                LinearLayout layout_inf= new LinearLayout(context);
                layout_inf.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamano_f3+Id));
                layout_inf.setOrientation(LinearLayout.HORIZONTAL);
                layout_principal.addView(layout_inf);

                View layout0= getBoton(context, ancho, tamano_f3+Id, identificadores.get(0), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(0), tipo_muestra, modulo_Generico, "", -1);
                layout_inf.addView(layout0);
                // Empty LinearLayout margen pixels wide that separates the two half-width buttons.
                LinearLayout margen0= new LinearLayout(context);
                margen0.setLayoutParams(new LinearLayout.LayoutParams(margen, LinearLayout.LayoutParams.MATCH_PARENT));
                layout_inf.addView(margen0);
                View layout1= getBoton(context, ancho, tamano_f3+Id, identificadores.get(1), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(1), tipo_muestra, modulo_Generico, "", -1);
                layout_inf.addView(layout1);
                break;
            case 3:

                // Three or four buttons take two rows, so only one row height is kept before
                // subtracting the extras.
                ocultar.setMinHeight(( tamano_f3-altura_extras-tamano_extras < 0 ? 0 : tamano_f3-altura_extras-tamano_extras));

                LinearLayout layout_inf3= new LinearLayout(context);
                // Vertical container two rows tall that stacks the two horizontal rows.
                layout_inf3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamano_f2+Id));
                layout_inf3.setOrientation(LinearLayout.VERTICAL);
                layout_principal.addView(layout_inf3);

                //Fila 1
                LinearLayout layout_inf_inf3= new LinearLayout(context);
                layout_inf_inf3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamano_f3+Id));
                layout_inf_inf3.setOrientation(LinearLayout.HORIZONTAL);
                layout_inf3.addView(layout_inf_inf3);

                View layout0_3= getBoton(context, ancho, tamano_f3+Id, identificadores.get(0), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(0), tipo_muestra, modulo_Generico, "", -1);
                layout_inf_inf3.addView(layout0_3);
                LinearLayout margen0_3= new LinearLayout(context);
                margen0_3.setLayoutParams(new LinearLayout.LayoutParams(margen, LinearLayout.LayoutParams.MATCH_PARENT));
                layout_inf_inf3.addView(margen0_3);
                View layout1_3= getBoton(context, ancho, tamano_f3+Id, identificadores.get(1), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(1), tipo_muestra, modulo_Generico, "", -1);
                layout_inf_inf3.addView(layout1_3);

                //Fila 2
                LinearLayout layout_inf_inf3_m= new LinearLayout(context);
                layout_inf_inf3_m.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamano_f3+Id));
                layout_inf_inf3_m.setOrientation(LinearLayout.HORIZONTAL);
                layout_inf3.addView(layout_inf_inf3_m);

                View layout2_3= getBoton(context, ancho, tamano_f3+Id, identificadores.get(2), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(2), tipo_muestra, modulo_Generico, "", -1);
                layout_inf_inf3_m.addView(layout2_3);
                LinearLayout margen0_3_m= new LinearLayout(context);
                margen0_3_m.setLayoutParams(new LinearLayout.LayoutParams(margen, LinearLayout.LayoutParams.MATCH_PARENT));
                layout_inf_inf3_m.addView(margen0_3_m);
                // Copy of the third button built with visibility 4 (View.INVISIBLE). It fills the
                // right half of the second row, so the visible third button keeps half width.
                View layout2_s= getBoton(context, ancho, tamano_f3+Id, identificadores.get(2), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(2), 4, modulo_Generico, "", -1);
                layout_inf_inf3_m.addView(layout2_s);
                break;
            case 4:

                // Four buttons fill the two rows as a 2 x 2 grid, with margen spacers between the
                // columns.
                ocultar.setMinHeight(( tamano_f3-altura_extras-tamano_extras < 0 ? 0 : tamano_f3-altura_extras-tamano_extras));

                LinearLayout layout_inf4= new LinearLayout(context);
                layout_inf4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamano_f2+Id));
                layout_inf4.setOrientation(LinearLayout.VERTICAL);
                layout_principal.addView(layout_inf4);

                //Fila 1
                LinearLayout layout_inf_inf4_1= new LinearLayout(context);
                layout_inf_inf4_1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamano_f3+Id));
                layout_inf_inf4_1.setOrientation(LinearLayout.HORIZONTAL);
                layout_inf4.addView(layout_inf_inf4_1);

                View layout0_4= getBoton(context, ancho, tamano_f3+Id, identificadores.get(0), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(0), tipo_muestra, modulo_Generico, "", -1);
                layout_inf_inf4_1.addView(layout0_4);
                LinearLayout margen0_4= new LinearLayout(context);
                margen0_4.setLayoutParams(new LinearLayout.LayoutParams(margen, LinearLayout.LayoutParams.MATCH_PARENT));
                layout_inf_inf4_1.addView(margen0_4);
                View layout1_4= getBoton(context, ancho, tamano_f3+Id, identificadores.get(1), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(1), tipo_muestra, modulo_Generico, "", -1);
                layout_inf_inf4_1.addView(layout1_4);

                //Fila 2
                LinearLayout layout_inf_inf4_2= new LinearLayout(context);
                layout_inf_inf4_2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamano_f3+Id));
                layout_inf_inf4_2.setOrientation(LinearLayout.HORIZONTAL);
                layout_inf4.addView(layout_inf_inf4_2);

                View layout0_4m= getBoton(context, ancho, tamano_f3+Id, identificadores.get(2), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(2), tipo_muestra, modulo_Generico, "", -1);
                layout_inf_inf4_2.addView(layout0_4m);
                LinearLayout margen0_4m= new LinearLayout(context);
                margen0_4m.setLayoutParams(new LinearLayout.LayoutParams(margen, LinearLayout.LayoutParams.MATCH_PARENT));
                layout_inf_inf4_2.addView(margen0_4m);
                View layout1_4m= getBoton(context, ancho, tamano_f3+Id, identificadores.get(3), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(3), tipo_muestra, modulo_Generico, "", -1);
                layout_inf_inf4_2.addView(layout1_4m);
                break;
        }

        // Returned even when no button was added, so callers always get a container and never
        // null.
        return layout_principal;


    }


    /**
     * This builds a single survey button. It resets the static voucher id to -1, which affects
     * buttons built after it.
     */
    public static View CargarBotonesAccionesSurveys(Context context, Modulo_Generico modulo_Generico, int idBoton) {

        // The voucher id is set before any button is built, because getBoton reads the static
        // field at build time.
        id_voucher_btn=-1;
        View_ActionButton.modulo_Generico = modulo_Generico;
        ArrayList<Integer> identificadores =new ArrayList<Integer>();
        ArrayList<String> leyendas =new ArrayList<String>();
        int tipo_muestra=0;

        LinearLayout layout_principal= new LinearLayout(context);
        layout_principal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Utils.getHeightDevice(context);

        int margen= (Utils.getTamanioMargenTemplate(context)/2);
        int tamano_f3=TemplateType.getTamanioFilasAction_Button(context)+0;

        Utils.getWidthDevice(context);


        lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();

//  SURVEYS:Ok Mandar y Atras
        if (idBoton == 22) {
            // Survey id 22 gets the BACK label and 23 the SEND label; any other idBoton leaves the
            // list empty.
            identificadores.add(22);
            leyendas.add(Funciones_Utilidades.Obtener_String_Key(context, "BACK"));
        } else if (idBoton == 23) {
            identificadores.add(23);
            leyendas.add(Funciones_Utilidades.Obtener_String_Key(context, "SEND"));
        }

        // No minimum height is set here, and an unknown id returns an empty full-width container.
        switch (identificadores.size()){
            case 0:
                break;
            case 1:
                // Full-width, one-row button with the survey images and font. Its voucher id is -1
                // because it was reset above.
                View layout= getBoton(context, Utils.getWidthDevice(context)-0, tamano_f3-0, identificadores.get(0), 0, 0, 0, 0, "GENERIC_SURVEY_SEND_BUTTON_IMAGE", "GENERIC_SURVEY_SEND_BUTTON_IMAGE", "GENERIC_SURVEY_SEND_BUTTON_FONT", leyendas.get(0), tipo_muestra, modulo_Generico, "", -1);
                layout_principal.addView(layout);
                break;
        }
        return layout_principal;
    }


    /**
     * Counts the buttons without building views, using the same choice of ids as
     * CargarBotonesAccionesCatalogo. It also overwrites the static voucher id and module as a side
     * effect, so buttons built later capture these values.
     */
    public static int getSizeAcciones(TextView ocultar, Context context, Modulo_Generico modulo_Generico, int id_voucher_btn, int boolBoton, int catalog) {
        ArrayList<Integer> identificadores =new ArrayList<Integer>();//0 = catalogo, 1 = book, 2 = lead
        ArrayList<String> leyendas =new ArrayList<String>();

        View_ActionButton.id_voucher_btn = id_voucher_btn;
        View_ActionButton.modulo_Generico = modulo_Generico;


        if(modulo_Generico != null) {
            Logger.debugSR1_Full("key", "modulo_Generico.getid_Item(): " + modulo_Generico.getid_Item(), "");
            Logger.debugSR1_Full("key", "modulo_Generico.gettitulo(): " + modulo_Generico.gettitulo(), "");
            Logger.debugSR1_Full("key", "modulo_Generico.getleadsEnabled(): " + modulo_Generico.getleadsEnabled(), "");
            Logger.debugSR1_Full("key", "modulo_Generico.getproductsCatalogEnabled(): " + modulo_Generico.getproductsCatalogEnabled(), "");
            Logger.debugSR1_Full("key", "modulo_Generico.getBookingEnable(): " + modulo_Generico.getBookingEnable(), "");

            lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();
            boolean catalogo_icon =   lista_modulos_catalogo_en_icono.contains(modulo_Generico.getid_modulo());

            // Booking values other than 1 and 2 fall back to the leads action when leads are
            // enabled; 1 or 2 give the book action.
            if (modulo_Generico.getBookingEnable() != 1 && modulo_Generico.getBookingEnable() != 2) {

                if (modulo_Generico.getleadsEnabled()) {
                    identificadores.add(2);
                    leyendas.add(Funciones_Utilidades.Obtener_String_Key(context, "REQUEST"));
                }
            } else {
                identificadores.add(1);
                leyendas.add(Funciones_Utilidades.Obtener_String_Key(context,"BOOK"));
            }

            // Unlike CargarBotonesAcciones, here the catalog override applies when the module is
            // NOT in the icon list. It also needs a catalog, a booking value other than -1, and
            // the module in the reservable list, and it replaces any earlier entry with the single
            // CATALOGUE action.
            if (!catalogo_icon && modulo_Generico.getproductsCatalogEnabled() && modulo_Generico.getBookingEnable() != -1 && Utils.ini_lista_modulos_catalogo_reservable_SR1().contains(modulo_Generico.getid_modulo())) {
                identificadores = new ArrayList<Integer>();
                leyendas = new ArrayList<String>();
                identificadores.add(0);
                leyendas.add(Funciones_Utilidades.Obtener_String_Key(context,"CATALOGUE"));
            }
        }
        // Only the count leaves the method; the labels looked up above are discarded.
        return identificadores.size();
    }

    /**
     * Builds the catalog version of the item buttons. There is no timetable extra and no CMS 49
     * case, the catalog override uses the inverted icon test, and each button also carries
     * idItemCatalogo. With one button on a catalog screen, the method may navigate straight to the
     * action instead of showing a button.
     */
    public static View CargarBotonesAccionesCatalogo(TextView ocultar, Context context, Modulo_Generico modulo_Generico, int id_voucher_btn, int idItemCatalogo, int section, boolean hasCatalog) {

        View_ActionButton.id_voucher_btn = id_voucher_btn;
        View_ActionButton.modulo_Generico = modulo_Generico;
        ArrayList<Integer> identificadores =new ArrayList<Integer>();//0 = catalogo, 1 = book, 2 = lead
        ArrayList<String> leyendas =new ArrayList<String>();
        int tipo_muestra=0;

        LinearLayout layout_principal= new LinearLayout(context);
        layout_principal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        int altura_layout= (int)(Utils.getHeightDevice(context)*0.43);

        int margen= (Utils.getTamanioMargenTemplate(context)/2);
        int tamano_f3=TemplateType.getTamanioFilasAction_Button(context)+0;

        int tamano_f1= tamano_f3 * 3;
        int tamano_f2= tamano_f3 * 2;

        int ancho= (int)(((Utils.getWidthDevice(context))/2.0)-(margen/2.0 + 0));

        // Filas ocupadas por otros elementos de la pantalla
        int altura_extras = (int)(Utils.getHeightDevice(context) * 0.12)*section;

        if(modulo_Generico != null) {
            Logger.debugSR1_Full("key", "modulo_Generico.getid_Item(): " + modulo_Generico.getid_Item(), "");
            Logger.debugSR1_Full("key", "modulo_Generico.gettitulo(): " + modulo_Generico.gettitulo(), "");
            Logger.debugSR1_Full("key", "modulo_Generico.getleadsEnabled(): " + modulo_Generico.getleadsEnabled(), "");
            Logger.debugSR1_Full("key", "modulo_Generico.getproductsCatalogEnabled(): " + modulo_Generico.getproductsCatalogEnabled(), "");
            Logger.debugSR1_Full("key", "modulo_Generico.getBookingEnable(): " + modulo_Generico.getBookingEnable(), "");

            lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();
            boolean catalogo_icon =   lista_modulos_catalogo_en_icono.contains(modulo_Generico.getid_modulo());

            // Book action for booking values 1 or 2, otherwise the leads action if leads are
            // enabled.
            if (modulo_Generico.getBookingEnable() != 1 && modulo_Generico.getBookingEnable() != 2) {
                if (modulo_Generico.getleadsEnabled()) {
                    identificadores.add(2);
                    leyendas.add(Funciones_Utilidades.Obtener_String_Key(context, "REQUEST"));
                }
            } else {
                identificadores.add(1);
                leyendas.add(Funciones_Utilidades.Obtener_String_Key(context,"BOOK"));
            }

            // Replaces whatever was chosen with the single CATALOGUE action (id 0) under the same
            // conditions as getSizeAcciones.
            if (!catalogo_icon && modulo_Generico.getproductsCatalogEnabled() && modulo_Generico.getBookingEnable() != -1 && Utils.ini_lista_modulos_catalogo_reservable_SR1().contains(modulo_Generico.getid_modulo())) {
                identificadores = new ArrayList<Integer>();
                leyendas = new ArrayList<String>();
                identificadores.add(0);
                leyendas.add(Funciones_Utilidades.Obtener_String_Key(context,"CATALOGUE"));
            }
        }

        //Con esto se añade una altura de ventana mas
        if(identificadores.size()==0 ){
            // Same row counts as in CargarBotonesAcciones: 3 or 4 rows with no buttons, and 2 or 3
            // rows with buttons, for sections 1 and 2.
            if (section==1){
                altura_extras= (int)(Utils.getHeightDevice(context) * 0.12)*3;
            }else if (section==2){
                altura_extras= (int)(Utils.getHeightDevice(context) * 0.12)*4;
            }
        }
        else{
            if (section==1){
                altura_extras= (int)(Utils.getHeightDevice(context) * 0.12)*2;
            }else if (section==2){
                altura_extras= (int)(Utils.getHeightDevice(context) * 0.12)*3;
            }
        }

        Logger.debugEntire("infla", section+" "+identificadores.size());
        switch (identificadores.size()){
            case 0:
                // No timetable term here, so with height 2000 and section 1: 860 - 720 = 140 px
                // kept.
                ocultar.setMinHeight(( altura_layout-altura_extras < 0 ? 0 : altura_layout-altura_extras));
                break;
            case 1:
                // true: se muestra el boton; false: se navega directamente a la accion
                boolean s=true;

                // The minimum height is set before the navigation check, so ocultar is sized even
                // when no button ends up being added.
                ocultar.setMinHeight(( tamano_f1-altura_extras < 0 ? 0 : tamano_f1-altura_extras));

                // Direct navigation is tried only on catalog screens; otherwise the button is
                // always built.
                if (hasCatalog) {
                    try {
                        // When Utils.checkStr rejects ocultar's text, the last navigation entry is
                        // removed and s is cleared. If the removal throws, s stays true and the
                        // normal button is built instead.
                        if (!Utils.checkStr(ocultar.getText().toString())) {
                            Logger.debugSR1_Basic("MAPS", "SALTA PANTALLA DEFAULT2");
                            Logger.debugSR1_Basic("MAPS", "pantallas1: " + Almacen_Navegacion.Array_Navegacion.size());
                            // The current screen's entry is dropped before the action opens, so
                            // the stack does not hold both this screen and the action it leads to.
                            Almacen_Navegacion.Eliminar_Ultimo_Elemento_Forzado();
                            s = false;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Opens the single chosen action at once with this call's voucher id and
                    // catalog item; any failure is printed and no button is shown.
                    if (!s) {
                        try {
                            Logger.debugSR1_Basic("MAPS", "pantallas2: " + Almacen_Navegacion.Array_Navegacion.size());
                            ActionButton.Cargar_Ventana_Acction(identificadores.get(0), modulo_Generico, context, id_voucher_btn, "", idItemCatalogo);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Reached when no direct navigation happened; the single button spans the full
                // width and carries idItemCatalogo.
                if (s) {

                    View layout = getBoton(context, Utils.getWidthDevice(context) + 0, tamano_f3 + 0, identificadores.get(0), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(0), tipo_muestra, modulo_Generico, "", idItemCatalogo);
                    layout_principal.addView(layout);
                }
                break;
            case 2:

                ocultar.setMinHeight(( tamano_f2-altura_extras < 0 ? 0 : tamano_f2-altura_extras));

                LinearLayout layout_inf= new LinearLayout(context);
                layout_inf.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamano_f3+0));
                layout_inf.setOrientation(LinearLayout.HORIZONTAL);
                layout_principal.addView(layout_inf);

                View layout0= getBoton(context, ancho, tamano_f3+0, identificadores.get(0), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(0), tipo_muestra, modulo_Generico, "", idItemCatalogo);
                layout_inf.addView(layout0);
                LinearLayout margen0= new LinearLayout(context);
                margen0.setLayoutParams(new LinearLayout.LayoutParams(margen, LinearLayout.LayoutParams.MATCH_PARENT));
                layout_inf.addView(margen0);
                View layout1= getBoton(context, ancho, tamano_f3+0, identificadores.get(1), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(1), tipo_muestra, modulo_Generico, "", idItemCatalogo);
                layout_inf.addView(layout1);
                break;
            case 3:

                ocultar.setMinHeight(( tamano_f3-altura_extras < 0 ? 0 : tamano_f3-altura_extras));

                LinearLayout layout_inf3= new LinearLayout(context);
                layout_inf3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamano_f2+0));
                layout_inf3.setOrientation(LinearLayout.VERTICAL);
                layout_principal.addView(layout_inf3);

                //Fila 1
                LinearLayout layout_inf_inf3= new LinearLayout(context);
                layout_inf_inf3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamano_f3+0));
                layout_inf_inf3.setOrientation(LinearLayout.HORIZONTAL);
                layout_inf3.addView(layout_inf_inf3);

                View layout0_3= getBoton(context, ancho, tamano_f3+0, identificadores.get(0), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(0), tipo_muestra, modulo_Generico, "", idItemCatalogo);
                layout_inf_inf3.addView(layout0_3);
                LinearLayout margen0_3= new LinearLayout(context);
                margen0_3.setLayoutParams(new LinearLayout.LayoutParams(margen, LinearLayout.LayoutParams.MATCH_PARENT));
                layout_inf_inf3.addView(margen0_3);
                View layout1_3= getBoton(context, ancho, tamano_f3+0, identificadores.get(1), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(1), tipo_muestra, modulo_Generico, "", idItemCatalogo);
                layout_inf_inf3.addView(layout1_3);

                //Fila 2
                LinearLayout layout_inf_inf3_m= new LinearLayout(context);
                layout_inf_inf3_m.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamano_f3+0));
                layout_inf_inf3_m.setOrientation(LinearLayout.HORIZONTAL);
                layout_inf3.addView(layout_inf_inf3_m);

                View layout2_3= getBoton(context, ancho, tamano_f3+0, identificadores.get(2), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(2), tipo_muestra, modulo_Generico, "", idItemCatalogo);
                layout_inf_inf3_m.addView(layout2_3);
                LinearLayout margen0_3_m= new LinearLayout(context);
                margen0_3_m.setLayoutParams(new LinearLayout.LayoutParams(margen, LinearLayout.LayoutParams.MATCH_PARENT));
                layout_inf_inf3_m.addView(margen0_3_m);
                // Invisible filler (visibility 4) that keeps the third button at half width, as in
                // CargarBotonesAcciones.
                View layout2_s= getBoton(context, ancho, tamano_f3+0, identificadores.get(2), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(2), 4, modulo_Generico, "", idItemCatalogo);
                layout_inf_inf3_m.addView(layout2_s);
                break;
            case 4:

                ocultar.setMinHeight(( tamano_f3-altura_extras < 0 ? 0 : tamano_f3-altura_extras));

                LinearLayout layout_inf4= new LinearLayout(context);
                layout_inf4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamano_f2+0));
                layout_inf4.setOrientation(LinearLayout.VERTICAL);
                layout_principal.addView(layout_inf4);

                //Fila 1
                LinearLayout layout_inf_inf4_1= new LinearLayout(context);
                layout_inf_inf4_1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamano_f3+0));
                layout_inf_inf4_1.setOrientation(LinearLayout.HORIZONTAL);
                layout_inf4.addView(layout_inf_inf4_1);

                View layout0_4= getBoton(context, ancho, tamano_f3+0, identificadores.get(0), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(0), tipo_muestra, modulo_Generico, "", idItemCatalogo);
                layout_inf_inf4_1.addView(layout0_4);
                LinearLayout margen0_4= new LinearLayout(context);
                margen0_4.setLayoutParams(new LinearLayout.LayoutParams(margen, LinearLayout.LayoutParams.MATCH_PARENT));
                layout_inf_inf4_1.addView(margen0_4);
                View layout1_4= getBoton(context, ancho, tamano_f3+0, identificadores.get(1), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(1), tipo_muestra, modulo_Generico, "", idItemCatalogo);
                layout_inf_inf4_1.addView(layout1_4);

                //Fila 2
                LinearLayout layout_inf_inf4_2= new LinearLayout(context);
                layout_inf_inf4_2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamano_f3+0));
                layout_inf_inf4_2.setOrientation(LinearLayout.HORIZONTAL);
                layout_inf4.addView(layout_inf_inf4_2);

                View layout0_4m= getBoton(context, ancho, tamano_f3+0, identificadores.get(2), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(2), tipo_muestra, modulo_Generico, "", idItemCatalogo);
                layout_inf_inf4_2.addView(layout0_4m);
                LinearLayout margen0_4m= new LinearLayout(context);
                margen0_4m.setLayoutParams(new LinearLayout.LayoutParams(margen, LinearLayout.LayoutParams.MATCH_PARENT));
                layout_inf_inf4_2.addView(margen0_4m);
                View layout1_4m= getBoton(context, ancho, tamano_f3+0, identificadores.get(3), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(3), tipo_muestra, modulo_Generico, "", idItemCatalogo);
                layout_inf_inf4_2.addView(layout1_4m);
                break;
        }

        // Returned empty when no button was added or when the method navigated directly.
        return layout_principal;


    }

    /**
     * This builds one clickable button of the given size. identificador, the module parameter and
     * id_item_catalogo are captured for the click, and the voucher id is taken from the static
     * field when the button is built.
     */
    public static View getBoton(final Context context, final int ancho, final int alto, final int identificador, int Izquirda, int Superior, int Derecha, int Inferior, final String key_fondo_layout, final String key_fondo_layout_selected, final String keyFuente, final String textoBoton, int tipo, final Modulo_Generico modulo_Generico, String texto_info, int id_item_catalogo) {

        // The container is the button itself: its background is the template image and its only
        // child is the label.
        final LinearLayout Layout_Boton =new LinearLayout(context);
        final LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ancho, alto);
        Layout_Boton.setLayoutParams(params);
        // params is the same object already set on the layout, so margins set after
        // setLayoutParams still apply at the next layout pass.
        params.setMargins(Izquirda, Superior, Derecha, Inferior);
        // Loads the normal-state background at the button's exact size; the touch listener reloads
        // it with the same arguments.
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Boton,2,key_fondo_layout,Utils.getTamanioImageDownload(3, context),ancho,alto,0,0);
        // tipo goes straight to setVisibility, so callers pass 0 for a visible button and 4 for an
        // invisible one that still takes up space.
        Layout_Boton.setVisibility(tipo);


        // The label fills the whole button, so the whole surface both shows the text and receives
        // touches.
        TextView texto_layout= new TextView(context);
        texto_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Layout_Boton.addView(texto_layout);


        // Applies the font and text attributes from keyFuente; setText afterwards sets the text
        // again.
        Funciones_Utilidades.Pon_Atributos_texto_Full(textoBoton, context, keyFuente, texto_layout, 4, 17,0,0,0,0);

        texto_layout.setText(textoBoton);

        // The listener swaps only the background. Because it returns false, the view's own click
        // handling still runs and the click listener below performs the action.
        Layout_Boton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressed state uses key_fondo_layout_selected. Most callers pass the same key for
                // both states, so pressing reloads the same image; only the share button passes
                // two different keys.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Se llama cuando el botón es presionado

                    Funciones_Utilidades.Obtener_Image_Template(context,Layout_Boton,2,key_fondo_layout_selected,Utils.getTamanioImageDownload(3, context),ancho,alto,0,0);

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Se llama cuando el botón es liberado o el toque se cancela

                    Funciones_Utilidades.Obtener_Image_Template(context,Layout_Boton,2,key_fondo_layout,Utils.getTamanioImageDownload(3, context),ancho,alto,0,0);

                }

                // Retorna false para que otros componentes también reciban el evento
                return false;
            }
        });

        final int id_voucher_boton = id_voucher_btn;
        Layout_Boton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // id_voucher_boton holds the static field as it was when the button was built, so
                // later calls that set it do not change what this button sends.
                ActionButton.Cargar_Ventana_Acction(identificador,modulo_Generico,context, id_voucher_boton,texto_info, id_item_catalogo);
            }
        });

        // The caller adds the returned view to its own row or container; getBoton attaches it
        // nowhere.
        return Layout_Boton;
    }

    //Carga un boton para ver mas, que se quita con el tamaño, tiene un tamaño de dos filas y requiere un numero de filas para ser quitado.

    public static View CargarViewMore(TextView ocultar, final String texto, final String idItemCatalogo, Context context, int extra, boolean genera_boton) {

        // The action id is fixed at 10 with the VIEW_MORE label, so only the minimum height and
        // the choice between a button and direct navigation vary between calls.
        ArrayList<Integer> identificadores =new ArrayList<Integer>();
        ArrayList<String> leyendas =new ArrayList<String>();

        LinearLayout layout_principal=null;

        // One row of other content, 12% of device height, e.g. 240 px on a 2000 px screen.
        int altura_layout= (int)(Utils.getHeightDevice(context)*0.12);

        int margen= (Utils.getTamanioMargenTemplate(context)/2);
        int tamano_f3=TemplateType.getTamanioFilasAction_Button(context)+0;

        Utils.getWidthDevice(context);

        identificadores.add(10);
        leyendas.add(Funciones_Utilidades.Obtener_String_Key(context,"VIEW_MORE"));

        // The view-more area is two button rows tall, e.g. 2 * 150 = 300 px.
        int altura_total= 2*tamano_f3;
        //Extras = número de filas ocupadas por otros elementos.
        int altura_extras = altura_total -  (altura_layout * extra);
        // Set before genera_boton is checked, so ocultar is sized even when no button is made.
        // With 300 px and extra 1: 300 - 240 = 60; with extra 2: 300 - 480 < 0, so 0.
        ocultar.setMinHeight(((altura_extras<0) ? 0 : altura_extras));
        // When genera_boton is false, layout_principal stays null and the method returns null, so
        // callers must accept a null view.
        if (genera_boton){

            layout_principal= new LinearLayout(context);
            layout_principal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // 1: se muestra el boton; 2: se navega directamente a la accion
            short s=1;


            // Same check as in CargarBotonesAccionesCatalogo: if Utils.checkStr rejects ocultar's
            // text, the last navigation entry is removed and s becomes 2. If the removal throws, s
            // stays 1 and a button is built.
            try {
                if (!Utils.checkStr(ocultar.getText().toString())) {
                    Logger.debugSR1_Basic("MAPS","SALTA PANTALLA DEFAULT1");
                    Logger.debugSR1_Basic("MAPS","pantallas1: "+Almacen_Navegacion.Array_Navegacion.size());
                    Almacen_Navegacion.Eliminar_Ultimo_Elemento_Forzado();
                    s=2;
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
            if (s==2) {
                try {
                    Logger.debugSR1_Basic("MAPS","pantallas2: "+Almacen_Navegacion.Array_Navegacion.size());

                    // Direct navigation uses the static module and voucher id left by an earlier
                    // call, and passes texto as the extra text. A non-numeric idItemCatalogo
                    // throws inside this try, so it is only printed.
                    ActionButton.Cargar_Ventana_Acction(identificadores.get(0),modulo_Generico,context, id_voucher_btn,texto, Integer.parseInt(idItemCatalogo));
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            if (s==1) {
                // The button path passes a null module and parses idItemCatalogo outside any try,
                // so a non-numeric id throws out of this method here.
                View layout = getBoton(context, Utils.getWidthDevice(context) + 0, tamano_f3 + 0, identificadores.get(0), 0, 0, 0, 0, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", leyendas.get(0), 0, null, texto, Integer.parseInt(idItemCatalogo));
                layout_principal.addView(layout);
            }
        }
        // Null when genera_boton is false, and an empty layout after direct navigation.
        return layout_principal;
    }


    /**
     * Builds one full-width share button whose action id is the caller's contador. It sets the
     * static module but not the voucher id, so the button captures the voucher id left by an
     * earlier call.
     */
    public static View CargarBotonShare(TextView ocultar, Context context, Modulo_Generico modulo_Generico, String texto, int contador) {

        View_ActionButton.modulo_Generico = modulo_Generico;
        ArrayList<Integer> identificadores = new ArrayList<Integer>();
        ArrayList<String> leyendas = new ArrayList<String>();

        LinearLayout layout_principal = new LinearLayout(context);
        layout_principal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Utils.getHeightDevice(context);

        int margen = (Utils.getTamanioMargenTemplate(context) / 2);
        int tamano_f3 = TemplateType.getTamanioFilasAction_Button(context) + 0;
        Utils.getWidthDevice(context);


        leyendas.add(Funciones_Utilidades.Obtener_String_Key(context,"SOCIAL_SHARE"));
        // contador becomes the action id passed to ActionButton.Cargar_Ventana_Acction on click,
        // so the caller decides which action the share button opens.
        identificadores.add(contador);


        // Always two button rows, with no subtraction or clamping, unlike the other entry points;
        // e.g. 2 * 150 = 300 px.
        ocultar.setMinHeight((2 * tamano_f3));

        // Uses the distinct CELL_BACKGROUND and CELL_BACKGROUND_SELECTED keys, so this is the
        // button whose background visibly changes on press; texto is sent as the extra text.
        View layout0_4m = getBoton(context, Utils.getWidthDevice(context)-0, tamano_f3-0, identificadores.get(0), 0, 0, 0, 0, "CELL_BACKGROUND", "CELL_BACKGROUND_SELECTED", "ACTION_BUTTON_FONT", leyendas.get(0), 0, modulo_Generico, texto, -1);
        layout_principal.addView(layout0_4m);

        return layout_principal;
    }

    /**
     * Returns a constant true, so the spa condition in CargarBotonesAcciones depends only on the
     * other terms of that test.
     */
    public static boolean esSpaReservable() {
        return true;
    }
}
