/*
 * Builds the list of extra actions offered from a module's or item's right navigation bar and
 * carries out the one the user picks. inflaOpcionesRightNavBar assembles
 * ClassRightNavBarOptionElem entries, starting with the contact entries from getExtrasObject and
 * the menu label from checkHasMenu. inflaOptionNavBar hands that list to a
 * FragmentDialog_MenuOptions dialog, and accionOptionNavBar then dispatches on the entry's type
 * constant. Labels, dialogs and toasts all take their context from MenuManager.getMe(). Each
 * entry's value and value2 carry the data its action needs, such as a phone number or a survey id.
 */
package smart.resortuno.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Clase_Room;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.ActionButton;
import smart.resortuno.newfragments.FragmentDialog_MenuOptions;
import smart.resortuno.tools.Funciones_aux;

public class UtilsRightNavBarOptions {


    /**
     * These type codes are stored in each option and switched on in accionOptionNavBar, so the
     * eight values must stay distinct.
     */
    public static final int TYPE_MAP_OPTION = 1;
    public static final int TYPE_SHARE_OPTION = 2;
    public static final int TYPE_MENU_OPTION = 3;

    public static final int TYPE_PHONE_OPTION = 4;
    public static final int TYPE_WEB_OPTION = 5;
    public static final int TYPE_EMAIL_OPTION = 6;
    public static final int TYPE_YOUTUBE_OPTION = 7;
    public static final int TYPE_SURVEY_OPTION = 8;


    /**
     * The returned list has a fixed order: phone, email and web first, then map, share, menu,
     * video and survey. Each entry appears only when its condition holds. Location, share and
     * video data come from item when it is not null, otherwise from modulo.
     */
    public static ArrayList<ClassRightNavBarOptionElem> inflaOpcionesRightNavBar(Modulo_Generico modulo, Clase_Item_Item item,int isFromAll, int id_survey, int apply_survey){
        ArrayList<ClassRightNavBarOptionElem> options = new ArrayList<>();
        boolean flagMap = false;
        boolean flagShare = false;
        String idvideo = "";

        if(item!=null){
            flagMap =    Utils.checkHasLocation(item);
            flagShare = Utils.checkShareable(item);
            idvideo = item.getYoutube();

        }else{
            flagMap =    Utils.checkHasLocation(modulo);
            flagShare = Utils.checkShareable(modulo);
            idvideo = modulo.getYoutube();



        }

        String menudata = null;
        // getExtrasObject gets a null room, so its contact data follows the same item-then-module
        // choice. A null or empty result is replaced by a fresh list so the later additions always
        // have a list to append to.
        options = getExtrasObject(modulo,item,null);
        if(options==null || options.size()<=0){
            options = new ArrayList<>();
        }



        // The map entry is offered only when isFromAll is exactly 1 and the chosen source has a
        // location.
        if(isFromAll ==1){
            if(flagMap!=false){
                options.add(new ClassRightNavBarOptionElem(TYPE_MAP_OPTION,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MAP").toUpperCase(),null,null));
            }
        }else{
            flagMap = false;
        }


        if(flagShare){
            options.add(new ClassRightNavBarOptionElem(TYPE_SHARE_OPTION,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SOCIAL_SHARE").toUpperCase(),null,null));
        }

        menudata = checkHasMenu(modulo);

        if(menudata!=null){
            // Modules whose cmsModule is 49 never show the menu entry, even when a menu is
            // enabled. Otherwise the label is checkHasMenu's text upper-cased, which is "MENU" or
            // "CATALOGUE".
            if(!(modulo!=null && modulo.getcmsModule()==49)){
                options.add(new ClassRightNavBarOptionElem(TYPE_MENU_OPTION,menudata.toUpperCase(),null,null));
            }
        }

        if(idvideo!=null){
            options.add(new ClassRightNavBarOptionElem(TYPE_YOUTUBE_OPTION,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"VIDEO").toUpperCase(),idvideo,null));
        }

        // An id_survey of -1 means no survey entry. Both ids travel as strings in value and value2
        // and are parsed back with Integer.parseInt in accionOptionNavBar. For example, id_survey
        // 7 and apply_survey 1 become "7" and "1".
        if(id_survey!=-1){
            options.add(new ClassRightNavBarOptionElem(TYPE_SURVEY_OPTION,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SURVEY").toUpperCase(),String.valueOf(id_survey),String.valueOf(apply_survey)));

        }

        Logger.debugSR1_Basic("optionsright","tamano: "+ options.size());
        for(int i=0;i<options.size();i++){
            Logger.debugSR1_Basic("optionsright","name: "+ options.get(i).getName());
        }

        return options;
    }

    /**
     * Contact data comes from the first non-null of room, item and modulo, with no merging between
     * them. The result is null when all three fields are null or a label lookup throws. Otherwise
     * it is a list, possibly empty, with phone, email and web entries for each non-empty field, in
     * that order. For example, phone "", email null and a website set give a single web entry.
     */
    public static ArrayList<ClassRightNavBarOptionElem> getExtrasObject(Modulo_Generico modulo,Clase_Item_Item item,Clase_Room room){

        // filtrado de los números de telefono, links y mails
        ArrayList<ClassRightNavBarOptionElem> extras = new ArrayList<>();
        String phone,email,website;
        if(room!=null){
            phone = room.getPhone();
            email = room.getEmail();
            website = room.getWebsite();
        }else if(item != null){
            phone = item.getPhone();
            email = item.getEmail();
            website = item.getWebsite();
        }
        else {
            phone = modulo.getPhone();
            email = modulo.getEmail();
            website = modulo.getWebsite();
        }


        if(!(phone==null && email==null && website==null)){
            try{

            if(phone!=null && phone.length()>0){
                extras.add(new ClassRightNavBarOptionElem(TYPE_PHONE_OPTION,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ADDITIONAL_PHONE").toUpperCase(),phone,null));
            }
            if(email!=null && email.length()>0){
                extras.add(new ClassRightNavBarOptionElem(TYPE_EMAIL_OPTION,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ADDITIONAL_EMAIL").toUpperCase(),email,null));

            }
            if(website!=null && website.length()>0){
                extras.add(new ClassRightNavBarOptionElem(TYPE_WEB_OPTION,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ADDITIONAL_WEBSITE").toUpperCase(),website,null));

            }
            return extras;
            }catch (Exception e){
                return null;
            }

        }

        else
            return null;

    }

    /**
     * Returns the untranslated label "MENU" for cmsModule 4 and "CATALOGUE" for any other module
     * with the menu enabled. A null result means no menu entry, including when the check throws.
     */
    public static String checkHasMenu(Modulo_Generico modulo) {

        try {
            if (FuncionesGenericModule.getMenuEnabled(modulo)) {
                return modulo.getcmsModule() == 4 ? "MENU" : "CATALOGUE";
            } else {
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }



    }


    /**
     * Shows the given options in a FragmentDialog_MenuOptions built with MenuManager's activity
     * and shown through its fragment manager under the tag "tag".
     */
    public static void inflaOptionNavBar(ArrayList<ClassRightNavBarOptionElem> optionsLeft, Modulo_Generico modulo, Clase_Item_Item item,int tipoModulo, Context context) {

        Logger.debugSR1_Basic("optionsright","inflaOptionNavBar");

        FragmentDialog_MenuOptions popupmenu = new FragmentDialog_MenuOptions();
        popupmenu.setContext(MenuManager.getMe());
        popupmenu.setInfo(modulo,item,tipoModulo,optionsLeft);




        popupmenu.show(MenuManager.getMeFragmentManager(), "tag");

    }

    /**
     * Runs the action for one option picked from the list built by inflaOpcionesRightNavBar. The
     * phone action runs without a connection check. Web, email and video first call
     * Funciones_aux.NoHayConexion and show a localized NO_CONNECTION toast when it returns true.
     */
    public static void accionOptionNavBar(Modulo_Generico modulo, Clase_Item_Item item,int tipoModulo, ClassRightNavBarOptionElem opcion) {

        boolean conexion;


        int type = opcion.getType();
        String name = opcion.getName();
        String value = opcion.getValue();
        String value2 = opcion.getValue2();

        Logger.debugSR1_Basic("accionOptionNavBar", type+" "+name);


        switch (type) {

            case TYPE_MAP_OPTION:
                try {
                    // modulo is read inside the try, so a null module here is caught and printed
                    // instead of escaping the method.
                    Logger.debugSR1_Basic("modulo_Generico accionoptionnavbar", modulo.getid_modulo()+" ");

                    FuncionesGenericModule.LoadMap(modulo,item,tipoModulo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_SHARE_OPTION:
                try {
                    FuncionesGenericModule.LoadShareIt(modulo,item);

                }catch (Exception e){
                    e.printStackTrace();
                }

                break;

            // Errors from the map, share and menu actions are printed, but errors from survey are
            // dropped silently.
            case TYPE_MENU_OPTION:
                try {
                    FuncionesGenericModule.va_a_listaProductos(modulo);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case TYPE_PHONE_OPTION:

                // LoadAction receives the raw value from the option together with an action code
                // for each type: 19 here, 20 for web and 17 for email.
                ActionButton.LoadAction(19,value);
                break;
            case TYPE_WEB_OPTION:
                conexion = Funciones_aux.NoHayConexion(MenuManager.getMe());
                if(!conexion) {
                    ActionButton.LoadAction(20,value);

                }else{
                    FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
                }
                break;
            case TYPE_EMAIL_OPTION:
                conexion = Funciones_aux.NoHayConexion(MenuManager.getMe());
                if(!conexion)
                    ActionButton.LoadAction(17, value);
                else
                    FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
                break;
            case TYPE_YOUTUBE_OPTION:
                conexion = Funciones_aux.NoHayConexion(MenuManager.getMe());
                if(!conexion) {
                    // This follows the same store-then-show pattern as the other navigation
                    // helpers. The video id is stored under id_Video before ManagerInterno.show
                    // opens the screen with the same id.
                    TreeMap<String, String> parametros = new TreeMap<>();
                    parametros.put("id_Video", value);
                    Navegacion BK = new Navegacion(98, 0, parametros);
                    Almacen_Navegacion.Aniadir_Elemento(BK);

                    ManagerInterno.show(98, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(98));
                }else{
                    FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
                }
                break;
            case TYPE_SURVEY_OPTION:
                try{
                    // value and value2 hold the survey id and apply flag as built in
                    // inflaOpcionesRightNavBar. A parse failure on either one is caught here along
                    // with any error from lanzaSurvey.
                    FuncionesGenericModule.lanzaSurvey(modulo,item,Integer.parseInt(value),Integer.parseInt(value2),false,null,null,-1);
                }catch (Exception e){

                }
                break;

        }

    }

}
