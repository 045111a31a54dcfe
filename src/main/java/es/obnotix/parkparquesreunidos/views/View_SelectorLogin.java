/*
 * Builds the login choice screen: a full-screen background image and a vertical column over it,
 * made of a tall empty header frame and a grey button. Tapping the button opens the credentials
 * login screen with the same activity, preload node, fragment manager and network interface. The
 * button label comes from the preload node.
 */
package es.obnotix.parkparquesreunidos.views;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;

import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.function.FuncionesViews;
import es.obnotix.parkparquesreunidos.utils.UtilsTemplate;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class View_SelectorLogin  {

    /**
     * nodoPrecarga supplies the localized label and is passed on to the login screen when the
     * button is tapped.
     */
    public static View loadScreen(final FragmentActivity context, final JsonNode nodoPrecarga,final FragmentManager fragmentManager,
                                  final NetworkInterface networkInterfac) {

        int ancho_layout = Utils.getWidthDevice(context);
        int alto_layout = Utils.getHeightDevice(context);

        // The header takes 90% of the device height and the button 10%. For 2000 px that is 1800 +
        // 200. Each value is truncated on its own, so 1999 px gives 1799 + 199, which leaves 1 px
        // free at the bottom.
        int Alto_Panel_Registro = (int) (Utils.getHeightDevice(context) * 0.9);
        Utils.getHeightDevice(context);

        final RelativeLayout layout_principal = new RelativeLayout(context);
        LinearLayout.LayoutParams params_frame = new LinearLayout.LayoutParams(ancho_layout, alto_layout);
        layout_principal.setLayoutParams(params_frame);


        // The background is added before the column, so the column and its button are drawn on top
        // of it in the RelativeLayout.
        final ImageView fondo = new ImageView(context);
        fondo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        fondo.setImageResource(R.drawable.imagen_fondoregistrar);
        fondo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout_principal.addView(fondo);

        final LinearLayout contenedor_objetos = new LinearLayout(context);
        LinearLayout.LayoutParams params_linear_contenedor = new LinearLayout.LayoutParams(ancho_layout, alto_layout);
        contenedor_objetos.setOrientation(LinearLayout.VERTICAL);
        contenedor_objetos.setLayoutParams(params_linear_contenedor);
        layout_principal.addView(contenedor_objetos);

        // The header frame has no children here; it only pushes the button down to the bottom of
        // the column.
        final FrameLayout FRAME_CABECERA = new FrameLayout(context);
        FRAME_CABECERA.setLayoutParams(new LinearLayout.LayoutParams(ancho_layout, Alto_Panel_Registro));
        contenedor_objetos.addView(FRAME_CABECERA);
        int alt_LOGIN = (int) (Utils.getHeightDevice(context)*0.10);
        final LinearLayout boton_login = new LinearLayout(context);
        boton_login.setLayoutParams(new LinearLayout.LayoutParams(ancho_layout, alt_LOGIN));
        contenedor_objetos.addView(boton_login);
        boton_login.setBackgroundColor(UtilsTemplate.color_boton_gris);


        boton_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FuncionesViews.pantalla_login_credenciales(context, nodoPrecarga, fragmentManager, networkInterfac);
            }
        });

        // The label fills the whole button, so the centered gravity set below centers the text
        // inside the button.
        final TextView text_login = new TextView(context);
        text_login.setLayoutParams(new LinearLayout.LayoutParams(ancho_layout, alt_LOGIN));
        boton_login.addView(text_login);
        // The label uses the ENTER_LOGIN key from the preload node. It is drawn in white at size
        // 13 in the bold font, with the template margin on the left and the right.
        Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ENTER_LOGIN",nodoPrecarga), context, Color.WHITE, 13 ,UtilsTemplate.font_normal_titillium_bold, true,   text_login,4, android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context),0);

            return layout_principal;

    }
}
