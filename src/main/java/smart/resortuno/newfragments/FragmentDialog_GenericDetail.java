/*
 * Shows a full-screen detail dialog for either a module item or a catalogue entry within it.
 * setInfo reads module, item and an optional item_catalogo from JSON into static fields, and the
 * context comes from setContext or onAttach. onCreateView builds the template frame, styles the
 * window and starts CargandoInfoSegundoPlano, passing -1 as the third id when item_catalogo is
 * empty. The task loads either the catalogue item or the module item. onPostExecute passes both
 * results, with module and item, to Gestion_View_Lobby to fill the frame. All state is static and
 * shared by every instance.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;

public class FragmentDialog_GenericDetail extends DialogFragment implements TabButtonControl, FragmentControl {
	private static DialogFragment me;
	
	static int id_Template;

	static LinearLayout Layout_Fondo;
	static View view;
	static ScrollView ScrollView_General;
	static ProgressDialog mDialog;
    static Context context;

    static Modulo_Generico modulo_Generico;
    /**
     * Loaded only when a catalogue id was given; otherwise the task sets it to null and loads
     * modulo_Generico instead.
     */
    static Clase_Item_Item clase_Item_Item;

    static String module           = "";
    static String item             = "";
    static String item_catalogo    = "";
    static String name             = "";

    /**
     * Actualiza los valores iniciales del Dialog
     * @param info  :  Es la info en JSON
     */
    public void setInfo (String info) {
        // All fields are cleared first. A missing key leaves only that field empty, and text that
        // is not a JSON object leaves all of them empty.
        name = "";
        module = "";
        item = "";
        item_catalogo = "";

        try {
            JSONObject json = new JSONObject(info);

            try {   module        = json.getString("module");          } catch(Exception e){}
            try {   item          = json.getString("item");            } catch(Exception e){}
            try {   item_catalogo = json.getString("item_catalogo");   } catch(Exception e){}

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

	public FragmentDialog_GenericDetail () { }

    /**
     * Actualiza el valor del contexto
     * @param context  :  Es el contexto del Activity
     */
    public void setContext (Context context) { this.context = context;  }

    /**
     * Cargando el contexto del fragment
     * @param context  :  Es el Activity al que se adjunta el Fragment.
     */
    @Override
    public void onAttach(final Activity context) {
        super.onAttach(context);
        // Keeps the attaching activity as the shared context, so the view can be built even if
        // setContext was never called.
        this.context = context;
    }


	/**
	 * Crea la vista del dialogo segun la plantilla y lanza la carga de la informacion.
	 */		
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	
		// No view can be built without a context, so this dialog dismisses itself and returns
		// null.
		if(context==null){
			try {
				dismiss();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}

		// me has to be set before CargarTemplate, which passes it to the template loader.
		me = this;
		Layout_Fondo = new LinearLayout(context);

		id_Template = TemplateType.getTemplateEstablishment();


        view = CargarTemplate(context, id_Template);

        // Cleared so that when a catalogue item is loaded, the module passed to the view is null
        // and not one left by an earlier dialog.
        modulo_Generico = null;

        // Failures in the window setup are swallowed so the view is still returned; requestFeature
        // stays first because features must be requested before content is set.
        try {
            me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            me.getDialog().getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
            me.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Removes the dimming behind the dialog.
            me.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


            me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    Logger.debugSR1_Full("DIALOG", "CARGADO DIALOG", "");
                }
            });
        } catch (Exception e){}


        // Sin item de catalogo se pasa -1 para cargar el item del modulo
        try {
            // item_catalogo is never null, because setInfo starts it as an empty string. For
            // example, "module":"3","item":"7" with no item_catalogo runs the task with 3, 7, -1.
            // If any value is not a decimal integer, Integer.valueOf throws and the dialog is
            // dismissed instead.
            if (item_catalogo.length() > 0) {
                new CargandoInfoSegundoPlano().execute(Integer.valueOf(module),
                        Integer.valueOf(item),
                        Integer.valueOf(item_catalogo));
            } else {
                new CargandoInfoSegundoPlano().execute(Integer.valueOf(module),
                                                       Integer.valueOf(item),
                                                       Integer.valueOf(-1));
            }
        } catch (Exception e){
            me.dismiss();
        }
		
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Releases the drawables of the shared view tree and drops the static references once the
		// dialog is destroyed.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo = null;
		view = null;

		System.gc();
	}
	
	
	/**
	 * Carga la ventana segun la plantilla para este dispositivo.
	 * @param context  Es el contexto del FragmentActivity.
	 */
	public static View CargarTemplate(final Context context, final int id_template){
        // Only template 5 builds a new frame and view; other ids return the static view unchanged.
        switch (id_template) {
            case 4:

                break;

            case 5:
                Layout_Fondo = new LinearLayout(context);
                view = Gestion_View_Lobby.Load_View_Lobby_Generic_Detail_Template(context, Layout_Fondo, me);
        		break;            	

            default:
                break;
        }
        return view;
    }
	
    /**
     * Muestra la ventana de progreso.
     */ 
	public void progressDialogShow(){
		// Uses me.getActivity(), so the last created dialog has to be attached to an activity.
		mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);
		mDialog.show();
	}

    /**
     * Cierra la ventana de progreso.
     */ 
	public static void progressDialogClose(){
		// With no progress dialog ever shown, mDialog is null and the exception is printed, not
		// thrown.
		try {
		    if (mDialog.isShowing()) {
		    	mDialog.dismiss();
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

    /**
     * Muestra la Alerta por problemas de conexion.
     */ 
	public static void AlertaConnection(){
		try {
	    	// Shows the localized NO_CONNECTION text as a generic toast-style alert; failures are
	    	// ignored.
	    	AlertSR1 simpleAlert = new AlertSR1();
			TreeMap<String,String> opcion = new TreeMap<String,String>();
			simpleAlert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC,
					"", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, opcion);
			simpleAlert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch(Exception e){}
	}

	@Override
	public void backTabButtonAction() {}

	/**
	 * Tab button callbacks are accepted but do nothing here.
	 */
	@Override
	public void nextTabButtonAction() {}

	@Override
	public void optionTabButtonAction(String option, int position) { }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer,Void,Boolean> {


        @Override
        protected void onPreExecute(){}

        @Override
        protected Boolean doInBackground(final Integer... params) {

            // -1 marks a missing catalogue id. Any other value loads the catalogue item by its
            // three ids, passed as strings; -1 clears the catalogue item and loads the module item
            // from module and item.
            if (params[2] != -1) {
                clase_Item_Item = Funciones_Utilidades.Obtener_Item_Item(String.valueOf(params[0]), String.valueOf(params[1]), String.valueOf(params[2]), context);
            } else {
                clase_Item_Item = null;

                modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0], params[1], context, null, null);

            }

            // Always true; onPostExecute does not read it.
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success){

            switch (id_Template) {
                case 4:
                    break;

                case 5:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // At least one of modulo_Generico and clase_Item_Item is null
                                // here, depending on the branch taken in doInBackground.
                                Gestion_View_Lobby.Load_View_Lobby_Generic_Detail_Container_Info(context, Layout_Fondo, me, modulo_Generico, clase_Item_Item, module, item);
                            }
                        });
                    } catch (Exception e){}
                    break;

                default:
                    break;
            }
        }
    }
}
