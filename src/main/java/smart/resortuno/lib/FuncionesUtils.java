/*
 * Static helpers shared across the app: resolving an establishment from complex data, deciding a
 * boolean per module number, looking up a currency by id, and building AlertSR1 popups shown
 * through a FragmentManager. The geolocation helpers store a "yes" flag in shared preferences and
 * may ask the user to log in. The image helpers query MediaStore for paths, names and orientation,
 * rotate or scale bitmaps with a Matrix, and draw a frame bitmap over a photo before JPEG
 * encoding. The class holds no state; popups and geolocation helpers read MenuManager's current
 * instance and its user info.
 */
package smart.resortuno.lib;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.Login;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.AllowedCurrencies;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.tools.Funciones_imagenes;

public class FuncionesUtils {

	/**
	 * If the complex list is null or empty, it is rebuilt from the string saved under
	 * COMPLEJOS_HOTELEROS_SHARE through FuncionesNodes.getComplexListNode and read again. The
	 * hotel is then looked up by id. If that lookup fails and no reload has happened yet, the list
	 * is reloaded once and the lookup retried, so each call reloads at most once. The id must be a
	 * decimal integer string, or Integer.parseInt throws NumberFormatException.
	 */
	public static Establishment getEstablishmentFromArrayEstablishments(String id , Context me){
		ArrayList<Establishment> templates = new ArrayList<Establishment>();
		// Records whether the list was already rebuilt from shared preferences, so a failed lookup
		// does not trigger a second identical reload.
		boolean cogemosdeshared = false;
		Establishment result = null;
	    
    	templates = Funciones_Utilidades.Obtener_Datos_Complex(me);
    	
    	if (templates == null || templates.size() == 0){
    		Logger.debugSR1_Basic("COMPLEX", "array de complejos en nodo es null, coge de shared");
    		SharedPreferences coordenadas_sedes =   me.getSharedPreferences (Login.COMPLEJOS_HOTELEROS_SHARE, Application.MODE_MULTI_PROCESS);
	    	String template_list = coordenadas_sedes.getString(Login.COMPLEJOS_HOTELEROS_SHARE,"");
    		
    		FuncionesNodes.getComplexListNode(me, template_list);

    		templates = Funciones_Utilidades.Obtener_Datos_Complex(me);
    		
    		cogemosdeshared = true;
    	} else {
    		Logger.debugSR1_Basic("COMPLEX", "array de complejos en nodo no es null");
    		cogemosdeshared = false;
    	}
    	//Nos aseguramos de que no es nulo
    	if (templates != null){
    		
    		Logger.debugSR1_Basic("COMPLEX", "getEstablishmentFromArrayEstablishments id " + id + " size:"+templates.size());
    		
    		// The lookup goes through Obtener_Datos_Hotel with the context rather than searching
    		// the local list; the list only decides whether a lookup is attempted.
    		result = Funciones_Utilidades.Obtener_Datos_Hotel(Integer.parseInt(id), me);
    		
    		//Si no se encuentra con los datos del nodo, se recargan desde shared y se vuelve a buscar
    		if (result == null && !cogemosdeshared){
    			
    			SharedPreferences coordenadas_sedes =   me.getSharedPreferences (Login.COMPLEJOS_HOTELEROS_SHARE, Application.MODE_MULTI_PROCESS);
		    	String template_list = coordenadas_sedes.getString(Login.COMPLEJOS_HOTELEROS_SHARE,"");
	    		
	    		FuncionesNodes.getComplexListNode(me, template_list);
				
				templates = Funciones_Utilidades.Obtener_Datos_Complex(me);
				
				if (templates != null){
					Logger.debugSR1_Basic("COMPLEX", "getEstablishmentFromArrayEstablishments id cojio de shared porque fallo el nodo" + id);
					result = Funciones_Utilidades.Obtener_Datos_Hotel(Integer.parseInt(id), me);
					return result;
				} else {
					return null;
				}
    		}
    		
    		return result;
    	} else {
    		Logger.debugSR1_Basic("COMPLEX", "getEstablishmentFromArrayEstablishments return null");
    		return null;
    	}
	}
	
	/**
	 * When requestsCapadas is set, the result is false only for module 49. Otherwise module 49 is
	 * false under the parks template or park app V2, modules 73 and 74 are false under park app
	 * V2, and module 24 takes the user's client check under the parks template (true otherwise)
	 * but is forced false by meetmeCapado. Every other module is true. Module 44 is overridden to
	 * false last, whichever branch ran. Example: requestsCapadas false, module 24, meetmeCapado
	 * true gives false.
	 */
	public static boolean modulo_Capado(int module){
		
		boolean isClientParque = true;
		
		if(Clase_Configuracion.requestsCapadas){
			
			if (module != 49){ 
				isClientParque = true;
			}
			else{
				isClientParque = false; 
			}
		} 
		else{
			
			if (module == 49){ 
				
				if (TemplateType.esParquesTemplate() || Utils.isAppParkV2(MenuManager.getMe()))
					isClientParque = false;
				else
					isClientParque = true;
				
			}  else if (module == 73 || module == 74 ) {
				isClientParque = (Utils.isAppParkV2(MenuManager.getMe()) == true) ? false : true;
			}
			else{
				if (module == 24){
					if (TemplateType.esParquesTemplate())
						isClientParque = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
					else
						isClientParque = true;
					
					if(Clase_Configuracion.meetmeCapado){
						isClientParque = false;
					}
				} else{
					isClientParque = true;
				}
			}
		}
		
		if (module == 44)
			isClientParque = false;
		
		return isClientParque;		
	}
	
	/**
	 * Linear search that compares id_moneda with String.valueOf(getid()) and stops at the first
	 * match. It returns null when the list is null or empty or no id matches. A null id_moneda
	 * throws only when the list has items.
	 */
	public static AllowedCurrencies obtiene_moneda_Currencie(Context me,String id_moneda){
		AllowedCurrencies moneda = null;
		String id_currencie;
		
		boolean salir = false;
        ArrayList<AllowedCurrencies> currencies = new ArrayList<>();
        
        currencies = Funciones_Utilidades.Obtener_Datos_AllowedCurrencies(me);
		if (currencies != null){
			if (currencies.size() > 0){
				for (int i=0; i< currencies.size() && !salir;i++){
					id_currencie = String.valueOf(currencies.get(i).getid());
					if (id_moneda.equals(id_currencie)){
						moneda = currencies.get(i);
						salir = true;
					}
				}
			}
		}
		
	return moneda;
	}
	
	/**
	 * Title and text are string keys, resolved through Obtener_String_Key against MenuManager's
	 * instance rather than the context passed in. The button map is empty, and any exception is
	 * swallowed, so a failed show simply displays nothing.
	 */
	public static void createToast(Context me, FragmentManager fm, String titulo, String texto) {
		try{
			AlertSR1 dialogaux = new AlertSR1();
			TreeMap<String, String> buttonMap = new TreeMap<String, String>();

			dialogaux.init(me, ManagerInterno.TIPO_POUP_TOAST_GENERIC, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), titulo), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), texto), 0, 2, buttonMap);

			dialogaux.show(fm, "alert_dialog");
		} catch (Exception e) { }
	}

	/**
	 * Same popup as createToast, then a background thread sleeps 2000 ms and dismisses it. An
	 * interrupted sleep is printed and the dismiss still runs immediately.
	 */
	public static void createToast2secs(Context me, FragmentManager fm, String titulo, String texto) {
		try{
			final AlertSR1 dialogaux = new AlertSR1();
			TreeMap<String, String> buttonMap = new TreeMap<String, String>();

			dialogaux.init(me, ManagerInterno.TIPO_POUP_TOAST_GENERIC, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), titulo), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), texto), 0, 2, buttonMap);

			dialogaux.show(fm, "alert_dialog");

			new Thread(){
				public void run(){
					try{
						try {
						    Thread.sleep(2000);
						} catch (InterruptedException e1) {
						    e1.printStackTrace();
						}
						try {
							dialogaux.dismiss();
						} catch (Exception e) { e.printStackTrace();} 
					}catch (Exception e) { } 
				}
			}.start();
		} catch (Exception e) { }
	}

	/**
	 * The dialog title is always the complex name from Utils.getNameComplex, with a single button
	 * "1" labelled with the OK key.
	 */
	public static void createPopupOKLaunchCamera(Context me, FragmentManager fm, String titulo, String texto) {
		try{
			AlertSR1 dialogaux = new AlertSR1();
			TreeMap<String, String> buttonMap = new TreeMap<String, String>();
			buttonMap.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));	
			dialogaux.init(me, ManagerInterno.TIPO_POUP_LAUNCH_CAMERA, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), texto), 0, 0, buttonMap);
			dialogaux.show(fm, "alert_dialog");
		} catch (Exception e) { }
	}

	/**
	 * Unlike the other popup builders, this one resolves the OK label and text keys against the
	 * context passed in.
	 */
	public static void createPopupOKGeneric(Context me, FragmentManager fm, String titulo, String texto) {
		try{
			AlertSR1 dialogaux = new AlertSR1();
			TreeMap<String, String> buttonMap = new TreeMap<String, String>();

			buttonMap.put("1", Funciones_Utilidades.Obtener_String_Key(me, "OK"));

			dialogaux.init(me, ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(me, texto), 0, 0, buttonMap);
			dialogaux.show(fm, "alert_dialog");
		} catch (Exception e) { }
	}

	/**
	 * Synchronized on the class, so concurrent geolocation callbacks run one at a time. With
	 * dentro false it does nothing. With dentro true it stores "yes" under GEOLOCATION_IDCOMPLEX,
	 * then returns without a popup for a park establishment, park app V2, an existing client,
	 * template 5, or any exception during those checks. Otherwise it shows a YES/NO login prompt
	 * naming the complex.
	 */
	public static synchronized void funcion_dentro (boolean dentro, Context me) {


		if (dentro) {
			Funciones_aux.insertaElementoShared(me, Login.GEOLOCATION_IDCOMPLEX, "yes");

			try{
				if (Utils.isParkEstablishment(me) || Utils.isAppParkV2(me)){
					return;
				}

				//Si en el complejo de Geolocation en el que estoy no soy cliente, pregunto al usuario si desea serlo
				if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())
								|| (TemplateType.getTemplateEstablishment() == 5)) {
					Logger.debugSR1_Basic("PARQUES", "funcion_dentro user ya creado");
					return;
				}
			}catch (Exception ex){
				ex.printStackTrace();
				return;
			}

			try{
				AlertSR1 dialogaux = new AlertSR1();
				TreeMap<String, String> buttonMap = new TreeMap<String, String>();
				buttonMap.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
				buttonMap.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));

				String texto = Funciones_Utilidades.Obtener_String_Key(me, "WE_HAVE_LOCATED_NEAR") +
								" " + Utils.getNameComplex() + ". " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_LOG_IN");

				dialogaux.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_GEO, Utils.getNameComplex(),
								texto, 0, 0, buttonMap);

				dialogaux.show(MenuManager.getMeFragmentManager(), "alert_dialog");


				// AutoLoginParques starts right after show returns, without waiting for the user's
				// answer in the dialog.
				if (TemplateType.esParquesTemplate()){
					UtilsLogin.AutoLoginParques();
				}
			} catch (Exception e) { }


		}
	}
	
/**
 * Unlike funcion_dentro, this records presence and runs the client check without any popup, and it
 * returns before storing anything when there is no connection.
 */
public static void funcion_dentro_no_show_popup (boolean dentro, Context me) {
		
		
		//Evitamos la autologización cuando no tengo conexión.
		if (Funciones_aux.NoHayConexion(me))
			return;
		
		if (dentro) {
			Logger.debugSR1_Basic("PARQUES", "funcion_dentro_no_show_popup");
			
			Funciones_aux.insertaElementoShared(me, Login.GEOLOCATION_IDCOMPLEX, "yes");
			
			try{
				MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
			} catch (Exception e) { e.printStackTrace();}
		}
	}

	/**
	 * Builds the text as the located-near key, the complex name, then the enter-complex key, and
	 * shows a single-OK popup through MenuManager's fragment manager.
	 */
	public static void muestraPopupGeoInfo(Context pContext) {
		try {
			String texto;

			texto = Funciones_Utilidades.Obtener_String_Key(pContext, "WE_HAVE_LOCATED_NEAR") +
							" " + Utils.getNameComplex() + ". " + Funciones_Utilidades.Obtener_String_Key(pContext, "WANT_TO_ENTER_COMPLEX");

			AlertSR1 dialogaux = new AlertSR1();
			TreeMap<String, String> buttonMap = new TreeMap<String, String>();
			buttonMap.put("1", Funciones_Utilidades.Obtener_String_Key(pContext, "OK"));
			dialogaux.init(pContext, ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), texto, 0, 0, buttonMap);
			dialogaux.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e) {e.printStackTrace();}
	}

	/**
	 * Bitmap.createBitmap sizes the result to the rotated bounds, so a 90-degree rotation of
	 * 400x300 yields 300x400. Filtering is on to smooth the resampling.
	 */
	public static Bitmap rotateImage(Bitmap src, int degree) {

		// create new Matrix used to translate, scale or rotate bitmap
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);

		// create and return rotated bitmap
		int w = src.getWidth();
		int h = src.getHeight();

		return Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
	}

	/**
	 * Returns -1 unless the query yields exactly one row; otherwise returns the ORIENTATION value.
	 * The cursor is closed in finally on every path.
	 */
	public static int getOrientation(Context context, Uri photoUri) {
		Cursor cursor = context.getContentResolver().query(photoUri,
				new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);

		try {
			if (cursor.getCount() != 1) {
				return -1;
			}

			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Runs CursorLoader.loadInBackground synchronously on the caller's thread and returns the DATA
	 * column of the first row.
	 */
	public static String getRealPathFromURI(Uri uri, Context me)
	{
		String[] projection = { MediaStore.Images.Media.DATA };
		@SuppressWarnings("deprecation")
		CursorLoader cl = new CursorLoader(me, uri, projection,null,null,null);
		Cursor cursor = cl.loadInBackground();
		try {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();

			return cursor.getString(column_index);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Same DATA lookup through the content resolver; finally closes the cursor only when the query
	 * produced one.
	 */
	public static String getRealPathFromURI3(Context context, Uri uri) {
		Cursor cursor = null;
		try {
			String[] projection = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(uri,  projection, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public static String getRealPathFromURI2(Uri contentUri, Context me) {
		String[] proj = { MediaStore.Images.Media.DATA };
		@SuppressWarnings("deprecation")
		Cursor cursor = me.getContentResolver().query(contentUri, proj, null, null, null);
		try {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Overload with the Uri first: it returns 0 when the query gives no cursor, and otherwise the
	 * orientation of the first row. The DATA string is read but not returned.
	 */
	public static int getOrientation(Uri selectedImage, Context mactivity) {
		String[] filePathColumn = { MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.ORIENTATION };

		Cursor cursor = mactivity.getContentResolver().query(selectedImage,
				filePathColumn, null, null, null);
		if (cursor == null) { return 0; }
		try {
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			int orientationColumnIndex = cursor.getColumnIndex(filePathColumn[1]);

			cursor.getString(columnIndex);
			return cursor.getInt(orientationColumnIndex);
		} finally {
			cursor.close();
		}
	}

	/**
	 * A content URI takes the last path segment of the first row's DATA column, and stays
	 * "unknown" when there are no rows. A file URI takes its own last segment. Any other scheme
	 * gives "unknown_" plus the last segment, so a last segment a.jpg yields unknown_a.jpg.
	 */
	public static String getFileNameByUri(Context context, Uri uri)
	{
		String filename="unknown";//default fileName
		Uri filePathUri = uri;
		if (uri.getScheme().toString().compareTo("content")==0)
		{      Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
			try {
				if (cursor.moveToFirst())
				{   int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					filePathUri = Uri.parse(cursor.getString(column_index));
					filename = filePathUri.getLastPathSegment().toString();
				}
			} finally {
				cursor.close();
			}
		}
		else if (uri.getScheme().compareTo("file")==0)
		{   filename = uri.getLastPathSegment().toString();
		}
		else
		{   filename = filename+"_"+uri.getLastPathSegment() ;
		}
		return filename;
	}

	/**
	 * Scale factors are the target size divided by the source size. Example: 1200x900 to 400x100
	 * gives 0.333 and 0.111, so the aspect ratio is not kept.
	 */
	public static Bitmap resizeBitmap(Bitmap rotateBitmap, int newWidth, int newHeight){

		Matrix matrix = new Matrix();

		int width = rotateBitmap.getWidth();
		int height = rotateBitmap.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(
				rotateBitmap, 0, 0, width, height, matrix, true);

		return resizedBitmap;
	}

	/**
	 * Decodes the first row's imagen_blob, draws it, then overlays the template frame scaled to a
	 * third of the photo width and a quarter of that height in the bottom-right corner. Output is
	 * JPEG at quality 100.
	 */
	public static byte[] blending_images(Cursor c, Context me, String templateImage) {

		byte[] blob_photo;
		byte[] blob_destino;


		c.moveToFirst();
		blob_photo = c.getBlob(c.getColumnIndex("imagen_blob"));

		Bitmap bm = BitmapFactory.decodeByteArray(blob_photo, 0, blob_photo.length);
		me.getResources();


		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;

		Bitmap bm_frame_recortado = null;
		Bitmap bm_frame = Funciones_imagenes.TratamientoDeImagenesTemplateImageFetcher(me, templateImage);
		// Integer division: a 1200-wide photo gives a 400x100 frame, drawn at x=800 and
		// y=height-100.
		bm_frame_recortado = resizeBitmap(bm_frame, bm.getWidth()/3, (bm.getWidth()/3) / 4 );

		Bitmap dest = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());


		Canvas cs = new Canvas(dest);
		cs.drawBitmap(bm, 0f, 0f, null);
		cs.drawBitmap(bm_frame_recortado, ((bm.getWidth()/3)*2), bm.getHeight()-(bm.getWidth()/3 / 4), null);

		ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
		dest.compress(Bitmap.CompressFormat.JPEG, 100, stream2);
		blob_destino = stream2.toByteArray();

		return blob_destino;

	}

	/**
	 * Inserts a MediaStore row with a title and description only, and returns its new content Uri
	 * for a camera capture to write into.
	 */
	public static Uri getUriShaked(Context me) {

		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "shaked_photo.jpg");
		values.put(MediaStore.Images.Media.DESCRIPTION,
				"Image capture by camera");
		return me.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

	}

	/**
	 * Same as getUriShaked but with a different title.
	 */
	public static Uri getUriFunPicture(Context me) {

		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "funpicture_photo.jpg");
		values.put(MediaStore.Images.Media.DESCRIPTION,
				"Image capture by camera");
		return me.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

	}

	/**
	 * Scales the frame to the photo size and draws it over the photo, returning JPEG bytes. A
	 * failure before photo_sin_marco is cleared falls back to PNG bytes of the unframed photo. A
	 * failure after it is cleared, or a null photo, returns null.
	 */
	public static byte[] blending_images_fun(Bitmap photo, Context me, String frame_fun_elegido) {

		byte[] blob_destino = null;

		Bitmap bm = null;
        Bitmap bm_frame = null;
        Bitmap photo_sin_marco = photo;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;

            bm_frame = Funciones_imagenes.TratamientoDeImagenesTemplateImageFetcher(me, frame_fun_elegido);
            bm_frame = resizeBitmap(bm_frame, photo.getWidth(), photo.getHeight());

            bm = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), photo.getConfig());

            Canvas cs = new Canvas(bm);
            cs.drawBitmap(photo, 0f, 0f, null);
            cs.drawBitmap(bm_frame, 0f, 0f, null);

            //Si falla la compresión ya no se devuelve la foto sin marco
            photo_sin_marco = null;

            ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.JPEG, 100, stream2);
			return stream2.toByteArray();
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }
        catch (Exception e){
			e.printStackTrace();
		}

        //Devolvemos la foto sin ningún marco
        if (photo_sin_marco == null)
            return null;

        try {
            ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
            photo_sin_marco.compress(Bitmap.CompressFormat.PNG, 100, stream2);
            blob_destino = stream2.toByteArray();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
		return blob_destino;

	}
	
	/**
	 * decodeByteArray returns null for undecodable bytes; the Bitmap overload then catches the
	 * failure at photo.getWidth and returns null.
	 */
	public static byte[] blending_images_fun(byte[] photo_aux, Context me, String frame_fun_elegido) {

		return blending_images_fun(BitmapFactory.decodeByteArray(photo_aux, 0, photo_aux.length), me, frame_fun_elegido);
		
	}
}
