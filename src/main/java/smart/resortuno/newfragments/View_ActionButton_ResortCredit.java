/*
 * Builds the redeem action row for a resort-credit voucher. CargarBotonesAcciones looks up the
 * voucher's module, picks at most one action key from its booking, leads and catalog settings, and
 * sizes the given text view to match. When a key is chosen, getBoton makes a tappable layout with
 * a template background and the localized REDEEM label. Pressing the button swaps its background
 * images, and a click looks the module up again before passing the key to
 * ActionButton.Cargar_Ventana_Acction.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.templates.TemplateType;

public class View_ActionButton_ResortCredit extends Fragment {

    /**
     * Returns a layout that stays empty when no action applies; in that case textfectivo only gets
     * a minimum height. Any failure while looking up the module is swallowed and keeps whatever
     * key was already chosen.
     */
    public static View CargarBotonesAcciones(TextView textfectivo, final Context context, Object items , Voucher voucher){

        ArrayList<Integer> lista_key = new ArrayList<>();
        ArrayList<String> lista_texto = new ArrayList<>();
        LinearLayout linearL = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearL.setLayoutParams(params);
        // Minimum text height used when no button is shown: half the device height, so 1920 px
        // gives 960.
        int heigh_etiqueta = (int) (Utils.getHeightDevice(context) * 0.5);
        int margen = Utils.getTamanioMargenTemplate(context)/2;

        int tamanio_filas_action_button = TemplateType.getTamanioFilasAction_Button(context);


        int key_accion = 0;

        // With key_accion fixed at 0 this is twice the action-row height, so a 60 px row gives
        // 120. It becomes the text height when a button is shown.
        int Alto = ((tamanio_filas_action_button+key_accion) * 2);
        int ancho_display = Utils.getWidthDevice(context);

        try{
          Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(voucher.getCmsModule(), voucher.getitemId(), context, null, null);


           // Booking values 1 and 2 both select the booking action, key 1. The leads and catalog
           // checks below are only reached otherwise.
           if (modulo_generico.getBookingEnable() == 1 || modulo_generico.getBookingEnable() == 2) {

            // accion booking
            lista_key.add(1);

                Logger.debugSR1_Full("key", "boton: ACCION_BOOKING","");

        }else{



               // 49: modulo cms lounge
               if (modulo_generico.getleadsEnabled() && modulo_generico.getproductsCatalogEnabled()==true && modulo_generico.getcmsModule() == 49 ){

                   // Key 0 (catalog) is chosen only for cms module 49 with leads and catalog both
                   // enabled. Leads alone gives key 2, and neither gives no button.
                   lista_key = new ArrayList<>();
                   lista_texto = new ArrayList<>();

                   // accion catalogo
                   lista_key.add(0);

                   Logger.debugSR1_Full("key", "boton: ACCION_CATALOGO","");

               }else if(modulo_generico.getleadsEnabled()){

                   // accion leads
                   lista_key.add(2);

                   Logger.debugSR1_Full("key", "boton: ACCION_LEADS","");

               }
                else{

                   Logger.debugSR1_Full("key", "boton: SIN BOTON","");
               }


            }


            // catalogo solo para modulos con catalogo en icono que ademas sean reservables
            lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();

            // This later check can override the earlier choice. A module in the catalog-in-icon
            // list that has its catalog enabled, is reservable, has booking 1 or 2 and is in the
            // reservable-catalog list ends up with key 0 instead of booking key 1.
            if (lista_modulos_catalogo_en_icono.contains(modulo_generico.getid_modulo())) {

                if (modulo_generico.getproductsCatalogEnabled() == true) {
                    if (Utils.getReservableModulo(modulo_generico)){
                        if (modulo_generico.getBookingEnable() == 1 || modulo_generico.getBookingEnable() == 2) {

                            ArrayList<Integer> numeros = Utils.ini_lista_modulos_catalogo_reservable_SR1();

                            if (numeros.contains(modulo_generico.getid_modulo())) {

                                lista_key = new ArrayList<>();
                                lista_texto = new ArrayList<>();

                                // accion catalogo
                                lista_key.add(0);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // si falla la carga del modulo se sigue con los botones que haya
        }

        // Added after the try so the label is always present. Every branch above leaves
        // lista_texto empty, so get(0) below is this REDEEM text whatever key was chosen.
        lista_texto.add(Funciones_Utilidades.Obtener_String_Key(context,"REDEEM"));


        // lista_key never holds more than one key, because each branch adds one key to an empty
        // list. So only cases 0 and 1 act.
        switch (lista_key.size()) {

            case 0:
                textfectivo.setMinHeight(heigh_etiqueta);
                break;
            case 1: {
                textfectivo.setMinHeight(Alto);

                // The button spans the device width and is one action row high. The same
                // background key is passed for the normal and pressed states, so pressing keeps
                // the same look.
                linearL.addView(getBoton(context,ancho_display+0, tamanio_filas_action_button-0, lista_key.get(0),0, 0, 0, 0,"BACKGROUND_REDEEM_BUTTON_RC_IMAGE","BACKGROUND_REDEEM_BUTTON_RC_IMAGE", "REDEEM_TEXT_RC_FONT", lista_texto.get(0), View.VISIBLE ,voucher));
            } break;
            default:
                break;

        }

        return linearL;

    }

    /**
     * Builds one button of size ancho by alto with the given margins, a background image loaded by
     * template key, and a centered text view filling it. The identifier and voucher are captured
     * for the click handler.
     */
    public static View getBoton(final Context context, final int ancho, final int alto,final int identificador, int margin_izquierdo, int margin_superior, int margin_derecho, int margin_inferior,final String key_fondo_layout, final String key_fondo_layout_selected, String key_fuente, String texto_boton, int visibilidad,final Voucher voucher) {


        final LinearLayout Layout_Boton = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ancho,alto);
        Layout_Boton.setLayoutParams(params);
        // The margins go into the same params object already set on the layout, so they still
        // apply.
        params.setMargins(margin_izquierdo,margin_superior,margin_derecho,margin_inferior);


        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Boton,2,key_fondo_layout,Utils.getTamanioImageDownload(3,context),ancho,alto,0,0);

        Layout_Boton.setVisibility(visibilidad);

        TextView etiqueta = new TextView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        etiqueta.setLayoutParams(params1);
        Layout_Boton.addView(etiqueta);

        Funciones_Utilidades.Pon_Atributos_texto(context,key_fuente, etiqueta, 4, Gravity.CENTER,0,0,0,0);

        etiqueta.setText(texto_boton);

        Layout_Boton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shows the selected background while pressed and restores the normal one on
                // release or cancel. Returning false lets the click listener below still fire.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton, 2, key_fondo_layout_selected, Utils.getTamanioImageDownload(3, context),ancho,alto,0,0);
                }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton, 2, key_fondo_layout, Utils.getTamanioImageDownload(3, context),ancho,alto,0,0);
                }
                return false;
            }
        });

        Layout_Boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The module is fetched again at click time rather than reused from the builder,
                // so the action opens with the module data current at the moment of the tap.
                Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(voucher.getCmsModule(), voucher.getitemId(), context, null, null);
                ActionButton.Cargar_Ventana_Acction(identificador, modulo_generico , context, voucher.getId() ,"" , voucher.getitemId());

            }
        });

        return Layout_Boton;
    }

    /**
     * Refilled from Utils on every CargarBotonesAcciones call and shared by all callers, since it
     * is static.
     */
    static ArrayList<Integer> lista_modulos_catalogo_en_icono;
    static View_ActionButtonListener Listener;
}
