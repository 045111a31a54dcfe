/*
 * Queues remote images for download into the disk cache and stores the user's photo in a local
 * image database. Most methods take a server response whose "found" object maps image ids to
 * entries holding an "image" URL, and pass each pair to a shared image fetcher that is created on
 * first use. Most methods use the fetcher held by Gestion_Imagenes_Precarga, while the selector
 * variant uses the one in UtilsMainExterno and picks an original or medium queue. The user photo
 * is not queued; it is written straight to the database under a lock.
 */
package smart.resortuno.imagescache;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.db.ImagesDbAdapter;
import smart.resortuno.db.ImagesFacebookDbAdapter;
import smart.resortuno.db.ImagesOneAppDbAdapter;
import smart.resortuno.db.ImagesTemplatesDbAdapter;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.login.UtilsMainExterno;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.test.Gestion_Imagenes_Precarga;

public class UtilsImagesBBDD {

    public static ImagesDbAdapter db9 ;
    public static ImagesOneAppDbAdapter db11;
    public static ImagesTemplatesDbAdapter db10;
    /**
     * Replaced with a new adapter on every user-photo write, and only touched while
     * CacheUtils.Lock_images_face is held.
     */
    public static ImagesFacebookDbAdapter db12;


    /**
     * Returns true whenever nothing threw, even when tipo is not 29, 30 or 31 and nothing was
     * queued; it returns false only if initialization or queueing threw.
     */
    public static boolean insertImage(String formidDig,String url,int tipo, Context context) {

        boolean result = false;
        // The no-connection check only logs; the image is still queued afterwards.
        if (Utils.isNoConnectionApp(context)) {
            Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "Utils.isNoConnectionApp(context)", "");
            System.out.println("Utils.isNoConnectionApp(context)");
            Log.d("PRECARGA_IMAGEN_DISK", "Utils.isNoConnectionApp(context)");
        }

        try {


            // The outer check skips locking once the fetcher exists, and the inner check stops two
            // callers that both saw null from initializing twice, provided they lock the same
            // context object.
            if ((Gestion_Imagenes_Precarga.mImageFetcher == null)) {
                synchronized (context) {
                    if (Gestion_Imagenes_Precarga.mImageFetcher == null) {
                        Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "Inicializando la gestion de imagenes", "");
                        System.out.println("Inicializando la gestion de imagenes");
                        Log.d("PRECARGA_IMAGEN_DISK", "Inicializando la gestion de imagenes");
                        Gestion_Imagenes_Precarga.InicializarGestion(context);
                    }
                }
            }

            // For example, tipo 29 or 31 goes to the template queue, 30 to the normal queue, and
            // 28 queues nothing.
            if (tipo == 31 || tipo == 29) {
                Gestion_Imagenes_Precarga.mImageFetcher.addNewImageTemplate(url ,  formidDig , context);
            } else if (tipo == 30){
                Gestion_Imagenes_Precarga.mImageFetcher.addNewImage(url ,  formidDig   , context);
            }


            result = true;
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * Queues each "found" entry as a normal image under its key, skipping entries that fail.
     */
    public static void insertImagesNormal(String rta,Context context) {
        // The returned width and height are discarded; only the calls are made, for "webthumb"
        // and, without a connection, again for the configured image type.
        CacheUtils.obtieneAnchoImageApi("webthumb");
        CacheUtils.obtieneAltoImageApi("webthumb");

        if (Utils.isNoConnectionApp(context)) {
            CacheUtils.obtieneAnchoImageApi(Clase_Configuracion.get_type_Image(context));
            CacheUtils.obtieneAltoImageApi(Clase_Configuracion.get_type_Image(context));
        }

        try {

            JSONObject respjson = new JSONObject(rta);
            JSONObject jsonFound = new JSONObject(respjson.get("found").toString());

            //recorremos todos los elementos encontrados
            Iterator<?> it = jsonFound.keys();

            try {
                // An initialization failure is logged here. Every addNewImage below would then
                // throw and be skipped one by one, so nothing is queued.
                if ((Gestion_Imagenes_Precarga.mImageFetcher == null)) {
                    Gestion_Imagenes_Precarga.InicializarGestion(context);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The loop runs length() times and advances the key iterator once per pass, so each
            // key is read once. next() runs before anything can fail, so a bad entry does not
            // shift the later ones. For example, with found {"12":{"image":"u"},"13":{}}, entry 12
            // is queued and 13 is skipped because getString("image") throws.
            for (int yy = 0; yy < jsonFound.length(); yy++) {

                try {

                    String nombre = (String) it.next();
                    JSONObject elementoJSON = new JSONObject(jsonFound.get(nombre).toString());

                    // The JSON key becomes the image id in the cache.
                    Gestion_Imagenes_Precarga.mImageFetcher.addNewImage(elementoJSON.getString("image") , nombre , context);

                } catch (Exception ex) {

                }
            }

            // the "notfound" section is parsed but not used
            try {
                new JSONObject(respjson.get("notfound").toString());
            } catch (Exception ex) {

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues "found" entries as templates at the "original" size. Template label ids are loaded
     * first, and a failure there or in fetcher setup is printed without stopping the parsing.
     */
    public static void insertImagesTemplate(String rta, Context context) {
        CacheUtils.obtieneAnchoImageApi("original");
        CacheUtils.obtieneAltoImageApi("original");

        try {
            Funciones_Utilidades.Obtener_Ids_Etiquetas_Templates(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            if ((Gestion_Imagenes_Precarga.mImageFetcher == null)) {
                Gestion_Imagenes_Precarga.InicializarGestion(context);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            JSONObject respjson = new JSONObject(rta);
            JSONObject jsonFound = new JSONObject(respjson.get("found").toString());

            //recorremos todos los elementos encontrados
            Iterator<?> it = jsonFound.keys();

            for (int yy = 0; yy < jsonFound.length(); yy++) {
                try {
                    String nombre = (String) it.next();
                    // The value's string form is parsed again as an object, so a value that is not
                    // an object only drops that entry.
                    JSONObject elementoJSON = new JSONObject(jsonFound.getString(nombre));

                    Gestion_Imagenes_Precarga.mImageFetcher.addNewImageTemplate(elementoJSON.getString("image") , nombre , context);

                } catch (Exception ex) {

                }
            }

            // the "notfound" section is parsed but not used
            try {
                new JSONObject(respjson.get("notfound").toString());
            } catch (Exception ex) {

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like insertImagesTemplate, except that a missing "notfound" section ends in the outer
     * catch instead of an inner one.
     */
    public static void insertImagesTemplateStepper(String rta, Context context) {
        CacheUtils.obtieneAnchoImageApi("original");
        CacheUtils.obtieneAltoImageApi("original");

        try {
            Funciones_Utilidades.Obtener_Ids_Etiquetas_Templates(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            if ((Gestion_Imagenes_Precarga.mImageFetcher == null)) {
                Gestion_Imagenes_Precarga.InicializarGestion(context);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            JSONObject respjson = new JSONObject(rta);
            JSONObject jsonFound = new JSONObject(respjson.get("found").toString());

            //recorremos todos los elementos encontrados
            Iterator<?> it = jsonFound.keys();

            for (int yy = 0; yy < jsonFound.length(); yy++) {
                try {
                    String nombre = (String) it.next();
                    JSONObject elementoJSON = new JSONObject(jsonFound.getString(nombre));

                    Gestion_Imagenes_Precarga.mImageFetcher.addNewImageTemplate(elementoJSON.getString("image") , nombre , context);

                } catch (Exception ex) {

                }
            }

            // the "notfound" section is parsed but not used
            new JSONObject(respjson.get("notfound").toString());


        } catch (Exception e) {
            // A missing or malformed "notfound" also lands here, after every "found" entry has
            // already been handled, so it only prints a trace.
            e.printStackTrace();
        }
    }

    /**
     * Uses the fetcher in UtilsMainExterno and makes no size queries before queueing.
     */
    public static void insertImagesNormalSelectorComplex(String rta,Context context, int tamanio) {

        try {

            JSONObject respjson = new JSONObject(rta);
            JSONObject jsonFound = new JSONObject(respjson.get("found").toString());

            //recorremos todos los elementos encontrados
            Iterator<?> it = jsonFound.keys();



            try {
                // The fetcher is set up only after "found" has parsed, so a malformed response
                // returns without initializing it.
                if ((UtilsMainExterno.mImageFetcher == null))
                {
                    Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK_SELECTOR", "Inicializando la gestion de imagenes", "");
                    UtilsMainExterno.InicializarGestion(context);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            for (int yy = 0; yy < jsonFound.length(); yy++) {

                try {

                    String nombre = (String) it.next();
                    JSONObject elementoJSON = new JSONObject(jsonFound.get(nombre).toString());


                    // Only tamanio 1 selects the original size; any other value, including 0,
                    // queues the medium size.
                    if (tamanio == 1) {
                        UtilsMainExterno.mImageFetcher.addNewImageOriginal(elementoJSON.getString("image") , nombre , context);

                    } else {
                        UtilsMainExterno.mImageFetcher.addNewImageMediana(elementoJSON.getString("image") , nombre , context);
                    }


                } catch (Exception ex) {

                }
            }

            // the "notfound" section is parsed but not used
            new JSONObject(respjson.get("notfound").toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues "found" entries as templates at the "original" size while holding
     * CacheUtils.Lock_images_one.
     */
    public static void insertImagesOne(String rta,Context context) {
        CacheUtils.obtieneAnchoImageApi("original");
        CacheUtils.obtieneAltoImageApi("original");

        try {

            // The lock covers setup, parsing and queueing, so concurrent callers run one after
            // another.
            synchronized (CacheUtils.Lock_images_one) {

                try {

                    if ((Gestion_Imagenes_Precarga.mImageFetcher == null)) {
                        Gestion_Imagenes_Precarga.InicializarGestion(context);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                JSONObject respjson = new JSONObject(rta);
                JSONObject jsonFound = new JSONObject(respjson.get("found").toString());

                //recorremos todos los elementos encontrados
                Iterator<?> it = jsonFound.keys();

                // There is no per-entry catch, so the first bad entry ends the loop through the
                // outer catch. With three keys where the second lacks "image", the first is queued
                // and the third is not.
                for (int yy = 0; yy < jsonFound.length(); yy++) {
                    String nombre = (String) it.next();
                    JSONObject elementoJSON = new JSONObject(jsonFound.getString(nombre));
                    Gestion_Imagenes_Precarga.mImageFetcher.addNewImageTemplate(elementoJSON.getString("image") , nombre , context);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void insertImageUser(byte[] urlImg,Context context) {
        insertaImageUser(urlImg, context);
    }

    /**
     * The string's characters are encoded with the default charset and stored as they are; they
     * are not decoded as image data.
     */
    public static void insertImageUser(String imgByte,Context context) {
        insertaImageUser(imgByte.getBytes(), context);
    }

    /**
     * Inserts or replaces the single "photo_user" row at the webthumb width and height.
     */
    public static void insertaImageUser(byte[] imgByte,Context context) {
        String fichero = "photo_user";
        int anchoF = CacheUtils.obtieneAnchoImageApi("webthumb");
        int altoF = CacheUtils.obtieneAltoImageApi("webthumb");

        try {

            synchronized (CacheUtils.Lock_images_face) {
                // The shared adapter is replaced and opened inside the lock, so no other photo
                // write in this class can swap it before it is closed.
                db12 = new ImagesFacebookDbAdapter(context);
                db12.open();
                try {
                    Cursor cursor = db12.fetchImageByIdWidthHeight(fichero, anchoF, altoF);
                    try {
                        // The lookup matches id, width and height together, so a photo already
                        // stored at another size still leads to a new row rather than an update.
                        if (cursor.getCount() == 0) {
                            db12.create_image(fichero, anchoF, altoF, imgByte, 1, 0);
                        } else {
                            db12.update_image(fichero, anchoF, altoF, imgByte, 1, 0);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } finally {
                    // Runs even if the lookup throws before a cursor exists, so the database is
                    // always closed.
                    db12.close();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
