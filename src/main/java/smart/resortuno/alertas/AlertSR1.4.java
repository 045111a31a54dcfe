package smart.resortuno.alertas;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import java.util.TreeMap;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.social.FacebookLoginDialogFragment;

/**
 * Dialog whose whole layout is built in code: a full-screen root that centers one card, with
 * header and footer logo strips, a middle background layer, a title, a scrolling message, and one
 * or two image buttons.
 */
public class AlertSR1 extends DialogFragment {
    /**
     * Lets the anonymous listeners below call dismiss() and getActivity() on this dialog.
     */
    private DialogFragment me = this;
    private Context context;
    TreeMap<String, String> Botones;
    private String title, message;
    /**
     * Share payload for the Yes button. It stays "" and share type 0 unless something sets these
     * fields before the button is tapped.
     */
    private String info_response = "";

    private int Tipo_Share = 0;

    /**
     * Builds the view tree. CANTIDAD_BOTONES selects the buttons: 1 gives a single centered
     * button, 2 gives Yes on the left and No on the right, and any other value gives no buttons at
     * all.
     */
    private View CargarAlertaShared(int TIPO_ALERTA, int CANTIDAD_BOTONES) {
        RelativeLayout Fondo_Principal = new RelativeLayout(context);
        // The root is sized to the device screen, and its centered gravity is what places the
        // fixed-size card in the middle.
        ViewGroup.LayoutParams parent = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Fondo_Principal.setLayoutParams(parent);
        Fondo_Principal.setGravity(Gravity.CENTER);

        RelativeLayout propertyCell = new RelativeLayout(context);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getAlto_Fondo_Background());
        propertyCell.setLayoutParams(layoutParams);

        // PONE LA IMAGEN DE FONDO DE CABECERA SUPERIOR
        LinearLayout Fondo_Principal_Logo_Superior = new LinearLayout(context);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior());
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Fondo_Principal_Logo_Superior.setLayoutParams(params1);
        Fondo_Principal_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
        propertyCell.addView(Fondo_Principal_Logo_Superior);

        // A tap on the header strip dismisses the dialog.
        Fondo_Principal_Logo_Superior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });


        CacheImageView Logo_Superior = new CacheImageView(context);
        LinearLayout.LayoutParams params_logo_superior = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior());
        Logo_Superior.setLayoutParams(params_logo_superior);
        Fondo_Principal_Logo_Superior.addView(Logo_Superior);
        Funciones_Utilidades.Obtener_Image_Template(context, Logo_Superior,8,"NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(3, context),Clase_Configuracion_Alertas.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior(),0, 0,4);

        // PONE LA IMAGEN DE FONDO DE CABECERA INFERIOR
        LinearLayout Fondo_Principal_Logo_Inferior = new LinearLayout(context);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Inferior());
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Fondo_Principal_Logo_Inferior.setLayoutParams(params2);
        propertyCell.addView(Fondo_Principal_Logo_Inferior);

        // A tap on the footer strip also dismisses the dialog.
        Fondo_Principal_Logo_Inferior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });


        // Capa intermedia entre alerta y logo para poner la imagen de fondo

        RelativeLayout Fondo_Principal_Alerta_Sin_Logos = new RelativeLayout(context);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(),Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes());
        Fondo_Principal_Alerta_Sin_Logos.setLayoutParams(params3);
        // This rule is added after setLayoutParams, and it still takes effect because the view
        // holds this same params object and has not been laid out yet.
        params3.addRule(RelativeLayout.CENTER_IN_PARENT);
        Fondo_Principal_Alerta_Sin_Logos.setPadding((int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde());
        // RelativeLayout draws children in the order they were added. Added here, the middle layer
        // covers both logo strips unless the flags below bring a strip back to the front.
        propertyCell.addView(Fondo_Principal_Alerta_Sin_Logos);

        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Principal_Alerta_Sin_Logos,1,Clase_Configuracion_Alertas.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context),Clase_Configuracion_Alertas.getAncho_Fondo_Background(),Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes(),0, 4);

        // This must run after the middle layer is added, since bringToFront only reorders children
        // that are already in the parent.
        if( Clase_Configuracion_Alertas.getLogo_Superior_Front() ){
            Fondo_Principal_Logo_Superior.bringToFront();
        }
        if( Clase_Configuracion_Alertas.getLogo_Inferior_Front() ){
            Fondo_Principal_Logo_Inferior.bringToFront();
        }

        LinearLayout Fondo_Principal_Titulo = new LinearLayout(context);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas.getAlto_Fondo_Titulo());
        params4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Fondo_Principal_Titulo.setLayoutParams(params4);
        // The id is what lets the message area below be anchored under the title with
        // RelativeLayout.BELOW.
        Fondo_Principal_Titulo.setId(Utils.getNumberId());
        TextView textView_Titulo = new TextView(context);
        LinearLayout.LayoutParams params_texto_titulo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        textView_Titulo.setLayoutParams(params_texto_titulo);
        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Titulo(),textView_Titulo,4, Gravity.CENTER,0,0,0,0);
        textView_Titulo.setText(title);
        Fondo_Principal_Titulo.addView(textView_Titulo);
        Fondo_Principal_Alerta_Sin_Logos.addView(Fondo_Principal_Titulo);

        LinearLayout Fondo_Principal_Mensaje = new LinearLayout(context);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        params5.addRule(RelativeLayout.BELOW,Fondo_Principal_Titulo.getId());
        Fondo_Principal_Mensaje.setLayoutParams(params5);
        Fondo_Principal_Alerta_Sin_Logos.addView(Fondo_Principal_Mensaje);

        // The message sits in a ScrollView, so text longer than the fixed message height scrolls
        // and the buttons stay where they are.
        ScrollView scrollContent = new ScrollView(context);
        FrameLayout.LayoutParams paramsScroll2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        scrollContent.setLayoutParams(paramsScroll2);
        Fondo_Principal_Mensaje.addView(scrollContent);

        LinearLayout Fondo_Principal_Mensaje_2 = new LinearLayout(context);
        RelativeLayout.LayoutParams params55 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        params55.setMargins(0,0,0,(int)Clase_Configuracion_Alertas.getAlto_Margen_Mensaje_Botones());
        params55.addRule(RelativeLayout.BELOW,Fondo_Principal_Titulo.getId());
        Fondo_Principal_Mensaje_2.setLayoutParams(params55);
        TextView textView_mensaje = new TextView(context);
        LinearLayout.LayoutParams params55_mensaje = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // The minimum height keeps short messages filling the whole message area, so centered text
        // stays vertically centered. Longer text grows past it and scrolls.
        Fondo_Principal_Mensaje_2.setMinimumHeight((int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        textView_mensaje.setLayoutParams(params55_mensaje);
        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Mensaje(),textView_mensaje,4, Gravity.CENTER,0,0,0,0);
        textView_mensaje.setText(message);
        Fondo_Principal_Mensaje_2.addView(textView_mensaje);
        scrollContent.addView(Fondo_Principal_Mensaje_2);

        // All buttons are anchored to the bottom of the middle layer and use the same width,
        // height and side margin from Clase_Configuracion_Alertas.
        switch (CANTIDAD_BOTONES){
            case 1: //Una sola opción
                LinearLayout Fondo_Boton_OK = new LinearLayout(context);
                RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                params7.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // ALIGN_PARENT_BOTTOM fixes the vertical position, so CENTER_IN_PARENT only
                // centers the button horizontally.
                params7.addRule(RelativeLayout.CENTER_IN_PARENT);
                Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
                params7.setMargins((int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0,(int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0);
                Fondo_Boton_OK.setLayoutParams(params7);

                Funciones_Utilidades.Obtener_Image_Template(
                        context, Fondo_Boton_OK,2,
                        Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),
                        Utils.getTamanioImageDownload(3, context),
                        (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                        0,
                        4
                );
                //
                // Ponemos el texto OK sobre el boton
                //
                final TextView textView_boton_OK = new TextView(context);
                final LinearLayout.LayoutParams params_texto_boton_ok = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                textView_boton_OK.setLayoutParams(params_texto_boton_ok);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK(),textView_boton_OK,4, Gravity.CENTER,0,0,0,0);
                // Botones must hold key "1" before this runs, and also "2" for the two-button
                // layout. The value goes through Obtener_String_Key before it is shown.
                textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

                // On press, the focus font and image are swapped in. They are restored on release
                // and also on cancel, so a gesture that slides off or is taken by a parent does
                // not leave the button looking pressed.
                Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        // Perform action on Touch event
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK_Foco(),textView_boton_OK,4, Gravity.CENTER,0,0,0,0);
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context, Fondo_Boton_OK,2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_OK(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0,
                                    0
                            );

                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK(),textView_boton_OK,4, Gravity.CENTER,0,0,0,0);
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context, Fondo_Boton_OK,2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0,
                                    0
                            );
                        }
                        // Returning false lets the event continue to the view's own handling.
                        // Returning true would consume it, and the click listener below would
                        // never run.
                        return false;
                    }
                });


                Fondo_Boton_OK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click is already delivered on the UI thread, so runOnUiThread runs the
                        // block immediately. getActivity() must be non-null here, which means the
                        // dialog must still be attached.
                        me.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog is dismissed before the login dialog is shown, so the
                                // two are never on screen together.
                                me.dismiss();
                                Log.d("FACEBOOK", "CARGANDO FacebookLogin≤Fragment");
                                FacebookLoginDialogFragment fdl = new FacebookLoginDialogFragment();
                                Bundle args = new Bundle();
                                fdl.setArguments(args);
                                // The login dialog is shown through MenuManager's fragment manager
                                // rather than this dialog's, since this dialog is being dismissed.
                                fdl.show(MenuManager.getMeFragmentManager(), "tag");
                                // The context is cleared only on this path. After this, nothing in
                                // this instance may use it, including the touch handlers and any
                                // rebuild of this view.
                                context = null;

                            }
                        });
                    }
                });

                Fondo_Boton_OK.addView(textView_boton_OK);
                Fondo_Principal_Alerta_Sin_Logos.addView(Fondo_Boton_OK);
                break;

            case 2: // Dos opciones: Yes y No
                LinearLayout Fondo_Boton_Yes = new LinearLayout(context);
                RelativeLayout.LayoutParams params7s = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                params7s.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Yes is pinned to the bottom-left and No to the bottom-right, each inset by the
                // same side margin.
                params7s.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params7s.setMargins((int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0,0,0);
                Fondo_Boton_Yes.setLayoutParams(params7s);

                Funciones_Utilidades.Obtener_Image_Template(
                        context, Fondo_Boton_Yes,2,
                        Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(),
                        Utils.getTamanioImageDownload(3, context),
                        (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                        0,
                        4
                );
                //
                // Ponemos el texto sobre el boton
                //
                final TextView textView_boton_Yes = new TextView(context);
                LinearLayout.LayoutParams params_texto_boton_yes = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                textView_boton_Yes.setLayoutParams(params_texto_boton_yes);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES(),textView_boton_Yes,4, Gravity.CENTER,0,0,0,0);
                textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

                // Same pressed-state handling as the single button, using the YES font and image
                // keys.
                Fondo_Boton_Yes.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        // Perform action on Touch event
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES_Foco(),textView_boton_Yes,4, Gravity.CENTER,0,0,0,0);
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context, Fondo_Boton_Yes,2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_YES(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0,
                                    0
                            );


                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES(),textView_boton_Yes,4, Gravity.CENTER,0,0,0,0);
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context, Fondo_Boton_Yes,2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0,
                                    0
                            );
                        }
                        return false;
                    }
                });


                Fondo_Boton_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        me.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Unlike No, Yes does not dismiss the dialog. It only hands the
                                // stored payload and type to OpenShare.
                                OpenShare(info_response, Tipo_Share);
                            }
                        });
                    }
                });


                Fondo_Boton_Yes.addView(textView_boton_Yes);

                Fondo_Principal_Alerta_Sin_Logos.addView(Fondo_Boton_Yes);

                LinearLayout Fondo_Boton_No = new LinearLayout(context);
                RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                params8.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params8.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params8.setMargins(   0,0,(int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0);
                Fondo_Boton_No.setLayoutParams(params8);

                Funciones_Utilidades.Obtener_Image_Template(
                        context, Fondo_Boton_No,2,
                        Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(),
                        Utils.getTamanioImageDownload(3, context),
                        (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                        0,
                        4
                );

                //
                // Ponemos el texto sobre el boton
                //
                final TextView textView_boton_No = new TextView(context);
                LinearLayout.LayoutParams params_texto_boton_no = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                textView_boton_No.setLayoutParams(params_texto_boton_no);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO(),textView_boton_No,4, Gravity.CENTER,0,0,0,0);
                textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));

                // Same pressed-state handling, using the NO font and image keys. Returning false
                // again keeps the click listener reachable.
                Fondo_Boton_No.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        // Perform action on Touch event

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO_Foco(),textView_boton_No,4, Gravity.CENTER,0,0,0,0);
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context, Fondo_Boton_No,2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_NO(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0,
                                    0
                            );


                        } else if (event.getAction() == MotionEvent.ACTION_UP|| event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO(),textView_boton_No,4, Gravity.CENTER,0,0,0,0);
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context, Fondo_Boton_No,2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0,
                                    0
                            );

                        }
                        return false;
                    }
                });


                Fondo_Boton_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        me.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // No only closes the dialog and starts no other action.
                                me.dismiss();


                            }
                        });
                    }
                });


                Fondo_Boton_No.addView(textView_boton_No);

                Fondo_Principal_Alerta_Sin_Logos.addView(Fondo_Boton_No);

                break;
        }

        // The card is attached to the root only after all of its children and listeners are in
        // place, and the root is what this method returns as the dialog's view.
        Fondo_Principal.addView(propertyCell);
        return Fondo_Principal;
    }



}
