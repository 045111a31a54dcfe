package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import clean.data.frameworks.libImages.Function_Images;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.elment_interface.ClaseSheduleAdapter;
import smart.resortuno.imagescache.CacheGenericView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;

public class RecursosGraficos {

    public static class FragmentAdapterGallery extends PagerAdapter {

        private Context context;
        private int id_progressbar;
        RelativeLayout Fondo;
        ProgressBar progressBar;

        /**
         * Background task that turns the schedule items of params[0] into one view each and
         * appends them to params[0].getLayout(). Only params[0] is used.
         */
        public class CargandoInfoContenedor extends AsyncTask<ClaseSheduleAdapter, Void, LinearLayout> {

            ProgressBar mDialog;
            String identificador = "";
            String id_imagen = "";
            /**
             * Filled in doInBackground and drained in onPostExecute. An AsyncTask instance can run
             * only once, so the list is never shared between runs.
             */
            ArrayList<View> ArrayListVistas = new ArrayList<>();


            @Override
            protected void onPreExecute() {
            }

            @Override
            protected LinearLayout doInBackground(final ClaseSheduleAdapter... params) {

                JSONArray JSON_Construccion = new JSONArray();

                /*se recorre el array para extraeer cada objeto y colocarlso despues en el arreglo final*/

                int size_item = params[0].getModuloSheduleAdapter().getItem().size();
                for (int i = 0; i < size_item; i++) {

                    JSONObject Item_JSON_Arraystring = new JSONObject();
                    try {
                        // Status and type are stored as strings, and the second pass reads them
                        // back with getString for getViewItem.
                        Item_JSON_Arraystring.put("Tipo_estatus", String.valueOf(params[0].getModuloSheduleAdapter().getItem().get(i).getTipo_estatus()));
                        Item_JSON_Arraystring.put("Tipo_value", String.valueOf(params[0].getModuloSheduleAdapter().getItem().get(i).getTipo_value()));
                        /*Si un elemento falla o su tipo no se conoce, no se agrega al arreglo final*/
                        switch (params[0].getModuloSheduleAdapter().getItem().get(i).getTipo_value()) {
                            case 8:

                                ExternalBooking externalBookiiiiiiiing = params[0].getModuloSheduleAdapter().getItem().get(i).getExternalBooking();
                                Logger.debugSR1_Full("RESPOKE", "externalBooking.getname : " + externalBookiiiiiiiing.getname(), "");

                                try {
                                    try {
                                        // A failing custom name leaves Name empty instead of
                                        // dropping the booking.
                                        Item_JSON_Arraystring.put("Name", externalBookiiiiiiiing.getCustomData_name());
                                    } catch (Exception e) {
                                        Item_JSON_Arraystring.put("Name", "");
                                    }
                                    // External bookings have no module item, so the image comes
                                    // from the "DEFAULT_IMAGE" key and Module is -1.
                                    Item_JSON_Arraystring.put("Id_imagen", Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE"));
                                    Item_JSON_Arraystring.put("id", String.valueOf(externalBookiiiiiiiing.getid()));
                                    Item_JSON_Arraystring.put("hora", externalBookiiiiiiiing.getBookingHour());
                                    Item_JSON_Arraystring.put("Fecha", externalBookiiiiiiiing.getBookingDate());
                                    Item_JSON_Arraystring.put("Module", -1);
                                    Item_JSON_Arraystring.put("json_info", externalBookiiiiiiiing.getInfo_json());
                                } catch (Exception e) {
                                    Logger.debugSR1_Full("RESPOKE", "ERROR TIPO_SHEDULE_BOOKING_EXTERNAL : " + e.toString(), "");
                                    e.printStackTrace();
                                    continue;
                                }


                                break;
                            case 1:
                                Booking booking = params[0].getModuloSheduleAdapter().getItem().get(i).getBooking();
                                try {
                                    Modulo_Generico item_Booking = Funciones_Utilidades.Obtener_Item_Modulo(booking.getCmsModule(), booking.getService(), context, null, null);
                                    Log.i("testin app4", "cms y service: " + booking.getCmsModule() + " : " + booking.getService());
                                    Log.i("testin app4", "name booking: " + item_Booking.gettitulo());
                                    Item_JSON_Arraystring.put("Name", item_Booking.gettitulo());
                                    // Id_imagen is set only when the module item has at least one
                                    // image; otherwise the key is absent and is read back as "0".
                                    if (item_Booking.getimages() != null && item_Booking.getimages().size() > 0) {
                                        Item_JSON_Arraystring.put("Id_imagen", String.valueOf(item_Booking.getimages().get(0)));
                                    }
                                    Item_JSON_Arraystring.put("id", String.valueOf(booking.getId()));
                                    Item_JSON_Arraystring.put("hora", booking.getBookingHour());
                                    Item_JSON_Arraystring.put("Fecha", booking.getBookingDate());
                                    Item_JSON_Arraystring.put("Module", booking.getCmsModule());
                                    Item_JSON_Arraystring.put("json_info", booking.getInfo_json());
                                } catch (Exception e) {
                                    Log.d("MESAGE", "ERROR: booking.getCmsModule(): " + booking.getCmsModule() + " booking.getService(): " + booking.getService());
                                    e.printStackTrace();
                                    continue;
                                }

                                break;
                            case 0:

                                Order order;
                                try {
                                    order = params[0].getModuloSheduleAdapter().getItem().get(i).getOrder();
                                    // Orders are always looked up in module 18, whatever the order
                                    // holds.
                                    Modulo_Generico item_Order = Funciones_Utilidades.Obtener_Item_Modulo(18, order.getService(), context,null,null);
                                    Item_JSON_Arraystring.put("Name", item_Order.getModulo_Name() + " - " + Funciones_Utilidades.Obtener_String_Key(context,"ORDERS"));
                                    if (item_Order.getimages() != null && item_Order.getimages().size() > 0) {
                                        Item_JSON_Arraystring.put("Id_imagen", String.valueOf(item_Order.getimages().get(0)));
                                    }
                                    Item_JSON_Arraystring.put("id", String.valueOf(order.getId()));
                                    try {
                                        // split(" ") puts the date at index 0 and the time at
                                        // index 1, so "D T" gives Fecha "D" and hora "T". Without
                                        // a space, index 1 throws and hora becomes ""; a null
                                        // datetime leaves both fields empty.
                                        Item_JSON_Arraystring.put("hora", order.getDeliveryDatetime().split(" ")[1]);
                                    } catch (Exception e) {
                                        Item_JSON_Arraystring.put("hora", "");
                                    }
                                    try {
                                        Item_JSON_Arraystring.put("Fecha", order.getDeliveryDatetime().split(" ")[0]);
                                    } catch (Exception e) {
                                        Item_JSON_Arraystring.put("Fecha", "");
                                    }
                                    Item_JSON_Arraystring.put("Module", String.valueOf(18));
                                    Item_JSON_Arraystring.put("json_info", order.getInfo_json());
                                } catch (Exception e) {
                                    continue;
                                }


                                break;
                            case 2:

                                try {
                                    ActivitiesShedule activitiesShedule = params[0].getModuloSheduleAdapter().getItem().get(i).getActivities();
                                    // Integer.valueOf throws NumberFormatException on a
                                    // non-numeric module or item, and the catch below then leaves
                                    // this activity out.
                                    Modulo_Generico activities_events = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(activitiesShedule.getModulo()), Integer.valueOf(activitiesShedule.getItem()), context,null,null);
                                    Item_JSON_Arraystring.put("Name", activitiesShedule.getName());
                                    if (activities_events.getimages() != null && activities_events.getimages().size() > 0) {
                                        try {
                                            Item_JSON_Arraystring.put("Id_imagen", String.valueOf(activities_events.getimages().get(0)));
                                        } catch (Exception e) {
                                            Item_JSON_Arraystring.put("Id_imagen", String.valueOf(0));
                                        }
                                    } else {
                                        Item_JSON_Arraystring.put("Id_imagen", String.valueOf(0));
                                    }
                                    Item_JSON_Arraystring.put("id", activitiesShedule.getItem());
                                    Item_JSON_Arraystring.put("hora", activitiesShedule.getHora());
                                    Item_JSON_Arraystring.put("Fecha", activitiesShedule.getFecha());
                                    Item_JSON_Arraystring.put("Module", activitiesShedule.getModulo());
                                    Item_JSON_Arraystring.put("json_info", activitiesShedule.getInfo());
                                    Item_JSON_Arraystring.put("category", activitiesShedule.getCategory());
                                    Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getInfo(): " + activitiesShedule.getInfo());
                                    Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getCategory(): " + activitiesShedule.getCategory());

                                } catch (Exception e) {
                                    continue;
                                }
                                break;

                            case 3:

                                Logger.debugSR1_Full("EVENT_SHEDULE", "TIPO_SHEDULE_ACTIVITIES_EVENTS: ", "");
                                try {
                                    ActivitiesShedule activities = params[0].getModuloSheduleAdapter().getItem().get(i).getActivities();
                                    Item_JSON_Arraystring.put("Name", activities.getName());
                                    // Type 3 never looks up a module item, so its image is always
                                    // "0".
                                    Item_JSON_Arraystring.put("Id_imagen", String.valueOf(0));
                                    Item_JSON_Arraystring.put("id", activities.getItem());
                                    Item_JSON_Arraystring.put("hora", activities.getHora());
                                    Item_JSON_Arraystring.put("Fecha", activities.getFecha());
                                    Item_JSON_Arraystring.put("Module", activities.getModulo());
                                    Item_JSON_Arraystring.put("json_info", activities.getInfo());
                                } catch (Exception e) {
                                    Logger.debugSR1_Full("EVENT_SHEDULE", "ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + e.toString(), "");
                                    continue;
                                }
                                break;

                            case 4:

                                try {
                                    Logger.debugSR1_Full("EVENT_SHEDULE", "TIPO_SHEDULE_PARK_ITEM: ", "");
                                    Clase_Item_Item activitiesShedule = params[0].getModuloSheduleAdapter().getItem().get(i).getClaseItem();
                                    Item_JSON_Arraystring.put("Name", activitiesShedule.getName());
                                    // Type 4 has no time or date, and json_info carries the
                                    // display name rather than info JSON.
                                    Item_JSON_Arraystring.put("Id_imagen", String.valueOf(0));
                                    Item_JSON_Arraystring.put("id", activitiesShedule.getid());
                                    Item_JSON_Arraystring.put("hora", "");
                                    Item_JSON_Arraystring.put("Fecha", "");
                                    Item_JSON_Arraystring.put("Module", activitiesShedule.getcmsModule());
                                    Item_JSON_Arraystring.put("json_info", activitiesShedule.getName_Mostrar());
                                    Item_JSON_Arraystring.put("category", activitiesShedule.getid_category());

                                } catch (Exception e) {
                                    Logger.debugSR1_Full("EVENT_SHEDULE", "ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + e.toString(), "");
                                    continue;
                                }

                                break;

                            default:
                                continue;
                        }

                        JSON_Construccion.put(Item_JSON_Arraystring);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }


                // Second pass: every field is read back with a default because getString throws on
                // an absent key. A missing Id_imagen (types 1 and 0 with no images) stays "0", and
                // a missing category (all types but 2 and 4) stays "".
                try {
                    for (int i = 0; i < JSON_Construccion.length(); i++) {
                        Log.d("HEBRA", "json: " + i);
                        JSONObject JSONObjectt = JSON_Construccion.getJSONObject(i);
                        String Id_imagen = "0";
                        try {
                            Id_imagen = JSONObjectt.getString("Id_imagen");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String json_info = "";
                        try {
                            json_info = JSONObjectt.getString("json_info");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String Name = "";
                        try {
                            Name = JSONObjectt.getString("Name");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String id = "";
                        try {
                            id = JSONObjectt.getString("id");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String horafinal = "";
                        try {
                            horafinal = JSONObjectt.getString("hora");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String Fecha = "";
                        try {
                            Fecha = JSONObjectt.getString("Fecha");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String Item_Modulo = "";
                        try {
                            // Module is stored as a number for type 8 (-1) and as the string "18"
                            // for type 0; getString turns numbers into text, so all of them arrive
                            // here as strings such as "-1".
                            Item_Modulo = JSONObjectt.getString("Module");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String category = "";
                        try {
                            category = JSONObjectt.getString("category");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                                Log.i("testin app4",JSONObjectt.toString()+" _");

                            View item = getViewItem(params[0].getContext(), params[0].getTitulo(), params[0].getTipo(), json_info, JSONObjectt.getString("Tipo_estatus"), JSONObjectt.getString("Tipo_value"), JSONObjectt.getString("Tipo_estatus"), Name, Id_imagen, id, horafinal, Fecha, Item_Modulo, category);
                            ArrayListVistas.add(item);
                        } catch (Exception e) {
                            Logger.debugSR1_Full("RESPOKE", "externalBooking getViewItem : " + e.toString(), "");
                            e.printStackTrace();
                            // One failing getViewItem ends the loop: items after it get no view,
                            // while views already built are kept and still shown.
                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("RESPOKE", "externalBooking getViewItem : " + e.toString(), "");
                    e.printStackTrace();
                }

                // The layout is returned unchanged; the built views are attached to it only in
                // onPostExecute.
                return params[0].getLayout();
            }

            @Override
            protected void onPostExecute(final LinearLayout Vista_Contener_Varios) {

                Log.d("SHEDULE", "");

               // context must be an Activity for this cast. The progress bar is found by
               // id_progressbar and removed from Fondo before the items are added.
               ProgressBar progressBar1 =  (ProgressBar) ((Activity)context).findViewById(id_progressbar);
                Fondo.removeView(progressBar1);
                ((Activity)context).runOnUiThread(new Runnable() {
                    public void run() {
                        // Views are appended in the order of getItem(), minus the items that were
                        // skipped.
                        for (int i = 0; i < ArrayListVistas.size(); i++) {
                            Vista_Contener_Varios.addView(ArrayListVistas.get(i));
                        }
                        // progressBar may never have been assigned; any exception is ignored so
                        // the schedule still shows.
                        try{
                            progressBar.setVisibility(View.INVISIBLE);
                        }catch (Exception e){

                        }
                    }
                });

            }
        }

	}

	/**
	 * Pager of full-screen zoomable images, one page per entry in image_id.
	 */
	public static class FullScreenImageAdapter extends PagerAdapter {

        private Context context;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private int config;
        private int TypeImage = 0;
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public FullScreenImageAdapter(Context context, ArrayList<String> image_id,int config,int TypeImage) {
            this.context = context;
            this.image_id = image_id;
            this.config = config;
            this.TypeImage = TypeImage;

        }

        @Override
        public int getCount() {
            return this.image_id.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the RelativeLayout it adds, so a page matches its object by
            // identity.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int DefaultWidth = Utils.getWidthDevice(context);
            int DefaultHeight = Utils.getHeightDevice(context);
            if (config != 1) {
               // Swaps the sizes: a 1080x1920 device gives a 1920x1080 page.
               int DefaultWidth2 = Utils.getHeightDevice(context);
                DefaultHeight = Utils.getWidthDevice(context);
                DefaultWidth = DefaultWidth2;
            }

            RelativeLayout Contener = new RelativeLayout(context);

            Contener.setLayoutParams(new RelativeLayout.LayoutParams(DefaultWidth, DefaultHeight));
            TouchImageView touchImageView = new TouchImageView(context);
            RelativeLayout.LayoutParams relativeGridViewItem = new RelativeLayout.LayoutParams(DefaultWidth, DefaultHeight);
            // 13 is RelativeLayout.CENTER_IN_PARENT.
            relativeGridViewItem.addRule(13);
            touchImageView.setLayoutParams(relativeGridViewItem);
            Contener.addView(touchImageView);
            Button boton_cerrar = new Button(context);

            Logger.debugSR1_Basic("images","listinside: "+image_id.size());

            // ViewPager passes a position from 0 to getCount()-1.
            String idfoto = String.valueOf(image_id.get(position));
            CacheGenericView a = new CacheGenericView(context);
            Logger.debugSR1_Basic("images","listinside idfoto: "+idfoto);
            // Entries containing "http" are loaded from that URL with center crop; anything else
            // is passed to CacheGenericView as an image id.
            if (idfoto.contains("http")) {
                Function_Images.LoadGlideUrl(context,idfoto,touchImageView,DefaultWidth,DefaultHeight,ImageView.ScaleType.CENTER_CROP);
            }else {
                Logger.debugSR1_Basic("images","listinside: pintadefault");
                a.setImageById(touchImageView, context, idfoto, Utils.getTamanioImageDownload(3, context), DefaultWidth, DefaultHeight, 0, true, TypeImage, 1, 9, 0, 1, false);
            }

            boton_cerrar.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    Almacen_Navegacion.Back_Navegation_View();

                }
            });
            ((ViewPager) container).addView(Contener);
            return Contener;
        }

        /**
         * Removes the same RelativeLayout that instantiateItem added and returned.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);

        }
    }


}
