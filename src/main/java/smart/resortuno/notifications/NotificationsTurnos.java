/*
 * Shows a turn reminder as an OK-only dialog. onCreate loads server-provided UI strings from the
 * "strings_complejo" preferences, reads the stored device height, marks the current context as
 * "no_menu_manager", then builds a message from the intent's name and runs the inner AsyncTask.
 * That task inflates the dialog in its constructor, then fills and shows it in onPreExecute. It
 * uses str_fromserver_ok and height_device, which is why those are loaded first. Pressing OK
 * dismisses the dialog and finishes the activity.
 */
package smart.resortuno.notifications;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.tools.Funciones_aux;



public class NotificationsTurnos extends Activity {


    /**
     * Parsed copy of the stored strings JSON; stays null when that JSON cannot be parsed.
     */
    JSONObject json_strings_server;

    String str_fromserver_ok;
    String str_fromserver_in_minutes;
    Bundle extras;
    /**
     * Screen height used to scale tablet text; 800 until onCreate reads the stored value, which
     * also defaults to 800.
     */
    int height_device = 800;


    public NotificationsTurnos(){
        super();
    }

    public void onPause (){
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the task below, whose message and OK label use the strings loaded here.
        obtiene_strings();

        SharedPreferences settings = getSharedPreferences("device_caracteristicas", Context.MODE_MULTI_PROCESS );
        height_device = settings.getInt("alto", 800);

        // Stores "no_menu_manager" so later readers of "currentContext", such as the relaunch
        // check in NotificationsPopupAlert, do not see "fuera".
        pintaCurrentContext("no_menu_manager");


        // The launching intent must carry extras; without them getExtras returns null and the next
        // line throws.
        Bundle extras = getIntent().getExtras();
        String name= extras.getString("name");
        String desc = extras.getString("desc");

        // The message is the name, a space, the WILL_BEGIN_IN_MINUTES text and a newline. Example:
        // name "Pool" and text "X" give "Pool X\n". If the strings failed to load, the middle part
        // is the literal null.
        new LongTimeConsumingOperationOK(name + " " + str_fromserver_in_minutes + "\n" ).execute();


    }


    public void obtiene_strings(){


        String strings_string = "";
        SharedPreferences settings = getSharedPreferences("strings_complejo", Context.MODE_MULTI_PROCESS  );
        // With nothing stored, the default "-" is not valid JSON, so the JSONObject constructor
        // throws and both strings stay null. If "OK" is present but "WILL_BEGIN_IN_MINUTES" is
        // missing, only the first one is set.
        strings_string = settings.getString("strings_complejo", "-");
        try {
            json_strings_server = new JSONObject(strings_string);
            str_fromserver_ok = json_strings_server.getString("OK");
            str_fromserver_in_minutes = json_strings_server.getString("WILL_BEGIN_IN_MINUTES");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only large screens are resized. getTextSize returns pixels while setTextSize(float) takes
     * scaled pixels, so dividing by scaledDensity converts back before adding the increment.
     * Example: 30 px at scaledDensity 2.0 is 15 sp, plus 3 gives 18 sp.
     */
    public void adapta_tam_texto_tablet(TextView txt, Context context){

        int screenSize =context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        switch(screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                float inc_tam_letra;
                inc_tam_letra = Funciones_aux.calcula_tamano_letra(context,height_device);
                txt.setTextSize(txt.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity + inc_tam_letra);
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                break;

            default:

        }

    }

    /**
     * commit writes synchronously, so the value is stored before this returns.
     */
    public void pintaCurrentContext(String cadena_full){
        SharedPreferences settings = getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS );
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("currentContext", cadena_full);
        editor.commit();

    }



    public void onResume(Bundle savedInstanceState) {

    }

    /**
     * Does all its work on the UI thread. The constructor inflates the layout and onPreExecute
     * fills and shows it, while doInBackground only returns true, so the dialog stays until OK is
     * pressed.
     */
    private class LongTimeConsumingOperationOK extends AsyncTask<String, Void, Boolean> {
    	private Dialog dialog;
    	private String titu = "";
    	private int tipo_ok = 0;
    	public LongTimeConsumingOperationOK(String titu){

    		dialog = new Dialog(NotificationsTurnos.this, R.style.DialogDark);
        	dialog.setContentView(R.layout.custom_dialog_ok_zero);
        	this.titu = titu;
    	}

    	@Override
        protected void onPreExecute() {

        	Log.i("on pre", "execute");

        	String companyName = "";
			SharedPreferences settings_user ;
	        settings_user = getSharedPreferences("user", Context.MODE_MULTI_PROCESS  );
			// The title falls back to "Resort" when no complex name was stored.
			companyName = settings_user.getString("complex_name_app", "Resort");

        	TextView txt =(TextView)dialog.findViewById(R.id.titlecustomdialog);
        	txt.setText(companyName);
        	TextView txt2 =(TextView)dialog.findViewById(R.id.textcustomdialog);
        	txt2.setText(titu);

        	Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE", txt, 0, NotificationsTurnos.this);
        	Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT", txt2, 0, NotificationsTurnos.this);

        	ImageView imvw =(ImageView)dialog.findViewById(R.id.relcustomdialog);

        	Button btn_ok = (Button) dialog.findViewById(R.id.imagecustomdialog_ok);
        	btn_ok.setText(str_fromserver_ok);

        	Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE", btn_ok, 0, NotificationsTurnos.this);


        	//adaptar tam si tablet

        	adapta_tam_texto_tablet(txt, NotificationsTurnos.this);
        	adapta_tam_texto_tablet(txt2, NotificationsTurnos.this);
        	// Scale each view only once; a second call on the same view would add the increment
        	// again.
        	adapta_tam_texto_tablet(btn_ok, NotificationsTurnos.this);

            // Back and outside taps cannot dismiss the dialog, so OK is the only way out of it.
            dialog.setCancelable(false);
            dialog.show();


            btn_ok.setOnClickListener(new android.view.View.OnClickListener() {
            	public void onClick(View v) {
            		System.gc();

            		 // Dismissing before finish closes the dialog window before the activity that
            		 // owns it goes away.
            		 if(dialog.isShowing())
            		 	        dialog.dismiss();

	        	 	 finish();
                }
            });

        }


        protected Boolean doInBackground(final String... args) {


            return true;
        }


        protected void onPostExecute(final Boolean success) {

        }
    }

}
