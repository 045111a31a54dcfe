package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.TreeMap;

import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Booking form of module 68 for establishments with the booking stepper. The form is the one of
 * FragmentBookingForm (fields, turns, prices and confirmation), shown as a single step; this class
 * adds what the stepper views (FunnelViews, FuncionesFunnel) call: moving between steps and the
 * boxes where each guest's age is picked.
 */
public class FragmentNewBookingForm extends FragmentBookingForm {

    /** True while back leaves the form instead of going to a previous step. */
    public static boolean back_new_booking_form = true;

    /**
     * Next step. The form has one step, so this confirms it: the booking is sent when the
     * confirmation button is enabled.
     */
    public static void aSiguiente() {
        if (Layout_Pie_Boton_Action != null && Layout_Pie_Boton_Action.isEnabled()) {
            Layout_Pie_Boton_Action.performClick();
        }
    }

    /**
     * Previous step; from the first (and only) one the form is left.
     */
    public static void aAnterior(Object origen) {
        back_new_booking_form = true;
        Almacen_Navegacion.Back_Navegation_View();
    }

    /**
     * Box of one guest's age. json_datos carries the field (pos_datos), the row (pos_fila), the
     * number of rows (numfilas), the labels and the value already chosen (label_inicializa);
     * tapping the box opens the picker of lista_options, whose answer comes back through
     * FuncionesFunnel.selectEdad to introduceEdadADatos. The two flags are not used by this form.
     */
    public static View pintaCuadroEdad(int ancho, int alto, int margen, boolean foco, boolean bloqueado, int pos_fila,
                                       String json_datos, final LinearLayout root_layout, final TreeMap<String, String> lista_options) {
        final Context ctx = MenuManager.getMe();
        final TextView cuadro = new TextView(ctx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ancho, alto);
        params.setMargins(margen, 0, 0, 0);
        cuadro.setLayoutParams(params);
        cuadro.setId(Utils.getNumberId());
        cuadro.setBackground(new BitmapDrawable(ctx.getResources(),
                UtilsDraw.CreateBackgroundBorder(ancho, alto, (int) (Utils.getWidthDevice(ctx) * 0.01), Color.WHITE,
                        (int) (Utils.getWidthDevice(ctx) * 0.005), Color.GRAY)));

        try {
            final JSONObject datos = new JSONObject(json_datos);
            Funciones_Utilidades.Pon_Atributos_texto_Full(datos.optString("label_inicializa", ""), ctx, "FORM_OPTION_DEPENDENT_CELL_TITLE_FONT",
                    cuadro, 4, Gravity.CENTER, 0, 0, 0, 0);
            cuadro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FuncionesFunnel.muestraFunnel(lista_options, root_layout, ctx, cuadro.getId(), datos.optInt("pos_datos"),
                            datos.optInt("pos_fila"), datos.optString("label_value_popup", ""), datos.optString("label_value", ""),
                            datos.optInt("pos_datos"), datos.optInt("pos_fila"), datos.optInt("numfilas"));
                }
            });
        } catch (Exception e) {
            Logger.debugSR1_Basic("BOOKNEW", "pintaCuadroEdad " + e.toString());
        }
        return cuadro;
    }

    /**
     * Keeps the age id picked for row pos_fila of field pos_datos. Once every one of the
     * tamano_mapa rows has an age, the field's value is the list of ages.
     */
    public static void introduceEdadADatos(int pos_datos, int pos_fila, String id, int tamano_mapa) {
        Campos_Leads_Reservas campo = Obtener_Datos_Leads.get(pos_datos);
        JSONObject edades = FuncionesFunnel.addElemEdad(pos_fila, id, campo.getValueAux() != null ? campo.getValueAux().toString() : null);
        campo.setValueAux(edades);
        if (edades.length() >= tamano_mapa) {
            campo.setid_value_boton(FuncionesFunnel.parseaAArray(edades).toString());
        }
    }
}
