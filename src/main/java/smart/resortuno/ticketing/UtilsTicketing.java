/*
 * Downloads a visitor's tickets by locator and email, and shows the progress and result dialogs
 * around that download. A sync starts either from a scanned QR payload, which gestionCapturaQR
 * parses as JSON for "email" and "locator", or by calling llamadaSyncTicketing directly. Either
 * way the parameters are stored in static fields, and an AsyncTask shows an animated,
 * non-cancelable progress dialog while WebServices.syncTickets is issued. respuestaLlamada handles
 * a reply string: it strips a trailing "null", checks success, stores the tickets through
 * FuncionesTicketing and shows a success or error popup on the UI thread. The static context,
 * locator, mail, procede and localized strings are shared state, and they must be set
 * (obtiene_strings for the strings) before the dialogs, popups or animations read them.
 */
package smart.resortuno.ticketing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.url_direct.Gestion_Parametros;
import smart.resortuno.webservices.WebServices;

/**
 * Utilidades para la sincronización de tickets.
 *
 */
public class UtilsTicketing {

	/**
	 * Height passed into llamadaSyncTicketing; the QR path feeds the stored value back into that
	 * call.
	 */
	static int height_device;
	public static final String MY_TICKETS_SHARED = "MY_TICKETS_SHARED";

	/**
	 * Shared context set by gestionCapturaQR and llamadaSyncTicketing; the progress dialog,
	 * animations and popups read it, so they need one of those calls to have run first.
	 */
	static Context context;
	public static String locator;
	static String mail;
	static Animation rotation;
	/**
	 * Entry path of the current sync (PROCEDE_QR, PROCEDE_FORM or PROCEDE_BRUNCH); it is written
	 * by the sync task constructor and respuestaLlamada, and read by
	 * showPopupExplicacionSyncTickets.
	 */
	public static int procede;
	public static final int PROCEDE_QR = 0;
	public static final int PROCEDE_FORM = 1;
	public static final int PROCEDE_BRUNCH = 2;//iniciado en brunch
	public static final String TIPO_TICKET_ENTRADA = "1";
	public static final String TIPO_TICKET_FASTFOOD = "2";

	/**
	 * Localized texts filled by obtiene_strings; until then these hold "" and the no-connection
	 * and please-wait texts hold null.
	 */
	static String str_fromserver_sync_tickets = "";
    static String str_fromserver_tickets_err_getting_results = "";
    static String str_fromserver_tickets_err_download = "";
    static String str_fromserver_tickets_download_ok = "";
	static String str_fromserver_noconnection;
	static String str_fromserver_pleasewait;
	static String str1_fromserver_ok = "";


    /**
     * Returns true as soon as one entry has a positive ticket count, so counts [0, 3] give true at
     * index 1. A null or empty list gives false, and an exception on one entry is printed while
     * the scan goes on.
     */
    public static boolean hasTickets(ArrayList<MyTicketsData> misTickets) {
        boolean resultado = false;
        if(misTickets!=null && misTickets.size()>0){
            for(int i=0; i < misTickets.size();i++){
                try {
                    if(misTickets.get(i).getNum_tickets()>0){
                        resultado = true;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return resultado;
    }

    /**
     * Strings are loaded first so the error popup has text. If the payload is not valid JSON or
     * lacks "email" or "locator", the error popup is shown with success false, and its OK button
     * then only closes it.
     */
    public static void gestionCapturaQR(String contents, Context context, NetworkInterface networkInterface) {
        Logger.debugSR1_Basic("onactivityresult", "gestionCapturaQR 1");
        UtilsTicketing.context = context;
        obtiene_strings(UtilsTicketing.context);
        try {
            Logger.debugSR1_Basic("onactivityresult", "gestionCapturaQR 2"+contents);
            JSONObject respuesta_json = new JSONObject(contents);
            UtilsTicketing.mail = respuesta_json.getString("email");
            UtilsTicketing.locator = respuesta_json.getString("locator");
            llamadaSyncTicketing(UtilsTicketing.context, UtilsTicketing.str_fromserver_sync_tickets, PROCEDE_QR,
                    height_device, UtilsTicketing.locator, UtilsTicketing.mail, networkInterface);

        } catch (JSONException e) {
            MenuManager.getMe().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    new LongTimeConsumingOperationPopupOK(
                            UtilsTicketing.str_fromserver_tickets_err_getting_results, UtilsTicketing.context, PROCEDE_QR, false).execute();
                }
            });
            e.printStackTrace();
        }

    }


    /**
     * Locator and mail go into static fields before the task starts because doInBackground reads
     * them from there. The FORM and BRUNCH paths reload the strings, while the QR path relies on
     * the caller having loaded them. Any other procede value starts nothing.
     */
    public static void llamadaSyncTicketing(Context context,
                                            String titu, int procede, int height, String locator2, final String mail2,
                                            NetworkInterface net) {

        UtilsTicketing.context = context;

        height_device = height;
        mail = mail2;

        locator = locator2;

        Logger.debugSR1_Full("BRANCH_TEST", "******************onStart onStart onStart ", locator+" "+mail);

        if(procede == PROCEDE_FORM || procede == PROCEDE_BRUNCH){
            obtiene_strings(UtilsTicketing.context);

            new LongTimeConsumingOperationSync(titu, null, procede, net).execute();
        }else if(procede == PROCEDE_QR){
            new LongTimeConsumingOperationSync(titu, null, procede, net).execute();
        }


    }


    /**
     * layout_boton is not used; only the tinted stripe animation is started on img.
     */
    public static void inflaSincronizando(RelativeLayout layout_boton,
                                          ImageView img) {
		initAnimationColor(img);
    }

	/**
	 * Builds the shifting-frame animation from anim_ticketing_tile_big without tinting, using the
	 * static context.
	 */
	private static void initAnimationOld(ImageView image) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.anim_ticketing_tile_big);

		AnimationDrawable animation = getAnimation(bitmap, bitmap.getHeight());

		// setBackground exists only from API 16 (Jelly Bean), so older devices need the deprecated
		// setBackgroundDrawable.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN){
			image.setBackgroundDrawable(animation);
		} else {
			image.setBackground(animation);
		}

		// start the animation!
		animation.start();
	}

	/**
	 * Tints anim_sync_loading with the SYNC_PROGRESS_STRIPE_COLOR colour and runs it as a looping
	 * frame animation on the image background.
	 */
	private static void initAnimationColor(ImageView image) {

		int color = Funciones_Utilidades.ObtenerColorForKey(context, "SYNC_PROGRESS_STRIPE_COLOR");
		Logger.debugSR1_Basic("parques", "color striper "+color);
		// The decoded resource is copied as mutable ARGB_8888 because a Canvas can only draw into
		// a mutable bitmap.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.anim_sync_loading).copy(Bitmap.Config.ARGB_8888, true);
		Canvas mCanvas = new Canvas(bitmap);
		// LightingColorFilter multiplies each channel by the colour's channel divided by 255 and
		// adds 0x000001. For example, a white pixel with colour 0x3366CC becomes (51, 102, 205).
		// Drawing the bitmap onto its own canvas applies the tint in place.
		LightingColorFilter cf = new LightingColorFilter(color, 1);
		Paint p = new Paint();
		p.setColorFilter(cf);
		mCanvas.drawBitmap(bitmap, 0, 0, p);

		AnimationDrawable animation = getAnimation(bitmap, bitmap.getHeight(), context);

		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN){
			image.setBackgroundDrawable(animation);
		} else {
			image.setBackground(animation);
		}

		// start the animation!
		animation.start();
	}

	/**
	 * Produces ten frames of 50 ms each, so one loop takes 500 ms and repeats because oneShot is
	 * false. REPEAT tiling on X fills views wider than a frame.
	 */
	private static AnimationDrawable getAnimation(Bitmap bitmap, int height, Context context){
		AnimationDrawable frameAnimation = new AnimationDrawable();
		frameAnimation.setOneShot(false);
		for(Bitmap b : getShiftedBitmaps(bitmap, height)){
			BitmapDrawable frame = new BitmapDrawable(context.getResources(), b);
			frame.setTileModeX(Shader.TileMode.REPEAT);
			frameAnimation.addFrame(frame, 50);
		}
		return frameAnimation;
	}

    /**
     * A null reply or a reply that UtilsLoginAndUpdate.getSuccess rejects both lead to the
     * download-error popup. Only a successful reply stores tickets.
     */
    public static void respuestaLlamada(final Context context, final String gate,
                                        final String locator, final  int procede) {

        if(gate == null){
            Logger.debugSR1_Basic("LOGTAG", "respuesta vacia");

            MenuManager.getMe().runOnUiThread(new Runnable() {


                @Override
                public void run() {
                    showPopupOK(str_fromserver_tickets_err_download);
                }
            });
        }else{
            String gate_aux = gate;

            // Quita el "null" que puede venir concatenado al final de la respuesta
            if(gate_aux.length()>4 && gate_aux.substring((gate_aux.length())-4, gate_aux.length()).equals("null"))
                gate_aux = gate_aux.substring(0, (gate_aux.length())-4);

            // Success is judged on the trimmed string, so a reply ending in "null" is checked
            // without that suffix.
            if(!UtilsLoginAndUpdate.getSuccess(gate_aux)){
                MenuManager.getMe().runOnUiThread(new Runnable() {


                    @Override
                    public void run() {
                        showPopupOK(str_fromserver_tickets_err_download);

                    }
                });
            }else{
                Logger.debugSR1_Basic("LOGTAG", "locator "+locator+" synctickets "+gate_aux.toString());
                // A final copy is needed because gate_aux is reassigned and the anonymous Runnable
                // can only capture effectively final locals.
                final String gate_main = gate_aux;
                MenuManager.getMe().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The tickets are stored and procede and locator are set before the
                        // success popup, so a later showPopupExplicacionSyncTickets uses this
                        // sync's values.
                        FuncionesTicketing.insertaTicketsLocalizador(context, gate_main, locator);

                        UtilsTicketing.procede = procede;
                        UtilsTicketing.locator = locator;
                        showPopupOKExitoTickets(str_fromserver_tickets_download_ok);
                    }
                });

            }
        }
    }

    /**
     * Shows an AlertSR1 of the sync-success type with one button under key "1" labelled OK. Any
     * exception while building or showing it is swallowed, so in that case no popup appears.
     */
    public static void showPopupOKExitoTickets(String titu){

        try {
			AlertSR1 newFragment = new AlertSR1();
			TreeMap<String, String> botones = new TreeMap<String, String>();
			botones.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
			newFragment.init(UtilsTicketing.context, ManagerInterno.TIPO_POUP_SYNC_TICKETS_SUCCESS, Utils.getNameComplex(),
					titu, 0, 0, botones);
			newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        } catch (Exception e) {
        }

    }

    /**
     * Strings are read through MenuManager.getMe(), not the context parameter. This must run
     * before any popup that uses these fields, or that popup shows empty or null text.
     */
    public static void obtiene_strings(Context context) {

        str_fromserver_noconnection = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION");
        str_fromserver_pleasewait  = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PLEASE_WAIT");
        str1_fromserver_ok = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK");
        str_fromserver_sync_tickets = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SYNCHRONIZING_TICKETS");
        str_fromserver_tickets_err_download = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TICKETS_DOWNLOAD_ERROR");
        str_fromserver_tickets_err_getting_results =  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SYNC_TICKETS_ERR");
        str_fromserver_tickets_download_ok = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SYNC_TICKETS_OK");

    }

    /**
     * Shifts the image to the left by the given phase, wrapping the left edge
     * around to the right side to create a moving effect.
     */
    private static Bitmap getShiftedBitmap(Bitmap original, int phase, int height){
        // For example, with width 100 and phase 30, source x 30..100 is drawn at 0..70 and source
        // 0..30 at 70..100. With phase 0 the second rectangle is empty and the image is copied
        // unchanged.
        Bitmap bitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), original.getConfig());
        Canvas canvas = new Canvas(bitmap);

        //shift the rest of the image to the left by phase
        Rect r1 = new Rect(phase, 0, original.getWidth(), original.getHeight());
        Rect r2 = new Rect(r1);
        r2.offset(-phase, 0);
        canvas.drawBitmap(original, r1, r2, null);
        //left edge of image
        Rect r3 = new Rect(0, 0, phase, original.getHeight());
        Rect r4 = new Rect(r3);
        r4.offset(original.getWidth()- phase, 0);
        canvas.drawBitmap(original, r3, r4, null);

        return bitmap;
    }

    /**
     * The step is width/10 with integer division, so width 105 gives phases 0, 10, …, 90. A width
     * under 10 gives step 0 and ten identical frames.
     */
    private static List<Bitmap> getShiftedBitmaps(Bitmap original, int height){
        List<Bitmap> list = new ArrayList<Bitmap>();
        int mytempo = original.getWidth()/10;
        for(int i = 0; i < 10; i++){
            list.add(getShiftedBitmap(original, mytempo * i, height));
        }
        return list;
    }

    /**
     * Same as the overload above, but it takes resources from the static context, which therefore
     * must be set.
     */
    private static AnimationDrawable getAnimation(Bitmap bitmap, int height){
        AnimationDrawable frameAnimation = new AnimationDrawable();
        frameAnimation.setOneShot(false);
        for(Bitmap b : getShiftedBitmaps(bitmap, height)){
            BitmapDrawable frame = new BitmapDrawable(context.getResources(), b);
            frame.setTileModeX(Shader.TileMode.REPEAT);
            frameAnimation.addFrame(frame, 50);
        }
        return frameAnimation;
    }

	/**
	 * Opens the explanation popup with the static context, procede and locator left by the most
	 * recent sync or success reply.
	 */
	public static void showPopupExplicacionSyncTickets() {
		ViewsTicketing.LongTimeConsumingOperationPopupExplicacion("", context, procede, true, locator);
	}


	/**
	 * Only checks locally stored parameters and makes no network call. It returns true only when
	 * locator, email and establishment are all non-empty and checkEstablishmentTicket accepts the
	 * establishment. A null params object or a missing key leaves the remaining values at "" and
	 * yields false.
	 */
	public static boolean checkHasNewTicketsBrunch(Context context2) {

		JSONObject params = Gestion_Parametros.GetInfoParamTickets(context2);
		String locatoraux = "";
		String emailaux = "";
		String idestablishment = "";

		try {
			if(params != null){
				locatoraux = params.getString("locator");
				emailaux = params.getString("email");
				idestablishment = params.getString("establishment");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(locatoraux == null || emailaux == null || locatoraux.length()<=0 || 
				emailaux.length() <=0 || idestablishment.length()<=0 || idestablishment.length()<=0 || 
				!Gestion_Parametros.checkEstablishmentTicket(idestablishment, context2)){
			Logger.debugSR1_Full("BRANCH_TEST", "checkHasNewTicketsBrunch false");
			return false;
		}else{
			Logger.debugSR1_Full("BRANCH_TEST", "checkHasNewTicketsBrunch true");

			return true;
		}

	}


	/**
	 * Same as showPopupOKExitoTickets, but it uses the generic toast popup type. Exceptions are
	 * swallowed here as well.
	 */
	public static void showPopupOK(String titu) {

		try {
			AlertSR1 newFragment = new AlertSR1();
			TreeMap<String, String> botones = new TreeMap<String, String>();
			botones.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
			newFragment.init(UtilsTicketing.context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, Utils.getNameComplex(),
					titu, 0, 0, botones);
			newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e) {
		}

	}

	/**
	 * Shows the progress dialog, requests the ticket sync in the background, and on finishing
	 * closes the dialog and reports only a missing connection.
	 */
	private static class LongTimeConsumingOperationSync extends
		AsyncTask<String, Void, Boolean> {

		private Dialog dialog;
		Intent intent;
		String titu;
		ImageView image_dialog;
		NetworkInterface net;
		String ret = "";

		public LongTimeConsumingOperationSync(String titu, Intent intent, int procede, NetworkInterface net) {
			this.titu = titu;
			// The dialog is created with the static context, so llamadaSyncTicketing must set the
			// context before constructing this task.
			dialog = new Dialog(context, R.style.Dialog);
			dialog.setContentView(R.layout.custom_dialog_sync_ticketing);
			this.intent = intent;
			// The entry path is stored statically here so the explanation popup can read it later.
			UtilsTicketing.procede = procede;
			this.net = net;
		}

		@Override
		protected void onPreExecute() {

			// Runs on the UI thread: it puts titu in the message with the TICKETS_SYNC_TITLE_FONT
			// style, blanks the title and tints the progress background.
			TextView titulo = (TextView) dialog
					.findViewById(R.id.titlecustomdialog);
			TextView text = (TextView) dialog.findViewById(R.id.textcustomdialog);

			text.setText(titu);
			titulo.setText("");
			Funciones_Utilidades.Pon_Atributos_texto_Full(titu, context, "TICKETS_SYNC_TITLE_FONT", text, 4, Gravity.CENTER, 0, 0, 0, 0);
			text.setShadowLayer(2, 1, 1, Color.GRAY);

			titulo.setText("");

			ImageView image = (ImageView)dialog.findViewById(R.id.relcustomdialog);
			image.setImageResource(R.drawable.transparente);

			RelativeLayout layout_boton = (RelativeLayout)dialog.findViewById(R.id.botones);
			layout_boton.setBackgroundColor(Color.WHITE);

			image_dialog = (ImageView)dialog.findViewById(R.id.image_sync);
			ImageView image_background = (ImageView)dialog.findViewById(R.id.image_sync_background);
			int background_color_anim = Funciones_Utilidades.ObtenerColorForKey(context, "SYNC_PROGRESS_BACK_COLOR");
			image_background.setBackgroundColor(background_color_anim);


			inflaSincronizando(layout_boton, image_dialog);


			// Non-cancelable, so the user cannot close the dialog while the sync runs. If show
			// throws, the error is printed and the task still proceeds.
			dialog.setCancelable(false);
			try {
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		protected void onPostExecute(final Boolean success) {

			try {

				image_dialog.clearAnimation();

			} catch (Exception e) {
			}

			if(dialog.isShowing()) dialog.dismiss();

			// false comes only from the no-connection branch, so this message means no request was
			// sent.
			if(!success) showPopupOK(str_fromserver_noconnection);

		}
		@Override
		protected Boolean doInBackground(String... params) {

			// Without connection no request is made and the task returns false, so the
			// no-connection message is shown after the dialog is dismissed.
			if(!Funciones_aux.NoHayConexion(context)){

				// The result of syncTickets is not inspected, so true only means a connection
				// existed and the call was made, whatever the server answered.
				WebServices llamada = new WebServices(context, net, 1);
				llamada.syncTickets(locator, mail);


			}else{
				return false;
			}

			// onPostExecute closes the dialog and, on false, shows the no-connection message.
			return true;
		}

	}

    /**
     * Does all its work in onPreExecute on the UI thread, building and showing a one-button
     * message dialog. doInBackground just returns true and onPostExecute does nothing.
     */
    private static class LongTimeConsumingOperationPopupOK extends
            AsyncTask<String, Void, Boolean> {

        private Dialog dialog;
        private String titulo;
        private int procede;
        private boolean success;
        private Context context;


        public LongTimeConsumingOperationPopupOK(String param1, Context context, int procede, boolean success) {

            // Unlike the sync task, this uses the context passed in rather than the static one.
            dialog = new Dialog(context, R.style.Dialog);
            dialog.setContentView(R.layout.custom_dialog_ok_zero);
            titulo = param1;

            this.context = context;
            this.procede = procede;
            this.success = success;
        }

        @Override
        protected void onPreExecute() {

            Logger.debugSR1_Basic("testin app", "muestra popup1 "+titulo);
            Log.i("on pre", "execute");
            // The dialog title is the "complex_name_app" value from the "user" preferences,
            // falling back to the app_name resource.
            SharedPreferences settings = context.getSharedPreferences("user",
                    Context.MODE_MULTI_PROCESS);
            String complex = settings.getString(
                    "complex_name_app", context.getResources()
                            .getString(R.string.app_name));

            LinearLayout rel_stars_mirabilandia = (LinearLayout) dialog
                    .findViewById(R.id.rel_stars_mirabilandia);
            LinearLayout rel_marine = (LinearLayout) dialog
                    .findViewById(R.id.rel_marine);
            LinearLayout rel_movie = (LinearLayout) dialog
                    .findViewById(R.id.rel_movie);
            LinearLayout rel_tusenfryd = (LinearLayout) dialog
                    .findViewById(R.id.rel_tusenfryd);

            LinearLayout rel_bobbe = (LinearLayout) dialog
                    .findViewById(R.id.rel_bobbe);
            LinearLayout rel_back = (LinearLayout) dialog
                    .findViewById(R.id.rel_tusenfryd_back);

            Funciones_aux.comprueba_paquete_popup(context, dialog,
                    rel_stars_mirabilandia, rel_marine,
                    rel_movie, rel_tusenfryd, rel_back, rel_bobbe);


            TextView titulo_dialogo = (TextView) dialog
                    .findViewById(R.id.titlecustomdialog);
            titulo_dialogo.setText(complex);
            TextView text = (TextView) dialog.findViewById(R.id.textcustomdialog);
            text.setText(titulo);

            Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE", titulo_dialogo, 0, context);
            Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT", text, 0, context);

            // Sizes scale with density: at density 2 the title and button get 24 and the message
            // 16, all passed to setTextSize, which treats them as sp.
            float font = 12*Funciones_aux.getDensity(context);

            float font_tex = 8*Funciones_aux.getDensity(context);
            titulo_dialogo.setTextSize(font);
            text.setTextSize(font_tex);


            ImageView image = (ImageView) dialog
                    .findViewById(R.id.relcustomdialog);


            Button imagecustomdialog_ok = (Button) dialog
                    .findViewById(R.id.imagecustomdialog_ok);
            // The label comes from str1_fromserver_ok, which is only filled once obtiene_strings
            // has run.
            imagecustomdialog_ok.setText(str1_fromserver_ok);

            Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE", imagecustomdialog_ok, 0, context);
            imagecustomdialog_ok.setTextSize(font);

            dialog.setCancelable(false);

            dialog.show();

            imagecustomdialog_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    Logger.debugSR1_Basic("testin app", "antes quita dialog");
                    System.gc();

                    if (dialog.isShowing()) {
                        dialog.dismiss();

                    }
                    Logger.debugSR1_Basic("testin app", "pulsa ok "+success+" "+procede);
                    // With success true, closing the dialog chains into the explanation popup with
                    // the static locator. The QR parse-error path passes false, so there OK only
                    // dismisses.
                    if(success){

                        // justo después de sincronizar se muestra la explicación
                        ViewsTicketing.LongTimeConsumingOperationPopupExplicacion("",
                                context, procede, success, locator);

                    }

                }

            });

        }

        @Override
        protected Boolean doInBackground(final String... args) {

            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

        }

    }
}
