/*
 * Downloads a set of images into Glide's cache, using a fixed pool of worker threads that share
 * one queue of image ids. downloadS3TypeImages takes the keys of a JSON object as the ids, sizes
 * the pool to at most eight threads and starts one worker per thread. Each worker takes ids one at
 * a time under a lock and fetches each URL with a five-second wait. A worker stops early when
 * there is no connection. The last worker to finish clears the background marker for the images
 * type, records the template update time when templates were loaded, and shuts the pool down.
 */
package smart.resortuno.s3;

import android.content.Context;

import clean.data.frameworks.libImages.Function_Images;
import clean.data.frameworks.libImages.Function_Url_Image;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.tools.Funciones_aux;

public class S3Services {

    private Context context;

    private ExecutorService executor;
    private final int NUM_MAX_THREADS = 8;
    private ArrayList<String> arrayImagesId;
    /**
     * Serves as the pool size and then as the count of workers still running; each worker
     * decrements it under the lock on this instance when it ends.
     */
    public int threadCount;

    public S3Services() {
    }


    public void downloadS3TypeImages(Context context, int type, JSONObject imagesIds, int waitSeconds, int numberOfImages, String imagesType){
        this.context = context;
        try {
            arrayImagesId = new ArrayList<String>();
            arrayImagesId = getImagesIdFromJsonObject(imagesIds);
            threadCount = NUM_MAX_THREADS;
            // For example, 3 ids give 3 threads and 20 ids give 8. With no ids the count is 0,
            // newFixedThreadPool throws IllegalArgumentException, and the catch below logs it.
            if(arrayImagesId.size() < NUM_MAX_THREADS){
                threadCount = arrayImagesId.size();
            }
            executor = Executors.newFixedThreadPool(threadCount);
            for(int i = 0; i< threadCount; i++){
                RunnableGetImageNextHotel runnableGetImageNextHotel = new RunnableGetImageNextHotel(i, imagesType);
                executor.execute(runnableGetImageNextHotel);
            }

        }catch (Exception e){
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "error downloadS3TypeImages imagesType error: "+e.toString(), "");
        }
    }

    /**
     * Only the keys are taken as image ids; the values are ignored, and the order is whatever the
     * key iterator yields.
     */
    public ArrayList<String> getImagesIdFromJsonObject(JSONObject jsonObject){
        ArrayList<String> listKeys = new ArrayList<String>();
        Iterator<?> keys = jsonObject.keys();

        while( keys.hasNext() ) {
            String key = (String)keys.next();
            try {
                listKeys.add(key);
            }catch (Exception e){
                System.out.println("Images Error parsing the key: "+key);
            }
        }
        return listKeys;
    }


    private String getNextImageId() {
        // All workers lock on the same instance, so no id is handed out twice. A null result means
        // the queue is empty and ends the worker's loop.
        synchronized (this) {
            String result = null;
            if (arrayImagesId.size() > 0) {
                result = arrayImagesId.get(0);
                arrayImagesId.remove(0);
            }
            return result;
        }
    }

    public class RunnableGetImageNextHotel implements Runnable {

        String imagesType;
        int idRunnable;
        public RunnableGetImageNextHotel(int id, String imagesType){
            this.idRunnable=id;
            this.imagesType=imagesType;
        }
        @Override
        public void run() {

            String imageId = null;
            while((imageId = getNextImageId()) != null) {
                try {
                    if (!Funciones_aux.NoHayConexion(context)) {
                        // download the image
                        getS3ImageFromTypeWithId(imageId, imagesType, Glide.with(context.getApplicationContext()));

                    } else {
                        // Only this worker stops taking ids; the others keep going until their own
                        // connection check fails. The marker removed here is "HILO_HOTEL" whatever
                        // the images type.
                        UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                        UtilsLogin.error_conexion_importante = true;
                        break;
                    }
                } catch (Exception e) {
                    // a failed image is skipped, the next one is tried
                }
            }
            // the last worker to finish closes the pool
            int remaining;
            // Decrementing under the shared lock means only one worker can see zero, so the
            // shutdown below runs once.
            synchronized (S3Services.this) {
                remaining = --threadCount;
            }
            if(remaining <= 0){
                try{

                    // For templates, the last update time is saved under the "last_template_login"
                    // key.
                    if(imagesType.equals("HILO_TEMPLATES")) {
                        Funciones.setLastKeyUpdate(context, String.valueOf(Funciones.getLastUpdate(context)), "last_template_login");

                    }

                    UtilsLogin.arrlist_hilos_background.remove(imagesType);
                    executor.shutdown();
                }catch (Exception hilo){
                }
            }
        }
    }


    public boolean getS3ImageFromTypeWithId(String id, String type, RequestManager glide){
        String url = "";
        try {

            // Thumbs, menu images and any type other than templates and overlays get the thumbnail
            // URL; templates and overlays get the full image URL.
            if(type != "HILO_THUMBS" && type != "HILO_IMAGENES_MENU")
            {
                if(type != "HILO_TEMPLATES" && type != "HILO_OVERLAYS") {
                    url = Function_Url_Image.getUrlImageForIdThumb(id);
                }else{
                    url = Function_Url_Image.getUrlImageForId(id);
                }
            }else {
                url = Function_Url_Image.getUrlImageForIdThumb(id);
            }

            FutureTarget<File> futureTarget =
                    glide
                            .load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            try {
                // Waits at most five seconds for the download; the file itself is not used here.
                futureTarget.get(5, TimeUnit.SECONDS);
            } catch (Exception e) {
                // a failed or slow download is skipped
            } finally {
                // Releases the request whether the download finished, failed or timed out.
                Glide.clear(futureTarget);
            }
        }
        catch (Exception e){
        }
        return true;
    }

}
