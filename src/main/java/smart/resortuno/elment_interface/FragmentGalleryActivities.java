/*
 * Builds a scrolling list of activity rows from a JSON array string passed in the fragment
 * arguments. Each row shows the start and end hour, the activity name and, for some users and
 * dates, a star that adds the activity to or removes it from the schedule. Tapping a row stores a
 * Navegacion entry and opens screen 101. The fragment passes itself (net) as the callback for the
 * favorite add and delete calls. Server replies arriving through onResponseParamString are
 * forwarded to FuncionesActividades, and replies through onResponse are only logged. onCreate must
 * run before onCreateView, because the rows are built from the json field it fills.
 */
package smart.resortuno.elment_interface;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.lib.FuncionesActividades;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;

/**
 * Implements both network callback interfaces so the fragment itself can be handed to the favorite
 * helpers as their listener.
 */
public class FragmentGalleryActivities extends Fragment implements NetworkInterface, NetworkInterfaceParamString {

    /**
     * Both are read from the "titulo" and "json" arguments in onCreate, and json must hold a JSON
     * array of activity objects.
     */
    String titulo,json;
    /**
     * Vertical container inside the scroll view that receives every row and divider, created in
     * onCreateNativo and filled later on the UI thread.
     */
    LinearLayout Layout_Principal;
    /**
     * Set to this in onCreate so the anonymous listeners and the response handler can pass the
     * fragment as a callback.
     */
    NetworkInterface net = null;


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be created with arguments, because a null bundle makes getString throw
        // a NullPointerException here.
        Bundle bundle = this.getArguments();
        titulo = bundle.getString("titulo");
        json = bundle.getString("json");
        net=this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        rootView = onCreateNativo(inflater, container, savedInstanceState);

        return rootView;
    }


    /**
     * Builds the hierarchy ll > ScrollView > Layout_Principal and returns ll at once, while the
     * rows are added afterwards by the queued runnable.
     */
    private View onCreateNativo(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        LinearLayout.LayoutParams Paramentros;
        LinearLayout ll = new LinearLayout(getActivity());
        ll.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        ScrollView sv = new ScrollView(getActivity());
        sv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ll.addView(sv);

        Layout_Principal = new LinearLayout(getActivity());
        Paramentros = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        Layout_Principal.setLayoutParams(Paramentros);
        Layout_Principal.setGravity(Gravity.CENTER);
        Layout_Principal.setOrientation(LinearLayout.VERTICAL);
        sv.addView(Layout_Principal);



        // The background thread only posts a runnable through MenuManager.getMe().runOnUiThread,
        // so the JSON parsing and view creation still happen on the UI thread, where views may be
        // touched, after this method has returned.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may be detached by the time the runnable runs, and
                            // every size and view below needs a non-null activity.
                            if (getActivity() == null) return;
                            try {

                                // Each element needs the keys Item, Fecha, Name, Hora, Hora_Final
                                // and Modulo, and a missing one throws JSONException, which ends
                                // the loop while keeping the rows already added.
                                JSONArray array = new JSONArray(json);
                                for (int i=0; i<array.length(); i++) {
                                    JSONObject obj_recibido = array.getJSONObject(i);
                                    // titulo_analytics is optional, and if it is absent it stays
                                    // an empty string instead of aborting the row.
                                    String titulo_analytics="";
                                    try {
                                        titulo_analytics=obj_recibido.getString("titulo_analytics");
                                    } catch (Exception mal_json) {
                                    }

                                    // The full object is passed as its JSON text (objeto), so the
                                    // navigation and favorite calls receive every field, not only
                                    // the ones extracted here.
                                    Layout_Principal.addView(getViewItem( obj_recibido.getString("Item"),obj_recibido.toString(), obj_recibido.getString("Fecha"),obj_recibido.getString("Name"), obj_recibido.getString("Hora"),obj_recibido.getString("Hora_Final"),obj_recibido.getString("Modulo"),titulo_analytics));

                                    //LINEA DIVISORIA
                                    int margen=Utils.getTamanioMargenTemplate(getActivity());
                                    // The divider spans the device width less the template margin
                                    // on each side; for example a width of 1080 and a margin of 40
                                    // give 1000.
                                    int width1=Utils.getWidthDevice(getActivity())-margen*2;
                                    // 0.2% of the screen height is truncated to an int, so a
                                    // height of 1920 gives 3.84, then 3 pixels, and any screen
                                    // under 500 pixels high gives 0.
                                    int height1=(int)(Utils.getHeightDevice(getActivity())*0.002);
                                    Layout_Principal.addView(CargarBarraSeparatoria(getActivity(),width1,height1,margen));
                                    //LINEA DIVISORIA
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });

                }catch (Exception e){}
            }
        };
        thread.start();



        return ll;
    }


    /**
     * Static helper for one divider bar: it takes the given size plus left and right margins and
     * loads the separator template image into it through MenuManager.getMe() instead of contexto.
     */
    public static View CargarBarraSeparatoria(Context contexto,int width, int height, int margen) {
        LinearLayout Elemento_Principal;

        Elemento_Principal = new LinearLayout(contexto);
        LinearLayout.LayoutParams Paramentros = new LinearLayout.LayoutParams(width, height);
        Paramentros.setMargins(margen, 0, margen, 0);
        Elemento_Principal.setGravity(Gravity.CENTER);
        Elemento_Principal.setLayoutParams(Paramentros);
        String tamanio_image=Utils.getTamanioImageDownload(1, MenuManager.getMe());
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Elemento_Principal, 2, "SEPARATION_LINE_ACTIVITY_LIST_IMAGE", tamanio_image, width, height, 3, 0);
        return Elemento_Principal;
    }




    ////////////////////////////////////////////////////////////////>>>>>>>>ITEMS<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<////////////////////////////////////
    public View getViewItem(final String item,final String objeto, final String Fecha, final String Name, final String Hora,final String Hora_Final,final String Modulo,final String titulo_analytics) {



        // Each row is 12% of the device height tall, with 5% of the device width as its left and
        // right margins.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams Paramentros = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(getActivity()) * 0.12));
        Paramentros.setMargins((int) (Utils.getWidthDevice(getActivity()) * 0.05), 0, (int) (Utils.getWidthDevice(getActivity()) * 0.05), 0);
        linearLayout.setLayoutParams(Paramentros);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout linearLayoutDate = new LinearLayout(getActivity());
        // The hour column is 18% of the device width and stacks the start hour above the end hour.
        linearLayoutDate.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(getActivity()) * 0.18), ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayoutDate.setGravity(Gravity.CENTER);
        linearLayoutDate.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(linearLayoutDate);

        // Tapping anywhere on the row, except where a child handles the touch, opens the detail
        // screen with this activity's data.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tipo is sent as "2", and the second put of the same key below just writes the
                // same value again, since a TreeMap keeps one entry per key.
                int tipo = 2;

                try {
                    TreeMap<String, String> params_navegacion = new TreeMap<>();
                    params_navegacion.put("module", Modulo);
                    params_navegacion.put("item", item);
                    params_navegacion.put("item_module", item);
                    params_navegacion.put("tipo", String.valueOf(tipo));
                    params_navegacion.put("Name", Name);
                    params_navegacion.put("Hora", Hora);
                    params_navegacion.put("Hora_Final", Hora_Final);
                    params_navegacion.put("objeto", objeto);
                    params_navegacion.put("titulo_analytics", titulo_analytics);

                    params_navegacion.put("tipo", String.valueOf(tipo));
                    params_navegacion.put("Fecha", Fecha);
                    params_navegacion.put("detail",String.valueOf(0));

                    // The entry is pushed onto Almacen_Navegacion first and only then is
                    // ManagerInterno.show called for screen 101.
                    Navegacion navegacion = new Navegacion(101, 0, params_navegacion);
                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                    ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        TextView textViewTime = new TextView(getActivity());
        textViewTime.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Both hour labels use the same font template key, HOUR_ACTIVITY_LIST_FONT, and are
        // centred.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Hora, getActivity(), "HOUR_ACTIVITY_LIST_FONT", textViewTime, 4, Gravity.CENTER, 0, 0, 0, 0);
        linearLayoutDate.addView(textViewTime);

        TextView textViewTime2 = new TextView(getActivity());
        textViewTime2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Funciones_Utilidades.Pon_Atributos_texto_Full(Hora_Final, getActivity(), "HOUR_ACTIVITY_LIST_FONT", textViewTime2, 4, Gravity.CENTER, 0, 0, 0, 0);
        linearLayoutDate.addView(textViewTime2);

        int width_name;
        int width_icon;

        // The star column gets width only when the user is a client in the complex and
        // checkDatePos accepts the date and hour; otherwise its 14% goes to the name. With a width
        // of 1080 that is name 626 and star 151, or name 777 and star 0.
        if (MenuManager.user_info.checkUserIsClientInComplex(getActivity())) {
            if (FuncionesActividades.checkDatePos(getActivity(), Fecha, Hora)) {
                width_name=(int) (Utils.getWidthDevice(getActivity()) * 0.58);
                width_icon=(int) (Utils.getWidthDevice(getActivity()) * 0.14);
            } else {
                width_name=(int) (Utils.getWidthDevice(getActivity()) * 0.58)+(int) (Utils.getWidthDevice(getActivity()) * 0.14);
                width_icon=0;
            }
        } else {
            width_name=(int) (Utils.getWidthDevice(getActivity()) * 0.58)+(int) (Utils.getWidthDevice(getActivity()) * 0.14);
            width_icon=0;
        }


        LinearLayout linearLayoutName = new LinearLayout(getActivity());
        linearLayoutName.setLayoutParams(new LinearLayout.LayoutParams(width_name, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayoutName.setGravity(Gravity.CENTER);
        linearLayout.addView(linearLayoutName);

        TextView textViewName = new TextView(getActivity());
        textViewName.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Funciones_Utilidades.Pon_Atributos_texto_Full(Name, getActivity(), "NAME_ACTIVITY_LIST_FONT", textViewName, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
        linearLayoutName.addView(textViewName);


        LinearLayout linearLayoutStar = new LinearLayout(getActivity());
        // With width_icon at 0 the star is still built and its listeners attached, but the column
        // takes no space on screen.
        linearLayoutStar.setLayoutParams(new LinearLayout.LayoutParams(width_icon, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayoutStar.setGravity(Gravity.CENTER);
        linearLayout.addView(linearLayoutStar);

        // The generated id is set on the star image and passed to the favorite add and delete
        // helpers together with net.
        final int id_icon_start = Utils.getNumberId();
        CacheImageView ImageView_Icono_Start = new CacheImageView(getActivity());
        LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams((int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05));
        image_params.gravity = Gravity.CENTER;
        ImageView_Icono_Start.setLayoutParams(image_params);
        ImageView_Icono_Start.setId(id_icon_start);
        linearLayoutStar.addView(ImageView_Icono_Start);


        // Normalize "HH:mm" to "HH:mm:ss" for the favorite key
        String Hora_final_formato = null;
        try {
            // "09:30" splits into two parts and becomes "09:30:00", while "09:30:15" is kept as it
            // is; a null Hora throws here, and the catch then keeps null.
            if (Hora.split(":").length == 2)
                Hora_final_formato = Hora + ":00";
            else
                Hora_final_formato = Hora;
        } catch (Exception e) {
            Hora_final_formato = Hora;
        }


        // The favorite key is item, Fecha and the normalized hour joined with underscores, so the
        // same activity on another date or hour is a separate favorite.
        if (FuncionesActividades.checkItemAddFavorite(item + "_" + Fecha + "_" + Hora_final_formato, getActivity())) {
            // When the template image cannot be applied (false is returned), the bundled star
            // drawables are used instead: star_gray_focus for selected, star_gray_normal for not
            // selected.
            if (!Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), ImageView_Icono_Start, 8, "ICON_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0, 3)) {
                ImageView_Icono_Start.setImageResource(R.drawable.star_gray_focus);
            }
        } else {
            if (!Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), ImageView_Icono_Start, 8, "ICON_NOT_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0, 3)) {
                ImageView_Icono_Start.setImageResource(R.drawable.star_gray_normal);
            }
        }

        final String Hora_final_formato_2=Hora_final_formato;
        // Gives press feedback: on ACTION_DOWN the star shows the opposite of its current state,
        // and on ACTION_UP or ACTION_CANCEL it goes back to the icon for the state still stored.
        linearLayoutStar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The state is read again on each touch event, so the feedback follows the stored
                // favorite state, not the icon chosen when the row was built.
                if (FuncionesActividades.checkItemAddFavorite(item + "_" + Fecha + "_" + Hora_final_formato_2, getActivity())) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        if(!Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), ImageView_Icono_Start, 8, "ICON_NOT_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0, 3))
                            ImageView_Icono_Start.setImageResource(R.drawable.star_gray_normal);

                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                        if(!Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), ImageView_Icono_Start, 8, "ICON_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0, 3))
                            ImageView_Icono_Start.setImageResource(R.drawable.star_gray_focus);

                    }
                } else {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if(!Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), ImageView_Icono_Start, 8, "ICON_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0, 3))
                            ImageView_Icono_Start.setImageResource(R.drawable.star_gray_focus);

                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                        if(!Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), ImageView_Icono_Start, 8, "ICON_NOT_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0, 3))
                            ImageView_Icono_Start.setImageResource(R.drawable.star_gray_normal);
                    }
                }

                // Returning false leaves the event unconsumed, so the click listener below still
                // receives the tap.
                return false;

            }
        });

        linearLayoutStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logs the date, normalized hour, item and full JSON under the "events" tag before
                // toggling.
                android.util.Log.i("events","item activity: "+Fecha+" "+ Hora_final_formato_2 +" "+item+" "+objeto);

                // Toggles the favorite: an existing key is deleted, otherwise it is added. Both
                // calls get the same key, objeto, net, the star's id, -1, an icon size of 5% of
                // the screen height and "TYPE_GALLERY".
                if (FuncionesActividades.checkItemAddFavorite(item + "_" + Fecha + "_" + Hora_final_formato_2, getActivity())) {

                    FuncionesActividades.DeleteItemFavoriteNew(item + "_" + Fecha + "_" + Hora_final_formato_2, objeto, getActivity(), net, id_icon_start, -1, (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), "TYPE_GALLERY");


                } else {
                     FuncionesActividades.AddItemFavoriteNew(item + "_" + Fecha + "_" + Hora_final_formato_2, objeto, getActivity(), net, id_icon_start, -1, (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05),"TYPE_GALLERY");
                }
            }
        });
        return linearLayout;
    }




    @Override
    public void onResponse(int type_response, String response, int code) {

        // Replies arriving through this callback are only logged under ACTIVITIES_NEW and change
        // nothing on screen.
        Logger.debugSR1_Full("ACTIVITIES_NEW", "onResponse content: " + response, "");




    }

    @Override
    public void onResponseParamString(int type_response, String response, int code, TreeMap<String, String> parms_send) {

        Logger.debugSR1_Full("ACTIVITIES_NEW", "onResponseParamString content: " + response, "");
        // Forwards the reply type, body, code and sent parameters, with net, to the shared
        // favorite response handler.
        FuncionesActividades.action_response_server_favorite(response, type_response, code, parms_send, net);
    }

///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
}
