/*
 * Acts as a bridge screen before the main menu. Unless it is launched with viene_de_pasarela true,
 * it shows a splash background whose drawable id comes from the "user" preferences. It then loads
 * the font settings JSON and the strings JSON, seeding the strings from the bundled asset when
 * none are stored. After 10 ms it runs LongTimeConsumingOperation: onPreExecute shows a
 * non-cancelable dialog with the PLEASE_WAIT text, doInBackground starts MenuManager, and
 * onPostExecute dismisses the dialog. obtiene_strings, get_fonts and font_titulo must be ready
 * before the task runs, because onPreExecute reads them. The static clase_inicio2 lets other code
 * finish this screen through destruye_home_puente.
 */
package smart.resortuno;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;

public class Home_app_puente extends Activity
{
	private RotateAnimation rotation;
	String str_fromserver_pleasewait = "";
	SharedPreferences userData;

	JSONObject json_strings_server;

	Typeface font_titulo;
	JSONObject jsonfonts = null;
	/**
	 * Points at the live instance so destruye_home_puente can reach it from elsewhere.
	 */
	public static Home_app_puente clase_inicio2;
	boolean viene_de_pasarela = false;
	
	@Override
	public void onResume()
	{
		super.onResume();
		Log.i("onresume", "onresume");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.i("on destroy inicio13","cerramos inicio");
		Log.i("on destroy inicio23","cerramos inicio");
		// Clears the static only if it still points here. A newer instance that has already
		// replaced it is left registered.
		if (clase_inicio2 == this)
		{
			clase_inicio2 = null;
		}
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		clase_inicio2 = this;
		Bundle extras = getIntent().getExtras();
		// getExtras() returns null when the activity is launched without extras. The resulting
		// NullPointerException is caught, and the flag stays false.
		try
		{
			viene_de_pasarela = extras.getBoolean("viene_de_pasarela");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// The int values stored here are drawable resource ids, read with a default of 0.
		userData = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);// Aqui recibo los parametros
		if (!viene_de_pasarela)
		{
			setContentView(R.layout.login_sliders);
			ImageView fondo = (ImageView) findViewById(R.id.fondo_splash);
			int draw_portada1 = userData.getInt("int_portada", 0);
			pinta_imagenes_online1(fondo, draw_portada1);
		}
		Log.i("home app puente", "home app puente");

		// Fallback typeface for pinta_atributos_font, used whenever a font entry is missing or
		// unreadable.
		font_titulo = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_titulos));
		get_fonts();

		SharedPreferences prefs_strings = getSharedPreferences("strings_complejo", Context.MODE_MULTI_PROCESS);
		String string_complejo = prefs_strings.getString("strings_complejo", "-");
		// "-" is the default returned when nothing is stored, so the asset copy is written first.
		// commit() is synchronous, which means obtiene_strings reads the new value.
		if (string_complejo.equals("-"))
		{
			inserta_string_desde_assets();
		}
		obtiene_strings();

		// The 10 ms delay lets onCreate return before the dialog and menu launch.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				final LongTimeConsumingOperation l = new LongTimeConsumingOperation();
				l.execute();
			}
		}, 10);
	}

	/**
	 * getActiveNetworkInfo gives null when no network is active. The NullPointerException is
	 * caught and reported as false.
	 */
	public boolean isNetworkConnected()
	{
		try
		{
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			return cm.getActiveNetworkInfo().isConnected();
		} catch (NullPointerException E)
		{
			return false;
		}
	}

	/**
	 * Finishes the given instance if it is not null, for example
	 * destruye_home_puente(Home_app_puente.clase_inicio2).
	 */
	public static void destruye_home_puente(Home_app_puente clase_home_app_puente)
	{
		if (clase_home_app_puente != null)
		{

			clase_home_app_puente.destruye_ini();
		}
	}

	/**
	 * Shows a wait dialog around the launch of MenuManager.
	 */
	private class LongTimeConsumingOperation extends
			AsyncTask<String, Void, Boolean>
	{

		private Dialog dialog = null;

		/**
		 * Built when the task is created inside the Handler's runnable, so the dialog is inflated
		 * before onPreExecute fills it.
		 */
		public LongTimeConsumingOperation()
		{
			dialog = new Dialog(Home_app_puente.this, R.style.Dialog);
			dialog.setContentView(R.layout.custom_dialog);
		}

		protected void onPreExecute()
		{
			Log.i("on pre", "execute");
			// The title is the stored complex name, or the app_name resource when none is stored.
			String complex_name_app = getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("complex_name_app", getResources().getString(R.string.app_name));
			TextView tv_title_alert = (TextView) dialog.findViewById(R.id.titlecustomdialog);
			tv_title_alert.setText(complex_name_app);
			TextView tv_alert = (TextView) dialog.findViewById(R.id.textcustomdialog);
			tv_alert.setText(str_fromserver_pleasewait);
			pinta_atributos_font("SPLASH_ALERT_TITLE", tv_title_alert, Typeface.NORMAL);
			pinta_atributos_font("SPLASH_ALERT", tv_alert, Typeface.NORMAL);

			ImageView fondo_imageview = (ImageView) dialog.findViewById(R.id.relcustomdialog);
			pinta_custom_dialog_online(fondo_imageview, "GENERAL_SYNC_POPUP");
			ImageView img_infopopup = (ImageView) dialog.findViewById(R.id.imagecustomdialog);
			pinta_custom_dialog_online(img_infopopup, "GENERAL_POPUP_INFO");

			// Non-cancelable, so only onPostExecute removes it.
			dialog.setCancelable(false);
			dialog.show();

		}

		protected void onPostExecute(Boolean result)
		{
			Log.i("on post", "execute");
			// Dismissing can throw IllegalArgumentException if the dialog's window is no longer
			// attached. The exception is caught and logged.
			try{
			if (dialog.isShowing())
			{
				dialog.dismiss();
			}
			}catch(IllegalArgumentException e)
			{
				e.printStackTrace();
			}

		}

		@Override
		protected Boolean doInBackground(final String... args)
		{
			Log.i("PLease", "wait");
			Intent menu_intent = new Intent();
			menu_intent.setClass(Home_app_puente.this, MenuManager.class);
			menu_intent.putExtra("viene_de_pasarela", viene_de_pasarela);
			startActivity(menu_intent);
			overridePendingTransition(0, 0);
			return true;
		}

	}

	/**
	 * Sets the drawable with the given resource id and crops it to fill the view.
	 */
	public void pinta_imagenes_online1(ImageView i, int id)
	{
		i.setScaleType(ImageView.ScaleType.CENTER_CROP);
		i.setImageResource(id); 
	}

	/**
	 * Calls super.finish() directly, after clearing the static reference.
	 */
	public void destruye_ini()
	{
		clase_inicio2 = null;

		super.finish();
	}

	/**
	 * Looks up a drawable id in the "user" preferences based on the name, defaulting to 0. A name
	 * matching no branch leaves the ImageView unchanged.
	 */
	public void pinta_custom_dialog_online(ImageView i, String name)
	{
		if (name.equals("GENERAL_SYNC_POPUP"))
		{
			int draw_gralsync_fondo = userData.getInt("draw_sync_fondo", 0);
			i.setImageResource(draw_gralsync_fondo);
		} else if (name.equals("GENERAL_SYNC_POPUP_WHEEL"))
		{
			int draw_syncgiro = userData.getInt("draw_syncgiro", 0);
			i.setImageResource(draw_syncgiro);
		}
		else if (name.equals("GENERAL_POPUP_INFO"))
		{
			int draw_infopopup = userData.getInt("draw_syncgiro", 0);
			i.setImageResource(draw_infopopup);
		}
	}

	/**
	 * Leaves jsonfonts null when nothing is stored or the stored text is not valid JSON.
	 */
	public void get_fonts()
	{
		SharedPreferences prefs_fonts = getSharedPreferences("fonts_strings", Context.MODE_MULTI_PROCESS);
		String str_fonts_prefs = prefs_fonts.getString("fonts_strings", "");
		if (str_fonts_prefs.length() > 0)
		{

			try
			{
				jsonfonts = new JSONObject(str_fonts_prefs);
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}



	/**
	 * Styles a TextView from jsonfonts[info], which is itself a JSON string. For example,
	 * {"font_size":"18","color":"FFFFFF","font_type":"Georgia"} gives size 18, colour #FFFFFF and
	 * the Georgia asset. Each attribute has its own try, so a missing key skips only that
	 * attribute.
	 */
	public void pinta_atributos_font(String info, TextView inf,
			int tipo) // Pintamos los
	// atributos
	// de las font
	{
		Typeface type = null;
		JSONObject objeto;
		try
		{
			objeto = new JSONObject(jsonfonts.getString(info));
			try
			{
				inf.setTextSize(Integer.parseInt(objeto.getString("font_size"))); // pintamos
																				  // font
																				  // size
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			try
			{
				// The stored colour has no leading '#', so one is prepended before parsing.
				inf.setTextColor(Color.parseColor("#"
						+ objeto.getString("color"))); // Pintamos Color
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			try
			{
				// Maps known font names to asset paths held in string resources. Any other name
				// gets GillSans.
				String str_font_type = objeto.getString("font_type"); // Le
																		// asignamos
																		// la
																		// fuente
				if (str_font_type.equals("GillSans-Light"))
				{
					type = Typeface.createFromAsset(getAssets(),
							getResources().getString(
									R.string.fuente_textos_GillSansLight));
					inf.setTypeface(type, tipo);
				} else if (str_font_type.equals("HelveticaNeue"))
				{
					type = Typeface.createFromAsset(getAssets(),
							getResources().getString(
									R.string.fuente_textos_HelveticaNeue));
					inf.setTypeface(type, tipo);
				} else if (str_font_type.equals("HelveticaNeueLt"))
				{
					type = Typeface.createFromAsset(getAssets(),
							getResources().getString(
									R.string.fuente_textos_HelveticaNeueLt));
					inf.setTypeface(type, tipo);
				} else if (str_font_type.equals("Georgia"))
				{
					type = Typeface.createFromAsset(getAssets(),
							getResources().getString(
									R.string.fuente_textos_Georgia));
					inf.setTypeface(type, tipo);
				} else if (str_font_type.equals("HelveticaRounded LT BoldCn"))
				{
					type = Typeface.createFromAsset(getAssets(),
							getResources().getString(
									R.string.fuente_textos_HelvRound));
					inf.setTypeface(type, tipo);

				} else
				{
					type = Typeface.createFromAsset(getAssets(),
							getResources()
									.getString(R.string.fuente_textos_GillSans));
					inf.setTypeface(type, tipo);
				}
			} catch (JSONException e)
			{
				// A missing "font_type" key falls back to font_titulo.
				inf.setTypeface(font_titulo, tipo);
				e.printStackTrace();
			}

		} catch (JSONException e)
		{
			// Also covers jsonfonts being null or having no entry for info. Size and colour are
			// then left unchanged, and only the fallback typeface is applied.
			inf.setTypeface(font_titulo, tipo);
			e.printStackTrace();
		} catch (NullPointerException e)
		{
			inf.setTypeface(font_titulo, tipo);
			e.printStackTrace();
		}
	}

	/**
	 * Builds one full turn about the view's centre every 1200 ms at constant speed, repeating
	 * forever, and stores it in rotation.
	 */
	public void rotacion_animacion()
	{
		rotation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotation.setDuration(1200);
		rotation.setInterpolator(new LinearInterpolator());
		rotation.setRepeatMode(Animation.RESTART);
		rotation.setRepeatCount(Animation.INFINITE);

	}

	/**
	 * If the stored text is not valid JSON, json_strings_server stays null. The
	 * NullPointerException is caught, and the wait text stays "".
	 */
	public void obtiene_strings()
	{
		SharedPreferences prefs = getSharedPreferences("strings_complejo", Context.MODE_MULTI_PROCESS);
		String str_strings_server = prefs.getString("strings_complejo", "-");
		try
		{
			Log.i("Strings homeapp", str_strings_server + " ");
			json_strings_server = new JSONObject(str_strings_server);
		} catch (JSONException e1)
		{
			e1.printStackTrace();
		}
		try
		{
			str_fromserver_pleasewait = json_strings_server.getString("PLEASE_WAIT");
		} catch (JSONException e)
		{
			e.printStackTrace();
		} catch (NullPointerException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Copies assets/strings_complejo.json byte by byte into the "strings_complejo" preference. The
	 * bytes are decoded with the platform default charset.
	 */
	public void inserta_string_desde_assets()
	{
		try
		{
			InputStream is = getAssets().open("strings_complejo.json");
			BufferedInputStream bis = new BufferedInputStream(is);
			// 50 is only the starting capacity; the buffer grows as bytes are appended.
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int v;
			while ((v = bis.read()) != -1)
			{
				baf.append((byte) v);
			}
			String leidoTxt = new String(baf.toByteArray());
			if (is != null || !leidoTxt.equals("-no hay-"))
			{
				SharedPreferences preferences_strings = getSharedPreferences(
						"strings_complejo", Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor_strings = preferences_strings.edit();
				editor_strings.putString("strings_complejo", leidoTxt);
				editor_strings.commit();
			}
			is.close();
			Log.i("inserto desde assets", "assets");

		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
