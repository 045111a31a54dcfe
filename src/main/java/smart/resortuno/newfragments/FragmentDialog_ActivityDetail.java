/*
 * Shows a full-screen, transparent, undimmed dialog with the details of one activity item. setInfo
 * parses a JSON string into static fields, and setContext supplies the context; both must be
 * called before the dialog is displayed. onCreateView builds the lobby template for template 5,
 * then starts a background task that loads the module and its item maps using the parsed module
 * and item ids. When the task finishes it fills the container through Gestion_View_Lobby. All
 * state is static, so it is shared between instances, and me always refers to the instance that
 * most recently created its view.
 */
package smart.resortuno.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;

public class FragmentDialog_ActivityDetail extends DialogFragment implements TabButtonControl, FragmentControl {



    /**
     * These are reset and refilled by each setInfo call, then read by the background task and the
     * lobby loader.
     */
    static String name = "";
    static String module = "";
    static String item = "";
    static String hora = "";
    static String fecha = "";
    static String category = "";
	static String hora_Final = "";


    static ScrollView ScrollView_General;
    static LinearLayout Layout_Fondo;
    static Modulo_Generico modulo_Generico;
    static ArrayList<Item_Map> Obtener_Todos_Item_Map;
    static int id_Template;
    static Context context;
	static ProgressDialog mDialog;
	static View view;

	/**
	 * Set in onCreateView. Template loading and the background task pass it to Gestion_View_Lobby,
	 * and progressDialogShow uses its activity.
	 */
	private static DialogFragment me;



    public FragmentDialog_ActivityDetail() {
    }


	public void setInfo(String mJDATA) {

		// The fields are cleared first so that a key missing from the new JSON does not keep the
		// previous call's value.
		name = "";
		module = "";
		item = "";
		hora = "";
		hora_Final = "";
		fecha = "";
		category = "";

        JSONObject JOBJ;
        try {
            JOBJ = new JSONObject(mJDATA);

            // Each key is read in its own try, so one missing key does not skip the rest. For
            // example, {"module":"3","item":"7"} fills only module and item and leaves the other
            // fields empty.
            try {
				module = JOBJ.getString("module");
			} catch (Exception e) {
			}
            try {
				item = JOBJ.getString("item");
			} catch (Exception e) {
			}
            try {
				hora = JOBJ.getString("hora");
			} catch (Exception e) {
			}
			try {
				hora_Final = JOBJ.getString("hora_Final");
			} catch (Exception e) {
			}
            try {
				fecha = JOBJ.getString("fecha");
			} catch (Exception e) {
			}
            try {
				name = JOBJ.getString("name");
			} catch (Exception e) {
			}
            try {
				category = JOBJ.getString("category");
			} catch (Exception e) {
			}

        } catch (JSONException e) {
            // If the string is not valid JSON, every field stays empty.
            e.printStackTrace();
        }

    }

	public void setContext(Context act){
		// Although written through this, the field is static, so the context is shared by all
		// instances.
		this.context = act;
	}
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Without a context this instance dismisses itself. A failing dismiss is caught and no
		// view is returned.
		if(context == null) {
			try {
				dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		// me must be assigned before CargarTemplate, because template 5 passes it to the lobby
		// builder.
		me = this;

		Layout_Fondo = new LinearLayout(context);
		
		id_Template = TemplateType.getTemplateEstablishment();
		view = CargarTemplate(context, id_Template);

		modulo_Generico = null;
		Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
		try {
			// If module or item is empty or not a number, Integer.valueOf throws
			// NumberFormatException; it is caught here, no task starts, and the template shows
			// without detail info.
			new CargandoInfoSegundoPlano().execute(Integer.valueOf(module),Integer.valueOf(item));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		me.getDialog().getWindow().requestFeature(STYLE_NO_TITLE);    

		// ColorDrawable(0) is fully transparent, and with FLAG_DIM_BEHIND cleared the activity
		// shows through around the content.
		me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0)); 

		me.getDialog().getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));

		me.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		me.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); 

		me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
			}
		});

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
    	FuncionesMemory.nullViewDrawablesRecursive(view);
    	FuncionesMemory.unbindDrawables(view);
    	Layout_Fondo=null;
    	view = null;
    	System.gc();
    	
    }

	


	
	
	/**
	 * Only id 5 builds a view and replaces Layout_Fondo; any other id returns the current static
	 * view unchanged, which is null until something has set it.
	 */
	public static View CargarTemplate(Context act, int id_Template_Load){
		
	    switch (id_Template_Load) {
		
		case 4:
		
			break;
			
		case 5:
			
			Layout_Fondo = new LinearLayout(act);
			view = Gestion_View_Lobby.Load_View_Lobby_Activity_Detail_Template(act, Layout_Fondo, me);
			break;
			
		default:
			break;
		}
	    
	    return view;
	}

	
	public void progressDialogShow() {

		// Requires me to be attached to an activity, since the dialog is created on
		// me.getActivity().
		mDialog = new ProgressDialog(me.getActivity(),
				R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);
		mDialog.show();
	}
	
    public static void progressDialogClose() {
		// The catch also covers mDialog being null when progressDialogShow was never called.
		try {
			// Si esta abierto, lo cierro
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	public static void AlertaConnection (){

        try {
            AlertSR1 D_alert2 = new AlertSR1();
            TreeMap<String, String> params = new TreeMap<String, String>();
            // Builds a generic toast-type alert on MenuManager's activity with the "NO_CONNECTION"
            // string; any failure is swallowed.
            D_alert2.init(
                    MenuManager.getMe(),
                    ManagerInterno.TIPO_POUP_TOAST_GENERIC,
                    "",
                    //La frase es no conection
                    Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"),
                    0,
                    2,
                    params);
            D_alert2.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        } catch (Exception e) {
        }

	}


    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected Boolean doInBackground(Integer... params) {

			modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0], params[1], context, null, null);
			// The lookup uses the module and item ids taken from the loaded module rather than the
			// raw parameters.
			Obtener_Todos_Item_Map =Funciones_Utilidades.Obtener_Item_Map_NEW(context, modulo_Generico.getid_modulo(), modulo_Generico.getid_Item(), false);
            
            // The result is always true; onPostExecute ignores it and branches only on
            // id_Template.
            return true;
        }

        @Override
        protected void onPreExecute() {
        }

        /*
         * Cuando haya terminado una tarea de background se ejecuta esto.
         */
        @Override
        protected void onPostExecute(final Boolean result) {

            switch (id_Template) {
            
				case 4:

					break;
					
				case 5:

					try {
						// onPostExecute already runs on the UI thread, so runOnUiThread executes
						// the runnable immediately.
						MenuManager.getMe().runOnUiThread(new Runnable() {
						    public void run() {
						    	// Passes the strings parsed by setInfo; category is parsed there
						    	// but not passed here.
						    	Gestion_View_Lobby.Load_View_Lobby_Activity_Detail_Container_Info(context,Layout_Fondo, me, modulo_Generico, Obtener_Todos_Item_Map,name,hora,fecha,hora_Final);
						    }
						});
					} catch (Exception e) {
					}

					break;
				default:
					break;
				}

        }
    }
    
    /**
     * The TabButtonControl callbacks do nothing in this dialog.
     */
    @Override
    public void backTabButtonAction() 
    {	
    	
    }
    
    @Override
    public void nextTabButtonAction() 
    {	
    	
    }
    	
    @Override
    public void optionTabButtonAction(String tag, int id_img) 
    {

    	
    }

}
