/*
 * Keeps the app's shared image-cache state: lazily loaded animations, the registry lists of
 * running image tasks, and the mapping from size tags such as "hd" to pixel dimensions. Each
 * lookup method opens a database adapter, queries a stored image blob by id (some also by width
 * and height), and decodes it into a Bitmap at full resolution. It then closes the cursor and
 * adapter and returns the bitmap or null. The id "0" skips the query, and any exception yields
 * null. The one-app and user-image lookups hold a lock on a shared constant while they reassign
 * and use a static adapter field, and deleteArrayCacheImagesLoader cancels every registered task.
 */
package smart.resortuno.imagescache;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.db.ImagesDbAdapter;
import smart.resortuno.db.ImagesFacebookDbAdapter;
import smart.resortuno.db.ImagesOneAppDbAdapter;
import smart.resortuno.db.ImagesTemplatesDbAdapter;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Overlay;

/**
 * Esta calse es la encargada de almacenar y administrar lo relacionado con el
 * la descarga y cache de las imagenes
 */ 
public class CacheUtils {
	/**
	 * The current value of this field is the monitor for the synchronized blocks in isInBBDDOne
	 * and isInBBDDOneFun, so their queries through db11 never interleave.
	 */
	public static String Lock_images_one = "dblock_images_one";
	/**
	 * Replaced with a new adapter on each one-app lookup, inside the lock above.
	 */
	static ImagesOneAppDbAdapter db11;
	
	public static String Lock_images_face= "dblock_images_face";
	/**
	 * Replaced with a new adapter on each user-image lookup while Lock_images_face is held.
	 */
	static ImagesFacebookDbAdapter db11_face;
	
	public static String Lock_images_templates= "dblock_images_templates";
	/**
	 * Replaced with a new adapter on each template lookup.
	 */
	static ImagesTemplatesDbAdapter db11_templates;
	
	//Ancho y alto de las imagenes de la API
	//LD
	public static final String IMAGELD             =  "ld";
	/**
	 * Width and height in pixels for each size tag; obtieneAnchoImageApi and obtieneAltoImageApi
	 * map a tag to these pairs, e.g. "ld" gives 360 by 640.
	 */
	public static final int IMAGELD_WIDTH   = 360; 
	public static final int IMAGELD_HEIGHT  = 640;
	
	//SD
	public static final String IMAGESD              =  "sd";
	public static final int IMAGESD_WIDTH   = 540; 
	public static final int IMAGESD_HEIGHT  = 960; 

	//HD
	public static final String IMAGEHD              =  "hd";
	public static final int IMAGEHD_WIDTH   = 720; 
	public static final int IMAGEHD_HEIGHT  = 1280; 

	//FULLHD
	public static final String IMAGEFULLHD        = "fullhd";
	public static final int IMAGEFULLHD_WIDTH   = 1080; 
	public static final int IMAGEFULLHD_HEIGHT  = 1920; 

	//ORIGINAL
	public final static String IMAGEORIGINAL = "original";
	/**
	 * The original tag maps to a square 1000 by 1000 pair.
	 */
	public final static int  IMAGEORIGINAL_WIDTH = 1000;
	public final static int  IMAGEORIGINAL_HEIGHT = 1000;

	//WEBTHUMB
	public static final String IMAGEWEBTHUMB        = "webthumb";
	/**
	 * Both thumb tags share 180 by 320, so the two size lookups return the same numbers for either
	 * tag.
	 */
	public static final int IMAGEWEBTHUMB_WIDTH   = 180; 
	public static final int IMAGEWEBTHUMB_HEIGHT  = 320; 
		
	//APPTHUMB
	public static final String  IMAGEAPPTHUMB    = "appthumb";
	public static final int     IMAGEAPPTHUMB_WIDTH   = 180; 
	public static final int     IMAGEAPPTHUMB_HEIGHT  = 320; 
	
	//  ACCIONES
	public final static int ONLYCACHE = 0; //Solo actualiza la cache, no muestra ni revisa
	public final static int CACHEANIMAGESONE = 2; // Para cachear ImagenesOne app, se busca en una tabla
	public final static int CACHEANDIMAGES = 3; // Para cachear imagenes grandes de los destinos
	public final static int CACHEANDIMAGESSUSER = 4; // Para cachear imagenes de usuario y de la pantalla de usuario social
	public final static int CACHEANDIMAGESTEMPLATES = 5; // Para cachear imagenes templates
	public final static int CACHEFRONTDETAIL = 6; // Para cachear el grid de la card
	public final static int CACHEONLYCACHE_GET = 7; // sólo obtener de la cache
	public final static int CACHEANIMAGESONE_FUN = 8; // Para cachear ImagenesOneFun app, se busca en una tabla
	public final static int CACHESTEPPER_OUT = 9;
	public final static int CACHEAUTOLOGIN = 10;
	public final static int CACHECOMPLEXSELECTORIMAGES = 11;
	public final static int CACHESTAY = 12; // cargar grid imagenes stays
	
	
	
	//TIPOS IMAGENES OBTENIDAS DE LA API
	public final static int TAMANIO_IMAGE_ORIGINAL = 1;
	public final static int TAMANIO_IMAGE_GRANDE = 2;
	public final static int TAMANIO_IMAGE_MEDIANA = 3;
	public final static int TAMANIO_IMAGE_THUMB = 4;
	
	
    /**
     * Registry of pintaImageCache tasks; null until iniArrayCacheImagesCache runs, and
     * deleteArrayCacheImagesLoader cancels each entry without removing it.
     */
    public static  ArrayList<pintaImageCache> arrCacheImageCache;
	
	/**
	 * Registry of CacheImageLoader tasks; null until iniArrayCacheImagesLoader runs, and
	 * deleteArrayCacheImagesLoader cancels entries and drops those already finished.
	 */
	public static  ArrayList<CacheImageLoader> arrCacheImageLoaders;
	
	
	// //////////////////////////////////////////////////////////////////////////
	// ANIMACIONES
	// //////////////////////////////////////////////////////////////////////////

	static Animation fade_in_short;
	static Animation fade_in_long;
	static Animation zoom;
	static Animation expand;

	
	/**
	 * Loads the animation on the first call and caches it in a static field, so later calls return
	 * the same instance and ignore their Context; it shares the fade_in_long field with
	 * getAnimationLongfade, so both methods return one object.
	 */
	public static Animation getAnimationfade(Context c){
		if (fade_in_long != null){
			return fade_in_long;
		}else{
			fade_in_long =
				AnimationUtils.loadAnimation(c,
						R.anim.fade_in_long);
			return fade_in_long;
		}
		
	}
	
	/**
	 * Same lazy, process-wide caching for the zoom_out animation.
	 */
	public static Animation getAnimationZoom(Context c){
		if (zoom != null){
			return zoom;
		}else{
			zoom =
				AnimationUtils.loadAnimation(c,
						R.anim.zoom_out);
			return zoom;
		}
		
	}
	
	/**
	 * Same lazy caching for the animator resource.
	 */
	public static Animation getAnimationExpand(Context c){
		if (expand != null){
			return expand;
		}else{
			expand =
				AnimationUtils.loadAnimation(c,
						R.anim.animator);
			return expand;
		}
		
	}
	
	/**
	 * Reads and fills the same field as getAnimationfade, so the two return the same instance.
	 */
	public static Animation getAnimationLongfade(Context c){
		if (fade_in_long != null){
			return fade_in_long;
		}else{
			fade_in_long =
				AnimationUtils.loadAnimation(c,
						R.anim.fade_in_long);
			return fade_in_long;
		}
		
	}
	
	// //////////////////////////////////////////////////////////////////////////
	// IMAGENES
	// //////////////////////////////////////////////////////////////////////////

	
	public static final String endpointImages =  "/v1/images/get/";
	
	/**
	 * Maps a size tag to its pixel width by exact, case-sensitive comparison, e.g. "sd" gives 540
	 * and "fullhd" gives 1080; an unknown tag gives 1, and a null tag throws NullPointerException
	 * because equals is called on it.
	 */
	public static int obtieneAnchoImageApi(String tamanio){
		int ancho_imagen = 1;
		//SE SACA EL ANCHO REAL DE LA IMAGEN MAS GRANDE
		// FULL HD
		if (tamanio.equals(IMAGEFULLHD) ){
			ancho_imagen = IMAGEFULLHD_WIDTH;

		}else{
		//	HD
			if (tamanio.equals(IMAGEHD)){
				ancho_imagen = IMAGEHD_WIDTH;

			}else{
		//  	SD
				if (tamanio.equals(IMAGESD)){
					ancho_imagen = IMAGESD_WIDTH;

				}else{
		// 		LD
					if (tamanio.equals(IMAGELD)){
						ancho_imagen = IMAGELD_WIDTH;

					}else{
		//      WEB_THUMB
						if (tamanio.equals(IMAGEWEBTHUMB)){
							ancho_imagen = IMAGEWEBTHUMB_WIDTH;

						}else{
		//		APP_THUMB
							if (tamanio.equals(IMAGEAPPTHUMB)){
								ancho_imagen = IMAGEAPPTHUMB_WIDTH;

							}else{
		//			ORIGINAL
								if (tamanio.equals(IMAGEORIGINAL)){
										ancho_imagen = IMAGEORIGINAL_WIDTH;
								}else{
		// INICIALIZAMOS AL MINIMO, PROBABLEMENTE SE ESTEN DESCARGANDO IMAGENES SIN
		// ASIGNARLE UN TAMAÑO ESTANDAR
									ancho_imagen = 1;
								}
							}
						}					}
				}
			}
		}
		
		return ancho_imagen;
	}
	
	/**
	 * Height counterpart of obtieneAnchoImageApi with the same order of checks, e.g. "hd" gives
	 * 1280 and "webthumb" gives 320; unknown tags give 1 and a null tag throws.
	 */
	public static int obtieneAltoImageApi(String tamanio){
		int alto_imagen = 1;
		//SE SACA EL ALTO REAL DE LA IMAGEN MAS GRANDE
		// FULL HD
		if (tamanio.equals(IMAGEFULLHD) ){
			alto_imagen = IMAGEFULLHD_HEIGHT;

		}else{
		//	HD
			if (tamanio.equals(IMAGEHD)){
				alto_imagen = IMAGEHD_HEIGHT;

			}else{
		//  	SD
				if (tamanio.equals(IMAGESD)){
					alto_imagen = IMAGESD_HEIGHT;

				}else{
		// 		LD
					if (tamanio.equals(IMAGELD)){
						alto_imagen = IMAGELD_HEIGHT;

					}else{
		//      WEB_THUMB
						if (tamanio.equals(IMAGEWEBTHUMB)){
							alto_imagen = IMAGEWEBTHUMB_HEIGHT;

						}else{
		//		APP_THUMB
							if (tamanio.equals(IMAGEAPPTHUMB)){
								alto_imagen = IMAGEAPPTHUMB_HEIGHT;

							}else{
		//			ORIGINAL
								if (tamanio.equals(IMAGEORIGINAL)){
									alto_imagen = IMAGEORIGINAL_HEIGHT;
								}else{
		// INICIALIZAMOS AL MINIMO, PROBABLEMENTE SE ESTEN DESCARGANDO IMAGENES SIN
		// ASIGNARLE UN TAMAÑO ESTANDAR
									alto_imagen = 1;
								}
							}
						}					}
				}
			}
		}
		
		return alto_imagen;
	}
	
	// ///////////////////////////////////////////

	public static JSONObject getJSONImages(
			ArrayList<String> arrstrImages,
			String tamanio) {
		
		// Builds an object whose keys are the image ids and whose values all equal tamanio, e.g.
		// ["12","15"] with "hd" gives {"12":"hd","15":"hd"}; a repeated id keeps a single key, and
		// a null list yields an empty object.
		JSONObject obj = new JSONObject();
		if (arrstrImages != null) {
			try
			{
				for (int i = 0; i < arrstrImages.size(); i++) {
					try {
						// A JSONException on one entry is printed and skipped, so the remaining
						// ids are still added.
						obj.put(arrstrImages.get(i), tamanio);
	
					} catch (JSONException e) {
	
						e.printStackTrace();
					}
				}
				
			}catch (Exception e){
				
			}
		}

		return obj;
		
	}
	
	// Obtiene un objeto JSON con todas la imagenes, con su tipo, para enviar al
	// servidor
		public static String getJSONImagesOverlays(
								ArrayList<Overlay> arrstrImages,
								String tamanio) {
			
			// Same shape as getJSONImages but keyed by each overlay's getimage() value turned into
			// a string, and returned already serialized, so a null or empty list gives "{}".
			JSONObject obj = new JSONObject();
			if (arrstrImages != null) {

				for (int i = 0; i < arrstrImages.size(); i++) {
					try {
						obj.put(String.valueOf(arrstrImages.get(i).getimage()), tamanio);
		
					} catch (JSONException e) {
		
						e.printStackTrace();
					}
				}
			}
			return obj.toString();
		}
	
	// ////////////////////////////////////////////////////////////////////////////////
	// Calcula el ancho y alto del tamaño pedido y devuelve una lista vacia de
	// imagenes nuevas
	public static ArrayList<String> getImagenesNuevas(
									ArrayList<String> arrImagenes,
									String tamanio,
									int accion) {

		int ancho_needImaing = 1;
		int Alto_needImaing = 1;
		
		ArrayList<String> etiquetas_imagenes = new ArrayList<String> ();
		
		ancho_needImaing = obtieneAnchoImageApi(tamanio);
		Alto_needImaing = obtieneAltoImageApi(tamanio);
		
		return etiquetas_imagenes;

	}

	// ////// ////// ////// ////// ////// ////// ////// ////// ////// ////// //////
	// BBDD
	// ////// ////// ////// ////// ////// ////// ////// ////// ////// ////// //////
	static ImagesDbAdapter db11_images;
	
	// //////////////////// SELECCIONAR IMAGENES DE BBDD

	public static Bitmap isInBBDDOne(String id_imagen, int width, int height,Context c) {
		// Looks up a one-app image by numeric id and exact width and height. A non-numeric id
		// makes parseInt throw, which the outer catch turns into null, as it does any database or
		// decoding failure; id "0" returns null without opening the database.
		try{
			// The whole body runs under the lock because db11 is a static field that this method
			// and isInBBDDOneFun both reassign and open.
			synchronized(Lock_images_one) {
				Bitmap b = null;
				db11 = new ImagesOneAppDbAdapter(c);
				WeakReference<Bitmap> bm = null;
				if (!id_imagen.equals("0")) {
					db11.open();
					Bitmap bitmap = null;
		
					Cursor c_img_id = db11.fetchImageByIdWidthHeight(
							Integer.parseInt(id_imagen), width, height);
		
					// Zero rows means no stored copy at that size, so bm stays null and the method
					// returns null.
					int cont = c_img_id.getCount();
		
					if (cont != 0) {
						byte[] b_im = c_img_id.getBlob(c_img_id
								.getColumnIndex("imagen_blob"));
		
						if (b_im != null) {
							BitmapFactory.Options options = new BitmapFactory.Options();
							// A sample size of 1 decodes at the full stored resolution with no
							// downscaling.
							options.inSampleSize = 1;
							options.inPurgeable = true;
							options.inInputShareable = true;
							bitmap = BitmapFactory.decodeByteArray(b_im, 0,
									b_im.length, options);
							bm = new WeakReference<Bitmap>(bitmap);
						}
					}
					c_img_id.close();
					
					db11.close();
				
				}
		
				
				// bm is set only after a decode; decodeByteArray returns null for bytes that are
				// not an image, which also ends in a null result here.
				if (bm != null) {
					b = bm.get();
				}
				
				return b;
			}
		}catch(Exception e){}
		
		return null;
	}
	
	/**
	 * Variant of isInBBDDOne that ignores width and height and fetches by id alone through
	 * fetchImageByIdNew, logging the id under the funpictures tag when no row is found.
	 */
	public static Bitmap isInBBDDOneFun(String id_imagen, int width, int height,Context c) {
		try{
			synchronized(Lock_images_one) {
				Bitmap b = null;
				db11 = new ImagesOneAppDbAdapter(c);
				WeakReference<Bitmap> bm = null;
				if (!id_imagen.equals("0")) {
					db11.open();
					Bitmap bitmap = null;
		
					Cursor c_img_id = db11.fetchImageByIdNew(
							Integer.parseInt(id_imagen));
		
					int cont = c_img_id.getCount();
		
					if (cont != 0) {
						byte[] b_im = c_img_id.getBlob(c_img_id
								.getColumnIndex("imagen_blob"));
		
						if (b_im != null) {
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inSampleSize = 1;
							options.inPurgeable = true;
							options.inInputShareable = true;
							bitmap = BitmapFactory.decodeByteArray(b_im, 0,
									b_im.length, options);
							bm = new WeakReference<Bitmap>(bitmap);
						}
					}else{
						Log.d("funpictures", "no encuentra en bbdd is in bbddone"+id_imagen);
					}
					c_img_id.close();
					
					db11.close();
				
				}
		
				
				if (bm != null) {
					b = bm.get();
				}
				
				return b;
			}
		}catch(Exception e){}
		
		return null;
	}
	
	/**
	 * User-image lookup by id and size; the id is passed to the adapter as a string rather than
	 * parsed, and the shared db11_face field is used only while Lock_images_face is held.
	 */
	public static Bitmap isInBBDDImagesUser(String id_imagen, int width, int height,Context c) {
		
		try{
			
			synchronized(Lock_images_face) {
		
			Bitmap b = null;
			db11_face = new ImagesFacebookDbAdapter(c);
			WeakReference<Bitmap> bm = null;
			if (!id_imagen.equals("0")) {
				db11_face.open();
				Bitmap bitmap = null;
	
				Cursor c_img_id = db11_face.fetchImageByIdWidthHeight(
						id_imagen, width, height);
	
				int cont = c_img_id.getCount();
	
				if (cont != 0) {
					byte[] b_im = c_img_id.getBlob(c_img_id
							.getColumnIndex("imagen_blob"));
	
					if (b_im != null) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPurgeable = true;
						options.inInputShareable = true;
						bitmap = BitmapFactory.decodeByteArray(b_im, 0,
								b_im.length, options);
						bm = new WeakReference<Bitmap>(bitmap);
					}
				}
				c_img_id.close();
				
				db11_face.close();
			
			}
	
			
			if (bm != null) {
				b = bm.get();
			}
			
			return b;
		  }
		}catch(Exception e){}
		
		return null;
	}

	/**
	 * Looks up the general images table by numeric id and size through a local adapter rather than
	 * the static db11_images field, and takes no lock; the id is logged before the query.
	 */
	public static Bitmap isInBBDDImage(String id_imagen, int width, int heigth,Context c) {
		
		
		try{
			
			Logger.debugSR1_Basic("image", "isInBBDDImage comprobando "+id_imagen);
		
			Bitmap b = null;
			ImagesDbAdapter db11_images = new ImagesDbAdapter(c);
			WeakReference<Bitmap> bm = null;
			if (!id_imagen.equals("0")) {
				db11_images.open();
				Bitmap bitmap = null;
	
				Cursor c_img_id = db11_images.fetchImageByIdWidthHeight(
						Integer.parseInt(id_imagen), width, heigth);
	
				int cont = c_img_id.getCount();
	
				if (cont != 0) {
					byte[] b_im = c_img_id.getBlob(c_img_id
							.getColumnIndex("imagen_blob"));
	
					if (b_im != null) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPurgeable = true;
						options.inInputShareable = true;
						bitmap = BitmapFactory.decodeByteArray(b_im, 0,
								b_im.length, options);
						bm = new WeakReference<Bitmap>(bitmap);
					}
				}
				c_img_id.close();
				
				db11_images.close();

			}
	
			
			if (bm != null) {
				b = bm.get();
			}
			
			return b;
		}catch(Exception e){}
		
		return null;
	}

	/**
	 * Returns the WeakReference itself rather than the bitmap, so the caller must call get() and
	 * handle null. This path passes the Context to fetchImageById_Mod instead of calling open and
	 * close on the adapter, and errors are logged with the id before returning null.
	 */
	public static WeakReference<Bitmap> isInBBDDImageById_test(String id_imagen, int width, int heigth,Context c) {
		WeakReference<Bitmap> bm = null;
		try{
			Logger.debugSR1_Basic("image", "isInBBDDImageById comprobando "+id_imagen);
			ImagesDbAdapter db11_images = new ImagesDbAdapter(c);
			
			if (!id_imagen.equals("0")) {
				Bitmap bitmap = null;
				
				
				Cursor c_img_id = db11_images.fetchImageById_Mod(Integer.parseInt(id_imagen),c);
				int cont = c_img_id.getCount();
	
				if (cont != 0) {
					byte[] b_im = c_img_id.getBlob(c_img_id
							.getColumnIndex("imagen_blob"));
	
					if (b_im != null) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPurgeable = true;
						bitmap = BitmapFactory.decodeByteArray(b_im, 0,b_im.length, options);
						bm = new WeakReference<Bitmap>(bitmap);
					}
				}// Cierre de cont
				c_img_id.close();
			 
			} //cierre de id! es 0
		
		}catch(Exception e){
			Logger.debugSR1_Basic("IMAGENES_DOWNLOAD","ERROR AL CARGAR LA IMAGEN "+id_imagen+e.toString());
			return null;
		}
		if (bm != null) {
			return bm;
		}else{
		
			return null;
		}
	}
	
	/**
	 * Fetches from the general images table by id alone, ignoring width and heigth; failures are
	 * logged with the id and exception text and return null.
	 */
	public static Bitmap isInBBDDImageById(String id_imagen, int width, int heigth,Context c) {
		Bitmap b = null;
		try{
			Logger.debugSR1_Basic("image", "isInBBDDImageById comprobando "+id_imagen);
			ImagesDbAdapter db11_images = new ImagesDbAdapter(c);
			WeakReference<Bitmap> bm = null;
			
			if (!id_imagen.equals("0")) {
				db11_images.open();
				Bitmap bitmap = null;
	
				Cursor c_img_id = db11_images.fetchImageById(Integer.parseInt(id_imagen));
				int cont = c_img_id.getCount();
	
				if (cont != 0) {
					byte[] b_im = c_img_id.getBlob(c_img_id
							.getColumnIndex("imagen_blob"));
	
					if (b_im != null) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPurgeable = true;
						options.inInputShareable = true;
						bitmap = BitmapFactory.decodeByteArray(b_im, 0,b_im.length, options);
						bm = new WeakReference<Bitmap>(bitmap);
					}
				}// Cierre de cont
				c_img_id.close();
				 db11_images.close();
			} //cierre de id! es 0
			
			if (bm != null) {
				b = bm.get();
			}
			
		}catch(Exception e){
			Logger.debugSR1_Basic("IMAGENES_DOWNLOAD","ERROR AL CARGAR LA IMAGEN "+id_imagen+e.toString());
			return null;
		}
		return b;
	}

	/**
	 * Template lookup by numeric id and size; the decode has its own catch that clears bm, so a
	 * decode failure still closes the cursor and adapter before returning null.
	 */
	public static Bitmap isInBBDDImageTemplates(String id_imagen, int width, int height,Context c) {
		
		try{
		
			Bitmap b = null;
			db11_templates = new ImagesTemplatesDbAdapter(c);
			WeakReference<Bitmap> bm = null;
			if (!id_imagen.equals("0")) {
				db11_templates.open();
				Bitmap bitmap = null;
	
				Cursor c_img_id = db11_templates.fetchImageByIdWidthHeight(
						Integer.parseInt(id_imagen), width, height);
	
				int cont = c_img_id.getCount();
	
				if (cont != 0) {
					byte[] b_im = c_img_id.getBlob(c_img_id
							.getColumnIndex("imagen_blob"));
	
					if (b_im != null) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPurgeable = true;
						options.inInputShareable = true;
						try {
							bitmap = BitmapFactory.decodeByteArray(b_im, 0,
									b_im.length, options);
							bm = new WeakReference<Bitmap>(bitmap);
							
						} catch (Exception e) {
							bm = null;
						}
	
					}
				}
				c_img_id.close();
				db11_templates.close();
				
			}
	
			
			if (bm != null) {
				b = bm.get();
			}
			
			return b;
		}catch(Exception e){}
		
		return null;
	}
	
	

	/**
	 * Template lookup by id alone through fetchImageByIdNew; width and heigth are not used.
	 */
	public static Bitmap isInBBDDImageTemplatesById(String id_imagen, int width, int heigth,Context c) {
		
		try{
		
			Bitmap b = null;
			db11_templates = new ImagesTemplatesDbAdapter(c);
			WeakReference<Bitmap> bm = null;
			if (!id_imagen.equals("0")) {
				db11_templates.open();
				Bitmap bitmap = null;
	
				Cursor c_img_id = db11_templates.fetchImageByIdNew(Integer.parseInt(id_imagen));
				int cont = c_img_id.getCount();
				if (cont != 0) {
					byte[] b_im = c_img_id.getBlob(c_img_id
							.getColumnIndex("imagen_blob"));
	
					if (b_im != null) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPurgeable = true;
						options.inInputShareable = true;
						bitmap = BitmapFactory.decodeByteArray(b_im, 0,
								b_im.length, options);
						bm = new WeakReference<Bitmap>(bitmap);
					}
				}
				c_img_id.close();
				db11_templates.close();
				
			}
	
			
			if (bm != null) {
				b = bm.get();
			}
			
			return b;
		}catch(Exception e){}
		
		return null;
	}

	

	// ///////////// BASE 64 BYTE
	// ////////////

	public static byte[] decodeBase64ByteArray(String jsonImage)
	{
		// Decodes with the Base64.DEFAULT flags; input that is not valid Base64 throws
		// IllegalArgumentException to the caller, since nothing here catches it.
		return Base64.decode(jsonImage, Base64.DEFAULT);
	}// Cierre de decodeBase64ByteArray


	public static Bitmap decodeBase64Bitmap(String jsonImage)
	{
		// decodeByteArray returns null when the bytes are not a supported image format.
		byte[] b_convert_image = decodeBase64ByteArray(jsonImage);
		return BitmapFactory.decodeByteArray(b_convert_image, 0,b_convert_image.length);
	}// Cierre de decodeBase64Bitmap

		
	public static void iniArrayCacheImagesLoader(){
		
		// Creates the loader list only once, leaving existing entries in place on later calls.
		if(CacheUtils.arrCacheImageLoaders == null){
			CacheUtils.arrCacheImageLoaders = new ArrayList<CacheImageLoader>();
		}
	}
	
	
	
	/**
	 * Cancels every registered loader and removes the finished ones, then cancels every
	 * pintaImageCache task. All of it runs inside catch blocks, so failures are printed or
	 * swallowed and never reach the caller.
	 */
	public static void deleteArrayCacheImagesLoader(){
		
		try{
			CacheUtils.iniArrayCacheImagesLoader();
		}catch(Exception e1){}
		
		try{
		for(int i=0; i<CacheUtils.arrCacheImageLoaders.size(); i++){
			try{
				Logger.debugSR1_Basic("THUMB_IMAGE","BORRANDO CACHE IMAGE LOADER: "+CacheUtils.arrCacheImageLoaders.get(i).getStatus()+" Numero: "+i);
				
				// onCancelled is invoked directly before cancel(true), which also asks the task's
				// thread to interrupt.
				CacheUtils.arrCacheImageLoaders.get(i).onCancelled();
				
				CacheUtils.arrCacheImageLoaders.get(i).cancel(true);
				
				// Only a task whose status is already FINISHED is removed; a loader still running
				// stays in the list after being cancelled.
				if(CacheUtils.arrCacheImageLoaders.get(i).getStatus() == AsyncTask.Status.FINISHED){
					Logger.debugSR1_Basic("THUMB_IMAGE","REMOVE BORRANDO CACHE IMAGE LOADER: "+CacheUtils.arrCacheImageLoaders.get(i).getStatus()+" Numero: "+i);
					
					CacheUtils.arrCacheImageLoaders.remove(i);
					// el siguiente loader ocupa ahora la posicion i
					i--;
				}
				
			}catch(Exception e){e.printStackTrace();}
		}
		
		
		
		
			// The second pass only logs the status of the loaders left in the list.
			for(int i=0; i<CacheUtils.arrCacheImageLoaders.size(); i++){
				try{
					Logger.debugSR1_Basic("THUMB_IMAGE","2 PASADA BORRANDO CACHE IMAGE LOADER: "+CacheUtils.arrCacheImageLoaders.get(i).getStatus()+" Numero: "+i);
				}catch(Exception e){e.printStackTrace();}
			}
		
		
			// Creates arrCacheImageCache if needed, so the loop below never reads a null list.
			CacheUtils.iniArrayCacheImagesCache();
		
		for(int i=0; i<CacheUtils.arrCacheImageCache.size(); i++){
			try{
		    
				// These tasks are cancelled but kept in the list.
				CacheUtils.arrCacheImageCache.get(i).cancel(true);
				
			}catch(Exception e){e.printStackTrace();}
		}
		}catch(Exception e){}
		
	}
	
	

	/**
	 * Returns 0 when the loader list has not been created yet.
	 */
	public static int getSizeArrCacheImagesLoaders(){
		int size = 0;
		if(CacheUtils.arrCacheImageLoaders != null){
			size = CacheUtils.arrCacheImageLoaders.size();
		}
		return size;
	}
	
	
	public static void iniArrayCacheImagesCache(){

		// Lazy creation; an existing list and its tasks are kept.
		if(CacheUtils.arrCacheImageCache == null){
			CacheUtils.arrCacheImageCache = new ArrayList<pintaImageCache>();
		}
	}
	

}
