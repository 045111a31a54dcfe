/*
 * Builds funnel form widgets in code and adds them to a caller's container. pintaStripeCards adds
 * one tappable payment-method row whose background is a rounded, bordered bitmap and whose tap
 * advances the booking form through FragmentNewBookingForm.aSiguiente. pintaCuadrosEdades reads a
 * row count from another lead field, then adds that many labelled rows. Each of those rows holds a
 * control from FragmentNewBookingForm.pintaCuadroEdad that gets its context as a JSON string. Both
 * methods size everything as fractions of the device width and height.
 */
package smart.resortuno.funnel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentNewBookingForm;

public class FunnelViews {

    public static void pintaStripeCards(LinearLayout contenedor, final int m_tipo_flujo, final Context m_activity, final int id_productcomboselect, final int id_productcombononcomboselect, final String strhotelselect, final String strmonedaselect, final LinearLayout contenedor_middle, final LinearLayout contenedor_botton, String leyendaPago, String StripeMethodProduct){

        String strPAYMENT_METHODS = Funciones_Utilidades.Obtener_String_Key(m_activity, "PAYMENT_METHODS");
        String strPAYMENT_CHOOSE_METHOD = Funciones_Utilidades.Obtener_String_Key(m_activity, "PAYMENT_CHOOSE_METHOD");

        // Without a legend the row splits into a label at 66% and a choose text at 24% of device
        // width; for 1000 px that is 660 and 240 px, leaving the rest as slack.
        int tamanio_layout_methods = (int) (Utils.getWidthDevice(m_activity) * 0.66);
        int tamanio_layout_button = (int) (Utils.getWidthDevice(m_activity) * 0.24);

        // With a payment legend, the legend takes the whole row and the "choose" text is hidden
        if (Utils.checkStr(leyendaPago)) {
            strPAYMENT_CHOOSE_METHOD = "";
            tamanio_layout_methods = LinearLayout.LayoutParams.MATCH_PARENT;
            tamanio_layout_button = 0;
            strPAYMENT_METHODS = leyendaPago;
        }


        int MARGEN = Utils.getTamanioMargenTemplate(m_activity);
        // Row height is 13% of device height, e.g. 260 px on a 2000 px screen; the same value
        // sizes the background bitmap and both text views.
        int alturaLayout = (int) (Utils.getHeightDevice(m_activity) * 0.13);
        // The bitmap is drawn at device width minus two template margins, while the row itself is
        // MATCH_PARENT wide.
        int tamanio_width_cabecera = Utils.getWidthDevice(m_activity) - (MARGEN * 2);


        final LinearLayout layout_payment_methods = new LinearLayout(m_activity);
        LinearLayout.LayoutParams params_layout_payment_methods = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alturaLayout);


        layout_payment_methods.setLayoutParams(params_layout_payment_methods);
        layout_payment_methods.setOrientation(LinearLayout.HORIZONTAL);


        int pxWidth = tamanio_width_cabecera;

        // Corner radius is 1% and border width 0.5% of device width, truncated to int: 10 and 5 px
        // on a 1000 px screen.
        double denominador_px = Utils.getWidthDevice(m_activity) * 0.01;
        double radius_px = denominador_px;

        double denominador_pxBorder = Utils.getWidthDevice(m_activity) * 0.005;
        double radius_pxBorder = denominador_pxBorder;

        int colorFondo = Color.WHITE;

        int colorFondoBorder = Color.GRAY;

        Bitmap bitmap = UtilsDraw.CreateBackgroundBorder(pxWidth, alturaLayout, (int) radius_px, colorFondo, (int) radius_pxBorder, colorFondoBorder);


        BitmapDrawable drawable_relleno = new BitmapDrawable(m_activity.getResources(), bitmap);


        // setBackground exists only from API 16 (JELLY_BEAN), so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            layout_payment_methods.setBackgroundDrawable(drawable_relleno);
        } else {
            layout_payment_methods.setBackground(drawable_relleno);
        }

        TextView textViewMetodosPago = new TextView(m_activity);
        LinearLayout.LayoutParams txt_params_payment_methods_num = new LinearLayout.LayoutParams(tamanio_layout_methods, alturaLayout);
        textViewMetodosPago.setLayoutParams(txt_params_payment_methods_num);
        // Two lines let a longer legend wrap inside the fixed row height.
        textViewMetodosPago.setMaxLines(2);
        Funciones_Utilidades.Pon_Atributos_texto_Full(strPAYMENT_METHODS, m_activity, "PAYMENT_METHODS_FONT", textViewMetodosPago, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(m_activity), Utils.getTamanioMargenTemplatePorcent(m_activity), 0, Utils.getTamanioMargenTemplatePorcent(m_activity));
        layout_payment_methods.addView(textViewMetodosPago);


        TextView txtChoose = new TextView(m_activity);
        LinearLayout.LayoutParams txt_params_choose = new LinearLayout.LayoutParams(tamanio_layout_button, alturaLayout);
        txtChoose.setLayoutParams(txt_params_choose);
        Funciones_Utilidades.Pon_Atributos_texto_Full(strPAYMENT_CHOOSE_METHOD, m_activity, "PAYMENT_CHOOSE_METHOD_FONT", txtChoose, 4, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, Utils.getTamanioMargenTemplatePorcent(m_activity), Utils.getTamanioMargenTemplatePorcent(m_activity), Utils.getTamanioMargenTemplatePorcent(m_activity));
        layout_payment_methods.addView(txtChoose);

        contenedor.addView(layout_payment_methods);

        // The listener sits on the whole row, so tapping either text also advances; nothing about
        // the chosen method is passed along.
        layout_payment_methods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentNewBookingForm.aSiguiente();

            }
        });

    }


    /**
     * posdatos indexes listaLeads and must be in range, since the lead at that index is reset and
     * read for initial values; numpos and label_popup only travel in the JSON handed to each
     * control.
     */
    public static void pintaCuadrosEdades(final LinearLayout contenedor, final int posdatos, final Campos_Leads_Reservas m_Campos_Leads_Reservas, final int numpos, final boolean esultimo, String label_popup, final Context m_activity, final ArrayList<Campos_Leads_Reservas> listaLeads) {
        Logger.debugSR1_Basic("BOOKNEW", "pintaCuadrosEdades");
        try {
            TreeMap<String, String> lista_options = m_Campos_Leads_Reservas.getvalues();
            // Stays 0, drawing no rows, when there is no dependency field or its value is empty.
            int columnas = 0;
            String fieldNameDepends = m_Campos_Leads_Reservas.getFieldDepends();
            if (Utils.checkStr(fieldNameDepends)) {
                String valordepends = FuncionesFunnel.getValueFromObtenerDatosLeadsName(fieldNameDepends, listaLeads);
                if (Utils.checkStr(valordepends)) {

                    Logger.debugSR1_Basic("BOOKNEW", "fieldNameDepends " + fieldNameDepends + " valordepends " + valordepends);
                    // A non-numeric value throws here, jumping to the catch before the lead's
                    // button value is cleared, so nothing is drawn.
                    columnas = Integer.parseInt(valordepends);
                }
            }

            // For a 1000x2000 px screen: row height 180, row bottom margin 20, side margin 20,
            // label column 210, and text width 1000 - (210 + 100) = 690.
            int alturaLayout = (int) (Utils.getHeightDevice(m_activity) * 0.09);
            int MARGENPXFILA = (int) (Utils.getHeightDevice(m_activity) * 0.01);
            int MARGENPX = (int) (Utils.getWidthDevice(m_activity) * 0.02);
            int TAMANIO_TEXTVIEW_NOMBRE_LINEA = (int) (Utils.getWidthDevice(m_activity) * (0.21)) ;

            int texto_fila_px = Utils.getWidthDevice(m_activity) - (TAMANIO_TEXTVIEW_NOMBRE_LINEA + MARGENPX * 5);

            // Cleared on every call once the row count is known, including when it is 0.
            listaLeads.get(posdatos).setid_value_boton("");
            if (columnas > 0) {

                for (int i = 0; i < columnas; i++) {
                    String strlineas = "";
                    //Fila
                    LinearLayout linearLayoutEdad = new LinearLayout(m_activity);

                    LinearLayout.LayoutParams param_layoutdescuento = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    param_layoutdescuento.setMargins(MARGENPX, 0, MARGENPX, MARGENPXFILA);

                    linearLayoutEdad.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayoutEdad.setLayoutParams(param_layoutdescuento);
                    linearLayoutEdad.setMinimumHeight(alturaLayout);

                    //Texto
                    TextView textview_cuadro_edad = new TextView(m_activity);
                    LinearLayout.LayoutParams params_textview_edad = new LinearLayout.LayoutParams(texto_fila_px, alturaLayout);
                    textview_cuadro_edad.setLayoutParams(params_textview_edad);
                    strlineas = "";
                    if (columnas == 1) {
                        strlineas = Funciones_Utilidades.Obtener_String_Key(m_activity, "FORM_OPTION_DEPENDENT_PAX_CELL_TITLE") + " " + String.valueOf(i + 1);
                    } else {
                        strlineas = Funciones_Utilidades.Obtener_String_Key(m_activity, "FORM_OPTION_DEPENDENT_PAX_CELL_TITLE") + " " + String.valueOf(i + 1);
                    }

                    Funciones_Utilidades.Pon_Atributos_texto_Full(strlineas, m_activity, "FORM_OPTION_DEPENDENT_CELL_TITLE_FONT", textview_cuadro_edad, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(m_activity), 0, 0, 0);
                    linearLayoutEdad.addView(textview_cuadro_edad);


                    // Carries each row's label, popup title, lead index, array position, row index
                    // and row count to the control as one JSON string.
                    JSONObject json_datos = new JSONObject();
                    json_datos.put("label_value", strlineas);
                    json_datos.put("label_value_popup", label_popup);
                    json_datos.put("pos_datos", posdatos);
                    json_datos.put("pos_array", numpos);
                    json_datos.put("pos_fila", i);
                    json_datos.put("numfilas", columnas);

                    String strinicialivalue = "";
                    // Initial values are keyed by row index as a string, so row 0 reads key 0; a
                    // lookup that throws leaves the row's initial value empty.
                    if (listaLeads.get(posdatos).getValueAux() != null) {
                        try {
                            Logger.debugSR1_Basic("BOOKNEW", "label inicializa json: " + listaLeads.get(posdatos).getValueAux());
                            strinicialivalue = (String) listaLeads.get(posdatos).getValueAux().get(String.valueOf(i));
                        } catch (Exception e) {
                            strinicialivalue = "";
                        }
                    }
                    json_datos.put("label_inicializa", strinicialivalue);
                    // The control gets the label column width, row height and side margin, the row
                    // index, the JSON and the options from getvalues().
                    linearLayoutEdad.addView(FragmentNewBookingForm.pintaCuadroEdad(TAMANIO_TEXTVIEW_NOMBRE_LINEA, alturaLayout, MARGENPX, false, false, i , json_datos.toString(),null, lista_options));


                    contenedor.addView(linearLayoutEdad);
                }


            }
        } catch (Exception e) {
            // Any failure, including JSON errors, is only printed; rows already added to
            // contenedor stay in place.
            e.printStackTrace();
        }


    }
}
