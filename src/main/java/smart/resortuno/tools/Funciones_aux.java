/*
 * Static helpers shared across the app: they keep per-complex values as JSON inside
 * SharedPreferences, apply server-sent colors and fonts to views, crop bitmaps into circles, check
 * whether the device lies within the complex radius, and schedule weekly alerts with AlarmManager.
 * Most methods start from a Context and the "user" preferences file, whose "id_complex_app" entry
 * picks which complex's slot is read or written. obtiene_colors fills the static color fields, and
 * obtiene_fonts fills the font cache that pinta_atributos_font_templates reads. Failures are
 * mostly logged and turned into defaults such as empty strings, NO_COLOR, the default font or
 * false, rather than thrown.
 */
package smart.resortuno.tools;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.R;
import smart.resortuno.db.ImagesTemplatesDbAdapter;
import smart.resortuno.db.ScheduledAlertsDbAdapter;
import smart.resortuno.db.UsersDbAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.location.LocationUtilsMain;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeChatNew;
import smart.resortuno.notifications.AlarmReceiver;

/**
 * Static state here (the color fields, json_fonts, viene_de_pasarela) is shared by the whole
 * process, so a value set from one screen is seen by every other caller until it is overwritten.
 */
public class Funciones_aux {

	/**
	 * In-memory copy of the flag. setVieneDePasarela keeps it in step with the stored copy, but
	 * getVieneDePasarela reads only the stored copy, while pinta_atributos_font_templates reads
	 * only this field.
	 */
	public static boolean viene_de_pasarela=false;
	/**
	 * Updates the static field first, then persists it through
	 * insertaBooleanElementoSharedSinIdComplex, which writes to a preferences file named
	 * "viene_de_pasarela" under the same key, with no complex id involved.
	 */
	public static void setVieneDePasarela(boolean viene, Context context) {
		viene_de_pasarela = viene;	
		insertaBooleanElementoSharedSinIdComplex(context,"viene_de_pasarela",viene_de_pasarela);
	}
	
	/**
	 * Reads the persisted value, so the flag survives a process restart; it gives false when it
	 * was never stored or reading fails.
	 */
	public static boolean getVieneDePasarela(Context context) {
		return getBooleanElementoSharedSinIdComplex(context,"viene_de_pasarela");
	}
	
	/**
	 * Returns true when there is no usable connection. Any exception counts as offline, including
	 * the NullPointerException raised when getActiveNetworkInfo reports no active network, so
	 * callers get true instead of a crash.
	 */
	public static boolean NoHayConexion(Context context) {

		try {
			ConnectivityManager connec = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();
			if (activeNetworkInfo.isConnected()) {
				return false;
			} else
				return true;
		} catch (Exception e1) {
			return true;
		}

	}
	
	/**
	 * True only when the users table behind UsersDbAdapter has zero rows; one or more users gives
	 * false. The cursor and the database are closed on both paths before returning.
	 */
	public static boolean NoHayUsuarios(Context context) {

		UsersDbAdapter showdb = new UsersDbAdapter(context);
		showdb.open();
		Cursor usuarios_c=showdb.fetchAllUsers();
		int int_user=usuarios_c.getCount();
		if (int_user>=1){
			usuarios_c.close();
			showdb.close();
			return false;
		}else{
			usuarios_c.close();
			showdb.close();
		}
		return true;

	}
	/**
	 * Same count check, but the adapter is built for the given complex id, so the answer is about
	 * that complex's users.
	 */
	public static boolean NoHayUsuarios(Context context, int id_complex) {

		UsersDbAdapter showdb = new UsersDbAdapter(context,id_complex);
		showdb.open();
		Cursor usuarios_c=showdb.fetchAllUsers();
		int int_user=usuarios_c.getCount();
		if (int_user>=1){
			usuarios_c.close();
			showdb.close();
			return false;
		}else{
			usuarios_c.close();
			showdb.close();
		}
		return true;

	}

	/**
	 * Turns JSON text with string fields "red", "green" and "blue" into a packed ARGB int with
	 * full alpha. For {"red":"255","green":"0","blue":"0"} it returns Color.rgb(255,0,0), which is
	 * 0xFFFF0000. Malformed JSON or a missing field gives Color.WHITE, but a non-numeric component
	 * throws NumberFormatException to the caller, and obtiene_colors turns that into NO_COLOR.
	 */
	public static int RGBtoHEX(String s){
		int color = 0;
		JSONObject json_RGB;
		try {
			json_RGB = new JSONObject(s);
			int red = Integer.parseInt(json_RGB.getString("red"));
			int green = Integer.parseInt(json_RGB.getString("green"));
			int blue = Integer.parseInt(json_RGB.getString("blue"));
			color= Color.rgb(red, green, blue);
		} catch (JSONException e) {
			e.printStackTrace();
			// Only JSON errors reach this branch, so a present but badly shaped color value shows
			// as white rather than as "no color".
			color= Color.WHITE;	
		}

		return color;

	}


	/**
	 * True only when the "package_app" value in the "user" preferences equals the fixed package
	 * string below. An absent value reads as empty and gives false.
	 */
	public static boolean comprueba_paqueteHardRock(Context context) {
		SharedPreferences user_data = context.getSharedPreferences(
				"user", Context.MODE_MULTI_PROCESS);
		String package_app_sp = user_data.getString("package_app", "");

		String hardrock_package = "hardrock.app";
		if (package_app_sp.equals(hardrock_package)){

			return true;
		}
		else
			return false;
	}


	/**
	 * Shows the popup decoration for the stored package and returns whether any of the five known
	 * packages matched. Only the layout for the matched package is touched, so the others may be
	 * null. alertDialog needs its content view set, because its image views are looked up by id
	 * and two branches set images on them. With no match nothing changes and false is returned, so
	 * the caller keeps its default popup.
	 */
	public static boolean comprueba_paquete_popup(Context c,Dialog alertDialog,LinearLayout ll_mirabilandia,LinearLayout ll_marineland,LinearLayout ll_moviepark,LinearLayout ll_tusenfryd_rojo,LinearLayout ll_tusenfryd,LinearLayout ll_bobbejaandland){
		SharedPreferences user_data = c.getSharedPreferences(
				"user", Context.MODE_MULTI_PROCESS);
		String package_app_sp = user_data.getString("package_app", "");


		String mirabilandia_package = "mirabilandia.app";
		String marineland_package = "marineland.app";
		String moviepark_package = "moviepark.app";
		String tusenfryd_package = "tusenfryd.app";
		String bobbejaandland_package = "bobbejaandland.app";

		if (package_app_sp.equals(mirabilandia_package)){

			ll_mirabilandia.setVisibility(View.VISIBLE);
			ImageView popup0 = (ImageView)alertDialog.findViewById(R.id.popup_mirabi1);
			ImageView popup1 = (ImageView)alertDialog.findViewById(R.id.popup_mirabi2);
			popup0.setImageResource(R.drawable.mira_alertbgtl);
			popup1.setImageResource(R.drawable.mira_alertbfbr);
			return true;
		}
		else if (package_app_sp.equals(marineland_package)){
			ll_marineland.setVisibility(View.VISIBLE);
			ImageView popup0 = (ImageView)alertDialog.findViewById(R.id.popup_marine);
			return true;
		}
		else if (package_app_sp.equals(moviepark_package)){
			ll_moviepark.setVisibility(View.VISIBLE);
			ImageView popup0 = (ImageView)alertDialog.findViewById(R.id.popup_movie);
			return true;
		}
		else if (package_app_sp.equals(tusenfryd_package)){
			ll_tusenfryd_rojo.setVisibility(View.VISIBLE);
			ll_tusenfryd.setVisibility(View.VISIBLE);
			ImageView popup0 = (ImageView)alertDialog.findViewById(R.id.popup_tusen_back);
			ImageView popup01 = (ImageView)alertDialog.findViewById(R.id.popup_tusen_front);
			popup01.setImageResource(R.drawable.alertatysenfront);
			return true;
		}
		else if (package_app_sp.equals(bobbejaandland_package)){
			ll_bobbejaandland.setVisibility(View.VISIBLE);
			ImageView popup0 = (ImageView)alertDialog.findViewById(R.id.popup_bobbe);
			return true;
		}
		else
			return false;
	}

	/**
	 * Single-package check against the stored "package_app"; an empty or absent value gives false.
	 */
	public static boolean comprueba_paquete_moviepark(Context c){
		SharedPreferences user_data = c.getSharedPreferences(
				"user", Context.MODE_MULTI_PROCESS);
		String package_app_sp = user_data.getString("package_app", "");


		String moviepark_package = "moviepark.app";
		if (package_app_sp.equals(moviepark_package))
			return true;
		else
			return false;
	}

	/**
	 * Same single-package check with its own constant.
	 */
	public static boolean comprueba_paquete_marineland(Context c){
		SharedPreferences user_data = c.getSharedPreferences(
				"user", Context.MODE_MULTI_PROCESS);
		String package_app_sp = user_data.getString("package_app", "");


		String marineland_package = "marineland.app";
		if (package_app_sp.equals(marineland_package))
			return true;
		else
			return false;
	}

	/**
	 * Same single-package check with its own constant.
	 */
	public static boolean comprueba_paquete_palladium(Context c){
		SharedPreferences user_data = c.getSharedPreferences(
				"user", Context.MODE_MULTI_PROCESS);
		String package_app_sp = user_data.getString("package_app", "");


		String palladium_package = "palladium.app";
		if (package_app_sp.equals(palladium_package))
			return true;
		else
			return false;
	}

	/**
	 * Same single-package check with its own constant.
	 */
	public static boolean comprueba_paquete_paradisus(Context c){
		SharedPreferences user_data = c.getSharedPreferences(
				"user", Context.MODE_MULTI_PROCESS);
		String package_app_sp = user_data.getString("package_app", "");


		String paradisus_package = "paradisus.app";
		if (package_app_sp.equals(paradisus_package))
			return true;
		else
			return false;
	}
	
	/**
	 * Front text color for the stored package. Each known package maps to a fixed color, and any
	 * other value, including no stored package, falls through to black.
	 */
	public static int getColorFrontApp(Context c){
		int color = Color.BLACK;
		SharedPreferences user_data = c.getSharedPreferences(
				"user", Context.MODE_MULTI_PROCESS);
		String package_app_sp = user_data.getString("package_app", "");


		String mirabilandia_package = "mirabilandia.app";
		String marineland_package = "marineland.app";
		String moviepark_package = "moviepark.app";
		String tusenfryd_package = "tusenfryd.app";
		String bobbejaandland_package = "bobbejaandland.app";

		if (package_app_sp.equals(mirabilandia_package)){

			return Color.RED;
		}
		else if (package_app_sp.equals(marineland_package)){
			
			return Color.argb(255, 29, 95, 115);
		}
		else if (package_app_sp.equals(moviepark_package)){
			
			return Color.argb(255, 429, 95, 115);
		}
		else if (package_app_sp.equals(tusenfryd_package)){
			
			return Color.RED;
		}
		else if (package_app_sp.equals(bobbejaandland_package)){
			
			return Color.argb(255, 29, 95, 115);
		}

		return color;
	}

	/**
	 * Colors parsed from the server templates by obtiene_colors. Each one starts as the NO_COLOR
	 * sentinel and falls back to it, so a reader can spot a color the server never supplied by
	 * comparing with NO_COLOR.
	 */
	public static int int_fromservercolor_default_color_aux=99999999;
	public static int int_fromservercolor_navigation_bar_color_aux=99999999;
	public static int int_fromservercolor_cell_background_aux=99999999;
	public static int int_fromservercolor_cell_background_sel_aux=99999999;
	public static int int_fromservercolor_loading_popup_spinner_aux=99999999;
	public static int int_fromservercolor_unread_cell_aux=99999999;
	public static int int_fromservercolor_text_over_nav_bar_aux=99999999;
	public static int int_fromservercolor_text_over_background_aux=99999999;
	public static int int_fromservercolor_text_over_chat_bubble_aux=99999999;
	public static int int_fromservercolor_text_over_default_aux=99999999;
	public static int int_fromservercolor_headlines_color=99999999;
	public static int int_fromservercolor_subheadlines_color=99999999;
	public static int int_fromservercolor_color1=99999999;
	public static int int_fromservercolor_color2=99999999;
	public static int int_fromservercolor_color3=99999999;
	public static int int_fromservercolor_color4=99999999;
	public static int int_fromservercolor_inbox_unread_title_color=99999999;
	public static int int_fromservercolor_pin_map_text_color=99999999;
	public static int int_fromservercolor_map_icon_list_background_color=99999999;
	public static int int_fromservercolor_menu_row_selected_color_aux=99999999;
	public static int int_fromservercolor_circle_ticketing_explanation_color=99999999;

	/**
	 * Sentinel for "no server color". Color.rgb always sets alpha to 0xFF, so every int RGBtoHEX
	 * returns is negative and can never equal this positive value.
	 */
	public static final int NO_COLOR=99999999;
	/**
	 * Reads the "templates_colors" entry of the current complex from the "templates_online" store
	 * and parses each named color on its own, so one bad or missing key leaves only that field at
	 * NO_COLOR. If the whole entry is absent or is not a JSON object, the outer catch runs and
	 * every field keeps its previous value, which may come from an earlier complex.
	 */
	public static void obtiene_colors(Context c) {

		String data_templates_color=Funciones_aux.getVariosElementosShared(c, "templates_online", "templates_colors", "");
		try {

			JSONObject colors=new JSONObject(data_templates_color);

			try {
				// A key that is present but holds invalid color JSON gives white through RGBtoHEX.
				// Only a missing key or a non-numeric component ends in NO_COLOR. The same rule
				// holds for every block below.
				int_fromservercolor_cell_background_sel_aux=RGBtoHEX(colors.getString("CELL_BACKGROUND_COLOR_SELECTED"));
			}catch (Exception e) {
				int_fromservercolor_cell_background_sel_aux=NO_COLOR;
				e.printStackTrace();
			}

			try {
				int_fromservercolor_cell_background_aux=RGBtoHEX(colors.getString("CELL_BACKGROUND_COLOR"));
			}catch (Exception e) {
				int_fromservercolor_cell_background_aux=NO_COLOR;
				e.printStackTrace();
			}

			try {
				int_fromservercolor_text_over_nav_bar_aux=RGBtoHEX(colors.getString("TEXT_OVER_NAVIGATION_BAR"));
			}catch (Exception e) {
				int_fromservercolor_text_over_nav_bar_aux=NO_COLOR;
				e.printStackTrace();
			}

			try {
				int_fromservercolor_text_over_background_aux=RGBtoHEX(colors.getString("TEXT_OVER_BACKGROUND_COLOR"));
			}catch (Exception e) {
				int_fromservercolor_text_over_background_aux=NO_COLOR;
				e.printStackTrace();
			}


			try {
				int_fromservercolor_navigation_bar_color_aux= RGBtoHEX(colors.getString("NAVIGATION_BAR_COLOR"));
			}catch (Exception e) {
				int_fromservercolor_navigation_bar_color_aux=NO_COLOR;
				e.printStackTrace();
			}

			try {
				int_fromservercolor_loading_popup_spinner_aux= RGBtoHEX(colors.getString("LOADING_POPUP_SPINNER"));
			}catch (Exception e) {
				int_fromservercolor_loading_popup_spinner_aux=NO_COLOR;
				e.printStackTrace();
			}

			try {
				int_fromservercolor_unread_cell_aux=RGBtoHEX(colors.getString("UNREAD_CELL"));

			}catch (Exception e) {
				int_fromservercolor_unread_cell_aux=NO_COLOR;
				e.printStackTrace();
			}

			try {
				int_fromservercolor_text_over_default_aux=RGBtoHEX(colors.getString("TEXT_OVER_DEFAULT_COLOR"));

			}catch (Exception e) {
				int_fromservercolor_text_over_default_aux=NO_COLOR;
				e.printStackTrace();
			}
			
			try {
				int_fromservercolor_default_color_aux=RGBtoHEX(colors.getString("DEFAULT_COLOR"));

			}catch (Exception e) {
				int_fromservercolor_default_color_aux=NO_COLOR;
				e.printStackTrace();
			}


			try {
				int_fromservercolor_text_over_chat_bubble_aux=RGBtoHEX(colors.getString("TEXT_OVER_OWN_CHAT_BUBBLE"));

			}catch (Exception e) {
				int_fromservercolor_text_over_chat_bubble_aux=NO_COLOR;
				e.printStackTrace();
			}

			try {
				int_fromservercolor_headlines_color=RGBtoHEX(colors.getString("HEADLINES_COLOR"));

			}catch (Exception e) {
				int_fromservercolor_headlines_color= NO_COLOR;
				e.printStackTrace();
			}  

			try {
				int_fromservercolor_subheadlines_color=RGBtoHEX(colors.getString("SUBHEADLINES_COLOR"));
			}catch (Exception e) {
				int_fromservercolor_subheadlines_color= NO_COLOR;
				e.printStackTrace();
			}

			try {
				int_fromservercolor_color1= RGBtoHEX(colors.getString("COLOR1"));
			}catch (Exception e) {
				int_fromservercolor_color1= NO_COLOR;
				e.printStackTrace();
			}

			try {
				int_fromservercolor_color2= RGBtoHEX(colors.getString("COLOR2"));
			}catch (Exception e) {
				int_fromservercolor_color2= NO_COLOR;
				e.printStackTrace();
			}

			try {
				int_fromservercolor_color3= RGBtoHEX(colors.getString("COLOR3"));
			}catch (Exception e) {
				int_fromservercolor_color3= NO_COLOR;
				e.printStackTrace();
			}

			try {
				int_fromservercolor_color4= RGBtoHEX(colors.getString("COLOR4"));
			}catch (Exception e) {
				int_fromservercolor_color4= NO_COLOR;
				e.printStackTrace();
			}

			try {
				int_fromservercolor_inbox_unread_title_color= RGBtoHEX(colors.getString("INBOX_UNREAD_TITLE_COLOR"));
			}catch (Exception e) {
				int_fromservercolor_inbox_unread_title_color= NO_COLOR;
				e.printStackTrace();
			}
			
			try {
				int_fromservercolor_pin_map_text_color= RGBtoHEX(colors.getString("PIN_MAP_TEXT_COLOR"));
			}catch (Exception e) {
				int_fromservercolor_pin_map_text_color= NO_COLOR;
				e.printStackTrace();
			}

			try {
				int_fromservercolor_map_icon_list_background_color= RGBtoHEX(colors.getString("MAP_ICON_LIST_BACKGROUND_COLOR"));
			}catch (Exception e) {
				int_fromservercolor_map_icon_list_background_color= NO_COLOR;
				e.printStackTrace();
			}

			try {
				int_fromservercolor_menu_row_selected_color_aux= RGBtoHEX(colors.getString("MENU_ROW_SELECTED_COLOR"));
			}catch (Exception e) {
				int_fromservercolor_menu_row_selected_color_aux= NO_COLOR;
				e.printStackTrace();
			}
			
			try {
				int_fromservercolor_circle_ticketing_explanation_color= RGBtoHEX(colors.getString("CIRCLE_TICKETING_EXPLANATION_COLOR"));
			}catch (Exception e) {
				int_fromservercolor_circle_ticketing_explanation_color= NO_COLOR;
				e.printStackTrace();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}


	}


	static JSONObject  json_fonts;//copia en memoria de las fuentes para no leer siempre de sharedpreferences

	/**
	 * Refreshes the static font cache from the current complex's "templates_fonts" entry. On bad
	 * or missing data the old cache stays as it was, possibly null, and
	 * pinta_atributos_font_templates then reloads from preferences by itself.
	 */
	public static void obtiene_fonts(Context context) {

		String data_templates_fonts=Funciones_aux.getVariosElementosShared(context, "templates_online", "templates_fonts", "");
		try {
			json_fonts=new JSONObject(data_templates_fonts);



		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

	/**
	 *  1 si la pantalla es grande (SCREENLAYOUT_SIZE_LARGE)
	 *  2 en cualquier otro caso
	 * @param context
	 * @return
	 */
	public static int compresionImagenTablet(Context context){

		// screenLayout packs several fields, and masking with SCREENLAYOUT_SIZE_MASK isolates the
		// size class so it can be compared with LARGE. XLARGE screens therefore get 2, like
		// phones.
		if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==Configuration.SCREENLAYOUT_SIZE_LARGE) {

			return 1;		
		}else {
			return 2;
		}

	}



	/**
	 * Shows a stored template image on imview, looked up by name. Scale code 0 maps to CENTER, 1
	 * to FIT_CENTER, 2 to FIT_XY, 5 to CENTER_CROP and anything else to CENTER_INSIDE. These codes
	 * differ from setScaleType below, where FIT_XY is 23 and CENTER_CROP is 3. An empty name, no
	 * matching row, a null blob or bytes that cannot be decoded all fall back to the drawable
	 * resource id stored as "draw_fondo_tabla".
	 */
	public static void TratamientoDeImagenesTemplate(Context context,final String identificador_img,ImageView imview, final int tipo_escalado){
		// The whole lookup runs while holding CacheUtils.Lock_images_templates, so two calls of
		// this method never read the template table at the same time.
		synchronized (CacheUtils.Lock_images_templates){

			ImagesTemplatesDbAdapter imagesTemplatesDB;

			Bitmap bitmap_aux = null;
			final SharedPreferences user_data = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
			imagesTemplatesDB=new ImagesTemplatesDbAdapter(context);


			if (tipo_escalado==0) {

				imview.setScaleType(ImageView.ScaleType.CENTER);


			}else if (tipo_escalado==1) {

				imview.setScaleType(ImageView.ScaleType.FIT_CENTER);


			}else if (tipo_escalado==2) {

				imview.setScaleType(ImageView.ScaleType.FIT_XY);

			}
			else if (tipo_escalado==5) {

				imview.setScaleType(ImageView.ScaleType.CENTER_CROP);


			}else
				imview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);



			if (identificador_img == null || identificador_img.length() == 0) {

				imview.setImageResource(user_data.getInt("draw_fondo_tabla", 0));

			} else {

				imagesTemplatesDB.open();
				Cursor images_templates = imagesTemplatesDB.fetchImageByName(identificador_img);
				byte[] portada=null;


				// Zero rows means no image is stored under that name, and only the background is
				// shown.
				if (images_templates.getCount() == 0) {//si no existe pongo solo el fondo de tabla

					imview.setImageResource(user_data.getInt("draw_fondo_tabla", 0));

				}else {//si existe la pinto con la bitmap

					portada = images_templates.getBlob(images_templates
							.getColumnIndex("imagen_blob"));
					if (portada!=null) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPurgeable = true;
						options.inInputShareable = true;
						
						// A null result means the blob was not a decodable image; that case also
						// falls back to the background resource.
						bitmap_aux=BitmapFactory.decodeByteArray(portada, 0, portada.length);
						if (bitmap_aux!=null ){
							imview.setImageBitmap(bitmap_aux);
						}else {
							
							imview.setImageResource(user_data.getInt("draw_fondo_tabla", 0));
							
						}

						System.gc(); 							
					}else{

						imview.setImageResource(user_data.getInt("draw_fondo_tabla", 0));

					}

				}
				// Cursor and adapter are closed on every path that opened them. The empty-name
				// path never opens the database.
				images_templates.close();
				imagesTemplatesDB.close();

			}
		}


	}

	
	/**
	 * Loads the typeface whose asset path is in the fuente_textos_titulos string resource;
	 * getDefaultFont loads the same asset.
	 */
	public static Typeface getTypeFace(Context c) {
		Typeface typeFace = Typeface.createFromAsset(c.getAssets(),
				c.getResources().getString(R.string.fuente_textos_titulos));
		

		get_fonts(c);

		return typeFace;
	}

	/**
	 * Styles textview from the template font entry named key, setting size, color and typeface. On
	 * API levels above JELLY_BEAN_MR2 the caller's style is replaced by NORMAL, so type matters
	 * only on older devices and only in the fallback paths. A missing key or missing font data
	 * ends in the default font with that style, while size and color are each skipped when absent.
	 */
	public static void pinta_atributos_font_templates(String key, TextView textview,int type,Context context){
		int tipo_fuente=Typeface.NORMAL;


		if (Build.VERSION.SDK_INT >Build.VERSION_CODES.JELLY_BEAN_MR2) //posterior a Build.VERSION_CODES.JELLY_BEAN_MR2
			type=Typeface.NORMAL;

		JSONObject json_font1;
		try {
			// While the flag is set, the cache is rebuilt from preferences on every call, so newly
			// stored templates show up at once. Otherwise the cache is tried first and reloaded
			// only when it is null or lacks the key.
			if (viene_de_pasarela) {//si viene de pasarela
				String fonts_shared = Funciones_aux.getVariosElementosShared(
						context, "templates_online", "templates_fonts", "");
				json_fonts = new JSONObject(fonts_shared);
				// A key missing from freshly loaded data throws here and ends in the outer
				// JSONException fallback.
				json_font1=new JSONObject(json_fonts.getString(key));	
			}else {//si no viene de pasarela
				try {//intento coger el json de fonts de funciones aux, sino cojo de sharedpreferences
					json_font1=new JSONObject(json_fonts.getString(key));
				} catch (Exception e) {
					e.printStackTrace();
					String fonts_shared = Funciones_aux.getVariosElementosShared(
							context, "templates_online", "templates_fonts", "");
					json_fonts = new JSONObject(fonts_shared);
					json_font1=new JSONObject(json_fonts.getString(key));	
				}
			}
			try {
				// DEFAULT_FONT keeps the view's current size. Every other key applies font_size as
				// a whole number of sp, so "18" gives setTextSize(18).
				if (!key.equals("DEFAULT_FONT")){
					textview.setTextSize(Integer.parseInt(json_font1.getString("font_size")));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Stored colors carry no '#', so one is prepended: "FF8800" becomes "#FF8800". A
				// parse error is ignored and the view keeps its color.
				textview.setTextColor(Color.parseColor("#"+json_font1.getString("color")));
			} catch (Exception e) {
			}

			Typeface font_aux=null;

			try {
				// Each known font_type name maps to a typeface asset named by a string resource.
				// Some branches take the style from the loaded typeface, the two bold variants
				// force BOLD, and the rest keep NORMAL. An unrecognised name loads the asset of
				// the last branch and uses its own style.
				String font_type=json_font1.getString("font_type");
				if (font_type.equals("SingleSleeve")){
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_SingleSleeve));
					tipo_fuente=font_aux.getStyle();
				} else if (font_type.equals("BebasNeue")){
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_BebasNeue));
				} else if (font_type.equals("TitilliumText25L-400wt")){
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_Titillium25));
					tipo_fuente=font_aux.getStyle();
				} else if (font_type.equals("TitilliumText22L")){
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_Titillium));
				} else if (font_type.equals("TitilliumText22L-Bold")){
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_TitilliumBold));
					tipo_fuente=Typeface.BOLD;
				} else if (font_type.equals("GillSans-Light")){
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_GillSansLight));
					tipo_fuente=font_aux.getStyle();
				} else if (font_type.equals("HelveticaNeue")){
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_HelveticaNeue));
				} else if (font_type.equals("HelveticaNeue-Bold")){
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_HelveticaNeueBold));
					tipo_fuente=Typeface.BOLD;
				} else if (font_type.equals("HelveticaNeueLt")){
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_HelveticaNeueLt));
				} else if (font_type.equals("HelveticaNeue-Light")){
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_HelveticaNeueLight));
					tipo_fuente=font_aux.getStyle();
				} else if (font_type.equals("HelveticaNeue-Regular")){
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_HelveticaNeueRegular));
				} else if (font_type.equals("Georgia")){
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_Georgia));
					tipo_fuente=font_aux.getStyle();
				} else if (font_type.equals("HelveticaRounded LT BoldCn")){
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_HelvRound));
					tipo_fuente=font_aux.getStyle();
				} else if (font_type.equals("ChronicleTextG1-Semi")){
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_ChronicleTextG1SemibdPro));
					tipo_fuente=font_aux.getStyle();
				} else if (font_type.equals("GillSans")){
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_GillSans));
					tipo_fuente=font_aux.getStyle();
				} else if (font_type.equals("FrutigerBoldCn")){
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_FrutigerBoldCn));
					tipo_fuente=font_aux.getStyle();
				} else{
					font_aux = Typeface.createFromAsset(context.getAssets(),
							context.getResources().getString(R.string.fuente_textos_HelveticaNeue));
					tipo_fuente=font_aux.getStyle();
				}

				textview.setTypeface(font_aux,tipo_fuente);

			} catch (Exception e) {
				// Any failure while loading or applying the asset lands here, not just JSON
				// errors, and the default font is used.
				textview.setTypeface(getDefaultFont(context),type);
				e.printStackTrace();
			}


		} catch (JSONException e1) {
			// Reached when the fonts entry or the key is missing, including when neither the cache
			// nor the preferences hold usable data.
			textview.setTypeface(getDefaultFont(context),type);
			e1.printStackTrace();
		}catch (NullPointerException e) {
			textview.setTypeface(getDefaultFont(context),type);
			e.printStackTrace();

		}

	}

	/**
	 * Default font used by every fallback in pinta_atributos_font_templates.
	 */
	public static Typeface getDefaultFont(Context c) {
		Typeface typeFace = Typeface.createFromAsset(c.getAssets(),
					c.getResources().getString(R.string.fuente_textos_titulos));
			return typeFace;
	}


	/**
	 * Parses the separate "fonts_strings" preferences file. The result is never null: it stays an
	 * empty object when nothing is stored or the text is invalid.
	 */
	public static JSONObject  get_fonts(Context c){
		JSONObject json_font=new JSONObject();
		SharedPreferences fonts_shared = c.getSharedPreferences("fonts_strings", Context.MODE_MULTI_PROCESS);
		String fonts= fonts_shared.getString("fonts_strings", "");
		if (fonts.length()>0){
			try {
				json_font=new JSONObject(fonts);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return json_font;

	}
	/**
	 * Same styling as pinta_atributos_font_templates, but from a font object the caller supplies,
	 * and every fallback uses the caller's tiposservidor typeface instead of the default font.
	 * Here the size is applied even for DEFAULT_FONT. The list of known font names is shorter, so
	 * a name that only the template version knows gets the last-branch asset.
	 */
	public static void pinta_atributos_font(String key, TextView textview,int type,JSONObject json_font,Context c,Typeface tiposservidor){
		int tipo_fuente=Typeface.NORMAL;


		if (Build.VERSION.SDK_INT >Build.VERSION_CODES.JELLY_BEAN_MR2) //posterior a Build.VERSION_CODES.JELLY_BEAN_MR2
			type=Typeface.NORMAL;

		JSONObject json_font1;
		try {
			json_font1=new JSONObject(json_font.getString(key));
			Log.i("json_font1",json_font.toString()+" ");
			
			try {
				textview.setTextSize(Integer.parseInt(json_font1.getString("font_size")));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				textview.setTextColor(Color.parseColor("#"+json_font1.getString("color")));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Typeface font_aux=null;
			try {
				String font_type=json_font1.getString("font_type");
				if (font_type.equals("GillSans-Light")){
					font_aux = Typeface.createFromAsset(c.getAssets(),
							c.getResources().getString(R.string.fuente_textos_GillSansLight));
					tipo_fuente=font_aux.getStyle();
				} else if (font_type.equals("TitilliumText25L-400wt")){
					font_aux = Typeface.createFromAsset(c.getAssets(),
							c.getResources().getString(R.string.fuente_textos_Titillium25));
					tipo_fuente=font_aux.getStyle();
				} else if (font_type.equals("TitilliumText22L")){
					font_aux = Typeface.createFromAsset(c.getAssets(),
							c.getResources().getString(R.string.fuente_textos_Titillium));
				} else if (font_type.equals("TitilliumText22L-Bold")){
					font_aux = Typeface.createFromAsset(c.getAssets(),
							c.getResources().getString(R.string.fuente_textos_TitilliumBold));
					tipo_fuente=Typeface.BOLD;
				} else if (font_type.equals("HelveticaNeue")){
					font_aux = Typeface.createFromAsset(c.getAssets(),
							c.getResources().getString(R.string.fuente_textos_HelveticaNeue));
				} else if (font_type.equals("HelveticaNeue-Bold")){
					font_aux = Typeface.createFromAsset(c.getAssets(),
							c.getResources().getString(R.string.fuente_textos_HelveticaNeueBold));
					tipo_fuente=Typeface.BOLD;
				} else if (font_type.equals("HelveticaNeueLt")){
					font_aux = Typeface.createFromAsset(c.getAssets(),
							c.getResources().getString(R.string.fuente_textos_HelveticaNeueLt));
				} else if (font_type.equals("HelveticaNeue-Light")){
					font_aux = Typeface.createFromAsset(c.getAssets(),
							c.getResources().getString(R.string.fuente_textos_HelveticaNeueLight));
					tipo_fuente=font_aux.getStyle();
				} else if (font_type.equals("HelveticaNeue-Regular")){
					font_aux = Typeface.createFromAsset(c.getAssets(),
							c.getResources().getString(R.string.fuente_textos_HelveticaNeueRegular));
				} else if (font_type.equals("Georgia")){
					font_aux = Typeface.createFromAsset(c.getAssets(),
							c.getResources().getString(R.string.fuente_textos_Georgia));
				} else if (font_type.equals("HelveticaRounded LT BoldCn")){
					font_aux = Typeface.createFromAsset(c.getAssets(),
							c.getResources().getString(R.string.fuente_textos_HelvRound));
					tipo_fuente=font_aux.getStyle();
				} else if (font_type.equals("ChronicleTextG1-Semi")){
					font_aux = Typeface.createFromAsset(c.getAssets(),
							c.getResources().getString(R.string.fuente_textos_ChronicleTextG1SemibdPro));
					tipo_fuente=font_aux.getStyle();
				} else{
					font_aux = Typeface.createFromAsset(c.getAssets(),
							c.getResources().getString(R.string.fuente_textos_HelveticaNeue));
					tipo_fuente=font_aux.getStyle();
				}

				textview.setTypeface(font_aux,tipo_fuente);

			} catch (JSONException e) {
				textview.setTypeface(tiposservidor,type);
				e.printStackTrace();
			}


		} catch (JSONException e1) {
			textview.setTypeface(tiposservidor,type);
			e1.printStackTrace();
		}catch (NullPointerException e) {
			textview.setTypeface(tiposservidor,type);
			e.printStackTrace();

		}

	}

	/**
	 * Returns whether multilingual JSON text has a non-empty entry for lang, or else the first
	 * non-empty one of en, es, de, pt and fr, in that order. Each lookup uses getString, so a
	 * fallback language missing from the object throws and ends the search with false, even if a
	 * later language has text. Example: {"it":"","en":"Hi"} with lang "it" finds "Hi" and gives
	 * true, while {"it":""} gives false at the "en" lookup.
	 */
	public static boolean funcion_comprueba_string_por_idioma(String mod_thread_string, String lang){
		String text = "";
		try {
			
			Log.i("0 "+lang,mod_thread_string+" ");
			JSONObject json_strings = new JSONObject(mod_thread_string);
			text = json_strings.getString(lang);


			Log.i("1",text.toString()+" ");

			if (text.equals("")){

				//si no hay texto en el idioma pedido se prueba con ingles, castellano, aleman, portugues y frances

				if (text.equals("")) {
					text = json_strings.getString("en");
				}
				if (text.equals("")) {
					if (text.equals("")) {
						text = json_strings.getString("es");
					}
					if (text.equals("")) {
						text = json_strings.getString("de");
					}
					if (text.equals("")) {
						text = json_strings.getString("pt");
					}
					if (text.equals("")) {
						text = json_strings.getString("fr");
					}
				}

			}else{
				Log.i("2",text.toString()+" ");
			}

		} catch (JSONException e) {
			text = "";
		}

		if (text.equals("")) 
			return false;
		else
			return true;

	} 

	/**
	 * Extra text size for tablets, chosen by width band. Up to 800 uses aumento0, 801 to 1024 uses
	 * aumento1, 1025 to 1280 uses aumento3 and above 1280 uses aumento4, all constants on Login.
	 * For ancho 900 the second band applies.
	 */
	public static float calcula_tamano_letra(Context context, int ancho) {


			float aumento;

			if (ancho<=800)
				aumento = Login.aumento0_tamano_textos_fila_tablet; 
			else if (ancho>800 && ancho<=1024)
				aumento = Login.aumento1_tamano_textos_fila_tablet; 
			else if (ancho>1024 && ancho<=1280)
				aumento = Login.aumento3_tamano_textos_fila_tablet; 
			else if (ancho>1280)
				aumento = Login.aumento4_tamano_textos_fila_tablet; 
			else
				aumento = 0;
			return aumento;
		

	}


	/**
	 * Looks up the display symbol for a currency code in the last-hotel JSON stored under
	 * Login.ULTIMO_HOTEL_SHARE, where the preferences file and its entry share that name.
	 * list_currencies is read as text, parsed again and keyed by code, and each entry holds a
	 * "symbol". A missing level at any point returns the empty string.
	 */
	public static String obtiene_moneda (Context context, String currency) {
		JSONObject list_currencys;
		JSONObject currency_simbol =null;
		String simbol="";
		SharedPreferences user_data = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,Context.MODE_MULTI_PROCESS);
		String ultimo_hotel = user_data.getString(Login.ULTIMO_HOTEL_SHARE, "");
		try {
			JSONObject main_json_login=new JSONObject(ultimo_hotel);
			String array_login = main_json_login.getString("list_currencies");
			list_currencys=new JSONObject(array_login);
			currency_simbol = new JSONObject(list_currencys.getString(currency));
			
			simbol = currency_simbol.getString("symbol");
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return simbol;
	}



	/**
	 * Borro los alarmas suscritas con AlertSchedule
	 * Obtengo los alertschedule de la bd
	 * fijo alarmas con AlarmManager
	 * @param c
	 */
	public static void alarm_manager_scheduled_alerts(Context c){


		ScheduledAlertsDbAdapter showdb = new ScheduledAlertsDbAdapter(c);

		Log.i("context.ALARM_SERVICE","alarm"+" :");

		AlarmManager alarm = (AlarmManager)c.getSystemService(Context.ALARM_SERVICE);


		//borro todas las alarmas que tenga
		Log.i("Login.alarmas_activas a borrar ",Login.alarmas_activas+" ");

		// Cancels request codes 0 up to the previous count. These match the codes set by the loop
		// below, where each alert's PendingIntent uses its row position as request code, so alarms
		// set earlier in this process are removed even when the list shrinks. Intents match
		// without comparing extras, so this bare intent finds the stored ones. The old count must
		// still be in Login.alarmas_activas here, which is why it is overwritten only after this
		// loop.
		for (int i=0; i<Login.alarmas_activas;i++){
			Intent alarmIntent = new Intent(c, AlarmReceiver.class);
			alarm.cancel(PendingIntent.getBroadcast(c, i, alarmIntent,
					PendingIntent.FLAG_CANCEL_CURRENT));
		}

		ArrayList<Integer> schedule_id_aux=new ArrayList<Integer>();
		showdb = new ScheduledAlertsDbAdapter(c);
		showdb.open();
		Cursor alerts_schedule = showdb.fetchAllAlerts();
		if (alerts_schedule!=null) {
			alerts_schedule.moveToFirst();
			// Becomes the count that the next call cancels.
			Login.alarmas_activas=alerts_schedule.getCount();
			Log.i("curs.getCount()",alerts_schedule.getCount()+" ");

			SharedPreferences user_data = c.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
			// Logo id passed on to AlarmReceiver; 0 when none is stored.
			int int_logo_aux=user_data.getInt("int_notification_logo", 0);


			for (int i=0; i<alerts_schedule.getCount();i++){

				int alert_id=alerts_schedule.getInt(alerts_schedule.getColumnIndex("id"));
				String alert_title=alerts_schedule.getString(alerts_schedule.getColumnIndex("title"));

				Intent alarmIntent = new Intent(c, AlarmReceiver.class);	
				alarmIntent.putExtra("id_schedule_alert", alert_id);
				alarmIntent.putExtra("NOMBRE_NOTIFICATION_LOGO", int_logo_aux);
				alarmIntent.putExtra("NAME_APP",  user_data.getString("complex_name_app", "Resort"));
				alarmIntent.putExtra("AUTHENTICATION_SERVER_ADDRESS",  user_data.getString("authentication_server_address", ""));

				alarmIntent.putExtra("alerta pulsado de imservice", "alerta pulsado de imservice");
				// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the
				// same request code, so a rerun refreshes the alert id and app data held at
				// position i.
				PendingIntent alert = PendingIntent.getBroadcast(c, i, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				
				
				String fecha_alerta=alerts_schedule.getString(alerts_schedule.getColumnIndex("ts_alert"));
				// The "now" calendars use the complex's time zone, while the alert's weekday, hour
				// and minute come from fecha, which uses the device default zone.
				TimeZone tz = TimeZone.getTimeZone(user_data.getString("timezone", ""));
				// ts_alert is expected as "yyyy-MM-dd HH:mm:ss". Only its weekday, hour and minute
				// are used, so it works as a weekly slot rather than a single moment.
				SimpleDateFormat formatter_hora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date dateObj_alerta = null;
				try {
					dateObj_alerta = formatter_hora.parse(fecha_alerta);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				Calendar calendar = Calendar.getInstance(tz);  		

				Calendar calendar_now = Calendar.getInstance(tz); 
				Calendar fecha = Calendar.getInstance();
				fecha.setTime(dateObj_alerta);
				// DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so the comparisons below treat
				// Sunday as the start of the week.
				int dayOfWeek = fecha.get(Calendar.DAY_OF_WEEK);
				int hour =fecha.get(Calendar.HOUR_OF_DAY);
				int min = fecha.get(Calendar.MINUTE);

				Log.i("inserta alert schedule",alert_title+" - "+dayOfWeek+" "+hour+":"+min);

				// Moving by the DAY_OF_WEEK difference puts the calendar on that weekday of the
				// current Sunday-to-Saturday week. Seconds and milliseconds keep the values from
				// the moment of the call.
				calendar.add(Calendar.DAY_OF_MONTH, dayOfWeek - calendar.get(Calendar.DAY_OF_WEEK));
				calendar.set(Calendar.HOUR_OF_DAY, hour);
				calendar.set(Calendar.MINUTE, min);


				//si el día es anterior al de hoy
				if (dayOfWeek<calendar_now.get(Calendar.DAY_OF_WEEK)){
					calendar.add(Calendar.DAY_OF_MONTH, 7);
				}else if (dayOfWeek==calendar_now.get(Calendar.DAY_OF_WEEK)){

					//si es hoy y la hora programada ya ha pasado, lo programo para la semana siguiente.
					if (hour<calendar_now.get(Calendar.HOUR_OF_DAY)
							||(hour==calendar_now.get(Calendar.HOUR_OF_DAY)&&min<calendar_now.get(Calendar.MINUTE))){

						calendar.add(Calendar.DAY_OF_MONTH, 7);
					}

				}


				Log.i("alerta fijada"+i,calendar.get(Calendar.YEAR)+" "+calendar.get(Calendar.MONTH)+" "+calendar.get(Calendar.DAY_OF_MONTH)+" "+calendar.get(Calendar.DAY_OF_WEEK)+" "+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE));

				//se repite cada semana
				alarm.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 1000*60*60*24*7, alert );

				alerts_schedule.moveToNext();
			}

		}			
		alerts_schedule.close();
		showdb.close();


	}


	/**
	 * Replaces the view's image with a circular crop of its current bitmap. A filled circle is
	 * drawn first, then the bitmap is drawn with SRC_IN, so only pixels inside the circle keep
	 * their color. The radius is half the width, so only a square bitmap gives a full circle. A
	 * null drawable or bitmap is only logged, and the view keeps its image.
	 */
	public static void getCroppedBitmap(ImageView img) {
		Bitmap output = null;
		try{
			Bitmap bitmap = ((BitmapDrawable)img.getDrawable()).getBitmap();

			output = Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);

			final int color = 0xff424242;

			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);

			paint.setColor(color);
			canvas.drawCircle(bitmap.getWidth()/2, bitmap.getHeight()/2, bitmap.getWidth()/2, paint);
			// Set after the circle is drawn, so the circle itself is painted normally and then
			// serves as the mask for the bitmap.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

			canvas.drawBitmap(bitmap, rect, rect, paint);

			img.setImageBitmap(output);

		} catch(NullPointerException e){
			
			e.printStackTrace();
		}

	}


	/**
	 * Crops pixel by pixel to a centred square and then to a circle with a border ring. For a
	 * 200×100 bitmap: startX = 100−50 = 50, lado = 100, radius 50, centre (100,50) and output
	 * 110×110. Each copied pixel lands at (x−startX+5, y−startY+5), and anything past the output
	 * edge is skipped. Pixels farther than the radius become transparent, and those at a distance
	 * above radius−2 (49 and 50 here) take color_borde.
	 */
	public static void getCroppedBitmapCirclePaintedColorBorde(ImageView img,int color_borde) {
		Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
		int widthLight = bitmap.getWidth();
		int heightLight = bitmap.getHeight();
		int margenImagen = 5;
		int lado;
		int bigradioColor = 2;

		int startY=0;
		int startX=0;
		if (widthLight>heightLight){
			startX=widthLight/2-heightLight/2;
			lado = heightLight;
		}
		else{
			startY=heightLight/2-widthLight/2;
			lado = widthLight;
		}
		int bigradioy = lado / 2;
		int x_centro=startX+bigradioy;
		int y_centro=startY+bigradioy;
		int tamano = lado+10;

		Bitmap bitmapLight = Bitmap.createBitmap(tamano,tamano, Bitmap.Config.ARGB_8888);
		bitmapLight.setHasAlpha(true);
		for (int x = 0; x < widthLight; x++)
			for (int y = 0; y < heightLight; y++) {
				// The inner cast truncates the squared distance and the outer one truncates the
				// root, so distances are compared as whole pixels.
				int radioimagen = (int) Math.sqrt((int) (Math.pow(x_centro-x, 2)+Math.pow(y_centro-y, 2)));

				int pixel = bitmap.getPixel(x, y);
				int color = Color.argb(Color.alpha(pixel), Color.red(pixel), Color.green(pixel), Color.blue(pixel));

				int destX = x-startX+margenImagen;
				int destY = y-startY+margenImagen;
				if (x>=startX && y>=startY && destX<tamano && destY<tamano){
					if (radioimagen>bigradioy)
						color = Color.argb(0, 255, 255, 255);
					else if (radioimagen>bigradioy-bigradioColor)
						color = color_borde;
					bitmapLight.setPixel(destX, destY, color);
				}
			}

		img.setImageBitmap(bitmapLight);
		setScaleType(img, 1);

	}

	/**
	 * Same crop as getCroppedBitmapCirclePaintedColorBorde without the border ring. The result is
	 * shown with setScaleType code 1, which is FIT_CENTER.
	 */
	public static void getCroppedBitmapCirclePainted(ImageView img) {
		Log.i("pintafoto","crop0");
		Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
		int widthLight = bitmap.getWidth();
		int heightLight = bitmap.getHeight();
		int margenImagen = 5;
		int lado;

		int startY=0;
		int startX=0;
		if (widthLight>heightLight){
			startX=widthLight/2-heightLight/2;
			lado = heightLight;
		}
		else{
			startY=heightLight/2-widthLight/2;
			lado = widthLight;
		}
		int bigradioy = lado / 2;
		int x_centro=startX+bigradioy;
		int y_centro=startY+bigradioy;
		Log.i("pintafoto","crop1");
		int tamano = lado+10;
		Bitmap bitmapLight = Bitmap.createBitmap(tamano,tamano, Bitmap.Config.ARGB_8888);
		bitmapLight.setHasAlpha(true);
		Log.i("pintafoto","crop2");
		for (int x = 0; x < widthLight; x++)
			for (int y = 0; y < heightLight; y++) {
				int radioimagen = (int) Math.sqrt((int) (Math.pow(x_centro-x, 2)+Math.pow(y_centro-y, 2)));

				int pixel = bitmap.getPixel(x, y);
				int color = Color.argb(Color.alpha(pixel), Color.red(pixel), Color.green(pixel), Color.blue(pixel));

				int destX = x-startX+margenImagen;
				int destY = y-startY+margenImagen;
				if (x>=startX && y>=startY && destX<tamano && destY<tamano){
					//fuera del circulo queda transparente
					if (radioimagen>bigradioy)
						color = Color.argb(0, 255, 255, 255);
					bitmapLight.setPixel(destX, destY, color);
				}
			}
		Log.i("pintafoto","crop3");
		img.setImageBitmap(bitmapLight);
		Log.i("pintafoto","crop4");
		setScaleType(img, 1);
		Log.i("pintafoto","crop5");
	}


	/**
	 * Time zone of the current complex, as the login stored it ("timezone" in the user
	 * preferences); GMT when none is stored.
	 */
	public static TimeZone getTimezone(Context c){
		return TimeZone.getTimeZone(c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("timezone", ""));
	}

	/**
	 * Reports only the stored geolocation result for the current complex and never queries
	 * location. Any stored value other than empty or "no" counts as inside.
	 */
	public static boolean obtener_posicionShared(Context c){

		String geolocation=getElementoShared(c, Login.GEOLOCATION_IDCOMPLEX, "");
		if (geolocation.equals("")|| geolocation.equals("no"))
			return false;
		else
			return true;
	}

	/**
	 * Values for the second argument of obtener_posicionGoogle. Only TIPO_ESCRIBE_A_SHARED lets a
	 * positive result be written through FuncionesUtils.funcion_dentro.
	 */
	public static int TIPO_NO_ESCRIBE_A_SHARED=0;
	public static int TIPO_ESCRIBE_A_SHARED=1;
	/**
	 * A stored value other than empty or "no" returns true at once, without any lookup. Otherwise
	 * LocationUtilsMain.getLocation is asked first, which needs c to be a MenuManager. Its answers
	 * "true" and "false" are final, while any other answer, or an exception such as a failed cast,
	 * falls back to the last-known-position check in obtener_posicion.
	 */
	public static boolean obtener_posicionGoogle(Context c,int escribe_a_shared){

		String geolocation=getElementoShared(c, Login.GEOLOCATION_IDCOMPLEX, "");
		
		boolean funciona=false;

		if (geolocation.equals("")|| geolocation.equals("no")){

			try {
				String dentro1=LocationUtilsMain.getLocation((MenuManager)c);
				
				if (dentro1.equals("true")){
					Log.i("posiciones","posicion true de getlocation");
					if (escribe_a_shared==TIPO_ESCRIBE_A_SHARED)
						FuncionesUtils.funcion_dentro(true,c);
					return true;
				} 
				else if (dentro1.equals("false")){
					Log.i("posiciones","posicion false de getlocation");
					return false;
				} 
				else
					Log.i("posiciones","posicion noservice de getlocation");
			} catch (Exception e) {
				e.printStackTrace();
			}

			funciona=obtener_posicion(c);
			if (funciona &&  escribe_a_shared==TIPO_ESCRIBE_A_SHARED){

				// In the fallback path the result is written only when MenuManager.establishment
				// exists and its login type is not 7. The first path writes without that check.
				if (MenuManager.establishment!=null && MenuManager.establishment.getlogin_type()!=7){

				FuncionesUtils.funcion_dentro(funciona,c);}


			}
			return funciona;
		}
		else{
			return true;
			

		}
	}      

	/**
	 * Decides whether the last known device position lies within complex_radius metres of
	 * complex_location, both read from the "user" preferences. It tries the best provider for an
	 * empty Criteria, then the network provider, then the passive one, and treats a zero latitude
	 * or longitude as no fix. Every failure, from a missing radius to an exception from the
	 * location service, ends in false.
	 */
	public static boolean obtener_posicion(Context c){
		try {
			boolean dentro=false;
			SharedPreferences list = c.getSharedPreferences(
					"user", Context.MODE_PRIVATE);

			String radius_complex = list.getString("complex_radius", "");
			Log.i("complex_radius", radius_complex+" ");
			if (radius_complex==null||radius_complex.equals("")) 
				return false;


			Double radio_hotel=Double.valueOf(0.0);
			try {
				radio_hotel = Double.parseDouble(radius_complex);
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
				return false;
			}

			Location location_actual=null;

			Double pos_actual_lat=Double.valueOf(0.0);
			Double pos_actual_long=Double.valueOf(0.0);

			LocationManager lm = null;
			lm = (LocationManager)c.getSystemService(Context.LOCATION_SERVICE);
			Criteria criteria = new Criteria();
			// With enabledOnly false, the chosen provider may be switched off and return no fix,
			// which is why the fallbacks below exist.
			String bestProvider = lm.getBestProvider(criteria, false);
			location_actual = lm.getLastKnownLocation(bestProvider);

			Log.i("bestProvider",bestProvider+" ");

			// Falls back only when the first fix is null or sits exactly at (0,0). A fix with a
			// single zero coordinate passes here but is rejected by the check below.
			if (!(location_actual != null && (location_actual.getLatitude()!=0 || location_actual.getLongitude()!=0))){//vuelvo a probar

				bestProvider = LocationManager.NETWORK_PROVIDER;
				location_actual = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

				if (location_actual!=null){
					pos_actual_lat=location_actual.getLatitude();
					pos_actual_long=location_actual.getLongitude();

				}
				else{//vuelvo a probar


					bestProvider = LocationManager.PASSIVE_PROVIDER;
					location_actual = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
					if (location_actual!=null){
						pos_actual_lat=location_actual.getLatitude();
						pos_actual_long=location_actual.getLongitude();
					}

				}
			}else{		


				if (location_actual!=null){
					Log.i("criteria", "criteria");
					pos_actual_lat=location_actual.getLatitude();
					pos_actual_long=location_actual.getLongitude();
				}
			}


			if (pos_actual_lat==0 ||pos_actual_long==0)
				return false;

			String json=list.getString("complex_location", "");
			JSONObject complex_location=null;

			try {
				complex_location = new JSONObject(json);

				Double pos_hotel_lat = Double.parseDouble(complex_location.getString("lat"));
				Double pos_hotel_long = Double.parseDouble(complex_location.getString("long"));


				if (pos_hotel_lat==0 || pos_hotel_long==0)
					return false;


				Log.i("posiciones","metodo viejo, pos_actual: "+pos_actual_lat+" , "+pos_actual_long+" .bestprovider: "+bestProvider);

				Log.i("pos hotel normal",pos_hotel_lat+" "+pos_hotel_long);
				Log.i("pos actual normal",pos_actual_lat+" "+pos_actual_long);


				Location location_mio=new Location("");  	
				location_mio.setLatitude(pos_hotel_lat);  	
				location_mio.setLongitude(pos_hotel_long);  	

				Location location_otro=new Location("");  	
				location_otro.setLatitude(pos_actual_lat);  	
				location_otro.setLongitude(pos_actual_long);

				// distanceTo gives metres, and a distance equal to the radius counts as inside.
				// With radius "500", a fix 480 m away gives true.
				float dist=location_otro.distanceTo(location_mio);

				Log.i("distanciaa",dist+" "+radio_hotel);
				if (dist<=radio_hotel)
					dentro=true;

			} catch (JSONException e) {
				e.printStackTrace();	
				return false;
			} 	   
			return dentro;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;




	}

	/**
	 * Same radius test as obtener_posicion, but for a location the caller already holds, so no
	 * provider is queried. location_actual_aux must be non-null. Zero coordinates, a missing
	 * radius or a missing complex location give false.
	 */
	public static boolean obtener_posicionRadius(Context c,Location location_actual_aux){
		boolean dentro=false;
		SharedPreferences list = c.getSharedPreferences(
				"user", Context.MODE_PRIVATE);

		String radius_complex = list.getString("complex_radius", "");
		if (radius_complex==null||radius_complex.equals("")) 
			return false;

		Double radio_hotel= Double.valueOf(0.0);
		try {
			radio_hotel = Double.parseDouble(radius_complex);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return false;
		}
		Log.i("posiciones", "con radio "+radio_hotel);


		Double pos_actual_lat=Double.valueOf(0.0);
		Double pos_actual_long=Double.valueOf(0.0);



		pos_actual_lat=location_actual_aux.getLatitude();
		pos_actual_long=location_actual_aux.getLongitude();
		Log.i("posiciones", "lat "+pos_actual_lat+" lon "+pos_actual_long);
		if (pos_actual_lat==0 ||pos_actual_long==0)
			return false; 

		String json=list.getString("complex_location", "");
		Log.i("posiciones", "complexlocation "+json);
		JSONObject complex_location=null;

		try {
			complex_location = new JSONObject(json);

			Double pos_hotel_lat = Double.parseDouble(complex_location.getString("lat"));
			Double pos_hotel_long = Double.parseDouble(complex_location.getString("long"));

			if (pos_hotel_lat==0 || pos_hotel_long==0)
				return false;


			Log.i("posiciones","metodo GOOGLE, pos_actual: "+pos_actual_lat+" , "+pos_actual_long);

			Log.i("pos hotel normal",pos_hotel_lat+" "+pos_hotel_long);
			Log.i("pos actual normal",pos_actual_lat+" "+pos_actual_long);




			Location location_mio=new Location("");  	
			location_mio.setLatitude(pos_hotel_lat);  	
			location_mio.setLongitude(pos_hotel_long);  	

			Location location_otro=new Location("");  	
			location_otro.setLatitude(pos_actual_lat);  	
			location_otro.setLongitude(pos_actual_long);

			float dist=location_otro.distanceTo(location_mio);

			Log.i("distanciaa",dist+" "+radio_hotel);
			if (dist<=radio_hotel)
				dentro=true;

		} catch (JSONException e) {
			e.printStackTrace();	
			return false;
		} 	   
		return dentro;




	}

	/**
	 * Distance between two locations in kilometres with one decimal, formatted by String.format in
	 * the default locale. A coordinate of 0 or -1 in either point counts as unknown and gives "".
	 * Example: 1234 m becomes 1.234 km and then "1.2", or "1,2" under a locale with a decimal
	 * comma.
	 */
	public static String getDistanceInKm(Context c,Location location_actual_aux, Location location_actual_aux2){

		try {

			Double pos_actual_lat,pos_actual_long;

			pos_actual_lat=location_actual_aux.getLatitude();
			pos_actual_long=location_actual_aux.getLongitude();

			if (pos_actual_lat==0 ||pos_actual_long==0 ||pos_actual_lat==-1 ||pos_actual_long==-1)
				return ""; 

			Double pos_actual_lat2,pos_actual_long2;
			pos_actual_lat2=location_actual_aux2.getLatitude();
			pos_actual_long2=location_actual_aux2.getLongitude();

			if (pos_actual_lat2==0 ||pos_actual_long2==0 ||pos_actual_lat2==-1 ||pos_actual_long2==-1)
				return ""; 

				float dist=location_actual_aux.distanceTo(location_actual_aux2);

				Logger.debugSR1_Basic("POSICION", "distancia "+dist);
				
				dist=dist/1000;
				
				
				Logger.debugSR1_Basic("POSICION", "distancia2 en km "+dist);
				
				return String.format("%.1f", dist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
		
		
		
	}


	public static JSONArray getFiltroMeetme(String lang,Context c){

		JSONArray filtros = new JSONArray();

		// The default "0" is not a JSON array, so a missing entry, like an invalid one, leaves the
		// empty array below in place.
		String filtros_array=getElementoShared(c,"meetme_filters","0");

		try {
			filtros = new JSONArray(filtros_array);



		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("userData4",filtros_array+" ");
		return filtros;
	}



	/**
	 * Builds four filter entries with fixed ids 17 to 20, named from the complex strings ALONE,
	 * FRIENDS, COUPLE and CHILDREN in that order of ids. A name that could not be read stays
	 * empty, but its entry is still added.
	 */
	public static JSONArray getFiltroComing(Context context){
		SharedPreferences strings_app = context.getSharedPreferences(
				"strings_complejo", Context.MODE_MULTI_PROCESS);
		String strings = strings_app.getString("strings_complejo", "-");
		//buscamos en StringsApp los que necesitamos; se para en la primera que falte
		String SOLO="";
		String PAREJA="";
		String FAMILIA="";
		String AMIGOS="";

		try {

			JSONObject array_strings = null;
			array_strings = new JSONObject(strings);

			SOLO = array_strings.getString("ALONE");
			PAREJA = array_strings.getString("COUPLE");
			AMIGOS = array_strings.getString("FRIENDS");
			FAMILIA = array_strings.getString("CHILDREN");

		} catch (JSONException e) {
		}

		
		JSONArray filtros = new JSONArray();

		try {
			JSONObject filtro = new JSONObject();
			filtro.put("id", 17);
			filtro.put("name", SOLO);
			filtros.put(filtro);
			
			filtro = new JSONObject();
			filtro.put("id", 18);
			filtro.put("name", AMIGOS);
			filtros.put(filtro);

			filtro = new JSONObject();
			filtro.put("id", 19);
			filtro.put("name", PAREJA);
			filtros.put(filtro);

			filtro = new JSONObject();
			filtro.put("id", 20);
			filtro.put("name", FAMILIA);
			filtros.put(filtro);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return filtros;
	}


	/**
	 * Returns the user's do_not_subscribe flag from the stored login info. Missing or unparsable
	 * info counts as true.
	 */
	public static boolean comprueba_no_soy_meetme(Context c){
		JSONObject user;
		try {
			String user_data = getElementoShared(c, "user_info_login","");
			user = new JSONObject(user_data);

			return user.getBoolean("do_not_subscribe");	
		} catch (JSONException e) {
			e.printStackTrace();
			return true;
		}catch (NullPointerException e) {
			e.printStackTrace();
			return true;
		}

	}  

	/**
	 * Builds an image URL as <server>img/<id>/M:R/W:<width>[/H:<height>]/Q:90. A height of 0
	 * leaves out the H part, so id 42 with width 300 gives <server>img/42/M:R/W:300/Q:90. The
	 * stored server address is joined directly in front of "img/".
	 */
	public static String getUrlPhoto(Context c , int photo_id,int anchura,int altura){

		String server = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS). 	getString("authentication_server_address", "");

		String photo_url=server+"img/";
		photo_url=photo_url+photo_id;


		if (altura!=0){
			photo_url=photo_url+"/M:R/W:"+String.valueOf(anchura)+"/H:"+String.valueOf(altura)+"/Q:90";
		}else {
			photo_url=photo_url+"/M:R/W:"+String.valueOf(anchura)+"/Q:90";
			
		}
		
		return photo_url;
	}

	    
	/**
	 * Scale code 0 maps to CENTER, 1 to FIT_CENTER, 3 to CENTER_CROP, 23 to FIT_XY and anything
	 * else to CENTER_INSIDE. Code 2, which means FIT_XY in TratamientoDeImagenesTemplate, lands in
	 * CENTER_INSIDE here.
	 */
	public static void setScaleType(ImageView imview, int tipo_escalado) {

		if (tipo_escalado==0) {

			imview.setScaleType(ImageView.ScaleType.CENTER);


		}else if (tipo_escalado==1) {

			imview.setScaleType(ImageView.ScaleType.FIT_CENTER);

		}
		else if (tipo_escalado==3) {
			imview.setScaleType(ImageView.ScaleType.CENTER_CROP);

		}
		else if (tipo_escalado==23) {
	
			imview.setScaleType(ImageView.ScaleType.FIT_XY);

		}
		else{
			imview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}


	}
	
	/**
	 * Returns the time of ts ("yyyy-MM-dd HH:mm:ss") as H:mm in the complex's time zone. The
	 * formatter parses in the device default zone, so the hour moves by the difference between the
	 * two zones. When ts cannot be parsed, it is returned unchanged.
	 */
	public static String getHourFromDate(String ts,Context c){

		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("timezone", "")));

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date fecha1 = null;
		try {
			fecha1 = formatter.parse(ts);
			calendar.setTime(fecha1);
			String hora= String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
			String min = "0";
			// Minutes are padded and hours are not: 9:05 gives "9:05" and 14:30 gives "14:30".
			if (calendar.get(Calendar.MINUTE) < 10)
				min = min + String.valueOf(calendar.get(Calendar.MINUTE));
			else
				min = String.valueOf(calendar.get(Calendar.MINUTE));
			hora=hora+":"+min;
			return hora;



		} catch (ParseException e) {
			e.printStackTrace();
		}


		return ts;
	}



	//densidad de pantalla, limitada a 1.7
	public static float getDensity(Context c) {
		// Caps the density at 1.7, so 2.0 or 3.0 becomes 1.7 while 1.5 stays as it is.
		float densidad =c.getResources().getDisplayMetrics().density;
		if (densidad>1.7)
			densidad=1.7f;
		return densidad;

	}




	/**
	 * Text size from a fraction of the shorter screen side. With 1080×1920 pixels, porcentaje 20
	 * and scaledDensity 3, tamano = 1080/20 = 54 px, which is returned as 54/3 = 18. context must
	 * be an Activity, and a porcentaje of 0 throws ArithmeticException.
	 */
	public static int obtener_tam_letra_relativo(Context context,int porcentaje){
		int width,height;
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		float scaledDensity = ((Activity) context).getResources().getDisplayMetrics().scaledDensity;


		width=displaymetrics.widthPixels;
		height=displaymetrics.heightPixels;


		int tamano=0;

		if (width>height)
			tamano=height/ porcentaje;
		else
			tamano=width/ porcentaje;

		return (int)(tamano/scaledDensity);


	}

	/**
	 * Only large-layout screens change. The current size is converted from pixels to sp by
	 * dividing by scaledDensity, the band increment from calcula_tamano_letra for textotam is
	 * added, and setTextSize(float) applies the total as sp. For example, 32 px at scaledDensity 2
	 * is 16 sp, plus the increment. Every call adds the increment again, so calling it twice on
	 * one view grows the text twice.
	 */
	public static void adapta_tam_texto_tablet(TextView textview,Context context,int textotam){

		float tam_original_textview;
		if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==Configuration.SCREENLAYOUT_SIZE_LARGE){

			tam_original_textview = textview.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity;
			tam_original_textview = tam_original_textview+calcula_tamano_letra(context, textotam);
			textview.setTextSize(tam_original_textview);

		}


	}



	/**
	 * Appends one record to the JSON array stored under Login.INBOX_SHARED_HORAS. Nothing checks
	 * for an equal record already present, so callers that need uniqueness check estaEnInboxHoras
	 * first. A missing or unreadable array starts a new one, which replaces the stored text.
	 */
	public static void insertaEnInbox(String status,String hora_res,String dia_res,String id_anuncio,Context c, String hora_pinta, long ts_pinta) {
		JSONObject actual = new JSONObject();
		try {
			actual.put("status", status);
			actual.put("hora_res", hora_res);
			actual.put("dia_res", dia_res);
			actual.put("id", id_anuncio);
			actual.put("ts_pinta", ts_pinta);
			actual.put("hora_pinta", hora_pinta);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		SharedPreferences inbox_horas = c.
				getSharedPreferences(Login.INBOX_SHARED_HORAS, Context.MODE_MULTI_PROCESS); 
		String inbox_horas_string = inbox_horas.getString(Login.INBOX_SHARED_HORAS, "");			
		JSONArray inbox_horas_array=null; 
		try {
			inbox_horas_array = new JSONArray(inbox_horas_string);
		} catch (JSONException e1) {
			inbox_horas_array=new JSONArray();
			e1.printStackTrace();
		}
		inbox_horas_array.put(actual);
		SharedPreferences.Editor prefsPrivateEditor = inbox_horas.edit();  			
		prefsPrivateEditor.putString(Login.INBOX_SHARED_HORAS, inbox_horas_array.toString());
		prefsPrivateEditor.commit(); 
	}

	/**
	 * Se comprueba si un determinado contenido está en el inbox-horas
	 * @return
	 */
	public static JSONObject estaEnInboxHoras(String status,String hora_res,String dia_res,String id_anuncio, Context c) {


		SharedPreferences inbox_horas = c.
				getSharedPreferences(Login.INBOX_SHARED_HORAS, Context.MODE_MULTI_PROCESS); 
		String inbox_horas_string = inbox_horas.getString(Login.INBOX_SHARED_HORAS, "");			
		JSONArray inbox_horas_array=null; 
		JSONObject inbox_horas_json = null;
		try {
			inbox_horas_array = new JSONArray(inbox_horas_string);
		} catch (JSONException e1) {
			inbox_horas_array=new JSONArray();
			e1.printStackTrace();
		}
		// Returns the first record whose status, hora_res, dia_res and id all match as strings;
		// ts_pinta and hora_pinta are not compared. A record missing any of these fields is
		// skipped, and null means no match was found.
		for (int i=0;i<inbox_horas_array.length();i++){
			try {
				inbox_horas_json = new JSONObject(inbox_horas_array.get(i).toString());
				String status_obtenido=inbox_horas_json.getString("status");
				String hora_res_obtenido=inbox_horas_json.getString("hora_res");
				String dia_res_obtenido=inbox_horas_json.getString("dia_res");
				String id_anuncio_obtenido=inbox_horas_json.getString("id");

				if (status_obtenido.equals(status) && hora_res_obtenido.equals(hora_res) && dia_res_obtenido.equals(dia_res) && id_anuncio_obtenido.equals(id_anuncio)){
					return inbox_horas_json;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return null;
	}


		/**
		 * Devuelve el timestamp actual en milisegundos
		 * @return
		 */
		public static String obtiene_ts(Context c) {

			Calendar calendario = Calendar.getInstance();
			// Epoch milliseconds do not depend on the calendar's time zone, so this value is the
			// same in any zone.
			String timestamp_ahora = String.valueOf(calendario.getTimeInMillis()); 

			return timestamp_ahora;
		}

		/**
		 * Devuelve la hora actual con formato H:mm
		 * @return
		 */
		public static String obtiene_ahora() {
			// Uses the device default zone, not the complex's zone. Minutes are padded and hours
			// are not, so 9:05 gives "9:05".
			Calendar calendario = Calendar.getInstance();
			int hora =calendario.get(Calendar.HOUR_OF_DAY);
			int minutos = calendario.get(Calendar.MINUTE);

			String hora_final=hora+":";
			if(minutos<10)
				hora_final += "0" + minutos;
			else
				hora_final += minutos;

			return hora_final;
		}

		// Funciones para la introducción en los elementos Shared por id_complejo
		

			public static void insertaElementoShared(Context c,String key, String data) {
				// Per-complex layout A: the preferences file named key holds one entry, also named
				// key, whose value is a JSON object that maps complex id to a string. This writes
				// data into the slot of the current "id_complex_app" (0 when unset) and keeps the
				// other complexes' slots. getElementoShared, insertaJsonElementoShared and the
				// ByParam methods use this same layout.
				SharedPreferences userPrefs_templates = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				int id_complejo = userPrefs_templates.getInt("id_complex_app", 0);

				SharedPreferences json_user = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
				JSONObject user_json = new JSONObject();
				try {
					user_json = new JSONObject(json_user.getString(key, ""));
				} catch (JSONException e) {
					user_json = new JSONObject();
					e.printStackTrace();
				}

				try {
					user_json.put(String.valueOf(id_complejo), data);

					SharedPreferences.Editor prefsPrivateEditor = json_user.edit();
					prefsPrivateEditor.putString(key, user_json.toString());
					prefsPrivateEditor.commit();
				} catch (JSONException e) {
					e.printStackTrace();
				}


			}
			
			/**
			 * Clears every entry in the preferences file named key, covering all complexes at
			 * once.
			 */
			public static void RemoveAllKey(Context c,String key) {

				SharedPreferences json_user = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor prefsPrivateEditor = json_user.edit();
				prefsPrivateEditor.clear();
				prefsPrivateEditor.commit();


			}
			/**
			 * Works on layout B, the one used by insertaVariosElementosShared. It removes
			 * array_key from the current complex's object, with the complex id read from
			 * "id_complex_app" in the "user" preferences, and writes the object back.
			 */
			public static void RemoveElementosShared(Context c,String key, String array_key,int id_complejo) {

				SharedPreferences userPrefs_templates = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				id_complejo = userPrefs_templates.getInt("id_complex_app", 0);

				SharedPreferences json_user = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
				JSONObject user_json = new JSONObject();
				try {
					user_json = new JSONObject(json_user.getString(String.valueOf(id_complejo), ""));
				} catch (JSONException e) {
					user_json = new JSONObject();
					e.printStackTrace();
				}

				try {

					user_json.remove(array_key);


					SharedPreferences.Editor prefsPrivateEditor = json_user.edit();
					prefsPrivateEditor.putString(String.valueOf(id_complejo), user_json.toString());
					prefsPrivateEditor.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}


			}
			

			/**
			 * Per-complex layout B: in the preferences file named key, each complex has its own
			 * entry named by its id, holding a JSON object of fields. array_key is set inside the
			 * current complex's object. With tipo_campo 1, "12" is stored as 12, and non-numeric
			 * data throws NumberFormatException out of this method.
			 */
			public static void insertaVariosElementosShared(Context c,String key, String array_key,String data,int tipo_campo) {
				SharedPreferences userPrefs_templates = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				int id_complejo = userPrefs_templates.getInt("id_complex_app", 0);

				SharedPreferences json_user = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
				JSONObject user_json = new JSONObject();
				try {
					user_json = new JSONObject(json_user.getString(String.valueOf(id_complejo), ""));
				} catch (JSONException e) {
					user_json = new JSONObject();
					e.printStackTrace();
				}

				try {
					Logger.debugSR1_Basic("SHOWS_NEW", "insertaVariosElementosShared "+array_key+" _ "+data);


					//tipo_campo 1: se guarda como entero
					if (tipo_campo==1) 
						user_json.put(array_key,Integer.valueOf(data));
					else
						user_json.put(array_key,data);


					SharedPreferences.Editor prefsPrivateEditor = json_user.edit();
					prefsPrivateEditor.putString(String.valueOf(id_complejo), user_json.toString());
					prefsPrivateEditor.commit();
				} catch (JSONException e) {
					e.printStackTrace();
				}


			}

			/**
			 * Same layout-B write, for an explicit complex id instead of the stored current one.
			 */
			public static void insertaVariosElementosShared(Context c,String key, String array_key,String data,int tipo_campo,int id_complejo) {
				SharedPreferences json_user = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
				JSONObject user_json = new JSONObject();
				try {
					user_json = new JSONObject(json_user.getString(String.valueOf(id_complejo), ""));
				} catch (JSONException e) {
					user_json = new JSONObject();
					e.printStackTrace();
				}

				try {
					if (tipo_campo==1) 
						user_json.put(array_key,Integer.valueOf(data));
					else
						user_json.put(array_key,data);

					SharedPreferences.Editor prefsPrivateEditor = json_user.edit();
					prefsPrivateEditor.putString(String.valueOf(id_complejo), user_json.toString());
					prefsPrivateEditor.commit();
				} catch (JSONException e) {
					e.printStackTrace();
				}


			}
			
			/**
			 * Returns the whole field object of the current complex as JSON text. An absent or
			 * invalid entry gives "{}", so data never comes back as it was passed in.
			 */
			public static String getVariosElementosSharedALL(Context c,String key, String data) {
				SharedPreferences userPrefs_templates = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				int id_complejo = userPrefs_templates.getInt("id_complex_app", 0);

				SharedPreferences json_user = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
				JSONObject user_json = new JSONObject();
				try {
					user_json = new JSONObject(json_user.getString(String.valueOf(id_complejo), ""));
				} catch (JSONException e) {
					user_json = new JSONObject();
					e.printStackTrace();
				}

				try {
					data = user_json.toString();
				} catch (Exception e) {
				}
				return data;

			}

			/**
			 * Reads one layout-B field of the current complex. data comes back unchanged when the
			 * entry or field is missing, so it serves as the default. getString turns non-string
			 * values into text, so an integer stored with tipo_campo 1 comes back as "12".
			 */
			public static String getVariosElementosShared(Context c,String key, String array_key,String data) {
				SharedPreferences userPrefs_templates = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				int id_complejo = userPrefs_templates.getInt("id_complex_app", 0);

				SharedPreferences json_user = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
				JSONObject user_json = new JSONObject();
				try {
					user_json = new JSONObject(json_user.getString(String.valueOf(id_complejo), ""));
				} catch (JSONException e) {
					user_json = new JSONObject();
					e.printStackTrace();
				}

				try {
					data = user_json.getString(array_key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return data;

			}
			/**
			 * Same layout-B read, for an explicit complex id.
			 */
			public static String getVariosElementosShared(Context c,String key, String array_key,String data,int id_complejo) {


				SharedPreferences json_user = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
				JSONObject user_json = new JSONObject();
				try {
					user_json = new JSONObject(json_user.getString(String.valueOf(id_complejo), ""));
				} catch (JSONException e) {
					user_json = new JSONObject();
					e.printStackTrace();
				}

				try {
					data = user_json.getString(array_key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return data;

			}
					
			//Devuelve todo el json guardado para el complejo actual
			public static String getVariosElementosSharedActivitiesNew(Context c,String key ) {
				SharedPreferences userPrefs_templates = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				int id_complejo = userPrefs_templates.getInt("id_complex_app", 0);

				SharedPreferences json_user = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
				JSONObject user_json = new JSONObject();
				try {
					// The wider catch also covers failures other than JSON errors, and an empty
					// object is still returned.
					user_json = new JSONObject(json_user.getString(String.valueOf(id_complejo), ""));
				} catch (Exception e) {
					user_json = new JSONObject();
					e.printStackTrace();
				}

				return user_json.toString();
			}


	/**
	 * Reads the current complex's slot from layout A. It gives "" when the file, the entry or the
	 * slot is missing.
	 */
	public static String getElementoShared(Context c,String key) {
		try {
			String data="";
			SharedPreferences userPrefs_templates = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			int id_complejo = userPrefs_templates.getInt("id_complex_app", 0);

			SharedPreferences json_user = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
			JSONObject user_json = new JSONObject();
			try {
				user_json = new JSONObject(json_user.getString(key, ""));
			} catch (JSONException e) {
				user_json = new JSONObject();
				e.printStackTrace();
			}

			try {
				data = user_json.getString(String.valueOf(id_complejo));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return data;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Layout-A read of the current complex's slot, with data returned when the slot is missing.
	 */
	public static String getElementoShared(Context c,String key, String data) {
		try {
			SharedPreferences userPrefs_templates = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			int id_complejo = userPrefs_templates.getInt("id_complex_app", 0);

			SharedPreferences json_user = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
			JSONObject user_json = new JSONObject();
			try {
				user_json = new JSONObject(json_user.getString(key, ""));
			} catch (JSONException e) {
				user_json = new JSONObject();
			}

			try {
				data = user_json.getString(String.valueOf(id_complejo));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;

	}

	/**
	 * Layout-A read for a complex id given as text, such as "12", with data as the default.
	 */
	public static String getElementoShared(Context c,String key, String data,String idcomplex) {
		try {
			SharedPreferences json_user = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
			JSONObject user_json = new JSONObject();
			try {
				user_json = new JSONObject(json_user.getString(key, ""));
			} catch (JSONException e) {
				user_json = new JSONObject();
				e.printStackTrace();
			}
			Log.i("complex list",user_json.toString()+" ");
			try {
				data = user_json.getString(idcomplex);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;

	}


	/**
	 * Sets the map icon width and height to 6% of the stored device height, so the default 800
	 * gives 48.
	 */
	public static void redimensiona_tamano_icos_mapas(Context c) {
		SharedPreferences caracteristicas_dispositivo = c
				.getSharedPreferences(
						"device_caracteristicas",
						Context.MODE_MULTI_PROCESS);
		int alto = caracteristicas_dispositivo.getInt("alto", 800);
		double porcentaje = 0.06;
		Login.IM_TIPO5_ICONO_MAPA_WIDTH = (int) (alto * porcentaje);
		Login.IM_TIPO5_ICONO_MAPA_HEIGHT = (int) (alto * porcentaje);

	}

	/**
	 * Scales from 85% width and 90% height up to full size around the view's centre while fading
	 * from transparent to opaque, both over 300 ms. The set is attached with setAnimation rather
	 * than started with startAnimation.
	 */
	public static void animacion_fade_zoomin_menu(View v) {
		AnimationSet set = new AnimationSet(true);

		ScaleAnimation a = new ScaleAnimation(0.85f, 1.00f, 0.90f, 1.00f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		a.setDuration(300);
		a.setStartOffset(0);
		a.setInterpolator(new AccelerateDecelerateInterpolator());
		set.addAnimation(a);


		AlphaAnimation a2 = new AlphaAnimation(0.f, 1.00f);
		a2.setDuration(300);
		a2.setStartOffset(0);
		a.setInterpolator(new AccelerateDecelerateInterpolator());
		set.addAnimation(a2);




		v.setAnimation(set);
	}

	/**
	 * Slides the view down from 50 pixels above its place over 300 ms while fading in over 500 ms,
	 * so the fade ends after the movement has stopped.
	 */
	public static void animacion_push_down_in_short(View v) {
		AnimationSet set = new AnimationSet(true);

		TranslateAnimation a = new TranslateAnimation(0, 0, -50, 0);
		a.setDuration(300);
		a.setStartOffset(0);
		a.setInterpolator(new AccelerateDecelerateInterpolator());
		set.addAnimation(a);


		AlphaAnimation a2 = new AlphaAnimation(0f, 1.00f);
		a2.setDuration(500);
		a2.setStartOffset(0);
		a.setInterpolator(new AccelerateDecelerateInterpolator());
		set.addAnimation(a2);




		v.setAnimation(set);
	}


	/**
	 * Layout-A write of data for an explicit complex id; the other slots are kept.
	 */
	public static void insertaElementoSharedComplexByParam(Context c,String key, String data,int id_complex) {



		SharedPreferences json_user = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
		JSONObject user_json = new JSONObject();
		try {
			user_json = new JSONObject(json_user.getString(key, ""));
		} catch (JSONException e) {
			user_json = new JSONObject();
			e.printStackTrace();
		}

		try {


			user_json.put(String.valueOf(id_complex), data);
			SharedPreferences.Editor prefsPrivateEditor = json_user.edit();
			prefsPrivateEditor.putString(key, user_json.toString());
			prefsPrivateEditor.commit();


		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

	/**
	 * Layout-A read for an explicit complex id. It gives "" when the slot or the stored text is
	 * missing.
	 */
	public static String getElementoSharedComplexByParam(Context c,String key, int id_complex) {
		try {
			SharedPreferences json_user = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
			JSONObject user_json = new JSONObject();
			try {
				user_json = new JSONObject(json_user.getString(key, ""));
			} catch (JSONException e) {
				user_json = new JSONObject();
				e.printStackTrace();
			}

			String data="";
			try {
				data = user_json.getString(String.valueOf(id_complex));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return data;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Returns the stored "id_logo_complex", or 0 when unset. This id is separate from
	 * "id_complex_app".
	 */
	public static int getIdComplexLogo(Context c) {


		SharedPreferences userPrefs_templates = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		int id_complejo = userPrefs_templates.getInt("id_logo_complex", 0);


		return id_complejo;
	}

	/**
	 * Stores a boolean in a preferences file named after key, not tied to any complex. commit
	 * writes synchronously before returning.
	 */
	public static void insertaBooleanElementoSharedSinIdComplex(Context c,String key, boolean data) {

		SharedPreferences  userPrefs = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor prefsPrivateEditor = userPrefs.edit(); 
		prefsPrivateEditor.putBoolean(key,data); 
		prefsPrivateEditor.commit(); 
	}

	/**
	 * Reads the boolean written by insertaBooleanElementoSharedSinIdComplex, or false when absent.
	 */
	public static boolean getBooleanElementoSharedSinIdComplex(Context c,String key) {
		try {
			SharedPreferences  userPrefs = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
			boolean data = false;

			data=userPrefs.getBoolean(key,false);

			return data;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
	/**
	 * Parses dia_res_aux as "yyyy-MM-dd" at midnight in the device default zone and returns epoch
	 * seconds, or 0 when parsing fails. The calendar's complex time zone does not change the
	 * result, because setTime sets an absolute instant.
	 */
	public static long getTimestampFromDate(String dia_res_aux,String lang,Context c){

		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("timezone", "")));

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date fecha1 = null;
		try {
			fecha1 = formatter.parse(dia_res_aux);
			calendar.setTime(fecha1);

			return calendar.getTimeInMillis()/1000;

		} catch (ParseException e) {
			e.printStackTrace();
		}


		return 0;
	}




	/**
	 * Layout-A write that stores a nested JSON object rather than a string. getElementoShared
	 * still reads it back as text through getString.
	 */
	public static void insertaJsonElementoShared(Context c,String key, JSONObject data_json) {


		SharedPreferences userPrefs_templates = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		int id_complejo = userPrefs_templates.getInt("id_complex_app", 0);


		SharedPreferences json_user = c.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
		JSONObject user_json = new JSONObject();
		try {
			user_json = new JSONObject(json_user.getString(key, ""));
		} catch (JSONException e) {
			user_json = new JSONObject();
			e.printStackTrace();
		}

		try {


			user_json.put(String.valueOf(id_complejo), data_json);
			SharedPreferences.Editor prefsPrivateEditor = json_user.edit();
			Logger.debugSR1_Basic("inserta en",id_complejo+ " idcomplex "+user_json.toString());
			prefsPrivateEditor.putString(key, user_json.toString());
			prefsPrivateEditor.commit();


		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

	/**
	 * Looks up a localized string by key in the "strings_complejo" preferences, using the
	 * MenuManager instance from getMe(). Any failure, including a missing key, returns the key
	 * itself, so "ALONE" comes back as "ALONE" when no such entry exists.
	 */
	public static String obtiene_string_key(String name_string) {
		String string_name="";
		try {


			SharedPreferences strings_app = MenuManager.getMe().getSharedPreferences("strings_complejo",
					Context.MODE_MULTI_PROCESS);
			String strings = strings_app.getString("strings_complejo", "-");
			JSONObject array_strings = null;
			array_strings = new JSONObject(strings);
			string_name = array_strings.getString(name_string);
		} catch (Exception e) {
			e.printStackTrace();
			string_name=name_string;
		}
		return string_name;
	}

	
	/**
	 * AsyncTask that replaces bmOut with the result of CacheImageView.getImageAndRectangle off the
	 * UI thread and shows it in onPostExecute. Only the seven-argument constructor sets the
	 * bitmap, size, color key and context; the one-argument constructor leaves them null or 0.
	 */
	public static class getCroppedBitmapRectanglePaintedBackgroundBorder extends AsyncTask<String, Void, Boolean> {

		Bitmap bmOut;
		int width;
		int height;
		String key_color_borde;
		private ImageView imview ;
		private boolean is_my_image_chat = false;
		Context context;
		
		public getCroppedBitmapRectanglePaintedBackgroundBorder(ImageView imview) {
			this.imview = imview;
		}
		public getCroppedBitmapRectanglePaintedBackgroundBorder(ImageView imview, boolean soy_fotousuario_mio_chat, Bitmap bitmaplighco,int width_icon,int height_icon,String key_color_borde,Context context) {
			this.imview = imview;
			this.is_my_image_chat=soy_fotousuario_mio_chat;
			this.width=width_icon;
			this.height=height_icon;
			this.key_color_borde=key_color_borde;
			this.context=context;
			this.bmOut=bitmaplighco;
			
		}
		@Override
		protected void onPostExecute(Boolean result) {
							
			// Runs on the UI thread. It shows the result with FIT_CENTER and makes the view
			// visible. For the user's own chat photo, the view is also handed to
			// FragmentMeetmeChatNew, so imview must then be a CacheImageView.
			imview.setAdjustViewBounds(true);
			imview.setImageBitmap(bmOut);
			setScaleType(imview, 1);
			imview.setVisibility(View.VISIBLE);
			
			if (is_my_image_chat) FragmentMeetmeChatNew.setImageViewMyUser((CacheImageView)imview);
		
		}

		@Override
		protected Boolean doInBackground(String... para) {
			
			bmOut=CacheImageView.getImageAndRectangle(bmOut, width, height, key_color_borde, context);
		return true;	
		}

		@Override

		 protected void onPreExecute() { 

		} 

	
	}
	
	/**
	 * Circle counterpart of the rectangle task, with the same flow, using
	 * CacheImageView.getImageAndCircle and a single width.
	 */
	public static class getCroppedBitmapCirclePaintedBackgroundBorder extends AsyncTask<String, Void, Boolean> {
		
		Bitmap bmOut;
		int width;
		String key_color_borde;
		private ImageView imview ;
		private boolean is_my_image_chat = false;
		Context context;
		
		public getCroppedBitmapCirclePaintedBackgroundBorder(ImageView imview) {
			this.imview = imview;
		}
		public getCroppedBitmapCirclePaintedBackgroundBorder(ImageView imview, boolean soy_fotousuario_mio_chat, Bitmap bitmaplighco,int width_icon,String key_color_borde,Context context) {
			this.imview = imview;
			this.is_my_image_chat=soy_fotousuario_mio_chat;
			this.width=width_icon;
			this.key_color_borde=key_color_borde;
			this.context=context;
			this.bmOut=bitmaplighco;
			
		}
		@Override
		protected void onPostExecute(Boolean result) {
			
			imview.setAdjustViewBounds(true);
			imview.setImageBitmap(bmOut);
			setScaleType(imview, 1);
			imview.setVisibility(View.VISIBLE);
			
			if (is_my_image_chat) FragmentMeetmeChatNew.setImageViewMyUser((CacheImageView)imview);
			
		}
		
		@Override
		protected Boolean doInBackground(String... para) {
			
			bmOut=CacheImageView.getImageAndCircle(bmOut, width, key_color_borde, context);
		return true;	
		}

		@Override

		 protected void onPreExecute() { 

		} 

	
	}
	/**
	 * Circular crop with a translucent grey ring 2 pixels wide, computed in doInBackground from
	 * the view's current drawable with the same geometry as
	 * getCroppedBitmapCirclePaintedColorBorde. Exceptions are swallowed, and onPostExecute changes
	 * the view only when bmOut was created.
	 */
	public static class getCroppedBitmapCirclePaintedBackground extends AsyncTask<String, Void, Boolean> {

		Bitmap bmOut;
		
		private ImageView imview ;
		private boolean is_my_image_chat = false;
		public getCroppedBitmapCirclePaintedBackground(ImageView imview) {
			this.imview = imview;
		}
		public getCroppedBitmapCirclePaintedBackground(ImageView imview, boolean soy_fotousuario_mio_chat) {
			this.imview = imview;
			this.is_my_image_chat=soy_fotousuario_mio_chat;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			if (bmOut!=null){
				imview.setImageBitmap(bmOut);
				setScaleType(imview, 1);
				imview.setVisibility(View.VISIBLE);
				
				if (is_my_image_chat) FragmentMeetmeChatNew.setImageViewMyUser((CacheImageView)imview);
				
			}			
		
		}

		@Override
		protected Boolean doInBackground(String... para) {
			try {
				
			// Reads the drawable from the background thread. It must be a BitmapDrawable,
			// otherwise the cast fails and the task ends with bmOut still null.
			Bitmap bitmap = ((BitmapDrawable) imview.getDrawable()).getBitmap();
			int widthLight = bitmap.getWidth();
			int heightLight = bitmap.getHeight();
			int margenImagen = 5;
			int bigradioColor = 2;
			int startY=0;
			int startX=0;
			int lado;


			if (widthLight>heightLight){
				startX=widthLight/2-heightLight/2;
				lado = heightLight;
			}
			else{
				startY=heightLight/2-widthLight/2;
				lado = widthLight;
			}
			int bigradioy = lado / 2;
			int x_centro=startX+bigradioy;
			int y_centro=startY+bigradioy;
			int tamano = lado+10;

			bmOut = Bitmap.createBitmap(tamano,tamano, Bitmap.Config.ARGB_8888);
			bmOut.setHasAlpha(true);
			for (int x = 0; x < widthLight; x++)
				for (int y = 0; y < heightLight; y++) {
					int radioimagen = (int) Math.sqrt((int) (Math.pow(x_centro-x, 2)+Math.pow(y_centro-y, 2)));

					int pixel = bitmap.getPixel(x, y);
					int color = Color.argb(Color.alpha(pixel), Color.red(pixel), Color.green(pixel), Color.blue(pixel));

					int destX = x-startX+margenImagen;
					int destY = y-startY+margenImagen;
					if (x>=startX && y>=startY && destX<tamano && destY<tamano){
						if (radioimagen>bigradioy)
							color = Color.argb(0, 255, 255, 255);
						else if (radioimagen>bigradioy-bigradioColor)
							color = Color.argb(150, 100, 100, 100);
						bmOut.setPixel(destX, destY, color);
					}
				}
			} catch (Exception e) {
			}


			return true;	
		}

		@Override
		protected void onPreExecute() {

		}


	}

	/**
	 * Height that keeps the aspect ratio at a new width. For 400×300 scaled to width 200, ot = 0.5
	 * and the height is 150; fractional results are truncated.
	 */
	public static int recalcula_altura(int widht, int height,int width_new) {
		int height_new=0;
		float ot=((float)width_new)/(float)widht;

		height_new=(int)(height*ot);

		return height_new;
	}


}
