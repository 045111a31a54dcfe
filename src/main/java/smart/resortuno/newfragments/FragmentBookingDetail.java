/*
 * Shows the detail screen for one schedule entry: a booking, a room-service order, a request or an
 * external booking, picked by the tipo_detalle navigation parameter. onCreateView builds an empty
 * scrolling shell, copies the last navigation entry's parameters into static fields and starts
 * CargandoInfoSegundoPlano. Its background step parses info_json into the matching data object,
 * and its main-thread step calls Cargar_Info_Template_SR1 to fill the shell. All fields are
 * static, so the static builders, popup callbacks and cancel call share one state. Cancel and
 * proposal taps open AlertSR1 popups typed with ManagerInterno constants, which
 * optionTabButtonAction and onResponse_alert switch on.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesActividades;
import smart.resortuno.lib.FuncionesActividadesEvents;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.moduloUserSync.RequestStaffComment;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Datos_Pedido;
import smart.resortuno.modulos.Datos_Reserva;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Propousal;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * The fragment is its own listener for navigation buttons, popup answers and network replies.
 * onCreateView publishes the instance through the static net and response_Alert fields, so static
 * builders and click handlers can pass it on. Because every field is static, a second instance's
 * onCreateView overwrites the state and view references of the first.
 */
public class FragmentBookingDetail extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface,Response_Alert,NetworkInterfaceParamString {

    /**
     * Listener handed to every WebServices object and to the favourite deletion created here.
     * onCreateView sets it to the current fragment, so those calls report back to onResponse or
     * onResponseParamString on that instance.
     */
    public static  NetworkInterface net = null;

    /**
     * Read from TemplateType in onCreateView. CargarTemplate and onPostExecute both switch on it,
     * and every branch in both builds and fills the same SR1 layout.
     */
    static int id_Template;

    /**
     * Root view returned by onCreateView and assigned inside CargarTemplate. onDestroy walks it to
     * release drawables and then clears it.
     */
    static View view=null;

    /**
     * Kind of entry being shown. doInBackground parses info_json as an order for 3 and as a
     * request lead for 5, looks up a module item for 2, looks up an external booking for 6 and
     * parses a booking for any other value. Cargar_Info_Template_SR1 draws a body for 0, 3, 5 and
     * 6. A value of 5 also moves the status text into a labelled row.
     */
    public static int tipo_detalle=0;

    static TextView TextView_Texto_Fecha_2 = null;

    static LinearLayout Layout_Fondo = null;

    static TextView TextView_Texto_Titulo_Reserva = null;

    static RelativeLayout Layout_Foto = null;

    /**
     * Taken from the container in onCreateView, after CargarTemplate has run. That order is why
     * Cargar_Template_SR1 reads its own context from the container instead of this field. All
     * later static builders use this field.
     */
    static Context context = null;

    /**
     * Parsed data objects; which one gets filled depends on tipo_detalle. onCreateView resets all
     * four to null first, so an object left by an earlier detail screen is cleared before the new
     * background task starts.
     */
    static Datos_Reserva Datos_Reserva=null;
    static ExternalBooking Datos_Esternal_Reserva=null;
    static Datos_Pedido Datos_Pedido=null;
    static Modulo_Generico Datos_Actividades=null;

    /**
     * Set when the navigation parameter viene_de_reservar holds that same text. onPostExecute then
     * asks MenuManager to refresh the user sync data, even when the screen has already been
     * destroyed.
     */
    static boolean viene_de_reservar=false;

    /**
     * Module id from the "module" parameter. It stays 0 when the parameter is missing or is not a
     * number, and it picks fonts and icons in the status helpers.
     */
    static int id_modulo=0;
    static String id_item=null;

    /**
     * When this is 1, back pops two navigation entries, both in the tab-bar setup and in
     * backTabButtonAction. Any other value pops one.
     */
    static int doble_back=0;

    /**
     * Raw JSON of the entry, taken from navigation. It is parsed in the background and parsed
     * again by RealizarLlamadaCancelarPedido, so the cancel request is built from the same text as
     * the screen.
     */
    static String info_json="";

    static String timezone="";

    /**
     * Currency symbol appended to booking prices. It stays empty when the currency lookup fails or
     * returns -1.
     */
    static String simbolo="";

    /**
     * Created by CargarInfoPiewPrecio, which only CargarInfo_Detail calls, so price text can be
     * set only after CargarInfo_Detail has run.
     */
    static TextView TextView_Pie_Rg_Total = null;

    static TextView TextView_Pie_Rg_Price = null;

    static String VoucherCode = "";
    static String name="";

    /**
     * Computed in doInBackground and read by CargarBotton_Imagen to decide whether a cancel text
     * with a confirmation popup is added under the ticket.
     */
    static boolean check_Button_Cancel=false;

    static int imagen_icon=-1;

    static TextView TextView_Texto_Estado =null;

    /**
     * Date and time strings. They start from the navigation parameters, are replaced in the
     * background for orders and bookings, and hora is cut to hours:minutes while the view is
     * built. They also form the bookmark key id_item_Fecha_hora.
     */
    static String Fecha="",hora="";



    static TextView TextView_Date=null,TextView_Time=null;

    static CacheImageView ImageView_Icon_Date=null;

    /**
     * Starts from the "comment" parameter; case 3 overwrites it with the order's own comment
     * before drawing.
     */
    static String commentario;
    /**
     * Request data for tipo_detalle 5, parsed from info_json by FuncionesShedule.getRequestsLead.
     */
    static RequestLead requestLead=null;


    /**
     * The fragment itself. It is passed to the proposal popup together with a JSON payload, so the
     * answer reaches onResponse_alert.
     */
    static Response_Alert response_Alert=null;

    /**
     * Containers created empty by Cargar_Info_Template_SR1, in the order proposal, comments, extra
     * info, detail. That position fixes their place on screen, whatever order the case code fills
     * them in.
     */
    static LinearLayout Layout_Proposal=null;

    static LinearLayout Layout_Info_Commet= null;

    static LinearLayout Layout_Info_Extra_Info= null;

    static LinearLayout Layout_Info_Detail= null;

    /**
     * Footer attached directly to Layout_Fondo below the info block. It holds the bottom ticket
     * image and the optional cancel text.
     */
    static LinearLayout Layout_Piew= null;
    static LinearLayout Layout_Info_Estado= null;


    static LinearLayout Layout_Detalle=null;

    static LinearLayout Layout_Datos_Pie_Iz=null;
    static TextView TextView_Texto_Fecha_1_Dia =null;
    static TextView TextView_Texto_Fecha_1_Mes =null;

    /**
     * The framework needs a public no-argument constructor to recreate fragments; all setup
     * happens in onCreateView.
     */
    public FragmentBookingDetail() {

    }


    /**
     * Releases the drawables of the whole view tree, then clears Layout_Fondo and view. A null
     * Layout_Fondo is what onPostExecute checks, so a background task that finishes after this
     * returns without building views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        tipo_detalle=0;
        Layout_Fondo=null;
        view=null;
        System.gc();
    }

    /**
     * Builds the shell, resets every static field an earlier detail screen may have left, then
     * reads the last navigation entry. Parameters read inside their own try are optional.
     * tipo_detalle is converted outside such a try, so a missing or non-numeric value makes
     * Integer.valueOf throw. The outer catch then prints it and no background task starts, which
     * leaves only the empty scroll shell.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        id_Template= TemplateType.getTemplateEstablishment();
        // CargarTemplate assigns the static view itself as well as returning it.
        view = CargarTemplate(container,id_Template);
        context = container.getContext();
        Datos_Reserva=null;
        Datos_Esternal_Reserva=null;
        Datos_Pedido=null;
        Datos_Actividades=null;
        requestLead=null;
        viene_de_reservar=false;
        id_modulo=0;
        id_item=null;
        doble_back=0;
        tipo_detalle=0;
        info_json="";
        timezone="";
        name="";
        simbolo="";
        VoucherCode="";
        imagen_icon=-1;
        Fecha="";
        hora="";
        net = this;
        commentario="";
        response_Alert=this;
        check_Button_Cancel=false;
        // Only the left nav-bar button stays visible. Back is first set to single and is switched
        // to double further down when doble_back is 1.
        Gestion_Nav_Bar.HideALLOnlyLeft();
        NavegacionMenuManager.setBackTabNuevoManager();
        try {
            // Without a navigation entry no parameter is read and no task starts, so the screen
            // stays empty.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!= null) {
                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                try{
                    // When reading the title throws, the nav bar shows the app logo instead of
                    // text.
                    Gestion_Nav_Bar.ChangeTextNavBar(navegacion.Obtener_Parametro("title"));

                }catch (Exception e){
                    Gestion_Nav_Bar.LoadLogoApp();
                }



                try{
                    VoucherCode=navegacion.Obtener_Parametro("VoucherCode");
                }catch (Exception e){

                }

                try{
                    commentario=navegacion.Obtener_Parametro("comment");

                }catch (Exception e){

                }

                // Both values share one try, so when reading hora throws, Fecha is not read and
                // keeps the empty value set above.
                try{
                    hora=navegacion.Obtener_Parametro("hora");
                    Fecha=navegacion.Obtener_Parametro("Fecha");
                }catch (Exception e){

                }

                name=navegacion.Obtener_Parametro("name");

                info_json=navegacion.Obtener_Parametro("info_json");

                try{
                    // A non-numeric module parameter throws here and leaves id_modulo at 0.
                    id_modulo=Integer.valueOf(navegacion.Obtener_Parametro("module"));
                }catch (Exception e){

                }


                try{
                    id_item=String.valueOf(navegacion.Obtener_Parametro("id"));

                }catch (Exception e){

                }

                // The parameter is required, as explained in the method comment.
                tipo_detalle=Integer.valueOf(navegacion.Obtener_Parametro("tipo_detalle"));

                try{

                    // A missing or non-numeric value throws before either setter runs, leaving the
                    // single-back setup made at the start.
                    doble_back=Integer.valueOf(navegacion.Obtener_Parametro("doble_back"));
                    if(doble_back==1){
                        NavegacionMenuManager.setDoubleBackTabNuevoManager();

                    }else{
                        NavegacionMenuManager.setBackTabNuevoManager();
                    }
                }catch (Exception e){

                }

                try{
                    // A missing parameter or any other text leaves the flag false.
                    if(navegacion.Obtener_Parametro("viene_de_reservar").equals("viene_de_reservar")) {
                        viene_de_reservar = true;
                    }
                }catch (Exception e){

                }


                // AsyncTask.execute runs the parsing off the main thread; the screen stays an
                // empty shell until onPostExecute builds the content.
                new CargandoInfoSegundoPlano().execute();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    @Override
    public void nextTabButtonAction() {

    }

    /**
     * Also reached from optionTabButtonAction after the cancel-success and proposal-sent popups,
     * so it leaves the screen by the same one or two steps as the nav-bar button.
     */
    @Override
    public void backTabButtonAction() {
        if(doble_back==1){
            Almacen_Navegacion.Double_Back_Navegation_View();
        }else{
            Almacen_Navegacion.Back_Navegation_View();
        }
    }

    /**
     * id carries the JSON text built in the proposal row's click handler. Option 1 is the first
     * popup entry, labelled with the YES key. The service, bookingId, bookingDate and turn values
     * are sent to getAcceptOnDemand with the service as a string. A JSON parse failure is printed
     * and nothing is sent.
     */
    @Override
    public void onResponse_alert(String tipo_popup, int option, String id) {
        if(tipo_popup.equals(ManagerInterno.TIPO_POUP_PROPOUSAL)){
            if(option==1){
                try {
                    JSONObject jsonObject=new JSONObject(id);
                    int service=jsonObject.getInt("service");
                    int bookingId=jsonObject.getInt("bookingId");
                    int turno=jsonObject.getInt("turn");
                    String bookingDate=jsonObject.getString("bookingDate");

                    // Built with the static net listener, so the reply goes to onResponse of the
                    // current fragment.
                    WebServices webServices=new WebServices(context,net,0);
                    webServices.getAcceptOnDemand(String.valueOf(jsonObject.getInt("service")),jsonObject.getInt("bookingId"),jsonObject.getString("bookingDate"),jsonObject.getInt("turn"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Routes popup answers by popup type. A cancel confirmation with option 1 starts the cancel
     * request. The bookmark types delete the favourite and show a confirmation. The two success
     * types go back.
     */
    @Override
    public void optionTabButtonAction(String tipo_popup, int option) {
        // This check stands apart from the else-if chain below, so a cancel answer is also
        // compared with the later types, but it matches none of them.
        if(tipo_popup.equals(ManagerInterno.TIPO_POUP_CANCEL_ORDER)) {
            if (option == 1) {
                RealizarLlamadaCancelarPedido();
            }

        }
        if(tipo_popup.equals(ManagerInterno.TIPO_POUP_DELETE_BOOKMARK)){
            // The key joins id, date and the already shortened hour. For example, id "15" and a
            // stored hour "10:30:00" that the view cut to "10:30" give "15_" + Fecha + "_10:30".
            // net lets the server reply reach onResponseParamString.
            FuncionesActividades.DeleteItemFavorite(id_item+"_"+Fecha+"_"+hora,context,net);
            try {
                AlertSR1 newpopup = new AlertSR1();
                TreeMap<String, String> listado = new TreeMap<>();
                listado.put(String.valueOf("1"), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                String deleted=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"BOOKMARKED_ACTIVITY_REMOVE_OK");
                // The confirmation uses type TIPO_POUP_CANCEL_ORDER_OK, so a later answer for it
                // reaches the branch below that calls backTabButtonAction.
                newpopup.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK, Utils.getNameComplex(), deleted, 0, 0, listado);
                newpopup.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            } catch (Exception e) {

            }

            // Refreshes the schedule through the hosting activity, so the removed bookmark drops
            // out of the lists behind this screen.
            UtilsSchedule.refreshScheduleUpdates(getActivity());

        }else if(tipo_popup.equals(ManagerInterno.TIPO_POUP_DELETE_BOOKMARK_EVENT)){
            // The event variant deletes by the same composite key but takes no network listener.
            FuncionesActividadesEvents.DeleteItemFavorite(id_item+"_"+Fecha+"_"+hora,context);
            try {
                AlertSR1 newpopup = new AlertSR1();
                TreeMap<String, String> listado = new TreeMap<>();
                listado.put(String.valueOf("1"), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                String deleted=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"BOOKMARKED_ACTIVITY_REMOVE_OK");
                newpopup.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK, Utils.getNameComplex(), deleted, 0, 0, listado);
                newpopup.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            } catch (Exception e) {

            }

            UtilsSchedule.refreshScheduleUpdates(getActivity());

        }

        else if(tipo_popup.equals(ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK)){
            backTabButtonAction();
        }else if(tipo_popup.equals(ManagerInterno.TIPO_POUP_PROPOUSAL_SEND)){
            backTabButtonAction();
        }
    }

    /**
     * Every case, including the default, builds the same SR1 shell, so parametro currently does
     * not change the result.
     */
    public static View CargarTemplate(ViewGroup container,int parametro){
        switch (parametro){
            case 4:
                view =Cargar_Template_SR1(container);
                break;
            case 5:
                view =Cargar_Template_SR1(container);
                break;
            case 7:
                view =Cargar_Template_SR1(container);
                break;
            default:
                view =Cargar_Template_SR1(container);
                break;
        }


        return view;
    }

    /**
     * Builds root LinearLayout, then a ScrollView, then the vertical Layout_Fondo. A ScrollView
     * accepts only one direct child, so all later content goes into Layout_Fondo, which is kept in
     * a static field for Cargar_Info_Template_SR1.
     */
    public static View Cargar_Template_SR1(ViewGroup container){
        Context context = container.getContext();
        LinearLayout layout_principal = new LinearLayout(context);
        layout_principal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

        // The empty listener makes the root clickable, so taps on blank areas are consumed here
        // instead of passing to views underneath.
        layout_principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ScrollView scroll1 = new ScrollView(context);
        scroll1.setLayoutParams(new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT,ScrollView.LayoutParams.MATCH_PARENT));
        layout_principal.addView(scroll1);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams parameters= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        int margen= Utils.getTamanioMargenTemplate(context);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(parameters);
        scroll1.addView(Layout_Fondo);

        return layout_principal;
    }

    /**
     * Runs on the main thread from onPostExecute and needs context, Layout_Fondo and the fields
     * filled in the background. It builds the photo band, then the info block with title, date,
     * time and status, then the empty section containers and the footer. The switch on
     * tipo_detalle then fills those views from the parsed data.
     */
    public static void Cargar_Info_Template_SR1(){

        // The photo band is 35% of the device width tall, so a 1080 px wide screen gives 378 px.
        int tamanio_foto= (int) (Utils.getWidthDevice(context)*0.35);
        Layout_Foto = new RelativeLayout(context);
        LinearLayout.LayoutParams parametrosfoto= new LinearLayout.LayoutParams(Utils.getWidthDevice(context),tamanio_foto);
        Layout_Foto.setGravity(Gravity.CENTER);
        Layout_Foto.setLayoutParams(parametrosfoto);
        Layout_Fondo.addView(Layout_Foto);

        LinearLayout layout_principal_info_reserva = new LinearLayout(context);
        LinearLayout.LayoutParams parametros_info_reserva= new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_principal_info_reserva.setLayoutParams(parametros_info_reserva);
        layout_principal_info_reserva.setGravity(Gravity.CENTER);
        layout_principal_info_reserva.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.addView(layout_principal_info_reserva);

        // The info block and the TICKET_BODY_IMAGE_MY_SCHEDULE_IMAGE key go to the shared
        // template-image helper, sized to the device width.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),layout_principal_info_reserva,2,"TICKET_BODY_IMAGE_MY_SCHEDULE_IMAGE",Utils.getTamanioImageDownload(1,MenuManager.getMe()),Utils.getWidthDevice(context),Utils.getWidthDevice(context),0,0);

        TextView_Texto_Titulo_Reserva = new TextView(context);
        LinearLayout.LayoutParams parametros_texto_reserva= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametros_texto_reserva.setMargins(0,(int) (Utils.getHeightDevice(context)*0.02),0,0);
        TextView_Texto_Titulo_Reserva.setLayoutParams(parametros_texto_reserva);
        layout_principal_info_reserva.addView(TextView_Texto_Titulo_Reserva);

        TextView_Date = new TextView(context);
        LinearLayout.LayoutParams parametros_texto_date= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametros_texto_date.setMargins(0,(int) (Utils.getHeightDevice(context)*0.01),0,0);
        TextView_Date.setLayoutParams(parametros_texto_date);
        layout_principal_info_reserva.addView(TextView_Date);

        TextView_Time = new TextView(context);
        LinearLayout.LayoutParams parametros_texto_time= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametros_texto_time.setMargins(0,(int) (Utils.getHeightDevice(context)*0.01),0,0);
        TextView_Time.setLayoutParams(parametros_texto_time);
        layout_principal_info_reserva.addView(TextView_Time);



        // Requests show a "STATUS " label and the status text side by side in a centred row. Other
        // kinds show the status text alone at full width. Both use a 1% top and 6% bottom margin
        // of the device height.
        if(tipo_detalle==5){
            LinearLayout layout_estado_reserva = new LinearLayout(context);
            LinearLayout.LayoutParams parametros_estado_reserva= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            parametros_estado_reserva.setMargins(0,(int) (Utils.getHeightDevice(context)*0.01),0,(int) (Utils.getHeightDevice(context)*0.06));
            layout_estado_reserva.setLayoutParams(parametros_estado_reserva);
            layout_estado_reserva.setGravity(Gravity.CENTER);
            layout_estado_reserva.setOrientation(LinearLayout.HORIZONTAL);
            layout_principal_info_reserva.addView(layout_estado_reserva);

            TextView Texto_Titulo_Estado = new TextView(context);
            LinearLayout.LayoutParams parametros_texto_Estado= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Texto_Titulo_Estado.setLayoutParams(parametros_texto_Estado);
            layout_estado_reserva.addView(Texto_Titulo_Estado);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"STATUS")+" ",context,"STATUS_TEXT_MY_REQUEST_FONT",Texto_Titulo_Estado,4, Gravity.CENTER,0,0,0,0);


            TextView_Texto_Estado = new TextView(context);
            LinearLayout.LayoutParams parametros_texto_estado= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView_Texto_Estado.setLayoutParams(parametros_texto_estado);
            layout_estado_reserva.addView(TextView_Texto_Estado);

        }else{
            TextView_Texto_Estado = new TextView(context);
            LinearLayout.LayoutParams parametros_texto_estado= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            parametros_texto_estado.setMargins(0,(int) (Utils.getHeightDevice(context)*0.01),0,(int) (Utils.getHeightDevice(context)*0.06));
            TextView_Texto_Estado.setLayoutParams(parametros_texto_estado);
            layout_principal_info_reserva.addView(TextView_Texto_Estado);
        }

        // Separator width is the device width minus the double template margin on each side. For
        // example, width 1080 and margin 40 give 1000 px, and the height is 0.2% of the device
        // height.
        int margen_lateral= Utils.getTamanioMargenDoubleTemplate(context);
        int width_separator = Utils.getWidthDevice(context)-(margen_lateral*2);
        if(tipo_detalle!=5) {
            layout_principal_info_reserva.addView(FragmentBookingDetail.CargarBarraSeparatoria(context, width_separator, (int) (Utils.getHeightDevice(context) * 0.002), margen_lateral));
        }



        // Layout_Proposal receives an id and a minimum height of 1 px, so it has a size even when
        // no proposal rows are added.
        Layout_Proposal = new LinearLayout(context);
        RelativeLayout.LayoutParams parametros_layout_proposal = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Proposal.setMinimumHeight(1);
        Layout_Proposal.setOrientation(LinearLayout.VERTICAL);
        Layout_Proposal.setLayoutParams(parametros_layout_proposal);
        Layout_Proposal.setId(Utils.getNumberId());
        Layout_Proposal.setGravity(Gravity.CENTER);
        layout_principal_info_reserva.addView(Layout_Proposal);


        Layout_Info_Commet = new LinearLayout(context);
        LinearLayout.LayoutParams parametros_layout_commet = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Info_Commet.setLayoutParams(parametros_layout_commet);
        Layout_Info_Commet.setOrientation(LinearLayout.VERTICAL);
        layout_principal_info_reserva.addView(Layout_Info_Commet);

        Layout_Info_Extra_Info = new LinearLayout(context);
        LinearLayout.LayoutParams parametros_layout_extra_info = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Info_Extra_Info.setLayoutParams(parametros_layout_extra_info);
        Layout_Info_Extra_Info.setOrientation(LinearLayout.VERTICAL);
        layout_principal_info_reserva.addView(Layout_Info_Extra_Info);


        Layout_Info_Detail = new LinearLayout(context);
        LinearLayout.LayoutParams parametros_layout_info_detail = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Info_Detail.setLayoutParams(parametros_layout_info_detail);
        Layout_Info_Detail.setOrientation(LinearLayout.VERTICAL);
        layout_principal_info_reserva.addView(Layout_Info_Detail);

        Layout_Piew = new LinearLayout(context);
        LinearLayout.LayoutParams parametros_layout_info_piew = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Piew.setLayoutParams(parametros_layout_info_piew);
        Layout_Piew.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.addView(Layout_Piew);

        try{
            // Keeps hours and minutes, so "10:30:00" becomes "10:30". A value without a colon
            // makes index 1 throw, and the catch leaves hora unchanged. The shortened value stays
            // in the static field and is used later by the bookmark key and the request comment
            // header.
            hora=hora.split(":")[0]+":"+hora.split(":")[1];

        }catch (Exception e){

        }

        Funciones_Utilidades.Pon_Atributos_texto_Full(hora, context, "HOUR_EVENT_MY_SCHEDULE", TextView_Time, 4, Gravity.CENTER,  0, 0, 0, 0);
        // The date text is built by the schedule card formatter from the Fecha string.
        Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.GetFechaFormatSheduleCard(Fecha,context), context, "FULL_DATE_EVENT_MY_SCHEDULE", TextView_Date, 4, Gravity.CENTER,  0, 0, 0, 0);

        // One generated id is set on the activity photo, the top template image and the status
        // logo.
        final int id_activity_calendar=Utils.getNumberId();

        // Children of the RelativeLayout are drawn in the order added, so the activity photo is at
        // the back, the top template image covers it and the status logo sits over both.
        final CacheImageView foto_actividad = new CacheImageView(context);

        RelativeLayout.LayoutParams parametros_foto_activity= new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),tamanio_foto);
        parametros_foto_activity.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parametros_foto_activity.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        foto_actividad.setLayoutParams(parametros_foto_activity);
        foto_actividad.setId(id_activity_calendar);
        Layout_Foto.addView(foto_actividad);

        final CacheImageView top_logo = new CacheImageView(context);
        RelativeLayout.LayoutParams parametros_foto_top= new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),tamanio_foto);
        parametros_foto_top.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parametros_foto_top.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        top_logo.setLayoutParams(parametros_foto_top);
        top_logo.setId(id_activity_calendar);
        Layout_Foto.addView(top_logo);

        // Loads the TICKET_TOP_IMAGE_MY_SCHEDULE_IMAGE template at the full band size over the
        // photo.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),top_logo,
                8,"TICKET_TOP_IMAGE_MY_SCHEDULE_IMAGE",Utils.getTamanioImageDownload(1,MenuManager.getMe()),Utils.getWidthDevice(context),tamanio_foto,0,0,5);

        // The status logo is 15% of the device width on each side, 162 px for 1080, and is aligned
        // bottom-centre in the band.
        int tamanio_logo= (int) (Utils.getWidthDevice(context)*0.15);
        CacheImageView logo = new CacheImageView(context);
        RelativeLayout.LayoutParams parametros_logo= new RelativeLayout.LayoutParams(tamanio_logo,tamanio_logo);
        parametros_logo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parametros_logo.addRule(RelativeLayout.CENTER_HORIZONTAL);
        logo.setLayoutParams(parametros_logo);
        logo.setId(id_activity_calendar);
        Layout_Foto.addView(logo);

        // The title comes from the "name" navigation parameter, not from the parsed data.
        Funciones_Utilidades.Pon_Atributos_texto_Full(name,context, "TITLE_EVENT_MY_SCHEDULE", TextView_Texto_Titulo_Reserva, 4, Gravity.CENTER,0,0,0,0);

        // Values other than 0, 3, 5 and 6 match no case and keep only the common header and the
        // empty containers.
        switch (tipo_detalle){
            case 0://HTTP_BOOKINGS
                //Reservas
                try {
                    // Case 0 expects Datos_Reserva to be set. When it is null, only the shared
                    // header is drawn.
                    String font_key=FuncionesShedule.getKey_Font_Shedule(Datos_Reserva.getstatus(),id_modulo);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Booking.GetStringForStatus(context,Datos_Reserva.getstatus()),context,font_key,TextView_Texto_Estado,4, Gravity.CENTER,  0, 0, 0, 0);

                } catch (Exception e) {

                }
                // Without a parsed booking everything below would throw, so the case stops after
                // the status attempt above.
                if(Datos_Reserva==null){
                    break;
                }
                Log.d("SHEDULE","EL COMENTARIO DE LA RESERVA ES: "+Datos_Reserva.getcomment());
                Log.d("SHEDULE","EL COMENTARIO DE LA RESERVA ES: "+Datos_Reserva.getCourt());
                Log.d("SHEDULE","EL COMENTARIO DE LA RESERVA ES: "+Datos_Reserva.getServiceComment());

                // Footer with the bottom ticket image. Passing 0 makes its cancel text, when
                // allowed, ask with the booking wording.
                Layout_Piew.addView(CargarBotton_Imagen(0));
                try {
                    // The background photo is the first image of the CMS item found by the
                    // booking's module and service. An item without images keeps the photo empty.
                    Modulo_Generico modulo_de_imagen=Funciones_Utilidades.Obtener_Item_Modulo(Datos_Reserva.getCmsModule(),Datos_Reserva.getservice(),context,null,null);
                    if(modulo_de_imagen.getimages()!=null) {
                        if(modulo_de_imagen.getimages().size()>0) {
                            try {
                                foto_actividad.setImageById(context, String.valueOf(modulo_de_imagen.getimages().get(0)), Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), tamanio_foto,0, true, 3, 2, 0,1,0);
                            } catch (Exception e) {

                            }
                        }
                    }
                }catch (Exception e){

                }

                try {
                    // The status icon id depends on the booking status and its CMS module.
                    String id_imagen_icon=FuncionesShedule.getIdIconStatus(Datos_Reserva.getstatus(),Datos_Reserva.getCmsModule());
                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),logo,
                            8,id_imagen_icon,Utils.getTamanioImageDownload(1,MenuManager.getMe()),tamanio_logo,tamanio_logo,0,0,3);
                }catch (Exception e){

                }


                // -1 means the booking has no table type, so the extra-info block is shown only
                // when the module can name one.
                if (Datos_Reserva.getCustomData_bookingItem_tableType() != -1) {

                    Modulo_Generico modulo_de_item=Funciones_Utilidades.Obtener_Item_Modulo(Datos_Reserva.getCmsModule(),Datos_Reserva.getservice(),context,null,null);
                    String name_table_style=modulo_de_item.getStringTableType(String.valueOf(Datos_Reserva.getCustomData_bookingItem_tableType()));

                    CargarExtraInfo(Funciones_Utilidades.Obtener_String_Key(context, "TABLE_TYPE"),"\r\n"+name_table_style);
                }


                // Shared 1 shows SHARED_MATCH and 0 shows PRIVATE_MATCH; any other value adds
                // nothing.
                if (Datos_Reserva.getShared() == 1) {
                    CargarExtraInfo(Funciones_Utilidades.Obtener_String_Key(context, "SHARED_MATCH"),"");

                } else if (Datos_Reserva.getShared() == 0) {
                    CargarExtraInfo(Funciones_Utilidades.Obtener_String_Key(context, "PRIVATE_MATCH"),"");

                }


                // A court of -1 means none; otherwise its number is shown as the block text.
                if (Datos_Reserva.getCourt()!= -1) {
                    CargarExtraInfo(Funciones_Utilidades.Obtener_String_Key(context, "COURT"),String.valueOf(Datos_Reserva.getCourt()));
                }



                //Personas
                String Texto_Detalles_reserva="";
                // Adds the product name on a new line. When a product type is also set, ", " and
                // the type description follow. A failed lookup leaves the text as it was.
                if (Datos_Reserva.getCustomData_bookingItem_product() != -1) {

                    try {
                        Texto_Detalles_reserva= "\r\n"+Funciones_Utilidades.Obtener_Products(String.valueOf(Datos_Reserva.getCmsModule()),String.valueOf(Datos_Reserva.getservice()),String.valueOf(Datos_Reserva.getCustomData_bookingItem_product()),context).getName();

                    } catch (Exception e) {

                    }
                    try {
                        if (Datos_Reserva.getCustomData_bookingItem_productType() != -1) {
                            Texto_Detalles_reserva=Texto_Detalles_reserva+", "+Funciones_Utilidades.Obtener_Products_Type(String.valueOf(Datos_Reserva.getCmsModule()),String.valueOf(Datos_Reserva.getservice()),String.valueOf(Datos_Reserva.getCustomData_bookingItem_product()),String.valueOf(Datos_Reserva.getCustomData_bookingItem_productType()),context).getDescription();
                        }
                    } catch (Exception e) {

                    }

                }


                try {
                    // For example, a pax of 3 appends a new line reading "3 " followed by the
                    // GUESTS text.
                    if(Datos_Reserva.getcustomData_pax()>=1){
                        Texto_Detalles_reserva=Texto_Detalles_reserva+"\r\n"+String.valueOf(Datos_Reserva.getcustomData_pax())+" "+Funciones_Utilidades.Obtener_String_Key(context,"GUESTS");
                    }
                } catch (Exception e) {

                }


                // Per-person price lines appear only when the final price is above 0. With a kids
                // or babies concept present, adults, kids and babies each get a line. For example,
                // 2 adults at 10 give "ADULTS: 2 x 10" + simbolo + " = 20" + simbolo. Otherwise
                // the adult concept is shown under the GUESTS label. Concepts with 0 pax are
                // skipped.
                if(Datos_Reserva.getBookingFinalPrice()>0){

                    if(Datos_Reserva.getPriceConceptsBabies()!=null||Datos_Reserva.getPriceConceptsKids()!=null){

                        try {
                            if(Datos_Reserva.getPriceConceptsAdults()!=null){
                                if(Datos_Reserva.getPriceConceptsAdults().getPax()>0) {
                                    Texto_Detalles_reserva = Texto_Detalles_reserva + "\r\n" + Funciones_Utilidades.Obtener_String_Key(context, "ADULTS") + ": " + String.valueOf(Datos_Reserva.getPriceConceptsAdults().getPax()) + " x " + String.valueOf(Datos_Reserva.getPriceConceptsAdults().getPriceUnidad()) + simbolo + " = " + String.valueOf(Datos_Reserva.getPriceConceptsAdults().getPriceFinal()) + simbolo;
                                }
                            }
                        } catch (Exception e) {

                        }

                        try {
                            if(Datos_Reserva.getPriceConceptsKids()!=null){
                                if(Datos_Reserva.getPriceConceptsKids().getPax()>0) {
                                    Texto_Detalles_reserva = Texto_Detalles_reserva + "\r\n" + Funciones_Utilidades.Obtener_String_Key(context, "KIDS") + ": " + String.valueOf(Datos_Reserva.getPriceConceptsKids().getPax()) + " x " + String.valueOf(Datos_Reserva.getPriceConceptsKids().getPriceUnidad()) + simbolo + " = " + String.valueOf(Datos_Reserva.getPriceConceptsKids().getPriceFinal()) + simbolo;
                                }
                            }

                        } catch (Exception e) {
                            Log.d("PERSONAS","ERROR KIDS: "+e.toString());
                        }


                        try {
                            if(Datos_Reserva.getPriceConceptsBabies()!=null){
                                if(Datos_Reserva.getPriceConceptsBabies().getPax()>0) {
                                    Texto_Detalles_reserva = Texto_Detalles_reserva + "\r\n" + Funciones_Utilidades.Obtener_String_Key(context, "BABIES") + ": " + String.valueOf(Datos_Reserva.getPriceConceptsBabies().getPax()) + " x " + String.valueOf(Datos_Reserva.getPriceConceptsBabies().getPriceUnidad()) + simbolo + " = " + String.valueOf(Datos_Reserva.getPriceConceptsBabies().getPriceFinal()) + simbolo;
                                }
                            }
                        } catch (Exception e) {
                            Log.d("PERSONAS","ERROR BABIES: "+e.toString());
                        }



                    }else{


                        try {
                            if(Datos_Reserva.getPriceConceptsAdults()!=null){
                                if(Datos_Reserva.getPriceConceptsAdults().getPax()>0) {
                                    Texto_Detalles_reserva = Texto_Detalles_reserva + "\r\n" + Funciones_Utilidades.Obtener_String_Key(context, "GUESTS") + ": " + String.valueOf(Datos_Reserva.getPriceConceptsAdults().getPax()) + " x " + String.valueOf(Datos_Reserva.getPriceConceptsAdults().getPriceUnidad()) + simbolo + " = " + String.valueOf(Datos_Reserva.getPriceConceptsAdults().getPriceFinal()) + simbolo;
                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                }


                int tamanio_margen = Utils.getTamanioMargenTemplate(context);
                // One tappable row is added per proposal, each 10% of the device height tall with
                // three template margins on each side and a separator. An info row asking to pick
                // an alternative closes the list.
                if (Datos_Reserva.getArrayPropousal() != null&&Datos_Reserva.getArrayPropousal().size()>0) {

                    for(int i=0;i<Datos_Reserva.getArrayPropousal().size();i++){
                        LinearLayout Layout_Propouusal_linear = new LinearLayout(context);
                        LinearLayout.LayoutParams parametros_layout_Propouusal_linear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.10));
                        parametros_layout_Propouusal_linear.setMargins(tamanio_margen*3,0,tamanio_margen*3,0);
                        Layout_Propouusal_linear.setLayoutParams(parametros_layout_Propouusal_linear);
                        Layout_Propouusal_linear.setOrientation(LinearLayout.HORIZONTAL);
                        Layout_Proposal.addView(Layout_Propouusal_linear);

                        int margen_lateral_propouusal= Utils.getTamanioMargenDoubleTemplate(context);
                        int width_separator_propouusal = Utils.getWidthDevice(context)-(margen_lateral*3);
                        Layout_Proposal.addView(FragmentBookingDetail.CargarBarraSeparatoriaPropousal(context, width_separator_propouusal, (int) (Utils.getHeightDevice(context) * 0.002), margen_lateral_propouusal));

                        TextView Texto_Date_Propousal = new TextView(context);
                        LinearLayout.LayoutParams parametros_texto_date_Propousal = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        Texto_Date_Propousal.setLayoutParams(parametros_texto_date_Propousal);
                        // Formats as the lowercased card date, ", ", the hour without seconds and
                        // "h", for example "... , 18:30h". The same text is reused in the popup
                        // question.
                        final String String_Propousal=FuncionesShedule.GetFechaFormatSheduleCard(Datos_Reserva.getArrayPropousal().get(i).getBookingDate(),context).toLowerCase()+", " +FuncionesShedule.GetHoraSinSegundos(Datos_Reserva.getArrayPropousal().get(i).getBookingHour(),context)+"h";
                        Texto_Date_Propousal.setText(String_Propousal);
                        Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", Texto_Date_Propousal, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
                        Layout_Propouusal_linear.addView(Texto_Date_Propousal);


                        // The anonymous listener can only capture effectively final locals, so the
                        // loop index is copied before it is used for the proposal lookup.
                        final int finalI = i;
                        Layout_Propouusal_linear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Collects service, booking id and the chosen proposal's turn and
                                // date. The JSON text travels with the popup, and onResponse_alert
                                // reads the same keys back.
                                JSONObject Param_Request_Book_Accept=new JSONObject();

                                try {
                                    Param_Request_Book_Accept.put("service",Datos_Reserva.getservice());
                                    Param_Request_Book_Accept.put("bookingId",Datos_Reserva.getid());
                                    Param_Request_Book_Accept.put("turn",Datos_Reserva.getArrayPropousal().get(finalI).getTurn());
                                    Param_Request_Book_Accept.put("bookingDate",Datos_Reserva.getArrayPropousal().get(finalI).getBookingDate());
                                    try {
                                        AlertSR1 newpopup = new AlertSR1();
                                        TreeMap<String, String> listado = new TreeMap<>();

                                        listado.put(String.valueOf("1"), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                                        listado.put(String.valueOf("2"),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));

                                        String texto_alert=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_ACCEPT_PROPOUSAL")+" "+String_Propousal;

                                        // This popup overload also takes response_Alert and the
                                        // payload, which is how the answer reaches
                                        // onResponse_alert instead of optionTabButtonAction.
                                        newpopup.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_PROPOUSAL, Utils.getNameComplex(), texto_alert, 0,0, listado,response_Alert,Param_Request_Book_Accept.toString());
                                        newpopup.show(MenuManager.getMeFragmentManager(),"alert_dialog");
                                    } catch (Exception e) {

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }

                    LinearLayout Layout_Propouusal_info = new LinearLayout(context);
                    LinearLayout.LayoutParams parametros_layout_Propouusal_info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.10));
                    parametros_layout_Propouusal_info.setMargins(tamanio_margen*2,0,0,0);
                    Layout_Propouusal_info.setLayoutParams(parametros_layout_Propouusal_info);
                    Layout_Propouusal_info.setOrientation(LinearLayout.HORIZONTAL);
                    Layout_Proposal.addView(Layout_Propouusal_info);

                    TextView txt_info = new TextView(context);
                    LinearLayout.LayoutParams parametros_txt_info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    txt_info.setLayoutParams(parametros_txt_info);
                    txt_info.setText(Funciones_Utilidades.Obtener_String_Key(context,"SELECT_ALTERNATIVE_TO_COMPLETE_BOOKING"));
                    Funciones_Utilidades.Pon_Atributos_texto(context, "DETAILS_TEXT_MY_SCHEDULE", txt_info, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
                    Layout_Propouusal_info.addView(txt_info);


                    int margen_lateral_info= Utils.getTamanioMargenDoubleTemplate(context);
                    int width_separator_info = Utils.getWidthDevice(context)-(margen_lateral*2);

                    Layout_Proposal.addView(FragmentBookingDetail.CargarBarraSeparatoria(context, width_separator_info, (int) (Utils.getHeightDevice(context) * 0.002), margen_lateral_info));

                }


                // With a guest comment, the proposal comment is preferred as the reply line over
                // the service comment, and an empty reply draws none. Without a guest comment,
                // only a reply is shown, prefixed with a line break. When both replies are empty,
                // no comment section is drawn.
                if(Datos_Reserva.getcomment()!=null&&Datos_Reserva.getcomment().length()>0){

                    if(Datos_Reserva.getComent_Propousal()!=null&&Datos_Reserva.getComent_Propousal().length()>0){
                        CargarFiedlCommet(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),"\r\n"+Datos_Reserva.getcomment(),Datos_Reserva.getComent_Propousal());
                    }else if(Datos_Reserva.getServiceComment()!=null&&Datos_Reserva.getServiceComment().length()>0){
                        CargarFiedlCommet(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),"\r\n"+Datos_Reserva.getcomment(),Datos_Reserva.getServiceComment());
                    }else{
                        CargarFiedlCommet(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),"\r\n"+Datos_Reserva.getcomment(),"");
                    }

                }else{
                    if(Datos_Reserva.getComent_Propousal()!=null&&Datos_Reserva.getComent_Propousal().length()>0){
                        CargarFiedlCommet(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),"","\r\n"+Datos_Reserva.getComent_Propousal());
                    }else if(Datos_Reserva.getServiceComment()!=null&&Datos_Reserva.getServiceComment().length()>0){
                        CargarFiedlCommet(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),"","\r\n"+Datos_Reserva.getServiceComment());
                    }
                }


                // A non-null voucher code adds a "VOUCHER: code" line at the end of the details
                // text.
                if(Datos_Reserva.getCustomData_voucher_code()!=null){
                    Texto_Detalles_reserva=Texto_Detalles_reserva+"\r\n"+Funciones_Utilidades.Obtener_String_Key(context,"VOUCHER")+": "+Datos_Reserva.getCustomData_voucher_code();
                }



                // This call also creates the two price text views, so it has to run before the
                // price text is set below.
                CargarInfo_Detail(Funciones_Utilidades.Obtener_String_Key(context,"DETAILS"),Texto_Detalles_reserva);
                try {
                    //Hora
                    String Texto_Fecha_2_String=Utils.getHourMinutes(Datos_Reserva.getbookingHour());
                    TextView_Texto_Fecha_2.setText(Texto_Fecha_2_String);
                } catch (Exception e) {

                }

                //Valores
                Log.d("SHEDULE","PRICE ES : "+Datos_Reserva.getBookingFinalPrice());
                Log.d("SHEDULE","PRICE ES : "+Datos_Reserva.getBookingPrice());
                // Prices show only when the price is not -1 and the final price is not 0. Equal
                // values show the final price under a TOTAL_PRICE label. Different values show the
                // final price and the original one struck through, for example 40 with 50 crossed
                // out.
                if(Datos_Reserva.getBookingPrice()!=-1&&Datos_Reserva.getBookingFinalPrice()!=0){

                    String Texto_Precio=String.valueOf(Datos_Reserva.getBookingFinalPrice())+simbolo;
                    String Texto_Total=String.valueOf(Datos_Reserva.getBookingPrice())+simbolo;

                    if(Datos_Reserva.getBookingFinalPrice()==Datos_Reserva.getBookingPrice()){

                        TextView_Pie_Rg_Price.setText(Texto_Precio);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"TOTAL_PRICE"),context,"PRICE_TEXT_MY_SCHEDULE_FONT",TextView_Pie_Rg_Total,4, Gravity.CENTER_VERTICAL|Gravity.RIGHT,  0, 0, 0, 0);

                    }else {

                        TextView_Pie_Rg_Price.setText(Texto_Precio);
                        TextView_Pie_Rg_Total.setText(Texto_Total);
                        Utilidades.Texto_Tachado(TextView_Pie_Rg_Total);
                    }
                }else{
                    Log.d("SHEDULE","PRICE ES -1: "+Datos_Reserva.getBookingFinalPrice());
                    Log.d("SHEDULE","PRICE ES -1: "+Datos_Reserva.getBookingPrice());
                }

                break;
            // Orders use the order status texts and the same status-based font and icon helpers as
            // bookings.
            case 3://Pedidos
                Log.d("SHEDULE","RESUMEN ROOM SERVICES");
                String font_key=FuncionesShedule.getKey_Font_Shedule(Datos_Pedido.getstatus(),id_modulo);

                Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Booking.GetStringForStatus_ORDER(context,Datos_Pedido.getstatus()),context,font_key,TextView_Texto_Estado,4, Gravity.CENTER,  0, 0, 0, 0);

                try {
                    // The photo comes from the first image of the item found for the order's
                    // service in module 18.
                    Modulo_Generico modulo_de_imagen_pedido=Funciones_Utilidades.Obtener_Item_Modulo(18,Datos_Pedido.getservice(),context,null,null);
                    if(modulo_de_imagen_pedido.getimages()!=null) {
                        if(modulo_de_imagen_pedido.getimages().size()>0) {
                            try {
                                foto_actividad.setImageById(context, String.valueOf(modulo_de_imagen_pedido.getimages().get(0)), Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), tamanio_foto,0, true, 3, 2, 0,1,0);
                            } catch (Exception e) {

                            }
                        }
                    }
                } catch (Exception e) {

                }

                try {

                   String id_imagen_icon=FuncionesShedule.getIdIconStatus(Datos_Pedido.getstatus(),id_modulo);
                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),logo,
                            8,id_imagen_icon,Utils.getTamanioImageDownload(1,MenuManager.getMe()),tamanio_logo,tamanio_logo,0,0,3);

                }catch (Exception e){

                }

                try
                {

                    // The order summary and its currency symbol come from FuncionesRoomServices; a
                    // null symbol becomes empty so it is not appended as "null".
                    String Texto_Detalles = "" + FuncionesRoomServices.GetInfoOrder(Datos_Pedido,context);

                    String Texto_symbol = FuncionesRoomServices.GetInfoSymbol(Datos_Pedido,context);
                    if(Texto_symbol==null){
                        Texto_symbol="";
                    }

                    commentario=Datos_Pedido.getComment();
                    String service_comment=Datos_Pedido.getServiceComment();

                    // Same selection as for bookings, but Utils.checkStrTrim decides whether a
                    // comment counts. The service comment is the reply line.
                    if(Utils.checkStrTrim(commentario)){

                        if(Utils.checkStrTrim(service_comment)){
                            CargarFiedlCommet(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),"\r\n"+commentario,service_comment);
                        }else{
                            CargarFiedlCommet(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),"\r\n"+commentario,"");
                        }

                    }else{
                        if(Utils.checkStrTrim(service_comment)){
                            CargarFiedlCommet(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),"","\r\n"+service_comment);
                        }
                    }

                    // As in case 0, this creates the price views, so the price text below is set
                    // on the views it just made.
                    CargarInfo_Detail(Funciones_Utilidades.Obtener_String_Key(context,"ORDER_INFO"),Texto_Detalles);

                    //Valores
                    Logger.debugSR1_Full("DECIMAL"," getOrderFinalValue: "+Datos_Pedido.getOrderFinalValue(),"");
                    Logger.debugSR1_Full("DECIMAL"," getOrderValue(): "+Datos_Pedido.getOrderValue()," _ ");
                    Logger.debugSR1_Full("DECIMAL"," simb(): "+Texto_symbol," _ ");
                    Logger.debugSR1_Full("DECIMAL"," simb(): "+Texto_symbol," _ ");

                    // The two values are compared with equals, not as numbers. Equal values show
                    // one total under TOTAL_PRICE; otherwise the original value is drawn struck
                    // through next to the final one.
                    if(Datos_Pedido.getOrderFinalValue().equals(Datos_Pedido.getOrderValue())) {
                        TextView_Pie_Rg_Price.setText(Datos_Pedido.getOrderFinalValue()+Texto_symbol);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"TOTAL_PRICE"),context,"PRICE_TEXT_MY_SCHEDULE_FONT",TextView_Pie_Rg_Total,4, Gravity.CENTER_VERTICAL|Gravity.RIGHT,  0, 0, 0, 0);

                    }else{
                        TextView_Pie_Rg_Price.setText(Datos_Pedido.getOrderFinalValue()+Texto_symbol);
                        Funciones_Utilidades.Pon_Atributos_texto_Full_Strike(Datos_Pedido.getOrderValue()+Texto_symbol,context,"PRICE_TEXT_MY_SCHEDULE_FONT",         TextView_Pie_Rg_Total,4, Gravity.CENTER_VERTICAL|Gravity.RIGHT,  0, 0, 0, 0,true);
                        Utilidades.Texto_Tachado(TextView_Pie_Rg_Total);
                    }
                } catch (Exception e) {

                }



                // The footer is added last, and passing 3 makes its cancel text ask with the order
                // wording.
                Layout_Piew.addView(CargarBotton_Imagen(3));


                break;

            // Requests show status, photo, icon and a comment thread. Any exception in the block
            // is printed and leaves whatever was already drawn.
            case 5://Requests
                try{
                    boolean hay_comentarios_staff=true;

                    // The module item is looked up in module 49 by the request's service, and the
                    // product by the request's module, service and product id.
                    Modulo_Generico modulo_de_imagen_request=Funciones_Utilidades.Obtener_Item_Modulo(49,requestLead.getService(),context,null,null);
                    Products_Item  products_modulo=Funciones_Utilidades.Obtener_Products(String.valueOf(requestLead.getCmsModule()),String.valueOf(requestLead.getService()),String.valueOf(requestLead.getCustomData_productId()),context);

                    Log.d("GUEST_SERVICE","RESUMEN RESUME_REQUESTS "+requestLead.getName()+" _ ");

                    int status_request=requestLead.getStatus();
                    Logger.debugSR1_Full("REQUEST_LIST","RESUMEN RESUME_REQUESTS status_request: "+status_request+ " id_modulo: "+id_modulo,"");
                    // The same status value picks both the font key and the text shown in the
                    // status row.
                    String key_font=FuncionesShedule.getKey_Font_Shedule(status_request,id_modulo);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.getStryExtraLayout(Integer.valueOf(requestLead.getCmsModule()),status_request,FragmentBookingDetail.context),context,key_font,TextView_Texto_Estado,4, Gravity.CENTER,  0, 0, 0, 0);
                    Funciones_Utilidades.ObtenerColorFontKey(context,key_font);

                    // The photo id starts as "0" and takes the product's first image. When that is
                    // empty or still "0", the module item's first image is used instead.
                    try{
                        // product image first, module image as fallback
                        String id_imagen="0";
                        if(products_modulo.getimages()!=null&&products_modulo.getimages().size()>0) {
                            id_imagen=String.valueOf(products_modulo.getimages().get(0));
                        }
                        if((!Utils.checkStr(id_imagen)||id_imagen.equals("0"))&&modulo_de_imagen_request.getimages()!=null&&modulo_de_imagen_request.getimages().size()>0) {
                            id_imagen=String.valueOf(modulo_de_imagen_request.getimages().get(0));
                        }
                        try {
                            foto_actividad.setImageById(context, id_imagen, Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), tamanio_foto,0, true, 3, 2, 0,1,0);
                        } catch (Exception e) {

                        }

                    }catch (Exception e){

                    }


                    try {
                        String id_imagen_icon=FuncionesShedule.getIdIconStatus(requestLead.getStatus(),id_modulo);
                        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),logo,
                                8,id_imagen_icon,Utils.getTamanioImageDownload(1,MenuManager.getMe()),tamanio_logo,tamanio_logo,0,0,3);
                    }catch(Exception e){

                    }


                    // Staff comments replace anything in the comment container. A header is drawn,
                    // then one entry per comment, each with its own status text and colour.
                    ArrayList staff_comments=requestLead.getStaffComments();

                    if(staff_comments!=null&&staff_comments.size()>0){
                        Log.d("GUEST_SERVICE","staff comments "+staff_comments.size()+" _ ");
                        try {
                            Layout_Info_Commet.removeAllViewsInLayout();
                        } catch (Exception e) {

                        }
                        pintaTextoComentarios();
                        for (int i=0;i<staff_comments.size();i++){
                            RequestStaffComment staff_comment=(RequestStaffComment) staff_comments.get(i);
                            String stry_status=FuncionesShedule.getStryExtraLayout(Integer.valueOf(requestLead.getCmsModule()),staff_comment.getStatus(),FragmentBookingDetail.context);
                            String key_status=FuncionesShedule.getKey_Font_Shedule(staff_comment.getStatus(),id_modulo);
                            int color_status_2=Funciones_Utilidades.ObtenerColorFontKey(context,key_status);

                            // The comment date is split at the space into a date part and a time
                            // part. The time is cut to hours:minutes, so "14:05:33" becomes
                            // "14:05". A date without a space makes index 1 throw, which ends the
                            // whole request block through the outer catch.
                            String fecha=staff_comment.getDate().split(" ")[0];
                            String hora=staff_comment.getDate().split(" ")[1];
                            try{
                                hora=hora.split(":")[0]+":"+hora.split(":")[1];

                            }catch (Exception e){

                            }

                            fecha=FuncionesShedule.GetFechaFormatSheduleCardReduced(fecha,context)+" / "+hora;

                            CargarFiedlCommetNewDesign(fecha,Funciones_Utilidades.Obtener_String_Key(context,"STAFF"),staff_comment.getMessage(),false,stry_status,key_status,color_status_2);

                        }
                    }else{
                        Log.d("GUEST_SERVICE","staff comments son 0");
                        hay_comentarios_staff=false;
                    }


                    // The guest's own comment is added after the staff entries and marked as the
                    // user's. When there were no staff comments, the container is cleared and the
                    // header drawn first. Status -1 selects its status text and font.
                    if(requestLead.getCustomData_comment()!=null&&requestLead.getCustomData_comment().length()>0){

                        if(!hay_comentarios_staff){
                            try {
                                Layout_Info_Commet.removeAllViewsInLayout();
                            } catch (Exception e) {

                            }
                            pintaTextoComentarios();
                        }


                        String stry_status=FuncionesShedule.getStryExtraLayout(Integer.valueOf(requestLead.getCmsModule()),-1,FragmentBookingDetail.context);
                        String key_status=FuncionesShedule.getKey_Font_Shedule(-1,id_modulo);
                        int color_status=Funciones_Utilidades.ObtenerColorFontKey(context,key_status);
                        // Uses the static Fecha and the hora that was already shortened near the
                        // top of this method.
                        String fecha_and_hour=FuncionesShedule.GetFechaFormatSheduleCardReduced(Fecha,context)+" / "+hora;
                        CargarFiedlCommetNewDesign(fecha_and_hour,requestLead.getName(),requestLead.getCustomData_comment(),true,stry_status,key_status,color_status);
                    }

                }
                catch (Exception e){
                    e.printStackTrace();
                }

                break;
            // External bookings show status, a default photo, an icon chosen with module -1 and a
            // guest count. check_Button_Cancel is false for them, so the footer carries no cancel
            // text.
            case 6://EXTERNAL
                Logger.debugSR1_Full("RESPOKE","ESTAMOS EN EL CASO DE EXTERNAL: "+id_item,"");

                try {
                    String font_key_External=FuncionesShedule.getKey_Font_Shedule(Datos_Esternal_Reserva.getstatus(),id_modulo);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Booking.GetStringForStatus(context,Datos_Esternal_Reserva.getstatus()),context,font_key_External,TextView_Texto_Estado,4, Gravity.CENTER,  0, 0, 0, 0);

                } catch (Exception e) {

                }

                Layout_Piew.addView(CargarBotton_Imagen(0));

                try {
                    // The photo uses the image id stored under DEFAULT_IMAGE, since no CMS item is
                    // looked up for external entries.
                    foto_actividad.setImageById(context,  Funciones_Utilidades.ObtenerIdImagenForKey(context,"DEFAULT_IMAGE"), Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), tamanio_foto,0, true, 3, 2, 0,1,0);
                } catch (Exception e) {

                }

                try {
                    String id_imagen_icon = FuncionesShedule.getIdIconStatus(Datos_Esternal_Reserva.getstatus(), -1);
                    Logger.debugSR1_Full("RESPOKE", "id_imagen_icon ID ICON_ " + id_imagen_icon, "");

                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),logo,
                            8,id_imagen_icon,Utils.getTamanioImageDownload(1,MenuManager.getMe()),tamanio_logo,tamanio_logo,0,0,3);
                }catch (Exception e){
                    Logger.debugSR1_Full("RESPOKE", "ERROR ID ICON_ " + e.toString(), "");

                }


                //Personas
                String Texto_Detalles_external;
                try {
                    // A pax of 1 or more gives, for example, "2 " followed by the GUESTS text.
                    // Otherwise the details body is empty.
                    if (Datos_Esternal_Reserva.getPax()>=1) {
                        Texto_Detalles_external= String.valueOf(Datos_Esternal_Reserva.getPax())+" "+Funciones_Utilidades.Obtener_String_Key(context, "GUESTS");
                    }else{
                        Texto_Detalles_external="";
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("RESPOKE", "ERROR ID getPax " + e.toString(), "");
                    Texto_Detalles_external="";
                }

                Logger.debugSR1_Full("RESPOKE", "Texto_Detalles_external ID getPax "+Texto_Detalles_external , "");



                String name_item= Funciones_Utilidades.Obtener_String_Key(context, "DETAILS");
                CargarInfo_Detail(name_item,Texto_Detalles_external);

                break;
        }
    }

    /**
     * Replaces the comment container's content. The title view is added in every case but gets its
     * text only when texto_comentario is not empty. A non-empty reply adds a row with a reply icon
     * and the reply text. A separator always closes the block.
     */
    public static void CargarFiedlCommet(String title,String texto_comentario,String respuesta_propuesta){
        try {
            Layout_Info_Commet.removeAllViewsInLayout();
        } catch (Exception e) {

        }

        TextView Texto_Info_det_Titulo = new TextView(context);
        LinearLayout.LayoutParams parametros_texto_Info_det_Titulo= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametros_texto_Info_det_Titulo.setMargins(Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context),Utils.getTamanioMargenDoubleTemplate(context),0);
        Texto_Info_det_Titulo.setLayoutParams(parametros_texto_Info_det_Titulo);
        Layout_Info_Commet.addView(Texto_Info_det_Titulo);


        if(texto_comentario!=null&&texto_comentario.length()>0){
            Funciones_Utilidades.Pon_Atributos_texto_Full(title, context, "DETAILS_TITLE_MY_SCHEDULE", Texto_Info_det_Titulo, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL,  0, 0, 0, 0);

            TextView Texto_Info_det_1 = new TextView(context);
            LinearLayout.LayoutParams parametros_texto_Info_det_1= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            parametros_texto_Info_det_1.setMargins(Utils.getTamanioMargenDoubleTemplate(context),0,Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context));
            Texto_Info_det_1.setLayoutParams(parametros_texto_Info_det_1);
            Layout_Info_Commet.addView(Texto_Info_det_1);
            Funciones_Utilidades.Pon_Atributos_texto_Full(texto_comentario,context, "DETAILS_TEXT_MY_SCHEDULE", Texto_Info_det_1,4, Gravity.LEFT|Gravity.CENTER_VERTICAL,  0, 0, 0, 0);

        }

        if(respuesta_propuesta!=null&&respuesta_propuesta.length()>0) {

            LinearLayout layout_principal_info_circulo = new LinearLayout(context);
            LinearLayout.LayoutParams parametros_layout_info_circulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            parametros_layout_info_circulo.setMargins(Utils.getTamanioMargenDoubleTemplate(context), Utils.getTamanioMargenTemplate(context), Utils.getTamanioMargenDoubleTemplate(context), Utils.getTamanioMargenDoubleTemplate(context));
            layout_principal_info_circulo.setLayoutParams(parametros_layout_info_circulo);
            layout_principal_info_circulo.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            layout_principal_info_circulo.setOrientation(LinearLayout.HORIZONTAL);
            Layout_Info_Commet.addView(layout_principal_info_circulo);

            CacheImageView CacheImageView_Detalles_1_izquierda = new CacheImageView(context);
            // The reply icon is a square of 5% of the device width, stretched to fit with FIT_XY.
            LinearLayout.LayoutParams parametros_layoutCacheImageView_Detalles_1_izquierda= new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.05),(int) (Utils.getWidthDevice(context)*0.05));
            CacheImageView_Detalles_1_izquierda.setScaleType(ImageView.ScaleType.FIT_XY);
            CacheImageView_Detalles_1_izquierda.setAdjustViewBounds(true);
            CacheImageView_Detalles_1_izquierda.setLayoutParams(parametros_layoutCacheImageView_Detalles_1_izquierda);

            layout_principal_info_circulo.addView(CacheImageView_Detalles_1_izquierda);

            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),CacheImageView_Detalles_1_izquierda, 8,"ICON_REPLY_COMMENTS_MY_SCHEDULE",Utils.getTamanioImageDownload(1,MenuManager.getMe()),(int) (Utils.getWidthDevice(context)*0.05),(int) (Utils.getWidthDevice(context)*0.05),0,0,3);




            TextView Texto_Info_det_1_izquierda = new TextView(context);
            LinearLayout.LayoutParams parametros_texto_Info_det_1_izquierda= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            parametros_texto_Info_det_1_izquierda.setMargins(Utils.getTamanioMargenTemplate(context),0,0,0);
            Texto_Info_det_1_izquierda.setLayoutParams(parametros_texto_Info_det_1_izquierda);
            layout_principal_info_circulo.addView(Texto_Info_det_1_izquierda);

            Funciones_Utilidades.Pon_Atributos_texto_Full(respuesta_propuesta,context, "DETAILS_TEXT_MY_SCHEDULE", Texto_Info_det_1_izquierda,4, Gravity.LEFT|Gravity.CENTER_VERTICAL,  0, 0, 0, 0);
        }


        int margen_lateral= Utils.getTamanioMargenDoubleTemplate(context);
        int width_separator = Utils.getWidthDevice(context)-(margen_lateral*2);
        Layout_Info_Commet.addView(FragmentBookingDetail.CargarBarraSeparatoria(context, width_separator, (int) (Utils.getHeightDevice(context) * 0.002), margen_lateral));

    }


    /**
     * Appends the COMMENTS header without clearing the container, so callers clear it first when
     * starting a new thread.
     */
    public static void pintaTextoComentarios(){
        TextView Texto_Info_det_Titulo = new TextView(context);
        LinearLayout.LayoutParams parametros_texto_Info_det_Titulo= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametros_texto_Info_det_Titulo.setMargins(Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context),Utils.getTamanioMargenDoubleTemplate(context),0);
        Texto_Info_det_Titulo.setLayoutParams(parametros_texto_Info_det_Titulo);
        Layout_Info_Commet.addView(Texto_Info_det_Titulo);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"), context, "DETAILS_TITLE_MY_SCHEDULE", Texto_Info_det_Titulo, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL,  0, 0, 0, 0);

    }


    /**
     * Appends one body line styled like the comment text, under the same margins as the header.
     */
    public static void pintaTextoComentarioLinea(String texto){
        TextView Texto_Info_det_1 = new TextView(context);
        LinearLayout.LayoutParams parametros_texto_Info_det_1= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametros_texto_Info_det_1.setMargins(Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context),Utils.getTamanioMargenDoubleTemplate(context),0);
        Texto_Info_det_1.setLayoutParams(parametros_texto_Info_det_1);
        Layout_Info_Commet.addView(Texto_Info_det_1);
        Funciones_Utilidades.Pon_Atributos_texto_Full(texto,context, "DETAILS_TEXT_MY_SCHEDULE", Texto_Info_det_1,4, Gravity.LEFT|Gravity.CENTER_VERTICAL,  0, 0, 0, 0);
    }

    /**
     * Appends one thread entry: a separator, then a row with date over user name on the left and a
     * bordered status badge on the right, then the comment text. An empty or null comment becomes
     * a single space, so the text helper receives a non-empty string.
     */
    public static void CargarFiedlCommetNewDesign(String date,String user,String texto_comentario,boolean is_you,String status,String key_status,int color_status){

        if(texto_comentario==null||texto_comentario.equals("")){
            texto_comentario=" ";
        }

        int margen_lateral= Utils.getTamanioMargenDoubleTemplate(context);
        int width_separator = Utils.getWidthDevice(context)-(margen_lateral*2);


        Layout_Info_Commet.addView(FragmentBookingDetail.CargarBarraSeparatoriaRequest(context, width_separator, (int) (Utils.getHeightDevice(context) * 0.002), margen_lateral));

        // The header row is 8% of the device height tall, and date and name each take half of it.
        int height_elemento=(int) (Utils.getHeightDevice(context)*0.08);

        LinearLayout Layout_Comment_linear = new LinearLayout(context);
        LinearLayout.LayoutParams parametros_layout_Comment_linear = new LinearLayout.LayoutParams(width_separator, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametros_layout_Comment_linear.setMargins(Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context),Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenDoubleTemplate(context));
        Layout_Comment_linear.setLayoutParams(parametros_layout_Comment_linear);
        Layout_Comment_linear.setGravity(Gravity.CENTER);
        Layout_Comment_linear.setOrientation(LinearLayout.VERTICAL);
        Layout_Info_Commet.addView(Layout_Comment_linear);

        RelativeLayout Layout_Comment_anchor = new RelativeLayout(context);
        RelativeLayout.LayoutParams parametros_layout_Comment_anchor = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height_elemento);
        Layout_Comment_anchor.setLayoutParams(parametros_layout_Comment_anchor);
        Layout_Comment_anchor.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Comment_linear.addView(Layout_Comment_anchor);

        RelativeLayout Layout_Anchor_izquierda_2= new RelativeLayout(context);
        RelativeLayout.LayoutParams parametros_layout_Comment_anchor_izquierda_2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        parametros_layout_Comment_anchor_izquierda_2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        Layout_Anchor_izquierda_2.setLayoutParams(parametros_layout_Comment_anchor_izquierda_2);
        Layout_Anchor_izquierda_2.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        Layout_Comment_anchor.addView(Layout_Anchor_izquierda_2);


        TextView Texto_Date = new TextView(context);
        Texto_Date.setId(Utils.getNumberId());
        RelativeLayout.LayoutParams parametros_texto_Date= new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height_elemento/2);
        parametros_texto_Date.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parametros_texto_Date.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        Texto_Date.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        Texto_Date.setLayoutParams(parametros_texto_Date);

        Layout_Anchor_izquierda_2.addView(Texto_Date);


        TextView Texto_Name = new TextView(context);
        Texto_Name.setId(Utils.getNumberId());
        RelativeLayout.LayoutParams parametros_texto_Name= new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height_elemento/2);
        parametros_texto_Name.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parametros_texto_Name.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // BELOW uses the generated id of the date view, which is why both text views get an id
        // before their layout rules are set.
        parametros_texto_Name.addRule(RelativeLayout.BELOW,Texto_Date.getId());
        Texto_Name.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        Texto_Name.setLayoutParams(parametros_texto_Name);

        Layout_Anchor_izquierda_2.addView(Texto_Name);


        RelativeLayout Layout_Anchor_derecha= new RelativeLayout(context);
        RelativeLayout.LayoutParams parametros_layout_Comment_anchor_derecha = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        parametros_layout_Comment_anchor_derecha.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        Layout_Anchor_derecha.setLayoutParams(parametros_layout_Comment_anchor_derecha);
        Layout_Anchor_derecha.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        Layout_Comment_anchor.addView(Layout_Anchor_derecha);


        TextView Texto_status = new TextView(context);
        RelativeLayout.LayoutParams parametros_texto_status= new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametros_texto_status.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        Texto_status.setGravity(Gravity.CENTER_VERTICAL);
        Texto_status.setLayoutParams(parametros_texto_status);

        Layout_Anchor_derecha.addView(Texto_status);

        TextView Texto_Comentario= new TextView(context);
        LinearLayout.LayoutParams parametros_texto_Comentario= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametros_texto_Comentario.setMargins(0,Utils.getTamanioMargenTemplate(context),0,Utils.getTamanioMargenTemplate(context));
        Texto_Comentario.setLayoutParams(parametros_texto_Comentario);
        Layout_Comment_linear.addView(Texto_Comentario);
        Funciones_Utilidades.Pon_Atributos_texto_Full(texto_comentario,context, "TEXT_COMMENT_MY_REQUEST_FONT", Texto_Comentario,4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

        Funciones_Utilidades.Pon_Atributos_texto_Full("  "+status+"  ",context, key_status, Texto_status,4, Gravity.RIGHT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

        Funciones_Utilidades.Pon_Atributos_texto_Full(date,context, "DATE_COMMENT_MY_REQUEST_FONT", Texto_Date,4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

        Funciones_Utilidades.Pon_Atributos_texto_Full(user,context, "USER_COMMENT_MY_REQUEST_FONT", Texto_Name,4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);



        // The badge is not laid out yet, so getWidth would return 0. measure(0, 0) uses an
        // unspecified spec and gives the natural size of the padded status text.
        Texto_status.measure(0, 0);       //must call measure!
        int width=  Texto_status.getMeasuredWidth() ;

        int height_background=  Texto_status.getMeasuredHeight();

        // Border thickness is 0.3% of the device width and the corner parameter is 1%. For
        // example, 1080 px gives 3 and 10 px, drawn in the status colour around the measured text.
        int tamanio_border=(int) (Utils.getWidthDevice(context)*0.003);

        int tamanio_px_width=(int) (Utils.getWidthDevice(context)*0.01);

        // bordered status badge: white fill, border in the status color
        BitmapDrawable drawable_status_ellipse= new BitmapDrawable(context.getResources(),UtilsDraw.CreateBackgroundBorder(width,height_background, tamanio_px_width, -1, tamanio_border, color_status));

        // View.setBackground exists from API 16 (Jelly Bean), so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Texto_status.setBackgroundDrawable(drawable_status_ellipse);
        } else {

            Texto_status.setBackground(drawable_status_ellipse);
        }

    }

    /**
     * Replaces the extra-info container with one title, one text and a separator, so each call
     * drops the block drawn by the previous call.
     */
    public static void CargarExtraInfo(String titulo,String informacion){

        try {
            Layout_Info_Extra_Info.removeAllViewsInLayout();
        } catch (Exception e) {

        }

        TextView Texto_Info_det_Titulo = new TextView(context);
        LinearLayout.LayoutParams parametros_texto_Info_det_Titulo= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametros_texto_Info_det_Titulo.setMargins(Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context),Utils.getTamanioMargenDoubleTemplate(context),0);
        Texto_Info_det_Titulo.setLayoutParams(parametros_texto_Info_det_Titulo);
        Layout_Info_Extra_Info.addView(Texto_Info_det_Titulo);
        Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, context, "DETAILS_TITLE_MY_SCHEDULE", Texto_Info_det_Titulo, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL,  0, 0, 0, 0);


        TextView Texto_Info_det_1 = new TextView(context);
        LinearLayout.LayoutParams parametros_texto_Info_det_1= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametros_texto_Info_det_1.setMargins(Utils.getTamanioMargenDoubleTemplate(context),0,Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context));
        Texto_Info_det_1.setLayoutParams(parametros_texto_Info_det_1);
        Layout_Info_Extra_Info.addView(Texto_Info_det_1);
        Funciones_Utilidades.Pon_Atributos_texto_Full(informacion,context, "DETAILS_TEXT_MY_SCHEDULE", Texto_Info_det_1,4, Gravity.LEFT|Gravity.CENTER_VERTICAL,  0, 0, 0, 0);


        int margen_lateral= Utils.getTamanioMargenDoubleTemplate(context);
        int width_separator = Utils.getWidthDevice(context)-(margen_lateral*2);

        Layout_Info_Extra_Info.addView(FragmentBookingDetail.CargarBarraSeparatoria(context, width_separator, (int) (Utils.getHeightDevice(context) * 0.002), margen_lateral));
    }



    /**
     * Replaces the detail container with title, text, a fresh price footer and a separator. The
     * price views are recreated and reassigned each time, so price text set before a later call is
     * lost.
     */
    public static void CargarInfo_Detail(String titulo,String informacion){

        try {
            Layout_Info_Detail.removeAllViewsInLayout();
        } catch (Exception e) {

        }

        TextView Texto_Info_det_Titulo = new TextView(context);
        LinearLayout.LayoutParams parametros_texto_Info_det_Titulo= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametros_texto_Info_det_Titulo.setMargins(Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context),Utils.getTamanioMargenDoubleTemplate(context),0);
        Texto_Info_det_Titulo.setLayoutParams(parametros_texto_Info_det_Titulo);
        Layout_Info_Detail.addView(Texto_Info_det_Titulo);
        Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, context, "DETAILS_TITLE_MY_SCHEDULE", Texto_Info_det_Titulo, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL,  0, 0, 0, 0);


        TextView Texto_Info_det_1 = new TextView(context);
        LinearLayout.LayoutParams parametros_texto_Info_det_1= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametros_texto_Info_det_1.setMargins(Utils.getTamanioMargenDoubleTemplate(context),0,Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context));
        Texto_Info_det_1.setLayoutParams(parametros_texto_Info_det_1);
        Layout_Info_Detail.addView(Texto_Info_det_1);
        Funciones_Utilidades.Pon_Atributos_texto_Full(informacion,context, "DETAILS_TEXT_MY_SCHEDULE", Texto_Info_det_1,4, Gravity.LEFT|Gravity.CENTER_VERTICAL,  0, 0, 0, 0);

        Layout_Info_Detail.addView(FragmentBookingDetail.CargarInfoPiewPrecio());



        int margen_lateral= Utils.getTamanioMargenDoubleTemplate(context);
        int width_separator = Utils.getWidthDevice(context)-(margen_lateral*2);
        Layout_Info_Detail.addView(FragmentBookingDetail.CargarBarraSeparatoria(context, width_separator, (int) (Utils.getHeightDevice(context) * 0.002), margen_lateral));
    }


    /**
     * Builds the footer: the TICKET_BOTTOM template image at 35% of the device width tall, with an
     * optional cancel text on top. presed selects the popup wording: 0 for bookings, 3 for orders.
     * Any other value adds the text without a click listener.
     */
    public static View CargarBotton_Imagen(int presed){
        RelativeLayout Layout_Botton= new RelativeLayout(context);
        RelativeLayout.LayoutParams parametros_layout_Botton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Layout_Botton.setLayoutParams(parametros_layout_Botton);


        int altura_imagen_botton= (int) (Utils.getWidthDevice(context)*0.35);

        final CacheImageView botton_imagen = new CacheImageView(context);
        RelativeLayout.LayoutParams parametros_botton_imagen= new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),altura_imagen_botton);
        botton_imagen.setId(Utils.getNumberId());
        parametros_botton_imagen.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        botton_imagen.setScaleType(ImageView.ScaleType.FIT_XY);
        botton_imagen.setAdjustViewBounds(true);
        botton_imagen.setLayoutParams(parametros_botton_imagen);
        Layout_Botton.addView(botton_imagen);


        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),botton_imagen,
                8,"TICKET_BOTTOM_IMAGE_MY_SCHEDULE_IMAGE",Utils.getTamanioImageDownload(1,MenuManager.getMe()),Utils.getWidthDevice(context),altura_imagen_botton,0,0,5);


        //Texto cancel
        if(check_Button_Cancel){
            // Added only when the background step allowed cancelling. Its height is 40% of the
            // image height, so 1080 px gives 378 × 0.40 ≈ 151 px.
            TextView Button_Botton_cancel = new TextView(context);
            LinearLayout.LayoutParams parametros_botton_cancel= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ((Utils.getWidthDevice(context)*0.35)*0.40));
            Button_Botton_cancel.setLayoutParams(parametros_botton_cancel);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"CANCEL_BOOKING"),context,"TEXT_CANCEL_BOOKING_BUTTON_FONT",Button_Botton_cancel,4, Gravity.CENTER,0,0,0,0);
            Layout_Botton.addView(Button_Botton_cancel);

            switch (presed){
                case 0:

                    Button_Botton_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                AlertSR1 newpopup = new AlertSR1();
                                TreeMap<String, String> listado = new TreeMap<>();

                                listado.put(String.valueOf("1"), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                                listado.put(String.valueOf("2"),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                                String texto_alert=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SURE_WANT_TO_CANCEL");
                                // Both wordings use TIPO_POUP_CANCEL_ORDER, so a YES answer
                                // reaches optionTabButtonAction and starts
                                // RealizarLlamadaCancelarPedido.
                                newpopup.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER, Utils.getNameComplex(), texto_alert, 0,0, listado);
                                newpopup.show(MenuManager.getMeFragmentManager(),"alert_dialog");
                            } catch (Exception e) {

                            }
                        }
                    });
                    break;

                case 3:

                    Button_Botton_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                AlertSR1 newpopup = new AlertSR1();
                                TreeMap<String, String> listado = new TreeMap<>();

                                listado.put(String.valueOf("1"), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                                listado.put(String.valueOf("2"),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                                String texto_alert=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SURE_WANT_TO_CANCEL_ORDER");
                                newpopup.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER, Utils.getNameComplex(), texto_alert, 0,0, listado);
                                newpopup.show(MenuManager.getMeFragmentManager(),"alert_dialog");
                            } catch (Exception e) {

                            }
                        }
                    });
                    break;
            }
        }


        return Layout_Botton;
    }

    /**
     * Creates the price block and stores its two text views in the static fields that the case
     * code writes prices into. The total or label view sits above the price view, and both are
     * right-aligned.
     */
    public static View CargarInfoPiewPrecio(){

        LinearLayout Layout_Piew_All = new LinearLayout(context);
        LinearLayout.LayoutParams parametros_Layout_Piew_All = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Layout_Piew_All.setLayoutParams(parametros_Layout_Piew_All);
        Layout_Piew_All.setOrientation(LinearLayout.VERTICAL);

        int tamanio_margen = Utils.getTamanioMargenTemplate(context);


        LinearLayout Layout_Piew_beta = new LinearLayout(context);
        LinearLayout.LayoutParams parametros_Layout_Piew_beta = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        parametros_Layout_Piew_beta.setMargins(0,tamanio_margen,0,tamanio_margen);
        Layout_Piew_beta.setLayoutParams(parametros_Layout_Piew_beta);
        Layout_Piew_beta.setGravity(Gravity.CENTER);
        Layout_Piew_beta.setOrientation(LinearLayout.VERTICAL);
        Layout_Piew_All.addView(Layout_Piew_beta);



        TextView_Pie_Rg_Total = new TextView(context);
        LinearLayout.LayoutParams parametros_TextView_Pie_Rg_Total = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        parametros_TextView_Pie_Rg_Total.setMargins(Utils.getTamanioMargenDoubleTemplate(context),0,Utils.getTamanioMargenDoubleTemplate(context),0);
        TextView_Pie_Rg_Total.setLayoutParams(parametros_TextView_Pie_Rg_Total);
        Funciones_Utilidades.Pon_Atributos_texto(context,"PRICE_TEXT_MY_SCHEDULE_FONT",TextView_Pie_Rg_Total,4,Gravity.CENTER_VERTICAL|Gravity.RIGHT,0,0,0,0);
        Layout_Piew_beta.addView(TextView_Pie_Rg_Total);


        TextView_Pie_Rg_Price = new TextView(context);
        LinearLayout.LayoutParams parametros_TextView_Pie_Rg_Price = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        parametros_TextView_Pie_Rg_Price.setMargins(Utils.getTamanioMargenDoubleTemplate(context),0,Utils.getTamanioMargenDoubleTemplate(context),0);
        TextView_Pie_Rg_Price.setLayoutParams(parametros_TextView_Pie_Rg_Price);
        Funciones_Utilidades.Pon_Atributos_texto(context,"PRICE_NUMBER_MY_SCHEDULE_FONT",TextView_Pie_Rg_Price,4,Gravity.CENTER_VERTICAL|Gravity.RIGHT,0,0,0,0);
        Layout_Piew_beta.addView(TextView_Pie_Rg_Price);



        return Layout_Piew_All;
    }


    /**
     * Full-width variant: template margins on both sides, 0.2% of the device height tall, painted
     * with APP_SECONDARY_COLOR instead of the separator image.
     */
    public static View CargarBarraSeparatoria(Context context){
        LinearLayout Layout_barra = new LinearLayout(context);
        LinearLayout.LayoutParams parametros_layout_barra = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.002));
        int margen= Utils.getTamanioMargenTemplate(context);
        parametros_layout_barra.setMargins(margen,0,margen,0);
        Layout_barra.setLayoutParams(parametros_layout_barra);
        Funciones_Utilidades.PintaBackgroundColor(context,"APP_SECONDARY_COLOR",Layout_barra,2);

        return Layout_barra;
    }

    /**
     * Replies to requests made with the param-string listener, such as the bookmark deletion, are
     * handed on unchanged to FuncionesActividades, together with the net listener.
     */
    @Override
    public void onResponseParamString(int code_response, String content, int code,TreeMap<String,String> params_from_request) {
        Logger.debugSR1_Full("ACTIVITIES_NEW","onResponseParamString content: "+content,"");
        FuncionesActividades.action_response_server_favorite(content, code_response, code, params_from_request,net);
    }

    /**
     * Turns web-service replies into result popups. content must not be null, because its length
     * is read first.
     */
    @Override
    public void onResponse(int code, String content,int code_response) {
        // strip a trailing "null" appended to the response body
        if(content.length()>4) {
            // For example, a body ending in "}null" loses the last four characters. A body of
            // exactly "null" is not longer than 4 and is kept.
            String test =content.substring(content.length() - 4, content.length());
            if(test.equals("null")){
                content= content.substring(0, content.length() - 4);
            }
        }

        // Only code 0 is handled, and the WebServices objects built here all pass 0 as their third
        // argument.
        if(code==0) {
            // Response codes 17 and 40 are handled the same way. On success the CANCEL_OK popup is
            // typed so that its answer leads back, and user sync data is refreshed. On failure the
            // text key returned by Funciones_Booking.getError is shown.
            if (code_response == 17) {
                if (Funciones_Utilidades.getSuccessResponse(content)) {
                    try {

                        AlertSR1 newpopup = new AlertSR1();
                        TreeMap<String, String> listado = new TreeMap<>();
                        listado.put(String.valueOf("1"), Funciones_Utilidades.Obtener_String_Key(context, "OK"));

                        String texto_alert=Funciones_Utilidades.Obtener_String_Key(context, "CANCEL_OK");
                        newpopup.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK, Utils.getNameComplex(), texto_alert, 0,0, listado);
                        newpopup.show(MenuManager.getMeFragmentManager(),"alert_dialog");

                    } catch (Exception e) {

                    }

                    MenuManager.refrescoUserSync();
                } else {
                    try {
                        AlertSR1 newpopup = new AlertSR1();
                        TreeMap<String, String> listado = new TreeMap<>();
                        listado.put(String.valueOf("1"), Funciones_Utilidades.Obtener_String_Key(context, "OK"));

                        String texto_alert=Funciones_Utilidades.Obtener_String_Key(context, Funciones_Booking.getError(content));
                        newpopup.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_KO, Utils.getNameComplex(), texto_alert, 0,0, listado);
                        newpopup.show(MenuManager.getMeFragmentManager(),"alert_dialog");
                    } catch (Exception e) {

                    }
                }

            }else if(code_response == 40){
                if (Funciones_Utilidades.getSuccessResponse(content)) {
                    try {

                        AlertSR1 newpopup = new AlertSR1();
                        TreeMap<String, String> listado = new TreeMap<>();
                        listado.put(String.valueOf("1"), Funciones_Utilidades.Obtener_String_Key(context, "OK"));


                        String texto_alert=Funciones_Utilidades.Obtener_String_Key(context, "CANCEL_OK");
                        newpopup.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK, Utils.getNameComplex(), texto_alert, 0,0, listado);
                        newpopup.show(MenuManager.getMeFragmentManager(),"alert_dialog");

                    } catch (Exception e) {

                    }

                    MenuManager.refrescoUserSync();
                } else {
                    try {
                        AlertSR1 newpopup = new AlertSR1();
                        TreeMap<String, String> listado = new TreeMap<>();
                        listado.put(String.valueOf("1"), Funciones_Utilidades.Obtener_String_Key(context, "OK"));

                        String texto_alert=Funciones_Utilidades.Obtener_String_Key(context, Funciones_Booking.getError(content));
                        newpopup.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_KO, Utils.getNameComplex(), texto_alert, 0,0, listado);
                        newpopup.show(MenuManager.getMeFragmentManager(),"alert_dialog");
                    } catch (Exception e) {

                    }
                }

            }else if(code_response == 43){

                // On success code 43 shows the pending-confirmation text with the type that leads
                // back. On failure it shows the error key with the generic OK type, which keeps
                // the user on the screen.
                boolean noerror=Funciones_Utilidades.getSuccessResponse(content);
                if(noerror){
                    try {

                        AlertSR1 newpopup = new AlertSR1();
                        TreeMap<String, String> listado = new TreeMap<>();
                        listado.put(String.valueOf("1"), Funciones_Utilidades.Obtener_String_Key(context, "OK"));


                        String texto_alert=Funciones_Utilidades.Obtener_String_Key(context, "YOUR_BOOKING_IS_PENDING_WAIT_CONFIRMATION");
                        newpopup.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK, Utils.getNameComplex(), texto_alert, 0,0, listado);
                        newpopup.show(MenuManager.getMeFragmentManager(),"alert_dialog");

                    } catch (Exception e) {

                    }

                }else{
                    try {
                        AlertSR1 newpopup = new AlertSR1();
                        TreeMap<String, String> listado = new TreeMap<>();
                        listado.put(String.valueOf("1"), Funciones_Utilidades.Obtener_String_Key(context, "OK"));

                        String texto_alert=Funciones_Utilidades.Obtener_String_Key(context, Funciones_Booking.getError(content));
                        newpopup.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), texto_alert, 0,0, listado);
                        newpopup.show(MenuManager.getMeFragmentManager(),"alert_dialog");
                    } catch (Exception e) {

                    }
                }
            }

        }
    }

    /**
     * Checks the connection first and shows the NO_CONNECTION toast when there is none.
     * tipo_detalle 3 re-parses info_json as an order and cancels it by id and service. Any other
     * value parses it as a booking and cancels that. The reply goes to onResponse through net.
     */
    public static void RealizarLlamadaCancelarPedido(){
        if(!Funciones_aux.NoHayConexion(context)) {
            WebServices webServices = new WebServices(context,net,0);
            if(tipo_detalle==3){
                Datos_Pedido= Funciones_Utilidades.Obtener_Datos_Pedido_Creado(context, info_json);
                webServices.cancelOrder(String.valueOf(Datos_Pedido.getid()),String.valueOf(Datos_Pedido.getservice()));
            }else{
                Datos_Reserva= Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(context, info_json);
                webServices.cancelBookings(String.valueOf(Datos_Reserva.getid()),String.valueOf(Datos_Reserva.getservice()));
            }
        }else{
            AlertaConnection();
        }
    }

    /**
     * Shows a generic toast-type popup with no buttons and the NO_CONNECTION text; a failure while
     * showing it is ignored.
     */
    public static void AlertaConnection(){
        try{
            AlertSR1 newpopup = new AlertSR1();
            TreeMap<String,String> listado=new TreeMap<>();

            String texto_alert=Funciones_Utilidades.Obtener_String_Key(context,"NO_CONNECTION");
            newpopup.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC,"", texto_alert, 0,2, listado);
            newpopup.show(MenuManager.getMeFragmentManager(),"alert_dialog");
        }catch (Exception e){

        }
    }

    /**
     * Same as the plain separator, but it also gets half the side margin above and below. For
     * example, a margin of 40 gives 20 px top and bottom, which spaces the request thread entries
     * apart.
     */
    public static View CargarBarraSeparatoriaRequest(Context context, int width_separator, int height_separator, int margen_separator){
        LinearLayout Layout_barra = new LinearLayout(context);

        LinearLayout.LayoutParams parametros_layout_barra = new LinearLayout.LayoutParams(width_separator, height_separator);


        parametros_layout_barra.setMargins(margen_separator, margen_separator/2, margen_separator, margen_separator/2);
        Layout_barra.setGravity(Gravity.CENTER);
        Layout_barra.setLayoutParams(parametros_layout_barra);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_barra,2,"DETAILS_SEPARATE_LINES__MY_SCHEDULE_IMAGE",Utils.getTamanioImageDownload(1,MenuManager.getMe()),width_separator,height_separator,3,0);

        return Layout_barra;
    }

    /**
     * Draws the DETAILS_SEPARATE_LINES template image in a strip of the given size, with the
     * margin on the left and right only.
     */
    public static View CargarBarraSeparatoria(Context context, int width_separator, int height_separator, int margen_separator){
        LinearLayout Layout_barra = new LinearLayout(context);

        LinearLayout.LayoutParams parametros_layout_barra = new LinearLayout.LayoutParams(width_separator, height_separator);


        parametros_layout_barra.setMargins(margen_separator, 0, margen_separator, 0);
        Layout_barra.setGravity(Gravity.CENTER);
        Layout_barra.setLayoutParams(parametros_layout_barra);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_barra,2,"DETAILS_SEPARATE_LINES__MY_SCHEDULE_IMAGE",Utils.getTamanioImageDownload(1,MenuManager.getMe()),width_separator,height_separator,3,0);

        return Layout_barra;
    }

    /**
     * Built exactly like CargarBarraSeparatoria; the proposal rows call it with their own width
     * and margin.
     */
    public static View CargarBarraSeparatoriaPropousal(Context context, int width_separator, int height_separator, int margen_separator){
        LinearLayout Layout_barra = new LinearLayout(context);

        LinearLayout.LayoutParams parametros_layout_barra = new LinearLayout.LayoutParams(width_separator, height_separator);


        parametros_layout_barra.setMargins(margen_separator, 0, margen_separator, 0);
        Layout_barra.setGravity(Gravity.CENTER);
        Layout_barra.setLayoutParams(parametros_layout_barra);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_barra,2,"DETAILS_SEPARATE_LINES__MY_SCHEDULE_IMAGE",Utils.getTamanioImageDownload(1,MenuManager.getMe()),width_separator,height_separator,3,0);

        return Layout_barra;
    }
    public static void CargarInoEstadoReserva(int opcion){

    }

    /**
     * Runs on the default AsyncTask executor. doInBackground fills the static data fields off the
     * main thread, and onPostExecute draws them on the main thread, so no view is touched before
     * parsing ends.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Integer... params2) {
            Log.d("SHEDULE","INICIO BACKGROUND: "+tipo_detalle);

            // The hotel timezone is read first, for every kind of entry.
            timezone=Funciones_Utilidades.Obtener_Datos_Hotel(context).gettimezone();

            // With an empty info_json no data object is parsed. Only the common header is drawn,
            // and cancel stays false.
            if(info_json!=null&&info_json.length()>0){
                Log.d("SHEDULE","INICIO info_json: "+info_json.toString());

                if(tipo_detalle==3){

                    Datos_Pedido=Funciones_Utilidades.Obtener_Datos_Pedido_Creado(context, info_json);
                    // imagen_icon holds the status code. Cancel depends on that status and on
                    // whether the delivery time is still upcoming.
                    imagen_icon=Datos_Pedido.getstatus();
                    check_Button_Cancel=FuncionesShedule.checkButtonCancelarAvailable(Datos_Pedido.getstatus(),FuncionesShedule.chechUpcomingOrder(Datos_Pedido.getdeliveryDatetime()));
                    try{
                        // The delivery datetime is split at the space, so the part before it
                        // becomes Fecha and "18:45:00" becomes hora. hora is cut to "18:45" later
                        // while drawing.
                        Fecha=Datos_Pedido.getdeliveryDatetime().split(" ")[0];
                        hora=Datos_Pedido.getdeliveryDatetime().split(" ")[1];
                    }catch (Exception e){

                    }
                }else{
                    if(tipo_detalle==2){
                        // Activity entries look up the module item by id_item. Integer.valueOf
                        // needs id_item to be numeric here.
                        Datos_Actividades=Funciones_Utilidades.Obtener_Item_Modulo(id_modulo,Integer.valueOf(id_item),context,null,null);
                        check_Button_Cancel=true;
                    }
                    else if(tipo_detalle==4){
                        check_Button_Cancel=true;
                    }else if(tipo_detalle==5){
                        requestLead=FuncionesShedule.getRequestsLead(info_json,context);
                        check_Button_Cancel=true;
                    }else if(tipo_detalle==6){
                        check_Button_Cancel=false;
                        Logger.debugSR1_Full("RESPOKE","tipo_detalle == Funciones_Booking.RESUME_BOOKING_EXTERNAL","");
                        // External entries are looked up by numeric id in the user sync data held
                        // by MenuManager.
                        Datos_Esternal_Reserva=FuncionesUserSync.getExternalBookingsForId(MenuManager.getUserSyncData(),context,Integer.valueOf(id_item));
                        Logger.debugSR1_Full("RESPOKE","el name de external es: "+Datos_Esternal_Reserva.getCustomData_name(),"");
                    }else{
                        try{
                            // Booking path: parses info_json, copies date and hour into Fecha and
                            // hora, and decides the cancel flag. Any exception leaves the fields
                            // as they were, with cancel false from onCreateView.
                            Datos_Reserva=Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(context, info_json);

                            User_Info informacion_usuario=Funciones_Utilidades.Obtener_Info_User(context);
                            imagen_icon=Datos_Reserva.getstatus();
                            Fecha=Datos_Reserva.getbookingDate();
                            hora= Datos_Reserva.getbookingHour();
                            Log.d("PERSONAS","Datos_Reserva getbookingDate: "+Datos_Reserva.getbookingDate());
                            Log.d("PERSONAS","Datos_Reserva getbookingDate: "+Datos_Reserva.getbookingHour());
                            Log.d("PERSONAS","Fecha: "+Fecha);
                            Log.d("PERSONAS","Hora: "+hora);

                            check_Button_Cancel=FuncionesShedule.checkButtonCancelarAvailable(Datos_Reserva.getstatus(),FuncionesShedule.chechUpcomingBooking(Datos_Reserva.getbookingDate(),Datos_Reserva.getbookingHour()));
                            // Cancel stays true when the booking belongs to the current UID and
                            // status and time allow it, and also whenever the booking user is -1,
                            // whatever the status. A booking of another user gets false.
                            if((Datos_Reserva.getuser()==informacion_usuario.getUID()&&check_Button_Cancel)||(Datos_Reserva.getuser()==-1)){
                                check_Button_Cancel=true;
                            }else{
                                check_Button_Cancel=false;
                            }

                            // Booking system 6 turns cancel off even after the rules above allowed
                            // it.
                            if(Datos_Reserva.getbookingSystem()==6){
                                check_Button_Cancel=false;
                            }

                        }catch (Exception e){

                        }

                    }

                }
                Log.d("SHEDULE","INICIO BACKGROUND INTERMEDIO: "+tipo_detalle);

                // Uses Datos_Reserva, which only the booking path sets. Other paths make this call
                // throw inside the try, and simbolo keeps its empty value. A currency id of -1
                // also leaves the symbol unset.
                try {
                    int id_currency_obtenido=Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(Datos_Reserva.getCmsModule()),String.valueOf(Datos_Reserva.getservice()),context);
                    Log.d("PERSONAS","el id_modulo es: "+id_modulo);
                    Log.d("PERSONAS","el id_item es: "+id_item);

                    if(id_currency_obtenido!=-1){
                        try {
                            simbolo = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context,String.valueOf(id_currency_obtenido)).getsymbol();
                        } catch (Exception e) {
                            simbolo = "";
                        }
                    }
                    Log.d("PERSONAS","el simbolo es: "+simbolo);
                } catch (Exception e) {

                }

            }
            Log.d("SHEDULE","FIN BACKGROUND");

            return true;
        }

        /**
         * Runs on the main thread after parsing. A destroyed screen skips drawing but still
         * refreshes user sync data after a new booking. Otherwise the refresh is requested and
         * then the SR1 content is built into the shell.
         */
        @Override
        protected void onPostExecute(final Boolean success) {
            if(Layout_Fondo==null){
                // The screen is gone, but a fresh booking still refreshes the user's data.
                if(viene_de_reservar){
                    MenuManager.refrescoUserSync();
                }
                return;
            }
            // Every template branch runs the same two steps, so the template id does not change
            // what is drawn.
            switch (id_Template){

                case 4:
                    if(viene_de_reservar){
                        MenuManager.refrescoUserSync();
                    }
                    Cargar_Info_Template_SR1();
                    break;
                case 5:
                    if(viene_de_reservar){
                        MenuManager.refrescoUserSync();
                    }
                    Cargar_Info_Template_SR1();
                    break;
                case 7:
                    if(viene_de_reservar){
                        MenuManager.refrescoUserSync();
                    }
                    Cargar_Info_Template_SR1();
                    break;

                default:
                    if(viene_de_reservar){
                        MenuManager.refrescoUserSync();
                    }
                    Cargar_Info_Template_SR1();
                    break;
            }

        }
    }
}
