package smart.resortuno.alertas;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Dialog whose loading views are built in code; each builder returns a root that fills the device
 * screen with a centred card holding a spinner and, in two variants, a message.
 */
public class AlertSR1 extends DialogFragment
{

    /**
     * Both are read by every builder, so they must be set before a builder runs.
     */
    private Context context;
    private String message;
    /**
     * Lets the anonymous click listener in CargarVistaLoadingBasic dismiss this dialog.
     */
    private  DialogFragment me = this;



    /**
     * Card styled by Clase_Configuracion_Alertas_Loading_Text, with a template spinner and a
     * message that goes through Obtener_String_Key before display.
     */
    private View CargarVistaLoadingText(int icono)
    {
        View Vista;

        Vista = new RelativeLayout(context);
        // Sized to the full device width and height so the whole screen sits under the alert.
        Vista.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));
        ((RelativeLayout)Vista).setGravity(Gravity.CENTER);

        // Consumes taps so they do not reach the views behind the alert
        Vista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        LinearLayout contenedor = new LinearLayout(context);
        // Full device width; its height comes from the configured background height, and the card
        // is centred inside it.
        contenedor.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Clase_Configuracion_Alertas_Loading_Text.getAlto_Fondo_Background()));
        contenedor.setGravity(Gravity.CENTER);
        ((RelativeLayout)Vista).addView(contenedor);


        LinearLayout Alerta = new LinearLayout(context);
        Alerta.setLayoutParams(new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Loading_Text.getAncho_Fondo_Background(), RelativeLayout.LayoutParams.WRAP_CONTENT));
        Alerta.setBackgroundColor(Color.WHITE);
        Alerta.setOrientation(LinearLayout.VERTICAL);
        Alerta.setGravity(Gravity.CENTER);

        // The float margin is truncated by the cast, e.g. 12.7 becomes 12 px on every side.
        Alerta.setPadding(
                (int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde());
        contenedor.addView(Alerta);

        // A click listener makes the card clickable, so taps on it are consumed by the card
        // itself.
        Alerta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Funciones_Utilidades.Obtener_Image_Template(context,Alerta,2, Clase_Configuracion_Alertas_Loading_Text.getKey_Imagen_Background(),Utils.getTamanioImageDownload(3,context),Clase_Configuracion_Alertas_Loading_Text.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Loading_Text.getAlto_Fondo_Background(),0,4);


        LinearLayout LMargen = new LinearLayout(context);
        // Square holder at 17% of screen width, e.g. 183 px on a 1080 px wide screen.
        LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())*0.17),(int)(Utils.getWidthDevice(getActivity())*0.17));
        LMargen.setOrientation(LinearLayout.HORIZONTAL);
        LMargen.setGravity(Gravity.CENTER);
        LMargen.setLayoutParams(paramsImage);
        Alerta.addView(LMargen);



        final CacheImageView Update_Loading = new CacheImageView(context);
        // Spinner height is 20% of screen width, e.g. 216 px at 1080 px; the width follows the
        // image because bounds are adjusted.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)((Utils.getWidthDevice(getActivity())*0.2)));
        Update_Loading.setLayoutParams(params1);
        Update_Loading.setAdjustViewBounds(true);
        LMargen.addView(Update_Loading);
        Funciones_Utilidades.Obtener_Image_Template_Plus(context,Update_Loading, 8, "SPINNER_MENU_IMAGE",Utils.getTamanioImageDownload(1,context), (int)((Utils.getWidthDevice(getActivity())*0.2)),(int)((Utils.getWidthDevice(getActivity())*0.2)),0,11,3);



        TextView mensaje = new TextView(context);
        mensaje.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Alerta.addView(mensaje);

        // The numeric arguments are passed straight to Pon_Atributos_texto_Full and keep the
        // meaning it gives them.
        Funciones_Utilidades.Pon_Atributos_texto_Full(
                Funciones_Utilidades.Obtener_String_Key(context,message),
                context,
                Clase_Configuracion_Alertas_Loading_Text.getKey_Font_Titulo(),
                mensaje,
                4,
                17,
                2,
                2,
                2,
                2);

        // The rotation starts only after the spinner has a real size, so the pivot at its centre
        // is correct.
        ViewTreeObserver vto = Update_Loading.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Layout passes can report a zero width at first; those passes are ignored. The
                // cast below requires context to be a FragmentActivity, or it throws
                // ClassCastException.
                if (Update_Loading.getMeasuredWidth() > 0)
                {
                    // The listener removes itself so later layout passes do not restart the
                    // animation. removeOnGlobalLayoutListener only exists from API 16, so older
                    // versions use the deprecated name.
                    if (Build.VERSION.SDK_INT < 16) Update_Loading.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    else Update_Loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    ((FragmentActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Log.d ("ROTACION","ROTANDO");

                            // One full turn, pivoting on the centre of the view (0.5 of its own
                            // width and height).
                            RotateAnimation rotate = new RotateAnimation(
                                    0f, 360f,
                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                            // Linear timing keeps the speed even, so the loop shows no pause at
                            // each turn.
                            rotate.setInterpolator(new LinearInterpolator());
                            rotate.setRepeatCount(Animation.INFINITE);
                            // 1200 ms per turn, repeated until the view or animation is cleared.
                            rotate.setDuration(1200);
                            Update_Loading.startAnimation(rotate);
                        }
                    });


                }


            }
        });



        return Vista;
    }

    /**
     * Same layout as CargarVistaLoadingText, but the spinner is the bundled spinner_loading
     * drawable and the message is plain black centred text shown as given, with no key lookup or
     * configured font.
     */
    private View CargarVistaLoadingTextLoginExterno(int icono)
    {
        View Vista;

        Vista = new RelativeLayout(context);
        Vista.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));
        ((RelativeLayout)Vista).setGravity(Gravity.CENTER);

        // Consumes taps so they do not reach the views behind the alert
        Vista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        LinearLayout contenedor = new LinearLayout(context);
        contenedor.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Clase_Configuracion_Alertas_Loading_Text.getAlto_Fondo_Background()));
        contenedor.setGravity(Gravity.CENTER);
        ((RelativeLayout)Vista).addView(contenedor);


        LinearLayout Alerta = new LinearLayout(context);
        Alerta.setLayoutParams(new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Loading_Text.getAncho_Fondo_Background(), RelativeLayout.LayoutParams.WRAP_CONTENT));
        Alerta.setBackgroundColor(Color.WHITE);
        Alerta.setOrientation(LinearLayout.VERTICAL);
        Alerta.setGravity(Gravity.CENTER);

        Alerta.setPadding(
                (int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde());
        contenedor.addView(Alerta);

        Alerta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Funciones_Utilidades.Obtener_Image_Template(context,Alerta,2, Clase_Configuracion_Alertas_Loading_Text.getKey_Imagen_Background(),Utils.getTamanioImageDownload(3,context),Clase_Configuracion_Alertas_Loading_Text.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Loading_Text.getAlto_Fondo_Background(),0,4);


        LinearLayout LMargen = new LinearLayout(context);
        LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())*0.17),(int)(Utils.getWidthDevice(getActivity())*0.17));
        LMargen.setOrientation(LinearLayout.HORIZONTAL);
        LMargen.setGravity(Gravity.CENTER);
        LMargen.setLayoutParams(paramsImage);
        Alerta.addView(LMargen);



        final CacheImageView Update_Loading = new CacheImageView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)((Utils.getWidthDevice(getActivity())*0.2)));
        Update_Loading.setLayoutParams(params1);
        Update_Loading.setAdjustViewBounds(true);
        LMargen.addView(Update_Loading);

        // The image is set locally rather than through the template loader.
        Update_Loading.setImageResource(R.drawable.spinner_loading);



        TextView mensaje = new TextView(context);
        mensaje.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Alerta.addView(mensaje);


        mensaje.setGravity(Gravity.CENTER);
        mensaje.setTextColor(Color.BLACK);
        // message is shown exactly as set; if it is null the TextView stays empty.
        mensaje.setText(message);


        ViewTreeObserver vto = Update_Loading.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Same one-shot start as in CargarVistaLoadingText.
                if (Update_Loading.getMeasuredWidth() > 0)
                {
                    if (Build.VERSION.SDK_INT < 16) Update_Loading.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    else Update_Loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    ((FragmentActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Log.d ("ROTACION","ROTANDO");

                            RotateAnimation rotate = new RotateAnimation(
                                    0f, 360f,
                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                            rotate.setInterpolator(new LinearInterpolator());
                            rotate.setRepeatCount(Animation.INFINITE);
                            rotate.setDuration(1200);
                            Update_Loading.startAnimation(rotate);
                        }
                    });


                }


            }
        });



        return Vista;
    }

    /**
     * Spinner-only card styled by Clase_Configuracion_Alertas_Loading, with no white background
     * and no text.
     */
    private View CargarVistaLoadingBasic(int icono)
    {
        View Vista;

        Vista = new RelativeLayout(context);
        Vista.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));
        ((RelativeLayout)Vista).setGravity(Gravity.CENTER);

        // Consumes taps so they do not reach the views behind the alert
        Vista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        LinearLayout contenedor = new LinearLayout(context);
        contenedor.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Clase_Configuracion_Alertas_Loading.getAlto_Fondo_Background()));
        contenedor.setGravity(Gravity.CENTER);
        ((RelativeLayout)Vista).addView(contenedor);


        LinearLayout Alerta = new LinearLayout(context);
        Alerta.setLayoutParams(new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Loading.getAncho_Fondo_Background(), RelativeLayout.LayoutParams.WRAP_CONTENT));
        Alerta.setOrientation(LinearLayout.VERTICAL);
        Alerta.setGravity(Gravity.CENTER);

        Alerta.setPadding(
                (int) Clase_Configuracion_Alertas_Loading.getMargen_Borde(),
                (int) Clase_Configuracion_Alertas_Loading.getMargen_Borde(),
                (int) Clase_Configuracion_Alertas_Loading.getMargen_Borde(),
                (int) Clase_Configuracion_Alertas_Loading.getMargen_Borde());
        contenedor.addView(Alerta);

        // Unlike the other variants, tapping the card closes the dialog. Taps outside the card
        // still fall to the root's empty listener.
        Alerta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });
        Funciones_Utilidades.Obtener_Image_Template(context, Alerta, 2, Clase_Configuracion_Alertas_Loading.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Loading.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Loading.getAlto_Fondo_Background(), 0, 4);


        // The views below are created with MenuManager.getMe() instead of context.
        LinearLayout LMargen = new LinearLayout(MenuManager.getMe());
        // Holder is 20% of screen width and the spinner 30% tall, e.g. 216 px and 324 px at 1080
        // px.
        LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(getActivity()) * 0.2), (int) (Utils.getWidthDevice(getActivity()) * 0.2));
        LMargen.setOrientation(LinearLayout.HORIZONTAL);
        LMargen.setGravity(Gravity.CENTER);
        LMargen.setLayoutParams(paramsImage);
        Alerta.addView(LMargen);


        final CacheImageView Update_Loading = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) ((Utils.getWidthDevice(getActivity()) * 0.3)));
        Update_Loading.setLayoutParams(params1);
        Update_Loading.setAdjustViewBounds(true);
        LMargen.addView(Update_Loading);
        // The requested download size is 30% by 20% of screen width, and the arguments after it
        // differ from those in CargarVistaLoadingText.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Update_Loading, 8, "SPINNER_MENU_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) ((Utils.getWidthDevice(getActivity()) * 0.3)), (int) ((Utils.getWidthDevice(getActivity()) * 0.2)), 0, 0, 3);


        ViewTreeObserver vto = Update_Loading.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                if (Update_Loading.getMeasuredWidth() > 0)
                {
                    if (Build.VERSION.SDK_INT < 16) Update_Loading.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    else Update_Loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Posted through MenuManager.getMe() rather than context. Global layout
                    // callbacks arrive on the UI thread, so runOnUiThread runs this at once.
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Log.d ("ROTACION","ROTANDO");

                            RotateAnimation rotate = new RotateAnimation(
                                    0f, 360f,
                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                            rotate.setInterpolator(new LinearInterpolator());
                            rotate.setRepeatCount(Animation.INFINITE);
                            rotate.setDuration(1200);
                            Update_Loading.startAnimation(rotate);
                        }
                    });


                }


            }
        });



        return Vista;
    }
}
