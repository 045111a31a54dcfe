/*
 * Builds and runs a room-service order screen. The view tree is created in code, and a background
 * task loads the module's first item and the currency symbol. The cart lines from
 * FuncionesRoomServices are then drawn with quantity pickers, a fixed-cost row, a comment field
 * and a footer showing the total and the preparation time. All state lives in static fields shared
 * by the static helpers, so onCreateView must reset them first, and CargarTemplate must build the
 * views before Cargar_Info_Template_SR1 fills them. Ordering goes from the confirm button to
 * RealizarPedido (date picker), then optionTabButtonActionExtends (time picker), then
 * RealizarLlamadaPedido, which either opens the stepper detail or calls the web service whose
 * reply onResponse turns into a summary screen.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.Wheel_Picker;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.ChangeCustomPicker;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Class_Room_Services;
import smart.resortuno.lib.CustomPickerAndroid;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.SeasonItem;
import smart.resortuno.modulos.TurnosItem;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * The instance itself is stored in net and changeCustomPicker and receives picker and network
 * callbacks. Views and order data are static, so only the most recently created instance's screen
 * can be addressed, and a newer instance overwrites what an older one set up.
 */
public class FragmentRoomServicesPedido extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, ChangeCustomPicker, NetworkInterface {

    // listados visuales //
    static ArrayList<Modulo_Generico> array_modulo_room_services = new ArrayList<Modulo_Generico>();
    /**
     * Current cart lines, re-read from FuncionesRoomServices on every Cargar_Info_Template_SR1
     * call. A line's index here is the position the picker reports back to
     * onChangeCustomPickerRefresh, so the list must not change between building the rows and the
     * callbacks.
     */
    static ArrayList<Class_Room_Services> ArryaListclass_Room_Services;

    /**
     * Largest preparation time, in minutes, among lines whose quantity is above zero.
     * ActualizarTiempoPreparacion recomputes it, and the date and time pickers use it to push the
     * earliest delivery time forward.
     */
    static int TiempoPreparation = 0;

    // campos para punto de venta //
    static int turn_fragment=-1;

    // id de view //
    static int id_template;
    /**
     * Counter for view ids. Cargar_Template_SR1 post-increments it for each RelativeLayout child,
     * so every child gets a distinct id that the BELOW rules can reference.
     */
    static int id_view;
    /**
     * Module and item ids from the navigation parameters "module" and "item". Both are used to
     * look up the currency and to place the order.
     */
    static int id_modulo;
    static int id_item;
    /**
     * Read from the "map" navigation parameter in onCreateView.
     */
    static int Hay_mapa;
    static String  name="";

    // layout generico //
    static View view;

    // modo edicion de la lista //
    static boolean ItemsExpand;

    /**
     * Set from the container in onCreateView. onDestroy clears it only when the instance being
     * destroyed is still the one stored in net.
     */
    static Context context;

    // para leer y escribir caracteristicas del item//
    static Modulo_Generico modulo_Generico;


    //para el picker de fecha //
    static String Identificador_Action_Picker_Date;
    /**
     * Fresh view id for the date picker, obtained on each onCreateView and handed to Wheel_Picker
     * together with the action string.
     */
    static int Identificador_View_Picker_Date;
    /**
     * Holds the date string that the date picker returned in optionTabButtonActionExtends. Reset
     * to empty in onCreateView.
     */
    static String Date= "";

    //para el picker de time //
    static String Identificador_Action_Picker_Time;
    /**
     * Fresh view id for the time picker, passed to Wheel_Picker.ShowPickerInfo_RoomServices_Time.
     */
    static int Identificador_View_Picker_Time;
    /**
     * Reset to empty in onCreateView. The chosen time travels to RealizarLlamadaPedido as its
     * parameter rather than through this field.
     */
    static String Time= "";



    // comment_passenger //
    static String commentario_pedido;

    // simbolo money //
    static String symbol="";
    /**
     * The active fragment instance, handed to WebServices when the order is sent. onDestroy
     * compares it with this to decide whether the shared references belong to the instance going
     * away.
     */
    public static NetworkInterface net;

    // voucher y campaign //
    static int id_voucher=-1;
    /**
     * Voucher code filled by LLamadaServicioVocuher and sent with the order. It stays empty when
     * no voucher was found.
     */
    static String VoucherCode = "";
    /**
     * Campaign and voucher are refreshed by LLamadaServicioVocuher on every total update and
     * passed to Funciones_Booking.ObtenerPrecioDescuento to compute the discount.
     */
    static Campaign campaign;
    static Voucher voucher;

    //change_custom_picker //
    public static ChangeCustomPicker changeCustomPicker;

    /**
     * Releases drawables and clears the static view, context and listener references held by this
     * instance. Errors during cleanup are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception in cleanup skips the remaining steps, so later fields keep their
        // references. The exception is swallowed.
        try {
            // libera imagenes //
            FuncionesMemory.nullViewDrawablesRecursive(view);
            // libera vistas //
            FuncionesMemory.unbindDrawables(view);

            // elimina referencias a las vistas //
            Layout_Fondo = null;
            // view and Layout_Fondo are cleared unconditionally, even when a newer instance has
            // already replaced them.
            view = null;
            // Only the instance still registered in net clears the shared listener, context and
            // views. A fragment destroyed after a newer one was created leaves the newer one's
            // references in place.
            if (net == this) {
                net = null;
                changeCustomPicker = null;
                context = null;
                Layout_Fondo_Titulo_Switch = null;
                Layout_Switch = null;
                Layout_Fondo_Lista_Pedido = null;
                Layout_Fondo_Relative = null;
                TextView_Titulo_izq = null;
                TextView_Switch = null;
                ImageView_Icon_Time = null;
                TextView_Pie_Iz_Text_Time = null;
                TextView_Pie_Iz_Time = null;
                TextView_Pie_Rg_Total = null;
                TextView_Pie_Rg_Price = null;
                TextView_Comment = null;
            }

            System.gc();
        } catch (Exception e) {
        }
    }

    /**
     * Resets the static order state, builds the skeleton for the current template and, if a
     * navigation entry exists, reads its parameters and starts the background load that fills the
     * list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // container must be non-null here, or a NullPointerException is thrown before any state is
        // reset.
        context =  container.getContext();
        changeCustomPicker =  this;
        // Seeds the id counter that Cargar_Template_SR1 increments for its relative-layout
        // children.
        id_view =  Utils.getNumberId();

        // These action strings let optionTabButtonActionExtends tell a date-picker result from a
        // time-picker result.
        Identificador_Action_Picker_Date ="FragmentRoomServicesPedido_Identificador_Action_Picker_Date";
        Identificador_View_Picker_Date =  Utils.getNumberId();

        Identificador_Action_Picker_Time ="FragmentRoomServicesPedido_Identificador_Action_Picker_Time";
        Identificador_View_Picker_Time =  Utils.getNumberId();

        // Clears values left over from a previous order, since every field is static and outlives
        // the last instance. For example, an old voucher code would otherwise be sent with the new
        // order.
        symbol="";
        id_modulo =0;
        id_item=0;
        id_voucher =-1;
        ItemsExpand= false;
        net = this;
        VoucherCode= "";
        campaign = null;
        voucher = null;
        turn_fragment=-1;
        Date= "";
        Time= "";
        TiempoPreparation = 0;
        name="";
        commentario_pedido="";

        Gestion_Nav_Bar.HideALLOnlyLeft();
        NavegacionMenuManager.setBackTabNuevoManager();
        Gestion_Nav_Bar.LoadLogoApp();

        // coge template actual para cargar el fragment //
        id_template = TemplateType.getTemplateEstablishment();
        // The skeleton is built before the navigation parameters are read. If reading them fails,
        // the empty layout is still returned.
        view = CargarTemplate(container,id_template);

        try {

            // Without a navigation entry, nothing is loaded and the screen stays empty.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null) {

                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                // Integer.valueOf throws on a missing or non-numeric parameter. The outer catch
                // then skips the background load, so "module", "item", "map" and "turn" are all
                // required.
                id_modulo = Integer.valueOf(navegacion.Obtener_Parametro("module"));
                id_item = Integer.valueOf(navegacion.Obtener_Parametro("item"));
                Hay_mapa = Integer.valueOf(navegacion.Obtener_Parametro("map"));
                turn_fragment= Integer.valueOf(navegacion.Obtener_Parametro("turn")); // para punto de venta //

                // para voucher //
                try {
                    // The voucher parameter is optional. When it is absent, id_voucher stays at -1
                    // and ActualizarPrecioTotal shows the plain total without a struck-through
                    // price.
                    id_voucher= Integer.valueOf(navegacion.Obtener_Parametro("voucher"));
                }catch (Exception e1){
                }
                // END para voucher //

                try {
                    // carga logo en barra superior imagen //
                    Gestion_Nav_Bar.LoadLogoApp();


                    // The navigation bar text is replaced with module 18's menu name only for
                    // template 4, and only when the configuration flag is on.
                    if (Clase_Configuracion.navbar_tx_cambiados && id_template == 4) {
                        String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(18, context);
                        if (Utils.checkStr(name_modulo)) {
                            Gestion_Nav_Bar.ChangeTextNavBar(name_modulo);
                        }
                    }


                } catch (Exception e1) {
                }



                // carga datos del modulo y simbolo de moneda en segundo plano //
                new CargandoInfoSegundoPlano().execute();

            }
        } catch (Exception e) {
            // Failures are printed but not shown to the user, and the view is returned as built.
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Loads the module items and the currency symbol off the main thread, then fills the list on
     * the main thread in onPostExecute.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer,  Void,Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Integer... arg0) {


            try {

                // If the returned list is null or empty, modulo_Generico keeps its earlier value.
                array_modulo_room_services = Funciones_Utilidades.Obtener_Todos_Item_Modulo(18, context, null, null);

                if (array_modulo_room_services!=null&& array_modulo_room_services.size()>0) {

                    // Only the first item is used; modulo_Generico supplies the turns, the season
                    // and the fixed cost later on.
                    modulo_Generico = array_modulo_room_services.get(0);
                }

                // obtengo symbol money del item //
                int id_money = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(id_modulo), String.valueOf(id_item), context);
                try {
                    symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(id_money)).getsymbol();

                    if (symbol==null) {
                        symbol="";
                    }
                }catch (Exception e){
                    symbol="";
                }
                // END obtengo symbol money del item //

            } catch (Exception e) {
            }

            // Returns true even if loading failed; onPostExecute builds the list regardless of the
            // result.
            return  true;
        }


        @Override
        protected void onPostExecute(Boolean result) {


            // Templates 4, 5 and 7 take the same path. Any other template id leaves the list
            // unfilled.
            switch (id_template) {

                case 4: {

                    try {
                        // Exceptions while filling the list are swallowed, so a failure shows a
                        // partly built screen.
                        Cargar_Info_Template_SR1(0);
                    } catch (Exception e) {
                    }

                }
                break;

                case 5: {

                    try {
                        Cargar_Info_Template_SR1(0);
                    } catch (Exception e) {
                    }

                }
                break;

                case 7: {

                    try {
                        Cargar_Info_Template_SR1(0);
                    } catch (Exception e) {
                    }

                }
                break;

            }

        }

    }

    /**
     * Pops the navigation stack, returning to the screen the order was opened from.
     */
    @Override
    public void backTabButtonAction() {
        // se ejecuta al pulsar atras la flecha//

        try {
            // delvuelve al fragment anterior  //
            Almacen_Navegacion.Back_Navegation_View();

        } catch (Exception e) {
        }

    }


    @Override
    public void optionTabButtonAction(String IdAction, int position) {

    }

    @Override
    public void nextTabButtonAction() {
    }

    /**
     * Receives the wheel pickers' results. A date result opens the time picker limited to the
     * selected turn, and a time result sends the order with that time.
     */
    @Override
    public void optionTabButtonActionExtends(String IdAction, int position, String valueNew) {

        try {
            if (IdAction!=null) {
                // recoge fecha y abre el picker de hora //
                if (IdAction.equals(Identificador_Action_Picker_Date)) {
                    // Keeps the chosen date, then opens the time picker straight away, so the date
                    // is always chosen before the time.
                    Date = valueNew;

                    SeasonItem seasonItem=  modulo_Generico.getcurrentSeason();

                    String Time_actual_mas_tiempopreparation = FuncionesRoomServices.getHourActual(TiempoPreparation);
                    ArrayList<TurnosItem> ArrayListTurnos =  modulo_Generico.getTurns();

                    String Time_inicio_turno ="";
                    String Time_final_turno ="";

                    // busca el turno seleccionado //
                    for (int i=0;i < ArrayListTurnos.size();i++) {
                        // The last turn whose id equals turn_fragment wins. If no turn matches,
                        // the start and end times stay empty strings and are passed to the picker
                        // like that.
                        if (ArrayListTurnos.get(i).getId()== turn_fragment) {
                            Time_final_turno =  ArrayListTurnos.get(i).getEnds();
                            Time_inicio_turno =  ArrayListTurnos.get(i).getStarts();
                        }
                    }


                    String Time_formedito = "";

                    // Derives the picker's default time. FuncionesRoomServices builds a value from
                    // the turn end plus the preparation minutes and reverses it, and
                    // CompareHoraInicial weighs it against the turn start.
                    String inicio = FuncionesRoomServices.getDateReverse(FuncionesRoomServices.getDateActualComprobarTime(Time_final_turno,TiempoPreparation));// invierto cadena//
                    final String time = FuncionesRoomServices.CompareHoraInicial(inicio,Time_inicio_turno,TiempoPreparation);
                    Time_formedito = time;

                    Log.d("ROOM_SERVICES", "time: " + time);
                    Log.d("ROOM_SERVICES", "Time_inicio_turno: " + Time_inicio_turno);
                    Log.d("ROOM_SERVICES", "Time_final_turno: " +Time_final_turno);


                    // The picker reports back to this same method with
                    // Identificador_Action_Picker_Time, which leads to RealizarLlamadaPedido.
                    Wheel_Picker.ShowPickerInfo_RoomServices_Time(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_DELIVERY_TIME"), valueNew, Time_formedito, Time_inicio_turno, Time_final_turno, Identificador_View_Picker_Time, Identificador_Action_Picker_Time, context);

                } else if (IdAction.equals(Identificador_Action_Picker_Time)) {

                    //llamada //
                    RealizarLlamadaPedido(valueNew);

                }
            }
        } catch (Exception e) {
        }
    }




    /**
     * Templates 4, 5 and 7 share the SR1 layout. For any other id, the method returns whatever the
     * static view already holds, which may be null.
     */
    public static View CargarTemplate(ViewGroup container,int id_template_loader) {


        switch (id_template_loader) {
            case 4: {

                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }
            }
            break;

            case 5: {

                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }
            }
            break;

            case 7: {

                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }
            }
            break;

        }

        // The result is also stored in the static view field, because each case assigns it.
        return  view;
    }



    /**
     * Builds the empty order skeleton: a scroll view containing a relative layout with a title and
     * switch row, the list container below it, and the footer and confirm button at the bottom.
     * The static view fields created here are filled later by Cargar_Info_Template_SR1.
     */
    public static   View  Cargar_Template_SR1(ViewGroup container){

        LinearLayout layoutPrincipal;

        // contexto base //
        final Context context=  container.getContext();

        // LAYOUT PRINCIPAL //
        layoutPrincipal = new LinearLayout(context);
        // The outer layout fills its parent. Everything scrolls inside the ScrollView added next.
        layoutPrincipal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // click para que no se pueda pulsar en la pantalla //
        layoutPrincipal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // END click para que no se pueda pulsar en la pantalla //


        // SCROLL    VIEW PRINCIPAL //
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        layoutPrincipal.addView(scrollView);
        // END SCROLL    VIEW PRINCIPAL //

        // LAYOUT FONDO //
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams  params_basico = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Template margin, used as the left and right inset of the title row, the list and the
        // footer, and subtracted from the footer widths so the two footer halves fit.
        int margen = Utils.getTamanioMargenTemplate(context);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params_basico);
        scrollView.addView(Layout_Fondo);
        // END LAYOUT FONDO //

        // alto de pantalla //
        int alto_pantalla = (int) (Utils.getHeightDevice(context) * 0.9)-margen;

        // LAYOUT FONDO  ORGANIZACION //
        LinearLayout Layout_organizacion = new LinearLayout(context);
        LinearLayout.LayoutParams  params_organizacion = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params_organizacion.setMargins(0, margen, 0, 0);
        Layout_organizacion.setOrientation(LinearLayout.VERTICAL);
        Layout_organizacion.setLayoutParams(params_organizacion);
        Layout_Fondo.addView(Layout_organizacion);

        // END LAYOUT FONDO  ORGANIZACION //




        // LAYOUT LISTA //
        Layout_Fondo_Relative =  new RelativeLayout(context);
        RelativeLayout.LayoutParams  params_fondo_contenido = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Fondo_Relative.setLayoutParams(params_fondo_contenido);
        // A minimum height of 90% of the screen minus the margin lets the bottom-aligned buttons
        // sit at the screen bottom when the cart is short. For example, a 2000 px screen with a 40
        // px margin gives 1760 px.
        Layout_Fondo_Relative.setMinimumHeight(alto_pantalla);
        Layout_organizacion.addView(Layout_Fondo_Relative);
        // END LAYOUT LISTA //



        // title LEFTY //
        Layout_Fondo_Titulo_Switch= new LinearLayout (context);
        Layout_Fondo_Titulo_Switch.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params_title_iz = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.10));
        params_title_iz.setMargins(margen, 0, margen, 0);
        // Ids must be set before the BELOW rules below call getId(). Otherwise those rules would
        // reference View.NO_ID and the layouts would overlap.
        Layout_Fondo_Titulo_Switch.setId(id_view++);
        Layout_Fondo_Titulo_Switch.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Fondo_Titulo_Switch.setLayoutParams(params_title_iz);
        Layout_Fondo_Relative.addView(Layout_Fondo_Titulo_Switch);

        TextView_Titulo_izq = new TextView(context);
        LinearLayout.LayoutParams params_titulo = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.7), LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Titulo_izq.setLayoutParams(params_titulo);
        Layout_Fondo_Titulo_Switch.addView(TextView_Titulo_izq);


        Layout_Switch = new RelativeLayout(context);
        // Switch button sized at 25% of the screen width and 5% of its height. refrescaSwitch
        // later sets its text and image.
        RelativeLayout.LayoutParams params_Switch = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.25), (int) (Utils.getHeightDevice(context) * 0.05));
        Layout_Switch.setId(id_view++);
        Layout_Switch.setLayoutParams(params_Switch);
        Layout_Fondo_Titulo_Switch.addView(Layout_Switch);

        // END title LEFTY //

        TextView_Switch = new TextView(context);
        LinearLayout.LayoutParams params_Switch_Text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        TextView_Switch.setLayoutParams(params_Switch_Text);
        Layout_Switch.addView(TextView_Switch);

        // LAYOUT LISTA //
        Layout_Fondo_Lista_Pedido =  new LinearLayout(context);
        RelativeLayout.LayoutParams  params_lista = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_lista.setMargins(margen, 0, margen, 0);
        // The list is placed under the title and switch row using the id assigned above.
        params_lista.addRule(RelativeLayout.BELOW,Layout_Fondo_Titulo_Switch.getId());
        Layout_Fondo_Lista_Pedido.setId(id_view++);
        Layout_Fondo_Lista_Pedido.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Lista_Pedido.setLayoutParams(params_lista);
        Layout_Fondo_Relative.addView(Layout_Fondo_Lista_Pedido);
        // END LAYOUT LISTA //


        // LAYOUT BOTONES  //
        LinearLayout Layout_Fondo_Botones =  new LinearLayout(context);
        RelativeLayout.LayoutParams  params_fondo_Botones = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Aligning to the bottom and sitting below the list work together: with few items the
        // buttons rest at the bottom of the minimum height, and with many they are pushed down
        // below the list.
        params_fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params_fondo_Botones.addRule(RelativeLayout.BELOW,Layout_Fondo_Lista_Pedido.getId());
        Layout_Fondo_Botones.setId(id_view++);
        Layout_Fondo_Botones.setMinimumHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Botones.setLayoutParams(params_fondo_Botones);
        Layout_Fondo_Relative.addView(Layout_Fondo_Botones);
        // END LAYOUT BOTONES   //


        //FOOTER ///

        LinearLayout Layout_Footer = new LinearLayout(context);
        // Footer height is 15% of the screen height. It holds the preparation-time half on the
        // left and the price half on the right.
        LinearLayout.LayoutParams paramFooter = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , (int) (Utils.getHeightDevice(context) * 0.15));
        paramFooter.setMargins(margen, 0, margen, 0);
        Layout_Footer.setLayoutParams( paramFooter);
        Layout_Footer.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Fondo_Botones.addView(Layout_Footer);

        // LAYOUT PIE IZ //
        LinearLayout Layout_Pie_Iz= new LinearLayout(context);
        // Left half takes 65% of the width minus the margin and the right half 35% minus the
        // margin, so together they fill the footer's inset width. For example, at 1080 px width
        // with a 40 px margin: 662 + 338 = 1000 = 1080 − 2·40.
        LinearLayout.LayoutParams  params_Pie_Iz = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.65)-margen,LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Pie_Iz.setLayoutParams(params_Pie_Iz);
        Layout_Pie_Iz.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Footer.addView(Layout_Pie_Iz);
        // END LAYOUT PIE IZ //


        // LAYOUT LOGO IZ //
        LinearLayout Layout_logo_Iz= new LinearLayout(context);
        // Clock icon cell, 12% of the screen width. Cargar_Info_Template_SR1 loads the icon into
        // ImageView_Icon_Time.
        LinearLayout.LayoutParams  params_logo_Iz = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.12),LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_logo_Iz.setLayoutParams(params_logo_Iz);
        Layout_logo_Iz.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Pie_Iz.addView(Layout_logo_Iz);


        Layout_logo_Iz.setGravity(Gravity.CENTER);
        ImageView_Icon_Time = new CacheImageView(context);
        LinearLayout.LayoutParams params_Image_Icon_Time = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Icon margin is 2% of the screen width, applied on every side except the left.
        int margen_info = (int) (Utils.getWidthDevice(context) * 0.02);
        params_Image_Icon_Time.setMargins(0, margen_info, margen_info, margen_info);
        ImageView_Icon_Time.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView_Icon_Time.setAdjustViewBounds(true);
        ImageView_Icon_Time.setLayoutParams(params_Image_Icon_Time);
        Layout_logo_Iz.addView(ImageView_Icon_Time);
        // END LAYOUT LOGO IZ

        // LAYOUT PIE IZ  INFO TIME//
        LinearLayout  Layout_Pie_Iz_Info= new LinearLayout(context);
        LinearLayout.LayoutParams  params_Pie_Iz_Info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Pie_Iz_Info.setLayoutParams(params_Pie_Iz_Info);
        Layout_Pie_Iz_Info.setOrientation(LinearLayout.VERTICAL);
        Layout_Pie_Iz.addView(Layout_Pie_Iz_Info);

        Layout_Pie_Iz_Info.setGravity(Gravity.CENTER);



        // Upper label holds the "preparation time" title; the label below it gets the minutes from
        // ActualizarTiempoPreparacion.
        TextView_Pie_Iz_Text_Time= new TextView(context);
        LinearLayout.LayoutParams  params_Pie_Iz_Text_Time = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Pie_Iz_Text_Time.setLayoutParams(params_Pie_Iz_Text_Time);
        Layout_Pie_Iz_Info.addView(TextView_Pie_Iz_Text_Time);


        TextView_Pie_Iz_Time= new TextView(context);
        LinearLayout.LayoutParams params_Pie_Iz_Time = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Pie_Iz_Time.setLayoutParams(params_Pie_Iz_Time);
        Layout_Pie_Iz_Info.addView(TextView_Pie_Iz_Time);

        // END LAYOUT PIE IZ  INFO TIME //




        // LAYOUT PRECIO  //
        LinearLayout Layout_fondo_precio =  new LinearLayout(context);
        LinearLayout.LayoutParams  params_fondo_Precio = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.35)-margen, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_fondo_precio.setLayoutParams( params_fondo_Precio);
        Layout_fondo_precio.setGravity(Gravity.CENTER);
        Layout_fondo_precio.setOrientation(LinearLayout.VERTICAL);
        Layout_Footer.addView(Layout_fondo_precio);



        // Upper label holds the total caption, or the struck-through undiscounted price when a
        // voucher applies; the label below it holds the price.
        TextView_Pie_Rg_Total= new TextView(context);
        LinearLayout.LayoutParams  params_Pie_Rg_Total = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Pie_Rg_Total.setLayoutParams(params_Pie_Rg_Total);
        Layout_fondo_precio.addView(TextView_Pie_Rg_Total);



        TextView_Pie_Rg_Price= new TextView(context);
        LinearLayout.LayoutParams  params_Pie_Rg_Price = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Pie_Rg_Price.setLayoutParams(params_Pie_Rg_Price);
        Layout_fondo_precio.addView(TextView_Pie_Rg_Price);

        // END LAYOUT PRECIO //



        // LAYOUT FONDO  BOTON PEDIR //
        final LinearLayout Layout_Boton_Pedido= new LinearLayout(context);
        // Confirm button height comes from the template's generic button size.
        LinearLayout.LayoutParams  params_botton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonnesGenericos(context));
        Layout_Boton_Pedido.setLayoutParams(params_botton);
        Layout_Fondo_Botones.addView(Layout_Boton_Pedido);
        int ancho = Utils.getWidthDevice(context);
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton_Pedido, 2, "BACKGROUND_CONFIRM_ORDER_BUTTON_ORDER_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context),ancho, TemplateType.getTamanioBotonnesGenericos(context), 0, 0);
        // END LAYOUT FONDO  BOTON PEDIR //

        // Cambio imagen boton y llamada para confirmar pedido //
        Layout_Boton_Pedido.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Swaps to the selected background on press and back on release or cancel.
                // Returning false lets the click listener below still fire.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton_Pedido, 2, "CELL_BACKGROUND_SELECTED", Utils.getTamanioImageDownload(1, context),Utils.getWidthDevice(context) - (margen*2), TemplateType.getTamanioBotonnesGenericos(context), 0, 0);
                } else {
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton_Pedido, 2,  "CELL_BACKGROUND", Utils.getTamanioImageDownload(1, context),Utils.getWidthDevice(context) - (margen*2), TemplateType.getTamanioBotonnesGenericos(context), 0, 0);
                }

                return false;
            }
        });





        Layout_Boton_Pedido.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Sums the quantities of all lines and orders only if the sum is above zero. A
                // null list, an empty list or all-zero quantities show the CART_EMPTY toast
                // instead.
                if (ArryaListclass_Room_Services!=null && ArryaListclass_Room_Services.size()>0) {

                    int cantidad=0;

                    for (int i = 0; i < ArryaListclass_Room_Services.size(); i++) {

                        Logger.debugSR1_Basic("ROOM_SERVICES", "sumando cantidad: " + ArryaListclass_Room_Services.get(i).getQuantity());
                        cantidad= cantidad + ArryaListclass_Room_Services.get(i).getQuantity();
                    }

                    Logger.debugSR1_Basic("ROOM_SERVICES", "cantidad total " + cantidad);


                    if (cantidad >0) {
                        // Starts the ordering flow with the date picker, or asks the user to log
                        // in.
                        RealizarPedido();
                    }else {

                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CART_EMPTY"));
                    }

                }else {

                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CART_EMPTY"));
                }
            }
        });

        // LAYOUT TEXTO BOTON PEDIR //
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams  params_textoboton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(params_textoboton);
        // Confirm button label, centred and filling the button.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "CONFIRM_MY_REQUEST"), context, "TEXT_CONFIRM_ORDER_BUTTON_ORDER_SCREEN_FONT", textView, 4, Gravity.CENTER, 0, 0, 0, 0);
        Layout_Boton_Pedido.addView(textView);
        // END LAYOUT TEXTO BOTON PEDIR //


        return  layoutPrincipal;
    }


    /** cargar los items del arraylist en el scrollviwer////leo y escribo los producto que he pedido**/
    public static void Cargar_Info_Template_SR1(int Refresco) {

        // Clears earlier rows first, so a rebuild after the edit switch replaces the list rather
        // than appending to it.
        Layout_Fondo_Lista_Pedido.removeAllViewsInLayout();


        // TEXTURA FONDO PRINCIPAL //
        int widt_img = (int) (Utils.getHeightDevice(context) * 0.12);
        int h_img = (int) (Utils.getHeightDevice(context) * 0.12);
        // Main background texture for the screen, drawn on Layout_Fondo.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo, 2, "MAIN_BACKGROUND_ORDER_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), widt_img, h_img, 0, 0, 2);
        // END TEXTURA FONDO PRINCIPAL //





        // Cargo icono tiempo //
        int widt_img_pe = (int) (Utils.getWidthDevice(context) * 0.12);
        int h_img_pe = (int) (Utils.getWidthDevice(context) * 0.12);
        // Preparation-time icon, a square of 12% of the screen width.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Icon_Time, 8, "ICON_PREPARATION_TIME_ORDER_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), widt_img_pe, h_img_pe, 0, 0, 3);
        // END cargo icon reloj //



        // margenes //
        int margen = Utils.getTamanioMargenTemplate(context);



        // TITULO TOTAL PEDIDO //
        TextView_Pie_Rg_Total.setText(Funciones_Utilidades.Obtener_String_Key(context, "TOTAL"));
        // END TITULO TOTAL PEDIDO //



        // TITULO PICKER //
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "ORDER_SUMMARY"), context, "ROOM_SERVICE_ORDER_SUMMARY_LABEL_FONT", TextView_Titulo_izq, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);

        // END TITULO PEDIDO //

        // switch //
        refrescaSwitch();

        // TITULO TIEMPO PREPARACION //
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "PREPARATION_TIME"), context, "TEXT_PREPARATION_TIME_ORDER_SCREEN_FONT", TextView_Pie_Iz_Text_Time, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);






        // obtengo todos los productos disponibles del pedido //
        ArryaListclass_Room_Services = FuncionesRoomServices.ObtenerRoomServicesAvailable();


        // Logs each line's name; this loop does not change anything.
        for (int y = 0; y < ArryaListclass_Room_Services.size(); y++) {

            Logger.debugSR1_Basic("DETAILCATALOG", "ELEMENT2 " + ArryaListclass_Room_Services.get(y).getName_Product());

        }





        // carga todos los items aniadidos en el layout scrollViwer //
        for (int x = 0; x < ArryaListclass_Room_Services.size(); x++) {

            // LAYOUT FONDO //
            LinearLayout layaoutArriba = new LinearLayout(context);
            // Row height is 10% of the screen height; the row's content is built inside it.
            layaoutArriba.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.10)));
            Layout_Fondo_Lista_Pedido.addView(layaoutArriba);
            layaoutArriba.setOrientation(LinearLayout.VERTICAL);
            // END LAYOUT FONDO //


            // LAYOUT ancho //
            int ancho = Utils.getWidthDevice(context);
            // END LAYOUT  //



            // BARRA SEPARADORA //
            if (x != ArryaListclass_Room_Services.size() - 1) {
                // No separator is added after the last product, so n products get n − 1
                // separators. The fixed-cost block adds its own separator.
                Layout_Fondo_Lista_Pedido.addView(CargarBarraSeparatoria(context, ancho, (int) (Utils.getHeightDevice(context) * 0.002), 0, "SEPARATION_LINE_MORE_INFO_ORDER_SCREEN_IMAGE"));
            }
            // END BARRA SEPARADORA  //



            // LAYOUT ITEM ATADO AL SCROLLVIEW //
            LinearLayout Layout_fondo_CampoItem_arriba = new LinearLayout(context);
            Layout_fondo_CampoItem_arriba.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.25)));
            Layout_fondo_CampoItem_arriba.setOrientation(LinearLayout.VERTICAL);
            layaoutArriba.addView(Layout_fondo_CampoItem_arriba);
            // END LAYOUT fondo PRINCIPAL  //




            // LAYOUT INFO  PRINCIPAL  //
            LinearLayout Layout_Fondo_info = new LinearLayout(context);
            Layout_Fondo_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.10)));
            Layout_Fondo_info.setOrientation(LinearLayout.HORIZONTAL);
            Layout_fondo_CampoItem_arriba.addView(Layout_Fondo_info);
            // END LAYOUT   INFO  PRINCIPAL //



            final TextView TextView_Precio_Producto;
            // Each row's price TextView gets a fresh id that is passed to the picker.
            // onChangeCustomPickerRefresh then finds exactly this row's label by id.
            int id_TextView_Precio_Producto = Utils.getNumberId();
            {
                // STRING:  PRECIO TOTAL DEL PRODUCTO (el picker lo refresca por id) //
                TextView_Precio_Producto = new TextView(context);
                LinearLayout.LayoutParams params_TextView_Precio_Producto = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.22) - margen, LinearLayout.LayoutParams.MATCH_PARENT);
                TextView_Precio_Producto.setLayoutParams(params_TextView_Precio_Producto);
                TextView_Precio_Producto.setSingleLine();
                TextView_Precio_Producto.setId(id_TextView_Precio_Producto);
                // END STRING: PRECIO TOTAL DEL PRODUCTO //
            }



            // LAYOUT INFO_CENTRO  PRINCIPAL  //
            LinearLayout Layout_Fondo_info_centro = new LinearLayout(context);
            LinearLayout.LayoutParams params_Fondo_info_centro = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_Fondo_info_centro.setGravity(Gravity.CENTER_VERTICAL);
            Layout_Fondo_info_centro.setOrientation(LinearLayout.HORIZONTAL);
            Layout_Fondo_info_centro.setLayoutParams(params_Fondo_info_centro);
            Layout_Fondo_info.addView(Layout_Fondo_info_centro);
            // END LAYOUT INFO_CENTRO  PRINCIPAL //




            RelativeLayout Layout_Fondo_info_centro_iz = new RelativeLayout(context);
            // ALTERABLE TRANSPARENTE //
            LinearLayout.LayoutParams params_Fondo_info_centro_iz = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.13) - margen, LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_Fondo_info_centro_iz.setGravity(Gravity.CENTER_VERTICAL);
            Layout_Fondo_info_centro_iz.setLayoutParams(params_Fondo_info_centro_iz);
            Layout_Fondo_info_centro.addView(Layout_Fondo_info_centro_iz);
            // END ALTERABLE TRANSPARENTE //



            // TITULO NUMERO PRODUCTOS COMPRADO //
            TextView TextView_NumeroProductosComprar = new TextView(context);
            TextView_NumeroProductosComprar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            TextView_NumeroProductosComprar.setSingleLine();
            Layout_Fondo_info_centro_iz.addView(TextView_NumeroProductosComprar);
            // END TITULO NUMERO PRODUCTOS COMPRADO //


            CustomPickerAndroid customPickerAndroid = new CustomPickerAndroid();
            LinearLayout Layout_picker = new LinearLayout(context);
            RelativeLayout.LayoutParams       params_logo = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.33) - margen, (int) (Utils.getHeightDevice(context) * 0.10));
            // The picker receives the cart line, the changeCustomPicker listener, the price view
            // id and the row index x. Changing the quantity calls back onChangeCustomPicker and
            // onChangeCustomPickerRefresh with that id and position.
            View view_picker = customPickerAndroid.PickerMasMenos_SR1( ArryaListclass_Room_Services.get(x),(int) (Utils.getWidthDevice(context) * 0.33) - margen, (int) (Utils.getHeightDevice(context) * 0.07), context,""+ "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ORDER_SCREN_COLOR",""+ "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ORDER_SCREN_COLOR",""+ "BACKGROUND_FIELD_NUMBER_PRODUCT_ORDER_SCREEN_COLOR", ""+ "TEXT_ADD_&_REMOVE_PRODUCT_ORDER_SCREN_COLOR", "TEXT_NUMBER_PRODUCTS_ORDER_SCREEN_FONT",changeCustomPicker, null, null,-1, false, id_TextView_Precio_Producto, x);
            Layout_Fondo_info_centro_iz.addView(Layout_picker);
            Layout_picker.setGravity(Gravity.CENTER);
            Layout_picker.setLayoutParams(params_logo);
            Layout_picker.addView(view_picker);





            // END LAYOUT INFO_CENTRO_IZ PRINCIPAL //



            // LAYOUT INFO_CENTRO_RG PRINCIPAL //
            LinearLayout Layout_Fondo_info_centro_rg = new LinearLayout(context);
            // Name cell starts at 65% of the width; cambiaVistaSwitch resizes it for the current
            // mode.
            LinearLayout.LayoutParams params_Fondo_info_centro_rg = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.65), LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_Fondo_info_centro_rg.setOrientation(LinearLayout.VERTICAL);
            Layout_Fondo_info_centro_rg.setLayoutParams(params_Fondo_info_centro_rg);
            Layout_Fondo_info_centro.addView(Layout_Fondo_info_centro_rg);
            // END LAYOUT  INFO_CENTRO_RG PRINCIPAL //




            // TITULO NOMBRE PRODUCTO //
            TextView TextView_Nombre_Producto_info_centro_rg_top = new TextView(context);
            LinearLayout.LayoutParams   params_Nombre_Producto_info_centro_rg_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            TextView_Nombre_Producto_info_centro_rg_top.setMaxLines(2);
            TextView_Nombre_Producto_info_centro_rg_top.setEllipsize(TextUtils.TruncateAt.END);
            TextView_Nombre_Producto_info_centro_rg_top.setLayoutParams(params_Nombre_Producto_info_centro_rg_top);
            Layout_Fondo_info_centro_rg.addView(TextView_Nombre_Producto_info_centro_rg_top);
            // END TITULO NOMBRE PRODUCTO //





            // DESCRIPCION PRODUCTO //
            TextView TextView_Nombre_Producto_info_centro_rg_bottom = new TextView(context);
            // The description view starts with zero height and stays hidden unless the product has
            // a description.
            LinearLayout.LayoutParams   params_Nombre_Producto_info_centro_rg_bottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            TextView_Nombre_Producto_info_centro_rg_bottom.setSingleLine();
            TextView_Nombre_Producto_info_centro_rg_bottom.setEllipsize(TextUtils.TruncateAt.END);
            TextView_Nombre_Producto_info_centro_rg_bottom.setLayoutParams(params_Nombre_Producto_info_centro_rg_bottom);
            Layout_Fondo_info_centro_rg.addView(TextView_Nombre_Producto_info_centro_rg_bottom);
            // END DESCRIPCION PRODUCTO //


            // con descripcion: nombre arriba y descripcion abajo //
            int gravedad_txt_nombre = Gravity.LEFT|Gravity.CENTER;
            // With a description, the name and the description each get 5% of the screen height.
            // The name is aligned to the bottom and the description to the top, so the two meet in
            // the middle of the row.
            if (Utils.checkStr(ArryaListclass_Room_Services.get(x).getDesc_Product())) {

                gravedad_txt_nombre = Gravity.LEFT|Gravity.BOTTOM;
                TextView_Nombre_Producto_info_centro_rg_top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.05)));
                TextView_Nombre_Producto_info_centro_rg_top.setSingleLine();
                TextView_Nombre_Producto_info_centro_rg_top.setEllipsize(TextUtils.TruncateAt.END);

                TextView_Nombre_Producto_info_centro_rg_bottom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.05)));

                Funciones_Utilidades.Pon_Atributos_texto_Full(ArryaListclass_Room_Services.get(x).getDesc_Product(), context, "TYPE_PRODUCT_ORDER_SCREEN_FONT", TextView_Nombre_Producto_info_centro_rg_bottom, 4, Gravity.LEFT | Gravity.TOP, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

            } else {
                gravedad_txt_nombre = Gravity.LEFT | Gravity.CENTER;
            }




            // The price is added after the centre block, so it ends up at the right end of the
            // row.
            Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_PRODUCT_PRICE_ORDER_SCREEN_FONT", TextView_Precio_Producto, 4, Gravity.RIGHT | Gravity.CENTER, 0, 0, 0, 0);
            Layout_Fondo_info.addView(TextView_Precio_Producto);

            // Edit mode shows the quantity picker; the collapsed mode shows an "n x" label
            // instead. Both modes show the line's total price with the currency symbol.
            if (ItemsExpand) {
                Log.d("key", "EXPAND_: " + ItemsExpand);
                // PRECIO TOTAL DEL PRODUCTO //
                TextView_Precio_Producto.setText(FuncionesRoomServices.DecimalDos(ArryaListclass_Room_Services.get(x).getPrice_Total())+symbol);


                String nombre = ArryaListclass_Room_Services.get(x).getName_Product();
                // TITULO NOMBRE PRODUCTO //////////
                Funciones_Utilidades.Pon_Atributos_texto_Full(nombre, context, "NAME_PRODUCT_ORDER_SCREEN_FONT", TextView_Nombre_Producto_info_centro_rg_top, 4, gravedad_txt_nombre, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

                // Swaps in the picker and widens the left cell; the price view keeps its 22%
                // width.
                cambiaVistaSwitch(true, TextView_NumeroProductosComprar, view_picker, Layout_Fondo_info_centro_iz, Layout_Fondo_info_centro_rg);


            }else {
                Log.d("key", "COLLAPSE_: " + ItemsExpand);

                // PRECIO TOTAL DEL PRODUCTO //
                TextView_Precio_Producto.setText(FuncionesRoomServices.DecimalDos(ArryaListclass_Room_Services.get(x).getPrice_Total())+symbol);

                // In the collapsed mode, a line with quantity 3 shows "3 x" before its name.
                String cantidad =  String.valueOf(ArryaListclass_Room_Services.get(x).getQuantity());
                String nombre =  String.valueOf(ArryaListclass_Room_Services.get(x).getName_Product());


                // TITULO  NUMERO PRODUCTOS COMPRADO  //// //////////
                Funciones_Utilidades.Pon_Atributos_texto_Full(cantidad+" x", context, "NUMBER_PRODUCTS_ORDER_SCREEN_FONT", TextView_NumeroProductosComprar, 4, Gravity.LEFT|Gravity.CENTER, 0, 0, 0, 0);

                // TITULO NOMBRE PRODUCTO //////////
                Funciones_Utilidades.Pon_Atributos_texto_Full(nombre, context, "NAME_PRODUCT_ORDER_SCREEN_FONT", TextView_Nombre_Producto_info_centro_rg_top, 4, gravedad_txt_nombre, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

                cambiaVistaSwitch(false, TextView_NumeroProductosComprar, view_picker, Layout_Fondo_info_centro_iz, Layout_Fondo_info_centro_rg);

            }




        }

        // coste adicional para el room services//
        if( !(modulo_Generico.getFixedCost()==-1 ) && !(modulo_Generico.getFixedCost()==0) ){

            // barra separadora //
            Layout_Fondo_Lista_Pedido.addView(CargarBarraSeparatoria(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.002), 0, "SEPARATION_LINE_MORE_INFO_ORDER_SCREEN_IMAGE"));

            // LAYOUT FONDO //
            LinearLayout layout_arriba = new LinearLayout(context);
            // Fixed-cost row: a caption 65% wide and the cost filling the remaining width. It is
            // shown only when the cost is neither −1 nor 0.
            layout_arriba.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.10)));
            layout_arriba.setOrientation(LinearLayout.HORIZONTAL);
            Layout_Fondo_Lista_Pedido.addView(layout_arriba);
            // END LAYOUT FONDO //


            // TITULO COSTE FIJO //
            TextView TextView_Nombre_Producto = new TextView(context);
            LinearLayout.LayoutParams   params_Nombre_Producto= new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.65), LinearLayout.LayoutParams.MATCH_PARENT);
            TextView_Nombre_Producto.setMaxLines(2);
            TextView_Nombre_Producto.setEllipsize(TextUtils.TruncateAt.END);
            TextView_Nombre_Producto.setLayoutParams(params_Nombre_Producto);
            layout_arriba.addView(TextView_Nombre_Producto);

            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "ROOM_SERVICE_FIXED_COST_TEXT"), context, "NAME_PRODUCT_ORDER_SCREEN_FONT", TextView_Nombre_Producto, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);
            // END TITULO COSTE FIJO //




            // PRECIO COSTE FIJO //
            TextView TextView_Precio_Total = new TextView(context);
            LinearLayout.LayoutParams   params_Precio_Total= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            TextView_Precio_Total.setSingleLine();
            TextView_Precio_Total.setLayoutParams(params_Precio_Total);
            layout_arriba.addView(TextView_Precio_Total);


            // Shows the fixed cost with the currency symbol. ActualizarPrecioTotal adds the same
            // amount to the total.
            TextView_Precio_Total.setText(FuncionesRoomServices.DecimalDos(modulo_Generico.getFixedCost())+symbol);

            Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_PRODUCT_PRICE_ORDER_SCREEN_FONT", TextView_Precio_Total, 4, Gravity.RIGHT | Gravity.CENTER, 0, 0, 0, 0);
            // END PRECIO COSTE FIJO //



        }
        // END coste adicional para el room services//






        // LAYOUT contenedor comentario  //
        final LinearLayout  layout_contenedor_comment = new LinearLayout(context);
        // Comment box container is 8% of the screen height, with the template margin above it and
        // 3% of the screen height below it.
        LinearLayout.LayoutParams parmas_layaout_contenedor_comment  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.08));
        parmas_layaout_contenedor_comment.setMargins(0, margen, 0, (int) (Utils.getHeightDevice(context) * 0.03));
        layout_contenedor_comment.setLayoutParams(parmas_layaout_contenedor_comment);
        Layout_Fondo_Lista_Pedido.addView(layout_contenedor_comment);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layout_contenedor_comment, 2, "BACKGROUND_COMMENTS_FIELD_ORDER_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthBorderButton(context) ,(int) (Utils.getHeightDevice(context) * 0.08), 0, 0, 2);

        // END LAYOUT  contenedor comentario //



        //////////////////// comentarios ////////////////////////////////////////////////
        TextView_Comment = new EditText(context);
        LinearLayout.LayoutParams params_txtcampo_comment = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getTamanioCommentField());
        TextView_Comment.setLayoutParams(params_txtcampo_comment);
        // A transparent background lets the container's template image show through the EditText.
        TextView_Comment.setBackgroundResource(R.drawable.transparente);
        String Text= Funciones_Utilidades.Obtener_String_Key(context, "MY_COMMENTS");
        // The MY_COMMENTS text is used as the hint. The typed text is read back when the order is
        // sent and when the summary opens.
        Funciones_Utilidades.Pon_Atributos_texto_Full_Hint(Text, context, "VALUE_TYPED_COMMENTS_FIELD_ORDER_SCREEN_FONT","TEXT_PLACEHOLDER_COMMENTS_FIELD_ORDER_SCREEN_FONT", TextView_Comment, 5, Gravity.LEFT | Gravity.CENTER,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
        layout_contenedor_comment.addView(TextView_Comment);
        /////////////// END comentarios ////////////////////////////////////////////////







        // barra separadora //
        Layout_Fondo_Lista_Pedido.addView(CargarBarraSeparatoria(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.002), 0, "SEPARATION_LINE_MORE_INFO_ORDER_SCREEN_IMAGE"));
        // END barra separadora //



        /////////////////Layout con cargos en la cuenta del hotel ////////////////////////////////////////////////////////

        TextView layout_contenedor_charges = new TextView(context);
        LinearLayout.LayoutParams parmas_layaout_contenedor_charges  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_contenedor_charges.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.06));
        layout_contenedor_charges.setLayoutParams(parmas_layaout_contenedor_charges);
        // Note about charges to the hotel account, prefixed with "* " and inset by the template
        // margin on the left and top.
        Funciones_Utilidades.Pon_Atributos_texto_Full("* "+Funciones_Utilidades.Obtener_String_Key(context, "CHARGES_TO_HOTEL_ACCOUNT"), context, "MORE_INFO_ORDER_SCREEN_FONT", layout_contenedor_charges, 4, Gravity.LEFT | Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context),0,0);
        Layout_Fondo_Lista_Pedido.addView(layout_contenedor_charges);
        /////////////////  END Layout con cargos en la cuenta del hotel ////////////////////////////////////////////////////////









        // actualiza precio y tiempo de preparacion //
        ActualizarContenido();

    }









    /**
     * Returns a separator bar of the given size whose look is the template image named by
     * Variable. margen is applied on both sides, and the callers here pass 0.
     */
    public static View CargarBarraSeparatoria(Context context,int ancho_barrass, int alto_barras, int margen, String Variable) {

        LinearLayout Layout_linea_separadora = new LinearLayout(context);
        LinearLayout.LayoutParams params_linea_separadora = new LinearLayout.LayoutParams(ancho_barrass, alto_barras);
        params_linea_separadora.setMargins(margen, 0, margen, 0);

        Layout_linea_separadora.setGravity(Gravity.CENTER);



        Layout_linea_separadora.setLayoutParams(params_linea_separadora);



        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_linea_separadora, 2, Variable, Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_barrass, alto_barras, 0, 0);

        return Layout_linea_separadora;
    }






    // al cambiar la cantidad en el picker: actualiza precio y tiempo de preparacion //
    @Override
    public void onChangeCustomPicker() {

        // Recomputes the total and the preparation time after the picker changed a line's
        // quantity.
        ActualizarContenido();

    }

    // refresca el precio del producto en la posicion dada //
    @Override
    public void onChangeCustomPickerRefresh(int id_textView, int position) {


        Logger.debugSR1_Basic("ROOMSERVICESREFRESCO", "refresh " + id_textView + " pos " + position);
        // Ids 0 and −1 are treated as "no price view", so nothing is refreshed for them.
        if (id_textView!=0 && id_textView!=-1) {
            try {


                // The view is looked up through the activity, so it must still be attached. The
                // position indexes ArryaListclass_Room_Services, and an out-of-range index is
                // caught and logged.
                TextView TextView_Precio = (TextView) MenuManager.getMe().findViewById(id_textView);
                TextView_Precio.setText(FuncionesRoomServices.DecimalDos(ArryaListclass_Room_Services.get(position).getPrice_Total())+symbol);

            } catch (Exception e) {
                e.printStackTrace();
                Logger.debugSR1_Basic("ROOMSERVICESREFRESCO", "ERROR");
            }
        }
    }


    @Override
    public void onChangeCustomPickerDetail(Class_Room_Services Class_Room_Services) {
    }

    /**
     * Runs the same two updates as ActualizarContenido, first the price and then the preparation
     * time.
     */
    public static void ActualizarContenidoRefresh(){


        // ACTUALIZO PRECIO //
        ActualizarPrecioTotal();

        // ACTUALIZO TIEMPO PREPARACION //
        ActualizarTiempoPreparacion();

    }



    /**
     * Called after the list is built and after each quantity change. The price is updated before
     * the preparation time.
     */
    public static void ActualizarContenido(){

        // ACTUALIZO PRECIO //
        ActualizarPrecioTotal();

        // ACTUALIZO TIEMPO PREPARACION //
        ActualizarTiempoPreparacion();

    }


    /**
     * Sums the lines' total prices, applies the voucher or campaign discount and adds the fixed
     * cost. It writes both footer labels and leaves them untouched when the cart is empty.
     */
    public static void ActualizarPrecioTotal() {


        if (ArryaListclass_Room_Services!=null&&ArryaListclass_Room_Services.size()>0){

            double PrecioTotal= 0.0;
            String PrecioTotalString;

            for (int i=0;i<ArryaListclass_Room_Services.size(); i++) {
                Log.d("BUG_DECIMAL", "PrecioTotal1: " + PrecioTotal);
                // For example, lines at 10.00 and 5.50 give PrecioTotal = 15.50 before any
                // discount or fixed cost.
                PrecioTotal =PrecioTotal + ArryaListclass_Room_Services.get(i).getPrice_Total();
                Log.d("BUG_DECIMAL", "PrecioTotal2: " + PrecioTotal);
            }


            // Reloads the voucher and campaign on each update, so the discount reflects the
            // current user sync data.
            LLamadaServicioVocuher();
            Log.d("BUG_DECIMAL", "PrecioTotal: " + PrecioTotal);
            // Gets the discounted total as a string from Funciones_Booking using the voucher and
            // campaign loaded just above.
            PrecioTotalString= Funciones_Booking.ObtenerPrecioDescuento(PrecioTotal, voucher, campaign, context);
            Log.d("BUG_DECIMAL", "precio DESPUES DE descuento: " + PrecioTotalString);



            // The fixed cost is added after the discount, so a voucher or campaign only ever
            // lowers the products' sum and never the fixed cost. Example: products at 10.00 and
            // 5.50 make 15.50, and with a fixed cost of 2.00 the plain total is 17.50. A
            // discounted string of "12.40" becomes "14.40" plus the symbol here. The discounted string is parsed
            // back with Double.valueOf, so ObtenerPrecioDescuento must return a plain number, or a
            // NumberFormatException is thrown before any label is written.
            if (!(modulo_Generico.getFixedCost()==-1) && !(modulo_Generico.getFixedCost()==0) ){
                // The plain total also gets the fixed cost, so the undiscounted figure shown below
                // includes it as well.
                PrecioTotal = PrecioTotal + modulo_Generico.getFixedCost()  ; // sumo coste fijo //
                PrecioTotalString= FuncionesRoomServices.DecimalDos(Double.valueOf(PrecioTotalString).doubleValue() + modulo_Generico.getFixedCost())+symbol; // sumo coste fijo //
            }


            // TULO TOTAL //
            if (id_voucher==-1) { // sin voucher //

                // Without a voucher, the caption switches to ORDER_PRODUCT_PRICE and the price
                // shows the undiscounted total. The discounted string is not shown in this case.
                Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "ORDER_PRODUCT_PRICE"), context, "TOTAL_PRODUCT_PRICE_ORDER_SCREEN_FONT", TextView_Pie_Rg_Total, 4, Gravity.RIGHT | Gravity.CENTER, 0, 0, 0, 0);

                // TEXTO PRECIO //
                Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_PRICE_ORDER_SCREEN_FONT", TextView_Pie_Rg_Price, 4, Gravity.RIGHT | Gravity.CENTER, 0, 0, 0, 0);
                TextView_Pie_Rg_Price.setText(FuncionesRoomServices.DecimalDos(PrecioTotal)+symbol);

            } else {

                // TEXTO PRECIO //
                Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_PRODUCT_PRICE_ORDER_SCREEN_FONT", TextView_Pie_Rg_Total, 4, Gravity.RIGHT | Gravity.CENTER, 0, 0, 0, 0);
                // With a voucher, the upper label shows the undiscounted total struck through and
                // the lower label shows the discounted string. For example, "17.50" is struck out
                // above "14.40".
                Utilidades.Texto_Tachado(TextView_Pie_Rg_Total);// tachdo precio anterior //
                TextView_Pie_Rg_Total.setText(FuncionesRoomServices.DecimalDos(PrecioTotal)+symbol);

                // TEXTO PRECIO //
                Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_PRICE_ORDER_SCREEN_FONT", TextView_Pie_Rg_Price, 4, Gravity.RIGHT | Gravity.CENTER, 0, 0, 0, 0);
                TextView_Pie_Rg_Price.setText(PrecioTotalString);

            }


        }
    }

    /**
     * Resets the preparation time to zero and takes the maximum over the lines with quantity above
     * zero, rewriting the minutes label whenever a new maximum is found.
     */
    public static void ActualizarTiempoPreparacion() {

        // cargo tiempo de preparacion //
        TiempoPreparation=0; // para cuando se anade nuevo item y tiene que coger el mayor//
        Log.d("ROOM_SERVICES", "ROOM_SERVICESDDDDD: " + TiempoPreparation);

        Log.d("ROOM_SERVICES", "ArryaListclass_Room_Services: " + ArryaListclass_Room_Services);

        // The label is written with 0 first, so an empty cart or all-zero quantities show "0"
        // followed by the MINUTES text.
        Funciones_Utilidades.Pon_Atributos_texto_Full(String.valueOf(TiempoPreparation) + " " + Funciones_Utilidades.Obtener_String_Key(context, "MINUTES"), context, "TEXT_PREPARATION_TIME_ORDER_SCREEN_FONT", TextView_Pie_Iz_Time, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);



        if (ArryaListclass_Room_Services!=null && ArryaListclass_Room_Services.size()>0){

            for (int i=0;i<ArryaListclass_Room_Services.size(); i++) {


                Log.d("ROOM_SERVICES", "ROOM_SERVICES: " + TiempoPreparation);
                Log.d("ROOM_SERVICES", ".getPreparation_Time(): " +ArryaListclass_Room_Services.get(i).getPreparation_Time());
                Log.d("ROOM_SERVICES", "ArryaListclass_Room_Services.get(i).getQuantity(): " +ArryaListclass_Room_Services.get(i).getQuantity());

                // coloco el mas alto //
                // solo los productos con cantidad mayor de cero //
                if (ArryaListclass_Room_Services.get(i).getPreparation_Time()> TiempoPreparation && ArryaListclass_Room_Services.get(i).getQuantity()>0) {
                    // For example, lines with 15 min × 2, 30 min × 0 and 20 min × 1 give 20,
                    // because the 30-minute line has no quantity.
                    TiempoPreparation = ArryaListclass_Room_Services.get(i).getPreparation_Time();
                    Log.d("ROOM_SERVICES", "ROOM_SERVICES: " + TiempoPreparation);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(String.valueOf(TiempoPreparation) + " " + Funciones_Utilidades.Obtener_String_Key(context, "MINUTES"), context, "TEXT_PREPARATION_TIME_ORDER_SCREEN_FONT", TextView_Pie_Iz_Time, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);
                }

            }
        }
        // END cargo tiempo de preparacion //
    }



    /**
     * Opens the delivery-date picker for clients in the complex, or whenever the booking stepper
     * is enabled. Anyone else gets a yes/no prompt to log in.
     */
    public static void RealizarPedido() {

        if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()) || Clase_Configuracion.new_booking_stepper) {


            // The current season's booking days range sets how many days ahead the date picker
            // allows.
            SeasonItem seasonItem=  modulo_Generico.getcurrentSeason();

            Log.d("ROOM_SERVICES", "rango de dias es: " + seasonItem.getBookingDaysRange());


            try {

                ArrayList<TurnosItem> ArrayListTurnos =  modulo_Generico.getTurns();

                String Time_final_turno ="";


                // Finds the order's turn and its end time. If no turn matches, the end stays an
                // empty string.
                for (int i=0;i < ArrayListTurnos.size();i++) {

                    if (ArrayListTurnos.get(i).getId()== turn_fragment) {


                        Time_final_turno =  ArrayListTurnos.get(i).getEnds();

                        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");

                        Date d1 = null;
                        Date d2 = null;

                        try {
                            // Turn times are parsed as HH:mm:ss. A parse failure is printed and
                            // the raw end string is kept.
                            d1 = format.parse(ArrayListTurnos.get(i).getStarts());
                            d2 = format.parse(ArrayListTurnos.get(i).getEnds());

                            Logger.debugSR1_Full("ROOM_SERVICES", "ArrayListTurnos.get(i).getStarts(): " +ArrayListTurnos.get(i).getStarts(),"");
                            Logger.debugSR1_Full("ROOM_SERVICES", "ArrayListTurnos.get(i).getEnds(): " +ArrayListTurnos.get(i).getEnds(),"");
                            Logger.debugSR1_Full("ROOM_SERVICES", "d1.getTime(): " + d1.getTime(),"");
                            Logger.debugSR1_Full("ROOM_SERVICES", "d2.getTime(): " + d2.getTime(),"");

                            // el turno pasa de medianoche: se corta al final del dia //
                            if (d1.getTime()>d2.getTime()){
                                // A turn that crosses midnight is cut at the end of the day. For
                                // example, 20:00:00–02:00:00 has start > end, so the picker's end
                                // becomes 23:59:00.
                                Time_final_turno = "23:59:00";
                            }else {
                                Time_final_turno =  ArrayListTurnos.get(i).getEnds();
                            }


                        } catch (ParseException e) {
                            e.printStackTrace();
                        }



                    }
                }

                Log.d("ROOM_SERVICES", "date_final_turno: " + Time_final_turno);




                // The lower date bound comes from the turn end and the preparation minutes. The
                // upper bound is today plus the season's day range.
                String timemin= FuncionesRoomServices.getDateActualComprobarTime(Time_final_turno,TiempoPreparation);
                String timeset= FuncionesRoomServices.getDateActual_mas_day(seasonItem.getBookingDaysRange());

                Log.d("ROOM_SERVICES", "timemin: " + timemin);
                Log.d("ROOM_SERVICES", "timeset: " + timeset);

                // llamada calendario //
                Wheel_Picker.ShowPickerInfo_RoomServices_Date(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_DELIVERY_DAY"), timemin, timeset, Identificador_View_Picker_Date, Identificador_Action_Picker_Date, context);


            } catch (Exception e) {
            }
        }else {
            try {
                // Login prompt with options "1" = YES and "2" = NO, shown with the popup type for
                // a needed login.
                AlertSR1 alertSR1 = new AlertSR1();
                TreeMap<String, String> ArrayAletsOption = new TreeMap<String, String>();
                ArrayAletsOption.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                ArrayAletsOption.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                String Info = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FUNCTION_ONLY_CLIENTS") + " " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_LOG_IN");
                alertSR1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_GENERIC, Utils.getNameComplex(), Info, 0, 0, ArrayAletsOption);
                alertSR1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            } catch (Exception e) {
            }
        }



    }


    /**
     * Sends the order with the chosen delivery time, after first saving the typed comment. Without
     * a connection, it shows an alert and navigates back instead.
     */
    public static void RealizarLlamadaPedido(String Time){



        try {
            // If reading the field fails, the comment keeps its previous value, which is empty
            // after onCreateView.
            commentario_pedido= TextView_Comment.getText().toString();
        } catch (Exception e) {
        }


        if (!Funciones_aux.NoHayConexion(context)) {


            // With the booking stepper on, the order data goes to
            // FuncionesRoomServices.openDetailFromOrder instead of being sent through WebServices
            // here.
            if ( Clase_Configuracion.new_booking_stepper) {

                 ArrayList<Class_Room_Services> Class_Room_ServicesAvalaible = FuncionesRoomServices.ObtenerRoomServicesAvailable();

                    FuncionesRoomServices.openDetailFromOrder(context,id_item,"/v1/orders/create?",Class_Room_ServicesAvalaible,VoucherCode,id_modulo+"",commentario_pedido,turn_fragment,Time);


            }else {

                // llamda Servicio reserva //
                WebServices webService = new WebServices(context, net, 0);
                // The device key identifies the user's device in the create-order request.
                String device=  MenuManager.user_info.getdeviceKey();
                ArrayList<Class_Room_Services> Class_Room_ServicesAvalaible = FuncionesRoomServices.ObtenerRoomServicesAvailable();

                // Sends the item, turn, time, device key, current lines, voucher code and comment.
                // net is handed to WebServices in its constructor.
                webService.getcreateOrderRoomServices(String.valueOf(id_item),turn_fragment,Time,device,Class_Room_ServicesAvalaible, "/v1/orders/create?",VoucherCode,commentario_pedido);
            }

        } else {

            // Shows the no-connection alert and also pops back to the previous screen.
            AlertaConnection();

        }

    }


    //********LUGAR DE RESPUESTA DEL WEBSERVICE************/
    @Override
    public void onResponse(int responseCode, String JSON, int TIPO_LLAMADA_USER_SYNC) {

        // Handles the network reply for the create-order request. Only response code 0 with call
        // type 16 is acted on; any other combination is ignored.
        Logger.debugEntire("onresponse de fragment booking: " + TIPO_LLAMADA_USER_SYNC+" "+responseCode+" :"+JSON);

        // A body ending in the literal "null" has those four characters removed before parsing.
        // For example, "{…}null" becomes "{…}".
        if (JSON.length()>4 && JSON.substring(JSON.length()-4,JSON.length()).equals("null")) {
            JSON= JSON.substring(0,JSON.length()-4);
        }


        if (responseCode==0 && TIPO_LLAMADA_USER_SYNC== 16){

            // A successful response opens the order summary with the JSON. Otherwise, the error
            // key from Funciones_Booking.getError is shown as a localized message with a single OK
            // option.
            if(Funciones_Utilidades.getSuccessResponse(JSON) ){
                // ABRE EL DETALLE DE RESUMEN DEL ROOM SERVICES //

                Open_Detalle(JSON);

            }else {
                // OCURRE UN ERROR // SALTA UN POPUP CON ERROR //

                try {

                    AlertSR1 alertSR1 = new AlertSR1();
                    TreeMap<String, String> ArrayAletsOption = new TreeMap<String, String>();
                    ArrayAletsOption.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                    String Info = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), Funciones_Booking.getError(JSON));
                    alertSR1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Info, 0, 0, ArrayAletsOption);
                    alertSR1.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                } catch (Exception e) {
                }

            }

            // END respuesta detalle //

        }


    }


    /**
     * Looks up the voucher by id_voucher (as a string, −1 when absent) and, when found, takes its
     * code and its campaign. When no voucher is found, VoucherCode and campaign keep their earlier
     * values.
     */
    public static void LLamadaServicioVocuher() {
        try {

            voucher = FuncionesUserSync.getVoucherById(MenuManager .user_sync_data, context, String.valueOf(id_voucher));
            if (voucher !=null){
                VoucherCode= voucher.getVoucherCode();
                campaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign()));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }






    public static void AlertaConnection() {

        try {

            AlertSR1 alertSR1 = new AlertSR1();
            TreeMap<String, String> ArrayAletsOption = new TreeMap<String, String>();
            // Toast-style alert with no options and an empty title.
            alertSR1.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, ArrayAletsOption);
            alertSR1.show(MenuManager.getMeFragmentManager(), "alert_dialog");

            // delvuelve al fragment anterior  //
            Almacen_Navegacion.Back_Navegation_View();


        } catch (Exception e) {
        }
    }




    /**
     * Pushes navigation entry 69 carrying the reply JSON, module 18's capitalised name, the title
     * and the typed comment, then shows screen 69.
     */
    public static void Open_Detalle(String info_json) {


        try {
            // Re-reads the comment box so the summary shows what is typed now.
            commentario_pedido= TextView_Comment.getText().toString();
        } catch (Exception e) {
        }




        try {

            TreeMap<String , String> param_detalle_booking = new TreeMap<>();
            param_detalle_booking.put("doble_back", "1");
            param_detalle_booking.put("name", Utils.capitalize( Funciones_Utilidades.Obtener_String_Key(context, Funciones_Utilidades.Obtener_Modulo_Name_Ids(18, context))));
            param_detalle_booking.put("title", Funciones_Utilidades.Obtener_String_Key(context, "ORDER_SUMARY"));
            param_detalle_booking.put("info_json", info_json);
            param_detalle_booking.put("tipo_detalle",String.valueOf(3));
            // The comment parameter is added only when it is non-blank after trimming.
            if (Utils.checkStrTrim(commentario_pedido)){
                try {
                    param_detalle_booking.put("comment", commentario_pedido);
                } catch (Exception e) {
                }
            }
            param_detalle_booking.put("viene_de_reservar","viene_de_reservar");
            // The entry is pushed before show, so the opened screen can read its parameters from
            // the last navigation element, as onCreateView here does.
            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69,0, param_detalle_booking));
            ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 1,0,String.valueOf(69));

        } catch (Exception e) {
        }

    }


    /**
     * Sets the edit switch's label and image for the current mode (EDIT when collapsed, SAVE when
     * expanded) and installs the toggle listener.
     */
    public static void refrescaSwitch() {

        if (!ItemsExpand) {
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "EDIT"), context, "ROOM_SERVICE_ORDER_EDIT_BUTTON_FONT", TextView_Switch, 4, Gravity.CENTER, 0, 0, 0, 0);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Switch, 1, "ROOM_SERVICE_ORDER_EDIT_BUTTON_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(context) * 0.3), (int) (Utils.getHeightDevice(context) * 0.05), 0, 0, 3);
        } else {
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "SAVE"), context, "ROOM_SERVICE_ORDER_EDIT_BUTTON_FONT", TextView_Switch, 4, Gravity.CENTER, 0, 0, 0, 0);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Switch, 1, "ROOM_SERVICE_ORDER_SAVE_BUTTON_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(context) * 0.3), (int) (Utils.getHeightDevice(context) * 0.05), 0, 0, 3);
        }



        // The listener is replaced on every call. A tap flips ItemsExpand and rebuilds the whole
        // list, and the rebuild calls this method again so the label follows the new mode.
        Layout_Switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                if (ItemsExpand) {

                    ItemsExpand =  false;
                }else {

                    ItemsExpand =  true;
                }




                // recarga la lista con el nuevo modo //
                try {
                    Cargar_Info_Template_SR1(1);
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Switches a row between picker and count label and resizes its two cells. The left cell plus
     * the name cell plus the 22% price view always add up to the full width minus two margins: 33%
     * + 45% + 22% in edit mode, 13% + 65% + 22% otherwise.
     */
    public static void cambiaVistaSwitch(boolean modoOn, TextView TextView_NumeroProductosComprar, View view_picker, RelativeLayout Layout_Fondo_info_centro_iz, LinearLayout Layout_Fondo_info_centro_rg) {

        int margen_info = Utils.getTamanioMargenTemplate(context);

        if (modoOn) {

            TextView_NumeroProductosComprar.setVisibility(View.INVISIBLE);
            view_picker.setVisibility(View.VISIBLE);

            Layout_Fondo_info_centro_iz.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.33) - margen_info, LinearLayout.LayoutParams.MATCH_PARENT));
            Layout_Fondo_info_centro_rg.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.45), LinearLayout.LayoutParams.MATCH_PARENT));

        } else {
            TextView_NumeroProductosComprar.setVisibility(View.VISIBLE);
            view_picker.setVisibility(View.INVISIBLE);

            Layout_Fondo_info_centro_iz.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.13) - margen_info, LinearLayout.LayoutParams.MATCH_PARENT));
            Layout_Fondo_info_centro_rg.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.65), LinearLayout.LayoutParams.MATCH_PARENT));



        }

    }



    // vistas estaticas //
    static LinearLayout Layout_Fondo_Titulo_Switch;

    static RelativeLayout Layout_Switch;

    /**
     * Screen background, target of the main texture in Cargar_Info_Template_SR1. onDestroy clears
     * it for any instance, not just the active one.
     */
    static LinearLayout Layout_Fondo;
    /**
     * Container whose children are removed and rebuilt on each Cargar_Info_Template_SR1 call.
     */
    static LinearLayout Layout_Fondo_Lista_Pedido;
    static RelativeLayout Layout_Fondo_Relative;
    static TextView TextView_Titulo_izq;
    static TextView TextView_Switch;
    static  CacheImageView ImageView_Icon_Time;
    static TextView TextView_Pie_Iz_Text_Time;
    static TextView TextView_Pie_Iz_Time;
    static TextView TextView_Pie_Rg_Total;
    /**
     * Lower footer label showing the final price. ActualizarPrecioTotal writes either the plain or
     * the discounted total here.
     */
    static TextView TextView_Pie_Rg_Price;
    /**
     * An EditText despite its name. Its text is read when the order is sent and when the summary
     * is opened.
     */
    static EditText TextView_Comment;
}
