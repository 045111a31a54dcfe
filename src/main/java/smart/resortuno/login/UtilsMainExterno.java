/*
 * Sets up the shared image fetcher and preloads the sets of images that the login, stepper,
 * complex selector and popups use. Each llamada* method collects image keys or ids, from the
 * stored complex list, from template keys in the complex_template_strings.json asset, or from
 * both. It turns them into a JSONObject request and, when a connection is present, downloads them
 * on a new thread through UtilsLogin.getImagenes. Each method passes its own numeric code to that
 * call. Empty requests and a connection lost before the download thread runs both set
 * UtilsLogin.error_conexion_importante.
 */
package smart.resortuno.login;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.ImageCache;
import smart.resortuno.test.ImageFetcher;
import smart.resortuno.tools.Funciones_aux;

public class UtilsMainExterno {

    /**
     * Shared by all callers and replaced by each call to either initializer, so readers get
     * whichever fetcher was built last.
     */
    public static ImageFetcher mImageFetcher;


    /**
     * Memory cache limited to 25% of app memory; the cache is attached through the
     * FragmentManager, so this variant needs a fragment host.
     */
    public static void iniciarlizarImageCache (Context context, FragmentManager fm){
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(context, "images");
        cacheParams.setMemCacheSizePercent(0.25f); // Set memory cache to 25% of app memory
        mImageFetcher = new ImageFetcher(context, 2000);
        mImageFetcher.addImageCache(fm, cacheParams);
        mImageFetcher.setImageFadeIn(true);
    }

    /**
     * Builds a fetcher without a FragmentManager and opens its disk cache with
     * initDiskCacheInternal. Exceptions are only logged; if the constructor throws, mImageFetcher
     * keeps its previous value.
     */
    public static void InicializarGestion (Context context ){

        try {
            Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","DENTRO DE InicializarGestion", "");

            String imageCacheDir = "images";

            ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(context, imageCacheDir);


            cacheParams.setMemCacheSizePercent(0.25f);


            mImageFetcher = new ImageFetcher(context, 2000);
            mImageFetcher.initDiskCacheInternal();
            mImageFetcher.setImageFadeIn(true);
        } catch (Exception e){
            Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","ERROR AL CARGAR LA IMA", "");
        }


    }


    /**
     * Returns the asset parsed into a JsonNode, or null when opening or reading the asset throws
     * an IOException.
     */
    public static JsonNode inserta_precarga_keys_selector(Context context){
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("complex_template_strings.json");
            Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 1");
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 2");
            ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(50);
            Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 3");
            int current = 0;
            // Reads one byte at a time through the buffered stream; the ByteArrayBuffer starts
            // with capacity 50 and grows as bytes are appended.
            while((current = bufferedInputStream.read()) != -1){
                byteArrayBuffer.append((byte)current);
            }
            Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 4");
            // Bytes are decoded with the platform default charset.
            String strStream = new String(byteArrayBuffer.toByteArray());
            if (inputStream==null && strStream.equals("-no hay-")) {
                Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 6");
                inputStream.close();
                return null;
            } else {

                inputStream.close();
                return Utils.getNodeFromStr(strStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Collects stepper image keys from every stored complex and downloads them at "original"
     * quality.
     */
    public static void llamadaImagenesStepper(final Context context, final int id_complex){
        ArrayList<String> lista_keys = new ArrayList<>();
        String str_complex_list = FuncionesNodes.loadSharedUnique(Login.getMe(), Login.COMPLEJOS_HOTELEROS_SHARE);
        JSONArray jsonCOmplexes= new JSONArray();
        // With no stored complex list the array stays empty and no keys are found, so the method
        // returns without a download and without setting the error flag.
        if(str_complex_list!=null){
            FuncionesNodes.getComplexListNode(Login.getMe(), str_complex_list.toString());
            ArrayList<Establishment>complexArray = Funciones_Utilidades.Obtener_Datos_Complex(Login.getMe());

            for( int k = 0 ; k< complexArray.size(); k++){
                // The JSONArray serves only as a list of Establishment objects, which are cast
                // back when read below.
                jsonCOmplexes.put(complexArray.get(k));
            }
        }


        for (int a = 0 ; a < jsonCOmplexes.length(); a++) {
            try {

                // The same list is passed in and returned, so keys accumulate across complexes; if
                // one complex throws, its keys are skipped and the keys gathered so far are kept.
                lista_keys = Funciones_Utilidades.Obtener_lista_ids_images_stepper(context, ((Establishment) jsonCOmplexes.get(a)).getSteeper(), lista_keys);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (lista_keys !=null && lista_keys.size()>0) {
            JSONObject obj_images = CacheUtils.getJSONImages(lista_keys, "original");
            if (obj_images.length() > 0) {
                // Connectivity is checked twice. If it is offline here, no thread starts and the
                // flag is not set; if the connection drops before the thread runs, the thread sets
                // the flag.
                if (!Funciones_aux.NoHayConexion(context))
                    new Thread() {
                        public void run() {
                            if (!Funciones_aux.NoHayConexion(context)) {
                                UtilsLogin.getImagenes(null, context, id_complex, obj_images, 9, 1);
                            } else {
                                UtilsLogin.error_conexion_importante = true;
                            }
                        }
                    }.start();
            } else {

                // Reached when keys were found but getJSONImages produced an empty request.
                UtilsLogin.error_conexion_importante = true;
            }

        }
    }


    /**
     * Builds a request mapping each complex's image ids to a quality and downloads them for the
     * complex selector.
     */
    public static void llamadaImagenesSelectorComplex(final Context context, final int id_complex){
        String str_complex_list = FuncionesNodes.loadSharedUnique(Login.getMe(), Login.COMPLEJOS_HOTELEROS_SHARE);
        JSONArray jsonCOmplexes= new JSONArray();
        if(str_complex_list!=null){
            FuncionesNodes.getComplexListNode(Login.getMe(), str_complex_list.toString());
            ArrayList<Establishment>complexArray = Funciones_Utilidades.Obtener_Datos_Complex(Login.getMe());

            for( int k = 0 ; k< complexArray.size(); k++){
                jsonCOmplexes.put(complexArray.get(k));
            }
        }

        Establishment mcomplejo;
        JSONObject jsonparametros = new JSONObject();

        for (int a = 0 ; a < jsonCOmplexes.length(); a++) {
            try {

                mcomplejo = (Establishment) jsonCOmplexes.get(a);
                // The logo is requested only when the selector uses original images; otherwise
                // only the first photo is requested.
                if (Utils.isImageOriginalSelectorComplex(context)) {
                    jsonparametros.put(String.valueOf(mcomplejo.getid_logotipe()), "original");

                }

                String tipo = "sd";

                if (Utils.isImageOriginalSelectorComplex(context)) {
                    tipo = "original";
                }


                // JSONObject.put replaces an existing key, so an id shared by two complexes keeps
                // the quality written last; for example, an id first added as "original" becomes
                // "sd" if a later put uses "sd".
                jsonparametros.put(String.valueOf(Funciones_Utilidades.obtiene_primera_foto(mcomplejo)), tipo);



            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Unlike llamadaImagenesStepper, an empty request here sets the error flag, including when
        // no complex list is stored.
        if (jsonparametros.length()>0){
            if (!Funciones_aux.NoHayConexion(context)) new Thread(){
                public void run(){
                    if (!Funciones_aux.NoHayConexion(context)) {

                        UtilsLogin.getImagenes(null, context, id_complex, jsonparametros, 11,1);
                    } else {
                        UtilsLogin.error_conexion_importante = true;
                    }
                }
            }.start();
        } else {
            UtilsLogin.error_conexion_importante = true;

        }


    }

    /**
     * Gathers the autologin template keys of every complex plus fixed template images, then
     * downloads them at "original" quality.
     */
    public static void llamadaAutologinPrecargaImagenes (final Context context, final int id_complex){
        ArrayList<String> lista_keys = new ArrayList<>();
        String str_complex_list = FuncionesNodes.loadSharedUnique(Login.getMe(), Login.COMPLEJOS_HOTELEROS_SHARE);
        JSONArray jsonCOmplexes= new JSONArray();
        if(str_complex_list!=null){
            FuncionesNodes.getComplexListNode(Login.getMe(), str_complex_list.toString());
            ArrayList<Establishment>complexArray = Funciones_Utilidades.Obtener_Datos_Complex(Login.getMe());

            for( int k = 0 ; k< complexArray.size(); k++){
                jsonCOmplexes.put(complexArray.get(k));
            }
        }


        for (int a = 0 ; a < jsonCOmplexes.length(); a++) {
            try {

                lista_keys = Funciones_Utilidades.Obtener_lista_ids_images_stepper(context, ((Establishment) jsonCOmplexes.get(a)).getAutologinTemplate(), lista_keys);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The bundled asset is tried first; the template stored in shared preferences is used only
        // when the asset yields null and Clase_Configuracion.Precarga_Steper is on.
        JsonNode node_template_keys_JSON = inserta_precarga_keys_selector(context);
        if (node_template_keys_JSON==null && Clase_Configuracion.Precarga_Steper){
            node_template_keys_JSON = Utils.getNodeFromStr(FuncionesNodes.loadSharedUnique(context, Gestion_Imagenes_Precarga.TEMPLATES_SHARED_PRECARGA));

        }

        // These four keys are requested only when the selector uses original images.
        if (Utils.isImageOriginalSelectorComplex(context)) {

            String key = Funciones_Utilidades.Obtener_ImageKey_Stepper(node_template_keys_JSON, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE1");
            if (Utils.checkStr(key)) lista_keys.add(key);

            key = Funciones_Utilidades.Obtener_ImageKey_Stepper(node_template_keys_JSON, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE2");
            if (Utils.checkStr(key)) lista_keys.add(key);

            key = Funciones_Utilidades.Obtener_ImageKey_Stepper(node_template_keys_JSON, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE3");
            if (Utils.checkStr(key)) lista_keys.add(key);

            key = Funciones_Utilidades.Obtener_ImageKey_Stepper(node_template_keys_JSON, context, "BACKGROUND_BUY_TICKETS_BUTTON_IMAGE");
            if (Utils.checkStr(key)) lista_keys.add(key);

        }



        // These five keys are always looked up, and each is added only if Utils.checkStr accepts
        // it; for example, if only two of them resolve, the list grows by two.
        String key = Funciones_Utilidades.Obtener_ImageKey_Stepper(node_template_keys_JSON, context, "LOGO_CLIENT_NAVIGATION_BAR_IMAGE");
        if (Utils.checkStr(key)) lista_keys.add(key);

        key = Funciones_Utilidades.Obtener_ImageKey_Stepper(node_template_keys_JSON, context, "BACKGROUND_COMPLEX_LIST_IMAGE");
        if (Utils.checkStr(key)) lista_keys.add(key);

        key = Funciones_Utilidades.Obtener_ImageKey_Stepper(node_template_keys_JSON, context, "BACKGROUND_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_IMAGE");
        if (Utils.checkStr(key)) lista_keys.add(key);

        key = Funciones_Utilidades.Obtener_ImageKey_Stepper(node_template_keys_JSON, context, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE");
        if (Utils.checkStr(key)) lista_keys.add(key);

        key = Funciones_Utilidades.Obtener_ImageKey_Stepper(node_template_keys_JSON, context, "STAMP_COMPLEX_LIST_IMAGE");
        if (Utils.checkStr(key)) lista_keys.add(key);

        Logger.debugSR1_Basic("PRECARGAAUTOLOGIN_STEPPER", "SIZESTR " + lista_keys.size() + " " + lista_keys.toString());

        // The request is built from keys gathered from both the complexes and the templates, so it
        // can still be non-empty when no complex list is stored.
        JSONObject obj_images = CacheUtils.getJSONImages(lista_keys, "original");
        if (obj_images.length() > 0) {
            Logger.debugSR1_Basic("PRECARGAAUTOLOGIN_STEPPER", "SIZE " + obj_images.length());
            if (!Funciones_aux.NoHayConexion(context))
                new Thread() {
                    public void run() {
                        if (!Funciones_aux.NoHayConexion(context)) {
                            UtilsLogin.getImagenes(null, context, id_complex, obj_images, 10, 1);
                        } else {

                            UtilsLogin.error_conexion_importante = true;
                        }
                    }
                }.start();
        } else {

            UtilsLogin.error_conexion_importante = true;

        }



    }


    /**
     * Downloads the seven popup images named by the template keys and uses no complex data.
     */
    public static void llamadaPrecargaImagenesTemplatesStay(final Context context, final int id_complex){

        ArrayList<String> lista_keys = new ArrayList<>();


        // Unlike llamadaAutologinPrecargaImagenes, there is no shared-preferences fallback; the
        // node is passed on as it is, even when the asset could not be read.
        JsonNode node_template_keys_JSON = inserta_precarga_keys_selector(context);

        String key = Funciones_Utilidades.Obtener_ImageKey_Stepper(node_template_keys_JSON, context, "POPUP_BACKGROUND_IMAGE");
        if (Utils.checkStr(key)) lista_keys.add(key);

        key = Funciones_Utilidades.Obtener_ImageKey_Stepper(node_template_keys_JSON, context, "POPUP_OK_BUTTON_IMAGE");
        if (Utils.checkStr(key)) lista_keys.add(key);

        key = Funciones_Utilidades.Obtener_ImageKey_Stepper(node_template_keys_JSON, context, "POPUP_YES_BUTTON_IMAGE");
        if (Utils.checkStr(key)) lista_keys.add(key);

        key = Funciones_Utilidades.Obtener_ImageKey_Stepper(node_template_keys_JSON, context, "POPUP_NO_BUTTON_IMAGE");
        if (Utils.checkStr(key)) lista_keys.add(key);

        key = Funciones_Utilidades.Obtener_ImageKey_Stepper(node_template_keys_JSON, context, "POPUP_OK_BUTTON_SELECTED_IMAGE");
        if (Utils.checkStr(key)) lista_keys.add(key);

        key = Funciones_Utilidades.Obtener_ImageKey_Stepper(node_template_keys_JSON, context, "POPUP_NO_BUTTON_SELECTED_IMAGE");
        if (Utils.checkStr(key)) lista_keys.add(key);

        key = Funciones_Utilidades.Obtener_ImageKey_Stepper(node_template_keys_JSON, context, "POPUP_YES_BUTTON_SELECTED_IMAGE");
        if (Utils.checkStr(key)) lista_keys.add(key);



        JSONObject obj_images = CacheUtils.getJSONImages(lista_keys, "original");
        if (obj_images.length() > 0) {

            // Same double connectivity check as the other downloads: offline here means no thread
            // and no flag, while a drop before the thread runs sets the flag.
            if (!Funciones_aux.NoHayConexion(context))
                new Thread() {
                    public void run() {
                        if (!Funciones_aux.NoHayConexion(context)) {
                            UtilsLogin.getImagenes(null, context, id_complex, obj_images, 12, 1);
                        } else {

                            UtilsLogin.error_conexion_importante = true;
                        }
                    }
                }.start();
        } else {

            UtilsLogin.error_conexion_importante = true;

        }



    }


}
