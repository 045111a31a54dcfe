package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.elment_interface.ClaseSheduleAdapter;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.FuncionesView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.ModuloSheduleAdapter;
import smart.resortuno.modulos.Navegacion;

public class RecursosGraficos {

    public static class FragmentAdapterGallery extends PagerAdapter {
        private Context context;
        private int ancho;
        private int alto;
        RelativeLayout Fondo;
        ArrayList<ModuloSheduleAdapter> ArrayList_ModuloSheduleAdapter;
        private int id_progressbar;
        ProgressBar progressBar;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout Principal = new RelativeLayout(this.context);
            Principal.setLayoutParams(new RelativeLayout.LayoutParams(ancho, alto));
            ScrollView sc = new ScrollView(context);
            sc.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            Principal.addView(sc);
            LinearLayout Layout_Principal = new LinearLayout(this.context);
            Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(this.context), -1));
            Layout_Principal.setGravity(Gravity.CENTER);
            Layout_Principal.setOrientation(LinearLayout.VERTICAL);
            // Fondo and progressBar are fields that every instantiateItem call overwrites. After
            // the pager builds neighbouring pages, they refer to the last page built, not
            // necessarily the visible one.
            Fondo = new RelativeLayout(this.context);
            // This is 77% of the screen height, for example 1920 px gives 1478 px. The no-result
            // view below uses the same height.
            Fondo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(this.context), (int) (Utils.getHeightDevice(this.context) * 0.77)));
            progressBar = new ProgressBar(this.context);
            // The square is 15% of the screen width, for example 1080 px gives 162 px.
            RelativeLayout.LayoutParams lp_progresBar = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(this.context) * 0.15), (int) (Utils.getWidthDevice(this.context) * 0.15));
            lp_progresBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(lp_progresBar);
            progressBar.setIndeterminateDrawable(this.context.getResources().getDrawable(R.drawable.white_progress));
            // This is also overwritten per page, so it only holds the id of the most recent
            // progress bar.
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);
            final ModuloSheduleAdapter carousel_info = ArrayList_ModuloSheduleAdapter.get(position);
            final String name = String.valueOf(carousel_info.getName_Tipo_Shedule());
            final String type = String.valueOf(carousel_info.getTipo_Shedule());
            // An item list with entries is filled asynchronously by CargandoInfoContenedor. An
            // empty list gets the no-result view instead.
            if (carousel_info.getItem().size() > 0) {
                // Layout_Principal is attached to Fondo and the ScrollView before the task starts,
                // so rows the task adds appear inside the page.
                Fondo.addView(Layout_Principal);
                sc.addView(Fondo);
                final ClaseSheduleAdapter DevolverAsynk = new ClaseSheduleAdapter(Layout_Principal, this.context, name, type, carousel_info);
                new CargandoInfoContenedor().execute(DevolverAsynk);
            } else {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Layout_Principal.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()),
                                (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.77), "ICON_NO_EVENTS_MY_SCHEDULE", "TEXT_NO_EVENTS_MY_SCHEDULE", "MY_SCHEDULE_NO_RESULTS"));
                    }
                });
                Fondo.addView(Layout_Principal);
                sc.addView(Fondo);
            }
            (container).addView(Principal);
            // destroyItem casts this object back to RelativeLayout, so the returned type must stay
            // in step with it.
            return Principal;
        }

        /**
         * The container is cast to ViewPager, so this adapter only works when attached to a
         * ViewPager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }

        /**
         * Builds one ticket-style card. Item_Modulo, Tipo_value and estado are parsed with
         * Integer.valueOf, so each must be a numeric string. A null or non-numeric value throws
         * here, and also later inside the click handler, and neither place catches it. Tipo_value
         * 3 gets a fixed icon, no extra text, and opens screen 93.
         */
        public View getViewItem(final Context context, final String tipo, final String name, final String json_info_,
                                final String estado, final String Tipo_value, final String extra, final String Name,
                                final String imagen, final String id, final String horafinal, final String Fecha, final String Item_Modulo, final String category) {
            LinearLayout column = new LinearLayout(context);
            column.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), -2));
            column.setGravity(Gravity.CENTER);
            column.setOrientation(LinearLayout.VERTICAL);
            // The header height is 35% of the screen width, for example 1080 px gives 378 px.
            int height_cabecera = (int) (Utils.getWidthDevice(context) * 0.35);
            RelativeLayout cabecera = new RelativeLayout(context);
            cabecera.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), height_cabecera));
            cabecera.setGravity(Gravity.CENTER);
            column.addView(cabecera);
            int id_objeto = Utils.getNumberId();
            final CacheImageView imagen_cabecera = new CacheImageView(context);
            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), height_cabecera);
            lp_Imagen.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_Imagen.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imagen_cabecera.setLayoutParams(lp_Imagen);
            imagen_cabecera.setId(id_objeto);
            cabecera.addView(imagen_cabecera);
            // Module 10 uses the template's default activity image instead of the item's own
            // image.
            if (Integer.valueOf(Item_Modulo) == 10) {
                Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), imagen_cabecera, 8, "DEFAULT_ACTIVITY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context),
                        height_cabecera, 0, 0, 2);
            } else {
                imagen_cabecera.setImageById(context, imagen, Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), height_cabecera, 0, true, 3, 2, 0, 1, 0);
            }
            // It has the same size and alignment as the base image and is added after it, so it
            // draws on top as an overlay.
            final CacheImageView imagen_cabecera_plus = new CacheImageView(context);
            RelativeLayout.LayoutParams lp_Image_plus = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), height_cabecera);
            lp_Image_plus.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_Image_plus.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imagen_cabecera_plus.setLayoutParams(lp_Image_plus);
            imagen_cabecera_plus.setId(id_objeto);
            cabecera.addView(imagen_cabecera_plus);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_cabecera_plus, 8, "TICKET_TOP_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context),
                    height_cabecera, 0, 0, 5);
            //INICIO ICONOS CABECERE//
            int tam_icono = (int) (Utils.getWidthDevice(context) * 0.15);
            CacheImageView icono_img = new CacheImageView(context);
            RelativeLayout.LayoutParams lp_Icono_Img = new RelativeLayout.LayoutParams(tam_icono, tam_icono);
            lp_Icono_Img.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_Icono_Img.addRule(RelativeLayout.CENTER_HORIZONTAL);
            icono_img.setLayoutParams(lp_Icono_Img);
            icono_img.setId(id_objeto);
            cabecera.addView(icono_img);
            String id_icono = "";
            // Bookmarked entries (type 3) always use the bookmark icon. Other types pick the icon
            // from estado and the module.
            if (Integer.valueOf(Tipo_value) == 3) {
                id_icono = "ICON_BOOKMARKED_ACTIVITY_MY_SCHEDULE";
            } else {
                id_icono = FuncionesShedule.getIdIconStatus(Integer.valueOf(estado), Integer.valueOf(Item_Modulo));
            }
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), icono_img, 8,
                    id_icono, Utils.getTamanioImageDownload(1, MenuManager.getMe()), tam_icono,
                    tam_icono, 0, 0, 3);
            //FIN ICONOS CABECERE//
            //INICIO DEL RELLENO//
            LinearLayout relleno = new LinearLayout(context);
            relleno.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), -2));
            relleno.setGravity(Gravity.CENTER);
            relleno.setOrientation(LinearLayout.VERTICAL);
            column.addView(relleno);
            //SET IMAGE RELLENO//
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), relleno, 2, "TICKET_BODY_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), Utils.getWidthDevice(context), 0,
                    0);
            //TITULO DE LA ACTIVIDAD//
            TextView title = new TextView(context);
            LinearLayout.LayoutParams lp_Title = new LinearLayout.LayoutParams(-2, -2);
            lp_Title.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.02), 0, 0);
            title.setLayoutParams(lp_Title);
            relleno.addView(title);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Name, context, "TITLE_EVENT_MY_SCHEDULE", title, 4, Gravity.CENTER, 0, 0, 0, 0);
            //FECHA DE LA ACTIVIDAD//
            TextView fecha = new TextView(context);
            LinearLayout.LayoutParams lp_Fecha = new LinearLayout.LayoutParams(-1, -2);
            lp_Fecha.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.01), 0, 0);
            fecha.setLayoutParams(lp_Fecha);
            relleno.addView(fecha);
            Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.GetFechaFormatSheduleCard(Fecha, context), context, "FULL_DATE_EVENT_MY_SCHEDULE", fecha, 4, Gravity.CENTER, 0, 0, 0, 0);
            //HORA DE LA ACTIVIDAD//
            TextView hora = new TextView(context);
            LinearLayout.LayoutParams lp_Hora = new LinearLayout.LayoutParams(-1, -2);
            lp_Hora.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.01), 0, 0);
            hora.setLayoutParams(lp_Hora);
            relleno.addView(hora);
            // Keeps only "HH:mm"; falls back to the raw value if it cannot be split
            String hora_final;
            // For example, "18:30:00" becomes "18:30". A value without ':' fails on index 1 and
            // keeps the raw text. A null horafinal is caught the same way and leaves hora_final
            // null.
            try {
                hora_final = "";
                hora_final += horafinal.split(":")[0] + ":" + horafinal.split(":")[1];
            } catch (Exception ex) {
                hora_final = horafinal;
            }
            Funciones_Utilidades.Pon_Atributos_texto_Full(hora_final, context, "HOUR_EVENT_MY_SCHEDULE", hora, 4, Gravity.CENTER, 0, 0, 0, 0);
            //TEXTO EXTRA//
            TextView extra_ = new TextView(context);
            LinearLayout.LayoutParams lp_Extra = new LinearLayout.LayoutParams(-1, -2);
            lp_Extra.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.01), 0, 0);
            extra_.setLayoutParams(lp_Extra);
            relleno.addView(extra_);
            // Bookmarked entries get no extra status line, so extra_ stays empty.
            if (Integer.valueOf(Tipo_value) != 3) {
                String keyExtra =
                        FuncionesShedule.getKey_Font_Shedule(Integer.valueOf(estado),
                                Integer.valueOf(Item_Modulo));
                // The extra text is computed twice, once for the log and once for display.
                Log.d("MY_SHUDULE", "getStryExtraLayout: " + FuncionesShedule.getStryExtraLayout(Integer.valueOf(Item_Modulo),
                        Integer.valueOf(estado), context));
                Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.getStryExtraLayout(Integer.valueOf(Item_Modulo), Integer.valueOf(estado), context), context, keyExtra, extra_, 4, Gravity.CENTER, 0,
                        0, 0, 0);
            }
            //FIN DEL RELLENO//
            //INICIO DEL BOTOM//
            final CacheImageView imagen_inferior_plus = new CacheImageView(context);
            // The bottom image is 20% of the screen height, for example 1920 px gives 384 px.
            LinearLayout.LayoutParams lp_Imagen_image_plus = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.20));
            imagen_inferior_plus.setAdjustViewBounds(true);
            imagen_inferior_plus.setLayoutParams(lp_Imagen_image_plus);
            column.addView(imagen_inferior_plus);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_inferior_plus, 8, "TICKET_BOTTOM_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                    Utils.getWidthDevice(context),
                    (int) (Utils.getHeightDevice(context) * 0.20),
                    0, 0, 5);
            //FIN DEL BOTTOM//
            // Opens the detail screen that matches the item type
            column.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name_title = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_SUMMARY");
                    TreeMap<String, String> parametros = new TreeMap<String, String>();
                    parametros.put("doble_back", String.valueOf(0));
                    parametros.put("name", Name);
                    parametros.put("title", name_title);
                    parametros.put("info_json", json_info_);
                    parametros.put("id", id);
                    parametros.put("module", Item_Modulo);
                    parametros.put("Fecha", Fecha);
                    parametros.put("hora", horafinal);
                    // Type 0 maps to detail 3, type 3 to 4, type 8 to 6, and any other type except
                    // 2 to 0.
                    if (Integer.valueOf(Tipo_value) == 0) {
                        parametros.put("tipo_detalle", String.valueOf(3));
                    } else if (Integer.valueOf(Tipo_value) == 2) {
                        parametros.put("tipo_detalle", String.valueOf(2));
                        Log.d("ACTIVIDADES", "EL JSON INFO ES: " + json_info_);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("Hora", horafinal);
                            jsonObject.put("Name", Name);
                            jsonObject.put("Fecha", Fecha);
                            jsonObject.put("Modulo", Item_Modulo);
                            jsonObject.put("Item", id);
                            jsonObject.put("Category", category);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            TreeMap<String, String> parametros2 = new TreeMap<String, String>();
                            parametros2.put("module", Item_Modulo);
                            parametros2.put("item", id);
                            // The same id is sent as both item and item_module.
                            parametros2.put("item_module", id);
                            parametros2.put("tipo", String.valueOf(2));
                            parametros2.put("Name", Name);
                            parametros2.put("Hora", horafinal);
                            parametros2.put("objeto", jsonObject.toString());
                            parametros2.put("tipo", String.valueOf(2));
                            parametros2.put("Fecha", Fecha);
                            parametros2.put("detail", String.valueOf(0));
                            // As in the other branches, the Navegacion entry is stored first, and
                            // then the screen with the same numeric id is shown.
                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(101, 0, parametros2));
                            ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (Integer.valueOf(Tipo_value) == 3) {
                        parametros.put("tipo_detalle", String.valueOf(4));
                    } else if (Integer.valueOf(Tipo_value) == 8) {
                        parametros.put("tipo_detalle", String.valueOf(6));
                    } else {
                        parametros.put("tipo_detalle", String.valueOf(0));
                    }
                    // Every Tipo_value except 2 and 3 opens screen 69 with the tipo_detalle chosen
                    // above. Type 2 has already navigated to 101 and does not use parametros.
                    if (Integer.valueOf(Tipo_value) != 2 && Integer.valueOf(Tipo_value) != 3) {
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69, 0, parametros));
                        ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10,
                                0, String.valueOf(69));
                    } else {
                        if (Integer.valueOf(Tipo_value) == 3) {
                            JSONObject Json_abrir;
                            try {
                                // json_info_ must parse to an object whose "data" value yields
                                // JSON text containing idevent, idactivitycalendar and idactivity.
                                // A missing key or unparsable text ends in the catch, and the tap
                                // opens nothing.
                                Json_abrir = new JSONObject(json_info_);
                                JSONObject data = new JSONObject(Json_abrir.getString("data"));
                                TreeMap<String, String> parametros_restaurante = new TreeMap<String, String>();
                                parametros_restaurante.put("idevent", data.getString("idevent"));
                                parametros_restaurante.put("idactivitycalendar", data.getString("idactivitycalendar"));
                                parametros_restaurante.put("idactivity", data.getString("idactivity"));
                                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(93, 0, parametros_restaurante));
                                ManagerInterno.show(93, MenuManager.getMeFragmentManager(), 10, 0,
                                        String.valueOf(93));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            });
            return column;
        }
    }
}
