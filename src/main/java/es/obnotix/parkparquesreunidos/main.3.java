package es.obnotix.parkparquesreunidos;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import es.obnotix.alertas.AlertStay;
import es.obnotix.parkparquesreunidos.elastic.EstablishmentElastic;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TreeMap;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.communication.ImageManagerOneApp;
import smart.resortuno.db.ImagesOneAppDbAdapter;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Logger;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.push.Interface_Push;
import smart.resortuno.selectorcomplejos.swipe.SwipeView;

public class main extends FragmentActivity implements
		NetworkInterface, DialogInterface.OnDismissListener,
		ListenerFragmentDialogLogin, NetworkInterfaceElastic,
		Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced,Interface_Push {

	static SharedPreferences	userData;
	
	static Context context;
	static AlertStay dialog_push;	
	/**
	 * Default width used for page sizing. With 480 each page is 320 pixels wide.
	 */
	static int DEVICE_WIDTH=480;

	
	static EstablishmentElastic hotel_actual;
	static EstablishmentElastic json_intermedio;
	static ArrayList<EstablishmentElastic> array_complejos;	
	
	static boolean flag_mapa_offline_already_draw=false;
	
	JSONArray list_hotels_intermedio;
	
	private static Intent i;	

	JSONObject json_strings_server;

	TextView Text_address;
	TextView Text_info;
	TextView Text_mail;
	TextView Text_phone;
	ImageView arrowleft;
	ImageView arrowright;
	ImageView icono_swipe;
	RadioGroup swipe_radiogroup;
	TextView tex1_swipe;
	TextView tex2_swipe;
	SwipeView mSwipeView = null;

	/**
	 * English fallbacks used when the stored server strings cannot be read. Fields defaulting to
	 * "" show blank text in that case.
	 */
	String str_fromserver_yes="Yes";
	String str_fromserver_no="No";
	String str_fromserver_change_hotel="Are you sure you want to change the resort? The previous downloaded info will be deleted";
	String str_fromserver_nodisponible="Not available at this moment";
	String str_fromserver_call="Call to";
	String str_fromserver_toclipboard="Copied to clipboard";
	String str_fromserver_sync_text="Sync with the resort";
	String str_fromserver_user_inside="You are inside of";
	String str_fromserver_another_complex_delete_user="";
	String str_fromserver_tutorial_text="";
	String str_fromserver_sync_label="Sync";
	String str_fromserver_close="Close";
	String str_fromserver_send_mail="";
	String str_fromserver_faltanparametros="";
	
	
	static String str_fromserver_ok="";
	static String str_fromserver_download_hotel_info="";
	static String str_fromserver_select_destination="";
	
	static String str_fromserver_user_wish_picture="";
	static String str_fromserver_user_options_photo="";
	static String str_fromserver_user_fromgallerycamera="";		/* Desde galería / Cámara*/
	static String str_fromserver_user_deletefoto="";			/* Borrar foto */
	static String str_fromserver_user_useuploaded="";			/* Utilizar foto subida */
	static String str_fromserver_user_usefbphoto="";			/* Utilizar foto Facebook */
	static String str_fromserver_trylater="";					/* Prueba más tarde */
	static String str_fromserver_cancel="";						/* Cancelar */
	static String str_fromserver_skip_step="";					/* Saltar */
	
	
	String str_fromserver_later;		
	String str_fromserver_thats_it;		
	String str_fromserver_welcome_to;
	String str_fromserver_name_user;
	String str_fromserver_room_number;
	String str_fromserver_need_data;
	String str_fromserver_password;
	String str_fromserver_need_pass;
	String str_fromserver_view_resorts;
	String str_fromserver_makesure;

	String str_fromserver_our_destinations="Our destinations";
	static String str_fromserver_pleasewait="Please wait a moment";
	static String str_fromserver_available_soon="No available yet";

	String str_fromserver_enter;
	String str_fromserver_enter_with_facebook;
	static String str_fromserver_get_from_face="";
	static String str_fromserver_name="";
	static String str_fromserver_birthday="";
	static String str_fromserver_gender="";
	static String str_fromserver_comes_with="";
		static String str_fromserver_alone="";
		static String str_fromserver_couple="";
		static String str_fromserver_friends="";
		static String str_fromserver_children="";
	static String str_fromserver_accept_meetme="";
	static String str_fromserver_save="";	
	
	String str_fromserver_thats_why_sync;
	String str_fromserver_facebook1;
		String str_fromserver_facebook2;
		String str_fromserver_facebook3;

	String str_fromserver_intro1_title;	
	String str_fromserver_intro1_desc;
	String str_fromserver_intro_bullets_title;
	
	
	String str_fromserver_intro_name1;
	String str_fromserver_intro_name2;
	String str_fromserver_intro_name3;
	String str_fromserver_intro_name4;
	String str_fromserver_intro_name5;
	String str_fromserver_intro_name6;
	String str_fromserver_intro_desc1;
	String str_fromserver_intro_desc2;
	String str_fromserver_intro_desc3;
	String str_fromserver_intro_desc4;
	String str_fromserver_intro_desc5;
	String str_fromserver_intro_desc6;

	static private String url_server_addres="";

	ImageManagerOneApp ImManagerOneApp;

	SharedPreferences share_strings;
	ImagesOneAppDbAdapter db11;

	/**
	 * Copies the bundled asset strings_complejo.json into the preferences file "strings_complejo"
	 * under the key of the same name, where strings_para_login reads it back. deleteShared keeps
	 * that file, so the text survives a reset of user data.
	 */
	public void inserta_string_desde_assets()
	{


		InputStream is=null;

		try {


			is = this.getAssets().open("strings_complejo.json");

			BufferedInputStream bf = new BufferedInputStream(
					is);

			// The buffer grows as bytes are appended, so 50 is only the starting size, not a limit
			// on the asset.
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bf.read()) != -1) {
				baf.append((byte) current);
			}

			// Decoded with the platform default charset, which is UTF-8 on Android.
			String cadenota_string=new String(baf.toByteArray());
			if (is != null || !cadenota_string.equals("-no hay-")) {
				share_strings = getSharedPreferences("strings_complejo", MODE_MULTI_PROCESS);
				SharedPreferences.Editor edi_strings = share_strings.edit();
				edi_strings.putString("strings_complejo", cadenota_string);
				edi_strings.commit();
			}



			is.close();

			Log.i("inserto desde assets","assets");


		} 

		catch (IOException e)
		{
			e.printStackTrace();
		}
	
	}
	
	public void obtiene_idioma()
	{
		getResources().getConfiguration().locale.getDisplayName();

		String pais_abreviado = getResources().getConfiguration().locale.getCountry();			//US
		String lenguaje_abreviado = getResources().getConfiguration().locale.getLanguage();		//en

		Log.i("pais",pais_abreviado+" ");
		Log.i("lenguaje",lenguaje_abreviado+" ");
		
		// codigos de idioma antiguos de Java a los actuales
		if(lenguaje_abreviado.equals("iw"))
		{
			lenguaje_abreviado="he";
		}
		else if(lenguaje_abreviado.equals("in"))
		{
			lenguaje_abreviado="id";
		}
		else if(lenguaje_abreviado.equals("ji"))
		{
			lenguaje_abreviado="yi";
		}

		userData = getSharedPreferences("user", MODE_MULTI_PROCESS);
		SharedPreferences.Editor edi = userData.edit();

		edi.putString("country", pais_abreviado);
		edi.putString("language", lenguaje_abreviado);
		edi.commit();
		
	}
	
	public void strings_para_login()
	{
		share_strings = getSharedPreferences("strings_complejo", MODE_MULTI_PROCESS);
		// The fallback "-" is not valid JSON, so without stored text the parse throws and
		// json_strings_server keeps its previous value. That value is null on first use, so every
		// getString below throws a NullPointerException and all fields keep their defaults.
		String strings_hotel=share_strings.getString("strings_complejo","-");
		
		
		
		try 
		{
			json_strings_server=new JSONObject(strings_hotel);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}catch (NullPointerException e)
		{
			e.printStackTrace();
		}
		// One try block covers every lookup, so the first missing key aborts the rest. Fields
		// after it keep their earlier values, and the English defaults set in the declarations
		// stay where no value was read.
		try
		{
			//strings_pedidos_a_server
			str_fromserver_yes		=json_strings_server.getString("YES");
			str_fromserver_no		=json_strings_server.getString("NO");
			str_fromserver_change_hotel		=json_strings_server.getString("CHANGE_HOTEL");
			str_fromserver_nodisponible		=json_strings_server.getString("NOT_AVAILABLE");
			str_fromserver_call		=json_strings_server.getString("WEDDING_CALL");
			str_fromserver_toclipboard		=json_strings_server.getString("TO_CLIPBOARD");
			str_fromserver_sync_text		=json_strings_server.getString("OVERVIEW_PRESYNC_TEXT");
			str_fromserver_sync_label		=json_strings_server.getString("OVERVIEW_SYNC_LABEL");
			str_fromserver_close			=json_strings_server.getString("CLOSE");
			str_fromserver_our_destinations		=json_strings_server.getString("OUR_DESTINATIONS");
			str_fromserver_pleasewait			=json_strings_server.getString("PLEASE_WAIT");
			str_fromserver_user_inside			=json_strings_server.getString("USER_INSIDE_HOTEL_RADIUS");
			str_fromserver_another_complex_delete_user			=json_strings_server.getString("ONEAPP_USER_BELONGS_ANOTHER_COMPLEX_CONTINUE");
			str_fromserver_tutorial_text		=json_strings_server.getString("OVERVIEW_PRESYNC_EXPLANATION");
			
			str_fromserver_available_soon			=json_strings_server.getString("SYNC_WILL_BE_AVAILABLE_SOON");
			
			
			// login strings

			str_fromserver_welcome_to			=json_strings_server.getString("WELCOME_TO");
			str_fromserver_later				=json_strings_server.getString("LATER");
			str_fromserver_password				=json_strings_server.getString("LOGIN_PASSWORD");
			str_fromserver_makesure				=json_strings_server.getString("LOGIN_WRONG");
			str_fromserver_room_number			=json_strings_server.getString("LOGIN_ROOM_NUMBER");
			str_fromserver_need_pass			=json_strings_server.getString("LOGIN_REQUEST_PASS");
			str_fromserver_thats_it				=json_strings_server.getString("MAIN_THATS_IT");
			str_fromserver_need_data			=json_strings_server.getString("MAIN_WE_NEED_THIS_DATA");
			str_fromserver_name_user			=json_strings_server.getString("MAIN_NAME_AS_PROVIDED");
			str_fromserver_send_mail			=json_strings_server.getString("SEND_EMAIL");
			str_fromserver_view_resorts			=json_strings_server.getString("VIEW_RESORTS");
			
			str_fromserver_thats_why_sync		=json_strings_server.getString("FB_WHY_SYNC");
			str_fromserver_facebook1			=json_strings_server.getString("FB_WHY_TEXT1");
			str_fromserver_facebook2			=json_strings_server.getString("FB_WHY_TEXT2");
			str_fromserver_facebook3			=json_strings_server.getString("FB_WHY_TEXT3");
			
			str_fromserver_enter				=json_strings_server.getString("ENTER");			
			str_fromserver_enter_with_facebook	=json_strings_server.getString("ENTER_WITH_FACEBOOK");						
			
			str_fromserver_intro1_title			=json_strings_server.getString("INTRO_SCREEN_IMAGES_TITLE");									
			str_fromserver_intro1_desc			=json_strings_server.getString("INTRO_SCREEN_IMAGES_SUBTITLE");

			str_fromserver_intro_bullets_title	=json_strings_server.getString("INTRO_SCREEN_BULLETS_TITLE");
			
			str_fromserver_intro_name1			=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME1");
			str_fromserver_intro_name2			=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME2");
			str_fromserver_intro_name3			=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME3");
			str_fromserver_intro_name4			=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME4");
			str_fromserver_intro_name5			=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME5");
			str_fromserver_intro_name6			=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME6");
			
			str_fromserver_intro_desc1			=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC1");
			str_fromserver_intro_desc2			=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC2");
			str_fromserver_intro_desc3			=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC3");
			str_fromserver_intro_desc4			=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC4");
			str_fromserver_intro_desc5			=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC5");
			str_fromserver_intro_desc6			=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC6");
			
			
			str_fromserver_get_from_face		=json_strings_server.getString("GET_FROM_FACEBOOK");											
			str_fromserver_name					=json_strings_server.getString("NAME");											
			str_fromserver_birthday				=json_strings_server.getString("BIRTHDAY");											
			str_fromserver_gender				=json_strings_server.getString("GENDER");											
			str_fromserver_comes_with			=json_strings_server.getString("SELECT_COMES_WITH");
				str_fromserver_alone			=json_strings_server.getString("ALONE");
				str_fromserver_couple			=json_strings_server.getString("COUPLE");
				str_fromserver_friends			=json_strings_server.getString("FRIENDS");
				str_fromserver_children			=json_strings_server.getString("CHILDREN");
			str_fromserver_accept_meetme		=json_strings_server.getString("ACCEPT_MEETME_TEXT");											
			str_fromserver_save					=json_strings_server.getString("SAVE");											
			str_fromserver_user_wish_picture	=json_strings_server.getString("USER_PICTURE_WISH_ADD");											
			str_fromserver_user_options_photo	=json_strings_server.getString("SELECT_OPTION");


			str_fromserver_user_fromgallerycamera	=json_strings_server.getString("FROM_GALLERY_CAMERA");
			str_fromserver_user_deletefoto	=json_strings_server.getString("USER_PICTURE_DELETE");
			str_fromserver_user_useuploaded	=json_strings_server.getString("USER_PICTURE_USE_UPLOADED");
			str_fromserver_user_usefbphoto	=json_strings_server.getString("USER_PICTURE_USE_FB");
			str_fromserver_trylater	=json_strings_server.getString("TRY_MORE_LATER");
			str_fromserver_cancel	=json_strings_server.getString("CANCEL");
			str_fromserver_skip_step	=json_strings_server.getString("SKIP_THIS_STEP");
			str_fromserver_faltanparametros	=json_strings_server.getString("MUST_FILL_ALL");

			str_fromserver_ok	=json_strings_server.getString("OK");
			str_fromserver_select_destination	=json_strings_server.getString("SELECT_DESTINATION");
			
			str_fromserver_download_hotel_info= json_strings_server.getString("DOWNLOAD_HOTEL_INFO");
			
			
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}catch (NullPointerException e)
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * Clears every preferences file found in the directory borrar except the ones listed below.
	 * The files are emptied, not deleted. The directory is created first if it does not exist. The
	 * result is always true.
	 */
	public boolean deleteShared(Context cont, String borrar) {

		File fl;
		boolean borrado_global = true;
		SharedPreferences share;
		SharedPreferences.Editor edi_borrar;

		fl = new File(borrar);
		fl.mkdirs();
		Log.i("dir shared",fl + " _"+fl.isDirectory()+" "+fl.isAbsolute());
		
		// Lee los nombres de los ficheros 
		
		if (fl.isDirectory()) {
			Log.i("shared 1","1");
			String[] children = fl.list();

			Log.i(" children.length",children.length+" ");
			for (int i = 0; i < children.length; i++) {
				String nombre_borrado = children[i];
				if (nombre_borrado.contains(".xml")) {
					// The preferences name is the file name minus its last four characters, e.g.
					// "user.xml" becomes "user".
					nombre_borrado = nombre_borrado.subSequence(0,
							nombre_borrado.length() - 4).toString();
				}

				// las preferencias que se conservan
				if (nombre_borrado.equals(Login.ULTIMO_HOTEL_SHARE)
						|| nombre_borrado.equals("APID_PUSH")
						|| nombre_borrado
								.equals(Login.COMPLEJOS_HOTELEROS_SHARE)
						|| nombre_borrado.equals("strings_complejo")
						|| nombre_borrado.equals("fonts_strings")
						|| nombre_borrado.equals(Login.TRAVEL_CLUB_SHARE)) {
					Log.i("salta",i+" "+nombre_borrado);
				} else {
					share = cont.getSharedPreferences(nombre_borrado,
							MODE_MULTI_PROCESS);
					edi_borrar = share.edit();
					edi_borrar.clear();
					edi_borrar.commit();
					Log.i("shared x",i+" "+nombre_borrado+" borrada");
				}
			}
		}
		else
		{
			Log.i("shared 2","2");
		}


		return borrado_global;
	}

	/**
	 * Stores the chosen establishment in both static fields and resets the offline-map flag so the
	 * map is drawn again for it. It then moves to page pos.
	 */
	public static void panel_intermedio(EstablishmentElastic json, int pos) {

		try {
			json_intermedio = json;
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		try {
			
			hotel_actual = json;
			
		} catch (NullPointerException e) {
			no_hay_hoteles();
			e.printStackTrace();
		}

		
		flag_mapa_offline_already_draw=false;
		
		Log.i("invisible ","panel");
		
		salta_panel_intermedio(pos);

		
	}
	
	/**
	 * Shows a non-cancellable progress dialog while the hotel and gallery pages are built. The
	 * Handler is created when the anonymous Runnable is constructed, so it is bound to the looper
	 * of the thread that calls this method. Its posted tasks run only after the outer run()
	 * returns.
	 */
	public void hilo_intermedio() {
		// progress
		
		final ProgressDialog progress =new ProgressDialog(main.this);		
		
		try
		{
			progress.show();
			progress.setTitle(getResources().getString(R.string.app_name));
			progress.setMessage(str_fromserver_pleasewait);
			// With back-press dismissal off, the cancel() posted after swipe_pagesGal is the only
			// thing that closes this dialog.
			progress.setCancelable(false);// dialog no cancellable
		}
		catch (IllegalArgumentException e) 
        {	            
				 e.printStackTrace();	            	 
		} 
		
		this.runOnUiThread(new Runnable() {

			private Handler handler = new Handler();

			public void run() {
				handler.post(new Runnable() {
					// actualiza el valor de l mensaje mostrado en el progress
					public void run() {
						progress.setMessage(str_fromserver_pleasewait);
					}
				});

				swipe_pages();
				swipe_pagesGal();
				
				handler.post(new Runnable() 
				{
					public void run() 
					{
						progress.cancel();

					}
				});

			}
		});
	}

	/**
	 * Order matters. inicializa_layouts adds the empty pages that rellena_layouts then fills by
	 * index.
	 */
	public void swipe_pages() {

		inicializa_layouts();

		// With fewer than two hotels there is nothing to swipe to, so both arrows are hidden.
		// Otherwise only the right arrow shows, because the view starts on page 0.
		if (list_hotels_intermedio.length() < 2) {
			arrowright.setVisibility(View.INVISIBLE);
			arrowleft.setVisibility(View.INVISIBLE);
		} 
		else {
			arrowright.setVisibility(View.VISIBLE);
			arrowleft.setVisibility(View.INVISIBLE);
		}

		rellena_layouts();

		SwipeImageLoader swipeloader = new SwipeImageLoader();
		mSwipeView.scrollToPage(0);
		mSwipeView.setOnPageChangedListener(swipeloader);
	}

	/**
	 * The push's "establishment" extra is a string holding a numeric id. Only a complex in
	 * array_complejos with that id gets a popup with the complex name as title and the "message"
	 * extra as text. Any exception, such as a non-numeric id, is swallowed, and the push then
	 * shows nothing.
	 */
	@Override
	public void onResponsePush(int parameter, Bundle extras) {

		String content="content del push es: "+extras.toString();
		Logger.debugSR1_Full("SELECTOR",content,new Object[]{""});
		
		try
		{
			int id_establecimiento=Integer.valueOf((String)extras.getString("establishment"));
			for(int i=0;i<array_complejos.size();i++)
			{
				if(array_complejos.get(i).getId_Establishment()==id_establecimiento)
				{
					/*
					 * Popup con el nombre del establecimiento como titulo*/
					
					try
					{
						// Only one push popup is kept: any earlier one is dismissed first, and a
						// failure while dismissing is ignored.
						if(dialog_push!=null)
						{					
							dialog_push.dismiss();
							dialog_push=null;
						}
					}
					catch(Exception ex)
					{
						
					}
					
					dialog_push = new AlertStay();
					TreeMap<String,String> prefe = new TreeMap<String,String>();
			        // A single "OK" button under key "1".
			        prefe.put("1", Funciones_Utilidades.Obtener_String_Key(main.getMe(),"OK"));

			        dialog_push.init(main.getMe(),"TIPO_POUP_OK_GENERIC",array_complejos.get(i).getName(), extras.getString("message"),0,0,prefe,1); 					
			        dialog_push.show(main.getMeFragmentManager(), "alert_dialog");
			        
			        
					NotificationManager manager =(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);	    			
					// Removes the notification whose id arrived as parameter, since its content is
					// now on screen.
					manager.cancel(parameter);
					// Ends the loop after the first match, so duplicate ids show only one popup.
					i=array_complejos.size();
				}
			}
		}
		catch(Exception ex)
		{
			
		}
	}
	
	
	public void inicializa_layouts()
	{

		// Each page is two thirds of DEVICE_WIDTH wide, e.g. 480 - 480/3 = 320 pixels, and as tall
		// as the SwipeView.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DEVICE_WIDTH
				- (DEVICE_WIDTH / 3), mSwipeView.getLayoutParams().height);

		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

		LayoutInflater inflater = LayoutInflater.from(this);

		Log.i("longitudes", swipe_radiogroup.getChildCount() + " "
				+ mSwipeView.getChildCount() + " "
				+ mSwipeView.getChildContainer().getChildCount());
		int i = 0;

		swipe_radiogroup.setGravity(Gravity.LEFT);
		Log.i("list_hotels_intermedio length", list_hotels_intermedio.length()
				+ " ");
		// Adds one page fewer than there are hotels. rellena_layouts fills children 0 to length-1,
		// so the SwipeView must already hold one page. For example, 3 hotels add 2 pages and fill
		// 3.
		for (; i < list_hotels_intermedio.length() - 1; i++) 
		{
			Log.i("zz", i + " ");
			RelativeLayout ll01;
			ll01 = (RelativeLayout) inflater.inflate(R.layout.transp,
					swipe_radiogroup, false);

			ll01.setLayoutParams(params);
			ll01.setGravity(Gravity.LEFT);
			mSwipeView.addView(ll01, params);
		}
		
		// The details panel shows the first hotel, which matches page 0 after scrollToPage(0). An
		// empty list leaves the panel text unchanged.
		if(list_hotels_intermedio.length()!=0)
		{
			JSONObject  c;
				try
				{
					c = new JSONObject(list_hotels_intermedio.get(0).toString());

					String text_phone=c.getString("phone");
					String text_info=c.getString("desc");
					String text_address=c.getString("address");
					String text_mail=c.getString("mail");
					
					
					Text_info.setText(text_info);
					Text_address.setText(text_address);
					Text_mail.setText(text_mail);
					Text_phone.setText(text_phone);
					
					//apaga botones requeridos
					establece_alpha_botones(text_mail, text_phone);
					
				}
				catch (JSONException e1) 
				{
					e1.printStackTrace();
				}
				
			
		}
	}
	
	public void rellena_layouts() {

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DEVICE_WIDTH
				- (DEVICE_WIDTH / 3), mSwipeView.getLayoutParams().height);

		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		Log.i("longitud hoteles 2", list_hotels_intermedio.length() + " ");
		
		LayoutInflater inflater = LayoutInflater.from(this);
		int i = 0;
		// Each hotel view goes into the page with its own index. If a JSON field is missing, the
		// view is still added with whatever text was set before the exception.
		for (; i < list_hotels_intermedio.length(); i++) {
			RelativeLayout ll;
			ll = (RelativeLayout) inflater.inflate(
					R.layout.swipe_radio_complejos, swipe_radiogroup, false);

			tex1_swipe=(TextView)ll.findViewById(R.id.text_nombre_resort);
			tex2_swipe=(TextView)ll.findViewById(R.id.text_marcaresort);
			icono_swipe=(ImageView)ll.findViewById(R.id.logo_swipe);

			ll.setLayoutParams(params);
			ll.setGravity(Gravity.LEFT);

			Log.i("iteracion", i + " ");

			JSONObject json_obj;
			try 
			{
				Object obj = list_hotels_intermedio.get(i);
				json_obj = (JSONObject) obj;
				String nom_resort = json_obj.getString("name");
				String id_marca = json_obj.getString("trademark");
	
				tex1_swipe.setText(nom_resort);
				tex2_swipe.setText(id_marca);
				
				
				// A logo id of 0 means no logo. The cache lookup and download are skipped, but
				// TratamientoDeImagenes is still called with 0.
				int id_logo=json_obj.getInt("logo");
				
				//logo
				if(id_logo==0)
				{
					
				}
				else
				{
					// The database is opened and closed once per hotel that has a logo.
					db11.open();
					// Images are cached by id and size. The logo is downloaded only when no cached
					// row exists and the device is online. Offline, it stays missing until a later
					// pass.
					Cursor cursor=db11.fetchImageByIdWidthHeight(id_logo, 
							Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH,Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT);
					if(cursor.getCount()==0)
					{
						///SI NO EXISTE LA IMAGEN y HAY CONEXION
						if(isNetworkConnected())
						{
							ImManagerOneApp.DownloadFromUrl(this, id_logo,
								Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH,Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT, "R",
								url_server_addres);
							
						}							
					}
					cursor.close();
					db11.close();
				}				
				
				TratamientoDeImagenes(id_logo, Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH,Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT,icono_swipe,1);
				
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}

			((ViewGroup) mSwipeView.getChildContainer().getChildAt(i)).addView(ll, params);
		}
	}

}
