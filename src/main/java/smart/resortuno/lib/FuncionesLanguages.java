package smart.resortuno.lib;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Language;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

public class FuncionesLanguages {

    public static ArrayList<Language> arrayLanguagesEstablishment;

    public static boolean languagePhoneInHotel = false;

    public static boolean lenguage_phone_revisado_en_lista = false;



    public static JsonNode node_languages;

    public static void setNodeLanguages(Establishment establishment,JsonNode nodeFirebase) {
        if (establishment != null)
            node_languages = establishment.getLanguages();
        else if (nodeFirebase != null) {
            node_languages = nodeFirebase.path("data").path("establishmentData").get("languages");
        }
        else
            if (Funciones_Utilidades.node != null) {
                node_languages = Funciones_Utilidades.node.path("data").path("establishmentData").get("languages");
            }
    }


    public static ArrayList<Language> getLanguagesForCurrentEstablishment(){
        ArrayList<Language> listLang = new ArrayList<>();
        Establishment currentEstablishment = MenuManager.getEstblecimiento();
        JsonNode languages = currentEstablishment.getLanguages();
        String languagesString = languages.toString();
        JSONArray JsonArrayLang;
        try {
            JsonArrayLang = new JSONArray(languagesString);
            for (int i = 0; i < JsonArrayLang.length(); i++) {
                try {
                    JSONObject jsonObjectLang = new JSONObject(JsonArrayLang.get(i).toString());
                    String languageCode = jsonObjectLang.optString("languageCode",null);

                    int languageOrder = jsonObjectLang.optInt("languageOrder",-1);

                    boolean isDefault = jsonObjectLang.optBoolean("default",false);

                    Language language = new Language(languageCode, languageOrder, isDefault);
                    listLang.add(language);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return listLang;
    }

    public static ArrayList<Language> getLanguagesFromEstablishment(Establishment establishment,JsonNode nodeFirebase,boolean forzarCargaNodo) {


        if (forzarCargaNodo) {
            node_languages = null;
            lenguage_phone_revisado_en_lista = false;
        }

        ArrayList<Language> listLang = new ArrayList<>();
        try {
            if (((node_languages == null)))
                setNodeLanguages(establishment,nodeFirebase);

            if (node_languages != null) {
                Log.i("languages","nodo != null");
                JSONArray JsonArrayLang;
                try {
                    JsonArrayLang = new JSONArray(node_languages.toString());
                    for (int i = 0; i < JsonArrayLang.length(); i++) {
                        JSONObject jsonObjectLang = new JSONObject(JsonArrayLang.get(i).toString());
                        String languageCode = null;
                        int languageOrder = -1;
                        boolean isDefault = false;
                        try {
                            languageCode = jsonObjectLang.getString("languageCode");
                        } catch (Exception e) {
                        }
                        try {
                            languageOrder = jsonObjectLang.getInt("languageOrder");
                        } catch (Exception e) {
                        }
                        try {
                            isDefault = jsonObjectLang.getBoolean("default");
                        } catch (Exception e) {
                        }

                        Language language = new Language(languageCode, languageOrder, isDefault);
                        listLang.add(language);

                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Collections.sort(listLang, new Comparator<Language>() {
            @Override
            public int compare(Language o1, Language o2) {

                if (o1.getLanguageOrder() < o2.getLanguageOrder()) {
                    return -1;
                } else if (o1.getLanguageOrder() > o2.getLanguageOrder()) {
                    return 1;
                }
                return 0;
            }
        });

        arrayLanguagesEstablishment = new ArrayList<Language>();
        arrayLanguagesEstablishment = listLang;
        return listLang;
    }

    public static ArrayList<Language> getArrayLanguagesEstablishment(Establishment establishment,JsonNode nodeFirebase) {
        if (arrayLanguagesEstablishment!=null)
            return arrayLanguagesEstablishment;
        else
            return getLanguagesFromEstablishment(establishment, nodeFirebase, false);
    }


    public static int getLengthArrayLanguages() {

        return getArrayLanguagesEstablishment(null,null).size();
    }






    public static Language getDefaultLanguageEstablishment() {
        getArrayLanguagesEstablishment(null,null);

        for (int i = 0; i < arrayLanguagesEstablishment.size(); i++) {
            if (arrayLanguagesEstablishment.get(i).isDefault()) {
                return arrayLanguagesEstablishment.get(i);
            }
        }
        return null;
    }

    public static ArrayList<Language> getRestoLanguagesEstablishment(){
        ArrayList<Language> arrayRestoLanguages=new ArrayList<>();
        for (int i = 0; i < arrayLanguagesEstablishment.size(); i++) {
            if (!arrayLanguagesEstablishment.get(i).isDefault()) {
                arrayRestoLanguages.add(arrayLanguagesEstablishment.get(i));
            }
        }
        return arrayRestoLanguages;
    }












    public static String getLanguageDefectoAleman(Context context) {
        return "de";
    }

    public static String getLanguageDefectoBulgaro(Context context) {
        return "bg";
    }

    public static String getLanguageDefectoCatalan(Context context) {
        return "ca";
    }

    public static String getLanguageDefectoCheco(Context context) {
        return "cs";
    }

    public static String getLanguageDefectoChino(Context context) {
        return "zh";
    }

    public static String getLanguageDefectoCoreano(Context context) {
        return "ko";
    }

    public static String getLanguageDefectoDanes(Context context) {
        return "da";
    }

    public static String getLanguageDefectoEspanol(Context context) {
        return "es";
    }

    public static String getLanguageDefectoFrances(Context context) {
        return "fr";
    }

    public static String getLanguageDefectoHebreo(Context context) {
        return "he";
    }

    public static String getLanguageDefectoIngles(Context context) {
        return "en";
    }

    public static String getLanguageDefectoItaliano(Context context) {
        return "it";
    }

    public static String getLanguageDefectoJapones(Context context) {
        return "ja";
    }


    public static String getLanguageDefectoNoruego(Context context) {
        return "no";
    }
    public static String getLanguageDefectoNoruegoBokmal(Context context) {
        return "nb";
    }

    public static String getLanguageDefectoPortugues(Context context) {
        return "pt";
    }

    public static String getLanguageDefectoRuso(Context context) {
        return "ru";
    }

    public static String getLanguageDefectoTurco(Context context) {
        return "tr";
    }

    public static String getLanguageDefectoHotel(Context context) {
        try {
            return getDefaultLanguageEstablishment().getLanguageCode();
        } catch (Exception e) {
        }
            return "nolanguage";

    }
    public static String getLanguageRestoIdiomasHotel(ArrayList<Language> arrayRestoLangEstablishment,int item) {
        try {
            return arrayRestoLangEstablishment.get(item).getLanguageCode();
        } catch (Exception e) {

        }
            return "nolanguage";

    }

    public static int getSizeIdiomasHotel(){
        try {
            return getLengthArrayLanguages();
        } catch (Exception e) {
            return 0;
        }

    }


    public static boolean checkPhoneLanguageInListHotel(Context context) {
        String phoneLang = Utils.getLanguagePhone(context);
        try {
            for (int i = 0; i < arrayLanguagesEstablishment.size(); i++) {
                if (arrayLanguagesEstablishment.get(i).getLanguageCode().equals(phoneLang)) {
                    lenguage_phone_revisado_en_lista = true;
                    return true;
                }
            }
        } catch (Exception e) {
        }
        lenguage_phone_revisado_en_lista = true;
        return false;
    }


    public static String getFiltroLanguageEstablecido(JsonNode nodo, String clave, Context context) {

        if (Utils.checkStr(language_establecido_selector)) {
            if (nodo.path(clave).has(language_establecido_selector))
                return nodo.path(clave).get(language_establecido_selector).textValue(); //Si tiene idioma seleccionado
            else {
                if (nodo.path(clave).has(getLanguageDefectoHotel(context)))
                    return nodo.path(clave).get(getLanguageDefectoHotel(context)).textValue(); //Si no tiene seleccionado tiene idioma defecto, muestra idioma defecto
                else {
                    if (nodo.path(clave).has(getLanguageDefectoIngles(context)))
                        return nodo.path(clave).get(getLanguageDefectoIngles(context)).textValue(); //Si no, muestra idioma inglés

                    else {
                        ArrayList<Language> arrayRestoLanguages=getRestoLanguagesEstablishment();
                        if (arrayRestoLanguages!=null && arrayRestoLanguages.size()>0) {
                            for (int idiomaResto = 0; idiomaResto < getSizeIdiomasHotel(); idiomaResto++) {
                                if (nodo.path(clave).has(getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto))) //Si da fallo en idiomas resto, se captura error en getLanguageRestoIdiomasHotel
                                    return nodo.path(clave).get(getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto)).textValue(); //Si tiene algún idioma resto lo muestra, si tiene más de uno lo da por hecho, ni toma cuenta del idioma idiomaPhone
                            }
                        }

                        String tituloTodosLosIdiomas=getFiltroLanguageTodosLosIdiomas(nodo, clave, context);
                        if (Utils.checkStr(tituloTodosLosIdiomas))
                            return tituloTodosLosIdiomas;


                    }

                }
            }
        } else {
            if (nodo.path(clave).has(getLanguageDefectoHotel(context))) {
                language_establecido_selector = getLanguageDefectoHotel(context);
                return nodo.path(clave).get(getLanguageDefectoHotel(context)).textValue(); //Si ha sido cogido el idioma por defecto del hotel y tiene definido dicho idioma lo muestra

            }
            else {
                ArrayList<Language> arrayRestoLanguages=getRestoLanguagesEstablishment();
                if (arrayRestoLanguages!=null && arrayRestoLanguages.size()>0) {
                    for (int idiomaResto = 0; idiomaResto < getSizeIdiomasHotel(); idiomaResto++) {
                        if (nodo.path(clave).has(getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto))) {
                            language_establecido_selector = getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto);
                            return nodo.path(clave).get(getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto)).textValue(); //Si tiene algún idioma resto del hotel lo fija y lo muestra

                        }
                    }
                }

                if (nodo.path(clave).has(getLanguageDefectoIngles(context))) {
                    language_establecido_selector = getLanguageDefectoIngles(context);
                    return nodo.path(clave).get(getLanguageDefectoIngles(context)).textValue(); //Si tiene inglés lo fija y lo muestra

                }

                else {

                    String tituloTodosLosIdiomas=getFiltroLanguageTodosLosIdiomas(nodo, clave, context);
                    if (Utils.checkStr(tituloTodosLosIdiomas))
                        return tituloTodosLosIdiomas;


                }

            }
        }

        return "";
    }


    public static String getFiltroLanguageEstablecidoPorSelector(JsonNode nodo, String clave, Context context) {

        if (Utils.checkStr(language_establecido_selector)){
            if (nodo.path(clave).has(language_establecido_selector))
                return nodo.path(clave).get(language_establecido_selector).textValue(); //Si tiene idioma seleccionado

            else {
                if (!lenguage_phone_revisado_en_lista)
                    languagePhoneInHotel = checkPhoneLanguageInListHotel(context);

                if (languagePhoneInHotel) {
                    if (nodo.path(clave).has(Utils.getLanguagePhone(context)))
                        return nodo.path(clave).path(Utils.getLanguagePhone(context)).textValue(); //Si tiene idioma Phone y está en lista del hotel
                }
                if (nodo.path(clave).has(getLanguageDefectoHotel(context)))
                    return nodo.path(clave).get(getLanguageDefectoHotel(context)).textValue(); //Si no, muestra idioma defecto
                else {
                    if (nodo.path(clave).has(getLanguageDefectoIngles(context)))
                        return nodo.path(clave).get(getLanguageDefectoIngles(context)).textValue(); //Si no, muestra idioma inglés

                    else {
                        ArrayList<Language> arrayRestoLanguages=getRestoLanguagesEstablishment();
                        if (arrayRestoLanguages!=null && arrayRestoLanguages.size()>0) {
                            for (int idiomaResto = 0; idiomaResto < getSizeIdiomasHotel(); idiomaResto++) {
                                if (nodo.path(clave).has(getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto))) //Si da fallo en idiomas resto, se captura error en getLanguageRestoIdiomasHotel
                                    return nodo.path(clave).get(getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto)).textValue(); //Si tiene algún idioma resto lo muestra, si tiene más de uno lo da por hecho, ni toma cuenta del idioma idiomaPhone
                            }
                        }

                        if (!languagePhoneInHotel && (nodo.path(clave).has(Utils.getLanguagePhone(context))))
                            return nodo.path(clave).path(Utils.getLanguagePhone(context)).textValue(); //Si tiene idioma Phone lo muestra exista o no en lista del hotel

                        String tituloTodosLosIdiomas=getFiltroLanguageTodosLosIdiomas(nodo, clave, context);
                        if (Utils.checkStr(tituloTodosLosIdiomas))
                            return tituloTodosLosIdiomas;
                    }
                }
            }
        } else {
            if (!lenguage_phone_revisado_en_lista)
                languagePhoneInHotel = checkPhoneLanguageInListHotel(context);

            if (languagePhoneInHotel) {
                if (nodo.path(clave).has(Utils.getLanguagePhone(context)))
                    return nodo.path(clave).path(Utils.getLanguagePhone(context)).textValue(); //Si tiene idioma Phone y está en lista del hotel
                }
            if (nodo.path(clave).has(getLanguageDefectoHotel(context))) {
                language_establecido_selector = getLanguageDefectoHotel(context);
                return nodo.path(clave).get(getLanguageDefectoHotel(context)).textValue(); //Si no ha sido cogido phoneLang y tiene idioma por defecto del hotel lo fija y lo muestra

            }
            else {
                ArrayList<Language> arrayRestoLanguages=getRestoLanguagesEstablishment();
                if (arrayRestoLanguages!=null && arrayRestoLanguages.size()>0) {
                    for (int idiomaResto = 0; idiomaResto < getSizeIdiomasHotel(); idiomaResto++) {
                        if (nodo.path(clave).has(getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto))) {
                            language_establecido_selector = getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto);
                            return nodo.path(clave).get(getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto)).textValue(); //Si tiene algún idioma resto del hotel lo fija y lo muestra

                        }
                    }
                }

                if (!languagePhoneInHotel) {
                    if (nodo.path(clave).has(Utils.getLanguagePhone(context)))
                        return nodo.path(clave).path(Utils.getLanguagePhone(context)).textValue(); //Si tiene idioma Phone lo muestra exista o no en lista del hotel
                    }



                String tituloTodosLosIdiomas=getFiltroLanguageTodosLosIdiomas(nodo, clave, context);
                if (Utils.checkStr(tituloTodosLosIdiomas))
                    return tituloTodosLosIdiomas;
                }

        }

        return "";


    }





    public static String language_establecido_selector;

    public static String SELECTED_LANGUAGE_SHARED = "selectedLanguage";
    public static String SELECTED_LANGUAGE_LAST_SHARED = "selectedLanguageLAST";
    public static void setSelectedLanguage(Context context, String selectedLanguage) {
        Funciones_aux.insertaVariosElementosShared(context, SELECTED_LANGUAGE_SHARED, SELECTED_LANGUAGE_SHARED, selectedLanguage, 0);
        FuncionesNodes.saveSharedUnique(context,SELECTED_LANGUAGE_LAST_SHARED,selectedLanguage);
        FuncionesLanguages.language_establecido_selector = selectedLanguage;
        try {
            if (TemplateType.esMenuLateral()){
                Clase_Gestion_Menu_Lateral.setUpdateLanguageSyncMenuLateral(true);
                Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void getLanguageSelectedFromShared(Context context) {
        String languageShared = Funciones_aux.getVariosElementosShared(context, SELECTED_LANGUAGE_SHARED, SELECTED_LANGUAGE_SHARED, null);
        if (Utils.checkStr(languageShared))
        FuncionesLanguages.language_establecido_selector = languageShared;
    }

    public static void getLanguageSelectedLastFromShared(Context context) {
        String languageLast = FuncionesNodes.loadSharedUnique(context,SELECTED_LANGUAGE_LAST_SHARED);
        if (Utils.checkStr(languageLast))
            FuncionesLanguages.language_establecido_selector = languageLast;
    }


    public static String getSelectedLanguage(Context context) {
        for (Language lang : FuncionesLanguages.getLanguagesForCurrentEstablishment()) {
            if (lang.getLanguageCode().equals(language_establecido_selector)) {
                return language_establecido_selector;
            }
        }
        // Idioma guardado en shared preferences
        String languageFromDataStore = Funciones_aux.getVariosElementosShared(context, SELECTED_LANGUAGE_SHARED, SELECTED_LANGUAGE_SHARED, null);
        if (languageFromDataStore != null ) {
            ArrayList<Language> listaIdiomas = FuncionesLanguages.getLanguagesForCurrentEstablishment();
            //COMPROBAMOS SI EL IDIOMA EXISTE EN LA LISTA DE IDIOMAS DEL ESTABLECIMIENTO ACTUAL
            for (Language lang : listaIdiomas) {
                if (languageFromDataStore.equals(lang.getLanguageCode())) {
                    return languageFromDataStore;
                }
            }
        }
        //IDIOMA DEL DISPOSITIVO, SI NO IDIOMA DEFAULT
        String phoneLanguage;
        String lenguajePredeterminado = null;
        phoneLanguage = Locale.getDefault().getLanguage();
        ArrayList<Language> listaLenguage = FuncionesLanguages.getLanguagesForCurrentEstablishment();
        for (Language lang : listaLenguage){
            if (phoneLanguage.equals(lang.getLanguageCode())){
                return phoneLanguage;
            }else{
                if (lang.isDefault())
                    lenguajePredeterminado = lang.getLanguageCode();
            }
        }
        return lenguajePredeterminado;

    }



    public static String getFiltroLanguage(JsonNode nodo, String clave, Context context) {
        if (TemplateType.getTemplateEstablishment()==5)
            return getFiltroLanguageEstablecido(nodo, clave, context);

        else {
            getArrayLanguagesEstablishment(null,null);

            if (Utils.checkStr(language_establecido_selector))
                return getFiltroLanguageEstablecidoPorSelector(nodo, clave, context);
            else {
                if (nodo.has(clave)) {

                    if (!lenguage_phone_revisado_en_lista)
                        languagePhoneInHotel = checkPhoneLanguageInListHotel(context);

                    if (languagePhoneInHotel) {
                        if (nodo.path(clave).has(Utils.getLanguagePhone(context)))
                            return nodo.path(clave).path(Utils.getLanguagePhone(context)).textValue(); //Si tiene idioma Phone y está en lista del hotel
                    }
                    if (nodo.path(clave).has(getLanguageDefectoHotel(context)))
                        return nodo.path(clave).path(getLanguageDefectoHotel(context)).textValue(); //Si no, muestra idioma defecto
                    else {
                        ArrayList<Language> arrayRestoLanguages=getRestoLanguagesEstablishment();
                        if (arrayRestoLanguages!=null && arrayRestoLanguages.size()>0) {
                            for (int idiomaResto = 0; idiomaResto < getSizeIdiomasHotel(); idiomaResto++) {
                                if (nodo.path(clave).has(getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto))) //Si da fallo en idiomas resto, se captura error en getLanguageRestoIdiomasHotel
                                    return nodo.path(clave).path(getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto)).textValue(); //Si tiene algún idioma resto lo muestra, si tiene más de uno lo da por hecho, ni toma cuenta del idioma idiomaPhone
                            }
                        }


                        if (!languagePhoneInHotel && (nodo.path(clave).has(Utils.getLanguagePhone(context))))
                            return nodo.path(clave).path(Utils.getLanguagePhone(context)).textValue(); //Si tiene idioma Phone lo muestra exista o no en lista del hotel

                        String tituloTodosLosIdiomas=getFiltroLanguageTodosLosIdiomas(nodo, clave, context);
                        if (Utils.checkStr(tituloTodosLosIdiomas))
                            return tituloTodosLosIdiomas;



                    }
                }
            }
        }

        return "";

    }

    public static String getFiltroLanguageTodosLosIdiomas(JsonNode nodo, String clave, Context context) {

        //por si no ha sido cogida ninguna lengua del hotel
        if (nodo.path(clave).has(getLanguageDefectoIngles(context)))
            return nodo.path(clave).path(getLanguageDefectoIngles(context)).textValue();
        else
            //por si inglés no disponible ni phoneLang y si disponible el español
            if (nodo.path(clave).has(getLanguageDefectoEspanol(context)))
                return nodo.path(clave).path(getLanguageDefectoEspanol(context)).textValue();
            else
                // ni inglés ni español? lo probamos con francés
                if (nodo.path(clave).has(getLanguageDefectoFrances(context)))
                    return nodo.path(clave).path(getLanguageDefectoFrances(context)).textValue();
                else
                    // Ni en inglés, español, francés? lo probamos con aléman
                    if (nodo.path(clave).has(getLanguageDefectoAleman(context)))
                        return nodo.path(clave).path(getLanguageDefectoAleman(context)).textValue();
                    else
                        // Ni en inglés, español, francés, alémán? lo probamos con italiano
                        if (nodo.path(clave).has(getLanguageDefectoItaliano(context)))
                            return nodo.path(clave).path(getLanguageDefectoItaliano(context)).textValue();
                        else
                            // Ni en inglés, español, francés, alémán, italiano? lo probamos con catalán
                            if (nodo.path(clave).has(getLanguageDefectoCatalan(context)))
                                return nodo.path(clave).path(getLanguageDefectoCatalan(context)).textValue();
                            else
                                // Ni en inglés, español, francés, alémán, italiano, catalán? lo probamos con danés
                                if (nodo.path(clave).has(getLanguageDefectoDanes(context)))
                                    return nodo.path(clave).path(getLanguageDefectoDanes(context)).textValue();
                                else
                                    // Ni en inglés, español, francés, alémán, italiano, danés? lo probamos con hebreo
                                    if (nodo.path(clave).has(getLanguageDefectoHebreo(context)))
                                        return nodo.path(clave).path(getLanguageDefectoHebreo(context)).textValue();
                                    else
                                        // Ni en inglés, español, francés, alémán, italiano, danés, hebreo? lo probamos con japonés
                                        if (nodo.path(clave).has(getLanguageDefectoJapones(context)))
                                            return nodo.path(clave).path(getLanguageDefectoJapones(context)).textValue();
                                        else
                                            // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés?
                                            // lo probamos con coreano
                                            if (nodo.path(clave).has(getLanguageDefectoCoreano(context)))
                                                return nodo.path(clave).path(getLanguageDefectoCoreano(context)).textValue();
                                            else
                                                // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés, coreano?
                                                // lo probamos con noruego boksmal
                                                if (nodo.path(clave).has(getLanguageDefectoNoruegoBokmal(context)))
                                                    return nodo.path(clave).path(getLanguageDefectoNoruegoBokmal(context)).textValue();
                                                else
                                                    // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés, coreano, noruego boksmal?
                                                    // lo probamos con noruego
                                                    if (nodo.path(clave).has(getLanguageDefectoNoruego(context)))
                                                        return nodo.path(clave).path(getLanguageDefectoNoruego(context)).textValue();
                                                    else
                                                        // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés, coreano, noruego boksmal, noruego?
                                                        // lo probamos con portugués
                                                        if (nodo.path(clave).has(getLanguageDefectoPortugues(context)))
                                                            return nodo.path(clave).path(getLanguageDefectoPortugues(context)).textValue();
                                                        else
                                                            // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés, coreano, noruego boksmal, noruego, portugués?
                                                            // lo probamos con ruso
                                                            if (nodo.path(clave).has(getLanguageDefectoRuso(context)))
                                                                return nodo.path(clave).path(getLanguageDefectoRuso(context)).textValue();
                                                            else
                                                                // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés, coreano, noruego boksmal, noruego, portugués, ruso?
                                                                // lo probamos con chino
                                                                if (nodo.path(clave).has(getLanguageDefectoChino(context)))
                                                                    return nodo.path(clave).path(getLanguageDefectoChino(context)).textValue();
                                                                else
                                                                    // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés, coreano, noruego boksmal, noruego, portugués, ruso, chino?
                                                                    // lo probamos con checo
                                                                    if (nodo.path(clave).has(getLanguageDefectoCheco(context)))
                                                                        return nodo.path(clave).path(getLanguageDefectoCheco(context)).textValue();
                                                                    else
                                                                        // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés, coreano, noruego boksmal, noruego, portugués, ruso, chino, checo?
                                                                        // lo probamos con turco
                                                                        if (nodo.path(clave).has(getLanguageDefectoTurco(context)))
                                                                            return nodo.path(clave).path(getLanguageDefectoTurco(context)).textValue();
                                                                        else
                                                                            // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés, coreano, noruego boksmal, noruego, portugués, ruso, chino, checo, turco?
                                                                            // lo probamos con búlgaro
                                                                            if (nodo.path(clave).has(getLanguageDefectoBulgaro(context)))
                                                                                return nodo.path(clave).path(getLanguageDefectoBulgaro(context)).textValue();

        return "";
    }

    public static String getFiltroLanguageTodosLosIdiomasNoCadena(JsonNode nodo, Context context) {

        //por si no ha sido cogida ninguna lengua del hotel
        if (nodo.has(getLanguageDefectoIngles(context)))
            return nodo.path(getLanguageDefectoIngles(context)).textValue();
        else
            //por si inglés no disponible ni phoneLang y si disponible el español
            if (nodo.has(getLanguageDefectoEspanol(context)))
                return nodo.path(getLanguageDefectoEspanol(context)).textValue();
            else
                // ni inglés ni español? lo probamos con francés
                if (nodo.has(getLanguageDefectoFrances(context)))
                    return nodo.path(getLanguageDefectoFrances(context)).textValue();
                else
                    // Ni en inglés, español, francés? lo probamos con aléman
                    if (nodo.has(getLanguageDefectoAleman(context)))
                        return nodo.path(getLanguageDefectoAleman(context)).textValue();
                    else
                        // Ni en inglés, español, francés, alémán? lo probamos con italiano
                        if (nodo.has(getLanguageDefectoItaliano(context)))
                            return nodo.path(getLanguageDefectoItaliano(context)).textValue();
                        else
                            // Ni en inglés, español, francés, alémán, italiano? lo probamos con catalán
                            if (nodo.has(getLanguageDefectoCatalan(context)))
                                return nodo.path(getLanguageDefectoCatalan(context)).textValue();
                            else
                                // Ni en inglés, español, francés, alémán, italiano, catalán? lo probamos con danés
                                if (nodo.has(getLanguageDefectoDanes(context)))
                                    return nodo.path(getLanguageDefectoDanes(context)).textValue();
                                else
                                    // Ni en inglés, español, francés, alémán, italiano, danés? lo probamos con hebreo
                                    if (nodo.has(getLanguageDefectoHebreo(context)))
                                        return nodo.path(getLanguageDefectoHebreo(context)).textValue();
                                    else
                                        // Ni en inglés, español, francés, alémán, italiano, danés, hebreo? lo probamos con japonés
                                        if (nodo.has(getLanguageDefectoJapones(context)))
                                            return nodo.path(getLanguageDefectoJapones(context)).textValue();
                                        else
                                            // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés?
                                            // lo probamos con coreano
                                            if (nodo.has(getLanguageDefectoCoreano(context)))
                                                return nodo.path(getLanguageDefectoCoreano(context)).textValue();
                                            else
                                                // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés, coreano?
                                                // lo probamos con noruego boksmal
                                                if (nodo.has(getLanguageDefectoNoruegoBokmal(context)))
                                                    return nodo.path(getLanguageDefectoNoruegoBokmal(context)).textValue();
                                                else
                                                    // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés, coreano, noruego boksmal?
                                                    // lo probamos con noruego
                                                    if (nodo.has(getLanguageDefectoNoruego(context)))
                                                        return nodo.path(getLanguageDefectoNoruego(context)).textValue();
                                                    else
                                                        // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés, coreano, noruego boksmal, noruego?
                                                        // lo probamos con portugués
                                                        if (nodo.has(getLanguageDefectoPortugues(context)))
                                                            return nodo.path(getLanguageDefectoPortugues(context)).textValue();
                                                        else
                                                            // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés, coreano, noruego boksmal, noruego, portugués?
                                                            // lo probamos con ruso
                                                            if (nodo.has(getLanguageDefectoRuso(context)))
                                                                return nodo.path(getLanguageDefectoRuso(context)).textValue();
                                                            else
                                                                // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés, coreano, noruego boksmal, noruego, portugués, ruso?
                                                                // lo probamos con chino
                                                                if (nodo.has(getLanguageDefectoChino(context)))
                                                                    return nodo.path(getLanguageDefectoChino(context)).textValue();
                                                                else
                                                                    // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés, coreano, noruego boksmal, noruego, portugués, ruso, chino?
                                                                    // lo probamos con checo
                                                                    if (nodo.has(getLanguageDefectoCheco(context)))
                                                                        return nodo.path(getLanguageDefectoCheco(context)).textValue();
                                                                    else
                                                                        // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés, coreano, noruego boksmal, noruego, portugués, ruso, chino, checo?
                                                                        // lo probamos con turco
                                                                        if (nodo.has(getLanguageDefectoTurco(context)))
                                                                            return nodo.path(getLanguageDefectoTurco(context)).textValue();
                                                                        else
                                                                            // Ni en inglés, español, francés, alémán, italiano, danés, hebreo, japonés, coreano, noruego boksmal, noruego, portugués, ruso, chino, checo, turco?
                                                                            // lo probamos con búlgaro
                                                                            if (nodo.has(getLanguageDefectoBulgaro(context)))
                                                                                return nodo.path(getLanguageDefectoBulgaro(context)).textValue();

        return "";
    }

    public static String getFiltroLanguageFirebase(JsonNode nodo, String clave, Context context) {
        if (nodo.has(clave)) {
            if (nodo.path(clave).has(getLanguageDefectoIngles(context)))
                return nodo.path(clave).path(getLanguageDefectoIngles(context)).textValue();
            else
                // Si no Existe obtenemos el nombre del idioma por Defecto
                if (nodo.path(clave).has(getLanguageDefectoHotel(context)))
                    return nodo.path(clave).path(getLanguageDefectoHotel(context)).textValue();
                else {
                    getArrayLanguagesEstablishment(null,null);

                    if (nodo.path(clave).has(getLanguageDefectoHotel(context)))
                        return nodo.path(clave).path(getLanguageDefectoHotel(context)).textValue();
                    else {
                        ArrayList<Language> arrayRestoLanguages=getRestoLanguagesEstablishment();
                        if (arrayRestoLanguages!=null && arrayRestoLanguages.size()>0) {
                            for (int idiomaResto = 0; idiomaResto < getSizeIdiomasHotel(); idiomaResto++) {
                                if (nodo.path(clave).has(getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto))) //Si da fallo en idiomas resto, se captura error en getLanguageRestoIdiomasHotel
                                    return nodo.path(clave).path(getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto)).textValue(); //Si tiene algún idioma resto lo muestra, si tiene más de uno lo da por hecho, ni toma cuenta del idioma idiomaPhone
                            }
                        }

                        if (!languagePhoneInHotel && (nodo.path(clave).has(Utils.getLanguagePhone(context))))
                            return nodo.path(clave).path(Utils.getLanguagePhone(context)).textValue(); //Si tiene idioma Phone lo muestra exista o no en lista del hotel

                        String analyticIfAny = getFiltroLanguageTodosLosIdiomas(nodo, clave, context);
                        if (Utils.checkStr(analyticIfAny))
                            return analyticIfAny;



                    }
                }
        }

        return "";
    }

    public static String getFiltroLanguageFirebaseNoCadena(JsonNode nodo, Context context) {
        if (nodo.has(getLanguageDefectoIngles(context)))
            return nodo.path(getLanguageDefectoIngles(context)).textValue();
        else
            // Si no Existe obtenemos el nombre del idioma por Defecto
            if (nodo.has(getLanguageDefectoHotel(context)))
                return nodo.path(getLanguageDefectoHotel(context)).textValue();
            else {

                getArrayLanguagesEstablishment(null,null);

                if (nodo.has(getLanguageDefectoHotel(context)))
                    return nodo.path(getLanguageDefectoHotel(context)).textValue();
                else {
                    ArrayList<Language> arrayRestoLanguages=getRestoLanguagesEstablishment();
                    if (arrayRestoLanguages!=null && arrayRestoLanguages.size()>0) {
                        for (int idiomaResto = 0; idiomaResto < getSizeIdiomasHotel(); idiomaResto++) {
                            if (nodo.has(getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto))) //Si da fallo en idiomas resto, se captura error en getLanguageRestoIdiomasHotel
                                return nodo.path(getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto)).textValue(); //Si tiene algún idioma resto lo muestra, si tiene más de uno lo da por hecho, ni toma cuenta del idioma idiomaPhone
                        }
                    }

                    if (!languagePhoneInHotel && (nodo.has(Utils.getLanguagePhone(context))))
                        return nodo.path(Utils.getLanguagePhone(context)).textValue(); //Si tiene idioma Phone lo muestra exista o no en lista del hotel

                    String analyticIfAny = getFiltroLanguageTodosLosIdiomasNoCadena(nodo, context);
                    if (Utils.checkStr(analyticIfAny))
                        return analyticIfAny;


                }

            }

        return "";
    }

    public static String getFiltroLanguageLanguageDefecto(JsonNode nodo, String clave, Context context) {

        getArrayLanguagesEstablishment(null,null);

        if (nodo.has(clave)) {


            if (Utils.isAnalyticsInEnglish(context)) {
                if (nodo.path(clave).has(getLanguageDefectoIngles(context)))
                    return nodo.path(clave).path(getLanguageDefectoIngles(context)).textValue();
            }
            // Si no Existe obtenemos el nombre del idioma por Defecto
            if (nodo.path(clave).has(getLanguageDefectoHotel(context)))
                return nodo.path(clave).path(getLanguageDefectoHotel(context)).textValue();
            else {
                ArrayList<Language> arrayRestoLanguages=getRestoLanguagesEstablishment();
                if (arrayRestoLanguages!=null && arrayRestoLanguages.size()>0) {
                    for (int idiomaResto = 0; idiomaResto < getSizeIdiomasHotel(); idiomaResto++) {
                        if (nodo.path(clave).has(getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto))) //Si da fallo en idiomas resto, se captura error en getLanguageRestoIdiomasHotel
                            return nodo.path(clave).path(getLanguageRestoIdiomasHotel(arrayRestoLanguages,idiomaResto)).textValue(); //Si tiene algún idioma resto lo muestra, si tiene más de uno lo da por hecho, ni toma cuenta del idioma idiomaPhone
                    }
                }

                if (!languagePhoneInHotel && (nodo.path(clave).has(Utils.getLanguagePhone(context))))
                    return nodo.path(clave).path(Utils.getLanguagePhone(context)).textValue(); //Si tiene idioma Phone lo muestra exista o no en lista del hotel
            }
        }

        return "";
    }










}
