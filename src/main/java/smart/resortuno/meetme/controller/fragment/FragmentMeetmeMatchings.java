package smart.resortuno.meetme.controller.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;

import slide.menu.widget.ColorDrawable;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.meetme.controller.adapter.UserGridViewAdapter;
import smart.resortuno.meetme.controller.adapter.UserListViewAdapter;
import smart.resortuno.meetme.controller.adapter.master.Adapter;
import smart.resortuno.meetme.controller.adapter.master.Filter;
import smart.resortuno.meetme.interactors.OnFilterConfiguredListener;
import smart.resortuno.meetme.interactors.OnItemClickedListener;
import smart.resortuno.meetme.model.MeetmeUser;
import smart.resortuno.meetme.model.MeetmeUserWithChat;
import smart.resortuno.meetme.model.MensajeChat;
import smart.resortuno.meetme.view.MeetmeStaticViews;
import smart.resortuno.meetme.view.MeetmeTab;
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

/**
 * Fragment employed to display each type of user on MeetMe.
 */
public class FragmentMeetmeMatchings extends Fragment implements TabButtonControl, NetworkInterface, FragmentControl, Gestion_Nav_Bar.OnNavbarButtonPressedListener, OnFilterConfiguredListener {

    private View view = null;
    private String deviceKey = "";
    private int idComplexActual = 0;

    private LinearLayout layoutFondoMargen;
    private ArrayList<MeetmeUser> usersMeetMe;
    private JSONArray arrayUsersChat = null;

    private UserGridViewAdapter adapterUsers;
    private UserGridViewAdapter adapterFavorites;
    private UserListViewAdapter adapterChats;

    private int idTemplate = 0;

    //Save last page of a tab if user sweeps between them
    private static int lastPage = 0;

    private Filter<MeetmeUser>currentFilter;



    @Override
    public void onNavbarButtonPressed(String name) {
        // These names must match the two images registered with loadTwoImagesNavBarAnimation in
        // onCreateView.
        if(name.equals("MEETMEV2_ICON_OPTIONS_NAVBAR_IMAGE"))
            nextTabButtonAction();
        else if(name.equals("MEETMEV2_ICON_FILTER_NAVBAR_IMAGE"))
            openFilters();
    }

    @Override
    public void onFilterConfigured(int ageMin, int ageMax, boolean men, boolean women) {
        // Each call replaces the previous filter rather than combining with it. Only the users tab
        // is filtered; favorites keep their own filter and chats are unaffected.
        Filter<MeetmeUser> filter = generateFilterFromData(ageMin, ageMax, men, women);
        adapterUsers.setFilter(filter);
        adapterUsers.notifyDataSetChanged();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The drawables of the whole view tree are cleared and unbound once the fragment is
        // destroyed.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        System.gc();
    }
    
    public void openFilters(){
        // The dialog reports the chosen values back through onFilterConfigured on this fragment.
        FragmentDialogFilters.openDialog(MenuManager.getMe(), this);
    }

    /**
     * Default filter; returns true all the time.
     */
    private Filter<MeetmeUser> filterDefault = new Filter<MeetmeUser>() {
        @Override
        public boolean isValid(MeetmeUser data) {
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        //Generates adapters
        adapterChats = new UserListViewAdapter(container.getContext());
        adapterFavorites = new UserGridViewAdapter(container.getContext());
        adapterFavorites.setFilter(new Filter<MeetmeUser>() {
            @Override
            public boolean isValid(MeetmeUser user) {
                return FuncionesMeetme.isFavorite(MenuManager.getMe(), user);
            }
        });
        // The tab views created in cargarTemplate read these adapter fields. All adapters and
        // their listeners are therefore set before the template is loaded.
        adapterUsers = new UserGridViewAdapter(container.getContext());

        //Sets click listeners
        adapterChats.setOnUserClickedListener(listenerDoChat);
        adapterFavorites.setOnUserClickedListener(listenerOpenProfile);
        adapterUsers.setOnUserClickedListener(listenerOpenProfile);

        //Creates view and configures Nav Bar
        idTemplate = TemplateType.getTemplateEstablishment();
        view = cargarTemplate(container, idTemplate);
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MEET_ME"));
        Gestion_Nav_Bar.loadTwoImagesNavBarAnimation("MEETMEV2_ICON_FILTER_NAVBAR_IMAGE", "MEETMEV2_ICON_OPTIONS_NAVBAR_IMAGE", this);
        NavegacionMenuManager.setBackTabNuevoManager();

        //hilo
        if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
            new CargandoInfoSegundoPlano().execute();

        //sets analytic
        AnalyticsUtils.setScreenAnalytics("Meetme", MenuManager.getMe(), true);

        return view;
    }

    /**
     * Employed to navigate back when clicking the back tab button on Nav Bar.
     */
    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    /**
     * Employed to open the MeetMe options menu.
     */
    @Override
    public void nextTabButtonAction() {
        FragmentDialogMatchingsMenu
                .getInstance(getActivity(), this)
                .show(MenuManager.getMeFragmentManager(), "Matchings menu");
    }

    @Override
    public void optionTabButtonAction(String option, int id) {
        //Unused
    }

    /**
     * Method employed to load the view template matching the template ID of this establishment.
     * Only templates 4 and 7 produce a view; any other ID returns null.
     *
     * @param container in which the template will be loaded.
     * @param id_template to be loaded.
     * @return loaded view.
     */
    private View cargarTemplate(ViewGroup container, int id_template) {

        View view = null;

        // Only template ids 4 and 7 build a view. For any other id onCreateView returns null, and
        // both background tasks do nothing in their switch.
        switch(id_template){
            case 4:
                view = cargarTemplateSR1(container);
                break;

            case 7:
                view = cargarTemplateParques(container);
                break;

        }//end_switch

        return view;
    }

    private View cargarTemplateSR1(ViewGroup container){
        final Context context = container.getContext();

        /**
         * Creates desired tabs with their view attached. This is done calling
         * a method which generates the view based on the initial assumption.
         * After this, tabs are created and added to a list, param for the
         * static method employed to inflate the layout on the screen.
         */

        //Tabs
        MeetmeTab tabUsers = new MeetmeTab("MEETME_USERS",
                "MEETME_V2_SCROLLER_ICON_USERS_IMAGE"){
            @Override
            public View getView(){

                //Generates grid with desired characteristics
                GridView grid = new GridView(context);
                grid.setNumColumns(3);
                grid.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                grid.setAdapter(adapterUsers);
                return grid;
            }
        };

        MeetmeTab tabFavorites = new MeetmeTab("MEETME_BOOKMARKED",
                "MEETME_V2_SCROLLER_ICON_BOOKMARKS_IMAGE"){
            @Override
            public View getView(){

                //Generates grid with desired characteristics
                GridView grid = new GridView(context);
                grid.setNumColumns(3);
                grid.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                grid.setAdapter(adapterFavorites);
                return grid;
            }
        };

        MeetmeTab tabChats = new MeetmeTab("MEETME_CHATS",
                "MEETME_V2_SCROLLER_ICON_CHATS_IMAGE"){
            @Override
            public View getView(){

                //Generates listview with desired characteristics
                ListView grid = new ListView(context);
                grid.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                grid.setAdapter(adapterChats);
                return grid;
            }
        };

        // Preparación del layout del menú de meetme
        layoutFondoMargen = new LinearLayout(container.getContext());

        //List of tabs to be passed as param of the inflation method
        ArrayList<MeetmeTab> listTab = new ArrayList<>();
        // The order of this list sets the page indices that lastPage stores: 0 users, 1 favorites,
        // 2 chats.
        listTab.add(tabUsers);
        listTab.add(tabFavorites);
        listTab.add(tabChats);

        //Listener to remember the current page when user swipes
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //Sin uso
            }

            @Override
            public void onPageSelected(int position) {
                lastPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //Sin uso
            }
        };

        View viewFinal = MeetmeStaticViews.getTabsMeetme(context, listTab, lastPage, listener);

        //Sets view attached to the layout
        layoutFondoMargen.addView(viewFinal);

        return layoutFondoMargen;
    }

    /**
     * This method will generate the filter the system will employ to display users based on the user's
     * current choices.
     *
     * @param minAge minimum age selected.
     * @param maxAge maximum age selected.
     * @param isMale true if you have selected this kind of users.
     * @param isFemale true if you have selected this kind of users.
     */
    private Filter<MeetmeUser> generateFilterFromData(final int minAge, final int maxAge,
                                                      final boolean isMale, final boolean isFemale){

        return new Filter<MeetmeUser>(){
            @Override
            public boolean isValid(MeetmeUser data) {
                // Both age bounds are inclusive. With minAge 18 and maxAge 30, a user aged 30
                // passes this check and one aged 31 is rejected. If minAge is greater than maxAge,
                // every user is rejected.
                if(data.getAge() < minAge)
                    return false;

                if(data.getAge() > maxAge)
                    return false;

                // Gender 0 is accepted only when isMale is set and gender 1 only when isFemale is
                // set. Any other gender value, or both flags false, hides the user.
                if(data.getGender() == 0 && isMale)
                    return true;

                if(data.getGender() == 1 && isFemale)
                    return true;

                return false;
            }
        };
    }

    private void cargarInfoTemplateSR1(){
        // The background height is 0.9 of the device height, so a 1920 px high device gives 1728.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layoutFondoMargen, 2, "MAIN_BACKGROUND_MEET_ME_LIST_USERS_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), (int)(Utils.getHeightDevice(MenuManager.getMe())*0.9), 0, 0);
    }

    /**
     * Method employed to retrieve a list of Meetme users around.
     */
    private void llamadaGetMeetmeUsers(){

        Thread thread = new Thread(){
            public void run() {
                if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){
                    // Network calls run on a separate thread. Their results come back through
                    // onResponse.
                    WebServices w = new WebServices(MenuManager.getMe(), FragmentMeetmeMatchings.this, 1);
                    w.getMeetmeUsers(deviceKey);
                }//end_if
                else{
                    //Mensaje error
                    FuncionesUtils.createToast(
                            MenuManager.getMe(),
                            MenuManager.getMeFragmentManager(),
                            Utils.getNameComplex(),
                            Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }//end_else
            }//end_run
        };//end_thread
        thread.start();
    }//end_llamadaGetMeetmeUsers


    /**
     * Method employed to tell the server to create a new chat between several members.
     */
    public void llamadaCreateChatUser(final JSONArray userchat){

        Thread thread = new Thread(){
            public void run() {

                //Comprueba si hay conexión a internet.
                if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){
                    WebServices w = new WebServices(MenuManager.getMe(), FragmentMeetmeMatchings.this, 1);
                    w.createMeetmeEventChat(userchat.toString(), 1, 24);
                }//end_if
                else{
                    //ConnectionError
                    FuncionesUtils.createToast(
                            MenuManager.getMe(),
                            MenuManager.getMeFragmentManager(),
                            Utils.getNameComplex(),
                            Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }//end_else
            }//end_run
        };//end_thread
        thread.start();
    }//end_llamadaCreateChatUser

    /**
     * Method employed to tell the server  to exit the current MeetMe session.
     */
    public void llamadaLeaveMeetMe(){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                //Comprueba la conexión a internet.
                if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){
                    WebServices w = new WebServices(MenuManager.getMe(), FragmentMeetmeMatchings.this, 1);
                    w.leaveMeetmeService();
                }//end_if

                else{
                    //ConnectionError
                    FuncionesUtils.createToast(
                            MenuManager.getMe(),
                            MenuManager.getMeFragmentManager(),
                            Utils.getNameComplex(),
                            Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }//end_else
            }//end_run
        });//end_thread

        thread.start();
    }

    /**
     * Overrides onResponse method to perform method calls based on the webservice implementation
     * employed.
     *
     * @param RESULT_CALL indicates if the response was OK or KO.
     * @param HTTP_RESPONSE response sent from the server.
     * @param TYPE_LLAMADA indicates what type of asynctask is has performed the call.
     */
    @Override
    public void onResponse(int RESULT_CALL, String HTTP_RESPONSE, int TYPE_LLAMADA) {

        // Every branch below needs the activity, so a response that arrives after it is gone is
        // dropped.
        if(MenuManager.getMe() == null)
            return;

        // Some responses arrive with a literal "null" appended. Only those four characters are
        // cut, so "{...}null" becomes "{...}". A response of exactly "null" (length 4) is left as
        // is.
        if(HTTP_RESPONSE.length() > 4 && HTTP_RESPONSE.substring(HTTP_RESPONSE.length()-4, HTTP_RESPONSE.length()).equals("null"))
            HTTP_RESPONSE = HTTP_RESPONSE.substring(0, HTTP_RESPONSE.length()-4);

        //Current establishment ID, passed on to the user sync processing
        int idComplexLlamada = MenuManager.establishment.getid_Establishment();

        //LLAMADA correcta
        if(RESULT_CALL == 0){

            //getUsers call
            if(TYPE_LLAMADA == 19){
                // The response is stored first because pintaMeetmeUsers doesn't receive it. The
                // background task rereads "meetme_matchings" from shared preferences, so swapping
                // these two steps would paint the previous list.
                if(UtilsLoginAndUpdate.getSuccess(HTTP_RESPONSE)){
                    /**
                     * If call is successful, we save the response returned, inserting it into the
                     * shared preferences. After this, we call the method to refresh the MeetMe tab.
                     */
                    Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(),
                            "meetme_shared_new_manager",
                            "meetme_matchings",
                            HTTP_RESPONSE,
                            0);
                    pintaMeetmeUsers();
                }//end_if

                else{
                    /**
                     * If there is an error in the call, app will return the error to the user
                     * to be displayed in a Toast.
                     */
                    FuncionesUtils.createToast(
                            MenuManager.getMe(),
                            MenuManager.getMeFragmentManager(),
                            Utils.getNameComplex(),
                            Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_SOCIAL_CONNECTION_SERVER"));
                }//end_else
            }//end_if get users

            //createChat call
            else if(TYPE_LLAMADA == 20){
                if(UtilsLoginAndUpdate.getSuccess(HTTP_RESPONSE)){

                    /**
                     * Once we have the id of the chat, we store it into shared preferences. The response
                     * returned by the server indicates if we have created it or if has already existed.
                     */
                    final String idChat = String.valueOf(FuncionesMeetme.getChatFromCreateChat(HTTP_RESPONSE, MenuManager.getMe()).getId());
                    // The chat id is taken from the create-chat response before it is synced. It
                    // is then used to open the chat, whether the server created it or it already
                    // existed.
                    FuncionesMeetme.syncChatCreated(HTTP_RESPONSE, MenuManager.getMe(), idChat);

                    //Open chat from its id
                    openChat(idChat);
                }//end_if

                else{
                    //Mensaje error
                    FuncionesUtils.createToast(
                            MenuManager.getMe(),
                            MenuManager.getMeFragmentManager(),
                            Utils.getNameComplex(),
                            Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_SOCIAL_CONNECTION_SERVER"));
                }//end_else

            }//end_if create chat

            //myProfile call
            else if(TYPE_LLAMADA == 38){

                if(UtilsLoginAndUpdate.getSuccess(HTTP_RESPONSE)){
                    Funciones_aux.insertaVariosElementosShared(getActivity(), "meetme_shared_new_manager", "meetme_profile", HTTP_RESPONSE, 0);

                    /**
                     * Clears the navigator and adds a new element before showing the profile.
                     */
                    Almacen_Navegacion.Limpiar_Array();

                    TreeMap<String, String> parametros = new TreeMap<>();

                    // After the clear above, this is the only navigator entry, and it carries an
                    // empty parameter map.
                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(978, 0, parametros));
                    ManagerInterno.show(976, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(976));
                }//end_if

                else{
                    //Mensaje error
                    FuncionesUtils.createToast(
                            getActivity(),
                            MenuManager.getMeFragmentManager(),
                            Utils.getNameComplex(),
                            Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
                }//end_else

            }//end_if my profile

            //Disconnect from MeetMe
            else if(TYPE_LLAMADA == 26){
                if(!UtilsLoginAndUpdate.getSuccess(HTTP_RESPONSE)){
                    //Mensaje error
                    FuncionesUtils.createToast(
                            MenuManager.getMe(),
                            MenuManager.getMeFragmentManager(),
                            Utils.getNameComplex(),
                            Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_SOCIAL_CONNECTION_SERVER"));
                }//end_if
            }//end_if

            else if(TYPE_LLAMADA == 4){
                // Type 4 is the user sync started by refrescoUser. On success and on failure,
                // "HILO_USERSYNC" is removed from the pending background updates. The side menu is
                // rebuilt only when that list is empty, so the last update to finish triggers it.
                if(!UtilsLoginAndUpdate.getSuccess(HTTP_RESPONSE)){
                    try{
                        Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
                        if(Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size() == 0)
                            Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
                    }//end_try
                    catch(Exception e){
                        e.printStackTrace();
                    }//end_catch
                }//end_if
                else{
                    //Procesado correspondiente del get configuracion complejo.
                    boolean isOnMeetMe = UtilsLoginAndUpdate.respuestaUserSync(MenuManager.getMe(), HTTP_RESPONSE, idComplexLlamada, 1, false, false);
                    Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(isOnMeetMe);

                    //MeetMe refactor
                    UtilsRefresco.refrescoMeetmeOnResponse(HTTP_RESPONSE, MenuManager.getMe(), true);

                    //Schedule refactor
                    UtilsRefresco.refrescaTextosSchedule(true, HTTP_RESPONSE);
                    UtilsRefresco.refrescaTextosRequests(true);

                    //Actualización menú lateral
                    try{
                        Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
                        // The identity is sent only once, just before the menu refresh. Its errors
                        // are caught on their own so they can't prevent actualizaMenuLateral from
                        // running.
                        if(Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size() == 0){
                            //Errors while sending the identity are ignored
                            try{
                                Gestion_Eventos.SendIdentity(MenuManager.getMe());
                            }catch (Exception e){
                                //Do nothing
                            }
                            Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
                        }
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }

                    //llamada a meetme user list
                    llamadaGetMeetmeUsers();
                }
            }//end_else_if

        }//end_if
    }//end_onResponse

    /**
     * Reloads the user list, starting the task from the UI thread.
     */
    public void pintaMeetmeUsers() {

        //Refreshes info on thread
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A legacy AsyncTask must be started from the UI thread. Posting it here lets
                // pintaMeetmeUsers be called from any thread, including network response paths.
                new CargandoFilasSegundoPlano().execute();
            }//end_run
        });//end_runnable

    }//end_pintaMeetmeUsers

    /**
     * Background task that reads the stored user list and then loads it on the corresponding tabs,
     * without blocking the UI thread.
     */
    private class CargandoFilasSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Integer... integers) {

            //Gets users from the shared preferenes
            String valor = Funciones_aux.getVariosElementosShared(MenuManager.getMe(),
                    "meetme_shared_new_manager",
                    "meetme_matchings",
                    "");

            //Casts it to a list of users
            usersMeetMe = FuncionesMeetme.getMeetmeUsers(valor);

            return true;
        }

        @Override
        protected void onPreExecute(){ }

        @Override
        protected void onPostExecute(Boolean result) {

            //Switch che rows based on the template selected.
            switch(idTemplate){
                case 4:
                    cargarFilasTemplateSR1();
                    break;

                case 7:
                    cargarFilasTemplateParques();
                    break;

            }//end_switch

        }//end_onpostexecute
    }//end_CargandoFilasSegundoPlano

    /**
     * Method employed to create de adapters and set the list of users in each tab.
     */
    private void cargarFilasTemplateSR1(){

        //Sets up again the background image
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layoutFondoMargen, 2, "MAIN_BACKGROUND_MEET_ME_LIST_USERS_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), (int)(Utils.getHeightDevice(MenuManager.getMe())*0.9), 1, 0);

        // With a null or empty list the adapters are not touched, so the rows from the previous
        // load stay on screen.
        if(usersMeetMe != null && usersMeetMe.size() > 0){

            generateAdapters();

        }//end_if lista usuarios no nula y mayor 0
    }//end_cargarFilasTemplateSR1

    /**
     * Refreshes current view with new data.
     */
    private void generateAdapters() {

        // All three adapters are cleared before any is refilled, all before the next layout. This
        // way no tab is redrawn with a mix of old and new rows.
        Adapter[] adapters = new Adapter[3];
        adapters[0] = adapterUsers;
        adapters[1] = adapterFavorites;
        adapters[2] = adapterChats;

        //Clears current data
        for(Adapter adapter : adapters)
            adapter.clear();

        //Add new one
        adapterUsers.addAll(usersMeetMe); //Todos
        adapterFavorites.addAll(usersMeetMe); //Filtrar favoritos
        adapterChats.addAll(getUsersWithChat(usersMeetMe)); //Filtrar usuarios

        //Notify changes
        for(Adapter adapter : adapters)
            adapter.notifyDataSetChanged();
    }

    /**
     * Method employed to retrieve the last saved chat message, so it can be displayed to the user
     * along with its profile picture.
     * @param users users stored.
     * @return list of users that has currently chats.
     */
    private ArrayList<MeetmeUserWithChat> getUsersWithChat(ArrayList<MeetmeUser> users) {

        ArrayList<MensajeChat> chats = FuncionesMeetme.getLastChatsFromEachChat(MenuManager.getMe());

        ArrayList<MeetmeUserWithChat> chatsUsers = new ArrayList<>();

        // The stored own user id and each user's uid are parsed as ints. A non-numeric value
        // throws NumberFormatException here.
        int idFromUser = Integer.parseInt(UtilsMeetme.getUserIdMeetmeShared(MenuManager.getMe()));

        for(MensajeChat chat : chats){

            int idUser = FuncionesMeetme.getOtherUserUnoAUnoFromChat(FuncionesMeetme.getChatFromId(chat.getIdChat(), MenuManager.getMe()), idFromUser);

            //Search for the user in our user list
            for(MeetmeUser meetmeUser : users){
                // Users with a null uid are skipped. Each chat keeps only the first user whose uid
                // matches the other participant, and a chat whose participant isn't in the list is
                // dropped. The result follows the order of the chats.
                if(meetmeUser.getuid() != null){
                    if(idUser == Integer.parseInt(meetmeUser.getuid())){
                        chatsUsers.add(new MeetmeUserWithChat(meetmeUser, chat));
                        break;
                    }
                }
            }//end for usuarios

        }//end for chat

        return chatsUsers;
    }

    /**
     * Method employed to open a chat from its ID. We store the needed params to open the chat
     * in the instance of the navigator and open it across the ManagerInterno.
     *
     * @param id of the chat we will open.
     */
    private void openChat(String id){

        TreeMap<String, String> parametros = new TreeMap<>();
        // arrayUsersChat is null until listenerDoChat has run, and openChat reads it here. Every
        // path into openChat (a direct click, or a type 20 response) must follow a click that has
        // set it.
        parametros.put("users", FragmentMeetmeMatchings.this.arrayUsersChat.toString());
        parametros.put("id_chat", id);

        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(980, 0, parametros));
        ManagerInterno.show(980, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(980));

    }//end_openChat

    /**
     * Click listener. When user clicks on a user on the chat list, it opens the existing chat
     * with this user or asks the server to create it.
     */
    private OnItemClickedListener<MeetmeUserWithChat> listenerDoChat = new OnItemClickedListener<MeetmeUserWithChat>() {

        @Override
        public void onItemClicked(MeetmeUserWithChat user) {
            final String id = user.getMeetmeUser().getuid();
            // Each click replaces the array with a single element, the clicked user's numeric id.
            // The same array is used both for the local lookup and for the create-chat request,
            // and openChat reads it later.
            arrayUsersChat = new JSONArray();

            //Add ID of the user to the JSON array to be sent to the server
            arrayUsersChat.put(Integer.parseInt(id));

            /**
             * Check if the chat is currently created.
             */
            String idChat = FuncionesMeetme.compruebaChatCreado(arrayUsersChat, MenuManager.getMe(), null);
            // An existing chat opens straight away, with no server call. Otherwise the create
            // request is sent, and its type 20 response opens the chat.
            if(idChat != null)
                openChat(idChat);

            else{
                //Checks for network connection
                if(!Funciones_aux.NoHayConexion(MenuManager.getMe()))
                    llamadaCreateChatUser(arrayUsersChat);

                else
                    FuncionesUtils.createToast(
                            MenuManager.getMe(),
                            MenuManager.getMeFragmentManager(),
                            Utils.getNameComplex(),
                            Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
            }//end_else

        }//end_onItemClicked

    };//end_clickOnChatUser

    /**
     * Click listener. When user clicks on a user on any other list, it will open the
     * profile of this user.
     */
    private OnItemClickedListener<MeetmeUser> listenerOpenProfile = new OnItemClickedListener<MeetmeUser>() {
        @Override
        public void onItemClicked(MeetmeUser user) {
            FragmentMeetmeUserProfile.show(user);
        }
    };



    /**
     * ID7 template (parques) reuses the SR1 template.
     */
    public View cargarTemplateParques(ViewGroup container){
        // Template 7 builds the same view as template 4, so the lastPage and adapter rules apply
        // to both.
        return cargarTemplateSR1(container);
    }

    /**
     * ID7 template (parques) reuses the SR1 template.
     */
    private void cargarInfoTemplateParques(){
        cargarInfoTemplateSR1();
    }

    /**
     * ID7 template (parques) reuses the SR1 template.
     */
    private void cargarFilasTemplateParques(){
        cargarFilasTemplateSR1();
    }


    /**
     * Background task that reads the device key and the establishment ID before loading the
     * template info and refreshing the user data.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        /**
         * When user_info or establishment is null, deviceKey and idComplexActual keep their
         * earlier values, "" and 0 at first.
         */
        @Override
        protected Boolean doInBackground(Integer... arg0) {

            //Loads user key
            if(MenuManager.user_info != null)
                deviceKey = MenuManager.user_info.getdeviceKey();

            //Capture establishment ID
            if(MenuManager.establishment != null)
                idComplexActual = MenuManager.establishment.getid_Establishment();

            return true;
        }

        /**
         * Check the template selected and perform a series of calls to the server to obtain the
         * users that has taken part in the current MeetMe session.
         */
        @Override
        protected void onPostExecute(Boolean result) {

            switch(idTemplate){
                case 4:
                    // Any exception while loading the template info is logged. The fragment
                    // then stays without loaded rows and shows no message.
                    try{
                        cargarInfoTemplateSR1();
                        // When online, refrescoUser starts the chain: user sync (type 4), then
                        // user list (type 19), then painting. When offline, the screen is built
                        // from what was last stored under "meetme_matchings".
                        if(!Funciones_aux.NoHayConexion(MenuManager.getMe()))
                            refrescoUser();
                        else{
                            FuncionesUtils.createToast(
                                    MenuManager.getMe(),
                                    MenuManager.getMeFragmentManager(),
                                    Utils.getNameComplex(),
                                    Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));

                            // Chats are refreshed before pintaMeetmeUsers starts its task, so the
                            // chat tab is built after this call.
                            FuncionesMeetme.refreshChats(MenuManager.getMe());
                            pintaMeetmeUsers();

                        }//end_else
                    }//end_try
                    catch(Exception e){
                        e.printStackTrace();
                    }//end_catch
                    break;

                case 7:
                    try{
                        cargarInfoTemplateParques();
                        if(!Funciones_aux.NoHayConexion(MenuManager.getMe()))
                            refrescoUser();
                        else{
                            FuncionesUtils.createToast(
                                    MenuManager.getMe(),
                                    MenuManager.getMeFragmentManager(),
                                    Utils.getNameComplex(),
                                    Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));

                            FuncionesMeetme.refreshChats(MenuManager.getMe());
                            pintaMeetmeUsers();

                        }//end_else
                    }//end_try
                    catch(Exception e){
                        e.printStackTrace();
                    }//end_catch
                    break;

            }//end_switch
        }//end_onpostexecute

        @Override
        protected void onPreExecute(){
        }//end_onPreExecute

    }//end_CargandoInfoSegundoPlano

    /**
     * Method employed to refresh the user info.
     */
    public void refrescoUser(){

        //Obtenemos la ultima fecha de modificacion de user sync.
        long valor = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, MenuManager.getMe());
        // The last user sync update time is sent as a string. The response comes back through
        // onResponse as type 4.
        UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(), this, idComplexActual, MenuManager.user_info, String.valueOf(valor), false);
    }//end_refrescoUser

}//end_FragmentMeetmeMatchings
