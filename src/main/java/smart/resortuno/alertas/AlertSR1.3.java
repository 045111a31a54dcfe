package smart.resortuno.alertas;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import java.util.TreeMap;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class AlertSR1 extends DialogFragment {
    private Context context;

    private String title;

    private String message;

    /**
     * The identifier is passed to ManagerInterno.OptionButtonControl on every button click. It
     * stays empty if it is never assigned.
     */
    private String identificador = "";
    /**
     * Anonymous listeners below call dismiss through this field, because inside an anonymous class
     * "this" refers to the listener, not the dialog.
     */
    private DialogFragment me = this;

    /**
     * Button labels are looked up by key: "1" labels the OK and the Yes button and "2" labels the
     * No button. These keys must be present before the view is built for forms 1 and 2.
     */
    TreeMap<String, String> Botones;

    // Construye la alerta con un EditText; Tpo: 0 sin botones, 1 boton OK, 2 botones Si/No.
    private View CargarAlertaEditYesNo(int theme, int Tpo) {

        // Fondo principal a pantalla completa.
        RelativeLayout fondo_principal = new RelativeLayout(context);
        // The outer layout covers the whole device screen so its CENTER gravity can place the
        // alert in the middle.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context)
        );
        fondo_principal.setLayoutParams(params);
        fondo_principal.setGravity(Gravity.CENTER);

        // Fondo de la alerta.
        RelativeLayout background = new RelativeLayout(context);

        // The alert's own size comes from configuration and does not depend on the screen size, so
        // on small screens it can be larger than the outer layout.
        params = new RelativeLayout.LayoutParams(
                Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
                Clase_Configuracion_Alertas.getAlto_Fondo_Background()
        );

        background.setLayoutParams(params);

        // Logo superior.
        LinearLayout logo_sr_sup = new LinearLayout(context);
        // The top logo strip spans the full alert width, with its height taken from the options
        // configuration.
        params = new RelativeLayout.LayoutParams(
                Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
                (int) Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior()
        );

        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        logo_sr_sup.setLayoutParams(params);
        logo_sr_sup.setGravity(Gravity.CENTER_HORIZONTAL);

        background.addView(logo_sr_sup);

        // Tapping either logo closes the dialog without calling OptionButtonControl, so no option
        // is reported for that dismissal.
        logo_sr_sup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });

        CacheImageView imageviewH = new CacheImageView(context);

        // The image height comes from Clase_Configuracion_Alertas, not from the options class used
        // for the strip. If the two values differ, the image and its strip differ in height.
        imageviewH.setLayoutParams(new LinearLayout.LayoutParams(
                Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior()));
        logo_sr_sup.addView(imageviewH);
        int n = 8;
        Funciones_Utilidades.Obtener_Image_Template(
                context,
                imageviewH, n,
                "NAVIGATION_BAR_LOGO",
                Utils.getTamanioImageDownload(3, context),
                Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
                (int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior(),
                0, 0, 4
        );

        // Logo inferior.

        LinearLayout logo_sr_inf = new LinearLayout(context);

        params = new RelativeLayout.LayoutParams(
                Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
                (int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Inferior()
        );
        // The bottom logo is pinned to the bottom edge of the alert background, opposite the top
        // logo.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        logo_sr_inf.setLayoutParams(params);
        background.addView(logo_sr_inf);


        logo_sr_inf.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                me.dismiss();
            }

        });

        //5. Layout interno contenedor de la alerta.

        RelativeLayout layout_interno = new RelativeLayout(context);
        // The inner container uses the total height including borders. The padding below takes the
        // border margin from every side, so the content area is that height minus two margins.
        params = new RelativeLayout.LayoutParams(
                Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
                Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes()

        );
        layout_interno.setLayoutParams(params);

        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        layout_interno.setPadding(
                (int) Clase_Configuracion_Alertas.getMargen_Borde(),
                (int) Clase_Configuracion_Alertas.getMargen_Borde(),
                (int) Clase_Configuracion_Alertas.getMargen_Borde(),
                (int) Clase_Configuracion_Alertas.getMargen_Borde()
        );

        // Added after the logos, so by default this container is drawn above them. See the
        // front-ordering step that follows.
        background.addView(layout_interno);

        n = 1;
        Funciones_Utilidades.Obtener_Image_Template(
                context,
                layout_interno, n,
                Clase_Configuracion_Alertas.getKey_Imagen_Background(),
                Utils.getTamanioImageDownload(3, context),
                Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
                Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes(),
                0, 4
        );


        // Los logos se traen al frente si la configuracion lo indica.

        if (Clase_Configuracion_Alertas.getLogo_Superior_Front()) {
            logo_sr_sup.bringToFront();
        }

        if (Clase_Configuracion_Alertas.getLogo_Inferior_Front()) {
            logo_sr_inf.bringToFront();
        }


        //6. Fondo de titulo.
        LinearLayout layout_contedor_titulo = new LinearLayout(context);


        // The title band spans the inner width between the border paddings and has a fixed
        // configured height.
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) Clase_Configuracion_Alertas.getAlto_Fondo_Titulo());

        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layout_contedor_titulo.setLayoutParams(params);
        // A generated id is required because the message container is placed BELOW the title by
        // id. Without it the BELOW rule has no anchor.
        layout_contedor_titulo.setId(Utils.getNumberId());

        TextView textoTitulo = new TextView(context);
        LinearLayout.LayoutParams params_lineal = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        textoTitulo.setLayoutParams(params_lineal);
        Funciones_Utilidades.Pon_Atributos_texto(
                context,
                Clase_Configuracion_Alertas.getKey_Font_Titulo(),
                textoTitulo, 4, Gravity.CENTER, 0, 0, 0, 0);
        textoTitulo.setText(title);
        layout_contedor_titulo.addView(textoTitulo);

        layout_interno.addView(layout_contedor_titulo);


        //7. Fondo de los mensajes.
        LinearLayout layout_contedor_mensajes = new LinearLayout(context);
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());

        // Keeps the message area under the title instead of overlapping it at the top of
        // layout_interno.
        params.addRule(RelativeLayout.BELOW, layout_contedor_titulo.getId());

        layout_contedor_mensajes.setLayoutParams(params);

        layout_interno.addView(layout_contedor_mensajes);

        //8. Agregamos el scrollview en caso de ser necesario.

        ScrollView scroll_mensaje = new ScrollView(context);
        scroll_mensaje.setLayoutParams(
                new FrameLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message()

                )
        );

        layout_contedor_mensajes.addView(scroll_mensaje);

        //9. Fondo editText.

        LinearLayout fondo_editText = new LinearLayout(context);

        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message()
        );
        // The bottom margin sets aside the configured gap between the message and the buttons.
        params.setMargins(0, 0, 0, (int) Clase_Configuracion_Alertas.getAlto_Margen_Mensaje_Botones());
        params.addRule(RelativeLayout.BELOW, layout_contedor_titulo.getId());

        fondo_editText.setLayoutParams(params);


        //10. EditText del dialog.
        EditText editText = new EditText(context);

        params_lineal = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );

        // The minimum height equals the message area, so a short or empty message still fills the
        // whole scroll area and leaves a full-size field to type in.
        fondo_editText.setMinimumHeight((int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        editText.setLayoutParams(params_lineal);
        Funciones_Utilidades.Pon_Atributos_texto(
                context,
                Clase_Configuracion_Alertas.getKey_Font_Mensaje(),
                editText, 4, Gravity.CENTER, 0, 0, 0, 0);
        // The light grey fill marks the field as editable against the alert background image.
        editText.setBackgroundColor(Color.LTGRAY);
        // The message is shown as editable starting text, not as a read-only label.
        editText.setText(message);
        fondo_editText.addView(editText);
        // The EditText goes inside a ScrollView with a fixed message height, so long text scrolls
        // inside the alert instead of pushing the buttons out.
        scroll_mensaje.addView(fondo_editText);

        // Only 1 and 2 add buttons. There is no default branch, so 0 or any other value builds the
        // alert with no buttons, and it can then be closed only through the logos or the usual
        // dialog dismissal.
        switch (Tpo) {
            case 0:

                break;
            case 1:
                LinearLayout Fondo_Boton_OK = new LinearLayout(context);
                // The buttons share one configured width and height, and the same values are
                // passed as the image size so the background fits the button.
                params = new RelativeLayout.LayoutParams(
                        (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones()
                );
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
                // The same side margins are applied on both sides, so the single OK button stays
                // symmetric.
                params.setMargins((int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0, (int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0);
                Fondo_Boton_OK.setLayoutParams(params);
                n = 2;

                Funciones_Utilidades.Obtener_Image_Template(
                        context,
                        Fondo_Boton_OK, n,
                        Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),
                        Utils.getTamanioImageDownload(3, context),
                        (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                        0, 4
                );


                TextView textView_boton_OK = new TextView(context);
                params_lineal = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                textView_boton_OK.setLayoutParams(params_lineal);
                Funciones_Utilidades.Pon_Atributos_texto(
                        context,
                        Clase_Configuracion_Alertas.getKey_Font_Button_OK(),
                        textView_boton_OK, 4,
                        Gravity.CENTER, 0, 0, 0, 0
                );
                // Uses key "1". If the map lacks it, a null key is passed to Obtener_String_Key.
                textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

                Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View view, MotionEvent motion) {

                        // On press, the button switches to its focus font and focus image. The
                        // release branch below restores the normal pair, and both branches must
                        // name matching keys.
                        if (motion.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(
                                    context,
                                    Clase_Configuracion_Alertas.getKey_Font_Button_OK_Foco(),
                                    textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0
                            );
                            // The touch handlers pass the image type and final argument as
                            // literals, not through n. Keep them in step with the values used when
                            // the button was first built.
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context,
                                    Fondo_Boton_OK, 2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_OK(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0, 0

                            );
                        } else if (motion.getAction() == MotionEvent.ACTION_UP || motion.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(
                                    context,
                                    Clase_Configuracion_Alertas.getKey_Font_Button_OK(),
                                    textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0
                            );
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context,
                                    Fondo_Boton_OK, 2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0, 0
                            );
                        }

                        // Returning false leaves the event unconsumed, so the click listener below
                        // still fires. Returning true would keep the highlight but stop the OK
                        // action.
                        return false;
                    }

                });

                Fondo_Boton_OK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The choice is reported before the dialog is dismissed. OK reports option
                        // 1, the same code the Yes button uses.
                        ManagerInterno.OptionButtonControl(identificador, 1);

                        me.dismiss();

                    }
                });

                Fondo_Boton_OK.addView(textView_boton_OK);
                layout_interno.addView(Fondo_Boton_OK);
                break;
            case 2:

                LinearLayout Fondo_Boton_Yes = new LinearLayout(context);
                params = new RelativeLayout.LayoutParams(
                        (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones()
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // Yes is anchored to the left with a left margin only. No mirrors it on the right,
                // so both keep the same distance from the edges.
                params.setMargins((int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0, 0, 0);
                Fondo_Boton_Yes.setLayoutParams(params);
                n = 2;

                Funciones_Utilidades.Obtener_Image_Template(
                        context,
                        Fondo_Boton_Yes, n,
                        Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(),
                        Utils.getTamanioImageDownload(3, context),
                        (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                        0, 4
                );


                TextView textView_boton_Yes = new TextView(context);
                params_lineal = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                textView_boton_Yes.setLayoutParams(params_lineal);
                Funciones_Utilidades.Pon_Atributos_texto(
                        context,
                        Clase_Configuracion_Alertas.getKey_Font_Button_YES(),
                        textView_boton_Yes, 4, Gravity.CENTER,
                        0, 0, 0, 0
                );
                // Uses key "1", the same key as the OK label, so OK and Yes cannot have different
                // texts.
                textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));


                Fondo_Boton_Yes.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View view, MotionEvent motion) {

                        if (motion.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(
                                    context,
                                    Clase_Configuracion_Alertas.getKey_Font_Button_YES_Foco(),
                                    textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0
                            );
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context,
                                    Fondo_Boton_Yes, 2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_YES(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0, 0

                            );
                        } else if (motion.getAction() == MotionEvent.ACTION_UP || motion.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(
                                    context,
                                    Clase_Configuracion_Alertas.getKey_Font_Button_YES(),
                                    textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0
                            );
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context,
                                    Fondo_Boton_Yes, 2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0, 0
                            );
                        }
                        // False, as for OK, so the press highlight runs and the click still
                        // reaches onClick.
                        return false;
                    }
                });


                Fondo_Boton_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Yes reports option 1, matching OK, so a receiver cannot tell OK and Yes
                        // apart by this value.
                        ManagerInterno.OptionButtonControl(identificador, 1);

                        me.dismiss();

                    }
                });

                Fondo_Boton_Yes.addView(textView_boton_Yes);
                layout_interno.addView(Fondo_Boton_Yes);

                LinearLayout Fondo_Boton_No = new LinearLayout(context);
                params = new RelativeLayout.LayoutParams(
                        (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones()
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // Right margin only, mirroring the Yes button's left margin.
                params.setMargins(0, 0, (int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0);
                Fondo_Boton_No.setLayoutParams(params);
                n = 2;

                Funciones_Utilidades.Obtener_Image_Template(
                        context,
                        Fondo_Boton_No, n,
                        Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(),
                        Utils.getTamanioImageDownload(3, context),
                        (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                        0, 4
                );


                TextView textView_boton_No = new TextView(context);
                params_lineal = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                textView_boton_No.setLayoutParams(params_lineal);
                Funciones_Utilidades.Pon_Atributos_texto(
                        context,
                        Clase_Configuracion_Alertas.getKey_Font_Button_NO(),
                        textView_boton_No, 4, Gravity.CENTER,
                        0, 0, 0, 0
                );
                // Key "2" is read only in the two-button form.
                textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("2")));


                Fondo_Boton_No.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View view, MotionEvent motion) {

                        if (motion.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(
                                    context,
                                    Clase_Configuracion_Alertas.getKey_Font_Button_NO_Foco(),
                                    textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0
                            );
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context,
                                    Fondo_Boton_No, 2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_NO(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0, 0

                            );
                        } else if (motion.getAction() == MotionEvent.ACTION_UP || motion.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(
                                    context,
                                    Clase_Configuracion_Alertas.getKey_Font_Button_NO(),
                                    textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0
                            );
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context,
                                    Fondo_Boton_No, 2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0, 0
                            );
                        }

                        // Not consuming the touch keeps the click listener working for No.
                        return false;
                    }

                });

                Fondo_Boton_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // No reports option 2. This is the only path that sends 2.
                        ManagerInterno.OptionButtonControl(identificador, 2);

                        me.dismiss();
                    }
                });

                Fondo_Boton_No.addView(textView_boton_No);
                layout_interno.addView(Fondo_Boton_No);
                break;
        }

        // The background is attached last, once all its children are in place, and the outer
        // layout's gravity centres it.
        fondo_principal.addView(background);
        return fondo_principal;

    }

}
