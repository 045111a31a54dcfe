package smart.resortuno.newfragments;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;

/**
 * Action row under an inbox alert: one button that opens what the alert points to (its web page,
 * video, promo or QR code, or the item it names), through ItemTypeRedireccionamiento.
 */
public class View_ActionButton_Inbox {

    /**
     * Row of the SR1 template. objeto is the item the alert names (or null); the button acts on
     * the alert itself.
     */
    public static View CargarBotonesAcciones(TextView ocultar, Context context, Object objeto, Alert alerta) {
        return CargarBoton(ocultar, context, alerta);
    }

    /**
     * Row of the parks template.
     */
    public static View CargarBotonesAccionesParques(TextView ocultar, Context context, Object objeto, Alert alerta) {
        return CargarBoton(ocultar, context, alerta);
    }

    private static View CargarBoton(TextView ocultar, final Context context, final Alert alerta) {
        LinearLayout linearL = new LinearLayout(context);
        linearL.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        final int ancho = Utils.getWidthDevice(context);
        final int alto = TemplateType.getTamanioFilasAction_Button(context);
        // The description keeps room for the button row under it.
        ocultar.setMinHeight(alto * 2);

        final LinearLayout Layout_Boton = new LinearLayout(context);
        Layout_Boton.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton, 2, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(3, context), ancho, alto, 0, 0);

        TextView etiqueta = new TextView(context);
        etiqueta.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Layout_Boton.addView(etiqueta);
        Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", etiqueta, 4, Gravity.CENTER, 0, 0, 0, 0);
        etiqueta.setText(Funciones_Utilidades.Obtener_String_Key(context, "VIEW"));

        Layout_Boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemTypeRedireccionamiento.Cargar_Ventana_Acction_Alert(context, alerta, null);
            }
        });

        linearL.addView(Layout_Boton);
        return linearL;
    }
}
