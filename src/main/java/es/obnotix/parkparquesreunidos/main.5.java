package es.obnotix.parkparquesreunidos;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import es.obnotix.parkparquesreunidos.elastic.EstablishmentElastic;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;

import smart.resortuno.Login;
import smart.resortuno.db.UsersDbAdapter;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.push.Interface_Push;
import smart.resortuno.selectorcomplejos.swipe.SwipeView;
import smart.resortuno.tools.Funciones_aux;

public class main extends FragmentActivity implements NetworkInterface, DialogInterface.OnDismissListener,
		ListenerFragmentDialogLogin, NetworkInterfaceElastic, Fragment_Return_Param_Simple,
		Fragment_Return_Param_Advanced, Interface_Push {

	static EstablishmentElastic hotel_actual;

	ImageView icono_swipe_gal;
	ImageView icono_swipeGal;
	Drawable draw;
	String str_fromserver_send_mail = "";
	private RotateAnimation rotation;

	SwipeView mSwipeView = null;
	SwipeView mSwipeViewGal = null;

	ImageView arrowleft;
	ImageView arrowright;
	String telefono_a_llamar = "";

	static String str_fromserver_available_soon = "No available yet";

	static EstablishmentElastic json_intermedio;

	static ArrayList<EstablishmentElastic> array_complejos;

	static int needtoupdate_cambio_complex;

	public static LinearLayout linear_selector_login;
	public static LinearLayout linear_login_registro;
	public static LinearLayout linear_login_credenciales;
	RadioButton radio_info;
	RadioButton radio_actualiza;
	RadioButton radio_face;
	RadioButton radio_map;
	RadioButton radio_message;
	RelativeLayout relative_posicion;
	ImageButton btn_cancel_posicion;
	RelativeLayout relative_pos_inside;
	EstablishmentElastic json_complejo_posicion;

	RadioGroup swipe_radiogroup;
	RadioGroup swipe_radiogroupGal;
	JSONArray list_hotels_intermedio;

	TextView tex1_swipe;
	TextView tex2_swipe;
	ImageView icono_swipe;
	ImageView selec_1, selec_2, selec_3, selec_4, selec_5;

	// posicion
	ImageView logo_posicion;

	static Context context;
	static Bundle extras;

	static SharedPreferences userData;
	static boolean hotel_pulsando;
	static SharedPreferences ultimo_hotel;

	RadioGroup swipe_radiogroupIntro;
	SwipeView mSwipeViewIntro;
	static JsonNode nodoPrecarga;

	SeekBar seekbar_sync;
	SeekBar seekbar_message;
	SeekBar seekbar_phone;
	int res_seek_seek = 0;
	int progress_continuo_sync = 0;
	int progress_continuo_message = 0;
	int progress_continuo_phone = 0;
	private static Intent i;


	public static void pinta_imagenes_online(ImageView logo_icon) {

		Funciones_aux.TratamientoDeImagenesTemplate(main.getMe(),
				"GENERAL_NO_IMAGE", logo_icon, 1);

	}
	
	public void rotacion_animacion() {
		// One full turn around the view's centre every 1200 ms, at constant speed, repeated
		// without end.
		rotation = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotation.setDuration(1200);
		rotation.setInterpolator(new LinearInterpolator());
		// Repeat mode 1 is Animation.RESTART, so each turn starts again at 0 degrees rather than
		// reversing.
		rotation.setRepeatMode(1);
		rotation.setRepeatCount(Animation.INFINITE);

	}

	// se chiva del cambio, seekbar de sync
	public void seek_sync(int i) {

		seekbar_sync.setFocusable(true);
		seekbar_sync.setClickable(true);
		seekbar_sync.setMax(267);
		seekbar_sync.setProgress(0);
		seekbar_sync.setTag(i);

		seekbar_sync.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean fromUser) {

				// Integer division makes this 0 until progress reaches res_seek_seek, so a partial
				// drag does nothing on release; res_seek_seek must be above zero before the bar is
				// dragged. With res_seek_seek at 200 and max 267, only a drag to 200 or more gives
				// 1.
				progress_continuo_sync = progress / res_seek_seek;

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

				if (progress_continuo_sync == 0) {
					arg0.setProgress(0);
				} else {

					// The tag holds the value passed to seek_sync; 1 takes the user table branch,
					// any other value selects the current hotel directly.
					int from_desde = Integer.parseInt(arg0.getTag().toString());
					// The thumb goes back to the start before any work begins, whichever branch
					// runs.
					arg0.setProgress(0);

					if (from_desde == 1) {
						UsersDbAdapter mDbHelper2 = new UsersDbAdapter(
								main.this);
						mDbHelper2.open();

						Cursor cursor = mDbHelper2.fetchAllUsers();
						// The cursor and helper are closed in both branches before the next step
						// starts. With stored users a LongTimeConsumingOperationCambioHotel runs;
						// with an empty table the hotel change runs at once.
						if (cursor.getCount() != 0) {

							cursor.close();
							mDbHelper2.close();
							new LongTimeConsumingOperationCambioHotel()
									.execute();

						} else {
							cursor.close();
							mDbHelper2.close();
							main.borra_por_cambio_complex();
						}

					} else {
						SharedPreferences ass = getSharedPreferences(
								"assetsInside", Context.MODE_MULTI_PROCESS);
						String first_login_to_tour = ass.getString(
								"first_login_assets", "0");

						if (obtiene_enabled_del_hotel(json_intermedio)) {

							SharedPreferences.Editor editor = ultimo_hotel
									.edit();

							// se mete en share
							String id_hotel = String
									.valueOf(json_intermedio.getId_Establishment());
							editor.putString(Login.ULTIMO_HOTEL_SHARE, id_hotel);
							editor.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE,
									"0");
							editor.commit();

							new LongTimeConsumingOperation().execute();

						}

						// si el hotel no tien implementadas las
						// peticiones mete dialog
						else {

							FuncionesUtils.createToast(main.context,
									getMeFragmentManager(),
									Utils.getNameApp(context),
									str_fromserver_available_soon);

						}

					}

				}

			}
		});
	}

	/**
	 * Requires json_intermedio to be set; its id is compared with the last hotel saved under
	 * ULTIMO_HOTEL_SHARE_CONEXION ("0" when none).
	 */
	public static void salta_panel_intermedio(int from_desde) {

		// This local ultimo_hotel hides the static field of the same name and reads a separate
		// preferences file named by ULTIMO_HOTEL_SHARE.
		SharedPreferences ultimo_hotel = main.getMe().getSharedPreferences(
				Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
		String ultimo_id_hotel = ultimo_hotel.getString(
				Login.ULTIMO_HOTEL_SHARE_CONEXION, "0");
		String ahora = String.valueOf(json_intermedio.getId_Establishment());

		Logger.debugSR1_Basic("PARQUESPARK", "salta_panel_intermedio id "
				+ ahora);

		Log.i("salta comprobacion", "sin conexion los ids son: " + ahora + " "
				+ ultimo_id_hotel);

		boolean bool_no_conexion = Funciones_aux.NoHayConexion(main.getMe());
		// Offline and re-selecting the last connected hotel clears the update flag, both in memory
		// and in preferences.
		if (bool_no_conexion) {

			if (ahora.equals(ultimo_id_hotel)) {

				needtoupdate_cambio_complex = 0;
				SharedPreferences.Editor editor = ultimo_hotel.edit();
				editor.putInt("needtoupdate_cambio_complex",
						needtoupdate_cambio_complex);
				editor.commit();
				Log.i("salta comprobacion", "mete needtoupdate a 0");

			}

		}

		if (from_desde == 1) {

			// Without a network only the last connected hotel may be opened; any other choice
			// shows the no-connection toast and stops the progress indicators.
			if (!isNetworkConnected() && !ahora.equals(ultimo_id_hotel)) {
				hotel_pulsando = false;
				Log.i("no_connection", "1");

				FuncionesUtils.createToast(
						context,
						getMeFragmentManager(),
						Utils.getNameApp(context),
						Funciones_Utilidades.Obtener_String_Key_Precarga(
								context, "NO_CONNECTION", nodoPrecarga));

				finalizaThinkings();

			}

			else {

				borra_por_cambio_complex();

			}

		}

		else {

			main.getMe().getSharedPreferences("assetsInside",
					Context.MODE_MULTI_PROCESS).getString("first_login_assets",
					"0");

			if (!isNetworkConnected() && !ahora.equals(ultimo_id_hotel)) {
				hotel_pulsando = false;
				Log.i("no_connection", "2");
				FuncionesUtils.createToast(
						context,
						getMeFragmentManager(),
						Utils.getNameApp(context),
						Funciones_Utilidades.Obtener_String_Key_Precarga(
								context, "NO_CONNECTION", nodoPrecarga));

				finalizaThinkings();

			} else {

				if (obtiene_enabled_del_hotel(json_intermedio)) {

					// se mete en share
					SharedPreferences.Editor editor = ultimo_hotel.edit();

					String id_hotel = String
							.valueOf(json_intermedio.getId_Establishment());
					editor.putString(Login.ULTIMO_HOTEL_SHARE, id_hotel);
					editor.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");
					editor.commit();

					new LongTimeConsumingOperation().execute();

				} else {

					hotel_pulsando = false;
					FuncionesUtils.createToast(main.context,
							getMeFragmentManager(), Utils.getNameApp(context),
							str_fromserver_available_soon);

				}

			}

		}

	}

	// se chiva del cambio, seekbar de mensaje
	public void seek_mail() {

		seekbar_message.setFocusable(true);
		seekbar_message.setClickable(true);
		seekbar_message.setMax(267);
		seekbar_message.setProgress(0);

		seekbar_message.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean fromUser) {

				// Same threshold as the sync bar: the quotient stays 0 below res_seek_seek.
				progress_continuo_message = progress / res_seek_seek;

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

				if (progress_continuo_message == 0) {
					arg0.setProgress(0);
				} else {

					arg0.setProgress(0);

					// The tag holds the mail address; with no tag set, release only resets the
					// bar.
					if (arg0.getTag() != null) {

						if (isNetworkConnected()) {

							Intent i = new Intent(Intent.ACTION_SEND);
							// The message/rfc822 type limits the chooser to mail apps, and the tag
							// is the only recipient.
							i.setType("message/rfc822");
							i.putExtra(Intent.EXTRA_EMAIL,
									new String[] { arg0.getTag().toString() });

							try {
								startActivity(Intent.createChooser(i,
										str_fromserver_send_mail));
								Log.i("envia", "mail");

							} catch (ActivityNotFoundException ex) {
								hotel_pulsando = false;

								FuncionesUtils
										.createToast(
												main.context,
												getMeFragmentManager(),
												Utils.getNameApp(context),
												Funciones_Utilidades
														.Obtener_String_Key(
																context,
																"NOT_AVAILABLE"));

							}

						}

						else {
							Log.i("no_connection", "5");
							hotel_pulsando = false;
							FuncionesUtils
									.createToast(
											main.context,
											getMeFragmentManager(),
											Utils.getNameApp(context),
											Funciones_Utilidades
													.Obtener_String_Key_Precarga(
															context,
															"NO_CONNECTION",
															nodoPrecarga));
							finalizaThinkings();

						}

					}

				}

			}
		});
	}

	// se chiva del cambio, seekbar telefono
	public void seek_phone() {

		seekbar_phone.setFocusable(true);
		seekbar_phone.setClickable(true);
		seekbar_phone.setMax(267);
		seekbar_phone.setProgress(0);

		seekbar_phone.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean fromUser) {

				progress_continuo_phone = progress / res_seek_seek;

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

				if (progress_continuo_phone == 0) {
					arg0.setProgress(0);
				} else {

					arg0.setProgress(0);

					// The tag holds the number to call; it is stored in telefono_a_llamar before
					// the task starts, and with no tag nothing happens.
					if (arg0.getTag() != null) {

						telefono_a_llamar = arg0.getTag().toString();

						new LongTimeConsumingOperationCall().execute();
					}

				}

			}
		});
	}

	public void actualiza_thumbs_seeks() {

		Drawable myIcon2 = getResources().getDrawable(
				R.drawable.btn_lila_sinc);
		// All three thumbs take the intrinsic size of draw, so draw must be non-null here;
		// libera_memoria sets it to null.
		myIcon2.setBounds(new Rect(0, 0, draw.getIntrinsicWidth(),
				draw.getIntrinsicHeight()));
		seekbar_sync.setThumb(myIcon2);

		Drawable myIcon3 = getResources().getDrawable(
				R.drawable.btn_lila_message);
		myIcon3.setBounds(new Rect(0, 0, draw.getIntrinsicWidth(),
				draw.getIntrinsicHeight()));
		seekbar_message.setThumb(myIcon3);

		Drawable myIcon4 = getResources().getDrawable(
				R.drawable.btn_lila_phone);
		myIcon4.setBounds(new Rect(0, 0, draw.getIntrinsicWidth(),
				draw.getIntrinsicHeight()));
		seekbar_phone.setThumb(myIcon4);

	}

	/**
	 * Needs json_intermedio and ultimo_hotel to be set. Saves the chosen hotel id, resets the
	 * change flag to "0", then calls va_a_login with 3 on the calling thread.
	 */
	public static void borra_por_cambio_complex() {


		if (obtiene_enabled_del_hotel(json_intermedio)) {

			// se mete en share
			SharedPreferences.Editor editor = ultimo_hotel.edit();

			String id_hotel = String.valueOf(json_intermedio
					.getId_Establishment());
			editor.putString(Login.ULTIMO_HOTEL_SHARE, id_hotel);
			editor.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");
			editor.commit();

			Logger.debugSR1_Basic("PARQUESPARK", "borra_por_cambio_complex id "
					+ json_intermedio.getId_Establishment());
			try {

				Log.i("salta comprobacion", "need en borra1 "
						+ needtoupdate_cambio_complex);
				main.va_a_login(json_intermedio, 3);
			} catch (JSONException e) {
				Log.i("salta comprobacion", "need en borra2 "
						+ needtoupdate_cambio_complex);
				e.printStackTrace();
			}

		}

		// si el hotel no tien implementadas las peticiones mete
		// dialog
		else {

			hotel_pulsando = false;
			FuncionesUtils.createToast(main.context, getMeFragmentManager(),
					Utils.getNameApp(context), str_fromserver_available_soon);

		}

	}

	public void inserta_fonts() {

		try {
			InputStream is = this.getAssets().open("fonts_strings.json");
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			// Reads the asset one byte at a time; the buffer starts at 50 bytes and grows as
			// needed.
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			// Decoded with the platform default charset.
			String s = new String(baf.toByteArray());

			if (is != null || !s.equals("-no hay-")) {

				SharedPreferences datos_fonts_strings = getSharedPreferences(
						"fonts_strings", Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor = datos_fonts_strings.edit();
				editor.putString("fonts_strings", s);
				editor.commit();
			}

			is.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}


	/**
	 * Returns true for any argument, including null, because the parameter is never read.
	 */
	public static boolean obtiene_enabled_del_hotel(EstablishmentElastic json) {

		try {


			Log.i("testin app4", "status hotel " + "1");
			return  true;
		} catch (Exception e) {

			e.printStackTrace();
			return false;

		}

	}


	public void a_login_desde_popup() {

		Log.i("11", "11");
		// The hotel picked in the position popup becomes both the intermediate and the current
		// hotel.
		json_intermedio = json_complejo_posicion;

		try {
			hotel_actual = json_intermedio;

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		mete_datos_complex_a_share();

		ultimo_hotel = getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,
				Context.MODE_MULTI_PROCESS);
		String hubo_cambio = ultimo_hotel.getString(
				Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");

		if (main.obtiene_enabled_del_hotel(json_intermedio)) {
			// se mete en share
			SharedPreferences.Editor editor = ultimo_hotel.edit();

			String id_hotel = String.valueOf(json_intermedio
					.getId_Establishment());
			editor.putString(Login.ULTIMO_HOTEL_SHARE, id_hotel);
			editor.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");
			editor.commit();

			new LongTimeConsumingOperation().execute();

		}

		// si el hotel no tien implementadas las peticiones mete
		// dialog
		else {

			FuncionesUtils.createToast(main.context, getMeFragmentManager(),
					Utils.getNameApp(context), str_fromserver_available_soon);

		}

	}

	/**
	 * Despite the name, city and radius go into the extras bundle, not into preferences. The
	 * radius is fixed at "2000" here; the overload takes it from the establishment.
	 */
	public static void mete_datos_complex_a_share() {

		userData = getMe().getSharedPreferences("user",
				Context.MODE_MULTI_PROCESS);

		@SuppressWarnings("unused")
		SharedPreferences.Editor editor1 = userData.edit();

		String CompleCity = "";
		try {

			CompleCity = json_intermedio.getCity();
			String autologinRadio = "2000";

			extras.putString("complex_radius", autologinRadio);
			extras.putString("complex_city", CompleCity);

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	public static void mete_datos_complex_a_share(Establishment json) {

		userData = getMe().getSharedPreferences("user",
				Context.MODE_MULTI_PROCESS);

		@SuppressWarnings("unused")
		SharedPreferences.Editor editor1 = userData.edit();

		String CompleCity = "";
		try {

			CompleCity = json.getcity();
			String autologinRadio =
					String.valueOf( json.getautologinRadio());

			extras.putString("complex_radius", autologinRadio);
			extras.putString("complex_city", CompleCity);

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	
	/**
	 * Static, so the task holds no reference to the activity and reads only static state.
	 * va_a_login runs on the background thread with 4, and the result is always true.
	 */
	private static class LongTimeConsumingOperation extends
			AsyncTask<String, Void, Boolean> {

		public LongTimeConsumingOperation() {
		}

		protected void onPreExecute() {

			Log.i("on pre", "execute");

		}

		protected void onPostExecute(Boolean result) {

			Log.i("on post", "execute");

		}

		@Override
		protected Boolean doInBackground(String... params) {

			Log.i("EMPIEZA a ", "bajar night");

			try {
				main.va_a_login(main.json_intermedio, 4);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return true;

		}

	}

	/**
	 * Also clears static fields such as json_intermedio and array_complejos, so later calls that
	 * read them need them set again.
	 */
	public void libera_memoria() {

		Log.i("liberando ", "memoria");
		System.gc();

		draw = null;
		arrowleft = null;
		arrowright = null;
		array_complejos = null;
		json_intermedio = null;
		list_hotels_intermedio = null;

		tex1_swipe = null;
		tex2_swipe = null;
		icono_swipe = null;
		icono_swipe_gal = null;
		icono_swipeGal = null;

		logo_posicion = null;
		relative_pos_inside = null;
		relative_posicion = null;

		linear_selector_login = null;
		linear_login_registro = null;
		linear_login_credenciales = null;

		radio_info = null;
		radio_actualiza = null;
		radio_face = null;
		radio_map = null;
		radio_message = null;

		btn_cancel_posicion = null;

		selec_1 = null;
		selec_2 = null;
		selec_3 = null;
		selec_4 = null;
		selec_5 = null;

		try {

			if (mSwipeView != null) {

				if (mSwipeView.getChildContainer() != null) {
					for (int j = 0; j < mSwipeView.getChildContainer()
							.getChildCount(); j++) {

						Log.i("j", j + " ");
						ImageView v = (ImageView) ((ViewGroup) mSwipeView
								.getChildContainer().getChildAt(j))
								.findViewById(R.id.logo_swipe);

						if (v != null) {

							// Bitmaps are recycled before their views are removed, so a recycled
							// bitmap is never drawn again.
							BitmapDrawable drawable = ((BitmapDrawable) v
									.getDrawable());
							if (drawable != null) {
								Bitmap bitmap = drawable.getBitmap();
								if (bitmap != null) {
									if (!bitmap.isRecycled())
										bitmap.recycle();
								}
							}

						}

						((ViewGroup) mSwipeView.getChildContainer().getChildAt(
								j)).removeAllViews();

					}

					// Removes from the end so the remaining indexes do not shift; j > 0 keeps the
					// first child in place.
					for (int j = mSwipeView.getChildContainer()
							.getChildCount() - 1; j > 0; j--) {

						Log.i("j2", j + " ");

						mSwipeView.getChildContainer().removeViewAt(j);

					}
				}
			}

			if (mSwipeViewGal != null) {
				if (mSwipeViewGal.getChildContainer() != null) {

					Log.i("mSwipeViewGal.getChildContainer().getChildCount()",
							+mSwipeViewGal.getChildContainer()
									.getChildCount() + " ");

					for (int j = 0; j < mSwipeViewGal.getChildContainer()
							.getChildCount(); j++) {

						Log.i("j gal", j + " ");
						ImageView v = (ImageView) ((ViewGroup) mSwipeViewGal
								.getChildContainer().getChildAt(j))
								.findViewById(R.id.logo_swipeGal);

						if (v != null) {

							BitmapDrawable drawable = ((BitmapDrawable) v
									.getDrawable());
							if (drawable != null) {
								Bitmap bitmap = drawable.getBitmap();
								if (bitmap != null) {
									if (!bitmap.isRecycled())
										bitmap.recycle();
								}
							}

						}

						((ViewGroup) mSwipeViewGal.getChildContainer()
								.getChildAt(j)).removeAllViews();

					}

					for (int j = mSwipeViewGal.getChildContainer()
							.getChildCount() - 1; j > 0; j--) {

						Log.i("j2 gal", j + " ");

						mSwipeViewGal.getChildContainer().removeViewAt(j);

					}
				}
			}

			// An exception anywhere in this block skips the remaining lines of the try, so the
			// fields below keep their values.
			swipe_radiogroup.destroyDrawingCache();
			mSwipeView.destroyDrawingCache();
			swipe_radiogroupGal.destroyDrawingCache();
			mSwipeViewGal.destroyDrawingCache();

			mSwipeView = null;
			swipe_radiogroup = null;
			mSwipeViewGal = null;
			swipe_radiogroupGal = null;

		} catch (Exception e) {
			e.printStackTrace();
		}

		System.gc();
		Log.i("acabo de liberar ", "memoria");

	}

	/**
	 * Same teardown as libera_memoria for the intro swipe view, but its images are not recycled.
	 */
	public void libera_memoriaNew() {

		Log.i("liberando ", "memoria");
		System.gc();

		try {

			if (mSwipeViewIntro != null) {

				if (mSwipeViewIntro.getChildContainer() != null) {
					for (int j = 0; j < mSwipeViewIntro.getChildContainer()
							.getChildCount(); j++) {

						Log.i("j", j + " ");

						((ViewGroup) mSwipeViewIntro.getChildContainer()
								.getChildAt(j)).removeAllViews();

					}
					// Counts down to 1, so the first child of the container stays.
					for (int j = mSwipeViewIntro.getChildContainer()
							.getChildCount() - 1; j > 0; j--) {

						Log.i("j2", j + " ");

						mSwipeViewIntro.getChildContainer().removeViewAt(j);

					}
				}
			}

			swipe_radiogroupIntro.destroyDrawingCache();
			mSwipeViewIntro.destroyDrawingCache();

			mSwipeViewIntro = null;
			swipe_radiogroupIntro = null;

		} catch (Exception e) {
			e.printStackTrace();
		}

		System.gc();
		Log.i("acabo de liberar ", "memoria");

	}
}
