/*
 * Builds and drives a tickets screen entirely in code, for establishment templates 4 and 7.
 * onCreateView builds the widget tree into static fields, then starts a background task that loads
 * the stored ticket list and the locator, email and establishment parameters. When that task
 * finishes, the UI thread fills texts and images, wires the buttons and draws one row per ticket
 * locator. If a locator and email survived the establishment check, it also starts a ticket sync
 * whose answer returns through onResponse. The static methods share the static widgets, context,
 * list and callback, so they only work after a template has been built and onCreateView has set
 * the context.
 */
package smart.resortuno.newfragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.camera.FuncionesCamera;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.ticketing.FuncionesTicketing;
import smart.resortuno.ticketing.MyTicketsData;
import smart.resortuno.ticketing.ScannerActivityTicketing;
import smart.resortuno.ticketing.UtilsTicketing;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.url_direct.Gestion_Parametros;
import smart.resortuno.webservices.Llamadas;

/**
 * Acts as the tab-button handler and as the NetworkInterface callback. onCreateView stores the
 * instance in the static net, so scanner and sync responses reach the most recently created
 * instance.
 */
public class FragmentMyTickets extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

	/**
	 * Shared with the static methods. The root view is assigned by CargarTemplate, and the context
	 * is taken from the container in onCreateView.
	 */
	static View view;
    static Context context;

	/**
	 * Set in onCreateView and read again in onPostExecute, so both use the same template branch.
	 */
	static int id_Template;
	static NetworkInterface net;
	/**
	 * Filled by the background task and by actualizaFragmento; Obtener_Fila indexes into it by
	 * position.
	 */
	static ArrayList<MyTicketsData> arraylist_mytickets;
	/**
	 * Both start empty and are set by the background task from the ticket parameters. A sync is
	 * attempted only when both are non-empty.
	 */
	static String locator = "";
	static String email = "";
	JSONArray jsonarr_categorias, jsonarr_categorias_ids;
	JSONArray jsonarr_atractions_ids;
	SharedPreferences sharedparks;
	String nameBBDD = "";
	LinearLayout relative_webview;
	TextView text_title;

	/**
	 * Assigned by Cargar_Template_Parques and read later by pintaFilasTickets and
	 * Cargar_Info_Template_Parques, which dereference them without null checks.
	 */
	static RelativeLayout rel_scroll_inside,rel_scroll_categorias;
	static LinearLayout Layout_Fondo,Layout_Inferior_Botones,Layout_TicketProduct_Url;
	static LinearLayout Layout_Botones;
	static LinearLayout Linear_Inferior;
	static RadioGroup Radio_Tickets;

	static Button Boton_Ticket;
	static Button Boton_Products;

	/**
	 * botonQR is created only when Utils.isAppButtonQRPark is true, and every later use is behind
	 * the same check.
	 */
	static Button botonQR;
	static Button botonLocator;

	static TextView TextView_Titulo;
	static TextView TextView_Titulo_TicketProduct_Url;
	static TextView TextView_SubTitulo;

	static ScrollView ScrollView_Botones;

	static String nameTituloGlobal = "";

	/**
	 * Returns the static context rather than the host's. It is null until the first onCreateView
	 * sets it, and afterwards it keeps the latest container context.
	 */
	@Override
	public Context getContext()
	{ return context; }

    @Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Releases the drawables of the root view and clears two of the static references. The other
	 * static widgets keep their references, and any exception during cleanup is ignored.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		try
		{
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
			System.gc();
		}
		catch (Exception ex)
		{ }
	}

    /**
     * Order matters here. The template is built from the container's own context before the static
     * context and net are set, and the background task is started last so its onPostExecute finds
     * the widgets already in place. Any exception, such as a null container, is swallowed, and the
     * static view is returned as it stands.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
    {super.onSaveInstanceState(savedInstanceState);
		Logger.debugSR1_Basic("BRANCH_TEST","oncreate mytickets");
        try
        {id_Template = TemplateType.getTemplateEstablishment();
			CargarTemplate(container, id_Template);
			context = container.getContext();
			net=this;
			Gestion_Nav_Bar.HideALLOnlyLeft();
			Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MY_TICKETS"));
			NavegacionMenuManager.setBackTabNuevoManager();
			new CargandoInfoSegundoPlano().execute();
		}
		catch (Exception ex)
		{}
		// Runs outside the try, so it still executes when setup failed, using whatever the static
		// context holds.
		AnalyticsUtils.setScreenAnalytics("Tickets",context,true);
		return view;
	}

	/**
	 * Re-reads the stored tickets on the calling thread, then on the UI thread redraws the rows.
	 * It then records locator_aux as the last selected locator and opens navigation module 112
	 * with it, the same path a row tap takes.
	 */
	public static void actualizaFragmento(final String locator_aux)
	{try{
		Logger.debugSR1_Basic("testin app", "actualizaFragmento");
		arraylist_mytickets=FuncionesTicketing.getArrayMyTicketsData(context);
		MenuManager.getMe().runOnUiThread(new Runnable()
		{public void run()
		{ try
		{ pintaFilasTickets();
			TreeMap<String, String> listas=new TreeMap<String, String>();
			listas.put("locator", locator_aux);

			FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED, locator_aux, context);
			Almacen_Navegacion.Aniadir_Elemento(new Navegacion(112, 0, listas));
			ManagerInterno.show(112, MenuManager.getMeFragmentManager(),10, 0, String.valueOf(112));
		}
		catch (Exception ex)
		{ }}
		});

	}catch(Exception ex)
	{ex.printStackTrace();}
	}

	/**
	 * Hands a scanned QR string to UtilsTicketing on the UI thread, passing the static net so any
	 * network answer arrives in onResponse.
	 */
	public static void accionFromQR(final String QR) {
		try {
			MenuManager.getMe().runOnUiThread(new Runnable() {
				public void run( )
				{ Logger.debugSR1_Basic("onactivityresult", "gestionCapturaQR");
					UtilsTicketing.gestionCapturaQR(QR,MenuManager.getMe(),net);
				}
			});
		} catch (Exception ex)
		{ ex.printStackTrace();}
	}

	/**
	 * Back pops one entry from the navigation store; a failure there is ignored.
	 */
	@Override
	public void backTabButtonAction()
    {try {Almacen_Navegacion.Back_Navegation_View();
    }catch (Exception ex)
		{}}

	@Override
	public void nextTabButtonAction()
    {}

	@Override
	public void optionTabButtonAction(String umbralText,int index_option)
	{

	}

	/**
	 * Only ids 4 and 7 build a layout. Any other id leaves the static view unchanged, so null is
	 * returned on a first call.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template)
	{switch (id_Template)
        {case 4:
        case 7 : try{view = Cargar_Template_Parques(container);
        			}catch (Exception ex){}
			break;
		}
        return view;
	}

	/**
	 * Hierarchy: a root LinearLayout holds a ScrollView around Layout_Fondo. Layout_Fondo stacks
	 * the title and button box, then the buy section, then Linear_Inferior, which holds a
	 * ScrollView wrapping Radio_Tickets. The root is returned and the caller stores it as the
	 * static view.
	 */
	public static View Cargar_Template_Parques(ViewGroup container)
	{
		int heightValue=0,qrlocator_picture_size;
		// This local context shadows the static one, which is still unset at this point in
		// onCreateView.
		Context context = container.getContext();

		LinearLayout Layout_Father = new LinearLayout(context);
		LinearLayout.LayoutParams parametrosFather =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Father.setLayoutParams(parametrosFather);
		// Setting a listener makes the root clickable, so taps on empty areas are consumed here.
		Layout_Father.setOnClickListener(new OnClickListener()
		{public void onClick(View v)
		{}});

		ScrollView Scroll_Secundario=new ScrollView(context);
		Scroll_Secundario.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		Scroll_Secundario.setVerticalScrollBarEnabled(false);
		Layout_Father.addView(Scroll_Secundario);

		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams parametros =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		int tamanioMargenTemplate = Utils.getTamanioMargenTemplate(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(parametros);
		Scroll_Secundario.addView(Layout_Fondo);

		tamanioMargenTemplate = Utils.getTamanioMargenTemplate(context);
		int alturaSeparadores = Utils.getTamanioMargenTemplate(context);
		heightValue = TemplateType.getTamanioFilasListados(context) ;
		// This is room for two button rows plus a margin and a separator. For example, a row of
		// 100 and a margin of 10 give 100+10+100+10 = 220.
		int heightFinal=heightValue+tamanioMargenTemplate+heightValue+alturaSeparadores;
		int heightDevice=Utils.getHeightDevice(context);

		LinearLayout Layout1 = new LinearLayout(context);
		LinearLayout.LayoutParams parametros1 =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout1.setOrientation(LinearLayout.VERTICAL);
		Layout1.setLayoutParams(parametros1);
		Layout_Fondo.addView(Layout1);
		Layout1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		TextView_Titulo = new TextView(context);
		LinearLayout.LayoutParams parametros_texto = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		parametros_texto.setMargins(0, tamanioMargenTemplate*4, 0, tamanioMargenTemplate*3);
		TextView_Titulo.setLayoutParams(parametros_texto);
		Layout1.addView(TextView_Titulo);

		// With the QR button the box must fit two rows (220 in the example above). Without it the
		// box fits one row plus two margins: 100+20 = 120.
		if(Utils.isAppButtonQRPark(context))
		{ qrlocator_picture_size=heightFinal;
		}
		else
		{ qrlocator_picture_size=heightValue+tamanioMargenTemplate*2;
		}

		Layout_Botones = new LinearLayout(context);
		LinearLayout.LayoutParams params_Layout_Botones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,qrlocator_picture_size);
		params_Layout_Botones.setMargins(tamanioMargenTemplate,tamanioMargenTemplate, tamanioMargenTemplate, tamanioMargenTemplate);
		Layout_Botones.setOrientation(LinearLayout.VERTICAL);
		Layout_Botones.setLayoutParams(params_Layout_Botones);
		Layout_Botones.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		Layout1.addView(Layout_Botones);

		// When the QR button exists it already carries a bottom margin, so the locator button gets
		// no top margin. Otherwise the locator button gets the template margin on top.
		int espaciomedio=tamanioMargenTemplate;
		if (Utils.isAppButtonQRPark(context))
        {espaciomedio=0;
			botonQR = new Button(context);
			LinearLayout.LayoutParams parametros_texto2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,heightValue);
			parametros_texto2.setMargins(0, 0, 0, tamanioMargenTemplate);
			botonQR.setLayoutParams(parametros_texto2);
			botonQR.setBackgroundColor(Color.TRANSPARENT);
			Layout_Botones.addView(botonQR);
		}

		botonLocator = new Button(context);
		LinearLayout.LayoutParams parametros_texto3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,heightValue);
		parametros_texto3.setMargins(0, espaciomedio, 0, 0);
		botonLocator.setBackgroundColor(Color.TRANSPARENT);
		botonLocator.setLayoutParams(parametros_texto3);
		botonLocator.setGravity(Gravity.CENTER);
		Layout_Botones.addView(botonLocator);

		Layout_TicketProduct_Url = new LinearLayout(context);
		LinearLayout.LayoutParams parametros2_2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		parametros2_2.setMargins(tamanioMargenTemplate, tamanioMargenTemplate*2, tamanioMargenTemplate, tamanioMargenTemplate*3);
		Layout_TicketProduct_Url.setOrientation(LinearLayout.VERTICAL);
		Layout_TicketProduct_Url.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_TicketProduct_Url.setLayoutParams(parametros2_2);
		Layout_Fondo.addView(Layout_TicketProduct_Url);

		TextView_Titulo_TicketProduct_Url = new TextView(context);
		LinearLayout.LayoutParams parametros2_21 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		parametros2_21.setMargins(0, 0, 0, tamanioMargenTemplate*2);
		TextView_Titulo_TicketProduct_Url.setLayoutParams(parametros2_21);
		Layout_TicketProduct_Url.addView(TextView_Titulo_TicketProduct_Url);


		Boton_Ticket = new Button(context);
		// Both buy buttons are 60% of the device width and 8% of its height; on 1080x1920 that is
		// 648x153.
		int ancho=(int)(Utils.getWidthDevice(context)*0.6);
		int alto=(int)(Utils.getHeightDevice(context)*0.08);
		LinearLayout.LayoutParams parametros_boton_url = new LinearLayout.LayoutParams(ancho,alto);
		parametros_boton_url.setMargins(tamanioMargenTemplate*4, 0, tamanioMargenTemplate*4, tamanioMargenTemplate);
		Boton_Ticket.setLayoutParams(parametros_boton_url);
		Boton_Ticket.setBackgroundColor(Color.TRANSPARENT);
		Layout_TicketProduct_Url.addView(Boton_Ticket);

		Boton_Products = new Button(context);
		LinearLayout.LayoutParams parametros_boton_url2 = new LinearLayout.LayoutParams(ancho,alto);
		parametros_boton_url2.setMargins(tamanioMargenTemplate*4, tamanioMargenTemplate, tamanioMargenTemplate*4, 0);
		Boton_Products.setBackgroundColor(Color.TRANSPARENT);
		Boton_Products.setLayoutParams(parametros_boton_url2);
		Layout_TicketProduct_Url.addView(Boton_Products);

		// Starts at height 0 so the list is hidden; pintaFilasTickets resizes it when tickets
		// exist.
		Linear_Inferior = new LinearLayout(context);
		LinearLayout.LayoutParams parametros5 =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
		parametros5.setMargins(tamanioMargenTemplate, tamanioMargenTemplate, tamanioMargenTemplate, tamanioMargenTemplate);
		Linear_Inferior.setOrientation(LinearLayout.VERTICAL);
		Linear_Inferior.setLayoutParams(parametros5);
		Layout_Fondo.addView(Linear_Inferior);

		ScrollView Scroll_Inferior = new ScrollView(context);
		Scroll_Inferior.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		Linear_Inferior.addView(Scroll_Inferior);

		Radio_Tickets = new RadioGroup(context);
		LinearLayout.LayoutParams parametros6_2 =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		Radio_Tickets.setOrientation(LinearLayout.VERTICAL);
		Radio_Tickets.setLayoutParams(parametros6_2);
		Scroll_Inferior.addView(Radio_Tickets);
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_TICKETS_IMAGE");
		return Layout_Father;
	}

	/**
	 * Runs on the UI thread from onPostExecute, after the background task has loaded the list and
	 * the parameters. Image requests use width = device width minus one margin and height = one
	 * margin plus one row.
	 */
	public void Cargar_Info_Template_Parques()
	{int tamanioMargenTemplate = Utils.getTamanioMargenTemplate(context);
		int tamanioLetra = TemplateType.getTamanioFilasListados(context);
		int alto=tamanioMargenTemplate+tamanioLetra;
		int ancho=Utils.getWidthDevice(context)-tamanioMargenTemplate;

		String Texto = Funciones_Utilidades.Obtener_String_Key(context,"TICKETS_HOME_TITLE");
		Funciones_Utilidades.Pon_Atributos_texto_Full(Texto, context, "TICKETS_HOME_TITLE_FONT",TextView_Titulo,4,Gravity.CENTER,0,0,0,0);
		TextView_Titulo.setShadowLayer(2, 1, 1, Color.GRAY);

		// Only styled when the QR button was created, since botonQR is null otherwise.
		if (Utils.isAppButtonQRPark(context))
		{Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), botonQR, 7, "TICKETS_HOME_QR_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto,0,0,3);

		 Texto = Funciones_Utilidades.Obtener_String_Key(context,"TICKETS_HOME_QR_BUTTON_TITLE");
		Funciones_Utilidades.Pon_Atributos_texto_Full(Texto, context, "TICKETS_HOME_QR_TEXT_FONT",botonQR,7,Gravity.CENTER,0,0,0,0);}

		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), botonLocator, 7, "TICKETS_HOME_LOCATOR_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto,0,0,3);
		Texto = Funciones_Utilidades.Obtener_String_Key(context,"TICKETS_HOME_LOCATOR_BUTTON_TITLE");
		Funciones_Utilidades.Pon_Atributos_texto_Full(Texto, context, "TICKETS_HOME_LOCATOR_TEXT_FONT",botonLocator,7,Gravity.CENTER,0,0,0,0);

		Texto = Funciones_Utilidades.Obtener_String_Key(context,"MY_TICKETS_BUY_TEXT");
		Funciones_Utilidades.Pon_Atributos_texto_Full(Texto, context, "TICKETS_BUY_TEXT",TextView_Titulo_TicketProduct_Url,4,Gravity.CENTER,0,0,0,0);
		TextView_Titulo_TicketProduct_Url.setShadowLayer(2, 1, 1, Color.GRAY);

		// When this flag is false, the buy buttons keep their transparent, empty look, have no
		// listeners and still take their space in the layout.
		if(Utils.isAppParkShowURLBuy(context))
		{
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Boton_Ticket, 7, "TICKETS_HOME_QR_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto,0,0,3);
			Texto = Funciones_Utilidades.Obtener_String_Key(context,"MY_TICKETS_BUY_TICKETS_BUTTON");
			Funciones_Utilidades.Pon_Atributos_texto_Full(Texto, context, "TICKETS_BUY_PRODUCTS_BUTTON",Boton_Ticket,7,Gravity.CENTER,0,0,0,0);

			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Boton_Products, 7, "TICKETS_HOME_QR_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto,0,0,3);
			Texto = Funciones_Utilidades.Obtener_String_Key(context,"MY_TICKETS_BUY_PRODUCTS_BUTTON");
			Funciones_Utilidades.Pon_Atributos_texto_Full(Texto, context, "TICKETS_BUY_PRODUCTS_BUTTON",Boton_Products,7,Gravity.CENTER,0,0,0,0);


			// Both buy buttons open navigation module 42 with the URL read from their own string
			// key as url_param.
			Boton_Ticket.setOnClickListener(new OnClickListener()
			{@Override
			public void onClick(View v)
			{TreeMap<String, String> listas=new TreeMap<String, String>();
				String url=Funciones_Utilidades.Obtener_String_Key(context,"MY_TICKETS_BUY_TICKETS_URL");
				listas.put("url_param",url);
				Navegacion nav = new Navegacion(42, 0,listas);
				listas.put("module", String.valueOf(42));
				Almacen_Navegacion.Aniadir_Elemento(nav);
				ManagerInterno.show(42, MenuManager.getMeFragmentManager(),1, 0,String.valueOf(42));
			}});

			Boton_Products.setOnClickListener(new OnClickListener()
			{@Override
			public void onClick(View v)
			{TreeMap<String, String> listas=new TreeMap<String, String>();
				String url=Funciones_Utilidades.Obtener_String_Key(context,"MY_TICKETS_BUY_PRODUCTS_URL");
				listas.put("url_param",url);
				Navegacion nav = new Navegacion(42, 0,listas);
				listas.put("module", String.valueOf(42));
				Almacen_Navegacion.Aniadir_Elemento(nav);
				ManagerInterno.show(42, MenuManager.getMeFragmentManager(),1, 0,String.valueOf(42));
			}});
		}


		// Tapping the QR button asks for the camera permission. If it is granted and the device
		// has cameras, the scanner activity opens with localized texts as extras; with no cameras
		// a toast is shown instead. A denial does nothing.
		if (Utils.isAppButtonQRPark(context))
		{botonQR.setOnClickListener(new OnClickListener()
		{@Override
		public void onClick(View arg0)
		{Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
			@Override
			public void onPermissionResult(Permiso.ResultSet resultSet)
			{ if(resultSet.isPermissionGranted(Manifest.permission.CAMERA))
			{ if (FuncionesCamera.tieneCamaras())
			{Intent intent = new Intent();
				intent.setClass(MenuManager.getMe(), ScannerActivityTicketing.class);
				String exito=Funciones_Utilidades.Obtener_String_Key(context, "SYNC_TICKETS_OK");
				String error=Funciones_Utilidades.Obtener_String_Key(context, "SYNC_TICKETS_ERR");
				String noconexion=Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION");
				intent.putExtra("exito", exito);
				intent.putExtra("error", error);
				intent.putExtra("noconexion", noconexion);
				intent.putExtra("point_text", Funciones_Utilidades.Obtener_String_Key(context, "POINT_CAMERA_QR_CODE"));
				intent.putExtra("scan_text", Funciones_Utilidades.Obtener_String_Key(context, "SCAN"));
				intent.putExtra("cancel_text", Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));
				// A failure to start the scanner is only printed.
				try
				{ startActivity(intent);}
				catch (Exception e)
				{e.printStackTrace();}
			}
			else
			{String MS = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CAMERAS");
				FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),Utils.getNameComplex(), MS);
			}
			}
			}

			// Shows the rationale dialog through Permiso and passes the callback on, so the
			// request can continue after the user answers.
			@Override
			public void onRationaleRequested(final Permiso.IOnRationaleProvided callback, String...permissions)
			{ Logger.debugSR1_Full("PERMISO","DENTRO ANTES DE PEDIR EL DIALOG","");
				Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
			}
		}, Manifest.permission.CAMERA);}});}


		// Opens navigation module 111 with an empty parameter map.
		botonLocator.setOnClickListener(new OnClickListener()
		{@Override
		public void onClick(View v)
		{ TreeMap<String, String> listas=new TreeMap<String, String>();
			Almacen_Navegacion.Aniadir_Elemento(new Navegacion(111, 0, listas));
			ManagerInterno.show(111, MenuManager.getMeFragmentManager(),10, 0, String.valueOf(111));}});

		// Rows are drawn from the list loaded in the background before any sync starts.
		pintaFilasTickets();
		// The sync needs both values non-empty and a connection. It first requests
		// correspondences, then starts the ticket sync with net, so the result comes back to
		// onResponse.
		if(locator!=null&&email!=null&&locator.length()>0&&email.length()>0&&!Funciones_aux.NoHayConexion(context))
		{ Llamadas.llamadaCorrespondencias(context,false);
			UtilsTicketing.llamadaSyncTicketing(MenuManager.getMe(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SYNCHRONIZING_TICKETS"),2,Utils.getHeightDevice(context),locator,email,net);
		}
	}

	/**
	 * All rows are removed first, so repeated calls never duplicate them. It needs the widgets
	 * from Cargar_Template_Parques; without them it throws to its caller.
	 */
	public static void pintaFilasTickets()
	{Radio_Tickets.removeAllViews();
		if(UtilsTicketing.hasTickets(arraylist_mytickets))
		{LinearLayout.LayoutParams parametros6=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
			TextView_Titulo.setLayoutParams(parametros6);
			int tamanioMargenTemplate = Utils.getTamanioMargenTemplate(context);
			int widthValue=(int)(Utils.getWidthDevice(context)*0.05);
			LinearLayout.LayoutParams params4 =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.65));
			params4.setMargins(widthValue, tamanioMargenTemplate, widthValue, tamanioMargenTemplate);
			Linear_Inferior.setLayoutParams(params4);

			Logger.debugSR1_Basic("testin app","tamano "+arraylist_mytickets.size());
			for (int i=0;i<arraylist_mytickets.size();i++)
			{
				// A row that fails to build is skipped, so the others are still shown.
				try
				{Radio_Tickets.addView(Obtener_Fila(context,i,0));}
				catch (Exception e) {e.printStackTrace();}
			}
		}
		else
		{int tamanioMargenTemplate = Utils.getTamanioMargenTemplate(context);
			LinearLayout.LayoutParams parametros6=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			parametros6.setMargins(0, tamanioMargenTemplate*4, 0, tamanioMargenTemplate*3);
			TextView_Titulo.setLayoutParams(parametros6);
			Utils.getHeightDevice(context);
			LinearLayout.LayoutParams parametros_texto6 =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
			parametros_texto6.setMargins(tamanioMargenTemplate, tamanioMargenTemplate, tamanioMargenTemplate, tamanioMargenTemplate);
			Linear_Inferior.setLayoutParams(parametros_texto6);
		}
	}

	/**
	 * Builds the row for one list entry. A vertical container holds the tappable row and a
	 * separator line below it. It returns null if anything fails while building.
	 */
	public static View Obtener_Fila(Context context, int posicion, int alturaCelda)
	{View convertView;
		try {
			int alturaCategoria = TemplateType.getTamanioFilasListados(context);

			LinearLayout Layout_Fila = new LinearLayout(context);
			LinearLayout.LayoutParams parametrosLayout_Fila =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			Layout_Fila.setOrientation(LinearLayout.VERTICAL);
			Layout_Fila.setLayoutParams(parametrosLayout_Fila);

			// The row plus its separator together take one list-row height; for example, a row of
			// 100 with a separator of 2 leaves 98 for the row.
			int altura=alturaCategoria-Utils.getTamanioSeparador(context);
			LinearLayout Layout_Logo = new LinearLayout(context);
			LinearLayout.LayoutParams parametros2_1 =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,altura);
			Layout_Logo.setOrientation(LinearLayout.HORIZONTAL);
			Layout_Logo.setGravity(Gravity.CENTER_VERTICAL);
			Layout_Logo.setLayoutParams(parametros2_1);
			Layout_Fila.addView(Layout_Logo);

			LinearLayout idLayout = new LinearLayout(context);
			// The separator is inset by the double margin on each side; on a 1080 px screen with a
			// double margin of 20, the line is 1040 px wide.
			int anchoLinea = Utils.getWidthDevice(context)-Utils.getTamanioMargenDoubleTemplate(context)*2;
			LinearLayout.LayoutParams parametros2_2 =new LinearLayout.LayoutParams(anchoLinea,Utils.getTamanioSeparador(context));
			parametros2_2.setMargins(Utils.getTamanioMargenDoubleTemplate(context), 0, Utils.getTamanioMargenDoubleTemplate(context), 0);
			idLayout.setLayoutParams(parametros2_2);
			Layout_Fila.addView(idLayout);

			MyTicketsData infoTemporal=arraylist_mytickets.get(posicion);
			JSONObject json_listar=new JSONObject();
			// The locator travels as a JSON tag on the row, so the shared click listener can read
			// it back from whichever row was tapped.
			try {json_listar.put("locator", String.valueOf(infoTemporal.getLocator()));
				Layout_Logo.setTag(json_listar);
			} catch (JSONException e) {e.printStackTrace();}

			// A tap parses the tag back from its string form. It then records the locator as the
			// last selected one and opens module 112 with it, matching actualizaFragmento.
			Layout_Logo.setOnClickListener(new OnClickListener()
			{@Override
			public void onClick(View v)
			{JSONObject Objeto_Tag;Object view_tag;
				try
				{view_tag=v.getTag();Objeto_Tag=new JSONObject(view_tag.toString());String locator=Objeto_Tag.get("locator").toString();
					TreeMap<String, String> listas=new TreeMap<String, String>();
					listas.put("locator", locator);
					FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED, locator, context);
					Almacen_Navegacion.Aniadir_Elemento(new Navegacion(112, 0, listas));
					ManagerInterno.show(112, MenuManager.getMeFragmentManager(),10, 0, String.valueOf(112));
				}
				catch (JSONException e)
				{e.printStackTrace();}}});

			int identacion = Utils.getTamanioMargenDoubleTemplate(context);

			// Text space is the width minus three double margins. The title gets 60%, the count
			// 30% and their container 90%; with 1080 and 20 that gives 1020, 612, 306 and 918.
			int ancho_texto = (Utils.getWidthDevice(context)-identacion*3);

			TextView Titulo = new TextView(context);
			Titulo.setLayoutParams(new LinearLayout.LayoutParams((int)(ancho_texto*0.6), LinearLayout.LayoutParams.MATCH_PARENT));
			Titulo.setSingleLine();

			TextView NumTickets = new TextView(context);
			NumTickets.setLayoutParams(new LinearLayout.LayoutParams((int)(ancho_texto*0.3), LinearLayout.LayoutParams.MATCH_PARENT));
			NumTickets.setSingleLine();

			LinearLayout idLayouts = new LinearLayout(context);
			LinearLayout.LayoutParams parametros3 =new LinearLayout.LayoutParams((int)(ancho_texto*0.9),LinearLayout.LayoutParams.MATCH_PARENT);
			idLayouts.setOrientation(LinearLayout.HORIZONTAL);
			idLayouts.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			idLayouts.setLayoutParams(parametros3);
			idLayouts.addView(Titulo);
			idLayouts.addView(NumTickets);
			Layout_Logo.addView(idLayouts);

			int anchoReal = Utils.getWidthPanelMap(context);
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Logo, 2, "TICKET_LIST_PARKS_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), anchoReal, alturaCategoria, 0, 0, 3);

			String locator = Funciones_Utilidades.Obtener_String_Key(context, "LOCATOR")+" "+ infoTemporal.getLocator();
			Funciones_Utilidades.Pon_Atributos_texto_Full(locator,context,"TICKETS_HOME_LIST_PARKS_LOCATOR_FONT", Titulo,4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

			// The singular key is used only when the count is exactly 1; 0 and every other count
			// use the plural, for example "(3 " plus the plural word and ")".
			int valor=infoTemporal.getNum_tickets();
			String numTickets= "";
			if(valor==1)
			{numTickets="("+valor+" "+Funciones_Utilidades.Obtener_String_Key(context,"TICKET")+")";}
			else{numTickets="("+valor+" "+Funciones_Utilidades.Obtener_String_Key(context,"TICKETS")+")";}

			Funciones_Utilidades.Pon_Atributos_texto_Full(numTickets, context, "TICKET_HOME_LIST_PARKS_NUMBER_FONT",NumTickets,4, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 0,0);

			convertView=Layout_Fila;
		} catch (Exception e)
		{e.printStackTrace();
			convertView=null;}
		return convertView;
	}


	/**
	 * Strips a trailing literal "null" from responses longer than four characters, so "{...}null"
	 * becomes "{...}" while exactly "null" is kept. A null resultado would throw from the length
	 * call, which sits before the try.
	 */
	@Override
	public void onResponse(int exito, final String resultado, final int procede)
	{Logger.debugSR1_Full("ONRESPONSE","ONRESPONSE MYTICKETS****************************: "+procede+" "+exito+" :"+resultado,"");

		String Respuesta = resultado;
		if(Respuesta.length()>4&&Respuesta.substring(Respuesta.length()-4, Respuesta.length()).equals("null"))
		{Respuesta = Respuesta.substring(0,Respuesta.length()-4);}

		try
		{

			// Only procede 60 is handled; every other code is ignored.
			switch (procede)
			{case 60:
                try
                {final String content=Respuesta;
                    MenuManager.getMe().runOnUiThread(new Runnable()
                    {public void run( )
                    { try
                        {
                            // Passes the cleaned text with the locator and procede fields held in
                            // UtilsTicketing, not this callback's procede argument.
                            UtilsTicketing.respuestaLlamada(context,content,UtilsTicketing.locator,UtilsTicketing.procede);
                        }
                        catch (Exception e){e.printStackTrace();}
                    }});

                }
                catch (Exception e){e.printStackTrace();}
                break;

			}
		}catch (Exception e)
		{e.printStackTrace();
		}

	}

	/**
	 * Reads ticket content via FuncionesNodes, stores it under the fixed locator given here, then
	 * calls the establishment ticket log.
	 */
	public static void precargaTicketsAssets() {

		String ticket1=FuncionesNodes.precargaTicketAssets(context);

		FuncionesTicketing.insertaTicketsLocalizador(context,ticket1,"586554");
		FuncionesTicketing.getTicketsEstablishmentLog(context);
	}

	/**
	 * Loads data off the UI thread and then fills the template on it. It always returns true, and
	 * onPostExecute does not read the result.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
	{public CargandoInfoSegundoPlano(){}

		@Override
		protected void onPreExecute()
		{}

		@Override
		protected Boolean doInBackground(Integer... arg0)
		{try
		{arraylist_mytickets=FuncionesTicketing.getArrayMyTicketsData(context);
			JSONObject json=Gestion_Parametros.GetInfoParamTickets(context);
			String establishment = "";
			// getString throws when a key is missing, so one absent key clears all three values.
			// When the parameters are null, the earlier locator and email stay as they were.
			if(json!=null)
			{try
			{locator = json.getString("locator");
				email = json.getString("email");
				establishment = json.getString("establishment");}
			catch (Exception e)
			{locator = "";
				email = "";
				establishment = "";
				e.printStackTrace();}
			}
			try
			{
				Logger.debugSR1_Basic("BRANCH_TEST","en mytickets1 "+locator+":"+email+":"+establishment);
				// If the establishment check fails, locator and email are cleared, which turns off
				// the sync in Cargar_Info_Template_Parques.
				boolean checkest =Gestion_Parametros.checkEstablishmentTicket(establishment,context);
					if (!checkest)
				{ locator = "";
					email = "";
				}else
				{
					if(locator!=null&&locator.length()>0)
					{for(int i=0;i<arraylist_mytickets.size();i++)
					{if(String.valueOf(arraylist_mytickets.get(i).getLocator()).equals(locator))
					{break;}
					}
					}
				}
				Logger.debugSR1_Basic("BRANCH_TEST", "en mytickets2 " + locator + ":" + email + ":" + establishment);
			}
			catch (Exception e)
			{ }
		}
		catch (Exception ex)
		{}
			return true;
		}

		/**
		 * Uses the same template switch as CargarTemplate, so only templates 4 and 7 get filled,
		 * and any failure while filling is swallowed.
		 */
		@Override
		protected void onPostExecute(Boolean result)
		{switch (id_Template)
		{case 4:
			case 7: try{Cargar_Info_Template_Parques();}catch (Exception ex){}
			break;
		}
		}
	}
}
