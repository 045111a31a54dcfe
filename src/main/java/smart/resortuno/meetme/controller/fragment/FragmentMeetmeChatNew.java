/*
 * Shows one chat conversation as a fragment and keeps it refreshed while it is visible.
 * onCreateView builds one of two layouts, chosen by the establishment template, and reads the chat
 * id, the user id and the member list from the last navigation entry. A background task then loads
 * the device key, the chat, its members and the stored messages, and its completion sets the title
 * and calls the matching Cargar_Info method. That method styles the input bar, draws every message
 * row and starts a five-second polling timer. Sending appends the message locally, redraws and
 * posts it on a worker thread. Server replies come back through onResponse, which merges new
 * messages into shared storage and redraws. Nearly all state lives in static fields, so every
 * instance shares it, and onCreateView resets it on each creation.
 */
package smart.resortuno.meetme.controller.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.meetme.model.Chat;
import smart.resortuno.meetme.model.ChatUser;
import smart.resortuno.meetme.model.MeetmeUser;
import smart.resortuno.meetme.model.MensajeChat;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FragmentMeetmeChatNew extends Fragment implements TabButtonControl, NetworkInterface, FragmentControl {


    /**
     * Root view that CargarTemplate returns; onDestroy releases its drawables and sets it to null.
     */
    static View view;
    static RelativeLayout Layout_Fondo;
    static LinearLayout Layout_FondoPanel;
    static LinearLayout Layout_FondoPanelMargin;
    static ScrollView ScrollView_Botones;
    static RelativeLayout Relative_Superior;
    static LinearLayout Layout_Matchings;
    static RadioGroup Radio_Group;
    /**
     * Taken from the container in onCreateView. The static methods and the background task use it
     * for preferences, sizes and template images.
     */
    static Context context;
    static EditText EditText_WriteMessage;
    static TextView TextView_Send;
    static LinearLayout Layout_Inferior_Botones;
    /**
     * Establishment template id. It picks the layout (4 or 7) and, when it is 7, the narrower row
     * ratios and the missing row background.
     */
    static int id_Template;
    static int id_complex_actual;
    /**
     * Filled from the user info in the background task and sent with every send and refresh
     * request. It stays empty until that task runs.
     */
    static String deviceKey = "";
    /**
     * Number of rows drawn in the last Cargar_Filas_Template pass.
     */
    static int num_filas = 0;
    /**
     * Messages drawn top to bottom, in list order. The list is replaced from shared storage when
     * new data arrives, and a freshly sent message is appended locally before the server confirms
     * it.
     */
    static ArrayList<MensajeChat> array_message_chats;
    static MeetmeUser myMeetmeuser;
    /**
     * Row avatar view whose drawable is copied into later rows of the current user, so that user's
     * photo is loaded at most once per screen. onCreateView resets it to null.
     */
    static CacheImageView imageViewMyUser = null;
    /**
     * Same reuse as imageViewMyUser, but for the other participant's avatar. It is only read when
     * es_chat_uno_a_uno is true.
     */
    static CacheImageView imageViewUserUnoAUno = null;
    /**
     * Current user's id. Obtener_Fila compares each message sender with it to choose the
     * right-hand "mine" layout.
     */
    static int myuiduser = 0;
    static int uiduserUnoAUno = 0;
    /**
     * Id of the open conversation, taken from the "id_chat" navigation parameter. It keys every
     * shared-storage lookup and web service call.
     */
    public static String id_chat_general = null;
    public static Chat chat_general = null;
    static MeetmeUser meetmeuserUnoAUno = null;
    public static ChatUser mychatuser = null;
    public static ChatUser chatuserUnoAUno = null;
    /**
     * Other-participant avatars are loaded only while this is true.
     */
    static boolean es_chat_uno_a_uno = false;
    /**
     * Callback receiver handed to every WebServices call. It is set to the current fragment so
     * that replies reach onResponse.
     */
    public static NetworkInterface net;


    /**
     * True from creation until the first render has scrolled to the bottom after layout. Later
     * renders scroll straight away.
     */
    static boolean by_on_create;
    /**
     * One-shot layout listener registered on the first render. It is kept here so that
     * quitaListener can remove it.
     */
    static ViewTreeObserver.OnGlobalLayoutListener listener_scroll_inicial = null;
    /**
     * Parsed "users" navigation parameter. Its length selects between the one-to-one and group
     * title, and a single entry names the other participant.
     */
    static JSONArray jsonarray_users_chat = null;

    public static String getIdChat() {
        return id_chat_general;
    }

    public static void setImageViewMyUser(CacheImageView imageViewMyUser) {
        FragmentMeetmeChatNew.imageViewMyUser = imageViewMyUser;
    }

    /**
     * Picks up messages stored while the screen was paused. If the stored list is longer than the
     * drawn list, it reloads and redraws. A null list (not loaded yet) skips the check, and any
     * exception is ignored. The poller is restarted afterwards.
     */
    @Override
    public void onResume() {

        super.onResume();
        Log.i("onresume","onresume meetmechat");
        try{
            if (array_message_chats != null && array_message_chats.size()<FuncionesMeetme.getChatsFromIdShared(id_chat_general, context).size()){
                array_message_chats = FuncionesMeetme.getChatsFromIdShared(id_chat_general, context);
                FragmentMeetmeChatNew.Cargar_Filas_Template(false);
            }
        }catch (Exception e){}
        // Does nothing while the refresh flag is still set, so repeated resumes do not stack
        // timers.
        hilo_chat_refresco();
        System.gc();


    }

    /**
     * Clearing the refresh flag makes the pending timer ticks return without calling the server
     * until onResume sets it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i("on pause","meetmechat");
        destruye_hilo_refresco();
        System.gc();
    }


    /**
     * Releases the view tree's drawables and drops the static view references so they do not hold
     * the destroyed layout. Failures are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();
        } catch (Exception e) {
        }
    }



    /**
     * Resets every static field first, then builds the layout and reads the navigation parameters.
     * The chat data itself is loaded off the main thread by CargandoInfoSegundoPlano.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);



        // The template id must be known before CargarTemplate, which switches on it.
        id_Template = TemplateType.getTemplateEstablishment();

        view = CargarTemplate(container,id_Template);
        context = container.getContext();
        net = FragmentMeetmeChatNew.this;
        // Static fields outlive the fragment instance. Without these resets, a new chat would
        // start with the previous chat's cached avatars, users and running-flag state.
        hilo_chat_activado=false;
        imageViewUserUnoAUno = null;
        by_on_create = true;
        num_filas = 0;
        imageViewMyUser = null;
        uiduserUnoAUno=0;
        myuiduser=0;
        id_chat_general = null;
        chat_general = null;
        chatuserUnoAUno = null;
        mychatuser = null;
        meetmeuserUnoAUno = null;


        // The nav bar title is blanked here and only filled in onPostExecute, once the participant
        // or conversation name is known.
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar_Key("","NAME_USER_NAVBAR_MEETME_CHAT_FONT");
        NavegacionMenuManager.setBackTabNuevoManager();

        //obtener parametros
        try{
            // Parameters are read only when a navigation entry exists. Otherwise no data task
            // runs, and the screen keeps its empty layout with the input box still invisible.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
                Almacen_Navegacion.Obtener_Ultimo_Elemento();

                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // A missing "id_chat" parameter throws here; the outer catch then skips loading
                // entirely.
                id_chat_general = navegacion.Obtener_Parametro("id_chat").toString();
                ManagerInterno.setCurrentIdChatShared(context);
                try{
                    // This parameter is optional. A bad value leaves myuiduser at 0, and the
                    // background task later tries to overwrite it from shared storage.
                    myuiduser = Integer.parseInt(navegacion.Obtener_Parametro("myuiduser").toString());
                }catch (Exception e){e.printStackTrace();}
                // Expected to be a JSON array of user ids; a parse failure also skips loading.
                jsonarray_users_chat = new JSONArray( navegacion.Obtener_Parametro("users").toString());
                Log.i("meetme","params chat, id: " + id_chat_general+" users: "+jsonarray_users_chat.toString()+" myuiduserattendant:"+myuiduser);

                //tareas bloqueantes en otro hilo
                Gestion_Nav_Bar.ChangeTextNavBar("");
                // doInBackground does the storage reads off the main thread. onPostExecute then
                // runs on the UI thread, where it may touch the views built above.
                new CargandoInfoSegundoPlano().execute();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Screen analytics are reported even when no parameters were found.
        AnalyticsUtils.setScreenAnalytics("Chat",context,true);

        return view;
    }




    /**
     * Goes back by popping the navigation stack; any exception is ignored.
     */
    @Override
    public void backTabButtonAction() {
        try{
            Almacen_Navegacion.Back_Navegation_View();
        }catch(Exception e){

        }
    }
    @Override
    public void optionTabButtonAction(String tipo, int values_temp_number) {

    }
    /**
     * Pushes navigation entry 977 with an empty parameter map and shows that screen through the
     * fragment manager. The entry must be added before show so the stack matches the visible
     * screen. Failures are ignored.
     */
    @Override
    public void nextTabButtonAction() {

        try{
            TreeMap<String, String> params_a = new TreeMap<String, String>();
            Navegacion nav = new Navegacion(977,0,params_a);
            Almacen_Navegacion.Aniadir_Elemento(nav);
            ManagerInterno.show(977, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(977));

        }catch(Exception e){

        }


    }




    /**
     * Template 4 builds through Cargar_Template_SR1 and template 7 through
     * Cargar_Template_Parques. Any other id, or an exception while building, leaves the static
     * view as it was and returns it.
     */
    public static View CargarTemplate(ViewGroup container,int id_template){

        switch (id_template){
            case 4:
                try{
                    view = Cargar_Template_SR1(container);
                }catch (Exception e){}
                break;
            case 7:
                try{
                    view = Cargar_Template_Parques(container);
                }catch (Exception e){}
                break;
            default:
                break;
        }
        return view;
    }
    /**
     * Builds the full-screen layout and stores its widgets in static fields for
     * Cargar_Info_Template_SR1 and the row code. The tree is Layout_Full > Layout_Fondo, which
     * holds the scrolling message area (Relative_Superior > ScrollView_Botones > Layout_Matchings
     * > Radio_Group) and a bottom bar pinned to the parent bottom that holds the text box and the
     * send button.
     */
    public static View Cargar_Template_SR1(ViewGroup container){
        Context context = container.getContext();
        LinearLayout Layout_Full = new LinearLayout(context);
        LinearLayout.LayoutParams params_full = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Full.setLayoutParams(params_full);
        // The empty listener makes the full-screen container consume taps, so they do not reach
        // views underneath.
        Layout_Full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        Layout_Fondo = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_Layout_Fondo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Used as the left and right margin of the message column.
        int espacio_Layout_Fondo = Utils.getTamanioMargenTemplate(context);
        Layout_Fondo.setLayoutParams(params_Layout_Fondo);
        Layout_Full.addView(Layout_Fondo);

        int margen_Template = Utils.getTamanioMargenTemplate(context);


        /////////////////////////////////////////panel superior

        Relative_Superior = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_Relative_Superior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // The input bar takes a tenth of the device height. For example, a 2000 px high device
        // gives margenfinal 200.
        int margenfinal = (int)(Utils.getHeightDevice(context)*0.1);
        int altopanel = (Utils.getHeightDevice(context)-margenfinal);

        // The scroll area's bottom margin equals the bar height, so the last message ends above
        // the input bar instead of under it.
        params_Relative_Superior.setMargins(0,0,0,margenfinal);

        Relative_Superior.setLayoutParams(params_Relative_Superior);


        Layout_Fondo.addView(Relative_Superior);



        // The scroll bar is hidden; scrolling is driven by scrollToBottom after each render.
        ScrollView_Botones = new ScrollView(context);
        FrameLayout.LayoutParams params_ScrollView_Botones = new FrameLayout.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.MATCH_PARENT);
        ScrollView_Botones.setLayoutParams(params_ScrollView_Botones);
        ScrollView_Botones.setVerticalScrollBarEnabled(false);
        Relative_Superior.addView(ScrollView_Botones);


        // Vertical wrapper inside the ScrollView, inset on both sides by the template margin.
        Layout_Matchings = new LinearLayout(context);
        LinearLayout.LayoutParams params_Layout_Matchings = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Matchings.setOrientation(LinearLayout.VERTICAL);
        params_Layout_Matchings.setMargins(espacio_Layout_Fondo, 0, espacio_Layout_Fondo, 0);
        Layout_Matchings.setLayoutParams(params_Layout_Matchings);
        ScrollView_Botones.addView(Layout_Matchings);


        //-------------------- divider botones destacados



        Radio_Group = new RadioGroup(context);
        RelativeLayout.LayoutParams params_Radio_Group = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Radio_Group.setLayoutParams(params_Radio_Group);
        Layout_Matchings.addView(Radio_Group);


        ////////////////////////////////////////////panel superior





        ////////////////////////////////////////Panel inferior

        RelativeLayout Relative_Nextbackoptions = new RelativeLayout(context);
        // Bottom bar with height margenfinal, aligned to the bottom of Layout_Fondo so it sits in
        // the space the scroll area's margin leaves free.
        RelativeLayout.LayoutParams params_Relative_Nextbackoptions = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                margenfinal);
        params_Relative_Nextbackoptions.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Relative_Nextbackoptions.setLayoutParams(params_Relative_Nextbackoptions);
        Layout_Fondo.addView(Relative_Nextbackoptions);

        LinearLayout ll =  new LinearLayout(context);
        RelativeLayout.LayoutParams params_ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setLayoutParams(params_ll);

        Relative_Nextbackoptions.addView(ll);


        EditText_WriteMessage = new EditText(context);
        // The text box takes 80% of the device width and the full bar height. On a 1080 px wide
        // device that is 864 px, leaving 216 px (20%) for the send button.
        RelativeLayout.LayoutParams params_EditText_WriteMessage = new RelativeLayout.LayoutParams( (int)(Utils.getWidthDevice(context)*0.8),margenfinal);
        EditText_WriteMessage.setLayoutParams(params_EditText_WriteMessage);
        ll.addView(EditText_WriteMessage);

        // Hidden until Cargar_Info_Template_SR1 styles it and makes it visible, after the chat
        // data has loaded.
        EditText_WriteMessage.setVisibility(View.INVISIBLE);


        TextView_Send = new TextView(context);
        RelativeLayout.LayoutParams params_TextView_Send = new RelativeLayout.LayoutParams( (int)(Utils.getWidthDevice(context)*0.2),RelativeLayout.LayoutParams.MATCH_PARENT);
        params_TextView_Send.setMargins(0,0,0,0);
        TextView_Send.setLayoutParams(params_TextView_Send);
        ll.addView(TextView_Send);

        Relative_Nextbackoptions.setScrollContainer(false);


        ///////////////////////////////////////fin panel inferior


        return Layout_Full;
    }
    /**
     * Runs from onPostExecute after the data is loaded. It needs the static widgets from
     * Cargar_Template_SR1. It applies template images and fonts, wires the touch and send
     * handlers, draws all rows and starts polling.
     */
    public static void Cargar_Info_Template_SR1(){




        // The background image is sized to the full width and 90% of the device height, the area
        // above the input bar.
        Funciones_Utilidades.Obtener_Image_Template(
                context,
                Layout_Fondo, // el control
                2, 	// Tipo del template
                "BACKGROUND_MEETME_CHAT_IMAGE", 	// Template Content
                Utils.getTamanioImageDownload(1,context),
                Utils.getWidthDevice(context),
                (int)(Utils.getHeightDevice(context)*0.9),
                0,0
        );
        Funciones_Utilidades.Obtener_Image_Template_Plus(
                context,
                EditText_WriteMessage, // el control
                5, 	// Tipo del template
                "BACKGROUND_BOX_WRITE_HERE_MEETME_CHAT_IMAGE", 	// Template Content
                Utils.getTamanioImageDownload(1,context),
                EditText_WriteMessage.getWidth(),
                EditText_WriteMessage.getHeight(),
                0,0,3
        );
        Funciones_Utilidades.Pon_Atributos_texto_Full_Hint(
                "",
                context,
                "TEXT_WRITE_HERE_MEETME_CHAT_FONT", 	// Template Content
                "TEXT_WRITE_HERE_MEETME_CHAT_FONT", 	// Template Content
                EditText_WriteMessage,
                5,
                19 ,
                Utils.getTamanioMargenTemplatePorcent(context),0,0,0
        );
        // Multi-line input, with the IME enter action disabled so enter inserts a line break
        // instead of submitting.
        EditText_WriteMessage.setHint(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WRITE_MESSAGE"));
        EditText_WriteMessage.setSingleLine(false);
        EditText_WriteMessage.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        EditText_WriteMessage.setVisibility(View.VISIBLE);

        // Any touch on the text box scrolls to the newest message. Returning false lets the
        // EditText still take focus and open the keyboard.
        EditText_WriteMessage.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                scrollToBottom();
                return false;
            }
        });


        Funciones_Utilidades.Obtener_Image_Template_Plus(context
                ,         TextView_Send, // el control
                4, // Tipo del template
                "BACKGROUND_BOX_SEND_MEETME_CHAT_IMAGE", // Template Content
                Utils.getTamanioImageDownload(1,context),
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context),
                0,0,3
        );

        Funciones_Utilidades.Pon_Atributos_texto_Full(
                Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SEND"),
                context,
                "TEXT_SEND_MEETME_CHAT_FONT", 	// Template Content
                TextView_Send,
                4,
                17 ,
                0,0,0,0
        );

        // Gives press feedback: gray on down, then the template image restored on up or cancel.
        // Returning false lets the click listener below still fire.
        TextView_Send.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    v.setBackgroundColor(Color.GRAY);

                }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    Funciones_Utilidades.Obtener_Image_Template_Plus(context
                            ,         TextView_Send, // el control
                            4, // Tipo del template
                            "BACKGROUND_BOX_SEND_MEETME_CHAT_IMAGE", // Template Content
                            Utils.getTamanioImageDownload(1,context),
                            Layout_Fondo.getWidth(),
                            Layout_Fondo.getHeight(),
                            0,0,3
                    );
                }
                return false;
            }
        });

        // Send flow: the text is trimmed and whitespace-only input is ignored (for example "  hi "
        // sends "hi", "   " sends nothing). The box is cleared, the message is drawn locally at
        // once, and then it is posted on a worker thread. Without a connection only a toast is
        // shown, and the typed text stays in the box.
        TextView_Send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!Funciones_aux.NoHayConexion(context) ){

                    //logica al pulsar para enviar
                    scrollToBottom();
                    String envio = EditText_WriteMessage.getText().toString().trim();
                    if(envio!=null && envio.length()>0){

                        //pintamos fuera
                        EditText_WriteMessage.setText("");
                        repintaFilaRecienEnviada(envio);
                        //llamamos para enviar
                        llamadaSendMessage(envio);

                    }

                }else{
                    FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }

            }


        });


        // Passing false also marks the loaded messages as read and refreshes the unread counters.
        Cargar_Filas_Template(false);

        hilo_chat_refresco();



    }



    //envia peticiones al servidor con el mensaje
    public static void llamadaSendMessage(final String text_envio){
        // Network work runs on a new thread so it never blocks the UI thread. The server reply is
        // delivered to onResponse through net; no reply or result is waited for here.
        new Thread()
        {
            public void run() {
                if (!Funciones_aux.NoHayConexion(MenuManager.getMe()))
                {

                    // A new WebServices object is created on every call, with the shared callback
                    // net and the current device key.
                    WebServices ws = new WebServices(MenuManager.getMe(), net, 1);
                    ws.sendMeetmeChat(id_chat_general,text_envio,deviceKey);

                } else {
                    FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }
            }
        }.start();
    }


    //envia peticiones al servidor para obtener chat
    public static void llamadaRefrescoChatMessages(){
        // Called by the polling timer every PERIODO_CHAT_CALL ms while the refresh flag is set.
        // Like llamadaSendMessage, it runs on its own thread, and the reply arrives in onResponse.
        new Thread()
        {
            public void run() {
                if (!Funciones_aux.NoHayConexion(MenuManager.getMe()))
                {

                    WebServices ws = new WebServices(MenuManager.getMe(), net, 1);
                    ws.getMeetmeChatMessages(id_chat_general, deviceKey);

                } else {
                    FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }
            }
        }.start();
    }


    /**
     * Common handler for server replies. A nonzero responseCode stops processing. For request 22,
     * only a failed-success check is reported. For request 23, the reply is compared with the
     * stored messages, and when anything changed the messages are reloaded from shared storage and
     * redrawn.
     */
    public void onResponse(int responseCode, String response, int requestId) {
        Logger.debugSR1_Full("MEETME", "onResponse chatt: "+response,"");
        Logger.debugEntire("onresponse fragment user "+requestId+" :"+response);


        // Removes a trailing "null" appended to the body: "{...}null" becomes "{...}". The length
        // check keeps a body that is exactly "null" unchanged.
        if (response.length()>4 && response.substring(response.length()-4, response.length()).equals("null")){
            response = response.substring(0, response.length()-4);
        }


        MenuManager.establishment.getid_Establishment();

        // With a nonzero code, a toast is shown only when Logger_Visble is set and the request is
        // not 23. Failures of request 23 therefore never show a toast.
        if (responseCode != 0) {
            if (requestId != 23 && Clase_Configuracion.Logger_Visble ){

                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
            }
            return;
        }


        boolean success = false;

        // On success nothing further happens for request 22; only a failed success flag is shown
        // to the user.
        if (requestId == 22){
            success = UtilsLoginAndUpdate.getSuccess(response);
            if (!success){
                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
                return;
            }

        }else {

            // Treated as a server error only when the response both fails Utils.checkStr and has
            // no success flag.
            if (requestId == 23) {
                if (!(Utils.checkStr(response)) && !UtilsLoginAndUpdate.getSuccess(response)) {
                    //hubo un error de servidor
                    if (Clase_Configuracion.Logger_Visble ){
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), "hubo un error al salvar los datos");
                    }
                    return;
                } else {

                    // When the response holds messages not yet stored for this chat, they are
                    // merged into shared storage first. The list is then reloaded from there, so
                    // the drawn rows always match storage, and it is redrawn with read-marking.
                    if (FuncionesMeetme.checkNewMessagesChatById(response,id_chat_general,context,false,MenuManager.getMe())){
                        Logger.debugSR1_Full("MEETME", "lista, hay mensaje nuevo","");
                        Log.i("refresca","lista, hay mensaje nuevo");

                        FuncionesMeetme.updateChatsToSharedReceived(response,id_chat_general,context);
                        array_message_chats = FuncionesMeetme.getChatsFromIdShared(id_chat_general, context);
                        FragmentMeetmeChatNew.Cargar_Filas_Template(false);

                    }else{
                        //puede haber algun mensaje no enviado que hay que actualizar
                        try{
                            // Shared storage can hold more messages than the drawn list even when
                            // the reply brings nothing new; that is enough to reload and redraw. A
                            // null list throws here and is ignored.
                            if (array_message_chats.size()<FuncionesMeetme.getChatsFromIdShared(id_chat_general, context).size()){
                                Logger.debugSR1_Full("MEETME", "HAY MENSAJES POR ACTUALIZAR: "+response,"");
                                array_message_chats = FuncionesMeetme.getChatsFromIdShared(id_chat_general, context);
                                FragmentMeetmeChatNew.Cargar_Filas_Template(false);
                            }
                        }catch (Exception e){}

                    }

                }
            }

        }

    }

    //pinta filas meetme
    public static void Cargar_Filas_Template(final boolean enviado_estatico){
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                try{
                    // Every call is a full redraw rather than an append, so old rows must be
                    // removed before the loop adds the current list.
                    Radio_Group.removeAllViews();
                }catch (Exception ex){}
                try{

                    // Template 7 draws its background on the panel in
                    // Cargar_Info_Template_Parques, so only the other templates re-apply the
                    // full-screen background here.
                    if (7 != id_Template) {
                        Funciones_Utilidades.Obtener_Image_Template(
                                context,
                                Layout_Fondo, // el control
                                2, 	// Tipo del template
                                "BACKGROUND_MEETME_CHAT_IMAGE", 	// Template Content
                                Utils.getTamanioImageDownload(1,context),
                                Utils.getWidthDevice(context),
                                (int) (Utils.getHeightDevice(context) * 0.9),
                                1, 0
                        );
                    }

                    // With no messages, the group is left empty and the scroll, read-marking and
                    // counter updates below are all skipped.
                    if (array_message_chats == null || array_message_chats.size() <= 0) {

                        return;
                    }

                    num_filas = array_message_chats.size();
                    View view_columna;
                    // One row per message in list order. A null row means Obtener_Fila failed for
                    // that message; it is skipped, and the remaining rows still draw.
                    for (int i = 0; i < num_filas; i++) {
                        view_columna = Obtener_Fila(context,
                                i, 0);

                        if (view_columna != null) {

                            Radio_Group.addView(view_columna);
                        }
                    }

                    Log.i("meetme","meetme alto radiogroup :"+ TemplateType.getTamanioFilasListados(context)+" "+num_filas);


                    // On the first render the content height is not known until layout has run, so
                    // the scroll waits for one global-layout callback. quitaListener is called
                    // first so that at most one such listener is registered. The callback removes
                    // itself and clears by_on_create, so later renders scroll right away.
                    if (by_on_create){
                        quitaListener();
                        Radio_Group.getViewTreeObserver().addOnGlobalLayoutListener(listener_scroll_inicial = new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                Log.i("meetme","meetme alto radiogroup2 : en treeobserver "+ScrollView_Botones.getBottom());

                                scrollToBottom();

                                by_on_create = false;
                                quitaListener();


                            }
                        });

                    }else{
                        scrollToBottom();
                    }




                    // Read-marking stores the drawn list for this chat as read. The unread count
                    // and Meetme texts are then refreshed so other screens show the new totals.
                    if (!enviado_estatico) {
                        //marca los mensajes como leidos
                        chatsALeidos();

                        FuncionesMeetme.refreshNumChatsNoLeidos(MenuManager.getMe());
                        UtilsRefresco.refrescaTextosMeetme(false);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Builds the row view for the message at index contador_grupo. The row is a vertical container
     * holding a horizontal content line and a separator line. Rows from the current user read hour
     * column, text, avatar; every other row reads avatar, text, hour column. Any exception is
     * caught, and null is returned.
     */
    public static View Obtener_Fila(Context context, int contador_grupo, int contador_columna){
        int margen_Fila = TemplateType.getTamanioFilasListados(context);
        int margen_lado = Utils.getWidthDevice(context);

        int margen_Fila_span = (int)(margen_Fila * 0.1);
        double tamanio_mapa = 0.65;
        double tamanio_hora = 0.15;
        // Template 7 measures against the map panel width instead of the device width, and uses a
        // narrower text column (0.57) and a wider hour column (0.18).
        if (id_Template == 7){
            margen_lado = Utils.getWidthPanelMap(context);
            tamanio_mapa = 0.57;
            tamanio_hora = 0.18;
        }
        MensajeChat chat = null;
        MeetmeUser meetmeuser_fila = null;
        String message = "";
        ChatUser chatuser = null;
        boolean ultimo_es_mio = false;
        long timestamp = 0;
        try {
            LinearLayout Layout_Fondo_Matchings = new LinearLayout(context);
            LinearLayout.LayoutParams params_Layout_Fondo_Matchings = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_Fondo_Matchings.setOrientation(LinearLayout.VERTICAL);
            Layout_Fondo_Matchings.setLayoutParams(params_Layout_Fondo_Matchings);




            LinearLayout Layout_Interno_Matchings  = new LinearLayout(context);
            LinearLayout.LayoutParams params_Layout_Interno_Matchings = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_Interno_Matchings.setOrientation(LinearLayout.HORIZONTAL);
            Layout_Interno_Matchings.setLayoutParams(params_Layout_Interno_Matchings);
            // The minimum height leaves room for the separator below, so content plus separator
            // add up to margen_Fila.
            Layout_Interno_Matchings.setMinimumHeight(margen_Fila-Utils.getTamanioSeparador(context));
            Layout_Fondo_Matchings.addView(Layout_Interno_Matchings);

            //linea separacion
            LinearLayout Layout_Separacion_Matchings = new LinearLayout(context);
            LinearLayout.LayoutParams params_Layout_Separacion_Matchings = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, Utils.getTamanioSeparador(context));
            Layout_Separacion_Matchings.setLayoutParams(params_Layout_Separacion_Matchings);
            Layout_Fondo_Matchings.addView(Layout_Separacion_Matchings);


            Funciones_Utilidades.Obtener_Image_Template_Plus(context,
                    Layout_Separacion_Matchings, // el control
                    2, // Tipo del template
                    "SEPARATION_LINE_CHATS_MEETME_CHAT_IMAGE", // Template Content
                    Utils.getTamanioImageDownload(1,context),
                    Layout_Separacion_Matchings.getWidth(),
                    Utils.getTamanioSeparador(context),
                    0, 0,3
            );




            // Reads text, sender and seconds timestamp; an index outside the list throws and
            // yields a null row.
            chat = array_message_chats.get(contador_grupo);
            int from;
            message = chat.getmessage();
            from = chat.getmessageFrom();
            timestamp = chat.gettimestamp();

            Log.i("meemte","from: "+from+" id user mio"+myuiduser);

            // A sender equal to myuiduser is drawn as the current user. Any other sender is drawn
            // with chatuserUnoAUno and meetmeuserUnoAUno. When the chat user is not set, the
            // sender is looked up among the chat's members.
            if (from == myuiduser){
                chatuser = (mychatuser != null) ? mychatuser : buscaChatUser(from);
                ultimo_es_mio = true;
            }else{
                chatuser = (chatuserUnoAUno != null) ? chatuserUnoAUno : buscaChatUser(from);
                meetmeuser_fila = meetmeuserUnoAUno;
            }

            // The left margin of the hour column. It is dropped on template 7 rows from others,
            // where that column is at the far right.
            int padding_mio = margen_Fila_span;
            if (id_Template == 7 && !ultimo_es_mio){
                padding_mio = 0;
            }




            // The empty listener makes the row absorb taps without acting on them.
            Layout_Interno_Matchings.setOnClickListener(new View.OnClickListener()
            {

                public void onClick(View view) {

                }

            });



            // The avatar is square at 80% of the row height. Its margins are set for the left side
            // here and mirrored later for rows from the current user.
            CacheImageView imageview_fila= new CacheImageView(context);
            LinearLayout.LayoutParams params_imageview_fila = new LinearLayout.LayoutParams(
                    (int)(margen_Fila*0.8),
                    (int)(margen_Fila*0.8)
            );




            params_imageview_fila.setMargins(margen_Fila_span,margen_Fila_span,0,margen_Fila_span);
            imageview_fila.setLayoutParams(params_imageview_fila);


            // Only rows from the other participant have a meetmeuser_fila, so only they can get a
            // social-network photo URL. Lookup errors leave the URL null.
            String url_imagen = null;
            if (meetmeuser_fila != null){
                try{
                    url_imagen = FuncionesMeetme.getImageUrlFromSocial(meetmeuser_fila,null,context);}catch (Exception e){e.printStackTrace();}
            }


            // The current user's avatar is copied from the cached view when one exists. Otherwise
            // it is painted directly, and the view is cached only if a drawable is already present
            // right after painting.
            if (ultimo_es_mio){

                if (imageViewMyUser!=null){
                    Logger.debugSR1_Full("MEETME", "--------------------------------YA ESTA EN STATIC:","");
                    imageview_fila.setImageDrawable(imageViewMyUser.getDrawable());
                    Logger.debugSR1_Full("MEETME", "--------------------------------usa imagen de antes mi:","");
                }else{
                    Logger.debugSR1_Full("MEETME", "****************************NO ESTA PINTADA:","");
                    UtilsPhotoUserFb.pintaImButtonUser(imageview_fila,
                            CacheUtils.obtieneAnchoImageApi("appthumb"),
                            CacheUtils.obtieneAltoImageApi("appthumb"),
                            1);


                    if (ultimo_es_mio && imageViewMyUser==null && imageview_fila.getDrawable()!=null){
                        imageViewMyUser = imageview_fila;
                        Logger.debugSR1_Full("MEETME", "soy yo mete mi imagen en cache:","");
                    }else{
                        Logger.debugSR1_Full("MEETME", "soy yo no mete mi imagen en cache","");
                    }


                    Logger.debugSR1_Full("MEETME", "usa imagen nueva mia","");
                }
            }else{



                // Avatars of others are loaded only for one-to-one chats; otherwise the view is
                // added empty. Within this branch, the cached drawable wins. Next comes a social
                // URL, then a backend photo id other than -1, and finally the default image.
                if (es_chat_uno_a_uno){
                    if (imageViewUserUnoAUno!=null){
                        Logger.debugSR1_Full("MEETME", "--------------------------------YA ESTA EN STATIC imageViewUserUnoAUno:","");
                        imageview_fila.setImageDrawable(imageViewUserUnoAUno.getDrawable());
                    }else{

                        if ((meetmeuser_fila!=null
                                && meetmeuser_fila.getPhoto()!=-1)
                                || Utils.checkStr(url_imagen)){

                            if (Utils.checkStr(url_imagen)){
                                //imagen de una red social o cualquier otra url
                                Logger.debugSR1_Full("MEETME", "imagen social "+url_imagen,"");
                                String tamanio_imagen = Utils.getTamanioImageDownload(4,context);
                                imageview_fila.setImageByUrl(context,
                                        url_imagen,
                                        tamanio_imagen,
                                        margen_Fila,
                                        margen_Fila,
                                        0,
                                        true,
                                        7,//tipo
                                        2,// tipo interior
                                        1,
                                        8,
                                        1,
                                        false
                                );

                                //meterla de cache por si se reutiliza la fila
                                if (!ultimo_es_mio){
                                    // Caching needs a drawable already set. If the URL loads
                                    // later, the drawable is still null here, so caching is
                                    // retried by the next row that draws this user.
                                    if (imageViewUserUnoAUno==null && imageview_fila.getDrawable()!=null){
                                        imageViewUserUnoAUno = imageview_fila;
                                        Logger.debugSR1_Full("MEETME", "es el  mete mi imagen en cache:","");
                                    }else{
                                        Logger.debugSR1_Full("MEETME", "es el no mete mi imagen en cache","");
                                    }
                                }

                            }else{
                                // Reached only when there is no usable URL, so the outer condition
                                // guarantees meetmeuser_fila is not null here.
                                if (meetmeuser_fila.getPhoto()!=-1){
                                    //imagen normal de backend
                                    imageview_fila.setImageById_Mode(context,
                                            String.valueOf(meetmeuser_fila.getPhoto()),
                                            Utils.getTamanioImageDownload(4,context),
                                            margen_Fila,
                                            margen_Fila,
                                            0,
                                            true,
                                            3,//tipo
                                            2,// tipo interior
                                            1,
                                            8,
                                            1,
                                            false
                                    );

                                    Logger.debugSR1_Full("MEETME", "meetmeuser_fila.getPhoto() != -1********************: "+meetmeuser_fila.getPhoto(),"");


                                    if (!ultimo_es_mio){
                                        if (imageViewUserUnoAUno==null && imageview_fila.getDrawable()!=null){
                                            imageViewUserUnoAUno = imageview_fila;
                                            Logger.debugSR1_Full("MEETME", "es el  mete mi imagen en cache:","");
                                        }else{
                                            Logger.debugSR1_Full("MEETME", "es el no mete mi imagen en cache","");
                                        }
                                    }

                                }else{
                                    Logger.debugSR1_Full("MEETME", "EstablecerImagenDefault 1 ","");
                                    UtilsImagen.EstablecerImagenDefault(
                                            8,
                                            imageview_fila,
                                            context,
                                            8,
                                            2,
                                            5,
                                            String.valueOf(0));

                                    if (!ultimo_es_mio){
                                        if (imageViewUserUnoAUno==null && imageview_fila.getDrawable()!=null){
                                            imageViewUserUnoAUno = imageview_fila;
                                            Logger.debugSR1_Full("MEETME", "es el  mete mi imagen en cache:","");
                                        }else{
                                            Logger.debugSR1_Full("MEETME", "es el no mete mi imagen en cache","");
                                        }
                                    }


                                }


                            }



                        }else{
                            Logger.debugSR1_Full("MEETME", "EstablecerImagenDefault 2 ","");
                            UtilsImagen.EstablecerImagenDefault(
                                    8,
                                    imageview_fila,
                                    context,
                                    8,
                                    2,
                                    5,
                                    String.valueOf(0));
                            if (!ultimo_es_mio){
                                if (imageViewUserUnoAUno==null && imageview_fila.getDrawable()!=null){
                                    imageViewUserUnoAUno = imageview_fila;
                                    Logger.debugSR1_Full("MEETME", "es el  mete mi imagen en cache:","");
                                }else{
                                    Logger.debugSR1_Full("MEETME", "es el no mete mi imagen en cache","");
                                }
                            }
                        }




                    }

                }
            }

            // The name line is half a row high and is forced to a single line below; the message
            // line wraps to its content.
            TextView Texview_fila_nombre = new TextView(context);

            Texview_fila_nombre.setLayoutParams(new LinearLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, (int) (margen_Fila * 0.5)));



            TextView Texview_fila_mensaje = new TextView(context);

            Texview_fila_mensaje.setLayoutParams(new LinearLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));




            //side linear
            LinearLayout ll_central = new LinearLayout(context);
            LinearLayout.LayoutParams params_ll_central = new LinearLayout.LayoutParams(
                    (int)(margen_lado* tamanio_mapa),
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            ll_central.setOrientation(LinearLayout.VERTICAL);
            ll_central.setLayoutParams(params_ll_central);


            ll_central.addView(Texview_fila_nombre);//nombre

            ll_central.addView(Texview_fila_mensaje);//mensaje

            // A null chatuser throws on getName, and the whole row is then dropped by the catch
            // and returns null.
            Funciones_Utilidades.Pon_Atributos_texto_Full(
                    ""+chatuser.getName(),
                    context,
                    "NAME_USER_MEETME_CHAT_FONT", 	// Template Content
                    Texview_fila_nombre,
                    4,
                    19 ,
                    Utils.getTamanioMargenTemplatePorcent(context),
                    0,Utils.getTamanioMargenTemplatePorcent(context),0
            );
            Texview_fila_nombre.setSingleLine();
            Funciones_Utilidades.Pon_Atributos_texto_Full(
                    message,
                    context,
                    "MESSAGE_MEETME_CHAT_FONT", 	// Template Content
                    Texview_fila_mensaje,
                    4,
                    19 ,
                    Utils.getTamanioMargenTemplatePorcent(context),
                    0,Utils.getTamanioMargenTemplatePorcent(context),0
            );

            // Message timestamps are in seconds, and appending "000" gives the millisecond string
            // that getStrDate receives. For example, 1234 becomes "1234000".
            String date_chat = FuncionesAlertas.getStrDate(String.valueOf(timestamp)+"000");


            TextView Texview_fila_hora	= new TextView(context);

            Texview_fila_hora.setLayoutParams(new LinearLayout.LayoutParams(  (int)(margen_lado* tamanio_hora), (int) (margen_Fila * 0.5)));//valor arbitario

            // An empty square spacer under the hour text; it has no content of its own.
            RelativeLayout ll_side = new RelativeLayout(context);


            RelativeLayout.LayoutParams params_ll_side = new RelativeLayout.LayoutParams(
                    (int)(margen_Fila * 0.3),
                    (int)(margen_Fila * 0.3));
            params_ll_side.setMargins(margen_Fila_span,margen_Fila_span,margen_Fila_span,margen_Fila_span);
            ll_side.setLayoutParams(params_ll_side);

            Funciones_Utilidades.Pon_Atributos_texto_Full(
                    date_chat,
                    context,
                    "HOUR_MEETME_CHAT_FONT", 	// Template Content
                    Texview_fila_hora,
                    4,
                    17 ,
                    0,0,0,0
            );
            Texview_fila_hora.setSingleLine();

            // The hour column is as wide as the avatar (80% of the row) and fills the row height,
            // with its contents centred.
            LinearLayout ll_horizontal = new LinearLayout(context);
            LinearLayout.LayoutParams  params_ll_horizontal = new LinearLayout.LayoutParams(
                    (int)(margen_Fila *0.8),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params_ll_horizontal.setMargins(padding_mio,margen_Fila_span,0,0);
            ll_horizontal.setOrientation(LinearLayout.VERTICAL);
            ll_horizontal.setGravity(Gravity.CENTER);
            ll_horizontal.setLayoutParams(params_ll_horizontal);




            ll_horizontal.addView(Texview_fila_hora);
            ll_horizontal.addView(ll_side);

            // Rows from the current user place the hour on the left and the avatar on the right.
            // The avatar margins are mirrored so the spacing sits on the right edge.
            if (ultimo_es_mio){



                Funciones_Utilidades.Pon_Atributos_texto_Full(
                        date_chat,
                        context,
                        "HOUR_MEETME_CHAT_FONT", 	// Template Content
                        Texview_fila_hora,
                        4,
                        17 ,
                        0,0,0,0
                );


                Layout_Interno_Matchings.addView(ll_horizontal);
                Layout_Interno_Matchings.addView(ll_central);
                // The params object is already attached to the avatar, but setLayoutParams is
                // called again below so the view picks up the changed margins.
                params_imageview_fila.setMargins(0,margen_Fila_span,margen_Fila_span,margen_Fila_span);


                // Another chance to cache the current user's avatar, in case the drawable became
                // available since the attempt above.
                if (ultimo_es_mio && imageViewMyUser==null && imageview_fila.getDrawable()!=null){
                    imageViewMyUser = imageview_fila;
                    Logger.debugSR1_Full("MEETME", "---------------+++++++++++++soy yo mete mi imagen en cache ","");
                }else{
                    Logger.debugSR1_Full("MEETME", "---------------+++++++++++++soy yo no mete mi imagen en cache ","");
                }

                imageview_fila.setLayoutParams(params_imageview_fila);

                Layout_Interno_Matchings.addView(imageview_fila);
            }else{
                // Same late caching as above for the other participant; it still needs a drawable
                // already present.
                if (!ultimo_es_mio){
                    if (imageViewUserUnoAUno==null && imageview_fila.getDrawable()!=null){
                        imageViewUserUnoAUno = imageview_fila;
                        Logger.debugSR1_Full("MEETME", "---------------+++++++++++++es el mete mi imagen en cache ","");
                    }else{
                        Logger.debugSR1_Full("MEETME", "---------------+++++++++++++es el no mete mi imagen en cache ","");
                    }
                }

                Layout_Interno_Matchings.addView(imageview_fila);
                Layout_Interno_Matchings.addView(ll_central);

                Layout_Interno_Matchings.addView(ll_horizontal);


            }




            return Layout_Fondo_Matchings;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }

    }
    //estado del hilo de refresco del chat
    static boolean hilo_chat_activado=false;
    static Thread  thread_fondo=null;
    static long id_hilo=0;
    /**
     * Both the first delay and the period, in milliseconds: the first refresh fires 5 s after
     * start, then every 5 s.
     */
    static int PERIODO_CHAT_CALL=5000;
    /**
     * Starts polling once. The flag makes repeat calls return at once. The first call creates a
     * thread that only schedules a Timer; the Timer's own thread then runs each tick. The timer is
     * never cancelled here, so clearing the flag stops the work by making ticks return early.
     */
    public static void  hilo_chat_refresco(){
        Log.i("meetme", "hilo1: "+hilo_chat_activado);
        if (hilo_chat_activado) return;//ya esta activado
        if (thread_fondo!=null){
            Log.i("meetme", "hilo2: "+thread_fondo.isInterrupted()+" "+thread_fondo.isAlive());
        }

        hilo_chat_activado=true;


        if (thread_fondo==null){
            thread_fondo= new Thread() {
                @Override
                public void run() {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Checked on every tick, so onPause stops server calls without
                            // touching the timer. The next onResume sets the flag again and ticks
                            // resume.
                            if (!hilo_chat_activado){
                                //hilo desactivado
                                return;
                            }
                            Log.i("refresca","conversacion");
                            // Each tick also skips the call when there is no connection. Unlike
                            // llamadaRefrescoChatMessages' own check, this skip shows no toast.
                            if (!Funciones_aux.NoHayConexion(context) ){
                                llamadaRefrescoChatMessages();
                            }

                        }
                    },PERIODO_CHAT_CALL,PERIODO_CHAT_CALL);


                }
            };
            thread_fondo.start();
        }else{
            try{
                thread_fondo.notifyAll();
            }catch (Exception e){e.printStackTrace();}
            try{
                thread_fondo.start();
            }catch (Exception e){e.printStackTrace();}

        }

    }
    /**
     * The flag change is what stops refreshing; ticks that fire later return without calling the
     * server.
     */
    public void  destruye_hilo_refresco(){
        hilo_chat_activado = false;
        if (thread_fondo!=null){
            thread_fondo.interrupt();
        }

    }


    //llama al server
    public static void refrescoUser() {
        //recogemos el ultimo cambio
        long lastuser_sync = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, MenuManager.getMe());
        Logger.debugEntire("lastupdate para llamar a userdata" + " :" + lastuser_sync);

        UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(), net, id_complex_actual, MenuManager.user_info, String.valueOf(lastuser_sync), false);
    }

    //marca en shared los mensajes del chat como leidos
    public static void chatsALeidos(){

        FuncionesMeetme.updateChatsToSharedListChats(array_message_chats,id_chat_general,context);

    }





    /**
     * Paints the current user's photo into iv_foto according to a stored preference. "0" uses the
     * Facebook photo, "1" the user's uploaded photo, and any other value, including the "no hay
     * aun" default, uses the template avatar. The first two are then cropped into a circle in the
     * background. The same view is returned, hidden at first.
     */
    public static CacheImageView imagenUsuario(CacheImageView iv_foto) {

        String option_image = Funciones_aux.getVariosElementosShared(MenuManager.getMe(),"share_pref_global","user_photo_or_facebook","no hay aun");
        iv_foto.setVisibility(View.INVISIBLE);
        Log.i("testin app4","imagen foto desde fuera "+option_image+" ");
        if (option_image.equals("0")){

            //foto de facebook a cacheimagenview

            Log.i("testin app4","pinta foto face en modifica menu");

            UtilsPhotoUserFb.paint_face_photo(MenuManager.getMe(), iv_foto);
            new Funciones_aux.getCroppedBitmapCirclePaintedBackground(iv_foto,true).execute();
        }else if (option_image.equals("1")){
            //imagen de usuario no facebook
            UtilsPhotoUserFb.TratamientoDeFotosUser(
                    "photo_user",
                    CacheUtils.obtieneAnchoImageApi("webthumb"),
                    CacheUtils.obtieneAltoImageApi("webthumb"),
                    iv_foto,
                    MenuManager.getMe());
            new Funciones_aux.getCroppedBitmapCirclePaintedBackground(iv_foto,true).execute();

        }else{
            String  tamanio_imageen_descarga = Utils.getTamanioImageDownload(1,MenuManager.getMe());
            Funciones_Utilidades.Obtener_Image_Template_Circle(
                    MenuManager.getMe(),
                    iv_foto,
                    8,
                    "AVATAR_USER_IMAGE" ,
                    tamanio_imageen_descarga,
                    CacheUtils.obtieneAnchoImageApi("original"),
                    CacheUtils.obtieneAltoImageApi("original"),
                    0,
                    5,
                    1,
                    4,
                    "NO_COLOR",
                    5,
                    false
            );

        }
        return iv_foto;
    }


    /**
     * Shows a sent message before the server confirms it. The entry uses myuiduser as sender, so
     * it draws as the current user's row, with the current time in seconds. It is appended to the
     * list, and the redraw passes true so read-marking and counters are skipped. The next refresh
     * reloads the list from shared storage.
     */
    public static void  repintaFilaRecienEnviada(String text_envio){

        MensajeChat chat = new MensajeChat(text_envio, myuiduser, "1", "text", (UtilsDates.getCurrentTimestamp()/1000), true,id_chat_general);
        //meterlo en la lista
        array_message_chats.add(chat);
        Cargar_Filas_Template(true);

    }




    //scroll al fondo
    public static void scrollToBottom(){
        // A target far beyond any content height is clamped by ScrollView to the bottom, so this
        // scrolls to the newest message whatever the list size.
        ScrollView_Botones.smoothScrollTo(0, 999999999);
    }
    public static void scrollToBottom(int scroolY){
        ScrollView_Botones.smoothScrollTo(0, scroolY);
    }


    /**
     * Removes the first-render layout listener if one is registered and clears the reference, so
     * repeated calls are harmless.
     */
    public static void quitaListener(){
        if (listener_scroll_inicial != null){
            Radio_Group.getViewTreeObserver().removeOnGlobalLayoutListener(listener_scroll_inicial);
            listener_scroll_inicial = null;
        }
    }

    /**
     * Linear search of the loaded chat's members by id. It returns null when the chat is not
     * loaded or no member matches.
     */
    private static ChatUser buscaChatUser(int uid){
        if (chat_general == null) return null;
        ArrayList<ChatUser> users = chat_general.getUsers();
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getId() == uid) return users.get(i);
        }
        return null;
    }

    //ajusta la altura del scroll
    public static void setAlturaScroll(){
        int mitad_altura_scroll = (int)(Utils.getHeightDevice(context)*0.2);
        // The product is truncated to int before being widened to double, so it holds a whole
        // number.
        double medio_alto_ = (int)(Utils.getHeightDevice(context)*0.6);
        int superior_alto_ = (int)(Utils.getHeightDevice(context)-medio_alto_);
        Log.i("testin app",medio_alto_ +" _ "+Utils.getHeightDevice(context)+" _ "+superior_alto_);

        if (superior_alto_>100){
            setSmallScroll((int)medio_alto_-mitad_altura_scroll);
        }else{
            setBigScroll();
        }




    }
    /**
     * Sets the message area to 80% of the device height, for example 1600 px on a 2000 px device.
     * The new params replace the earlier bottom margin.
     */
    public static void setBigScroll(){
        Log.i("meetme","big1");
        int alto = (int)(Utils.getHeightDevice(context)*0.8);
        RelativeLayout.LayoutParams  params_relative_scroll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, alto);
        Relative_Superior.setLayoutParams(params_relative_scroll);
        Log.i("meetme","big2");
    }

    //pasamos la altura por parametro
    public static void setSmallScroll(int altura){
        Log.i("meetme","small1 "+altura);
        try{
            RelativeLayout.LayoutParams  params_relative_scroll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, altura);
            Relative_Superior.setLayoutParams(params_relative_scroll);

        }catch (Exception e){e.printStackTrace();}

        Log.i("meetme","small2");
    }


    /**
     * Same widget tree and static fields as Cargar_Template_SR1, but nested inside two extra
     * panels: an outer panel with the parks panel margins and an inner one with inside margins (w,
     * h, w, double-bottom). Widths derive from the map panel rather than the device.
     */
    public static View Cargar_Template_Parques(ViewGroup container){//menu por parques

        Context context = container.getContext();
        LinearLayout Layout_Full = new LinearLayout(context);
        LinearLayout.LayoutParams params_full = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Full.setLayoutParams(params_full);

        //para robar los clicks de debajo
        Layout_Full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        int w = 0;
        int h = 0;
        int margin_DoubleTopLeftRightBottom = 0;

        w = Utils.getMargenWidthParksPanelInside(context);
        h = Utils.getMargenHeightParksPanelInside(context);
        margin_DoubleTopLeftRightBottom = Utils.getMargenHeightDoubleBottomParksPanelInside(context);


        //panel parque extramargenes
        Layout_FondoPanel = new LinearLayout(context);
        LinearLayout.LayoutParams params_Layout_FondoPanel_parques = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params_Layout_FondoPanel_parques.setMargins(
                Utils.getTamanioMargenWidthParksPanel(context),
                (Utils.getTamanioMargenHeightParksPanel(context)),
                Utils.getTamanioMargenWidthParksPanel(context),
                (Utils.getTamanioMargenHeightParksPanel(context)));
        Layout_FondoPanel.setLayoutParams(params_Layout_FondoPanel_parques);
        Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);

        //panel parque con margenes
        Layout_FondoPanelMargin = new LinearLayout(context);
        LinearLayout.LayoutParams params_Layout_FondoPanelMargin_parques = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        params_Layout_FondoPanelMargin_parques.setMargins(w, h, w, margin_DoubleTopLeftRightBottom);

        params_Layout_FondoPanel_parques.setMargins(
                Utils.getTamanioMargenWidthParksPanel(context),
                (Utils.getTamanioMargenHeightParksPanel(context)),
                Utils.getTamanioMargenWidthParksPanel(context),
                (Utils.getTamanioMargenHeightParksPanel(context)));
        Layout_FondoPanelMargin.setLayoutParams(params_Layout_FondoPanelMargin_parques);
        Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);



        Layout_Fondo = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_Layout_Fondo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int espacio_Layout_Fondo = Utils.getTamanioMargenTemplate(context);
        Layout_Fondo.setLayoutParams(params_Layout_Fondo);

        Layout_FondoPanelMargin.addView(Layout_Fondo);
        Layout_FondoPanel.addView(Layout_FondoPanelMargin);
        Layout_Full.addView(Layout_FondoPanel);

        int margen_Template = Utils.getTamanioMargenTemplate(context);


        /////////////////////////////////////////panel superior

        Relative_Superior = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_Relative_Superior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // As in the other template, the bottom bar is a tenth of the device height, and the scroll
        // area keeps the same bottom margin.
        int margenfinal = (int)(Utils.getHeightDevice(context)*0.1);
        int altopanel = (Utils.getHeightDevice(context)-margenfinal);

        params_Relative_Superior.setMargins(0,0,0,margenfinal);


        Relative_Superior.setLayoutParams(params_Relative_Superior);

        Layout_Fondo.addView(Relative_Superior);



        ScrollView_Botones = new ScrollView(context);
        FrameLayout.LayoutParams params_ScrollView_Botones = new FrameLayout.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.MATCH_PARENT);
        ScrollView_Botones.setLayoutParams(params_ScrollView_Botones);
        ScrollView_Botones.setVerticalScrollBarEnabled(false);
        Relative_Superior.addView(ScrollView_Botones);


        Layout_Matchings = new LinearLayout(context);
        LinearLayout.LayoutParams params_Layout_Matchings = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Matchings.setOrientation(LinearLayout.VERTICAL);
        params_Layout_Matchings.setMargins(espacio_Layout_Fondo, 0, espacio_Layout_Fondo, 0);
        Layout_Matchings.setLayoutParams(params_Layout_Matchings);
        ScrollView_Botones.addView(Layout_Matchings);


        //-------------------- divider botones destacados

        Radio_Group = new RadioGroup(context);
        RelativeLayout.LayoutParams params_Radio_Group = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Radio_Group.setLayoutParams(params_Radio_Group);
        Layout_Matchings.addView(Radio_Group);


        ////////////////////////////////////////////panel superior





        ////////////////////////////////////////Panel inferior

        RelativeLayout Relative_Nextbackoptions = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_Relative_Nextbackoptions = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, margenfinal);
        params_Relative_Nextbackoptions.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Relative_Nextbackoptions.setLayoutParams(params_Relative_Nextbackoptions);
        Layout_Fondo.addView(Relative_Nextbackoptions);

        LinearLayout ll =  new LinearLayout(context);
        RelativeLayout.LayoutParams params_ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setLayoutParams(params_ll);

        Relative_Nextbackoptions.addView(ll);


        // The input bar is measured against the map panel width: the text box takes 80% and the
        // send button 15%. For a 900 px panel that is 720 px and 135 px.
        int ancho_panel = Utils.getWidthPanelMap(context);


        EditText_WriteMessage = new EditText(context);
        RelativeLayout.LayoutParams params_EditText_WriteMessage = new RelativeLayout.LayoutParams( (int)(ancho_panel*0.8),margenfinal);
        EditText_WriteMessage.setLayoutParams(params_EditText_WriteMessage);
        ll.addView(EditText_WriteMessage);

        EditText_WriteMessage.setVisibility(View.INVISIBLE);

        TextView_Send = new TextView(context);
        RelativeLayout.LayoutParams params_TextView_Send = new RelativeLayout.LayoutParams( (int)(ancho_panel*0.15),RelativeLayout.LayoutParams.MATCH_PARENT);
        params_TextView_Send.setMargins(0,0,0,0);
        TextView_Send.setLayoutParams(params_TextView_Send);
        ll.addView(TextView_Send);

        Relative_Nextbackoptions.setScrollContainer(false);


        ///////////////////////////////////////fin panel inferior

        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_MEETME_PROFILE_IMAGE");


        return Layout_Full;
    }
    /**
     * Template 7 counterpart of Cargar_Info_Template_SR1. It paints the panel background at the
     * map panel size, then styles the input bar, wires the same touch and send handlers, draws the
     * rows and starts polling. It must run after Cargar_Template_Parques has created the static
     * widgets.
     */
    public static void Cargar_Info_Template_Parques(){

        int w = Utils.getWidthPanelMap(context);
        int h = Utils.getHeightPanelMap(context);
        //Fondo
        Funciones_Utilidades.Obtener_Image_Template(
                context,
                Layout_FondoPanel, // el control
                2, 	// Tipo del template
                "MEETME_PANEL_BACKGROUND_IMAGE", 	// Template Content
                Utils.getTamanioImageDownload(1,context),
                w,
                h,
                0,
                0
        );


        Funciones_Utilidades.Obtener_Image_Template_Plus(
                context,
                EditText_WriteMessage, // el control
                5, 	// Tipo del template
                "BACKGROUND_BOX_WRITE_HERE_MEETME_CHAT_IMAGE", 	// Template Content
                Utils.getTamanioImageDownload(1,context),
                EditText_WriteMessage.getWidth(),
                EditText_WriteMessage.getHeight(),
                0,
                0,3
        );
        Funciones_Utilidades.Pon_Atributos_texto_Full_Hint(
                "",
                context,
                "TEXT_WRITE_HERE_MEETME_CHAT_FONT", 	// Template Content
                "TEXT_WRITE_HERE_MEETME_CHAT_FONT", 	// Template Content
                EditText_WriteMessage,
                5,
                19 ,
                Utils.getTamanioMargenTemplatePorcent(context),0,0,0
        );
        EditText_WriteMessage.setHint(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WRITE_MESSAGE"));
        EditText_WriteMessage.setSingleLine(false);
        EditText_WriteMessage.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        EditText_WriteMessage.setVisibility(View.VISIBLE);

        // As in the other template, touching the box scrolls to the bottom and still lets the
        // EditText handle the touch.
        EditText_WriteMessage.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                scrollToBottom();
                return false;
            }
        });


        Funciones_Utilidades.Obtener_Image_Template_Plus(context
                ,         TextView_Send, // el control
                4, // Tipo del template
                "BACKGROUND_BOX_SEND_MEETME_CHAT_IMAGE", // Template Content
                Utils.getTamanioImageDownload(1,context),
                TextView_Send.getWidth(),
                TextView_Send.getHeight(),
                0,0,3
        );

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SEND"), context, "TEXT_SEND_MEETME_CHAT_FONT", 	// Template Content
                TextView_Send, 4, 17 ,0,0,0,0
        );

        // Press feedback: gray while pressed, then the template image restored. Here the restore
        // sizes it from the device width and height.
        TextView_Send.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    v.setBackgroundColor(Color.GRAY);

                }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    Funciones_Utilidades.Obtener_Image_Template_Plus(context
                            ,         TextView_Send, // el control
                            4, // Tipo del template
                            "BACKGROUND_BOX_SEND_MEETME_CHAT_IMAGE", // Template Content
                            Utils.getTamanioImageDownload(1,context),
                            Utils.getWidthDevice(context),
                            Utils.getHeightDevice(context),
                            0,0,3
                    );
                }
                return false;
            }
        });

        // Same send flow as the other template: trim, ignore empty, clear, draw locally, then post
        // on a worker thread.
        TextView_Send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!Funciones_aux.NoHayConexion(context) ){

                    //logica al pulsar para enviar
                    scrollToBottom();
                    String envio = EditText_WriteMessage.getText().toString().trim();
                    if(envio!=null && envio.length()>0){

                        //pintamos fuera
                        EditText_WriteMessage.setText("");
                        repintaFilaRecienEnviada(envio);
                        //llamamos para enviar
                        llamadaSendMessage(envio);

                    }

                }else{
                    FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }

            }


        });


        // Initial draw of the loaded messages with read-marking, then polling starts.
        Cargar_Filas_Template(false);

        hilo_chat_refresco();



    }



    /**
     * Loads chat data off the UI thread. Storage reads happen in doInBackground, and onPostExecute
     * applies the results to views on the UI thread.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }



        @Override
        protected Boolean doInBackground(Integer... params) {


            try{

                // The device key and establishment id are cached in static fields for later
                // requests.
                deviceKey = MenuManager.user_info.getdeviceKey();
                id_complex_actual=MenuManager.establishment.getid_Establishment();

                //obtenemos myuid del shared
                try{
                    // The stored Meetme user id replaces the navigation value; if parsing fails,
                    // the navigation value (or 0) is kept.
                    myuiduser = Integer.parseInt(UtilsMeetme.getUserIdMeetmeShared(context));

                }catch (Exception e){e.printStackTrace();}
                // Chats are refreshed in storage before the lookup, so getChatFromId reads current
                // data.
                FuncionesMeetme.refreshChats(context);
                chat_general = FuncionesMeetme.getChatFromId(id_chat_general,context);
                es_chat_uno_a_uno = true;
                // With exactly one listed user, that member becomes the other participant. Every
                // other member is assigned to mychatuser, so the last non-matching member in list
                // order is kept. Without a stored chat, both stay null, and rows fall back to
                // buscaChatUser, which also returns null.
                if (jsonarray_users_chat!=null && jsonarray_users_chat.length()==1){

                    try{
                        es_chat_uno_a_uno = true;
                        int uid_chat = jsonarray_users_chat.getInt(0);
                        if (chat_general!=null){
                            ArrayList<ChatUser> users = chat_general.getUsers();
                            ChatUser chatuser_n;
                            for (int iii = 0; iii < users.size(); iii++) {
                                chatuser_n = users.get(iii);
                                if (uid_chat==chatuser_n.getId()){
                                    chatuserUnoAUno = chatuser_n;
                                    uiduserUnoAUno = uid_chat;
                                }else {  if (chatuser_n.getId()==myuiduser){
                                    mychatuser = chatuser_n;
                                }else{
                                    mychatuser = chatuser_n;
                                } }

                            }
                        }

                    }catch (JSONException e){
                        e.printStackTrace();
                    }

                }


                //mapeamos todos los usuarios actuales
                String stringAmigos = "";
                // Reads the stored matched users and keeps the first whose uid equals the other
                // participant's id, for that user's photo data. An empty stored string is still
                // passed to getMeetmeUsers, and a null result skips the search.
                stringAmigos =  Funciones_aux.getVariosElementosShared(context, "meetme_shared_new_manager","meetme_matchings" , "");
                ArrayList<MeetmeUser> array_prepara_dialogos = FuncionesMeetme.getMeetmeUsers(stringAmigos);//recogemos los amigos
                if (array_prepara_dialogos!=null){

                    for (int iii = 0; iii < array_prepara_dialogos.size(); iii++) {
                        MeetmeUser meetmeuser_n = array_prepara_dialogos.get(iii);
                        //es usuario
                        if (Integer.parseInt(meetmeuser_n.getuid())==uiduserUnoAUno){
                            meetmeuserUnoAUno = meetmeuser_n;
                            break;
                        }
                    }


                }


                // Messages are loaded last. An exception earlier in the block skips this, leaving
                // the list as it was.
                array_message_chats = FuncionesMeetme.getChatsFromIdShared(id_chat_general,context);
            }catch (Exception e){}


            // Always reports true; onPostExecute does not use the result.
            return true;
        }



        /**
         * Runs on the UI thread. It logs what was loaded (each log is guarded on its own), sets
         * the title, and then fills the template chosen in onCreateView. The fill step draws the
         * rows and starts polling.
         */
        @Override
        protected void onPostExecute(Boolean result) {

            try{
                Log.i("pushes","en post del chat1: "+jsonarray_users_chat.toString());
            }catch (Exception e){
                Log.i("pushes","fallo en post del chat1");
                e.printStackTrace();}
            try{
                try{
                    Log.i("pushes","en post del chat2: "+chatuserUnoAUno.getId());
                }catch (Exception e){
                    Log.i("pushes","fallo en post del chat2");
                    e.printStackTrace();}
                try{
                    Log.i("pushes","en post del chat3: "+chatuserUnoAUno.getName());
                }catch (Exception e){
                    Log.i("pushes","fallo en post del chat3");
                    e.printStackTrace();}

                // One listed user shows that user's name, or the app logo if the user was not
                // found. Several users show the conversation name, or the logo while the chat is
                // not stored yet; none shows the logo.
                if (jsonarray_users_chat!=null && jsonarray_users_chat.length()==1){
                    if (chatuserUnoAUno!=null){
                        Log.i("meetme","titulo "+chatuserUnoAUno.getId()+" "+chatuserUnoAUno.getName());

                        Gestion_Nav_Bar.ChangeTextNavBar_Key(chatuserUnoAUno.getName(),"NAME_USER_NAVBAR_MEETME_CHAT_FONT");
                    }else{
                        Gestion_Nav_Bar.LoadLogoApp();
                    }
                    //ponemos el nombre que puede cambiar
                }else if (jsonarray_users_chat!=null && jsonarray_users_chat.length()>1 && chat_general!=null){
                    // Reached only with a loaded chat_general; otherwise the logo is shown below.
                    Gestion_Nav_Bar.ChangeTextNavBar_Key(""+chat_general.getConversationName(),"NAME_USER_NAVBAR_MEETME_CHAT_FONT");
                }else{
                    Gestion_Nav_Bar.LoadLogoApp();
                }

                // Only templates 4 and 7 get their info filled, matching the two layouts
                // CargarTemplate can build. Errors inside either fill are ignored.
                switch (id_Template) {
                    case 4:
                        try{
                            Cargar_Info_Template_SR1();
                        }catch(Exception e){

                        }

                        break;



                    case 7:
                        try{
                            Cargar_Info_Template_Parques();
                        }catch(Exception e){

                        }

                        break;
                    default:

                }


            }catch(Exception e){
                e.printStackTrace();
            }


        }



    }
}
