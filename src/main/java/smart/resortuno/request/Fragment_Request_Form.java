/*
 * Builds a lead-request form and sends the finished request. onCreateView resets the static form
 * state and reads module, item, name and optional catalogue ids from the last navigation entry; a
 * background task then loads hotel and module data before LlamadaServicio asks the web service for
 * the form fields. The field reply is parsed into Obtener_Datos_Leads and drawn into Layout_Fondo;
 * each field's pos_array_botones indexes its button in Botones_Dinamicos. Choosing an option goes
 * through Llamada, onResponseBooking, ConstruyeAlerta and optionTabButtonActionExtends, which
 * clears dependent fields, recomputes which buttons are enabled and fills linked fields.
 * LlamadaReserva sends the request, onResponse handles the result, and all of this shares static
 * fields owned by the instance stored in net.
 */
package smart.resortuno.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.user.function.Class_RequestLead_Info;
import smart.resortuno.user.function.Function_Tab_Request;
import smart.resortuno.webservices.WebServices;

/**
 * Formulario de request (leads)
 */

public class Fragment_Request_Form extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking, FragmentControlExtends {
    /**
     * Not assigned in this class, so as a static int it starts at 0, the only value for which
     * CargarTemplate builds a view and the background tasks call LlamadaServicio.
     */
    static int id_Template;
    /**
     * Photo widgets are public and static so code outside the fragment can reach them;
     * onCreateView resets both to null, and onDestroy does so only for the instance held in net.
     */
    public static EditText EditTextPhoto;
    public static CacheImageView ImageView_Photo;
    /**
     * Root view returned by CargarTemplate; onDestroy frees its drawables and then drops the
     * reference.
     */
    static View view;
    static RelativeLayout Layout_Fondo;
    static LinearLayout Layout_Cabecera;
    static LinearLayout Layout_Pie_Boton_Action;
    static LinearLayout Layout_Botones;
    static TextView TextView_Texto_Dicount;
    static TextView TextView_Precio_Inicial;
    static TextView TextView_Texto_Titulo;
    static TextView TextView_Precio_Final;
    static TextView TextView_Charges_Acount;
    static TextView TextView_Pie_Boton_Action;
    static Voucher voucher;
    /**
     * Holds the last successful booking reply from onResponseBooking; ComprobarCampoLinkado reads
     * linked values from it, so linked fields can only be filled after an option reply has
     * arrived.
     */
    static String json_turnos = "";
    static Context context;
    static Campaign campaign;
    static int id_modulo = 0;
    static int id_item = 0;
    static String id_product = "";
    static String id_product_type = "";
    static String name = "";
    static int id_voucher = -1;
    static int item_catalogo = -1;
    static int item_type = -1;
    static String id_combo = "";
    /**
     * Parsed form fields. A field's index here is the pos_datos used in option replies, and its
     * getpos_array_botones text, read with Integer.valueOf, is the index of its button in
     * Botones_Dinamicos.
     */
    static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads = new ArrayList<>();
    /**
     * Buttons of the drawn form, indexed by each field's pos_array_botones; RespuetaCamposBooking
     * replaces this list with an empty one before drawing, so positions start again at 0.
     */
    static ArrayList<LinearLayout> Botones_Dinamicos = new ArrayList<LinearLayout>();
    static ArrayList<Turnos_Available> turnos = new ArrayList<Turnos_Available>();
    /**
     * Hotel time zone loaded in the background task and used by ConstruyeAlerta to format labels
     * of date fields.
     */
    static String timezone;
    /**
     * When false, Llamada blanks VoucherCode before the options call, so a voucher code is only
     * sent while this flag is true.
     */
    static boolean flag_voucher_fitro = false;
    static String VoucherCode = "";
    /**
     * Module data for the item, loaded in the background task; onResponse reads the auto-reply
     * message from it after a lead is created.
     */
    static Modulo_Generico modulo_Generico;
    /**
     * Set from the chosen id whenever the field named "pax" changes, read as an integer; starts at
     * 1.
     */
    static int pax = 1;
    static String simbolo = "";
    /**
     * Fragment instance that receives WebServices callbacks; it also decides in onDestroy whether
     * the shared static references may be cleared.
     */
    public static NetworkInterface net = null;
    /**
     * Photo state for the request: setPhotoParams sets hasPhoto and id_photo_subida, and
     * LlamadaReserva adds leadPhoto only when hasPhoto is true.
     */
    public static int posicion_datos_foto = 0;
    public static boolean hasPhoto = false;
    public static int id_photo_subida = 0;
    /**
     * Set in the background task from checkUserIsClientInComplex; reset to false on every new
     * view.
     */
    public static boolean isUser = false;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drawables are released while view still points at the tree, because both calls walk the
        // hierarchy from this reference.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo = null;
        view = null;
        // Shared static references are cleared only when this instance is the current one, so a
        // newer form that already set net is not wiped by an older one being destroyed.
        if (net == this) {
            Botones_Dinamicos = new ArrayList<LinearLayout>();
            ImageView_Photo = null;
            EditTextPhoto = null;
            context = null;
            net = null;
        }
        // Explicitly asks the runtime to collect garbage once the view tree and references have
        // been dropped.
        System.gc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Hides the navigation bar items except the left one before the template installs its own
        // home button.
        Gestion_Nav_Bar.HideALLOnlyLeft();
        // Returns the root built for template 0; for any other id it returns whatever view
        // currently holds.
        View v = CargarTemplate(container, id_Template);
        // The static context is set before the background task starts, since doInBackground and
        // every static helper read it.
        context = container.getContext();
        // Registers this instance as the receiver for WebServices replies and as the owner of the
        // static state.
        net = this;
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "REQUEST"));
        NavegacionMenuManager.setBackTabNuevoManager();
        // Every static field is reset here because static values outlive fragment instances, and a
        // new form must not see selections, photo ids or vouchers left by a previous one.
        VoucherCode = "";
        campaign = null;
        voucher = null;
        // Unlike the field's initial value, json_turnos is reset to null rather than an empty
        // string.
        json_turnos = null;
        id_modulo = 0;
        id_item = 0;
        id_product = "";
        id_product_type = "";
        name = "";
        id_voucher = -1;
        item_catalogo = -1;
        item_type = -1;
        id_combo = "";
        Obtener_Datos_Leads = new ArrayList<Campos_Leads_Reservas>();
        Botones_Dinamicos = new ArrayList<LinearLayout>();
        turnos = new ArrayList<Turnos_Available>();
        timezone = "";
        flag_voucher_fitro = false;
        modulo_Generico = null;
        pax = 1;
        simbolo = "";
        ImageView_Photo = null;
        EditTextPhoto = null;
        posicion_datos_foto = 0;
        hasPhoto = false;
        id_photo_subida = 0;
        isUser = false;

        /* INICIALIZAR FORMULARIO LEADS */
        try {
            // Without a navigation entry the form stays empty: no parameters are read and no
            // background load starts.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // module and item are required; if either is missing or not numeric,
                // Integer.valueOf throws, the outer catch prints the trace, and the background
                // load never starts.
                id_modulo = Integer.valueOf(navegacion.Obtener_Parametro("module"));
                id_item = Integer.valueOf(navegacion.Obtener_Parametro("item"));
                name = navegacion.Obtener_Parametro("name");

                // item_catalogo and item_type are optional; a missing or non-numeric value is
                // ignored and the field keeps -1, which LlamadaReserva later rejects for modules
                // 49, 73 and 74.
                try {
                    item_catalogo = Integer.valueOf(navegacion.Obtener_Parametro("item_catalogo"));
                    Log.d("ROOM", "EL item_catalogo PASADO A LA PANTALLA LEADS ES: " + item_catalogo);
                } catch (Exception e) {
                }
                try {
                    item_type = Integer.valueOf(navegacion.Obtener_Parametro("item_type"));
                    Log.d("ROOM", "EL item_type PASADO A LA PANTALLA LEADS ES: " + item_type);
                } catch (Exception e) {
                }

                // After these logs the background task runs; its onPostExecute calls
                // LlamadaServicio only once timezone, modulo_Generico and simbolo are loaded.
                Log.d("ROOM", "ids request form " + id_modulo + " " + id_item + " " + name);
                Log.d("ROOM", "ids request form " + id_modulo + " " + id_item + " " + name);
                //CARGAR INFORMACION EN SEGUNDO PLANO
                new CargandoInfoSegundoPlano().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void onResume() {
        // Only logs; resuming does not reload the form.
        Logger.debugSR1_Full("RESPOKE", "ENTRANDO EN EL METODO ONRESUMEN DEL FRAGMENTO CHAT", "");
        super.onResume();

    }

    @Override
    public void backTabButtonAction() {
        // Back pops the navigation stack rather than resetting the form; onCreateView of the next
        // instance resets the state.
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {
    }

    /**
     * Receives the option chosen in the picker built by ConstruyeAlerta, whose identifier is
     * "Booking". For info {"pos_array":2,"pos_datos":5,"label_value":"Suite","id_value":"17"},
     * field 5 stores id "17" and label "Suite", and button 2 shows "Suite".
     */
    @Override
    public void optionTabButtonActionExtends(String identificador, int option, String info) {
        Log.d("PRUEBA_JSON", "identificador" + identificador);
        Log.d("PRUEBA_JSON", "option" + option);
        Log.d("PRUEBA_JSON", "info" + info);
        if (identificador.equals("Booking")) {
            try {
                JSONObject infoJSON = new JSONObject(info);
                // getString also returns numeric JSON values as text, so the integer positions put
                // by ConstruyeAlerta come back as strings and are parsed again with
                // Integer.valueOf.
                String pos_array = infoJSON.getString("pos_array");
                String pos_datos = infoJSON.getString("pos_datos");
                String label_value = infoJSON.getString("label_value");
                String id_value = infoJSON.getString("id_value");
                Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_value_boton(id_value);
                // The button text that follows is only updated when pos_array is inside
                // Botones_Dinamicos; the field values are stored either way.
                Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).settext_value_boton(label_value);
                //CAMBIAR TEXTO BOTON

                if (Integer.valueOf(pos_array) < Botones_Dinamicos.size()) {
                    ((TextView) Botones_Dinamicos.get(Integer.valueOf(pos_array)).getChildAt(0)).setText(label_value);
                }
                // These logs show the field's button index, class position and new label and id
                // after the update.
                Log.d("PRUEBA_JSON", "getpos_array_botones: " + Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getpos_array_botones());
                Log.d("PRUEBA_JSON", "getpos_array_clase: " + Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getpos_array_clase());
                Log.d("PRUEBA_JSON", "getid_value_boton: " + Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).gettext_value_boton());
                Log.d("PRUEBA_JSON", "getid_value_boton: " + Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getid_value_boton());
                //INFORMACION CARGADA ============================================================================================
                ComprobarChangeData(Integer.valueOf(pos_datos));
                // Runs after ComprobarChangeData has cleared fields that depend on the changed
                // one, so enabling and disabling are decided from the cleared values.
                ComprobarRequiereValues();
                // Only a field of type "api" feeds linked fields, so only its change refills them
                // from json_turnos.
                if (Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).gettype().equals("api")) {
                    //VERIFICAR SI HAY FIELDS DEL TIPO API DEPENDIENTES DEL CAMPO ACABADO DE INTRODUCIR
                    ComprobarCampoLinkado(Integer.valueOf(pos_datos));
                }
                // When the changed field is named "pax", its chosen id becomes the stored pax
                // count.
                if (Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getfieldName().equals("pax")) {
                    Log.d("TURN", "OBTENIENDO PAX EN RESPUESTA");
                    pax = Integer.valueOf(Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getid_value_boton());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills every "linked" field whose originField names field i. The values come from
     * json_turnos, looked up with field i's chosen id and the linked field's originProperty, are
     * copied into a map with String keys, and the linked field's button is enabled.
     */
    public static void ComprobarCampoLinkado(int i) {
        Log.d("BOOKINGS", "COMPROBANDO CAMPO LINKADO: " + i);
        for (int j = 0; j < Obtener_Datos_Leads.size(); j++) {
            if (Obtener_Datos_Leads.get(j).gettype().equals("linked") && Obtener_Datos_Leads.get(j).getoriginField().equals(Obtener_Datos_Leads.get(i).getfieldName())) {
                // map collects the String-keyed copy that setvalues receives, so ConstruyeAlerta
                // can read every key as a String.
                TreeMap<String, String> map = new TreeMap<String, String>();
                TreeMap<Object, String> mapValue = new TreeMap<Object, String>();
                mapValue = Funciones_Booking.getValueLink(context, json_turnos, Obtener_Datos_Leads.get(i).getid_value_boton(), Obtener_Datos_Leads.get(j).getoriginProperty());
                // The class of the first key sets id_tipo. Integer keys give 1. A String key that
                // parses as a JSON array gives 3. Any other String key gives 0. Llamada later
                // sends id_tipo 0 selections as text, 3 as a JSON array and all others as int.
                Object firstKey = mapValue.firstKey();
                if (firstKey instanceof Integer) {
                    Obtener_Datos_Leads.get(j).setid_tipo(1);
                } else {
                    Obtener_Datos_Leads.get(j).setid_tipo(0);
                    //COMPROBAR SI ES UN JSONARRAY
                    try {
                        JSONArray data = new JSONArray(firstKey.toString());
                        Obtener_Datos_Leads.get(j).setid_tipo(3);
                    } catch (Exception e) {
                    }
                    //FIN COMPROBAR SI ES UN JSONARRAY
                }
                // Copies each entry in key order; numeric keys become text in the new map.
                for (int k = 0; k < mapValue.size(); k++) {
                    String key = "";
                    String value = "";
                    // The element type given to toArray must match the real key class. id_tipo 1
                    // reads the keys as Integer; every other id_tipo reads them as String.
                    if (Obtener_Datos_Leads.get(j).getid_tipo() != 1) {
                        key = mapValue.keySet().toArray(new String[mapValue.size()])[k];
                        value = mapValue.get(key);
                    } else {
                        key = String.valueOf(mapValue.keySet().toArray(new Integer[mapValue.size()])[k]);
                        value = mapValue.get(Integer.valueOf(key));
                    }
                    // Because map sorts its keys as text, keys 1, 2 and 10, which are ordered by
                    // number in mapValue, are ordered "1", "10", "2" here.
                    map.put(key, value);
                    Log.d("key", "el id es: " + key + " value: " + value);
                }
                // The linked field's options are replaced outright, not merged with earlier ones.
                Obtener_Datos_Leads.get(j).setvalues(map);
                // The linked button becomes active only now that it has options; CaparCampoLinkado
                // turns it off again.
                Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(j).getpos_array_botones())).setEnabled(true);
            }
        }
    }

    /**
     * Undoes ComprobarCampoLinkado for every "linked" field whose originField names field i:
     * clears its id, label and options, disables its button, and shows the field's localized text
     * again.
     */
    public static void CaparCampoLinkado(int i) {
        for (int j = 0; j < Obtener_Datos_Leads.size(); j++) {
            if (Obtener_Datos_Leads.get(j).gettype().equals("linked") && Obtener_Datos_Leads.get(j).getoriginField().equals(Obtener_Datos_Leads.get(i).getfieldName())) {
                Obtener_Datos_Leads.get(j).setid_value_boton("");
                Obtener_Datos_Leads.get(j).settext_value_boton("");
                Obtener_Datos_Leads.get(j).setvalues(null);
                Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(j).getpos_array_botones())).setEnabled(false);
                //CAMBIAR TEXTO DEL BOTON POR SU TEXTFIELD ORIGINAL

                ((TextView) Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(j).getpos_array_botones())).getChildAt(0)).setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(j).getfielText()));
            }
        }
    }

    /**
     * Called when field i changes. Each "api" field that lists field i in its requiredFields loses
     * its selection, gets its original label back and clears its linked fields. It is also cleared
     * when one of its required fields is composed and field i is one of that field's parts, for
     * example an api field requiring "stay" composed of "checkin" and "checkout" is cleared when
     * "checkin" changes.
     */
    public static void ComprobarChangeData(int i) {
        Log.d("BOOKINGS", "COMPROBANDO CAMPO LINKADO ComprobarChangeData: " + i);
        //COMPROBAR QUE CAMPOS DEL TIPO API, CON SU ID_VALUE RELLENO SON DEPENDIENTES DEL CAMPO(i) ACABADO DE MODIFICAR, SI ES DEPENDIENTE, CAPARLO
        for (int j = 0; j < Obtener_Datos_Leads.size(); j++) {
            if (Obtener_Datos_Leads.get(j).gettype().equals("api") && Obtener_Datos_Leads.get(j).getrequiredFields() != null) {
                for (int k = 0; k < Obtener_Datos_Leads.get(j).getrequiredFields().size(); k++) {
                    if (Obtener_Datos_Leads.get(j).getrequiredFields().get(k).equals(Obtener_Datos_Leads.get(i).getfieldName())) {
                        //CAPAR
                        Obtener_Datos_Leads.get(j).setid_value_boton("");//ELIMINAR EL ID SELECCIONADO EN EL CAMPO
                        Obtener_Datos_Leads.get(j).settext_value_boton("");//ELIMINAR EL VALUE SELECCIONADO EN EL CAMPO
                        int pos_array_botones = Integer.valueOf(Obtener_Datos_Leads.get(j).getpos_array_botones());
                        //CAMBIAR TEXTO DE NUEVO POR SU ORIGINAL TEXTFIELD
                        ((TextView) Botones_Dinamicos.get(pos_array_botones).getChildAt(0)).setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(j).getfielText()));
                        // Clearing cascades one level: fields linked to the cleared api field lose
                        // their options too.
                        CaparCampoLinkado(j);
                    }
                    //CAPAR TAMBIEN LOS HIJOS DEL CAMPO MODIFICADO EN CASO DE ESTAR LINKADOS CON OTROS Q HAYAN QUEDADO VISIBLES
                    int position_campo = ObtenerPosition(Obtener_Datos_Leads.get(j).getrequiredFields().get(k));
                    // Only composed required fields have parts to compare against the changed
                    // field.
                    if (Obtener_Datos_Leads.get(position_campo).getComposedFields() != null && Obtener_Datos_Leads.get(position_campo).getComposedFields().size() > 0) {
                        for (int l = 0; l < Obtener_Datos_Leads.get(position_campo).getComposedFields().size(); l++) {
                            //RECORRER ATRIBUTOS QUE COMPONEN EL COMPOSED
                            if (Obtener_Datos_Leads.get(position_campo).getComposedFields().get(l).equals(Obtener_Datos_Leads.get(i).getfieldName())) {
                                //CAPAR
                                Obtener_Datos_Leads.get(j).setid_value_boton("");//ELIMINAR EL ID SELECCIONADO EN EL CAMPO
                                Obtener_Datos_Leads.get(j).settext_value_boton("");//ELIMINAR EL VALUE SELECCIONADO EN EL CAMPO
                                int pos_array_botones = Integer.valueOf(Obtener_Datos_Leads.get(j).getpos_array_botones());
                                //CAMBIAR TEXTO DE NUEVO POR SU ORIGINAL TEXTFIELD
                                ((TextView) Botones_Dinamicos.get(pos_array_botones).getChildAt(0)).setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(j).getfielText()));
                                // Same clearing as in the direct match above, reached when the
                                // changed field is a part of a composed requirement.
                                CaparCampoLinkado(j);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests the form fields for id_item when a connection exists; the reply is handled by
     * onResponse under tipo_request 8, marked GETFIELDSLEADS there.
     */
    public static void LlamadaServicio() {
        if (!Funciones_aux.NoHayConexion(context)) {
            // net is passed as the callback, so the reply goes to the instance that last ran
            // onCreateView.
            WebServices services = new WebServices(context, net, 0);
            Logger.debugEntire("devicekey " + MenuManager.user_info.getdeviceKey());
            services.getFieldsLeads(String.valueOf(id_item));
        } else {
            // Without a connection the user gets a message and AlertaConnection also navigates
            // back, leaving the form.
            AlertaConnection();
        }
    }

    /**
     * Only template 0 builds a layout, loading the navigation bar with its home button first; any
     * other id leaves the static view as it is and returns it.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {
        if (id_Template == 0) {
            Gestion_Nav_Bar.loadNavBarHomeButton();//CARGAR NAVBAR CON ICONO
            view = Cargar_Template_SR1(container);
        }
        return view;
    }

    /**
     * Builds the empty full-screen RelativeLayout that RespuetaCamposBooking fills later with the
     * form.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        // This local context shadows the static field, so the layout uses the container's context
        // even before onCreateView sets the static one.
        Context context = container.getContext();
        Layout_Fondo = new RelativeLayout(context);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setLayoutParams(relativeParams);
        // The empty click listener makes the background clickable, so taps on empty parts of the
        // form are consumed here instead of reaching views underneath.
        Layout_Fondo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return Layout_Fondo;
    }

    /**
     * Styles the background, the title from name and the action button using template keys. It
     * reads Layout_Fondo's width and height, which are 0 until the layout has been measured.
     */
    public void Cargar_Info_Template_SR1() {
        Context context = Fragment_Request_Form.context;
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_BOOK_FORM_IMAGE", Utils.getTamanioImageDownload(1, context), Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0, 0);

        Funciones_Utilidades.Pon_Atributos_texto_Full(name, Fragment_Request_Form.context, "ITEM_NAME_STD_SECTION_BOOK_FORM_FONT", TextView_Texto_Titulo, 4, 19, Utils.getTamanioMargenTemplatePorcent(Fragment_Request_Form.context), 0, Utils.getTamanioMargenTemplatePorcent(Fragment_Request_Form.context), 0);

        // Button width is the device width minus the template margin, for example 1080 - 60 = 1020
        // pixels.
        int width = Utils.getWidthDevice(Fragment_Request_Form.context) - Utils.getTamanioMargenTemplate(Fragment_Request_Form.context);

        Funciones_Utilidades.Pon_Atributos_texto(Fragment_Request_Form.context, "TEXT_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_FONT", TextView_Pie_Boton_Action, 4, 17, 0, 0, 0, 0);
        Funciones_Utilidades.Obtener_Image_Template(Fragment_Request_Form.context, Layout_Pie_Boton_Action, 2, "BACKGROUND_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_IMAGE", Utils.getTamanioImageDownload(3, context), width, TemplateType.getTamanioBotonActionBooking(Fragment_Request_Form.context), 0, 0);
    }

    @Override
    public void onResponse(int lime, String respuesta, int tipo_request) {
        Logger.debugEntire("onresponse de fragment leads: " + tipo_request + " " + lime + " :" + respuesta);
        // Removes a trailing "null" from the reply, so "{...}null" becomes "{...}"; replies of
        // four characters or fewer are left as they are.
        if (respuesta.length() > 4 && respuesta.substring(respuesta.length() - 4, respuesta.length()).equals("null")) {
            respuesta = respuesta.substring(0, respuesta.length() - 4);
        }
        try {
            // Hides any loading indicator; an error doing so is caught so the reply is still
            // processed.
            Loading.HideLoading();
        } catch (Exception e) {
        }
        if (lime == 0) {
            if (tipo_request == 8) {//GETFIELDSLEADS
                // Parses and draws the form.
                RespuetaCamposBooking(respuesta);
            } else if (tipo_request == 44) {
                try {
                    // On a failed lead the service error key is localized and shown, and the
                    // method returns; an exception while reading the reply also returns, with
                    // nothing shown.
                    if (!UtilsLoginAndUpdate.getSuccess(respuesta)) {
                        AlertSR1 alertDialog = new AlertSR1();
                        TreeMap<String, String> hashMap = new TreeMap<String, String>();
                        hashMap.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                        String error_text = Funciones_Booking.getError(respuesta);
                        error_text = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), error_text);
                        alertDialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), error_text, 0, 0, hashMap);
                        alertDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                //CONTROL MESSAGE LEADS
                try {
                    // If modulo_Generico is null or has no message, the exception or the length
                    // check skips the popup and the flow goes on.
                    String message = modulo_Generico.getLeadsAutoReplyEmail();
                    Log.d("MESSAGE", "message LEADS: " + message);
                    if (message != null && message.length() > 0) {
                        AlertSR1 alertDialog = new AlertSR1();
                        TreeMap<String, String> hashMap = new TreeMap<String, String>();
                        hashMap.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                        alertDialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), message, 0, 0, hashMap);
                        alertDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    }
                } catch (Exception e) {
                }
                //FIN CONTROL MESSAGE LEADS
                try {
                    // The created lead is wrapped in a one-element list because
                    // getArrayListClass_RequestLead_Info converts a list; its first entry is the
                    // new lead.
                    ArrayList<RequestLead> request_array = new ArrayList<>();
                    request_array.add(FuncionesShedule.getRequestsLead(respuesta, context, id_modulo));
                    ArrayList<Class_RequestLead_Info> list_info = Function_Tab_Request.getArrayListClass_RequestLead_Info(context, request_array);
                    // The navigation stack is cleared before ActionListRequest, so the new lead
                    // becomes the first navigation entry instead of sitting on top of this form.
                    Almacen_Navegacion.Limpiar_Array();
                    Function_Tab_Request.ActionListRequest(context, list_info.get(0));//ESTABLECEMOS EL ULTIMO LEAD ENVIADO COMO PRIMER ELEMNTO DE LA NAV
                    // Refreshes user data once the lead screen has been opened.
                    MenuManager.refrescoUserSync();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception es) {
                    }
                }
            }
        }
    }


    @Override
    public void onResponseBooking(int lime, String respuesta, int tipo_request, int pos_array, int pos_datos) {
        Logger.debugEntire("onresponse de fragment booking: " + tipo_request + " " + lime + " :" + respuesta);
        // Same trailing "null" trim as in onResponse.
        if (respuesta.length() > 4 && respuesta.substring(respuesta.length() - 4, respuesta.length()).equals("null")) {
            respuesta = respuesta.substring(0, respuesta.length() - 4);
        }
        if (lime == 0) {
            if (tipo_request == 44) {
                if (UtilsLoginAndUpdate.getSuccess(respuesta)) {
                    // Kept for ComprobarCampoLinkado, which later reads linked values from this
                    // reply.
                    json_turnos = respuesta;
                    Log.d("PRUEBA_JSON", "whoIsCalling: " + tipo_request);
                    Log.d("PRUEBA_JSON", "pos_array: " + pos_array);
                    Log.d("PRUEBA_JSON", "pos_data: " + pos_datos);
                    Log.d("PRUEBA_JSON", "content: " + respuesta);
                    TreeMap<String, String> map = new TreeMap<String, String>();
                    // Turns are read using the field's textField; each turn with a non-null
                    // Field_dynamic becomes one option keyed by its id as text.
                    turnos = FuncionesFunnel.Obtener_Turnos_Disponibles_Field(context, respuesta, Obtener_Datos_Leads.get(pos_datos).gettextField());//OBTENEMOS LOS TURNOS QUE NOS ESTAN DEVOLVIENDO
                    Log.d("key", "-----------------------------------Obtener_Datos_Leads.get(pos_data).gettextField(): " + Obtener_Datos_Leads.get(pos_datos).gettextField());
                    for (int i = 0; i < turnos.size(); i++) {
                        try {
                            if (turnos.get(i).getField_dynamic() != null) {
                                // Keys are text, so turns with ids 3 and 12 are ordered "12", "3".
                                map.put(String.valueOf(turnos.get(i).getid()), turnos.get(i).getField_dynamic());
                                Log.d("key", "-----------------------------------turnos.get(i).getField_dynamic(): " + turnos.get(i).getField_dynamic());
                            }
                        } catch (Exception e) {
                        }
                    }
                    // id_tipo 1 makes Llamada send this field's chosen id through Integer.valueOf
                    // when another field requires it.
                    Obtener_Datos_Leads.get(pos_datos).setid_tipo(1);
                    Obtener_Datos_Leads.get(pos_datos).setvalues(map);
                    Log.d("key", "-----------------------------------");
                    // Shows the picker; the chosen option comes back through
                    // optionTabButtonActionExtends.
                    ConstruyeAlerta(pos_datos, Obtener_Datos_Leads.get(pos_datos), pos_array);
                } else {
                    // On a failed reply the service error key is localized and shown; the field
                    // keeps its previous options.
                    try {
                        AlertSR1 alertDialog = new AlertSR1();
                        TreeMap<String, String> hashMap = new TreeMap<String, String>();
                        hashMap.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                        String error_text = Funciones_Booking.getError(respuesta);
                        error_text = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), error_text);
                        alertDialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), error_text, 0, 0, hashMap);
                        alertDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    } catch (Exception e) {
                    }
                }
            }
        }
    }


    /**
     * Records the id of an uploaded photo on the UI thread, where the view update in
     * UpdateImagenRequestShow runs; LlamadaReserva then sends it as leadPhoto.
     */
    public static void setPhotoParams(int id) {

        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    hasPhoto = true;
                    // The parameter can be used inside the Runnable because it is effectively
                    // final.
                    id_photo_subida = id;
                    Logger.debugSR1_Full("REQUEST_LIST", "EL ID DE LA FOTO SUBIDA ES: " + id_photo_subida, "");
                    Function_Request.UpdateImagenRequestShow(context, String.valueOf(id_photo_subida));
                } catch (Exception e) {
                    Logger.debugSR1_Full("REQUEST_LIST", "setPhotoParams error: " + e.toString(), "");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * METODO: DETERMINA SI EL LEADS LLEVA FOTO O NO Y PINTA EL FORMULARIO
     *
     * @param respuesta JSON DE LEADS OBTENIDO DEL SERVICIO
     */
    public static void RespuetaCamposBooking(String respuesta) {
        // Replaces the field list with the parsed reply and starts a new button list, since
        // positions in both are rebuilt for this form.
        Obtener_Datos_Leads = Funciones_Utilidades.Obtener_Datos_Leads(context, respuesta);
        Botones_Dinamicos = new ArrayList<LinearLayout>();

        String url = "";
        boolean show_photo = false;
        // The url of the last "action" field wins, and a photo field shows the photo input only in
        // module 49.
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (Obtener_Datos_Leads.get(i).gettype().equals("action")) {
                url = Obtener_Datos_Leads.get(i).geturl();
            }
            if (Obtener_Datos_Leads.get(i).gettype().equals("photo")) {
                show_photo = true;
                if (id_modulo != 49) {
                    show_photo = false;
                }
            }
        }
        // Layout_Fondo must already exist, which CargarTemplate ensures for template 0; the form
        // takes the full device width and 90% of the height, for example 1800 of 2000 pixels.
        Layout_Fondo.removeAllViews();
        Layout_Fondo.addView(View_Request_Form.LoadFormRequest(context, Utils.getWidthDevice(context), (int) (((double) Utils.getHeightDevice(context)) * 0.9), Obtener_Datos_Leads, url, show_photo));
    }

    /**
     * Each option becomes a JSON string holding the pos_datos and pos_array
     * indexes and its id and label, so optionTabButtonActionExtends can find the field and the
     * button again. Options are keyed "0", "1", and so on, as text. With twelve options the map
     * orders them "0", "1", "10", "11", "2".
     */
    public static void ConstruyeAlerta(int pos_datos, Campos_Leads_Reservas campo, int pos_array) {
        try {
            AlertSR1 alertDialog = new AlertSR1();
            TreeMap<String, String> hashMap = new TreeMap<String, String>();
            // The raw TreeMap is read with String keys, which holds for the maps set by
            // onResponseBooking and ComprobarCampoLinkado, both TreeMap<String, String>.
            TreeMap mapvalue = campo.getvalues();
            for (int p = 0; p < mapvalue.size(); p++) {
                String id_value = (String) mapvalue.keySet().toArray(new String[mapvalue.size()])[p];
                String label_value = (String) mapvalue.get(id_value);
                Log.d("key", label_value);
                JSONObject infoBooking = null;
                try {
                    infoBooking = new JSONObject();
                    infoBooking.put("tipo", "booking");
                    infoBooking.put("id_value", id_value);
                    // Labels of date fields are formatted with the hotel time zone before being
                    // shown and stored.
                    if (campo.gettype().equals("date")) {
                        label_value = Funciones_Booking.GetFechaFormat(label_value, Fragment_Request_Form.context, Fragment_Request_Form.timezone);
                    }
                    infoBooking.put("label_value", label_value);
                    infoBooking.put("name", campo.getfielText());
                    // Each option also carries the field's text and its JSON, so the receiver gets
                    // the whole field description with the choice.
                    infoBooking.put("class", campo.getjson_string());
                    infoBooking.put("pos_array", pos_array);
                    infoBooking.put("pos_datos", pos_datos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hashMap.put(String.valueOf(p), infoBooking.toString());
            }
            // The "Booking" identifier routes the chosen option back to
            // optionTabButtonActionExtends; any exception here means no picker is shown.
            alertDialog.init(MenuManager.getMe(), "Booking", campo.getfielText(), "", 0, 4, hashMap);
            alertDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        } catch (Exception e) {
        }
    }

    /**
     * Returns the text of the first field whose name matches, or an empty string when none does;
     * if an exception occurs, the name itself is returned.
     */
    public static String GetFieldTextForName(String field) {
        String text = "";
        try {
            for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
                Log.d("ROOMS", "++++++++++++++++++ Obtener_Datos_Leads.get(i).getfieldName(): " + Obtener_Datos_Leads.get(i).getfieldName());
                Log.d("ROOMS", "++++++++++++++++++ Obtener_Datos_Leads.get(i).getfielText(: " + Obtener_Datos_Leads.get(i).getfielText());
                Log.d("ROOMS", "++++++++++++++++++ text: " + field);
                if (Obtener_Datos_Leads.get(i).getfieldName().equals(field)) {
                    text = Obtener_Datos_Leads.get(i).getfielText();
                    break;
                }
            }
            Log.d("ROOMS", "++++++++++++++++++ el text es: " + text);
        } catch (Exception e) {
            return field;
        }
        return text;
    }


    /**
     * Same check as ComprobarRequiereValues, but a field with a missing requirement shows a popup
     * naming the first missing field, so several fields can each raise one. Passing fields that
     * are not "action" get their buttons enabled; this method never disables any.
     */
    public static void ComprobarRequiereValuesAndSend(int i) {
        for (int i2 = 0; i2 < Obtener_Datos_Leads.size(); i2++) {
            Log.d("ROOMS", "****************getfielText: " + Obtener_Datos_Leads.get(i2).getfielText());
            Log.d("ROOMS", "****************getfieldName: " + Obtener_Datos_Leads.get(i2).getfieldName());
            Log.d("ROOMS", "****************getjson_string: " + Obtener_Datos_Leads.get(i2).getjson_string());
            boolean comprobacion = false;
            String action = Obtener_Datos_Leads.get(i2).gettype();
            if (Obtener_Datos_Leads.get(i2).getrequiredFields() != null && Obtener_Datos_Leads.get(i2).getrequiredFields().size() > 0) {
                boolean allOk = false;
                for (int j = 0; j < Obtener_Datos_Leads.get(i2).getrequiredFields().size(); j++) {
                    Log.d("ROOMS", "****************Obtener_Datos_Leads.get(i).getrequiredFields().get(j): " + Obtener_Datos_Leads.get(i2).getrequiredFields().get(j));
                    // A required field fails when ComprobarFieldRequiere finds no value for it;
                    // checking stops at the first failure of this field.
                    if (ComprobarFieldRequiere(Obtener_Datos_Leads.get(i2).getrequiredFields().get(j)) == false) {
                        allOk = false;
                        String field = Obtener_Datos_Leads.get(i2).getrequiredFields().get(j);
                        String text = GetFieldTextForName(field);
                        // The popup uses the missing field's localized text rather than its
                        // internal name, after the localized "REQUIERED_FIELD" prefix.
                        field = Funciones_Utilidades.Obtener_String_Key(context, text);
                        String error_base = "REQUIERED_FIELD";
                        error_base = Funciones_Utilidades.Obtener_String_Key(context, error_base);
                        try {
                            AlertSR1 alertDialog = new AlertSR1();
                            TreeMap<String, String> hashMap = new TreeMap<String, String>();
                            hashMap.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                            alertDialog.init(context, ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), error_base + " " + field, 0, 0, hashMap);
                            alertDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                        } catch (Exception e) {
                        }
                        break;
                    } else {
                        allOk = true;
                        //VERIFICAR SI ES UN FIELD ID
                        for (int k = 0; k < Obtener_Datos_Leads.size(); k++) {
                            if (Obtener_Datos_Leads.get(k).getoriginField() != null) {
                                if (Obtener_Datos_Leads.get(k).getoriginField().equals(Obtener_Datos_Leads.get(i2).getrequiredFields().get(j))) {
                                    if (Obtener_Datos_Leads.get(k).gettext_value_boton().length() <= 0) {
                                        allOk = false;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!allOk) {
                            break;
                        }
                    }
                }
                comprobacion = allOk;
            } else {
                // Fields without requirements pass only when they are "action", and those are
                // skipped when enabling below, so they change nothing.
                if (action.equals("action")) {
                    comprobacion = true;
                } else {
                    comprobacion = false;
                }
            }
            if (comprobacion == true) {
                if (Obtener_Datos_Leads.get(i2).gettype().equals("action") == false) {
                    Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i2).getpos_array_botones())).setEnabled(true);
                }
            }
        }
    }

    /**
     * Recomputes enabled states without messages. For each field with requirements, all must be
     * filled, and their linked fields labelled; "action" fields drive the footer button and others
     * their own button. "preBookingAction" fields are never disabled here, and fields without
     * requirements are left untouched.
     */
    public static void ComprobarRequiereValues() {
        Log.d("BOOKINGS", "ComprobarRequiereValues: ");
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (Obtener_Datos_Leads.get(i).getrequiredFields() != null && Obtener_Datos_Leads.get(i).getrequiredFields().size() > 0) {
                boolean allOk = false;
                for (int j = 0; j < Obtener_Datos_Leads.get(i).getrequiredFields().size(); j++) {
                    // Stops at the first unfilled requirement, leaving allOk false.
                    if (ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getrequiredFields().get(j)) == false) {
                        allOk = false;
                        break;
                    } else {
                        allOk = true;
                        //VERIFICAR SI ES UN FIELD ID
                        for (int k = 0; k < Obtener_Datos_Leads.size(); k++) {
                            if (Obtener_Datos_Leads.get(k).getoriginField() != null) {
                                if (Obtener_Datos_Leads.get(k).getoriginField().equals(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))) {
                                    if (Obtener_Datos_Leads.get(k).gettext_value_boton().length() <= 0) {
                                        allOk = false;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!allOk) {
                            break;
                        }
                    }
                }
                if (allOk == true) {
                    if (Obtener_Datos_Leads.get(i).gettype().equals("action")) {
                        Layout_Pie_Boton_Action.setEnabled(true);
                    } else {
                        Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(true);
                    }
                } else {
                    Log.d("key", "Obtener_Datos_Leads.get(i).getpos_array_botones(): " + i + "  " + Obtener_Datos_Leads.get(i).getfieldName());
                    if (!Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction")) {
                        if (Obtener_Datos_Leads.get(i).gettype().equals("action"))
                            Layout_Pie_Boton_Action.setEnabled(false);
                        else
                            Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * Returns the label of the last field with this name and a non-empty label, or an empty
     * string.
     */
    public static String ObtenerValue(String field) {
        String result = "";
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals(field) && Obtener_Datos_Leads.get(i).gettext_value_boton().length() > 0) {
                result = Obtener_Datos_Leads.get(i).gettext_value_boton();
            }
        }
        return result;
    }

    /**
     * Returns the index of the last field with this name, or -1.
     */
    public static int ObtenerPosition(String field) {
        int result = -1;
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals(field)) {
                result = i;
            }
        }
        return result;
    }

    /**
     * True when a field with this name has a non-empty label. A "composed" field passes only when
     * every part passes, checked recursively; its id then becomes a JSON object of the parts'
     * labels, numbers as integers, for example adults "2" and board "Half" giving adults 2 and
     * board "Half".
     */
    public static boolean ComprobarFieldRequiere(String field) {
        boolean ok = false;
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            Log.d("key", "Obtener_Datos_Leads.get(i).getfieldName(): " + Obtener_Datos_Leads.get(i).getfieldName());
            Log.d("key", "Field: " + field);
            if (Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals(field)) {
                // A composed field with no parts leaves ok false.
                if (Obtener_Datos_Leads.get(i).gettype().equals("composed")) {
                    if (Obtener_Datos_Leads.get(i).getComposedFields() != null && Obtener_Datos_Leads.get(i).getComposedFields().size() > 0) {
                        JSONObject composedJSON = new JSONObject();
                        try {
                            ok = true;
                            //RECORRER ATRIBUTOS QUE COMPONEN EL COMPOSED
                            for (int j = 0; j < Obtener_Datos_Leads.get(i).getComposedFields().size(); j++) {
                                if (ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getComposedFields().get(j))) {
                                    //OBTENER VALUE DEL ATRIBUTO Y AÑADIRLO AL JSON
                                    try {
                                        // Integer.valueOf decides the JSON type: numeric labels
                                        // are stored as numbers, and any other label falls to the
                                        // catch and is stored as text.
                                        composedJSON.put(Obtener_Datos_Leads.get(i).getComposedFields().get(j), Integer.valueOf(ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(j))));
                                    } catch (Exception e
                                            ) {
                                        composedJSON.put(Obtener_Datos_Leads.get(i).getComposedFields().get(j), ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(j)));
                                    }
                                } else {
                                    ok = false;
                                    break;
                                }
                            }
                            if (ok) {
                                //PONER EL CAMPO COMO DEVUELTO 100%
                                Log.d("key", "*****************************************");
                                Log.d("key", "NAME: " + Obtener_Datos_Leads.get(i).getfieldName());
                                Log.d("key", "TEXT: " + Obtener_Datos_Leads.get(i).getfielText());
                                // The built JSON is stored as the composed field's id, which
                                // Llamada sends for it.
                                Obtener_Datos_Leads.get(i).setid_value_boton(composedJSON.toString());
                                Log.d("key", "VALUE: " + Obtener_Datos_Leads.get(i).getvalueField());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ok = false;
                        }
                    }
                } else {
                    //LEADS DINAMICOS
                    if (Obtener_Datos_Leads.get(i).getfieldName() != null) {
                        // A field named "category" is always refilled with item_catalogo, so it
                        // counts as filled even at -1, whose text "-1" is non-empty.
                        if (Obtener_Datos_Leads.get(i).getfieldName().equals("category")) {
                            Obtener_Datos_Leads.get(i).settext_value_boton(String.valueOf(item_catalogo));
                            Log.d("LEADS", "LEADS item_catalogo: " + Obtener_Datos_Leads.get(i).gettext_value_boton());
                        }
                    }
                    //LEADS DINAMICOS
                    if (Obtener_Datos_Leads.get(i).gettext_value_boton() != null && Obtener_Datos_Leads.get(i).gettext_value_boton().length() > 0) {
                        ok = true;
                    }
                }
            }
        }
        return ok;
    }

    /**
     * REALIZA LLAMADA AL SERVICIO PARA OBETENER LOS TURNOS DEL PRODUCTO SELECCIONADO
     *
     * @param pos_array posion del array
     * @param pos_datos posion de los datos
     */
    public static void Llamada(int pos_array, int pos_datos) {
        // Sends the current values of the required fields named by field pos_datos. Fields with
        // id_tipo 0 are sent as text, id_tipo 3 as a JSON array (as text if it does not parse),
        // and all others through Integer.valueOf, so those must hold numeric text.
        TreeMap<String, Object> datos = new TreeMap<String, Object>();
        // Outer loop over required names, inner loop over all fields; when two fields share a
        // name, the later one overwrites the earlier entry in datos.
        for (int j = 0; j < Obtener_Datos_Leads.get(pos_datos).getrequiredFields().size(); j++) {
            for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
                if (Obtener_Datos_Leads.get(pos_datos).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(i).getfieldName())) {
                    Object value;
                    if (Obtener_Datos_Leads.get(i).getid_tipo() == 0) {
                        value = Obtener_Datos_Leads.get(i).getid_value_boton();
                        Log.d("key", "EL VALOR DEL JSON BOOKINGITEM ES: " + value);
                        Log.d("key", "EL VALOR DEL JSON BOOKINGITEM ES____: " + Obtener_Datos_Leads.get(i).getid_value_boton());
                    } else if (Obtener_Datos_Leads.get(i).getid_tipo() == 3) {
                        try { value = new JSONArray(Obtener_Datos_Leads.get(i).getid_value_boton()); } catch (JSONException e) { value = Obtener_Datos_Leads.get(i).getid_value_boton(); }
                    } else {
                        value = Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton());
                    }
                    datos.put(Obtener_Datos_Leads.get(i).getfieldName(), value);
                }
            }
        }
        // Without a connection nothing is sent, and AlertaConnection navigates back.
        if (!Funciones_aux.NoHayConexion(context)) {
            WebServices services = new WebServices(context, net, 0);
            String devicekey = MenuManager.user_info.getdeviceKey();
            Logger.debugEntire("devicekey " + devicekey);
            //SI EL FILTRO VIENE DE UN VOUCHER SE PASA EL VOUCHER, SI NO VIENE, NO SE PASA
            if (flag_voucher_fitro == false) {
                VoucherCode = "";
            }
            Log.d("key", "flag_voucher_fitro: " + String.valueOf(flag_voucher_fitro));
            Log.d("key", "VoucherCode" + String.valueOf(VoucherCode));
            // The field's url selects the service; pos_array and pos_datos are passed on, and
            // onResponseBooking receives the same pair to find the field and button.
            services.getsettingFieldsBooking(String.valueOf(id_item), devicekey, Obtener_Datos_Leads.get(pos_datos).geturl(), datos, VoucherCode, pos_array, pos_datos);
        } else {
            AlertaConnection();
        }
    }

    /**
     * LLAMADA PARA ENVIAR REQUEST AL WEBSERVICE
     *
     * @param id_value  IDENTIFICADOR DEL VALOR
     * @param respuesta TEXTO QUE SE ENVIA COMO COMENTARIO
     */
    public static void LlamadaReserva(String id_value, String respuesta) {
        // For module 73 with catalogue 12, type 2, a comment and photo 55, datos becomes comment,
        // leadPhoto=55, productId=12, productType=2, sorted by key.
        TreeMap<String, Object> datos = new TreeMap<String, Object>();
        Logger.debugSR1_Full("REQUEST_LIST", " hasPhoto: " + hasPhoto, "");
        try {
            Logger.debugSR1_Full("REQUEST_LIST", " id_photo_subida: " + id_photo_subida, "");
        } catch (Exception e) {
            Logger.debugSR1_Full("REQUEST_LIST", " error id_photo_subida: " + e.toString(), "");
        }
            /*ENVIAMOS PRODUCT_ID Y PRODUCT_TYPE*/
        if (id_modulo == 49 || id_modulo == 73 || id_modulo == 74) {
            if (item_catalogo != -1 && item_type != -1) {
                datos.put("productId", item_catalogo);
                datos.put("productType", item_type);
                datos.put("comment", respuesta);
                try {
                    if (hasPhoto)
                        datos.put("leadPhoto", id_photo_subida);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Missing product ids show the localized "ERROR_CONNECTION" text and stop the
                // request.
                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));
                return;
            }
        }

        if (!Funciones_aux.NoHayConexion(context)) {
            // With new_booking_stepper off, the lead is created directly and its result reaches
            // onResponse; otherwise the request data, voucher, name and module go to the detail
            // flow of Function_Request.
            if (!Clase_Configuracion.new_booking_stepper) {
                WebServices services = new WebServices(context, net, 0);
                String devicekey = MenuManager.user_info.getdeviceKey();
                services.getcreateLeads(String.valueOf(id_item), devicekey, id_value, datos);
            } else {
                Function_Request.openDetailFromRequestForm(context, String.valueOf(id_item), id_value, datos, VoucherCode, name, String.valueOf(id_modulo), "");
            }
        } else {
            AlertaConnection();
        }
    }

    /**
     * Pushes a navigation entry for 69 with these parameters and then shows it; the entry is added
     * first, as onCreateView here reads its parameters from the last navigation entry.
     */
    public static void Open_Detalle(String info_json) {
        TreeMap<String, String> datos = new TreeMap<String, String>();
        datos.put("doble_back", "1");
        datos.put("name", name);
        datos.put("title", Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_SUMMARY"));
        datos.put("info_json", info_json);
        datos.put("module", String.valueOf(id_modulo));
        datos.put("id", String.valueOf(id_item));
        datos.put("tipo_detalle", String.valueOf(0));
        datos.put("viene_de_reservar", "viene_de_reservar");
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69, 0, datos));
        ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
    }

    /**
     * Shows the localized no-connection message and navigates back, so every caller leaves the
     * form after it; any exception is caught and nothing is shown.
     */
    public static void AlertaConnection() {
        try {
            AlertSR1 alertDialog = new AlertSR1();
            TreeMap<String, String> hashMap = new TreeMap<String, String>();
            alertDialog.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, hashMap);
            alertDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {
        }
    }


    /**
     * CLASE PARA CARGAR INFORMACION EN SEGUNDO PLANO DE LA PANTALLA DE LEADS
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Runs the slow lookups off the UI thread and starts the field request afterwards, so the
         * form fields are requested only after the item data is ready.
         */
        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected void onPostExecute(Boolean result) {
            // onPostExecute runs on the UI thread after doInBackground, so LlamadaServicio sees
            // the values it stored.
            if (id_Template == 0) {

                LlamadaServicio();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // Results go into the static fields timezone, modulo_Generico, simbolo and isUser
            // rather than the task's Boolean, which is always true.
            timezone = Funciones_Utilidades.Obtener_Datos_Hotel(context).gettimezone();
            //OBTENER MODULO_GENERICO
            Log.d("MESAGE", "LEADS: id_modulo: " + id_modulo + " id_item: " + id_item);
            modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, id_item, context, null, null);//OBTENEMOS EL MODULO GENERICO DEL ITEM
            //fin OBTENER MODULO_GENERICO
            //OBTENER EL SIMBOLO DE LA DIVISA DEL MODULO GENERICO
            int id_currency = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(id_modulo), String.valueOf(id_item), context);
            // -1 means the item has no currency, so simbolo keeps the empty value set in
            // onCreateView; a null symbol or an exception also gives an empty string.
            if (id_currency != -1) {
                try {
                    simbolo = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(id_currency)).getsymbol();
                    if (simbolo == null)
                        simbolo = "";
                } catch (Exception e) {
                    simbolo = "";
                }
            }
            //FIN OBTENER EL SIMBOLO DE LA DIVISA DEL MODULO GENERICO
            isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
            return true;
        }
    }

    /**
     * CARGAMOS VOUCHER EN SEGUNDO PLANO
     */
    private class CargandoInfoSegundoPlano_Voucher extends AsyncTask<Integer, Void, Boolean> {

        /**
         * This task does no background work; on template 0 it only starts the field request after
         * it finishes.
         */
        public CargandoInfoSegundoPlano_Voucher() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (id_Template == 0) {
                LlamadaServicio();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            return true;
        }

    }

}
