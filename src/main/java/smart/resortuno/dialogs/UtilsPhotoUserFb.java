/*
 * Manages the user's profile picture: it stores or removes a local photo, uploads it, picks
 * between that photo, a social-network picture and a default avatar, and paints the result into
 * image views. Every database access to the image cache goes through ImagesFacebookDbAdapter
 * inside a block synchronized on CacheUtils.Lock_images_face, so reads, writes and deletes from
 * different threads don't interleave. Two preference values steer painting: the
 * user_photo_or_facebook flag written by pinta_share_foto_face, and the preferred-source key
 * written by setLastPreferencePhoto and read back through checkLastIdSocial. A typical flow is
 * elige_subir_foto opening the gallery, then pintaYSubeFoto calling upload_foto, which writes
 * photo.jpg, starts the upload and sets the flag, before the views are repainted.
 */
package smart.resortuno.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.R;
import smart.resortuno.communication.ImageFacebookManager;
import smart.resortuno.db.ImagesFacebookDbAdapter;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.FuncionesVistas;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class UtilsPhotoUserFb {

	/**
	 * Request codes for startActivityForResult. onActivityResult tells results apart only by these
	 * numbers, so codes used on the same screen must stay distinct. The fields are public and not
	 * final, so any code can reassign them.
	 */
	public static int CAMERA_PIC_REQUEST=1;
	public static int SELECT_IMAGE=0;
	
	/**
	 * Separate request code for a capture-image request, kept apart from the pick and camera pairs
	 * around it.
	 */
	public static int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE=20;
	
	/**
	 * Pairs for the lead, chat and LinkedIn flows follow one pattern: the pick code ends in 1 and
	 * the camera code ends in 2.
	 */
	public static int CAMERA_PIC_REQUEST_LEAD=32;
	public static int SELECT_IMAGE_LEAD=31;
	
	/**
	 * Chat pair: 41 for pick and 42 for camera, so neither value clashes with the lead or LinkedIn
	 * codes.
	 */
	public static int CAMERA_PIC_REQUEST_CHAT=42;
	public static int SELECT_IMAGE_CHAT=41;
	
	/**
	 * LinkedIn pair: 51 for pick and 52 for camera.
	 */
	public static int CAMERA_PIC_REQUEST_LINKEDIN=52;
	public static int SELECT_IMAGE_LINKEDIN=51;


    
    /**
     * Returns 1 only when the photo_user row exists at the IM_TIPO8 size, its blob is written to
     * the private file photo.jpg, the upload thread is started and the flag is set to "1". It
     * returns 0 with no connection, with no row, or on any exception. position is only logged.
     */
    public static int upload_foto(Context con, int position){

        // Bail out before touching the database or file system, so nothing is written and the flag
        // stays as it is while offline.
        if(Funciones_aux.NoHayConexion(con)){
            return 0;
        }

        // Holds the shared image lock for the whole read-and-copy, so a concurrent
        // remove_user_image cannot delete the row halfway through.
        synchronized (CacheUtils.Lock_images_face) {

            ImagesFacebookDbAdapter dba_user = new ImagesFacebookDbAdapter(con);
            Log.i("testin app3", " "+position);

            try {

                dba_user.open();
                String id_img = "photo_user";

                // The lookup needs both the id and the exact IM_TIPO8 width and height. A row
                // stored at another size is treated as no photo.
                Cursor c = dba_user.fetchImageByIdWidthHeight(id_img, Login.IM_TIPO8_FOTO_USER_WIDTH, Login.IM_TIPO8_FOTO_USER_HEIGHT);

                // Empty cursor: close it and fall through to the common close of the adapter and a
                // return of 0.
                if (c.getCount() == 0) {
                    Log.i("testin app3", " sin foto");
                    c.close();
                } else {

                    Log.i("testin app3", " con foto");

                    try {

                        // MODE_PRIVATE truncates any earlier photo.jpg, so the file holds only the
                        // current blob. sube_photo_user is later given this same file name.
                        FileOutputStream fOut = con.openFileOutput("photo.jpg", Context.MODE_PRIVATE);

                        byte[] imagen = c.getBlob(c.getColumnIndex("imagen_blob"));

                        fOut.write(imagen);
                        fOut.close();

                        // The upload runs on its own thread, so the flag below is set and 1 is
                        // returned before the server call finishes or fails.
                        sube_photo_user("photo.jpg", con);
                        pinta_share_foto_face("1", con);

                        c.close();
                        dba_user.close();
                        // The adapter is closed here on the success path, because this return
                        // skips the close at the end of the method.
                        return 1;

                    } catch (Exception e) {
                        e.printStackTrace();
                        c.close();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Common exit for every failure path and for the empty-cursor case.
            dba_user.close();
            return 0;
        }

    }

	
	/**
	 * Shows a dialog that cannot be dismissed by the back key, with Cancel and a gallery button.
	 * The gallery button starts ACTION_PICK on external images with SELECT_IMAGE, so the chosen
	 * picture comes back through act's onActivityResult under that code. con must be a context
	 * that can show dialogs.
	 */
	public static void elige_subir_foto(final Context con, final Activity act){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(con);
		// The title is the app name kept in the "user" preferences, with "Resort" as the fallback
		// when it has never been stored.
		SharedPreferences settings = con.getSharedPreferences("user",Context.MODE_PRIVATE);
		String nameapp=settings.getString("complex_name_app","Resort");
		
		builder.setTitle(nameapp);         
		// Message and button labels are resolved by key through
		// Funciones_Utilidades.Obtener_String_Key.
		builder.setMessage(Funciones_Utilidades.Obtener_String_Key(con,"USER_WISH_PICTURE"))
		     .setCancelable(false)
		     .setNeutralButton(Funciones_Utilidades.Obtener_String_Key(con, "CANCEL"), new DialogInterface.OnClickListener() { 
		    	 		public void onClick(final DialogInterface dialog, final int id) {
		    	 			dialog.cancel();	    	 			
		    	 			System.gc();
		    	 		}
		 	 })
		 	 .setPositiveButton(Funciones_Utilidades.Obtener_String_Key(con, "FROM_GALLERY_CAMERA"), new DialogInterface.OnClickListener() {
	    	 		public void onClick(final DialogInterface dialog, final int which) {	    	 			
	    	 			dialog.cancel();

                        // The dialog is cancelled before the picker starts. The result goes to
                        // act, not to this class.
                        act.startActivityForResult(
                                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                SELECT_IMAGE);

                        System.gc();
	    	 		}
		  });
		  final AlertDialog alert = builder.create();  
		  alert.show();
		
		
		
	}

    /**
     * Deletes the photo_user row under the shared lock, then sets the flag to "0" outside the
     * lock. Painting code reading the flag afterwards no longer takes the local-photo branch.
     */
    public static void remove_user_image(Context con){

        synchronized (CacheUtils.Lock_images_face) {

            ImagesFacebookDbAdapter dba_user = new ImagesFacebookDbAdapter(con);

            dba_user.open();
            String id_img = "photo_user";
            // Deletes by image id alone, so stored rows for photo_user at every size go.
            dba_user.delete_imageByIdImage(id_img);
            dba_user.close();

        }

        // Written after the lock is released, so a reader may briefly see the row gone while the
        // flag still says "1".
        pinta_share_foto_face("0", con);

    }
	
	
    /**
     * Paints the Facebook picture into im_button_foto. If the picture is already cached at the
     * IM_TIPO7 size it is drawn at once. Otherwise an AsyncTask downloads it and draws it when
     * done. Parse failures show the default silhouette.
     */
    public static void paint_face_photo(final Context con, final ImageView im_button_foto){
    
    	try {

        // A JSONException from parsing, or from a missing id_social or picture key, jumps to the
        // catch below.
        JSONObject json_face = new JSONObject("");
        
        if (!json_face.equals("")) {

            String id_user = json_face.getString("id_social");

        
            if(!id_user.equals("")){//comprueba que hay id
        		
        		String pictureFacebook = json_face.getString("picture");
        		
        		int cons=0;

                // Only the cache count is read under the lock. The lock is released before
                // painting or starting the download, so it is never held across the async step.
                synchronized (CacheUtils.Lock_images_face) {

                    final ImagesFacebookDbAdapter dba_user = new ImagesFacebookDbAdapter(con);

                    dba_user.open();

                    Cursor c = dba_user.fetchImageByIdWidthHeight(id_user, Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH, Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT);
                    cons = c.getCount();
                    c.close();
                    dba_user.close();

                }
        		
        		
        		
        		// Nothing cached yet: the download runs in the background and onPostExecute paints
        		// the same view afterwards.
        		if(cons==0){
        			new LongTimeConsumingOperationInsertaImageResorts(con,id_user,pictureFacebook,im_button_foto).execute();
        		}else{
        			
        			// Already cached: decode from the database straight into the view, then apply
        			// the circle painting on the same thread.
        			TratamientoDeFotosFacebook(id_user, Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH, Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT, im_button_foto,con);
        			Funciones_aux.getCroppedBitmapCirclePainted(im_button_foto);
        		}
            	
            	
            }

        }

        
    } catch (JSONException e) {
        
    	// sin foto
		im_button_foto.setImageResource(R.drawable.no_silueta_masc);
    	// The silhouette goes through the same circle painting as a real photo, so both look alike
    	// in the view.
    	Funciones_aux.getCroppedBitmapCirclePainted(im_button_foto);
    	
    	e.printStackTrace();
    	
    }
    	
    }


    /**
     * Downloads one Facebook picture into the image cache off the UI thread, then paints it into
     * the given view on the UI thread. Each instance carries the id, URL and view it was built
     * with, and the execute() parameters are ignored.
     */
    private static class LongTimeConsumingOperationInsertaImageResorts extends AsyncTask<String, Void, Boolean> {

        private Context con;
    	private String id_user="";
    	private String picture="";
    	private ImageView im_button_foto;
    	

    	/**
    	 * Keeps a reference to the view until onPostExecute runs. A view that has left the screen
    	 * by then still receives the bitmap.
    	 */
    	public LongTimeConsumingOperationInsertaImageResorts(final Context con,final String id_user,final String picture,final ImageView im_button_foto){
            this.id_user=id_user;
        	this.picture=picture;
            this.con = con;
            this.im_button_foto=im_button_foto;
        }
    	
            @Override
            protected void onPreExecute() {
                
            }

            /**
             * Stores the download under id_user at the IM_TIPO7 size, the same key that
             * TratamientoDeFotosFacebook reads back. The true result is not used by onPostExecute.
             */
            protected Boolean doInBackground(String... params) {

            	ImageFacebookManager im_manager=new ImageFacebookManager();
            	
            	im_manager.DownloadFromUrl(con, id_user, picture, Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH, Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT);

                return true;
            }


            /**
             * Runs on the UI thread, so touching the ImageView is allowed. If the download stored
             * nothing, the read finds no row and the view is left unchanged before the circle
             * painting.
             */
            protected void onPostExecute(final Boolean success) {

            	//pinta imagenes
            	TratamientoDeFotosFacebook(id_user, Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH, Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT, im_button_foto,con);
            	Funciones_aux.getCroppedBitmapCirclePainted(im_button_foto);

            	
            }

        }
    
    /**
     * Reads the blob for id_user at the given size under the shared lock and decodes it into a
     * Bitmap for the view. A missing row, a null blob or an undecodable blob leaves the current
     * image in place.
     */
    public static void TratamientoDeFotosFacebook(final String id_user,final int ancho_en_bbdd,final int alto_en_bbdd,final ImageView im_button_foto,final Context con){
		// trata imagen

    	synchronized (CacheUtils.Lock_images_face) {

            ImagesFacebookDbAdapter dba_user_face=new ImagesFacebookDbAdapter(con);


            // The scale type is set before the lookup, so it changes even when no image is found.
            im_button_foto.setScaleType(ImageView.ScaleType.FIT_CENTER);

            dba_user_face.open();
            Cursor cu_train = dba_user_face.fetchImageByIdWidthHeight(id_user, ancho_en_bbdd, alto_en_bbdd);
            // Only the first row of the cursor is used when several match.
            if (cu_train.getCount() != 0) {

                byte[] imagen = cu_train.getBlob(cu_train.getColumnIndex("imagen_blob"));
                if (imagen != null) {

                    Bitmap b = BitmapFactory.decodeByteArray(imagen, 0, imagen.length);

                    if (b != null) {

                        im_button_foto.setImageBitmap(b);

                    }

                    System.gc();

                }

            }

            cu_train.close();
            dba_user_face.close();
        }


	}
    
    /**
     * Stores id under user_photo_or_facebook in share_pref_global. The callers here pass "1" after
     * a successful upload and "0" after removal. pintaImButtonUser treats "1" as "paint the local
     * photo_user image".
     */
    public static void pinta_share_foto_face(String id,Context con){ // si es 1 debe pintar la usuario, si es so pinta siluela

    	Funciones_aux.insertaVariosElementosShared(con, "share_pref_global", "user_photo_or_facebook", id, 0);

    }
    
    /**
     * Same read, decode and set as TratamientoDeFotosFacebook, with logging for each miss case and
     * without changing the scale type.
     */
    public static void TratamientoDeFotosUser(final String id_user,final int ancho_en_bbdd,final int alto_en_bbdd,final ImageView im_button_foto,final Context con){
		// trata imagen

        synchronized (CacheUtils.Lock_images_face) {

            ImagesFacebookDbAdapter dba_user_face=new ImagesFacebookDbAdapter(con);

            dba_user_face.open();
            Cursor cu_train = dba_user_face.fetchImageByIdWidthHeight(id_user, ancho_en_bbdd, alto_en_bbdd);
            if (cu_train.getCount() != 0) {

                byte[] imagen = cu_train.getBlob(cu_train.getColumnIndex("imagen_blob"));
                if (imagen!=null) {

                    Bitmap b = BitmapFactory.decodeByteArray(imagen, 0, imagen.length);

                    if (b != null) {

                        Log.i("testin app3","pinta imagen");
                        im_button_foto.setImageBitmap(b);
                        Log.i("testin app3","pinto imagen");
                    } else {
                        Log.i("testin app3","no imagen 1");
                    }

                    System.gc();

                }else{
                    Log.i("testin app3","no imagen 2");
                }

            }else{
                Log.i("testin app3","no imagen 3");
            }

            cu_train.close();
            dba_user_face.close();
        }

	}
    
    /**
     * Returns "yes" only when the parsed JSON has a non-empty id_social, and "no" in every other
     * case, including any JSONException.
     */
    public static String comprueba_face_en_share(Context con){
    	
    	// Default answer, so every path that does not reach the non-empty check reports "no".
    	String res="no";

        try {

            JSONObject json_face = new JSONObject("");
            
            String json_face_str=json_face.toString();
            Log.i("json_face",json_face_str+" _");

            if (!json_face.equals("")) {

                String id_user = json_face.getString("id_social");
        		if(id_user!=null){
        			
        			// For a string that is not null, the two tests are equivalent. Either one
        			// alone decides the branch.
        			if(!id_user.equals("") && id_user.length()!=0){
        				
        				res="yes";
        				Log.i("res_face",res);
        				
        			}else{
        				res="no";
        				Log.i("res_face",res+"1");
        			}
        			
        		}else{
        			res="no";
    				Log.i("res_face",res+"1");
        		}

            }else{
            	res="no";
				Log.i("res_face",res+"3");
            }

            
        } catch (JSONException e) {

        	res="no";
			Log.i("res_face",res+"2");
        	
        	e.printStackTrace();
        	
        }
    	
    	
    	return res;
    }
    
	/**
	 * Makes sure the Facebook picture is in the cache by downloading it when no row exists at the
	 * IM_TIPO7 size. Unlike paint_face_photo, the download call runs on the calling thread while
	 * the shared lock is held, so other image-cache users wait for it.
	 */
	public static void face_photo_BBDD(final Context con){
        
        synchronized (CacheUtils.Lock_images_face) {

            ImageFacebookManager im_manager = new ImageFacebookManager();
            final ImagesFacebookDbAdapter dba_user = new ImagesFacebookDbAdapter(con);

            try {

                JSONObject json_face = new JSONObject("");

                if (json_face.equals("")) {
                    return;
                }

                String id_user = json_face.getString("id_social");

                if (id_user.equals("")) {//comprueba que hay id
                    return;
                }

                String picture = json_face.getString("picture");

                // An early return above happens before open(), so the adapter is only opened once
                // an id and a URL have been read.
                int cons = 0;
                dba_user.open();

                Cursor c = dba_user.fetchImageByIdWidthHeight(id_user, Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH, Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT);
                cons = c.getCount();
                // A row already present means no download, so repeated calls do not fetch again.
                if (cons == 0) {
                    im_manager.DownloadFromUrl(con, id_user, picture, Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH, Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT);
                }
                c.close();
                dba_user.close();

            } catch (JSONException e) {

                e.printStackTrace();

            }

        }
		
	}
	
	
	/**
	 * Uploads the file named name_photo on a new thread through WebServices.setPhoto, using the
	 * current MenuManager activity and establishment id. con must implement NetworkInterface. The
	 * cast happens inside the thread, so a wrong type fails there and not in the caller.
	 */
	public static void sube_photo_user(final String name_photo,final Context con){
    	
		Logger.debugSR1_Full("BUG_FOTO", "sube_photo_user sube_photo_user:"+name_photo, "");
		
		final Context f=con;
		
    	// The caller returns at once. No result or error comes back to it from here.
    	Thread threadConnect = new Thread() {	    
    		
    	    public void run() {
    	    			// The NetworkInterface handed to WebServices receives the network
    	    			// callbacks for this upload.
    	    			final NetworkInterface ni=((NetworkInterface)f);
    	    			
    	    			WebServices ws=new WebServices(MenuManager.getMe(), ni, String.valueOf(MenuManager.establishment.getid_Establishment()), 1);
    	    	    		
   	    				ws.setPhoto(name_photo);
    	    			
    	    }
    	};
    	
    	threadConnect.start();

    	}


    /**
     * Repaints the side-menu user picture only when the photo id has changed to a real value while
     * online. Example: old 12, new 15, connected → repaint with 15. Old 12, new 12 → nothing. New
     * -1 → nothing.
     */
    public static void checkPintaPhotoRecibida(NetworkInterface currentClass, Context context, int old_photo_user,int nueva_old_photo_user){
        try {

            // -1 means no photo id received, so it is filtered out along with an unchanged id and
            // an offline state.
            if ((old_photo_user == nueva_old_photo_user) || (nueva_old_photo_user == -1) || (Funciones_aux.NoHayConexion(MenuManager.getMe()))) return;
            pintaPhotoUserInFragment(nueva_old_photo_user);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Paints photo id photo_user into the side-menu image view at the API's "original" size, using
     * the menu's crop type as the circle mode. Nothing is drawn if the menu view does not exist.
     */
    public static void pintaPhotoUserInFragment(int photo_user){

        // Width and height come from the API size table for "original", so the cache lookup uses
        // the same dimensions the images were stored with.
        int ancho_api_actual = CacheUtils.obtieneAnchoImageApi("original");
        int alto_api_actual = CacheUtils.obtieneAltoImageApi("original");

        if(ManagerInterno.getCurrentView()!=978){
            ManagerInterno.getCurrentView();
        }

        // The view may be null when the side menu has not been built, hence the null check below.
        CacheImageView cacheImageView=Clase_Gestion_Menu_Lateral.getImagenUser();
        int tipo_crop=FuncionesVistas.getTipoCropFotoMenuLateral();

        try{
            if(cacheImageView!=null){
                pintaImButtonFotoFromClass(cacheImageView, String.valueOf(photo_user),ancho_api_actual,alto_api_actual,true, tipo_crop);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

	/**
	 * Posts to the MenuManager activity's UI thread, so callers on any thread can use it.
	 * color_circle picks the loading path: 0 or 5 loads the image through the circle template by
	 * id, and any other value uses setImageById_Mode with a fixed effect of 5.
	 */
	public static void pintaImButtonFotoFromClass(final CacheImageView imbuttonfoto, final String idphoto,final int ancho_en_bbdd,final int alto_en_bbdd, final boolean from_cache, final int color_circle){
		
			Logger.debugSR1_Full("BUG_FOTO", "pintaImButtonFotoFromClass : setImageByUrlTemplateCircle: "+idphoto, "");
			// All view work happens inside this Runnable. The method returns before the image is
			// set.
			MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
			
                Logger.debugSR1_Full("BUG_FOTO", "color_circle color_circle: "+color_circle, "");

                // Example: pintaPhotoUserInFragment passes the menu crop type here. A crop type of
                // 5 uses the template branch, and a crop type of 2 uses setImageById_Mode.
                if((color_circle == 0) || (color_circle == 5)){

                            int tipo_download = 1;
                            int posicion_hasta_menos = 0;
                            boolean acepta_nulo = true;
                            int ancho_proporcional = 3;
                            int alto_proporcional = 3;
                            int width_corners_image_width_px = 1;
                            int padding_image_width_px = 0;

                            imbuttonfoto.setImageByUrlTemplateCircle(MenuManager.getMe(), idphoto, Utils.getTamanioImageDownload(tipo_download, MenuManager.getMe()), ancho_en_bbdd, alto_en_bbdd, posicion_hasta_menos, acepta_nulo, ancho_proporcional, alto_proporcional, width_corners_image_width_px, padding_image_width_px, color_circle, "USER_ICON_BORDER_MENU", from_cache, false);

                        }else{

                            // The non-template path ignores color_circle after the branch and
                            // passes its own fixed effect, 5, with force set to false.
                            int tipo_download = 1;
                            int color_efecto = 5;
                            int posicion_hasta_menos = 0;
                            boolean force = false;
                            int width_corners_image_width_px = 1;
                            int padding_image_width_px = 0;
                            imbuttonfoto.setImageById_Mode(MenuManager.getMe(), idphoto, Utils.getTamanioImageDownload(tipo_download, MenuManager.getMe()), ancho_en_bbdd, alto_en_bbdd, posicion_hasta_menos, true, color_efecto, 2, width_corners_image_width_px, padding_image_width_px, 1, force);

                        }
			
			
                }
		});
	
	}

    /**
     * Loads an external social-network picture URL into the view through the circle template,
     * always on the MenuManager UI thread. Callers pass the URL from getImageUrlFromSocial.
     */
    public static void pintaImButtonFotoUrlSocialFromClass(final CacheImageView imbuttonfoto, final String urlphoto,final int ancho_en_bbdd,final int alto_en_bbdd, final boolean from_cache, final int color_circle){

        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {


                int tipo_download = 1;
                int posicion_hasta_menos = 0;
                boolean acepta_nulo = true;
                int ancho_proporcional = 3;
                int width_corners_image_width_px = 1;
                int padding_image_width_px = 0;

                imbuttonfoto.setImageByUrlSocialTemplateCircle(MenuManager.getMe(), urlphoto, Utils.getTamanioImageDownload(tipo_download, MenuManager.getMe()), ancho_en_bbdd, alto_en_bbdd, posicion_hasta_menos, acepta_nulo,
                        7, ancho_proporcional,
                        width_corners_image_width_px, padding_image_width_px, color_circle, "USER_ICON_BORDER_MENU", from_cache, false);

            }
        });

    }


    /**
     * Decides which picture the user gets and paints it. A valid photo id combined with the
     * user-photo preference paints that id. Otherwise the method tries the preferred social
     * network's URL, the local photo_user image when the flag is "1", or any social URL, and falls
     * back to the default avatar.
     */
    public static void pintaImButtonUser(final CacheImageView im_button_foto, final int ancho_en_bbdd,final int alto_en_bbdd, final int color_circle ){
		
		// comprueba si hay un id de usert de nodes

		if(Funciones_Utilidades.node_login_auxiliar==null){

            // When no node login info is loaded in memory, it is rebuilt from the user_node_shared
            // preference before the user info is read.
            String user_shared = "user_node_shared";

            String user = FuncionesNodes.loadSharedUnique(MenuManager.getMe(), user_shared);
            FuncionesNodes.getUserInfoNodeAuxiliar(MenuManager.getMe(), user);

            Log.d("FACEBOOK", "LA INFO DE SOCIAL NETWORKS ES node_login_auxiliar==null: "+user);

		}else{


            Log.d("FACEBOOK", "LA INFO DE SOCIAL NETWORKS ES node_login_auxiliar!=null: "+Funciones_Utilidades.node_login_auxiliar.toString());

		}
		
		
		
		  
		  //obtiene foto
		  
		User_Info user_info = null;
		// -1 is the "no photo" marker. It stays in place if reading the user info throws, so a
		// failure sends the flow to the social and avatar branch.
		int photouser=-1;

		// Any exception here is swallowed. user_info may stay null, so the Runnables below check
		// uf before reading social networks.
		try {
			user_info=Funciones_Utilidades.Obtener_Info_User_Param(MenuManager.getMe(),Funciones_Utilidades.node_login_auxiliar);
			photouser=user_info.getphoto();
		} catch (Exception e) {
			
		}
		
		Log.i("testin app4","foto "+photouser);
		    	
    	final int photo_user=photouser;
    	final User_Info uf=user_info;
    	
    	// checkLastIdSocial already turns a preferred network that is not enabled back into the
    	// user-photo key, so an unreachable preference cannot select a social branch.
    	final String social_photo_preferencia=checkLastIdSocial(MenuManager.getMe());
    	// "no hay aun" is the default when pinta_share_foto_face has never run. It differs from
    	// "1", so the local-photo branch is skipped.
    	final String foto_or_face=Funciones_aux.getVariosElementosShared(MenuManager.getMe(), "share_pref_global", "user_photo_or_facebook", "no hay aun");
    	Log.i("testin app4","foto "+social_photo_preferencia+": "+foto_or_face);

    	
    	
		// Example: photo 0 with the user-photo preference still enters this branch. It then paints
		// the local image when the flag is "1", or the first social URL or the avatar otherwise.
		if(photo_user==0 || photo_user==-1 || !social_photo_preferencia.equals(ConstantesSocial.KEY_PREF_USER_PHOTO)){//pinta foto face
    	
			MenuManager.getMe().runOnUiThread(new Runnable() {
	            
				
				public void run() {

	                // Facebook preference: scan the networks first to last and use the first
	                // usable picture. If none is found, request the avatar template through the
	                // call with color_circle.
	                if(social_photo_preferencia.equals(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK)) {

                        Log.i("testin app4","social networks user : "+(uf != null ? uf.getSocialNetworks() : null));
                        ArrayList<UserSocialNetwork> social_networks_list = uf != null ? uf.getSocialNetworks(MenuManager.getMe()) : null;
                        String social_url = getImageUrlFromSocial(social_networks_list, MenuManager.getMe(),false);

                        Log.i("testin app4", "social url face : " + social_url + " " + ancho_en_bbdd + " " + alto_en_bbdd);

                        if((social_url != null) && (Utils.checkStr(social_url))){


                            pintaImButtonFotoUrlSocialFromClass(im_button_foto, social_url, ancho_en_bbdd, alto_en_bbdd, true, color_circle);

                        }else{

                            Funciones_Utilidades.Obtener_Image_Template_Circle(MenuManager.getMe(), im_button_foto, 8, "AVATAR_USER_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_en_bbdd, alto_en_bbdd, 0, 0, 3, color_circle, "USER_ICON_BORDER_MENU", 5, false);

                        }

                    }else if(social_photo_preferencia.equals(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN)) {

                        // LinkedIn preference: same lookup with the flag set to true, which scans
                        // from the last network to the first. Example: with Facebook then
                        // LinkedIn, each with a picture, this returns the LinkedIn URL where the
                        // Facebook branch would return the Facebook one.
                        ArrayList<UserSocialNetwork> social_networks_list = uf != null ? uf.getSocialNetworks(MenuManager.getMe()) : null;
                        String social_url = getImageUrlFromSocial(social_networks_list, MenuManager.getMe(), true);

                        Log.i("testin app4", "social url linkedin : " + social_url + " " + ancho_en_bbdd + " " + alto_en_bbdd);

                        if((social_url != null) && (Utils.checkStr(social_url))){


                            pintaImButtonFotoUrlSocialFromClass(im_button_foto, social_url, ancho_en_bbdd, alto_en_bbdd, true, color_circle);

                        }else{

                            loadAvatarImagen(im_button_foto, ancho_en_bbdd, alto_en_bbdd, color_circle);

                        }

                        Log.i("testin app4","imagen foto desde fuera "+foto_or_face+" ");

                    }else if(foto_or_face.equals("1")){

	                	// Called inside the UI Runnable, so the database read and decode run on
	                	// the UI thread while holding the shared lock.
	                	TratamientoDeFotosUser("photo_user", Login.IM_TIPO8_FOTO_USER_WIDTH, Login.IM_TIPO8_FOTO_USER_HEIGHT, im_button_foto, MenuManager.getMe());

                            try{
                              // loadAvatarImagen is called right after the local image, and any
                              // exception from it is ignored.
                              loadAvatarImagen(im_button_foto, ancho_en_bbdd, alto_en_bbdd, color_circle);

                            }catch (Exception e){

                            }

	                }else{

                        // No specific preference and no local flag: take the first usable social
                        // URL in list order.
                        ArrayList<UserSocialNetwork> social_networks_list = uf != null ? uf.getSocialNetworks(MenuManager.getMe()) : null;
                        String social_url = getImageUrlFromSocial(social_networks_list, MenuManager.getMe(), false);





                        Log.i("testin app4", "social url todas : " + social_url + " " + ancho_en_bbdd + " " + alto_en_bbdd);

                        if((social_url != null) && (Utils.checkStr(social_url))){


                            pintaImButtonFotoUrlSocialFromClass(im_button_foto, social_url, ancho_en_bbdd, alto_en_bbdd, true, color_circle);

                        }else{
                            Log.i("testin app4","pinta foto face en modifica menu, pinta avatar default");

                            // The last fallback when no network has a usable picture.
                            loadAvatarImagen(im_button_foto, ancho_en_bbdd, alto_en_bbdd, color_circle);

                        }

	                }
					
				}
			
			});
			
		}else{
			
			// Valid photo id with the user-photo preference: paint that id from the cache or
			// server.
			MenuManager.getMe().runOnUiThread(new Runnable() {
	            
				
				public void run() {
						        	
					// The view is hidden before the load is started. This method never makes it
					// visible again, so showing it is left to the image loading code.
					im_button_foto.setVisibility(View.INVISIBLE);
		        	pintaImButtonFotoFromClass(im_button_foto, String.valueOf(photo_user),ancho_en_bbdd,alto_en_bbdd,true, color_circle);
					
				}
			
			});
			
		}

	
	}

    /**
     * Requests the AVATAR_USER_IMAGE template in a circle with download type 8 and from_cache
     * false.
     */
    public static void loadAvatarImagen(CacheImageView im_button_foto,final int ancho_en_bbdd,final int alto_en_bbdd,int color_circle){

        int tipo_download = 8;
        boolean from_cache = false;
        int posicion_hasta_menos = 0;
        int ancho_proporcional = 3;

        // The circle colour argument is fixed at 1, so the color_circle parameter does not reach
        // this call.
        Funciones_Utilidades.Obtener_Image_Template_Circle(MenuManager.getMe(), im_button_foto, tipo_download, "AVATAR_USER_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_en_bbdd, alto_en_bbdd, posicion_hasta_menos, 0, ancho_proporcional, 1, "USER_ICON_BORDER_MENU", 5 ,from_cache);
    }

    /**
     * Returns the first non-empty picture URL found among the user's social networks, or null for
     * a null or empty list or when none qualifies. Type 1 entries give the Facebook picture, type
     * 4 the LinkedIn picture URL and type 3 the Google public profile URL. Entries of other types
     * are skipped.
     */
    public static String getImageUrlFromSocial(ArrayList<UserSocialNetwork> social_networks_list,Context con, boolean obtener_foto_existente_de_linkedin){

        // Guards both loops, so an empty list never reaches get().
        if((social_networks_list == null) || (social_networks_list.size() == 0))return null;

        String social_network_user_photo = null;

        Logger.debugSR1_Basic("USER_INFO", "getImageUrlFromSocial");

        UserSocialNetwork social_network;
        int social_network_type;

        // The flag only reverses the scan order. Both loops check the same types in the same way.
        if(obtener_foto_existente_de_linkedin){
            for (int c = social_networks_list.size()-1; c > -1; c--) {

                social_network = social_networks_list.get(c);

                social_network_type = social_network.getSocialNetwork();

                // Example: reverse scan over [type 1 with "", type 4 with "u4"] looks at index 1
                // first and returns "u4". A forward scan tries index 0, finds it empty, and then
                // also returns "u4".
                if(social_network_type == 1){//facebook

                    social_network_user_photo = social_network.getSocialNetworkDataFacebook(con).getPictureSocialData();

                    if(Utils.checkStr(social_network_user_photo)){

                        return social_network_user_photo;

                    }

                }else if(social_network_type == 4){

                    social_network_user_photo = social_network.getSocialNetworkDataLinkedin(con).getPictureUrl();

                    if(Utils.checkStr(social_network_user_photo)){

                        return social_network_user_photo;

                    }

                }else if(social_network_type == 3){//google

                    Logger.debugSR1_Basic("USER_INFO", "SOCIAL_NETWORK_GOOGLE photo");

                    social_network_user_photo = social_network.getSocialGooglePlusData(con).getPublicProfileUrl();

                    if(Utils.checkStr(social_network_user_photo)){

                        return social_network_user_photo;

                    }

                }

            }
        }
        else {
            // Forward scan: the earliest network in the list with a usable picture wins.
            for (int c = 0; c < social_networks_list.size(); c++) {

                social_network = social_networks_list.get(c);

                social_network_type = social_network.getSocialNetwork();

                Log.i("meetme2", "network " + social_network_type);

                if (social_network_type == 1) {//facebook

                    social_network_user_photo = social_network.getSocialNetworkDataFacebook(con).getPictureSocialData();

                    if (Utils.checkStr(social_network_user_photo)) {

                        return social_network_user_photo;

                    }

                } else if (social_network_type == 4) {

                    social_network_user_photo = social_network.getSocialNetworkDataLinkedin(con).getPictureUrl();

                    if (Utils.checkStr(social_network_user_photo)) {

                        return social_network_user_photo;

                    }

                } else if (social_network_type == 3) {//google

                    Logger.debugSR1_Basic("USER_INFO", "SOCIAL_NETWORK_GOOGLE photo");

                    social_network_user_photo = social_network.getSocialGooglePlusData(con).getPublicProfileUrl();

                    if (Utils.checkStr(social_network_user_photo)) {

                        return social_network_user_photo;

                    }

                }

            }
        }

        // Reached when no entry of type 1, 3 or 4 gave a string that passes Utils.checkStr.
        return null;

    }

    /**
     * Returns the preferred picture source stored by setLastPreferencePhoto. A social key comes
     * back only if that network is marked enabled, and anything else, including an unknown value,
     * gives KEY_PREF_USER_PHOTO.
     */
    public static String checkLastIdSocial(Context con){

        // The preference file and the entry inside it share the name KEY_PREF_USER_PREFERENCIA.
        SharedPreferences preferences=con.getSharedPreferences(ConstantesSocial.KEY_PREF_USER_PREFERENCIA, Context.MODE_MULTI_PROCESS);
        String key_SharedPreferences = preferences.getString(ConstantesSocial.KEY_PREF_USER_PREFERENCIA, ConstantesSocial.KEY_PREF_USER_PHOTO);
        Logger.debugSR1_Full("BUG_FOTO", "key_SharedPreferences key_SharedPreferences: "+key_SharedPreferences, "");

        // Default and explicit user-photo choices return at once without checking any network.
        if(key_SharedPreferences.equals(ConstantesSocial.KEY_PREF_USER_PHOTO))return key_SharedPreferences;

        // Example: stored Facebook key with Facebook status 0 returns KEY_PREF_USER_PHOTO. With
        // status 1 it returns the Facebook key.
        if(key_SharedPreferences.equals(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK)){

            key_SharedPreferences = checkSocialEnabled(con, ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK);
            return key_SharedPreferences;

        } else if (key_SharedPreferences.equals(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN)) {

            key_SharedPreferences = checkSocialEnabled(con, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN);
            return key_SharedPreferences;

        } else if (key_SharedPreferences.equals(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER)) {

            key_SharedPreferences = checkSocialEnabled(con, ConstantesSocial.KEY_PREF_SOCIAL_TWITTER);
            return key_SharedPreferences;

        }else if (key_SharedPreferences.equals(ConstantesSocial.KEY_PREF_SOCIAL_GOOGLE_PLUS)) {

            key_SharedPreferences = checkSocialEnabled(con, ConstantesSocial.KEY_PREF_SOCIAL_GOOGLE_PLUS);
            return key_SharedPreferences;

        }

        // An unrecognised stored value is treated as the user-photo choice.
        return ConstantesSocial.KEY_PREF_USER_PHOTO;

    }

    /**
     * Each network keeps its own preference file named after its key. The network counts as
     * enabled only when its "status" is exactly 1, and a missing value counts as 0.
     */
    public static String checkSocialEnabled(Context con, String key){

        SharedPreferences preferences = con.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
        int state = preferences.getInt("status", 0);
        if(state == 1){
            return key;
        }else{
            return ConstantesSocial.KEY_PREF_USER_PHOTO;
        }

    }

    /**
     * Records which picture source the user chose. checkLastIdSocial reads it back.
     */
    public static void setLastPreferencePhoto(Context context, String key){

        Logger.debugSR1_Full("BUG_FOTO", "setLastPreferencePhoto setLastPreferencePhoto: "+key, "");

        SharedPreferences preferences = context.getSharedPreferences(ConstantesSocial.KEY_PREF_USER_PREFERENCIA, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ConstantesSocial.KEY_PREF_USER_PREFERENCIA, key);
        // commit() writes synchronously, so a read made right after this call sees the new key.
        editor.commit();

    }

    /**
     * Finishes a photo pick. With result 0 it shows an error toast. Otherwise it uploads the
     * stored photo and, only when that succeeds, sets the preference to user photo and repaints
     * im_button_foto plus the optional view with id id_of_view_to_update (-1 for none). Each step
     * has its own try, so one failure doesn't stop the rest.
     */
    public static void pintaYSubeFoto(CacheImageView im_button_foto, int result, int id_of_view_to_update){

            Logger.debugSR1_Full("BUG_FOTO", "pintaYSubeFoto pintaYSubeFoto pintaYSubeFoto", "");

            try{

                CacheImageView im_btn_photo_fragment=null;

                // The extra view is looked up in the MenuManager activity's hierarchy. A wrong id
                // leaves it null and skips its repaint.
                if(id_of_view_to_update!=-1){

                    Logger.debugSR1_Full("BUG_FOTO", "Actualizando imagen usuario con id: "+id_of_view_to_update, "");
                    Logger.debugSR1_Full("IMAGEN_USER", "Actualizando imagen usuario con id: "+id_of_view_to_update, "");

                    try{
                        im_btn_photo_fragment=(CacheImageView)MenuManager.getMe().findViewById(id_of_view_to_update);
                    }catch(Exception e){
                        Logger.debugSR1_Full("BUG_FOTO", "error 1: "+e.toString(), "");
                    }

                }else{

                    try{

                        if(ManagerInterno.getCurrentView()!=978){
                            ManagerInterno.getCurrentView();
                        }

                    }catch (Exception e){
                        Logger.debugSR1_Full("BUG_FOTO", "error 2: "+e.toString(), "");
                    }
                }

                // 0 means the pick gave no image. Nothing is uploaded and no preference changes.
                if(result==0){// no se retorno valor

                    try{
                        FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERR_IMAGE"));
                    }catch (Exception e){
                        Logger.debugSR1_Full("BUG_FOTO", "error 3: "+e.toString(), "");
                    }

                }else{

                    // upload_foto reads the photo_user row from the database, so the picked image
                    // must already be stored there. Otherwise it returns 0 and nothing below runs.
                    int res = upload_foto(MenuManager.getMe(), 0);

                    Log.i("pintafoto", "res: " + res + " ");

                    Logger.debugSR1_Full("BUG_FOTO", "res value: "+res, "");

                    // Only a confirmed copy-and-start switches the preference and repaints. On 0
                    // the views keep their old picture.
                    if (res == 1) {

                        Log.i("pinta foto", " pintaYsubefoto 3");

                        try{
                            // Set before repainting, so later pintaImButtonUser calls take the
                            // user-photo path for a valid photo id.
                            setLastPreferencePhoto(MenuManager.getMe(), ConstantesSocial.KEY_PREF_USER_PHOTO);
                        }catch (Exception e){
                            Logger.debugSR1_Full("BUG_FOTO", "error 4: "+e.toString(), "");
                        }


                        int tipo_crop=FuncionesVistas.getTipoCropFotoMenuLateral();

                        Logger.debugSR1_Full("BUG_FOTO", "tipo_crop: "+tipo_crop, "");

                        try{

                            Logger.debugSR1_Full("BUG_FOTO", "tipo_crop: "+tipo_crop, "");

                            // Paints by the fixed id photo_user at the IM_TIPO8 size with
                            // from_cache false, the same id and size upload_foto read, using the
                            // menu crop type as the circle mode.
                            UtilsPhotoUserFb.pintaImButtonFotoFromClass(im_button_foto, "photo_user",Login.IM_TIPO8_FOTO_USER_WIDTH,Login.IM_TIPO8_FOTO_USER_HEIGHT, false, tipo_crop);

                        }catch(Exception e){

                            Logger.debugSR1_Full("BUG_FOTO", "error 5: "+e.toString(), "");

                        }

                        // The second view gets the same repaint with the same arguments.
                        if(im_btn_photo_fragment!=null){

                            try{
                                Logger.debugSR1_Full("BUG_FOTO", "im_btn_photo_fragment != null: ", "");

                                UtilsPhotoUserFb.pintaImButtonFotoFromClass(im_btn_photo_fragment, "photo_user",Login.IM_TIPO8_FOTO_USER_WIDTH,Login.IM_TIPO8_FOTO_USER_HEIGHT, false, tipo_crop);
                            }catch(Exception e){
                                Logger.debugSR1_Full("BUG_FOTO", "error 6: "+e.toString(), "");
                            }

                        }

                    }

                }

            }catch(Exception e){

                Logger.debugSR1_Full("BUG_FOTO", "error 7: "+e.toString(), "");
                e.printStackTrace();

            }



    }


    /**
     * Re-runs the full picture choice for the given view with circle mode 1, then for the
     * side-menu view with the menu crop type. Both use the API's "original" size.
     */
    public static void actualizaPhotoImage(CacheImageView im_button_foto){

        int ancho_api_actual = CacheUtils.obtieneAnchoImageApi("original");
        int alto_api_actual = CacheUtils.obtieneAltoImageApi("original");

        // Errors from the first view are swallowed, so the side-menu repaint still runs.
        try{
            pintaImButtonUser(im_button_foto,ancho_api_actual,alto_api_actual, 1);

        }catch (Exception e){

        }

        Logger.debugSR1_Basic("parques", "imagen user menu1");

        // May be null before the side menu exists. In that case only the given view was updated.
        CacheImageView im_button_foto_user_menu=Clase_Gestion_Menu_Lateral.getImagenUser();

        try{
            if(im_button_foto_user_menu!=null) {

                Logger.debugSR1_Basic("parques", "imagen user menu2");

                pintaImButtonUser(im_button_foto_user_menu, ancho_api_actual, alto_api_actual, FuncionesVistas.getTipoCropFotoMenuLateral());

            }else Logger.debugSR1_Basic("parques", "imagen user menu3");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Same as the one-argument form, but only for the side-menu view.
     */
    public static void actualizaPhotoImage(){

        int ancho_api_actual = CacheUtils.obtieneAnchoImageApi("original");
        int alto_api_actual = CacheUtils.obtieneAltoImageApi("original");

        if(ManagerInterno.getCurrentView()!=60 && ManagerInterno.getCurrentView()!=978){
            ManagerInterno.getCurrentView();
        }

        // The menu crop type is read once and passed as color_circle, so it decides both the
        // circle mode and, for a direct photo id, the template or id-mode path in
        // pintaImButtonFotoFromClass.
        int tipo_crop=FuncionesVistas.getTipoCropFotoMenuLateral();

        Logger.debugSR1_Basic("parques", "imagen user menu1");

        // Without a side-menu view, only the log line below runs and no image is painted.
        CacheImageView im_button_foto_user_menu=Clase_Gestion_Menu_Lateral.getImagenUser();

        try{
            if(im_button_foto_user_menu!=null){

                Logger.debugSR1_Basic("parques", "imagen user menu2");

                pintaImButtonUser(im_button_foto_user_menu,ancho_api_actual,alto_api_actual, tipo_crop);

            }else Logger.debugSR1_Basic("parques", "imagen user menu3");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

	
}
