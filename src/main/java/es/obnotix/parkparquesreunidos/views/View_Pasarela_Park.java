/*
 * Supports the establishment gateway flow in three ways. A template method wraps a given parent
 * layout in a fragment-sized container. An info method packs the establishment's settings into a
 * Bundle and starts the Login activity with it. A stepper method builds a three-page intro
 * carousel. params_a_share is the helper that writes the authentication fields into the Bundle
 * built by Cargar_Info_Pasarela_Stay. The methods share no state; each works only on its arguments
 * and on device, preference and preload data.
 */
package es.obnotix.parkparquesreunidos.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;

import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;

import java.util.ArrayList;

import smart.resortuno.Login;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsAnimations;
import smart.resortuno.login.RecursosGraficosLogin;
import smart.resortuno.modulos.Clase_Stepper_Item;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.pageindicator.CirclePageIndicator;
import smart.resortuno.tools.Funciones_aux;

public class View_Pasarela_Park {


    /**
     * Resizes principal_parent to the fragment size, makes it vertical and top-centred with the
     * default fragment background, and nests it in a centred outer layout, which is returned.
     * principal_parent must not already have a parent, because Android's addView throws
     * IllegalStateException for a view that is already attached elsewhere.
     */
    public static View Cargar_Template_Pasarela_Stay(Context context, LinearLayout principal_parent) {
        LinearLayout padre;
        LinearLayout linear_principal;

        linear_principal = new LinearLayout(context);
        linear_principal.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams param_linear_principal = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        linear_principal.setLayoutParams(param_linear_principal);
        // An empty click listener makes the layout clickable, so taps are consumed here instead of
        // reaching views underneath. The same holds for padre below.
        linear_principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //no hacer nada
            }
        });



        LinearLayout.LayoutParams param_linear_temporal = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        padre = principal_parent;
        padre.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        padre.setOrientation(LinearLayout.VERTICAL);
        padre.setLayoutParams(param_linear_temporal);



        padre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //no hacer nada
            }
        });


        padre.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);


        linear_principal.addView(padre);
        return linear_principal;
    }

    /**
     * context must be an Activity, because it is cast for the Intent and for the shared-element
     * lookup. The method gathers app paths, store link, drawables and establishment fields into
     * bParams, then starts Login with the Intent flags replaced by FLAG_ACTIVITY_CLEAR_TASK.
     */
    public static void Cargar_Info_Pasarela_Stay(Context context, LinearLayout iv_pintar, Establishment hotel_parcelado, NetworkInterface self){
        String APPLICATION_ID = context.getPackageName();
        String activityName = context.getPackageManager().getLaunchIntentForPackage(APPLICATION_ID).getComponent().getClassName();
        // The database and files paths are built from the app's private data directory, each with
        // a trailing slash.
        String urlDataBase = context.getApplicationInfo().dataDir+"/databases/";
        String APK_URL = "https://play.google.com/store/apps/details?id="+APPLICATION_ID;
        String path_files = context.getApplicationInfo().dataDir+"/files/";


        Intent login = new Intent();
        login.setClass((Activity)context, Login.class);

        Bundle bParams = new Bundle();
        bParams.putString("DB_PATH",urlDataBase );
        bParams.putString("AUTHENTICATION_SERVER_ADDRESS" , "https://api-server.example/api/");
        bParams.putInt("PORTADA_INT", R.drawable.portada_paradisus);
        bParams.putString("NAME_APP", context.getResources().getString(R.string.app_name));
        bParams.putString("LINK_APP", APK_URL);
        bParams.putString("FILES_PATH", path_files);
        bParams.putString("APP_PACKAGE", APPLICATION_ID);


        bParams.putInt("NOMBRE_NOTIFICATION_LOGO", R.drawable.icon_app);
        bParams.putInt("REFRESH_IMAGE", R.drawable.refresh1);
        bParams.putString("ID_TEMPLATE", String.valueOf(hotel_parcelado.getapptemplate()));

        bParams.putBoolean("viene_de_pasarela", true);


        Log.i("latitudes mapa", hotel_parcelado.getlatitud() +" "+ hotel_parcelado.getlongitud());

        // Builds a small JSON string with longitude and latitude as string values. For example,
        // longitude -3.7 and latitude 40.4 give {"long":"-3.7","lat":"40.4"}, which is stored
        // under COMPLEX_LOCATION while COORDENADAS stays empty.
        String latitudes = "{\"long\":\""+hotel_parcelado.getlongitud()+"\",\"lat\":\""+hotel_parcelado.getlatitud()+"\"}";
        bParams.putInt("MAPA_OFFLINE_INT", 0);
        bParams.putString("COORDENADAS","");
        bParams.putString("CLAVE_FACEBOOK", "c");
        bParams.putString("CLAVE_TWITTER_CONSUMER", "a");
        bParams.putString("CLAVE_TWITTER_SECRET", "b");
        bParams.putInt("ID_COMPLEX_APP", hotel_parcelado.getid_Establishment());

        bParams.putString("TIMEZONE", hotel_parcelado.gettimezone());
        bParams.putString("COMPLEX_LOCATION", latitudes);
        bParams.putString("COMPLEX_NAME_HOTEL", hotel_parcelado.getname());
        bParams.putBoolean("FACEBOOK_HABILITA_PANEL_HOME", false);
        // A failure reading the English name is only printed, and the key is then left out of the
        // bundle.
        try {
            bParams.putString("COMPLEX_NAME_HOTEL_EN",hotel_parcelado.getName_en());
        }catch(Exception ex) {
            ex.printStackTrace();
        }

        // Only the login type is passed. The name, room/password, check-in, check-out and
        // autologin fields are written as empty strings.
        params_a_share(String.valueOf(hotel_parcelado.getlogin_type()), "", "", "", "", bParams, "");
        // The previously used hotel id is read as text with default "0" and parsed to int. A
        // non-numeric stored value makes Integer.parseInt throw NumberFormatException.
        SharedPreferences ultimo_hotel_share = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Activity.MODE_MULTI_PROCESS);
        String usuario = ultimo_hotel_share.getString(Login.ULTIMO_HOTEL_SHARE_CONEXION, "0");
        bParams.putInt(Login.ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA, Integer.parseInt(usuario));

        int logo_entity = hotel_parcelado.getid_logotipe();
        bParams.putInt("ID_LOGO_COMPLEX", logo_entity);
        bParams.putBoolean("viene_de_pasarela", true);

        // The stored flag has three known states: "0" sends cliente_o_no "no", while "true" and
        // "false" send "ya" together with a matching boolean_flag_ofline. Any other value starts
        // Login without the bundle or these extras.
        String saber_si_hemos_pulsado_yoclientes_nocliente =  Funciones_aux.getElementoShared((Activity) context, "client_already_yes_no", "0");

        if (saber_si_hemos_pulsado_yoclientes_nocliente.equals("0")) {
            login.putExtra("cliente_o_no", "no");
            login.putExtra("bundle app", bParams);
        }else if(saber_si_hemos_pulsado_yoclientes_nocliente.equals("true")){
            login.putExtra("cliente_o_no", "ya");
            login.putExtra("bundle app", bParams);
            login.putExtra("boolean_flag_ofline", true);
        }else if(saber_si_hemos_pulsado_yoclientes_nocliente.equals("false")){
            login.putExtra("cliente_o_no", "ya");
            login.putExtra("bundle app", bParams);
            login.putExtra("boolean_flag_ofline", false);
        }

        login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(login);

    }


    /**
     * Writes the login type and the four authentication fields plus the autologin password into
     * the caller's Bundle under fixed keys. The Bundle is changed in place and nothing is
     * returned.
     */
    public static void params_a_share(String typeLogin, String field1,  String field2,
                                      String field3, String field4, Bundle datos, String nick_pass_autologin) {
        datos.putString("type_authentication_login", typeLogin);
        datos.putString("authentication_name", field1);
        datos.putString("authentication_room_pass", field2);
        datos.putString("authentication_check_in", field3);
        datos.putString("authentication_check_out", field4);
        datos.putString("authentication_autologin_password", nick_pass_autologin);

        Log.i("parametros a login2", field1);
    }

    /**
     * Builds a RelativeLayout of width anchoVentana and height altoStepper holding three intro
     * pages; only the third item is created with the true flag. Children are stacked in the order
     * they are added: the ViewPager, the slider button, the hand animation and finally the page
     * indicator, which draws on top.
     */
    public static View Cargar_Stepeer(final Context context, int altoStepper, JsonNode nodoPrecarga, Establishment hotel_parcelado,boolean modoApaisado, NetworkInterface self){
        String nomb1 = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TITLE1", nodoPrecarga);
        String nomb2 = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TITLE2", nodoPrecarga);
        String nomb3 = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TITLE3", nodoPrecarga);
        String text1 = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TEXT1", nodoPrecarga);
        String text2 = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TEXT2", nodoPrecarga);
        String text3 = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TEXT3", nodoPrecarga);


        ArrayList<Clase_Stepper_Item> listado_items = new ArrayList<>();

        listado_items.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE1", nomb1, text1, false, nodoPrecarga));
        listado_items.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE2", nomb2, text2, false, nodoPrecarga));
        listado_items.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE3", nomb3, text3, true, nodoPrecarga));

        // Index of the last page, which is 2 for the three items.
        int max_pages_position = listado_items.size()-1;

        int anchoVentana = Utils.getWidthDevice(context);
        int altoVentana = Utils.getHeightDevice(context);
        int anchomargen = (int) (Utils.getHeightDevice(context)* 0.04);
        // Landscape swaps the dimensions. For example, with width 1080 and height 1920, portrait
        // gives a window width of 1080 and a margin of 76, while landscape gives a window width of
        // 1920 and a margin of 43.
        if(modoApaisado){
            anchoVentana = (Utils.getHeightDevice(context)* 1);
            altoVentana = Utils.getWidthDevice(context);
            anchomargen = (int) (Utils.getWidthDevice(context)* 0.04);
        }

        RelativeLayout stepper_gral = new RelativeLayout(context);
        stepper_gral.setLayoutParams(new LinearLayout.LayoutParams(anchoVentana, altoStepper));

        final ViewPager iv_lista = new ViewPager(context);
        iv_lista.setLayoutParams(new LinearLayout.LayoutParams(anchoVentana, altoStepper));

        stepper_gral.addView(iv_lista);
        stepper_gral.addView(RecursosGraficosLogin.pintaSliderBoton(context,modoApaisado ));



        stepper_gral.addView(UtilsAnimations.pinta_mano(context, anchoVentana, Utils.getHeightDevice(context)));

        // The adapter starts at page 0 with the same landscape flag used for the sizes above.
        iv_lista.setAdapter(new RecursosGraficosLogin.ShowCarruselLoginHorizontal(context, listado_items, 0, modoApaisado));



        final CirclePageIndicator circleIndicator = new CirclePageIndicator(context);

        // The indicator spans the full width and is pinned to the bottom, raised by anchomargen
        // above the edge.
        RelativeLayout.LayoutParams param_linear_piscis = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param_linear_piscis.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param_linear_piscis.setMargins(0, 0, 0, anchomargen);
        param_linear_piscis.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        circleIndicator.setLayoutParams(param_linear_piscis);

        // Binding the indicator to the pager makes its dots follow the pages, and the page-change
        // listener is registered on the indicator.
        circleIndicator.setViewPager(iv_lista);






        // Dot colours come from the preload node under the two stepper keys, falling back to light
        // gray for fill and gray for stroke.
        int idImageBackgroundStepperBtnSlider = Funciones_Utilidades.Obtener_Image_Color_Stepper(nodoPrecarga, context, "STEP_BY_STEP_CURRENT_PAGE_POINT_COLOR", Color.LTGRAY);
        int idImageForegroundStepperBtnSlider = Funciones_Utilidades.Obtener_Image_Color_Stepper(nodoPrecarga, context, "STEP_BY_STEP_OTHER_PAGES_POINT_COLOR", Color.GRAY);
        circleIndicator.setFillColor(idImageBackgroundStepperBtnSlider);
        circleIndicator.setStrokeColor(idImageForegroundStepperBtnSlider);

        circleIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                Log.i("stepper", "selected " + position);
                if (position == max_pages_position) {
                    circleIndicator.setVisibility(View.VISIBLE);

                } else {
                    circleIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPix) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });


        stepper_gral.addView(circleIndicator);

        // Puts the slider button into its page-0 state, matching the adapter's starting page.
        RecursosGraficosLogin.rellenaSliderBoton(context, modoApaisado, listado_items, 0);


        return stepper_gral;

    }

}
