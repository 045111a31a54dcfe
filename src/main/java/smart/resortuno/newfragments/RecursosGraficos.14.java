package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.events.ClaseEventActividadesCalendarDetailAdapter;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.template.SR1.Views_Activities_Details;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds the pager adapter that builds the detail page of an event activity.
 */
public class RecursosGraficos{




    /**
     * Pager adapter for activity detail pages. The fields here are shared with the inner task,
     * which reads context, arr_activities, arr_speakers and event, and overwrites eventactivity.
     */
    public static class FragmentAdapterEventActividadesDetail extends PagerAdapter{
    private ArrayList<EventSpeaker> arr_speakers;
    private Event event;
    private int event_id;
    private Context context;
    private EventActivity eventactivity;
    private NetworkInterface net;
    ArrayList<EventActivity> arr_activities;


    /**
     * Builds one detail page off the UI thread. Only items[0] is read; any further arguments are
     * ignored.
     */
    public class CargandoInfoContenedor extends AsyncTask<ClaseEventActividadesCalendarDetailAdapter,Void,LinearLayout> {

        ArrayList<View> ArrayListVistas = new ArrayList<>();
        /**
         * These shadow the adapter's event_id and net, so the calls below pass the task's own
         * values, not the adapter's.
         */
        private int event_id = 0;
        private NetworkInterface net;


        /**
         * The finished view tree goes into ArrayListVistas. The method itself returns
         * items[0].getLayout(), not the frame built here.
         */
        @Override
        protected LinearLayout doInBackground(ClaseEventActividadesCalendarDetailAdapter... items) {
            ScrollView get_Scroll = new ScrollView(context);
            FrameLayout get_FrameLayout = new FrameLayout(context);

            LinearLayout Container_Info = new LinearLayout(context);
            LinearLayout Container_Body = new LinearLayout(context);
            new TextView(context);
            new TextView(context);
            new TextView(context);
            int width_device = Utils.getWidthDevice(context);
            // All sizes scale with the screen: the margin is 5% of the width, a row is 15% and a
            // separator 2.5%.
            int default_margen_Derecho= (int)(Utils.getWidthDevice(context)*.05);
            int height_fila = (int)(Utils.getWidthDevice(context)*.15);
            int height_Separador = (int)(Utils.getWidthDevice(context)*.025);
            Utils.getWidthDevice(context);
            int width_Imagen = (int)(Utils.getWidthDevice(context)*.05);
            int height_default_icon_text = (int)(Utils.getHeightDevice(context)*.1);
            int default_padding_Derecho=(int)(Utils.getWidthDevice(context)*.03);
            // Left margin of the date and location icons. On a 1080 px wide screen this is 54 + 32
            // = 86.
            int margen_IconFechaBoton = width_Imagen+default_padding_Derecho;
            int width_IconFecha = (int)(Utils.getWidthDevice(context)*.08);
            // Usable width is the screen less three icon widths, which is 85% of the width. For
            // 1080 px: 1080 - 3*54 = 918.
            double width_linear = width_device -(width_Imagen * 3);
            int margen_lateral= width_Imagen;
            int height_linear = (int) (Utils.getHeightDevice(context) * .1);
            // Date/time block gets 70% of width_linear less two paddings and the icon. For 1080
            // px: (int)(918*.7) = 642, minus (64 + 86), gives 492.
            int width_date_time = (int) (width_linear * .7) - (default_padding_Derecho * 2 + width_IconFecha);
            int height_item_linear = (int)(Utils.getHeightDevice(context)*.1);

            EventActivityCalendar get_obj = items[0].getModuloResortCreditAdapter().getItem();

            // If the lookup throws, eventactivity keeps whatever the adapter held before this
            // page.
            try {

                eventactivity = FuncionesEvents.getEventActivityById(context,arr_activities,get_obj.getactivity() );
            } catch (Exception e) {

            }

            Utils.getWidthDevice(context);

            int margenTemplate2 = Utils.getTamanioMargenTemplatePorcent(context);
            int margenTemplate1 = Utils.getTamanioMargenTemplate(context);



            LinearLayout.LayoutParams params_margen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params_margen.setMargins(0, 0, 0, 0);
            get_Scroll.setLayoutParams(params_margen);

            get_Scroll.setVerticalScrollBarEnabled(false);

            get_FrameLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Container_Body.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Container_Body.setGravity(Gravity.CENTER);


            params_margen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Bottom margin keeps the last section clear of the template's footer space.
            params_margen.setMargins(0, 0, 0, margenTemplate2);

            Container_Info.setOrientation(LinearLayout.VERTICAL);
            Container_Info.setLayoutParams(params_margen);
            Container_Info.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);


            String nombreActividad = get_obj.getNameActivity();

            TextView text = (TextView) smart.resortuno.views.Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, nombreActividad,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    null, -1, 5, 0, 5, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL,
                    "ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL, 2, false);

            params_margen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // End margin and minimum height both equal height_fila, so a long name wraps before
            // the right edge but never shrinks the row.
            params_margen.setMarginEnd(height_fila);
            text.setMinimumHeight(height_fila);
            text.setLayoutParams(params_margen);
            Container_Info.addView(text);
            Container_Info.addView(Views_Activities_Details.getLineSeparation(context, 1));


            String fecha = UtilsDates.getLongDateEvents(get_obj.getdate(), false);
            String hora_inicio = UtilsDates.getHourMinutes(get_obj.getstarts());
            String hora_fin = UtilsDates.getHourMinutes(get_obj.getends());
            LinearLayout linearFecha = (LinearLayout) smart.resortuno.views.Utils_componets_View.getView(8, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            linearFecha.setMinimumHeight(height_default_icon_text);

            Container_Info.addView(linearFecha);


            CacheImageView imggallery = (CacheImageView) smart.resortuno.views.Utils_componets_View.getView_Key_MargenFull(4, context, width_IconFecha, height_default_icon_text, "DATE_ICON_MY_CONGRESSES_IMAGE", 10, margen_IconFechaBoton, 0, default_padding_Derecho, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            imggallery.setAdjustViewBounds(true);
            linearFecha.addView(imggallery);



            LinearLayout lineaAdaptable = (LinearLayout) smart.resortuno.views.Utils_componets_View.getView_MargenAlign(0, context, width_date_time, height_fila, 0, 0, margen_lateral, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            linearFecha.addView(lineaAdaptable);


            try {


                TextView fecahcompleta = (TextView) smart.resortuno.views.Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, fecha,
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.BOTTOM | Gravity.LEFT, "ACTIVITY_LIST_DETAIL_ITEM_DATE_FONT", Gravity.BOTTOM | Gravity.LEFT, 1, true);

                lineaAdaptable.addView(fecahcompleta);

                String hora_str = hora_inicio + " - " + hora_fin;
                TextView horario = (TextView) smart.resortuno.views.Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, hora_str,
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "ACTIVITY_LIST_DETAIL_ITEM_TIME_FONT", Gravity.TOP | Gravity.LEFT, 1, true);

                lineaAdaptable.addView(horario);
            } catch (Exception error) {
                Logger.debugSR1_Full("Exception", error.getMessage(), "");

            }
            // The join button takes the remaining 30% of width_linear. For 1080 px: (int)(918*.3)
            // = 275.
            int width_set = (int)(width_linear*.3);
            View linearButon = RecursosGraficos.getButtonJoin(context,width_set,(int)(height_item_linear*.6),margen_lateral,eventactivity,event_id,get_obj);
            linearFecha.addView(linearButon);
            Container_Info.addView(Views_Activities_Details.getLineSeparation(context, 1));

            LinearLayout linearLocation = (LinearLayout) smart.resortuno.views.Utils_componets_View.getView(8, context, width_device, height_fila, Gravity.LEFT | Gravity.CENTER_VERTICAL);

            linearLocation.setMinimumHeight(height_linear);


            Container_Info.addView(linearLocation);

            String iconImagenLocation = "LOCATION_ICON_MY_CONGRESSES_IMAGE";

            CacheImageView imggalleryTwo = (CacheImageView) smart.resortuno.views.Utils_componets_View.getView_Key_MargenFull(4, context, width_IconFecha, height_default_icon_text, iconImagenLocation, 10, margen_IconFechaBoton, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            imggalleryTwo.setAdjustViewBounds(true);
            linearLocation.addView(imggalleryTwo);

            String sttLocation =  Funciones_Utilidades.Obtener_String_Key(context,"LOCATION");
            TextView location = (TextView) smart.resortuno.views.Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,sttLocation,
                    LinearLayout.LayoutParams.WRAP_CONTENT,height_fila,null,-1,0,0,0,0,Gravity.LEFT | Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_LOCATION_FONT",Gravity.LEFT | Gravity.CENTER_VERTICAL,1,true);
            Utilidades.Texto_Subrayado(location);
            // This cast assumes the helper returns the TextView with LinearLayout params already
            // set.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) location.getLayoutParams();
            params.setMargins(default_padding_Derecho, 0, 0,0);
            location.setLayoutParams(params);
            linearLocation.addView(location);
            Container_Info.addView(Views_Activities_Details.getLineSeparation(context, 1));



            try {
                // Any failure here, including a missing establishment, drops only the info icons
                // block; the rest of the page is still built.
                int id_establishment= MenuManager.establishment.getid_Establishment();
                View param_text_layout = FuncionesEvents.getViewLayoutIconsInfoEvent(context,event_id,eventactivity,get_obj,margenTemplate1,id_establishment,net);
                Container_Info.addView(param_text_layout);
            } catch (Exception error) { }


            String descripcion = eventactivity.getdescription();
            // The separator and description are added only when the description passes
            // Utils.checkStr.
            if(Utils.checkStr(descripcion)){
                try {
                    Container_Info.addView(Views_Activities_Details.getLineSeparation(context, 1));
                }catch (Exception e ){};
                try {

                    View layoutDescription=FuncionesEvents.getText(context,"ACTIVITY_LIST_DETAIL_ITEM_DESCRIPTION_FONT",
                            descripcion,default_margen_Derecho,height_Separador,default_margen_Derecho,margenTemplate1*3);
                    Container_Info.addView(layoutDescription);

                }catch (Exception e ){};
            }


            Logger.debugSR1_Basic("EVENT","actividad mapa: "+items[0].getLatitud()+" "+items[0].getLongitud()+" "+items[0].getTitulo()+" "+items[0].getPlace());
            Logger.debugSR1_Basic("EVENT","actividad mapa: "+items[0].getPlace()+" "+items[0].getModuloPlace());
            // A place id of -1 or 0 means no linked place; the page then falls back to the item's
            // raw latitude and longitude.
            final int locationMarker = items[0].getPlace();
            if(locationMarker != -1&&locationMarker!=0){
                final int modulo = items[0].getModuloPlace();
                Modulo_Generico moduloGenerico = Funciones_Utilidades.Obtener_Item_Modulo_Reducido_Congreso(modulo, locationMarker, context, "", "");
                // A place is rejected only when both coordinates are -1 or both are 0. For
                // example, lat -1 with lon 5 still gets a map link.
                if (moduloGenerico != null && (moduloGenerico.getlatitud() != -1 || moduloGenerico.getlongitud() != -1) && (moduloGenerico.getlongitud() != 0 || moduloGenerico.getlatitud() != 0)) {

                    Item_Map itemmap = new Item_Map(locationMarker, modulo, moduloGenerico.getid_Categoria(), locationMarker, moduloGenerico.getlongitud(), moduloGenerico.getlatitud(), 0, moduloGenerico.getid_hotel(), moduloGenerico.gettitulo(), moduloGenerico.getsubtitulo(), moduloGenerico.getid_icon(), moduloGenerico.getimages(), 0);
                    location.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (itemmap != null) {

                                // The map screen reads "tipo" as its search type: 2 opens a linked
                                // module item, 7 opens raw coordinates.
                                TreeMap<String, String> parametros = new TreeMap<>();
                                parametros.put("module", String.valueOf(itemmap.getid_modulo()));
                                parametros.put("item", String.valueOf(itemmap.getid_Item()));
                                parametros.put("tipo", String.valueOf(2));  //el recibe de 'mapview' el 'tipo_busqueda' = tipo
                                parametros.put("name", event.getname());
                                parametros.put("detail", String.valueOf(0));
                                // The navigation entry is stored before screen 156 is shown; both
                                // calls use the same id 156.
                                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(156, 0, parametros));
                                smart.resortuno.fragments.ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));
                            }
                        }
                    });

                }else{
                    Logger.debugSR1_Basic("EVENT","actividad mapa: vacio");
                }

            }else {
                // The raw-coordinate fallback is stricter: a single coordinate of -1 or 0 leaves
                // the location text without a click handler.
                if(items[0].getLatitud() == -1 || items[0].getLatitud() == 0 || items[0].getLongitud() == -1 || items[0].getLongitud() == 0){

                }else{
                    location.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TreeMap<String,String> parametros = new TreeMap<>();
                            parametros.put("module", String.valueOf(-1));
                            parametros.put("item", String.valueOf(-1));
                            parametros.put("tipo",  String.valueOf(7));  //el recibe de 'mapview' el 'tipo_busqueda' = tipo
                            parametros.put("name", event.getname());
                            parametros.put("detail", String.valueOf(0));
                            JSONObject jsonobject = new JSONObject();

                            try {
                                // Values are read from items[0] when the user clicks, not when the
                                // page is built.
                                jsonobject.put("name",  items[0].getModuloResortCreditAdapter().getItem().getNameActivity());
                                jsonobject.put("lat", items[0].getLatitud());
                                jsonobject.put("lon", items[0].getLongitud());
                                jsonobject.put("idlevel", 0);
                                jsonobject.put("idhotel", 0);

                                parametros.put("coordenadas", jsonobject.toString());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            Logger.debugSR1_Basic("MAPVIEW","5 RECURSOS");
                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(156, 0, parametros));
                                            ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(156) );
                        }
                    });

                }
            }





            ArrayList<String> arrspeakersactivity = eventactivity.getSpeakers();

            Logger.debugSR1_Full("EVENT","arrspeakersactivity: "+arrspeakersactivity.size(),"");

            // The speakers section, including its title, line and bottom margin, appears only when
            // the activity lists at least one speaker.
            if(arrspeakersactivity!=null&&arrspeakersactivity.size()>0){
                try {
                    int width = (int) (Utils.getWidthDevice(context) *.07);
                    View param_img_allTxt = FuncionesEvents.getViewLayoutIconsText(context,  width, "ICON_SPEAKERS_MY_CONGRESSES_IMAGE", "ACTIVITY_FORM_TITLE_INFORMATION_FONT", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SPEAKERS"), default_margen_Derecho, margenTemplate1, default_margen_Derecho, margenTemplate1 / 2);

                    Container_Info.addView(param_img_allTxt);
                }catch(Exception e){

                }
                try {

                    int width_line = (int) (Utils.getHeightDevice(context) *.005);
                    View param_line = FuncionesEvents.getViewLayoutSeparationLine(context,width_line, "SEPARATION_LINE_ACTIVITY_LIST_IMAGE",  default_margen_Derecho, 0, default_margen_Derecho, 0);

                    Container_Info.addView(param_line);
                }catch(Exception e){

                }

                // Each entry is a JSON object string, and only its "id" is kept, as a string.
                // Entries that fail to parse are skipped, so their speakers are not shown.
                final JSONArray jsonarr_ids_speakers = new JSONArray();
                for(int i =0;i<arrspeakersactivity.size();i++){
                    try {
                        jsonarr_ids_speakers.put(new JSONObject(arrspeakersactivity.get(i)).getString("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Views may only be added on the UI thread, so each speaker row is posted there.
                // Rows follow the order of arr_speakers, not the activity's list.
                for(int i =0;i<arr_speakers.size();i++) {
                    final int pos = i;
                    ((Activity)(context)).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for(int j =0; j<jsonarr_ids_speakers.length();j++){
                                try {
                                    // Both sides are strings, because ids were collected with
                                    // getString and the speaker id is converted with
                                    // String.valueOf. An id listed twice adds the same speaker row
                                    // twice.
                                    if(jsonarr_ids_speakers.get(j).equals(String.valueOf(arr_speakers.get(pos).getId()))){
                                        Container_Info.addView(FuncionesEvents.ObtenerFilaSpeakerActivity(arr_speakers.get(pos), context, event.getid(), jsonarr_ids_speakers, false,margen_lateral,-1,margen_lateral,-1));

                                    }
                                } catch (Exception e) {


                                }
                            }


                        }
                    });

                     }
                View param_layout_margen = FuncionesEvents.getLayoutMargen(context,margenTemplate1*2);

                Container_Info.addView(param_layout_margen);
            }


            // Nesting order is info inside the scroll, the scroll inside the body and the body
            // inside the frame. Only the outer frame is stored.
            get_Scroll.addView(Container_Info);
            Container_Body.addView(get_Scroll);
            get_FrameLayout.addView(Container_Body);
            ArrayListVistas.add(get_FrameLayout);

            return items[0].getLayout();
        }

        @Override
        protected void onPreExecute() {

        }


    }

}
}
