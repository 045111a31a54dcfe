package es.obnotix.parkparquesreunidos;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import es.obnotix.parkparquesreunidos.elastic.EstablishmentElastic;
import es.obnotix.parkparquesreunidos.function.FuncionesViews;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.utils.UtilsTemplate;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.push.Gestion_Push;
import smart.resortuno.push.Interface_Push;

/**
 * Builds and clears the park and complex lists in the scrolling container and handles taps on their items.
 */
public class main extends FragmentActivity implements NetworkInterface,
                                                        DialogInterface.OnDismissListener,ListenerFragmentDialogLogin, NetworkInterfaceElastic,
        Fragment_Return_Param_Simple,Fragment_Return_Param_Advanced, Interface_Push {


    //**** variables scrolls ****
    static String type_authentication_actual = "";
    /**
     * Name and first photo of the last tapped establishment. Each tap sets them before moving on.
     */
    static String name_actual_complejo = "";
    static int id_imagen_actual_complejo = 0;

    /**
     * Slot widths are computed from this value, so it stays 480 until something assigns it.
     */
    static int DEVICE_WIDTH = 480;

    static boolean pulsa_boton_park = false;
    static boolean pulsa_boton_buy = false;

    static JsonNode nodoPrecarga =null;

    static ArrayList<EstablishmentElastic> array_complejos;
    static Context context;
    static boolean hotel_pulsando;
    private static Intent i;
    static Interface_Push interface_Push;
    static RadioGroup radiogroup_scroll;
    static SharedPreferences ultimo_hotel;

    public static void scroll_complex(){
        // Push callbacks go back to this screen each time the list is rebuilt.
        Gestion_Push.setListenerPush(interface_Push);
        // Each row is 19% of the device height, e.g. 1920 * 0.19 = 364.8, truncated to 364 px.
        int alturaFinal2 = (int) ((Utils.getHeightDevice(context))*0.19);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, alturaFinal2);
        // The group is emptied before building, so calling this again replaces the list and does
        // not append to it.
        borrar_anterior();

        pulsa_boton_park = false;
        // An empty list leaves the group empty after borrar_anterior. array_complejos, context and
        // radiogroup_scroll must already be set.
        int num_filas = array_complejos.size();

        Log.i("num_filas", num_filas + " ");
        if(num_filas!=0){
            LayoutInflater inflater = LayoutInflater.from(getMe());
            int resto = (array_complejos.size() % 2) ;

            LinearLayout rowView = null;

            EstablishmentElastic eventjson = null;

            for (int i = 0; i < num_filas; i++) {
                int aux = i % 2;
                Log.i("iteracion", i + " "+aux+" "+resto+" "+array_complejos.size());
                try {
                    eventjson = array_complejos.get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }



                RelativeLayout rel_sup_cuad = null;
                CacheImageView im_cuad = null;
                TextView text_park = null;
                ImageView im_think = null;
                RelativeLayout rel_parque;


                // Items are laid out two per row. An even index inflates a new row and fills slot
                // 1. The next odd index fills slot 2 of that same row, so the row is added to the
                // group only after its second item, or after the last item.
                if(aux==0)
                {

                    rowView = (LinearLayout) inflater.inflate(R.layout.scroll_2elements_cuadrados, radiogroup_scroll, false);
                    rowView.setLayoutParams(params);
                    im_cuad = (CacheImageView) rowView.findViewById(R.id.imagen_park1);
                    rel_sup_cuad = (RelativeLayout) rowView.findViewById(R.id.rel_front_1);
                    text_park = (TextView) rowView.findViewById(R.id.text_parques_1);
                    RelativeLayout transparente = (RelativeLayout) rowView.findViewById(R.id.transparent_1);
                    rel_parque   = (RelativeLayout) rowView.findViewById(R.id.rel_park1);
                    im_think  = (ImageView) rowView.findViewById(R.id.imagen_park1_think);


                }
                else{

                    im_cuad = (CacheImageView) rowView.findViewById(R.id.imagen_park2);
                    rel_sup_cuad = (RelativeLayout) rowView.findViewById(R.id.rel_front_2);
                    text_park = (TextView) rowView.findViewById(R.id.text_parques_2);
                    RelativeLayout transparente = (RelativeLayout) rowView.findViewById(R.id.transparent_2);
                    rel_parque   = (RelativeLayout) rowView.findViewById(R.id.rel_park2);
                    im_think  = (ImageView) rowView.findViewById(R.id.imagen_park2_think);


                    }


                // Each slot is half of DEVICE_WIDTH. With the default 480 that is 240 px wide, at
                // the row height.
                LinearLayout.LayoutParams lp = new  LinearLayout.LayoutParams((int) (DEVICE_WIDTH*0.50), alturaFinal2);
                rel_parque.setLayoutParams(lp);

                // Overlays are freshly inflated. They start transparent and still, and only change
                // when tapped.
                im_think.setScaleType(ImageView.ScaleType.FIT_CENTER);
                im_think.setImageResource(R.drawable.transparente);
                im_think.clearAnimation();


                try {
                    String descripcion = eventjson.getName();
                    int id = eventjson.getId_Establishment();
                    int id2 = eventjson.getId_logotipe();
                    String cadena = eventjson.getCity();
                    String longit = String.valueOf(eventjson.getLongitud());
                    String longt = String.valueOf(eventjson.getLatitud());
                    // Set to "1" for every item built, so after a build it always holds "1".
                    type_authentication_actual =  String.valueOf(1);

                    int resource_image = obtiene_primera_foto(eventjson);
                    // The establishment travels in the view tag because eventjson is reassigned on
                    // every pass and the listener cannot capture it. If the getters above throw,
                    // this line is skipped and the tag stays null.
                    im_think.setTag(eventjson);
                    Log.i("testin app2", "antes de imagen " + resource_image);
                    Log.i("testin app2","antes de imagen "+resource_image);

                    int alturaFinal_imagen = alturaFinal2;
                    im_cuad.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // A photo id of 0 means no photo, so the default image is set instead of a
                    // download.
                    if(resource_image!=0) im_cuad.setImageByIdCacheHiloOpcional(context, String.valueOf(resource_image), Utils.getTamanioImageDownload(1, context), alturaFinal_imagen, alturaFinal_imagen, 0, true, 11, 2, 0, 0, 0, false);
                    else UtilsImagen.EstablecerImagenDefault(12, im_cuad, context, 8, 2, 3, "");

                    if(Utils.checkStr(descripcion)) {
                        Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(descripcion, context, -1, 13, UtilsTemplate.font_normal_titillium_bold, true, text_park, 4, 17, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
                    }

                } catch (Exception e) {
                    // Any failure while filling the item falls back to this image. The text and
                    // tag are left unset.
                    pinta_imagenes_online(im_cuad);
                    e.printStackTrace();
                }

                im_think.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try{
                            // Push callbacks are detached once an item is tapped. scroll_complex
                            // sets them again on the next rebuild.
                            Gestion_Push.setListenerPush(null);
                            FuncionesViews.setPantallasLoginVistas();
                            // hotel_pulsando lets only one tap be handled at a time. Taps are
                            // ignored while it is true. The catch below clears it so a failed tap
                            // does not block later taps.
                            if(hotel_pulsando==false){
                                hotel_pulsando = true;
                                pulsa_boton_park = true;
                                // A null tag, from an item whose setup threw, makes this block
                                // throw. The outer catch then stops the spinners and resets the
                                // flags.
                                EstablishmentElastic eventJSON_final = (EstablishmentElastic) view.getTag();
                                im_pulsada_last = (ImageView) view;

                                // The tapped overlay turns into a rotating spinner while the next
                                // screen is prepared. im_pulsada_last keeps it so it can be found
                                // again later.
                                im_pulsada_last.setImageResource(R.drawable.circulo_fade_think_new);


                                // Builds rotation_quick, which starts out null, before it is
                                // passed to startAnimation.
                                rotacion_animacionQuick();
                                im_pulsada_last.startAnimation(rotation_quick);
                                id_imagen_actual_complejo = obtiene_primera_foto(eventJSON_final);
                                name_actual_complejo = eventJSON_final.getName();

                                String ids = String.valueOf(eventJSON_final.getId_Establishment());

                                try{
                                    ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");

                                    // With nothing stored the default is "0", so the first tap
                                    // only counts as the same establishment when its id is 0.
                                    String ids_ultimo = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");

                                    Log.i("ids comparacion",ids+" "+ids_ultimo);
                                    // A different establishment goes through entrarNuevoParques
                                    // with 1. The same one goes straight to panel_intermedio with
                                    // 0.
                                    if(!ids.equals(ids_ultimo)){//entramos en ese hotel pero nos obliga a visualizar el panel
                                        Logger.debugSR1_Basic("PARQUESPARK",1+"");
                                        entrarNuevoParques(String.valueOf(eventJSON_final.getId_Establishment()),eventJSON_final,1);
                                    }else{ // hay login y este hotel es el mismo como panel_intermedio anterior
                                        Logger.debugSR1_Basic("PARQUESPARK",1+"");
                                        panel_intermedio(eventJSON_final,0);
                                    }

                                }catch (Exception e){
                                    Logger.debugSR1_Basic("PARQUESPARK",1+"");
                                    // If reading the stored id fails, this entry path uses 0, not
                                    // the 1 used when the ids differ.
                                    entrarNuevoParques(String.valueOf(eventJSON_final.getId_Establishment()),eventJSON_final,0);
                                    e.printStackTrace();
                                }


                            }

                        }catch (Exception e){
                            finalizaThinkings();

                            hotel_pulsando = false;
                            pulsa_boton_park = false;
                            pulsa_boton_buy = false;

                            e.printStackTrace();
                        }
                    }
                });

                // resto is always 0 or 1, so this reduces to "this is the last item". With an odd
                // count the last row is added with only its first slot filled. With an even count
                // the last index is odd, so this branch adds the row and the else-if below never
                // adds it a second time.
                if((resto==0||resto==1)&&i==array_complejos.size()-1) {
                    rel_sup_cuad.setVisibility(View.VISIBLE);
                    radiogroup_scroll.addView(rowView, params);
                }
                else if(aux==1){
                    rel_sup_cuad.setVisibility(View.VISIBLE);
                    radiogroup_scroll.addView(rowView, params);
                }
            }
        }

    }


    /**
     * Same two-per-row layout as scroll_complex, with square slots, a logo per item and taller
     * rows.
     */
    public static void scroll_complex_concirculos(){
        // Rows are 28% of the height, e.g. 1920 * 0.28 = 537.6, giving 537 px.
        int alturaFinal2 = (int) ((Utils.getHeightDevice(context))*0.28);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, alturaFinal2);
        borrar_anterior();

        pulsa_boton_park = false;
        int num_filas = array_complejos.size();

        Log.i("num_filas", num_filas + " ");
        if(num_filas!=0){
            LayoutInflater inflater = LayoutInflater.from(getMe());
            int resto = (array_complejos.size() % 2) ;

            LinearLayout rowView = null;

            EstablishmentElastic eventjson = null;

            for (int i = 0; i < num_filas; i++) {
                int aux = i % 2;
                Log.i("iteracion", i + " "+aux+" "+resto+" "+array_complejos.size());
                try {
                    eventjson = array_complejos.get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }



                RelativeLayout rel_sup_cuad = null;
                CacheImageView im_cuad = null;
                CacheImageView logo;

                ImageView im_think = null;

                RelativeLayout rel_parque;

                if(aux==0)
                {

                    rowView = (LinearLayout) inflater.inflate(R.layout.scroll_2elements, radiogroup_scroll, false);
                    rowView.setLayoutParams(params);
                    im_cuad = (CacheImageView) rowView.findViewById(R.id.imagen_park1);
                    rel_sup_cuad = (RelativeLayout) rowView.findViewById(R.id.rel_front_1);
                    logo = (CacheImageView) rowView.findViewById(R.id.logo_park1);
                    RelativeLayout transparente = (RelativeLayout) rowView.findViewById(R.id.transparent_1);
                    rel_parque   = (RelativeLayout) rowView.findViewById(R.id.rel_park1);
                    im_think  = (ImageView) rowView.findViewById(R.id.imagen_park1_think);


                }
                else{

                    im_cuad = (CacheImageView) rowView.findViewById(R.id.imagen_park2);
                    rel_sup_cuad = (RelativeLayout) rowView.findViewById(R.id.rel_front_2);
                    logo = (CacheImageView) rowView.findViewById(R.id.logo_park2);
                    RelativeLayout transparente = (RelativeLayout) rowView.findViewById(R.id.transparent_2);
                    rel_parque   = (RelativeLayout) rowView.findViewById(R.id.rel_park2);
                    im_think  = (ImageView) rowView.findViewById(R.id.imagen_park2_think);


                }



                // Square slot of 35% of DEVICE_WIDTH. With the default 480 that is 168 x 168 px.
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams((int) (DEVICE_WIDTH * 0.35), (int) (DEVICE_WIDTH * 0.35));
                rel_parque.setLayoutParams(lp2);

                im_think.setScaleType(ImageView.ScaleType.FIT_XY);
                im_think.setImageResource(R.drawable.transparente);
                im_think.clearAnimation();

                try {

                    String descripcion = eventjson.getName();
                    int id = eventjson.getId_Establishment();
                    int id2 = eventjson.getId_logotipe();

                    String cadena = eventjson.getCity();

                    String longit = String.valueOf(eventjson.getLongitud());
                    String longt = String.valueOf(eventjson.getLatitud());
                    type_authentication_actual =  String.valueOf(1);


                    int resource_image = obtiene_primera_foto(eventjson);




                    im_think.setTag(eventjson);

                    Log.i("testin app2", "antes de imagen " + resource_image);

                    // The logo box is 40% of the device width by 25% of the row height, e.g. 537 *
                    // 0.25 = 134 px.
                    int widthLogo = (int) (Utils.getWidthDevice(getMe()) * 0.4);
                    int heightLogo = (int)(alturaFinal2*0.25);

                    Log.i("testin app2","antes de imagen "+resource_image);

                    // The photo is requested at 85% of the row height, e.g. 537 * 0.85 = 456 px.
                    int alturaFinal_imagen2 = (int)(alturaFinal2*0.85);

                    if(resource_image!=0)im_cuad.setImageByIdCacheHiloOpcional(context, String.valueOf(resource_image), Utils.getTamanioImageDownload(1, context), alturaFinal_imagen2, alturaFinal_imagen2, 0, true,11, 2, 0, 0, 1, false);
                    else UtilsImagen.EstablecerImagenDefault(12, im_cuad, context, 8, 2, 3, "");

                    // A logo id of 0 means there is no logo, and the view is left as inflated.
                    if(id2!=0)logo.setImageByIdCacheHiloOpcional(context, String.valueOf(id2), Utils.getTamanioImageDownload(1, context), widthLogo, heightLogo, 0, true, 11, 1, 0, 0, 0, false);

                } catch (Exception e) {
                    pinta_imagenes_online(im_cuad);
                    e.printStackTrace();
                }

                im_think.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try{

                            if(hotel_pulsando==false){
                                hotel_pulsando = true;
                                pulsa_boton_park = true;
                                EstablishmentElastic eventJSON_final = (EstablishmentElastic) view.getTag();
                                im_pulsada_last = (ImageView) view;

                                im_pulsada_last.setImageResource(R.drawable.circulo_fade_think_new);


                                rotacion_animacionQuick();
                                im_pulsada_last.startAnimation(rotation_quick);
                                id_imagen_actual_complejo = obtiene_primera_foto(eventJSON_final);
                                name_actual_complejo = eventJSON_final.getName();


                                String ids = String.valueOf(eventJSON_final.getId_Establishment());

                                try{


                                    ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");

                                    String ids_ultimo  = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE,"0");
                                    Log.i("ids comparacion",ids+" "+ids_ultimo);
                                    // Unlike scroll_complex, both cases here go to
                                    // panel_intermedio. Only the second argument changes: 1 for a
                                    // different establishment, 0 for the same one or when the read
                                    // fails.
                                    if(!ids.equals(ids_ultimo)){//entramos en ese hotel pero nos obliga a visualizar el panel
                                        panel_intermedio(eventJSON_final,1);
                                    }else{ // hay login y este hotel es el mismo como panel_intermedio anterior
                                        panel_intermedio(eventJSON_final,0);
                                    }
                                }catch (Exception e){
                                    panel_intermedio(eventJSON_final,0);
                                    e.printStackTrace();
                                }
                            }

                        }catch (Exception e){
                            finalizaThinkings();

                            hotel_pulsando = false;
                            pulsa_boton_park = false;
                            pulsa_boton_buy = false;

                            e.printStackTrace();
                        }
                    }
                });

                if((resto==0||resto==1)&&i==array_complejos.size()-1) {
                    rel_sup_cuad.setVisibility(View.VISIBLE);
                    radiogroup_scroll.addView(rowView, params);
                }
                else if(aux==1){
                    rel_sup_cuad.setVisibility(View.VISIBLE);

                    radiogroup_scroll.addView(rowView, params);
                }
            }
        }

    }

    /**
     * One establishment per full-width row, each 40% of the device height, with name and city
     * texts.
     */
    public void scroll_complex_Viejo() {


        int height = (int) (Utils.getHeightDevice(context)*0.4);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, height);

        borrar_anterior();


        int num_filas = array_complejos.size();
        Log.i("num_filas", num_filas + " ");
        if(num_filas!=0){
            LayoutInflater inflater = LayoutInflater.from(this);

            LinearLayout rowView;
            EstablishmentElastic eventjson = null;
            int id = 0;
            String descripcion = "";

            for (int i = 0; i < num_filas; i++) {
                try {
                    eventjson = array_complejos.get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rowView = (LinearLayout) inflater.inflate(R.layout.complejos_list, radiogroup_scroll, false);
                rowView.setLayoutParams(params);

                CacheImageView im = (CacheImageView) rowView.findViewById(R.id.icon_tipo1);
                TextView text_1 = (TextView) rowView.findViewById(R.id.text_tipo1);
                TextView text_2 = (TextView) rowView.findViewById(R.id.text_tipo2);
                RelativeLayout rel = (RelativeLayout) rowView.findViewById(R.id.transparente);


                try {

                    descripcion = eventjson.getName();
                    id = eventjson.getId_Establishment();
                    String cadena = eventjson.getCity();
                    String longit = String.valueOf(eventjson.getLongitud());
                    String longt = String.valueOf(eventjson.getLatitud());
                    type_authentication_actual =  String.valueOf(1);


                    Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga,descripcion,context,"COMPLEX_NAME_COMPLEX_LIST_FONT",text_1,4,17,0,0,0,0);
                    Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga,cadena,context,"CITY_NAME_COMPLEX_LIST_FONT",text_2,4,17,0,0,0,0);



                    int resource_image = 0;

                    {
                        resource_image = obtiene_primera_foto(eventjson);

                    }
                    rel.setTag(eventjson);

                    Log.i("testin app2", "antes de imagen " + resource_image);

                    int Ancho_cuadrado = Utils.getWidthDevice(this);
                    Log.i("testin app2", "antes de imagen " + resource_image);



                    if(resource_image!=0)im.setImageByIdCacheHiloOpcional(context, String.valueOf(resource_image), Utils.getTamanioImageDownload(3, context),  Ancho_cuadrado, height, 0, true,
                            2, 2, 0, 0, 0, false);
                    else UtilsImagen.EstablecerImagenDefault(1, im, context,8, 2, 3, "");

                } catch (Exception e) {
                    pinta_imagenes_online(im);
                    e.printStackTrace();
                }

                JSONObject objeto = new JSONObject();
                try{

                    objeto.put("id_row",id);
                    objeto.put("exc_id",0);

                    objeto.put("name",descripcion);
                    objeto.put("posicion",i);


                }catch (JSONException e){
                    e.printStackTrace();
                }

                // The touch listener only swaps the background for pressed feedback. It returns
                // false so the click listener below still fires.
                rel.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction()==MotionEvent.ACTION_DOWN){
                            v.setBackgroundResource(R.drawable.transparente);
                        }else if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
                            v.setBackgroundResource(R.drawable.cuadro_meetme2);

                        }

                        return false;
                    }
                });

                rel.setTag(eventjson);
                rel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try{
                            // Here the flag is only cleared on failure, and no spinner is shown.
                            if(hotel_pulsando==false){
                                hotel_pulsando = true;
                                EstablishmentElastic eventjson_final  =((EstablishmentElastic) view.getTag());
                                id_imagen_actual_complejo = obtiene_primera_foto(eventjson_final);
                                name_actual_complejo = eventjson_final.getName();

                                String ids = String.valueOf(eventjson_final.getId_Establishment());

                                try{

                                    ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");

                                    String ids_ultimo  = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE,"0");
                                    Log.i("ids comparacion",ids+" "+ids_ultimo);
                                    // Different establishment opens panel_intermedio with 1. The
                                    // same one or a failed read uses 0.
                                    if(!ids.equals(ids_ultimo))panel_intermedio(eventjson_final,1);
                                    else {
                                        panel_intermedio(eventjson_final,0);
                                    }
                                }catch (Exception e){
                                    panel_intermedio(eventjson_final,0);
                                    e.printStackTrace();
                                }
                            }

                        }catch (Exception e){
                            hotel_pulsando = false;
                            e.printStackTrace();
                        }
                    }
                });

                radiogroup_scroll.addView(rowView, params);


            }

        }


    }


    /**
     * The overlay that was last turned into a spinner, or null before any tap.
     */
    static ImageView im_pulsada_last = null;


    /**
     * Each row is emptied first, then rows are removed from the end down to index 1, and
     * removeAllViews removes what is left. Going backwards keeps the remaining indices valid while
     * removing.
     */
    public static void borrar_anterior(){
        Log.i("1 congresosactividades_vertical.getChildCount()",radiogroup_scroll.getChildCount()+" ");
        if(radiogroup_scroll!=null){
            for(int j=0;j<radiogroup_scroll.getChildCount();j++) {
                Log.i("j", j + " ");
                ((ViewGroup) radiogroup_scroll.getChildAt(j)).removeAllViews();
            }
            for(int j=radiogroup_scroll.getChildCount()-1;j>0;j--) {
                Log.i("j2", j + " ");
                radiogroup_scroll.removeViewAt(j);
            }
            radiogroup_scroll.removeAllViews();
        }
    }





    private static RotateAnimation rotation_quick = null;

}
