/*
 * Shows a full-screen catalogue detail dialog for one product. setInfo parses a JSON string into
 * static fields and setContext supplies the context; both must be called before the dialog is
 * shown, because onCreateView dismisses the dialog when there is no context. onCreateView builds
 * the template frame through CargarTemplate, styles the window and starts CargandoInfoSegundoPlano
 * with the module, item and product ids. The background task loads the product types and the
 * module's currency symbol and joins them into info_product. onPostExecute then passes name, image
 * id, description and that text to Gestion_View_Lobby to fill the frame. All state is static, so
 * every instance shares it and the last one to run onCreateView owns it.
 */
package smart.resortuno.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;

public class FragmentDialog_CatalogueDetail extends DialogFragment implements TabButtonControl, FragmentControl {
	/**
	 * Set to this in onCreateView; the static template loaders and progressDialogShow reach the
	 * live dialog through it, so they depend on onCreateView having run first.
	 */
	private static DialogFragment me;
	
	/**
	 * Template id read from TemplateType. Only 5 builds and fills a view; 4 and any other value
	 * leave the dialog without new content.
	 */
	static int id_Template;

	static LinearLayout Layout_Fondo;
	static View view;
	static ScrollView ScrollView_General;
	static ProgressDialog mDialog;
    static Context context;

    static Modulo_Generico modulo_Generico;
    static ArrayList<Products_Item_Type> products_item_type;
    static Clase_Item_Item clase_Item_Item;

    static String module           = "";
    static String item             = "";
    static String id_imagen        = "";
    static String product_id       = "";
    static String name             = "";
    static String description      = "";
    /**
     * Text built in the background from the product types list and shown in the detail container;
     * setInfo resets it, and so does each build.
     */
    static String info_product     = "";

    /**
     * Actualiza los valores iniciales del Dialog
     * @param info  :  Es la info en JSON
     */
    public void setInfo (String info) {
        // Every field is cleared first so values from an earlier product never carry over. Each
        // key is then read on its own, so a missing key leaves only that field empty, and text
        // that is not a JSON object leaves all of them empty.
        name = "";
        module = "";
        item = "";
        id_imagen = "";
        product_id = "";
        name = "";
        description = "";
        info_product = "";

        try {
            JSONObject json = new JSONObject(info);

            try {   module     = json.getString("module");          } catch(Exception e){}
            try {   item       = json.getString("item");            } catch(Exception e){}
            try {   id_imagen  = json.getString("id_imagen");       } catch(Exception e){}
            try {   product_id = json.getString("product_id");      } catch(Exception e){}
            try {   name       = json.getString("name");            } catch(Exception e){}
            try {   description= json.getString("description");     } catch(Exception e){}
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

	public FragmentDialog_CatalogueDetail () { }

    /**
     * Actualiza el valor del contexto
     * @param context  :  Es el contexto del Activity
     */
    public void setContext (Context context) { this.context = context;  }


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

        // For template 5 this replaces Layout_Fondo with a fresh frame and returns the built view;
        // for other ids it returns whatever view the static field already holds.
        view = CargarTemplate(context, id_Template);

        // Cleared so the module from an earlier dialog is not seen before the task loads the new
        // one.
        modulo_Generico = null;
        // module, item and product_id must hold decimal integers here; an empty or non-numeric
        // value left by setInfo makes Integer.valueOf throw NumberFormatException out of
        // onCreateView.
        new CargandoInfoSegundoPlano().execute(Integer.valueOf(module), Integer.valueOf(item), Integer.valueOf(product_id));


        // Window features must be requested before content is set on the dialog, which happens
        // after onCreateView returns, so this call has to stay ahead of that point.
        me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Sizes the window to the device width and height reported by Utils and hides the status
        // bar with FLAG_FULLSCREEN.
        me.getDialog().getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        me.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Dims whatever lies behind the dialog at 80 percent.
        params.dimAmount = 0.8f;
        me.getDialog().getWindow().setAttributes(params);

        me.getDialog().setOnShowListener(new DialogInterface.OnShowListener(){

            @Override
            public void onShow(DialogInterface dialog) {
                Log.d("DIALOG", "CARGADO DIALOG");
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
		
		// Releases the drawables held by the shared view tree and drops the static view
		// references, so the layout can be collected once the dialog is gone.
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
        // Each call for template 5 builds a new frame and view; both are static, so a later call
        // replaces what an earlier instance built.
        switch (id_template) {
            case 4:
                break;

            case 5:
                Layout_Fondo = new LinearLayout(context);
                view = Gestion_View_Lobby.Load_View_Lobby_Catalogo_Detail_Template(context, Layout_Fondo, me);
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
		// Uses me.getActivity(), so it only works while the last created dialog is attached to an
		// activity.
		mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);
		mDialog.show();
	}

    /**
     * Cierra la ventana de progreso.
     */ 
	public static void progressDialogClose(){
		// If no progress dialog was ever shown, mDialog is null and the resulting exception is
		// printed, not thrown.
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
	    	// Builds a generic toast-style alert with an empty title and the localized
	    	// NO_CONNECTION text on MenuManager's activity; any failure is ignored.
	    	AlertSR1 simpleAlert = new AlertSR1();
			TreeMap<String,String> opcion = new TreeMap<String,String>();
			simpleAlert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC,
					"", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, opcion);
			simpleAlert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch(Exception e){}
	}

	/**
	 * Tab button callbacks are accepted but do nothing in this dialog.
	 */
	@Override
	public void backTabButtonAction() {}

	@Override
	public void nextTabButtonAction() {}

	@Override
	public void optionTabButtonAction(String option, int position) { }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer,Void,Boolean>{

        @Override
        protected void onPreExecute(){
        }

        @Override
        protected Boolean doInBackground(final Integer... params) {

            // params holds module, item and product id, in the order onCreateView passes them.
            products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(params[0], params[1], params[2], context);

            modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0], params[1], context, null, null);

            int id_currency = modulo_Generico.getcurrency();


            String symbol;

            try {
                // Any failure in the currency lookup, including a missing currency, leaves an
                // empty symbol, so prices print without one.
                symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(id_currency)).getsymbol();
                if (symbol == null) {
                    symbol = "";
                }
            } catch (Exception e){
                symbol = "";
            }


                    Logger.debugSR1_Full("LOBBY", "PRODUCTOS: products_item_type.size " + (products_item_type != null ? products_item_type.size() : "null"), "");

                    info_product = "";

                    if (products_item_type != null && products_item_type.size() > 0) {
                        // Entries are joined in list order. Each entry is its description,
                        // followed by "  -  ", the price and the symbol only when the price is
                        // above zero, with a blank line between entries but none after the last.
                        // For example, with A at a positive price and B at zero, the text is "A  -
                        // " + price + symbol, a blank line, then "B".
                        for (int js = 0; js < products_item_type.size(); js++) {
                            info_product = info_product + products_item_type.get(js).getDescription();

                            Logger.debugSR1_Full("LOBBY", "PRODUCTOS: products_item_type.get(j).getprice() " + products_item_type.get(js).getprice(), "");
                            if (products_item_type.get(js).getprice() > 0) {
                                info_product = info_product + "  -  " + products_item_type.get(js).getprice() + symbol;

                                if (js < (products_item_type.size() - 1)) {
                                    info_product = info_product + "\r\n\r\n";
                                }
                            } else {
                                if (js < (products_item_type.size() - 1)) {
                                    info_product = info_product + "\r\n\r\n";
                                }
                            }
                        }
                    }

                    Logger.debugSR1_Full("LOBBY", "PRODUCTOS: info_product______: " + info_product, "");

            // Always reports success; onPostExecute does not read the flag.
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success){

            // Only template 5 fills the frame, using the values from setInfo and the info_product
            // built above.
            switch (id_Template) {
                case 4:
                    break;

                case 5:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gestion_View_Lobby.Load_View_Lobby_Catalogo_Detail_Container_Info(context, Layout_Fondo, me, name, id_imagen, description, info_product);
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
