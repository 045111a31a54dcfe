/*
 * A Fragment that turns a JSON array of bookings from its arguments into a vertical, scrollable
 * list of cards. onCreate reads the arguments and stores the host activity in the static context
 * field. onCreateView builds the empty scroll container and starts the image cache.
 * onShowedFragment then parses the array and appends one card per element through getViewItem, so
 * it must run after onCreateView has created Layout_Principal. Tapping a card pushes a navigation
 * entry and opens the booking summary. onDestroy empties the image cache, and CargandoInfoImagen
 * reads the static context to load an image into a card view found by id.
 */
package smart.resortuno.elment_interface;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;

public class FragmentGalleryShedule extends Fragment implements IShowedFragment{

    /**
     * Vertical white column inside the ScrollView that receives every card. It is null until
     * onCreateView runs, and onShowedFragment adds to it without a check.
     */
    LinearLayout Layout_Principal;

    String json;
    String titulo;
    String Tipo_shedule;
    CacheImageView ImageView_Item;
    /**
     * Static, so every instance of this fragment shares one value and the last onCreate wins.
     * CargandoInfoImagen reads it from a background thread to reach the activity.
     */
    static Context context;

    @Override
    public void onDestroy() {
        Log.d("VIEWPAGER", "Entrando en el metodo onDestroy");
        // Vacía la caché de imágenes
        CacheUtils.deleteArrayCacheImagesLoader();
        // The field is cleared only while it still points at this fragment's activity. If another
        // instance has since stored a different activity, that value is kept.
        if (context == getActivity()) {
            context = null;
        }
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Obtenemos los parametros que necesitamos
        Bundle bundle = this.getArguments();
        // getArguments() must have been set with these keys. A fragment created without arguments
        // throws NullPointerException here.
        this.titulo = bundle.getString("titulo");
        this.Tipo_shedule = bundle.getString("Tipo_shedule");
        this.json= bundle.getString("json");
        context=getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Outer layout, then a ScrollView, then Layout_Principal. A ScrollView takes a single
        // child, so every card goes into Layout_Principal and not into the ScrollView.
        LinearLayout Layout_Principal_Boss = new LinearLayout(getActivity());
        LinearLayout.LayoutParams Layout_Principal_Boss_Layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Principal_Boss.setLayoutParams(Layout_Principal_Boss_Layout);

        ScrollView Scroll= new ScrollView(getActivity());
        FrameLayout.LayoutParams Scroll_Layou_t=new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        Scroll.setLayoutParams(Scroll_Layou_t);
        Layout_Principal_Boss.addView(Scroll);

        Layout_Principal=new LinearLayout(getActivity());
        LinearLayout.LayoutParams LayoutParams_Layout_Principal = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Principal.setLayoutParams(LayoutParams_Layout_Principal);
        Layout_Principal.setGravity(Gravity.CENTER);
        Layout_Principal.setBackgroundColor(Color.WHITE);
        Layout_Principal.setOrientation(LinearLayout.VERTICAL);
        Scroll.addView(Layout_Principal);

        // Starts the image loader cache used by the CacheImageViews in the cards. onDestroy
        // deletes it again.
        CacheUtils.iniArrayCacheImagesLoader();
        return Layout_Principal_Boss;
    }

    /**
     * Full-width divider with the template margin on both sides, drawn in the app's secondary
     * color. Its height is 0.2% of the device height, truncated: a 1920 px screen gives 1920*0.002
     * = 3.84, so 3 px.
     */
    public static View CargarBarraSeparatoria(Context context)
    {
        //Creamos la barra
        LinearLayout Linea= new LinearLayout(context);
        LinearLayout.LayoutParams LineaLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.002));
        int Margen_Lateral=Utils.getTamanioMargenTemplate(context);
        LineaLayout.setMargins(Margen_Lateral, 0, Margen_Lateral, 0);
        Linea.setLayoutParams(LineaLayout);
        //Le ponemos el color secundario de la app
        Funciones_Utilidades.PintaBackgroundColor(context, "APP_SECONDARY_COLOR", Linea, 2);
        return Linea;
    }


    /**
     * Builds one card: image strip, name, date, trimmed time, an optional extra row, then the
     * ticket image. Tapping the card opens the booking summary. The extra row needs Module and
     * Tipo_estatus to parse as integers, and a tap needs Tipo_value to parse as one.
     */
    public View getViewItem(String tittle,String Tipo_shedule,String json_info,String Tipo_estatus,String Tipo_value, String CheckUnivers1,String Name,String Extra1,String id,String horafinal,String Fecha,String Module){
        //Creamos el layout principal que contendrá todo
        LinearLayout LayoutPrincipal= new LinearLayout(getActivity());
        // The card is as wide as the device and as tall as its content. Its children are stacked:
        // image strip (20% of height), info block (20%), an optional divider and extra row, then
        // the ticket image.
        LinearLayout.LayoutParams LayoutPrincipalLayout = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(getActivity()), LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutPrincipal.setLayoutParams(LayoutPrincipalLayout);
        LayoutPrincipal.setGravity(Gravity.CENTER);
        LayoutPrincipal.setOrientation(LinearLayout.HORIZONTAL);
        LayoutPrincipal.setOrientation(LinearLayout.VERTICAL);


        //Layout solo de la imagen
        LinearLayout Layout_imagen= new LinearLayout(getActivity());
        LinearLayout.LayoutParams Layout_ImagenLayout = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(getActivity()), (int)(Utils.getHeightDevice(getActivity())*0.20));
        Layout_imagen.setLayoutParams(Layout_ImagenLayout);
        Layout_imagen.setGravity(Gravity.CENTER);
        LayoutPrincipal.addView(Layout_imagen);

        //Creamos la imagen en si
        int numero=Utils.getNumberId();
        // The field is overwritten for each card, so after a full list is built it refers only to
        // the last card's image.
        ImageView_Item=new CacheImageView(getActivity());
        RelativeLayout.LayoutParams Layout_ImagenItemLayout  =
                new RelativeLayout.LayoutParams(Utils.getWidthDevice(getActivity()), (int)(Utils.getHeightDevice(getActivity())*0.20));
        Layout_ImagenItemLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Layout_ImagenItemLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView_Item.setLayoutParams(Layout_ImagenItemLayout);
        ImageView_Item.setId(numero);
        Layout_imagen.addView(ImageView_Item);

        // Extra1 holds the element's "Id_imagen" value. The image is requested at the device width
        // and 20% of the device height, the same size as its container.
        ImageView_Item.setImageById(  getActivity(),Extra1,
                Utils.getTamanoMedianoImage(getActivity()), Utils.getWidthDevice(getActivity()),
                (int)(Utils.getHeightDevice(getActivity())*0.20),
                0, true,
                3,
                2,
                0, 1, 0);

        //Layout info de la reserva
        LinearLayout Linear_info= new LinearLayout(getActivity());
        // The 20% block is split into a 7% title row and a 13% calendar row, so the two fill it
        // exactly.
        LinearLayout.LayoutParams Linear_infoLayout = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(getActivity()), (int)(Utils.getHeightDevice(getActivity())*0.20));
        Linear_info.setLayoutParams(Linear_infoLayout);
        Linear_info.setBackgroundColor(android.graphics.Color.WHITE);
        Linear_info.setGravity(Gravity.CENTER);
        Linear_info.setOrientation(LinearLayout.VERTICAL);
        LayoutPrincipal.addView(Linear_info);

        //Layout titulo con el name

            LinearLayout Linear_tittle= new LinearLayout(getActivity());
            LinearLayout.LayoutParams Linear_tittleLayout = new LinearLayout.LayoutParams(
                    Utils.getWidthDevice(getActivity()), (int)(Utils.getHeightDevice(getActivity())*0.07));
            Linear_tittle.setLayoutParams(Linear_tittleLayout);
            Linear_tittle.setBackgroundColor(android.graphics.Color.WHITE);
            Linear_tittle.setGravity(Gravity.LEFT);
            Linear_info.addView(Linear_tittle);

            TextView tittle2=new TextView(getActivity());
            LinearLayout.LayoutParams tittle2Layout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (int)(Utils.getHeightDevice(getActivity())*0.07));
            tittle2Layout.setMargins(Utils.getTamanioMargenTemplate(getActivity()), 0, 0, Utils.getTamanioMargenTemplate(getActivity()));
            tittle2.setLayoutParams(tittle2Layout);
            Linear_tittle.addView(tittle2);
            tittle2.setText(Name);

            Funciones_Utilidades.Pon_Atributos_texto(getActivity(), "DEFAULT_FONT", tittle2,
                    4, 83, 0, 0, 0, 0);


        //Layout - Detail calendar
        LinearLayout calendar_det= new LinearLayout(getActivity());
        LinearLayout.LayoutParams calendar_detLayout = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(getActivity()), (int)(Utils.getHeightDevice(getActivity())*0.13));
        calendar_det.setLayoutParams(calendar_detLayout);
        calendar_det.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        calendar_det.setOrientation(LinearLayout.HORIZONTAL);
        Linear_info.addView(calendar_det);

        // The icon slot uses the transparent drawable. The square keeps its space and margins but
        // shows nothing.
        int Extra4= R.drawable.transparente;

            //IMAGEN
            CacheImageView Imagen2_calendar_det=new CacheImageView(getActivity());
            // Square icon whose side is 10% of the device height, with the template margin on the
            // left and right.
            LinearLayout.LayoutParams Imagen2_calendar_detLayout = new LinearLayout.LayoutParams(
                    (int)(Utils.getHeightDevice(getActivity())*0.1), (int)(Utils.getHeightDevice(getActivity())*0.1));

            Imagen2_calendar_detLayout.setMargins(Utils.getTamanioMargenTemplate(getActivity()), 0, Utils.getTamanioMargenTemplate(getActivity()), 0);
            Imagen2_calendar_det.setAdjustViewBounds(true);
            Imagen2_calendar_det.setLayoutParams(Imagen2_calendar_detLayout);
            Imagen2_calendar_det.setImageResource(Extra4);
            calendar_det.addView(Imagen2_calendar_det);


            //Layout texto
            LinearLayout Linear_texto_calendar_det= new LinearLayout(getActivity());
            LinearLayout.LayoutParams Linear_texto_calendar_detLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(getActivity())*0.13));
            Linear_texto_calendar_det.setLayoutParams(Linear_texto_calendar_detLayout);
            Linear_texto_calendar_det.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            Linear_texto_calendar_det.setOrientation(LinearLayout.VERTICAL);
            calendar_det.addView(Linear_texto_calendar_det);


        //Fecha
            LinearLayout Linear_texto_calendar_fecha= new LinearLayout(getActivity());
            LinearLayout.LayoutParams Linear_texto_calendar_fechaLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(getActivity())*0.08));
            Linear_texto_calendar_fecha.setLayoutParams(Linear_texto_calendar_fechaLayout);
            Linear_texto_calendar_fecha.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            Linear_texto_calendar_fecha.setOrientation(LinearLayout.HORIZONTAL);
            Linear_texto_calendar_det.addView(Linear_texto_calendar_fecha);

            //Texto [ Fecha]
            TextView texto2_calendar=new TextView(getActivity());
            LinearLayout.LayoutParams texto2_calendarLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(getActivity())*0.08));
            texto2_calendar.setLayoutParams(texto2_calendarLayout);
            Linear_texto_calendar_fecha.addView(texto2_calendar);
            // The raw Fecha string is formatted for the card by FuncionesShedule and then styled
            // with the default font.
            texto2_calendar.setText(FuncionesShedule.GetFechaFormatSheduleCard(Fecha, getActivity()));
            Funciones_Utilidades.Pon_Atributos_texto(getActivity(), "DEFAULT_FONT", texto2_calendar, 4, 83, 0, 0, 0, 0);


        //Linear Hora
            LinearLayout Linear_texto_calendar_time_end= new LinearLayout(getActivity());
            LinearLayout.LayoutParams Linear_texto_calendar_time_endLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(getActivity())*0.08));
            Linear_texto_calendar_time_end.setLayoutParams(Linear_texto_calendar_time_endLayout);
            Linear_texto_calendar_time_end.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            Linear_texto_calendar_time_end.setOrientation(LinearLayout.HORIZONTAL);
            Linear_texto_calendar_det.addView(Linear_texto_calendar_time_end);

            //Hora
            TextView texto3_calendar=new TextView(getActivity());
            LinearLayout.LayoutParams texto3_calendarLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(getActivity())*0.08));
            texto3_calendar.setLayoutParams(texto3_calendarLayout);
            Linear_texto_calendar_time_end.addView(texto3_calendar);
            // Solo horas y minutos; si no tiene ese formato se deja tal cual
            String horaInicio = horafinal;
            try{
                // "18:30:00" splits into ["18","30","00"] and becomes "18:30". "1830" has no
                // colon, so index [1] throws ArrayIndexOutOfBoundsException, the catch swallows
                // it, and "1830" is shown. A null horafinal throws NullPointerException, which is
                // also caught.
                horaInicio = horafinal.split(":")[0] + ":" +horafinal.split(":")[1];
            }
            catch (Exception e){
            }
            texto3_calendar.setText(horaInicio);


        try{
            // A non-numeric Module or Tipo_estatus throws
            // NumberFormatException here. The catch skips the extra row and the rest of the card
            // is still built.
            if(FuncionesShedule.getCheckExtraLayout(Integer.valueOf(Module),Integer.valueOf(Tipo_estatus))){
                // When the extra row applies, a divider goes first, then a row 10% of the device
                // height whose text FuncionesShedule builds from the same Module and Tipo_estatus
                // pair.
                LayoutPrincipal.addView(CargarBarraSeparatoria(getActivity()));

                LinearLayout Layout_Extra= new LinearLayout(getActivity());
                LinearLayout.LayoutParams Layout_ExtraLayout = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(getActivity())*0.1));
                Layout_Extra.setLayoutParams(Layout_ExtraLayout);
                Layout_Extra.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                Layout_Extra.setOrientation(LinearLayout.HORIZONTAL);
                LayoutPrincipal.addView(Layout_Extra);

                TextView Texto_Extra=new TextView(getActivity());
                LinearLayout.LayoutParams Texto_ExtraLayout = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(getActivity())*0.1));
                Texto_ExtraLayout.setMargins(Utils.getTamanioMargenTemplate(getActivity()), 0, 0, 0);
                Texto_Extra.setLayoutParams(Texto_ExtraLayout);
                Texto_Extra.setGravity(Gravity.CENTER_VERTICAL);
                Texto_Extra.setText(FuncionesShedule.getStryExtraLayout(Integer.valueOf(Module),Integer.valueOf(Tipo_estatus),getActivity()));
                Layout_Extra.addView(Texto_Extra);
            }
        }catch(Exception e){
        }



        //Imagen del ticket
        CacheImageView Imagen_ticket=new CacheImageView(getActivity());
        LinearLayout.LayoutParams Imagen3_calendarLayout = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(getActivity()), LinearLayout.LayoutParams.WRAP_CONTENT);
        Imagen_ticket.setAdjustViewBounds(true);
        Imagen_ticket.setLayoutParams(Imagen3_calendarLayout);
        // The ticket image is always added last, after the extra row if one was built, and fills
        // the card width at its natural aspect ratio.
        Imagen_ticket.setImageResource(R.drawable.ticket);
        LayoutPrincipal.addView(Imagen_ticket);



        // The listener is set on the whole card, so a tap on any child without its own listener
        // opens the summary. The lambda captures this card's parameters, so each card sends its
        // own values.
        LayoutPrincipal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Abrimos el resumen de la reserva

                TreeMap<String, String> info = new TreeMap<String, String>();
                info.put("doble_back","0");
                info.put("name",Name);
                // The title is the localized BOOKING_SUMMARY string, not the titulo passed to
                // getViewItem.
                info.put("title",Funciones_Utilidades.Obtener_String_Key(getActivity(),"BOOKING_SUMMARY"));
                info.put("info_json",json_info);
                info.put("id",id);
                info.put("module",Module);

                info.put("Fecha",Fecha); info.put("hora",horafinal);

                // Tipo_value is mapped to tipo_detalle: 0 gives 3, 2 gives 2, 3 gives 4, and any
                // other number (for example 1) gives 0.
                if(Integer.valueOf(Tipo_value)==0){
                    info.put("tipo_detalle",String.valueOf(3));
                }else if(Integer.valueOf(Tipo_value)==2){
                    info.put("tipo_detalle",String.valueOf(2));
                }else if(Integer.valueOf(Tipo_value)==3){
                    info.put("tipo_detalle",String.valueOf(4));
                }else{
                    info.put("tipo_detalle",String.valueOf(0));
                }


                // The entry is pushed onto Almacen_Navegacion before ManagerInterno.show is called
                // with the same code 69, which is also the tag.
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69,0,info));
                ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
            }
        });




        return LayoutPrincipal;

    }




    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }


    /**
     * Each element must have every key read below. getString throws JSONException on a missing
     * key, and the catch sits outside the loop, so cards built before the bad element stay and the
     * rest are skipped.
     */
    @Override
    public void onShowedFragment() {
        try {
            JSONArray jsonObject = new JSONArray(json);

            for (int y = 0; y < jsonObject.length(); y++) {
               Log.d("HEBRA", "json: " +y);
                // This local json shadows the field of the same name, which holds the whole array
                // text.
                JSONObject json = jsonObject.getJSONObject(y);
                Log.d("SHEDULE", "json*************: " + json.toString());

                // "Tipo_estatus" feeds both Tipo_estatus and CheckUnivers1, and "Id_imagen" becomes
                // Extra1.
                View ViewItem = getViewItem(
                        titulo,
                        Tipo_shedule,
                        json.getString("json_info"),
                        json.getString("Tipo_estatus"),
                        json.getString("Tipo_value"),
                        json.getString("Tipo_estatus"),
                        json.getString("Name"),
                        json.getString("Id_imagen"),
                        json.getString("id"),
                        json.getString("hora"),
                        json.getString("Fecha"),
                        json.getString("Module")
                );

                // Cards are appended in array order, so the list shows them in the order the JSON
                // gives.
                Layout_Principal.addView(ViewItem);
            }

        }
        catch (JSONException e){
            e.printStackTrace();
        }

    }

    /**
     * Background task whose params[0] is a view id written as a decimal string and params[1] is an
     * image id. It sets the image on that CacheImageView. The lookup and the load are posted to
     * the UI thread, because views may only be touched there.
     */
    public static class CargandoInfoImagen extends AsyncTask<String, Void, String> {

        String identificador = "";
        String id_imagen = "";

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            identificador=params[0];
            id_imagen=params[1];

            // Reads the shared static context. It is null when no instance has been created, or
            // after onDestroy cleared it, and then the task ends without doing anything.
            Activity activity = (Activity) context;
            if (activity == null) {
                return null;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A non-numeric id throws NumberFormatException, and an id with no
                        // matching view leaves Examine_next null. Both fail inside this try and
                        // are swallowed, so no image is set.
                        CacheImageView Examine_next = (CacheImageView) ((Activity) context).findViewById((Integer.valueOf(identificador)));
                        // A null or empty image id skips loading and leaves the view as it was.
                        if ((id_imagen != null)) {
                            if (id_imagen.length() > 0) {
                                Examine_next.setImageById(context,id_imagen, Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.2), 0, true, 3,
                                        2,
                                        0, 1, 0);
                            }
                        }
                    }catch(Exception e){

                    }
                }

            });
            // The task always returns null, so onPostExecute gets no result to use.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

        }

    }
}
