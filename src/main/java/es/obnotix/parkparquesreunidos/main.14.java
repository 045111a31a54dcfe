package es.obnotix.parkparquesreunidos;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import es.obnotix.parkparquesreunidos.elastic.EstablishmentElastic;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.push.Interface_Push;
import smart.resortuno.selectorcomplejos.swipe.SwipeView;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.tools.Funciones_imagenes;

/**
 * Main activity. It reads its launch parameters from the "bundle" extra, drives the hotel,
 * Facebook and intro pagers, and shows the themed call, info, sync and change-complex dialogs.
 */
public class main extends FragmentActivity implements NetworkInterface,DialogInterface.OnDismissListener,ListenerFragmentDialogLogin,NetworkInterfaceElastic, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced,Interface_Push {

	//VARIABLES INICIO DE CADA APP
	private String paquete_app="";
	String name_app;
	String name_app_google_play;
	int logo_app;
	String class_name;
	
	//VARIABLES
	static Context context;
	private static Intent i;
	static EstablishmentElastic json_intermedio;
	static boolean viene_de_pasarela;
	String ID_HOTEL_INTENT;
	/**
	 * Texts for the dialog buttons, call prompt and clipboard toast. These are the values shown
	 * while nothing reassigns them.
	 */
	String str_fromserver_yes="Yes";
	String str_fromserver_no="No";
	String str_fromserver_call="Call to";
	String str_fromserver_toclipboard="Copied to clipboard";
	/**
	 * Message of the change-complex dialog. It is empty unless assigned before that dialog runs.
	 */
	String str_fromserver_another_complex_delete_user="";
	String telefono_a_llamar="";
	private static String clave_facebook="";
	static String autologinpass="";
	static String checkinautologin="";
	static String checkoutautologin="";
	/**
	 * Screen height used to scale dialog button and text sizes. It stays 800 unless reassigned.
	 */
	static int DEVICE_HEIGHT=800;
	String json_paso_por_popup;
	/**
	 * SOLO PARA CUANDO VIENE LA APP DE PASARELA
	 */
	Bundle extras_pasarela;
	TextView Text_address;
	TextView Text_info;
	TextView Text_mail;
	TextView Text_phone;
	RadioButton radio_map;

	private class SwipeImageLoader_facebook implements SwipeView.OnPageChangedListener
	{
		JSONObject ob;
		String phone="";
		String desc="";
		String address="";
		String position="";
		String mail="";
		String idfacebook="";
		int paginanueva=0;

	 	@Override
		public void onPageChanged(int page, int paginanueva) 
		{
	 		this.paginanueva =paginanueva; 
	    	 // The Facebook pager is taken to have pages 0 to 2: right arrow only on page 0, left
	    	 // arrow only on page 2 or later, and both on page 1.
	    	 if(paginanueva==0){
	    		 arrowright_fbk.setVisibility(View.VISIBLE);
	    		 arrowleft_fbk.setVisibility(View.INVISIBLE);
	    	 }else if(paginanueva==(2)){
	    		 arrowright_fbk.setVisibility(View.INVISIBLE);
	    		 arrowleft_fbk.setVisibility(View.VISIBLE);
	    	 }else if(paginanueva>2){
	    		 arrowright_fbk.setVisibility(View.INVISIBLE);
	    		 arrowleft_fbk.setVisibility(View.VISIBLE);
	    	 }else{
	    		 arrowleft_fbk.setVisibility(View.VISIBLE);
	    		 arrowright_fbk.setVisibility(View.VISIBLE);
	    	 }
	    }
	}
	ImageView arrowright_fbk;
	ImageView arrowleft_fbk;	
	TextView tx_skip;
	ImageView arrowright;
	ImageView arrowleft;
	JSONArray list_hotels_intermedio;  
	
	private class SwipeImageLoaderIntro implements SwipeView.OnPageChangedListener
	{
		int paginanueva=0;

	 	@Override
		public void onPageChanged(int page, int paginanueva) 
		{
	 		this.paginanueva =paginanueva;
		    // The skip label is visible only on intro page 3 and hidden on every other page.
		    if(paginanueva!=3){
	    		 tx_skip.setVisibility(View.INVISIBLE);
	    	}else{
	    		 tx_skip.setVisibility(View.VISIBLE);
		    }
		}
	}
	
	private class SwipeImageLoaderGal implements SwipeView.OnPageChangedListener
	{
		@Override
		public void onPageChanged(int page, int paginanueva)
		{
		}
	}
	
	private class SwipeImageLoader implements SwipeView.OnPageChangedListener
	{
		JSONObject ob;
		/**
		 * datos json complexlist
		 */
		String phone="";
		String desc="";
		String address="";
		String position="";
		String mail="";
		String idfacebook="";
		int paginanueva=0;

	 	@Override
		public void onPageChanged(int page, int paginanueva) 
		{
	 		this.paginanueva =paginanueva;
		    // Arrows follow the position in the hotel list. With 4 hotels, page 0 shows only
		    // right, page 3 shows only left, and pages 1 and 2 show both. With fewer than 2
		    // hotels, page 0 hides both.
		    if(paginanueva==0){
		    	 if(list_hotels_intermedio.length()<2){
		    		 arrowright.setVisibility(View.INVISIBLE);
		    		 arrowleft.setVisibility(View.INVISIBLE);
		    	 }else{
		    		 arrowright.setVisibility(View.VISIBLE);
		    		 arrowleft.setVisibility(View.INVISIBLE);
		    	 }
		    }else if(paginanueva==(list_hotels_intermedio.length()-1)){
	    		 arrowright.setVisibility(View.INVISIBLE);
	    		 arrowleft.setVisibility(View.VISIBLE);
		    }else if(paginanueva>(list_hotels_intermedio.length()-1)){
	    		 arrowright.setVisibility(View.INVISIBLE);
	    		 arrowleft.setVisibility(View.VISIBLE);
		    }else{
		    	arrowleft.setVisibility(View.VISIBLE);
			    arrowright.setVisibility(View.VISIBLE);
		    }
	    	/*
	    	 * SOLO SE ACTUALIZAN LOS DATOS SI HAY MAS DE UN HOTEL Y LA PAGINA ES VALIDA
	    	 */
		    if((list_hotels_intermedio.length()>1)&&(paginanueva<=list_hotels_intermedio.length()-1)){
		    	// The no-argument Handler posts to the looper of the calling thread. The runnable
		    	// writes to views, so onPageChanged must be called on the UI thread.
		    	Handler handler = new Handler(); 
		    	handler.postDelayed(new Runnable() { 
		    	     public void run() { 
					try {
						// The row is looked up from the listener's field when the runnable fires,
						// 300 ms after the page change, not from the page passed to this call. If
						// the user swipes again within that delay, each queued runnable shows the
						// newest page.
						ob=new JSONObject(list_hotels_intermedio.get(SwipeImageLoader.this.paginanueva).toString());
						phone=ob.getString("phone");
						desc=ob.getString("desc");
						address=ob.getString("address");
						position=ob.getString("position");
						mail=ob.getString("mail");
						Text_info.setText(desc);
						Text_address.setText(address);
						Text_mail.setText(mail);
						Text_phone.setText(phone);      
						
					    establece_alpha_botones(mail, phone);
					    if(radio_map.isChecked()) 
							 mapa_pinta_datos();
						switch_fotos_hotel();
					} catch (JSONException e) {
						e.printStackTrace();
					}
		    	     }
		    	   }, 300);
		    }
	    }
	}
	
		/***************************************************************
		 ************************ LOGIN ********************************
		 ***************************************************************/
		private static class LongTimeConsumingOperation extends AsyncTask<String, Void, Boolean> {
			public LongTimeConsumingOperation() 
			{
				
			}
			@Override
			protected void onPreExecute() {
				Log.i("on pre", "execute");
			}

			@Override
			protected void onPostExecute(Boolean result) {
				Log.i("on post", "execute");
			}

			@Override
			protected Boolean doInBackground(String... name) 
			{
				Log.i("EMPIEZA a ", "bajar night");
				try {
					// The login call runs on the background thread. A JSONException is only
					// logged, and the task still reports true.
					main.va_a_login(json_intermedio,4);				
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return true;
			}
		}
		/***************************************************************
		 ************************ CALL DIALOG **************************
		 ***************************************************************/
		private class LongTimeConsumingOperationCall extends AsyncTask<String, Void, Boolean> 
		{
			private Dialog dialog;
			public LongTimeConsumingOperationCall() 
			{
				dialog = new Dialog(main.this,R.style.Dialog);
				dialog.setContentView(R.layout.custom_dialog_yes_no_zero);
			}
			@Override
			protected void onPreExecute() {
				Log.i("on pre", "execute");
				
				SharedPreferences preferences = getSharedPreferences("user",4);
				String complex_name_app=preferences.getString("complex_name_app",getResources().getString(R.string.app_name));
				TextView titlecustomdialog=(TextView) dialog.findViewById(R.id.titlecustomdialog);
				titlecustomdialog.setText(complex_name_app);
				TextView textcustomdialog=(TextView) dialog.findViewById(R.id.textcustomdialog);
				// The prompt joins the call text and the number with one space. With an empty
				// number it ends in a trailing space.
				textcustomdialog.setText(str_fromserver_call+" "+telefono_a_llamar);
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE", titlecustomdialog,0,main.this);
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT", textcustomdialog,0,main.this);
				final ImageView relcustomdialog=(ImageView) dialog.findViewById(R.id.relcustomdialog);
				Funciones_imagenes.TratamientoDeImagenesTemplate(main.this,"GENERAL_SYNC_POPUP",relcustomdialog,2);
				final Button imagecustomdialog_yes=(Button) dialog.findViewById(R.id.imagecustomdialog_yes);
				Funciones_imagenes.TratamientoDeImagenesTemplateBackgroundButton(main.this,"GENERAL_POPUP_YES",imagecustomdialog_yes);
				final Button imagecustomdialog_no=(Button) dialog.findViewById(R.id.imagecustomdialog_no);
				Funciones_imagenes.TratamientoDeImagenesTemplateBackgroundButton(main.this,"GENERAL_POPUP_NO",imagecustomdialog_no);
				imagecustomdialog_yes.setText(str_fromserver_yes);
				imagecustomdialog_no.setText(str_fromserver_no);
				Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE",imagecustomdialog_yes,0,main.this);
				Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE",imagecustomdialog_no,0,main.this);
				//ACTUALIZA TAMAÑO TEXTO PULSADOR DIALOGO
				Funciones_aux.adapta_tam_texto_tablet(imagecustomdialog_yes, main.this, DEVICE_HEIGHT);
				Funciones_aux.adapta_tam_texto_tablet(imagecustomdialog_no, main.this, DEVICE_HEIGHT);
				dialog.setCancelable(true);
				dialog.show();
				imagecustomdialog_yes.setOnClickListener(new View.OnClickListener() 
				{
				@Override
				public void onClick(View v) 
				{
					System.gc();
					if (dialog.isShowing()) {
						dialog.dismiss();
			        }
					((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(telefono_a_llamar);
			        // Yes copies the number to the clipboard and shows a toast; it does not place
			        // a call.
			        FuncionesUtils.createToast(context,getMeFragmentManager(),Utils.getNameApp(context),str_fromserver_toclipboard);
				}
				});	
				imagecustomdialog_no.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) {
					if (dialog.isShowing()) {
						dialog.dismiss();
			        }
				}
				});
			}
			@Override
			protected Boolean doInBackground(String... cadena) {
				// The task does no background work. The dialog shown in onPreExecute stays open
				// until the user taps a button or cancels, because onPostExecute never dismisses
				// it.
				return true;
			}
			@Override
			protected void onPostExecute(Boolean result) {
			}
		}
		
		private class LongTimeConsumingOperationCambioHotel extends AsyncTask<String, Void, Boolean> 
		{
			private Dialog dialog;
			public LongTimeConsumingOperationCambioHotel() 
			{
				dialog = new Dialog(main.this,R.style.Dialog);
				dialog.setContentView(R.layout.custom_dialog_yes_no_zero);
			}
			@Override
			protected void onPreExecute() {
				Log.i("on pre", "execute");
				
				SharedPreferences preferences = getSharedPreferences("user",4);
				String complex_name_app=preferences.getString("complex_name_app",getResources().getString(R.string.app_name));
				TextView titlecustomdialog=(TextView) dialog.findViewById(R.id.titlecustomdialog);
				titlecustomdialog.setText(complex_name_app);
				TextView textcustomdialog=(TextView) dialog.findViewById(R.id.textcustomdialog);
				textcustomdialog.setText(str_fromserver_another_complex_delete_user);
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE", titlecustomdialog,0,main.this);
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT", textcustomdialog,0,main.this);
				final ImageView relcustomdialog=(ImageView) dialog.findViewById(R.id.relcustomdialog);
				Funciones_imagenes.TratamientoDeImagenesTemplate(main.this,"GENERAL_SYNC_POPUP",relcustomdialog,2);
				final Button imagecustomdialog_yes=(Button) dialog.findViewById(R.id.imagecustomdialog_yes);
				Funciones_imagenes.TratamientoDeImagenesTemplateBackgroundButton(main.this,"GENERAL_POPUP_YES",imagecustomdialog_yes);
				final Button imagecustomdialog_no=(Button) dialog.findViewById(R.id.imagecustomdialog_no);
				Funciones_imagenes.TratamientoDeImagenesTemplateBackgroundButton(main.this,"GENERAL_POPUP_NO",imagecustomdialog_no);
				imagecustomdialog_yes.setText(str_fromserver_yes);
				imagecustomdialog_no.setText(str_fromserver_no);
				Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE",imagecustomdialog_yes,0,main.this);
				Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE",imagecustomdialog_no,0,main.this);
				//ACTUALIZA TAMAÑO TEXTO PULSADOR DIALOGO
				Funciones_aux.adapta_tam_texto_tablet(imagecustomdialog_yes, main.this, DEVICE_HEIGHT);
				Funciones_aux.adapta_tam_texto_tablet(imagecustomdialog_no, main.this, DEVICE_HEIGHT);
				dialog.setCancelable(true);
				dialog.show();
				imagecustomdialog_yes.setOnClickListener(new View.OnClickListener() 
				{
				@Override
				public void onClick(View v) 
				{
					System.gc();
					if (dialog.isShowing()) {
						dialog.dismiss();
			        }
					/*
					 * IMPORTANTE BORRAR LAS COSAS AL CAMBIAR COMPLEJO PARA EVITAR ARRASTRES DEL COMPLEJO ANTERIOR
					 */
					borra_por_cambio_complex();
				}
				});	
				imagecustomdialog_no.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) {
					if (dialog.isShowing()) {
						dialog.dismiss();
			        }
				}
				});
			}
			@Override
			protected Boolean doInBackground(String... cadena) {
				// As in the call dialog, only the buttons or a cancel close this dialog.
				return true;
			}
			@Override
			protected void onPostExecute(Boolean result) {
			}
		}

		/***************************************************************
		 ************************ INFO DIALOG **************************
		 ***************************************************************/
		private class LongTimeConsumingOperationInfo extends AsyncTask<String, Void, Boolean> 
		{
			private Dialog dialog;
			private String cadena;
			public LongTimeConsumingOperationInfo(String param) 
			{
				/**
				 * DIALOGO QUE MUESTRA EL TEXTO RECIBIDO
				 */
				dialog = new Dialog(main.this,R.style.Dialog);
				// Uses the single-button layout. The OK button gets a transparent background, so
				// the dialog closes only on the timer or by cancel.
				dialog.setContentView(R.layout.custom_dialog_ok_zero);
				this.cadena=param;
			}

			@Override
			protected void onPreExecute() {
				Log.i("on pre", "execute");
				
				SharedPreferences preferences = getSharedPreferences("user",4);
				String complex_name_app=preferences.getString("complex_name_app",getResources().getString(R.string.app_name));
				TextView titlecustomdialog=(TextView) dialog.findViewById(R.id.titlecustomdialog);
				titlecustomdialog.setText(complex_name_app);
				TextView textcustomdialog=(TextView) dialog.findViewById(R.id.textcustomdialog);
				textcustomdialog.setText(cadena);
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE", titlecustomdialog,0,main.this);
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT", textcustomdialog,0,main.this);
				//ACTUALIZA TAMAÑO TEXTO DIALOGO
				Funciones_aux.adapta_tam_texto_tablet(titlecustomdialog, main.this, DEVICE_HEIGHT);
				Funciones_aux.adapta_tam_texto_tablet(textcustomdialog, main.this, DEVICE_HEIGHT);
				final ImageView relcustomdialog=(ImageView) dialog.findViewById(R.id.relcustomdialog);
				Funciones_imagenes.TratamientoDeImagenesTemplate(main.this,"GENERAL_SYNC_POPUP",relcustomdialog,2);
				final Button imagecustomdialog_ok=(Button) dialog.findViewById(R.id.imagecustomdialog_ok);
				imagecustomdialog_ok.setBackgroundResource(R.drawable.transparente);
				dialog.setCancelable(true);
				dialog.show();
			}	
			@Override
			protected void onPostExecute(Boolean result) {
				Log.i("on post", "execute");
				// dismiss can throw IllegalArgumentException when the dialog's window is no longer
				// attached, for example after the activity has gone. The exception is logged, not
				// rethrown.
				try {
					if (dialog.isShowing()) {
						dialog.dismiss();
			        }
				} catch (IllegalArgumentException e) {
		    		e.printStackTrace();
		    	}
			}

			@Override
			protected Boolean doInBackground(String... name) {
				try {
					// Keeps the message visible for about 2 seconds before onPostExecute dismisses
					// it.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return true;
			}
		}
		
		/***************************************************************
		 ************************ SYNC DIALOG **************************
		 ***************************************************************/
		private class LongTimeConsumingOperationSync extends AsyncTask<String, Void, Boolean> {
			Intent intent;
			String titu;
			private Dialog dialog;
			public LongTimeConsumingOperationSync(String titu) {
				/**
				 * DIALOGO QUE APARECE CUANDO ESTÁ SINCRONIZANDO
				 */
				this.titu=titu;
				dialog = new Dialog(main.this,R.style.Dialog);
				dialog.setContentView(R.layout.custom_dialog_sync_zero);
			}
			@Override
			protected void onPreExecute() {
				Log.i("on pre", "execute");
				
				SharedPreferences preferences = getSharedPreferences("user",4);
				String complex_name_app=preferences.getString("complex_name_app",getResources().getString(R.string.app_name));
				TextView titlecustomdialog=(TextView) dialog.findViewById(R.id.titlecustomdialog);
				titlecustomdialog.setText(complex_name_app);
				
				TextView textcustomdialog=(TextView) dialog.findViewById(R.id.textcustomdialog);
				textcustomdialog.setText(titu);
				Log.i("antes d popup", "antes");
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE", titlecustomdialog,0,main.this);
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT", textcustomdialog,0,main.this);
				//ACTUALIZA TAMAÑO TEXTO DIALOGO
				Funciones_aux.adapta_tam_texto_tablet(titlecustomdialog, main.this, DEVICE_HEIGHT);
				Funciones_aux.adapta_tam_texto_tablet(textcustomdialog, main.this, DEVICE_HEIGHT);
				final ImageView relcustomdialog=(ImageView) dialog.findViewById(R.id.relcustomdialog);
				Funciones_imagenes.TratamientoDeImagenesTemplate(main.this,"GENERAL_SYNC_POPUP",relcustomdialog,2);
				// Tints the dialog background image light grey by multiplying its colours.
				relcustomdialog.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				ImageView image_sync=(ImageView) dialog.findViewById(R.id.image_sync);
				
				/**
				 * SINCRONIZACION
				 */
			    preferences.getInt("int_refresh_image", 0);
				image_sync.setVisibility(View.INVISIBLE);
				image_sync.requestLayout();
				Log.i("despues d popup", "pintado");
				// Not cancelable, so the user cannot close the sync dialog during the 2-second
				// wait.
				dialog.setCancelable(false);
			    // show throws if the activity window is no longer valid. The exception is logged
			    // and the task continues.
			    try{
			    	dialog.show();
				}catch(Exception e){
					e.printStackTrace();
				}
			}	
			@Override
			protected void onPostExecute(Boolean result) {
				// Any failure while dismissing is swallowed, so a finished or destroyed activity
				// does not crash here.
				try {
					if (dialog.isShowing()) {
						dialog.dismiss();
			        }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			protected Boolean doInBackground(String... name) {

				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}

		}
		
		private class LongTimeConsumingOperationStuff extends AsyncTask<String, Void, Boolean> {
			public LongTimeConsumingOperationStuff() 
			{
				
			}
			@Override
			protected void onPreExecute() {
			}
			@Override
			protected void onPostExecute(Boolean result) {
				// Runs on the UI thread after the bundle has been parsed, so backgroundStuff sees
				// the fields set in doInBackground even when parsing stopped early.
				backgroundStuff();
			}
	
			@Override
			protected Boolean doInBackground(String... name) 
			{
				// Runs off the UI thread, so nothing in this method may touch views.
				Utils.getWidthDevice(main.this);
				Utils.getHeightDevice(main.this);
				// Reset first so a bundle that fails before "viene_de_pasarela" leaves the flag
				// false, not the value from an earlier run.
				viene_de_pasarela=false;
				try {
						// extras_pasarela must be set before this task runs; only JSONException is
						// caught here. The required keys are read in this order, and the first
						// missing one stops the rest. Fields assigned before it keep their new
						// values, and later ones keep their old values.
						JSONObject parameters=new JSONObject(extras_pasarela.getString("bundle"));
						name_app=parameters.getString("name_package");
						class_name=parameters.getString("class_name");
						name_app_google_play=name_app;
						paquete_app=name_app;
						viene_de_pasarela=parameters.getBoolean("viene_de_pasarela");
						clave_facebook=parameters.getString("clave_facebook");
						logo_app=parameters.getInt("logo_app");
						
						checkinautologin=parameters.getString("checkinautologin");
						checkoutautologin=parameters.getString("checkoutautologin");
						autologinpass=parameters.getString("autologinpass");
						
						String smartapi_key=parameters.getString("api_key");
						Funciones.setApiKeyApp(main.this,smartapi_key);
						/**********************************************************************************************
						 *PARAMETROS OPCIONALES DEL BUNDLE
						 **********************************************************************************************/
						try {
							/**************************
							 * PARAMETRO paso_por_popup
							**************************/
								json_paso_por_popup=parameters.getString("paso_por_popup");
								
							/**************************
							 * PARAMETRO ID_HOTEL
							**************************/
								ID_HOTEL_INTENT=parameters.getString("ID_HOTEL");
						} catch (Exception e) {
							e.printStackTrace();
						} 
					
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				return true;
			}

		}
}
