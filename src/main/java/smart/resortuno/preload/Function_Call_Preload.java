/*
 * Collects image URLs or ids for the hotel complexes and then either warms Glide's cache with them
 * or downloads each one and saves it. When saving, each image is Base64-encoded into a JSON object
 * keyed by its URL and written to a file under PRECARGA on external storage. setInfoElastic,
 * LoadImageStepper and llamadaImagenesSelectorComplex build the URL lists and pass them to
 * GetInfoSelector, which downloads and writes on a background thread. preLoad and preLoadNameFile
 * read a JSON map of the same shape from the app's assets and feed each decoded byte array to
 * Glide. PreloadParquesAdd and PreloadAditionalKeysAdd append template image URLs to a list only
 * when the URL is not already in it.
 */
package smart.resortuno.preload;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Base64;

import clean.data.frameworks.libImages.Function_Images;
import clean.data.frameworks.libImages.Function_Url_Image;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;

public class Function_Call_Preload {

    /**
     * Each name is used as the output file name under PRECARGA; FILE_NAME_SAVE_SELECTOR is also
     * the asset that loadJSONFromAsset(Context) reads back.
     */
    public static final String FILE_NAME_SAVE_SELECTOR = "file_image_selector.json";
    public static final String FILE_NAME_SAVE_STEPPER = "stepper.json";
    public static final String TIPO_COMPLEX_SELECTOR_NAME = "complex_selector_images.json";

    /**Metodo general  para guardar la informacion**/
    public static void  GetInfoSelector(Context context, final  ArrayList<String> array_image, final String name_file){
        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"++++++++++entrando en GetInfoSelector: ","");
        // The work runs on a new thread because each download below blocks for up to 10 seconds;
        // the method returns at once and tells the caller nothing when the file is written.
        Thread t = new Thread(){
            public void run(){
                // Maps each URL string to the Base64 text of its downloaded file; a URL listed
                // twice is overwritten by put, so it appears once.
                ObjectNode arrayNode = JsonNodeFactory.instance.objectNode();
                for (int i = 0; i < array_image.size();i++) {

                    // downloadOnly at SIZE_ORIGINAL fetches the unmodified source into Glide's
                    // disk cache and yields that cached File.
                    FutureTarget<File> future =  Glide.with(context.getApplicationContext()).load(array_image.get(i)).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    try{
                        // Waits at most 10 seconds; a timeout or load error goes to the catch
                        // below, so that URL is simply absent from the map.
                        File myBitmap = future.get(10, TimeUnit.SECONDS);

                        FileInputStream streamIn = new FileInputStream(myBitmap);
                        byte[] bitmapBytes  = new byte[(int) myBitmap.length()];
                        try {
                            streamIn.read(bitmapBytes);
                        } finally {
                            streamIn.close();
                        }
                        // Base64.DEFAULT wraps the output with line breaks; preLoad later turns
                        // this text back into bytes with binaryValue.
                        String base64 = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

                        arrayNode.put(String.valueOf(array_image.get(i)), base64);
                        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"++++++++++el nodo es: " + arrayNode.toString(),"");
                    }catch (Exception e){
                        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"++++++++++el error es: " + e.toString(),"");
                    }finally {
                        // Clears the request in the finally block, so the target is released
                        // whether the read succeeded or failed.
                        Glide.clear(future);
                    }
                }
                // If every download failed this is "{}", whose length of 2 still passes the check
                // below, so an empty object is written.
                String info = arrayNode.toString();

                try {

                    String ext = Environment.getExternalStorageState();

                    // Nothing is written unless external storage is mounted, and in that case the
                    // collected data is dropped without notice.
                    if( ext.equals( Environment.MEDIA_MOUNTED)) {
                        File root_sd = Environment.getExternalStorageDirectory();

                        if (info.length() > 0 ){
                            try
                            {
                                File root = new File(root_sd.getAbsolutePath()+"/PRECARGA");
                                // The result of mkdirs is ignored; when the directory already
                                // exists it returns false and the write goes ahead.
                                root.mkdirs();
                                File gpxfile = new File(root, name_file);
                                // FileOutputStream opens in truncate mode, so an earlier file with
                                // the same name is replaced.
                                FileOutputStream f = new FileOutputStream(gpxfile);
                                OutputStreamWriter out = new OutputStreamWriter(f);
                                Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"info guardada name_file","");
                                out.write(info);
                                out.flush();
                                out.close();
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }

                }catch (Exception e){

                    e.printStackTrace();
                }
            }
        };
        t.start();

    }

    /**
     * Builds the selector image list from the last stored search result and saves it as
     * FILE_NAME_SAVE_SELECTOR; nothing happens when that stored string is absent.
     */
    public static void setInfoElastic(Context context, JsonNode complex_template){
        String elastic_info_str_stay = FuncionesNodes.loadSharedUnique(context, "last_elastic_search_stay_shared");
        try{
            // Only a string accepted by Utils.checkStr is parsed; a parse error falls to the catch
            // below and only logs.
            if (Utils.checkStr(elastic_info_str_stay)){
                JsonNode elastic_info_node_stay = new ObjectMapper().readTree(elastic_info_str_stay);
                ArrayList<String> image_array = Funciones_Utilidades.getAll_ImagenesURLThumb(context,elastic_info_node_stay);
                // Park establishments get the park images added first; every path then adds the
                // additional template keys, and the returned list is used because either helper
                // can replace it.
                if (Utils.isParkEstablishment(context)){
                    image_array = PreloadParquesAdd(context,complex_template,image_array);
                }
                image_array = PreloadAditionalKeysAdd(context,complex_template,image_array);
                GetInfoSelector(context,image_array,FILE_NAME_SAVE_SELECTOR);
            }

        }catch (Exception e){
            // Any failure before GetInfoSelector means no file is written for this call.
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"setInfoElastic error: " + e.toString(),"");
        }
    }

    /**
     * Reads the FILE_NAME_SAVE_SELECTOR asset, a map of key to Base64 image, and queues each
     * decoded image into Glide's cache.
     */
    public static void  preLoad(Context context){
        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"**********entrando en preload","");
        try{
            ObjectMapper mapper = new ObjectMapper();
            // Any failure to read or parse the asset is handled by the outer catch, which logs it
            // and ends the preload.
            JsonNode rootNode = mapper.readTree(loadJSONFromAsset(context));

            // Keys are taken from an org.json copy of the tree, and the loop runs jobject.length()
            // times, so each key is visited once.
            JSONObject jobject = new JSONObject(rootNode.toString());
            Iterator keys = jobject.keys();

            for(int i=0;i<jobject.length();i++){
                String key = (String)keys.next();

                if (rootNode.has(key)){
                    try {

                        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"------cargando item key: " + key,"");
                        // A byte-array model has no URL to key the cache on, so
                        // StringSignature(key) ties the entry to the key string;
                        // DiskCacheStrategy.ALL stores both the source and the transformed result.
                        Glide.with(context.getApplicationContext())
                                .load(rootNode.get(key).binaryValue())
                                .signature(new StringSignature(key))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .preload();
                    }catch (Exception e){
                        // A value that fails to decode skips only that key; the loop continues.
                        e.printStackTrace();
                        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"------item_key: " + key +" error: " + e.toString(),"");
                    }
                }
            }
        }catch (Exception e){
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"------general error: " + e.toString(),"");
            e.printStackTrace();
        }
        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"**********fin de precarga: ","");
    }

    /**
     * Returns the whole FILE_NAME_SAVE_SELECTOR asset decoded as UTF-8, or null on any failure.
     */
    public static String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            AssetManager am = context.getApplicationContext().getAssets();
            InputStream is = am.open(FILE_NAME_SAVE_SELECTOR);
            // The buffer size comes from available(), which for an asset stream reports the bytes
            // that remain to be read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"------loadJSONFromAsset: " + e.toString(),"");
            // A null return makes the caller's readTree fail, and that failure lands in the
            // caller's catch.
            return null;
        }
        return json;

    }

    /**
     * Works like preLoad but reads the named asset, and only prints per-key failures instead of
     * logging them.
     */
    public static void  preLoadNameFile(Context context, String name_file){
        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"**********entrando en preload","");
        try{
            ObjectMapper mapper = new ObjectMapper();
            JsonNode rootNode = mapper.readTree(loadJSONFromAsset(context,name_file));

            JSONObject jobject = new JSONObject(rootNode.toString());
            Iterator keys = jobject.keys();

            for(int i=0;i<jobject.length();i++){
                String key = (String)keys.next();

                if (rootNode.has(key)){
                    try {
                        Glide.with(context.getApplicationContext())
                                .load(rootNode.get(key).binaryValue())
                                .signature(new StringSignature(key))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .preload();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }catch (Exception e){
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"------general error: " + e.toString(),"");
            e.printStackTrace();
        }
    }

    /**
     * Same reading as the one-argument overload, but for the asset named by name_file.
     */
    public static String loadJSONFromAsset(Context context, String name_file) {
        String json = null;
        try {
            AssetManager am = context.getApplicationContext().getAssets();
            InputStream is = am.open(name_file);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"------loadJSONFromAsset: " + e.toString(),"");
            return null;
        }
        return json;

    }

    /**
     * Adds the park-specific template images to image_array and returns the list, which is a new
     * one when null was passed.
     */
    public static ArrayList<String> PreloadParquesAdd(Context context, JsonNode complex_template,  ArrayList<String> image_array){

        try {
            String template = "";
            // Reads the complex_template_strings.json asset one byte at a time into a buffer that
            // starts at 50 bytes and grows as needed.
            InputStream istr = context.getAssets().open("complex_template_strings.json");
            BufferedInputStream bis =   new BufferedInputStream(istr);

            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int cur;

            while ((cur = bis.read()) != -1) {
                baf.append((byte) cur);
            }

            // Decodes with the platform default charset.
            template = new String(baf.toByteArray());

            if (istr != null || !template.equals("-no hay-")){
                // When the asset was read, its parsed content replaces the complex_template
                // argument; on an IOException the argument is kept.
                complex_template = Utils.getNodeFromStr(template);
            }

            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try{
            if (image_array == null){
                image_array = new ArrayList<String>();
            }
            // Each template key is resolved to an image id, turned into a URL and added only if
            // absent, so calling the method again adds no duplicates.
            if (!image_array.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template, context, "BACKGROUND_COMPLEX_LIST_IMAGE")))){
                image_array.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template,context,"BACKGROUND_COMPLEX_LIST_IMAGE")));
            }
            // The three step-by-step images and the buy-tickets button image are added only for
            // these establishment types.
            if (Utils.isParquesReunidos(context) || Utils.isParkUnEstablishment(context)){
                if (!image_array.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE1")))){
                    image_array.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE1")));
                }
                if (!image_array.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE2")))){
                    image_array.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE2")));
                }
                if (!image_array.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE3")))){
                    image_array.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template, context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE3")));
                }
                if (!image_array.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template, context, "BACKGROUND_BUY_TICKETS_BUTTON_IMAGE")))){
                    image_array.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template, context, "BACKGROUND_BUY_TICKETS_BUTTON_IMAGE")));
                }
            }
        }catch (Exception e){

        }
        // An exception in the block above stops the adding, and the list is returned with whatever
        // had been added so far.
        return image_array;
    }

    /**
     * Adds seven template image URLs for every establishment type, reading the template the same
     * way as PreloadParquesAdd.
     */
    public static ArrayList<String> PreloadAditionalKeysAdd(Context context, JsonNode complex_template,  ArrayList<String> image_array){

        try {
            String template = "";
            InputStream istr = context.getAssets().open("complex_template_strings.json");
            BufferedInputStream bis =   new BufferedInputStream(istr);

            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int cur;

            while ((cur = bis.read()) != -1) {
                baf.append((byte) cur);
            }

            template = new String(baf.toByteArray());

            if (istr != null || !template.equals("-no hay-")){
                complex_template = Utils.getNodeFromStr(template);
            }

            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try{
            if (image_array == null){
                image_array = new ArrayList<String>();
            }
            if (!image_array.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template, context, "LOGO_CLIENT_NAVIGATION_BAR_IMAGE")))){
                image_array.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template,context,"LOGO_CLIENT_NAVIGATION_BAR_IMAGE")));
            }
            // BACKGROUND_COMPLEX_LIST_IMAGE is also added by PreloadParquesAdd; the contains check
            // keeps it to one entry when setInfoElastic calls both.
            if (!image_array.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template, context, "BACKGROUND_COMPLEX_LIST_IMAGE")))){
                image_array.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template,context,"BACKGROUND_COMPLEX_LIST_IMAGE")));
            }
            if (!image_array.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template, context, "BACKGROUND_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_IMAGE")))){
                image_array.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template,context,"BACKGROUND_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_IMAGE")));
            }
            if (!image_array.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template, context, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE")))){
                image_array.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template,context,"BACKGROUND_STAY_BUTTON_LOGIN_IMAGE")));
            }
            if (!image_array.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template, context, "STAMP_COMPLEX_LIST_IMAGE")))){
                image_array.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template,context,"STAMP_COMPLEX_LIST_IMAGE")));
            }
            if (!image_array.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template, context, "ONBOARDING_NORMAN_ICON_IMAGE")))){
                image_array.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template,context,"ONBOARDING_NORMAN_ICON_IMAGE")));
            }
            if (!image_array.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template, context, "ONBOARDING_ACTION_BUTTON_IMAGE")))){
                image_array.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(complex_template,context,"ONBOARDING_ACTION_BUTTON_IMAGE")));
            }
        }catch (Exception e){

        }
        return image_array;
    }

    /**
     * Collects raw image ids, not URLs, for the stepper screens; PreloadForArrrayIdOriginal
     * converts them to thumbnail URLs.
     */
    public static void PreloadStepper(Context context, JsonNode complex_template, Listener_Preload listener_preload){
        try {
            ArrayList<String> image_array = new ArrayList<String>();

            if (!image_array.contains(Funciones_Utilidades.getImagenIdForKeyNode(complex_template, context, "STEP_BY_STEP_BACKGROUND_IMAGE"))){
                image_array.add(Funciones_Utilidades.getImagenIdForKeyNode(complex_template,context,"STEP_BY_STEP_BACKGROUND_IMAGE"));
            }
            // The three intro images are added only for these establishment types; the background
            // image is always requested.
            if (Utils.isParquesReunidos(context) || Utils.isParkUnEstablishment(context)){
                if (!image_array.contains(Funciones_Utilidades.getImagenIdForKeyNode(complex_template, context, "STEP_BY_STEP_INTRO_IMAGE1"))){
                    image_array.add(Funciones_Utilidades.getImagenIdForKeyNode(complex_template,context,"STEP_BY_STEP_INTRO_IMAGE1"));
                }
                if (!image_array.contains(Funciones_Utilidades.getImagenIdForKeyNode(complex_template, context, "STEP_BY_STEP_INTRO_IMAGE2"))){
                    image_array.add(Funciones_Utilidades.getImagenIdForKeyNode(complex_template,context,"STEP_BY_STEP_INTRO_IMAGE2"));
                }
                if (!image_array.contains(Funciones_Utilidades.getImagenIdForKeyNode(complex_template, context, "STEP_BY_STEP_INTRO_IMAGE3"))){
                    image_array.add(Funciones_Utilidades.getImagenIdForKeyNode(complex_template,context,"STEP_BY_STEP_INTRO_IMAGE3"));
                }
            }
            // Only queues the preloads, so this method returns before any image has loaded.
            PreloadForArrrayIdOriginal(context, image_array, listener_preload);
        }catch (Exception e){

        }
    }

    /**
     * Queues a Glide preload for the thumbnail URL of each id; preload() is asynchronous and this
     * loop does not wait.
     */
    public static void PreloadForArrrayIdOriginal(Context context, ArrayList<String> image_array, Listener_Preload listener_preload){
        try {
            for (int i = 0; i < image_array.size(); i++) {
                // Entries rejected by Utils.checkStr are skipped, so one bad id does not stop the
                // others.
                if (Utils.checkStr(image_array.get(i))){
                    Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdThumb(image_array.get(i))).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Blocking variant: downloads each thumbnail in turn on the calling thread, waiting up to 10
     * seconds per image, and then reports to the listener.
     */
    public static void PreloadForArrrayIdOriginal_NoThread(Context context, ArrayList<String> image_array, Listener_Preload listener_preload){
        try {
            for (int i = 0; i < image_array.size(); i++) {
                if (Utils.checkStr(image_array.get(i))){
                    FutureTarget<File> future = Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdThumb(image_array.get(i))).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    try{
                        future.get(10, TimeUnit.SECONDS);
                    }catch (Exception e){
                        // a failed or timed-out download is skipped
                    }finally {
                        Glide.clear(future);
                    }
                }
            }
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"fin cargando imagen stepper","");
            // Reports true once the loop ends, even if some downloads failed or timed out, because
            // those are swallowed inside the loop; false is reported only when something outside
            // the per-image try throws.
            if (listener_preload != null){
                listener_preload.resultPreload(true);
            }
        }catch (Exception e){
            if (listener_preload != null){
                listener_preload.resultPreload(false);
            }
        }
    }

    /**
     * Gathers the stepper image URLs of every stored complex and saves them as
     * FILE_NAME_SAVE_STEPPER.
     */
    public static void  LoadImageStepper(Context context, final int id_establishment){

        ArrayList<String> arrayStr = new ArrayList<String>();
        String json_array_general;
        JSONArray myJsonArray = new JSONArray();
        ArrayList<Establishment> complex_hotel = null;

        /*** tomo los datos de los Hoteles de memoria compartida**/
        json_array_general = FuncionesNodes.loadSharedUnique(Login.getMe(), Login.COMPLEJOS_HOTELEROS_SHARE);

        // With no stored complexes the list stays empty, and GetInfoSelector then writes "{}".
        if (json_array_general != null) {

            //armo el complejo y el nodo
            FuncionesNodes.getComplexListNode(Login.getMe(),json_array_general.toString());

            complex_hotel = new ArrayList<Establishment>();

            complex_hotel = Funciones_Utilidades.Obtener_Datos_Complex(Login.getMe());
            //arreglo jsonArray para manipular los datos
            for(int i=0;i<complex_hotel.size();i++){
                // Each Establishment is stored as an object in the JSONArray and cast back when it
                // is read below.
                myJsonArray.put(complex_hotel.get(i));
            }
        }

        //hago el for e inserto los datos en el arrayStr
        for (int i=0;i<myJsonArray.length();i++){
            try {
                // The same arrayStr is passed in and reassigned, so URLs build up across
                // establishments; an establishment that throws is skipped.
                arrayStr = Funciones_Utilidades.Obtener_lista_ids_images_stepper_url(context,((Establishment)myJsonArray.get(i)).getSteeper(), arrayStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        GetInfoSelector(context, arrayStr, FILE_NAME_SAVE_STEPPER);
    }

    /**
     * Builds the complex-selector image list, one or two thumbnail URLs per stored establishment,
     * and saves it as TIPO_COMPLEX_SELECTOR_NAME.
     */
    public static void  llamadaImagenesSelectorComplex(Context context, final int id_establishment){

        final ArrayList<String> arrayStr = new ArrayList<String>();
        Establishment establishment;
        String json_array_general;
        JSONArray myJsonArray = new JSONArray();
        ArrayList<Establishment> complex_hotel = null;

        /*** tomo los datos de los Hoteles de memoria compartida**/
        json_array_general = FuncionesNodes.loadSharedUnique(Login.getMe(), Login.COMPLEJOS_HOTELEROS_SHARE);

        if (json_array_general != null) {

            //armo el complejo y el nodo
            FuncionesNodes.getComplexListNode(Login.getMe(),json_array_general.toString());

            complex_hotel = new ArrayList<Establishment>();

            complex_hotel = Funciones_Utilidades.Obtener_Datos_Complex(Login.getMe());
            //arreglo jsonArray para manipular los datos
            for(int i=0;i<complex_hotel.size();i++){
                myJsonArray.put(complex_hotel.get(i));
            }
        }

        //hago el for e inserto los datos en el arrayStr
        for (int i=0;i<myJsonArray.length();i++){
            try {
                establishment = (Establishment)myJsonArray.get(i);
                // The logo thumbnail is added only when this setting is on; the first-photo
                // thumbnail is always added.
                if (Utils.isImageOriginalSelectorComplex(context)){
                    arrayStr.add(Function_Url_Image.getUrlImageForIdThumb(String.valueOf(establishment.getid_logotipe())));
                }
                // Two establishments with the same first photo give the same URL twice;
                // GetInfoSelector keeps it as one map entry.
                arrayStr.add(Function_Url_Image.getUrlImageForIdThumb(String.valueOf(Funciones_Utilidades.obtiene_primera_foto(establishment))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        GetInfoSelector(context, arrayStr, Function_Call_Preload.TIPO_COMPLEX_SELECTOR_NAME);

    }
}
