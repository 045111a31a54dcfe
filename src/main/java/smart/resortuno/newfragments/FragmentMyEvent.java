/*
 * Builds and runs the screen where a user enters an event (congress) code and, on template 4, also
 * picks from a list of the establishment's events. onCreateView builds one of two widget trees by
 * template id, 4 or 7, and then CargandoInfoSegundoPlano applies images, fonts and texts to it
 * once the view is returned. A code or list tap calls llamadaLinkCongress. Its reply and each
 * follow-up request come back to onResponse, which chains link, event info and users menu, then
 * shows a welcome popup whose OK calls alEventoNuevo. Views, sizes and the callback target are
 * static fields, so the static methods act on the most recently built tree.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.events.AdapterEventList;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.FuncionesEventsParseo;
import smart.resortuno.events.ItemEventList;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.loading.Loading;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FragmentMyEvent extends Fragment
implements TabButtonControl, NetworkInterface, FragmentControl, FragmentControlExtends {

	/**
	 * SharedPreferences file that caches the raw event-list response, keyed by the establishment
	 * id as a decimal string.
	 */
	private static final String SHARED_PREFERENCES_EVENT_LIST = "PREFERENCES_EVENT_LIST";
	/**
	 * Static view references shared by the builders, the styling methods and the listeners; each
	 * template build overwrites them.
	 */
	static TextView TextViewCode, TextView_Entrar, TextView_texto, tvTitleInfo, tvInfoDescription;
	static EditText EditTextCode;
	static Context context;
	static LinearLayout Layout_Fondo, lnLytEnterCode;
	static CacheImageView imgBtnEnterCode;
	static View view;
	/**
	 * Pixel sizes derived from the device size by the builders. For a 1080x2000 screen:
	 * altura_boton 200, altura_texto 80, m_w 32, m_h_big 80, m_h 20, ancho_boton 1016,
	 * marginEdEnterCode 40.
	 */
	static int m_w, m_h, m_h_big, altura_texto, altura_boton, ancho_boton, marginEdEnterCode;
	static ArrayList<ItemEventList> itemEventList;
	static ListView listViewEvents;
	/**
	 * Callback target handed to WebServices and FuncionesEvents; onCreateView points it at the
	 * newest instance so replies reach that instance's onResponse.
	 */
	public static NetworkInterface net;
	/**
	 * id_congress_recien_linkado stays -1 until a link reply is parsed by getCongress, and
	 * alEventoNuevo sends it as the navigation item. id_Template selects the layout and the button
	 * that activateCodeCongressButton re-enables.
	 */
	static int id_congress_recien_linkado=-1, id_Template;
	static ScrollView scrollView;
	/**
	 * Establishment id read in onCreateView and sent with the event-info, users-menu and
	 * event-list requests.
	 */
	int id_complex;

	@Override
	public void onDestroy() {
		// Releases the drawables of the static view tree and clears the static roots. Errors are
		// swallowed so super.onDestroy still runs.
		try{
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo=null;
			view=null;
			System.gc();
		}catch(Exception e){}

		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// All setup steps share one try. An exception skips every step after it, including setting
		// context and net.
		try {
			id_complex= MenuManager.establishment.getid_Establishment();
			id_Template = TemplateType.getTemplateEstablishment();
			Gestion_Nav_Bar.HideALLOnlyLeft();
			Gestion_Nav_Bar.LoadLogoApp();
			CargarTemplate(container, id_Template);
			context=container.getContext();
			net = this;
			// Cleared so a congress linked on an earlier visit is not used by the welcome
			// navigation of this one.
			id_congress_recien_linkado = -1;
			
		} catch (Exception e) {}
		
		try {
			// Styling runs only when the navigation store has a last element. The task does no
			// background work and only defers the styling to onPostExecute.
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null) {
				CargandoInfoSegundoPlano cargandoInfo = new CargandoInfoSegundoPlano();
				cargandoInfo.execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		AnalyticsUtils.setAnalyticScreenByIdModulo(context, 12, "Event Code");
		Gestion_Eventos.sendEventFirebaseScreen(context, "event", "eventPage", true);

		// Only the template 4 layout has an events list, so the list is requested only there.
		if(id_Template==4)
			getEventList(id_complex);

		// For template 5 or any id other than 4 and 7, the static view is not rebuilt. This then
		// returns whatever the field holds, which is null after onDestroy.
		return view;
	}

	/**
	 * Builds the tree for the template id into the static view. A build exception is swallowed and
	 * leaves the previous value in place.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template) {
			switch (id_Template) {

			case 5:
				
				break;
				
			case 7:
				try {
					view=Cargar_Template_Parques(container);
				} catch (Exception e) {
					
				}
				break;

			case 4:
				// Template 4 also loads the nav bar home button before its tree is built.
				Gestion_Nav_Bar.loadNavBarHomeButton();
				try {
					view=Cargar_Template_SR1(container);
				} catch (Exception e) {
					
				}
				break;
			}
			return view;
	}

	/**
	 * Root LinearLayout > ScrollView > vertical Layout_Fondo holding the title, the description, a
	 * code row (field plus image button) and a hidden events list. Sizes read the static context,
	 * so it must already be set.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {
		altura_boton =(int) (Utils.getHeightDevice(context)*0.1);
		altura_texto=(int) (Utils.getHeightDevice(context)*0.04);
		m_w=(int) (Utils.getWidthDevice(context)*0.03);
		m_h_big=(int) (Utils.getHeightDevice(context)*0.04);
		m_h=(int) (Utils.getHeightDevice(context)*0.01);
		ancho_boton=(Utils.getWidthDevice(context)-m_w*2);
		marginEdEnterCode=(int) (Utils.getHeightDevice(context)*0.02);
		

		// Gap between list rows: 0.5% of the device height, e.g. 10 px on a 2000 px screen.
		int separation_events=(int) (Utils.getHeightDevice(context)*0.005);


		Logger.debugSR1_Full("EVENT", "sizes "+m_w+" "+m_h_big+" "+m_h,"");

		Context contexto = container.getContext();
		LinearLayout Layout_Fondo_Principal = new LinearLayout(contexto);
		LayoutParams lnParamsFondoPrincipal = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo_Principal.setLayoutParams(lnParamsFondoPrincipal);

		scrollView = new ScrollView(contexto);
		android.widget.FrameLayout.LayoutParams sv= new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		scrollView.setLayoutParams(sv);
		
		Layout_Fondo = new LinearLayout(contexto);
		// The content column is fixed to the device width and is at least 90% of the device
		// height, so the white background fills the screen even with few items.
		android.widget.LinearLayout.LayoutParams lnParamsFondo = new android.widget.LinearLayout.LayoutParams(Utils.getWidthDevice(contexto),LayoutParams.MATCH_PARENT);
		
		Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(contexto)*0.9));
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lnParamsFondo);
		Layout_Fondo.setBackgroundColor(Color.WHITE);

		LinearLayout.LayoutParams tvTitleParams= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tvTitleParams.setMargins(m_w, m_h_big, m_w, 0);
		tvTitleInfo = new TextView(contexto);
		tvTitleInfo.setLayoutParams(tvTitleParams);
		Layout_Fondo.addView(tvTitleInfo);
		
		LinearLayout.LayoutParams tvInfoParams= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tvInfoParams.setMargins(m_w, m_h_big, m_w, 0);
		tvInfoDescription = new TextView(contexto);
		tvInfoDescription.setLayoutParams(tvInfoParams);
		Layout_Fondo.addView(tvInfoDescription);
		
		
		// The code row is one button tall, and its weight sum of 5 is split 4:1 between the text
		// field area and the button area.
		LinearLayout.LayoutParams lnLytEnterCodeParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,altura_boton );
		lnLytEnterCodeParams.setMargins(m_w, m_h, m_w, m_h_big);
		lnLytEnterCode = new LinearLayout(contexto);
		lnLytEnterCode.setLayoutParams(lnLytEnterCodeParams);
		lnLytEnterCode.setOrientation(LinearLayout.HORIZONTAL);
		lnLytEnterCode.setWeightSum(5);
		
		LinearLayout lnLytTxtEnterCode = new LinearLayout(contexto);
		lnLytTxtEnterCode.setLayoutParams(new LinearLayout.LayoutParams(0,altura_boton,4));
		lnLytTxtEnterCode.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		
		EditTextCode = new EditText(contexto);
		LinearLayout.LayoutParams EditTextCodeparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		EditTextCodeparams.setMargins(marginEdEnterCode, 0, marginEdEnterCode, 0);
		EditTextCode.setLayoutParams(EditTextCodeparams);
		lnLytTxtEnterCode.addView(EditTextCode);

		LinearLayout lnLytImgEnterCode = new LinearLayout(contexto);
		lnLytImgEnterCode.setLayoutParams(new LinearLayout.LayoutParams(0,altura_boton,1));
		imgBtnEnterCode = new CacheImageView(contexto);
		// The enter button is a square with sides altura_boton, e.g. 200x200 on a 2000 px tall
		// screen.
		LinearLayout.LayoutParams imgBtnEnterCodeParams = new LinearLayout.LayoutParams(altura_boton,altura_boton);
		imgBtnEnterCode.setLayoutParams(imgBtnEnterCodeParams);
		lnLytImgEnterCode.addView(imgBtnEnterCode);

		lnLytEnterCode.addView(lnLytTxtEnterCode);
		lnLytEnterCode.addView(lnLytImgEnterCode);
		Layout_Fondo.addView(lnLytEnterCode);
		
		
		listViewEvents= new ListView(contexto);
		// Kept invisible until showEventList has set its adapter and explicit height, then
		// revealed after scrolling to the top.
		listViewEvents.setVisibility(View.INVISIBLE);

		// A transparent divider with separation_events height turns the divider into plain spacing
		// between event rows.
		Drawable divicer= contexto.getResources().getDrawable(android.R.color.transparent);
		listViewEvents.setDivider(divicer);
		listViewEvents.setDividerHeight(separation_events);
		
		listViewEvents.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> container, View view,int position, long id) {
				// Public events are linked straight away by their numeric id with now=true.
				// Private ones open a code popup whose Validate button returns through
				// optionTabButtonActionExtends option 1. Reads the static itemEventList filled by
				// showEventList.
				if(itemEventList.get(position).isPublic())llamadaLinkCongress(Integer.toString(itemEventList.get(position).getId()), true); 
				else popupInsertPrivateCode(); 
			}
		});
		Layout_Fondo.addView(listViewEvents);
		
		scrollView.addView(Layout_Fondo); //ponemos el layout_fondo dentro del scrollview, primero hay que crear el layout_fondo para poder añadirlo despues

		Layout_Fondo_Principal.addView(scrollView);


		return Layout_Fondo_Principal;
	}
	
	/**
	 * Same size fields as the SR1 build, without marginEdEnterCode. The column holds a label, the
	 * code field, an "enter" TextView used as a button and an explanation text.
	 */
	public static View Cargar_Template_Parques(ViewGroup container) {
		altura_boton =(int) (Utils.getHeightDevice(context)*0.1);
		altura_texto=(int) (Utils.getHeightDevice(context)*0.04);
		m_w=(int) (Utils.getWidthDevice(context)*0.03);
		m_h_big=(int) (Utils.getHeightDevice(context)*0.04);
		m_h=(int) (Utils.getHeightDevice(context)*0.01);
		ancho_boton=(Utils.getWidthDevice(context)-m_w*2);

		Logger.debugSR1_Full("EVENT", "sizes "+m_w+" "+m_h_big+" "+m_h,"");

		Context container2 = container.getContext();
		LinearLayout Layout_Fondo_Principal = new LinearLayout(container2);
		LayoutParams Layout_Fondo_Principal_Params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo_Principal.setLayoutParams(Layout_Fondo_Principal_Params);
		// An empty listener still makes the root clickable, so taps on its empty area are consumed
		// here.
		Layout_Fondo_Principal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		ScrollView sv1= new ScrollView(container2);
		android.widget.FrameLayout.LayoutParams sv= new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		sv1.setLayoutParams(sv);
		
		Layout_Fondo = new LinearLayout(container2);
		android.widget.LinearLayout.LayoutParams lnLytFondoParams = new android.widget.LinearLayout.LayoutParams(Utils.getWidthDevice(container2),LayoutParams.MATCH_PARENT);
		Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(container2)*0.9));
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lnLytFondoParams);
		
		LinearLayout lnLytFondo1= new LinearLayout(container2);
		lnLytFondo1.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams lnLytFondo1Params= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		lnLytFondo1Params.setMargins(0, m_h_big,0, 0);
		lnLytFondo1.setLayoutParams(lnLytFondo1Params);

		Layout_Fondo.addView(lnLytFondo1);

		LinearLayout.LayoutParams TextViewCodeparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		TextViewCodeparams.setMargins(m_w, m_h_big, m_w, 0);
		LinearLayout.LayoutParams EditTextCodeparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,altura_boton);
		EditTextCodeparams.setMargins(m_w, m_h, m_w, m_h);
		LinearLayout.LayoutParams TextView_Entrarparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,altura_boton);
		TextView_Entrarparams.setMargins(m_w, m_h_big, m_w, m_h);

		TextViewCode = new TextView(container2);
		TextViewCode.setLayoutParams(TextViewCodeparams);
		lnLytFondo1.addView(TextViewCode);

		EditTextCode = new EditText(container2);
		EditTextCode.setLayoutParams(EditTextCodeparams);
		lnLytFondo1.addView(EditTextCode);

		TextView_Entrar = new TextView(container2);
		TextView_Entrar.setLayoutParams(TextView_Entrarparams);
		lnLytFondo1.addView(TextView_Entrar);

		LinearLayout.LayoutParams TextView_textoparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		TextView_textoparams.setMargins(m_w, m_h_big, m_w, m_h_big);
		TextView_texto = new TextView(container2);
		TextView_texto.setLayoutParams(TextView_textoparams);
		lnLytFondo1.addView(TextView_texto);

		sv1.addView(Layout_Fondo);
		Layout_Fondo_Principal.addView(sv1);

		return Layout_Fondo_Principal;
	}

	/**
	 * Styles the template 4 tree, so it must run after Cargar_Template_SR1 and on the UI thread.
	 * The background call passes Layout_Fondo's current width and height, which are 0 if it has
	 * not been laid out yet.
	 */
	public static void Cargar_Info_Template_SR1() {

		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_EVENTSV2_IMAGE", Utils.getTamanioImageDownload(3, context),Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0, 0);
		
		Funciones_Utilidades.Obtener_Image_Template(context, lnLytEnterCode, 2, "EVENT_CODE_TEXT_AREA_MY_CONGRESSES_LIST_EVENTS_IMAGE", Utils.getTamanioImageDownload(3, context),0, altura_boton, 0, 0);
		
		Funciones_Utilidades.Obtener_Image_Template(context, scrollView, 18, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(3, context), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 0);
		
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MY_EVENTSV2_ENTER_CODE_TITLE"), context, "MY_EVENTSV2_ENTER_CODE_TITLE_FONT", tvTitleInfo, 4, 17, 0, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MY_EVENTSV2_ENTER_CODE_EXPLANATION"), context, "MY_EVENTSV2_ENTER_CODE_EXPLANATION_FONT", tvInfoDescription, 4, 17, 0, 0, 0, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, EditTextCode, 5, "FIELD_ENTER_CODE_MY_EVENTS_IMAGE", Utils.getTamanioImageDownload(3, context),LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 0, 0);
		// Applies only font and gravity to the field (empty text), then sets the localized hint so
		// the field starts empty.
		Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "MY_EVENTSV2_ALERT_TEXFIELD_FONT", EditTextCode, 5, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		EditTextCode.setHint(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ENTER_CODE"));
		EditTextCode.setSingleLine();
		
		
		Funciones_Utilidades.Obtener_Image_Template(context, imgBtnEnterCode, 8, "MY_EVENTSV2_ENTER_BUTTON_IMAGE", Utils.getTamanioImageDownload(3, context), 0, altura_boton, 0, 0);
		// Checks connectivity first. callLinkCongressWithCode then rejects an empty code and
		// disables this button until activateCodeCongressButton re-enables it.
		imgBtnEnterCode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
					callLinkCongressWithCode(EditTextCode.getText().toString());
				} 
				else
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
			}
		});
		
		
	}
	
	/**
	 * Styles the template 7 tree built by Cargar_Template_Parques: full-screen background, field
	 * and button images, localized texts and a single-line text input.
	 */
	public static void Cargar_Info_Template_Parques() {
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_MY_EVENTS_IMAGE");
		Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_TYPED_CODE_MY_EVENTS_FONT", EditTextCode, 5, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, EditTextCode, 5, "FIELD_ENTER_CODE_MY_EVENTS_IMAGE", Utils.getTamanioImageDownload(3, context),ancho_boton,altura_boton, 0, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, TextView_Entrar, 4, "BACKGROUND_ENTER_BUTTON_MY_EVENTS_IMAGE", Utils.getTamanioImageDownload(3, context),ancho_boton,altura_boton, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ENTER"), context, "TEXT_ENTER_BUTTON_MY_EVENTS_FONT", TextView_Entrar, 4, 17, 0, 0, 0, 0);
		// Shows a Done action on the keyboard and keeps the code on one line.
		EditTextCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
		EditTextCode.setSingleLine();
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ENTER_CODE"), context, "TITLE_CODE_TEXT_MY_EVENTS_FONT", TextViewCode, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MY_EVENT_ENTER_CODE_EXPLANATION"), context, "EXPLANATION_TEXT_MY_EVENTS_FONT", TextView_texto, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		EditTextCode.setInputType(InputType.TYPE_CLASS_TEXT);
		ontouchTextView(TextView_Entrar);
		// On tap, needs a connection and a non-empty code. The button is disabled before the
		// request, and activateCodeCongressButton enables it again after an error or after the
		// final users-menu reply.
		TextView_Entrar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
					if (EditTextCode.getText().length()>0 && EditTextCode.getText().length()>0) {
						TextView_Entrar.setEnabled(false);
						llamadaLinkCongress(EditTextCode.getText().toString(),false);
					}
					else FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MUST_FILL_FIELDS"));
				}else FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
			}
		});
	}
	
	/**
	 * Reloads the button background on press and on release or cancel. Returning false leaves the
	 * touch unconsumed, so the click listener still fires.
	 */
	public static void ontouchTextView(final TextView button){
		button.setOnTouchListener(new OnTouchListener() {		
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) 
					Funciones_Utilidades.Obtener_Image_Template(context, TextView_Entrar, 4, "BACKGROUND_ENTER_BUTTON_MY_EVENTS_IMAGE", Utils.getTamanioImageDownload(3, context),ancho_boton,altura_boton, 0, 0);
				else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
					Funciones_Utilidades.Obtener_Image_Template(context, TextView_Entrar, 4, "BACKGROUND_ENTER_BUTTON_MY_EVENTS_IMAGE", Utils.getTamanioImageDownload(3, context),ancho_boton,altura_boton, 0, 0);
				return false;
			}
		});
	}
	
	/**
	 * Shows the loading dialog and sends the link request with net as callback, so the reply is
	 * handled in onResponse. Offline, it only re-enables the image button and shows a toast; now
	 * is passed through to linkCongress unchanged.
	 */
	public static void llamadaLinkCongress(String id, boolean now) {
		if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
			Loading.progressDialogShow(context);
			WebServices ws = new WebServices(MenuManager.getMe(), net,0);
			ws.linkCongress(id, now);
		} else  {
			imgBtnEnterCode.setEnabled(true);
			FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
		}
	}
	
	/**
	 * A null or empty code only shows a "fill fields" toast. Otherwise the image button is
	 * disabled to block repeated taps while the request runs.
	 */
	private static void callLinkCongressWithCode(String code) {
		if (code!=null && code.length()>0) {
			imgBtnEnterCode.setEnabled(false);
			llamadaLinkCongress(code,false);
		}
		else FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MUST_FILL_FIELDS"));
	}

	@Override
	public void onResponse(int status, String response, int typeRequest) {
		// Reply dispatcher. Request type 5 is the link, 94 the event info, 97 the users menu and
		// 104 the event list. Each failure path closes the loader and re-enables the enter button.
		Logger.debugSR1_Full("LOGTAG", "onresponse fragment my event "+typeRequest+":"+response, "");
		
		// Drops a literal "null" stuck to the end of the body, e.g. "{...}null" becomes "{...}". A
		// body of exactly "null" is kept, since the length must exceed 4.
		if (response!=null && response.length()>4 && response.substring(response.length()-4, response.length()).equals("null")) 
			response = response.substring(0, response.length()-4);
		
		if (status==0) {
			// Link reply. An unsuccessful one means the code matched no event.
			if (typeRequest==5) {
				if (!UtilsLoginAndUpdate.getSuccess(response)) {
					Loading.progressDialogClose();
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"EVENT_NOT_FOUND"));
					activateCodeCongressButton();
				}
				else {
					// getCongress yields -1 if the body cannot be parsed, and that value is still
					// sent on to getEventInfo.
					id_congress_recien_linkado=getCongress(response);
						if (Funciones_aux.NoHayConexion(context)) {
							activateCodeCongressButton();
							Loading.progressDialogClose();
							FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
						} 
						else getEventInfo(id_complex, id_congress_recien_linkado);
				}
			} 
			else if (typeRequest==94) {
				// Event-info reply: its user-sync node is applied locally, then the users menu is
				// requested if still online.
				if (!UtilsLoginAndUpdate.getSuccess(response)) {
					Loading.progressDialogClose();
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context,"ERROR_CONNECTION"));
					activateCodeCongressButton();
				}	
				else {
					String usersync = FuncionesEventsParseo.getEventNodePath(response);
					UtilsLoginAndUpdate.respuestaUserSync(context, usersync, id_complex, 1,false, false);
					Logger.debugSR1_Full("EVENTINFO", usersync, "");
					if (!Funciones_aux.NoHayConexion(context)) getUsersMenu(id_complex);
					else {
						activateCodeCongressButton();
						Loading.progressDialogClose();
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
					}
				}
			}
			else if (typeRequest==97) {
				// Last step of the link chain: re-enables the button, closes the loader and
				// applies the user sync. With a side menu, it also refreshes the side menu and the
				// meetme, schedule and requests texts.
				activateCodeCongressButton();
				String usersync = FuncionesEventsParseo.getUserMenuNodePath(response);
				Loading.progressDialogClose();
				Logger.debugSR1_Full("USERS_MENU", usersync, "");
				
				boolean accesoLogin= UtilsLoginAndUpdate.respuestaUserSync(context, usersync, id_complex, 1, false, false);
				if(TemplateType.esMenuLateral()){
					Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(accesoLogin );
					UtilsRefresco.refrescoMeetmeOnResponse(usersync, context, true);
					UtilsRefresco.refrescaTextosSchedule(true, usersync);
					UtilsRefresco.refrescaTextosRequests(true);
				}

				try {
					// Removes this screen's background-update marker. Identity is sent and the
					// side menu rebuilt only when no other marker is left.
					Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
					if (Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size()==0){
						try {Gestion_Eventos.SendIdentity(context);} catch (Exception e) {	}
						if(TemplateType.esMenuLateral())
							Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Its OK button comes back through optionTabButtonAction and opens the linked
				// event.
				popupWelcome();
			}
			else if (typeRequest==104) {
				// Event-list reply: cached per establishment only while online, then shown. The
				// loader is not touched here.
				Logger.debugSR1_Full("EVENT_LIST", response, "");
				if (!Funciones_aux.NoHayConexion(context)) setSharedPreferencesListEvent(id_complex, response);
				showEventList(response);
			}
		}
		else {
			activateCodeCongressButton();
			Loading.progressDialogClose();
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));
		}
	}
	
	/**
	 * Parses the list on the caller's thread and posts the view changes to the list, since the
	 * cached path reaches here from a worker thread. Only template 4 has a list, so other
	 * templates ignore the call.
	 */
	public void showEventList(String response){
		if(id_Template==4) {
			itemEventList=FuncionesEventsParseo.getEventsFromEstablishment(context, response);
			final AdapterEventList adapterEventList= new AdapterEventList(context, itemEventList);

			// The list sits inside a ScrollView, so it gets an explicit height of item count times
			// 24% of the device height, e.g. 3 events on a 2000 px screen give 3 x 480 = 1440 px.
			final int altura_items= itemEventList.size()*(int) (Utils.getHeightDevice(context)*0.24);

			listViewEvents.post(new Runnable() {
				@Override
				public void run() {
					listViewEvents.setAdapter(adapterEventList);
					LayoutParams params= new LayoutParams(LayoutParams.MATCH_PARENT,altura_items);
					listViewEvents.setLayoutParams(params);
					adapterEventList.notifyDataSetChanged();

					// After 100 ms, scrolls back to the top and only then makes the list visible.
					scrollView.postDelayed(new Runnable() {
						@Override
						public void run() {
							scrollView.fullScroll(ScrollView.FOCUS_UP);
							listViewEvents.setVisibility(View.VISIBLE);
						}
					}, 100);
				}
			});
		}
	}
	
	
	/**
	 * Reads data.congress from the reply, re-parsing the "data" value from its string form.
	 * {"data":{"congress":42}} gives 42, and a missing key, a non-numeric value or malformed JSON
	 * gives -1.
	 */
	public static int getCongress(String response) {
		int 	idx = -1;
		JSONObject jsonObject ;
		try {
			jsonObject = new JSONObject(response);
			JSONObject allData = new JSONObject(jsonObject.get("data").toString());
			idx = allData.getInt("congress");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return idx;
	}
	
	
	
	/**
	 * Runs on a new thread. Online, the list is requested with net as callback and arrives in
	 * onResponse; offline, the cached copy for this establishment is shown.
	 */
	public void getEventList(final int finalIdComplex) {
		Thread thr = new Thread(){
			@Override
			public void run() {
				if(!Funciones_aux.NoHayConexion(context)){
					FuncionesEvents.callGetEventlist(MenuManager.getMe(), net, finalIdComplex);
				}
				else{
					getSharedPreferencesListEvent(finalIdComplex);
				}
			}
		};
		thr.start();
	}
	
	/**
	 * With no cached value for the id, the default "" has length 0 and nothing is shown, so the
	 * list stays invisible.
	 */
	public void getSharedPreferencesListEvent(int id_complex){
		SharedPreferences preferncesConfiguration = context.getSharedPreferences(SHARED_PREFERENCES_EVENT_LIST, Context.MODE_MULTI_PROCESS);
		if (preferncesConfiguration!=null) {
			String value = preferncesConfiguration.getString(Integer.toString(id_complex), "");
			if (value.length()>0) showEventList(value);
		}
	}
	
	
	public void setSharedPreferencesListEvent(int id_complex, String value){
		try {
			SharedPreferences preferncesConfiguration = context.getSharedPreferences(SHARED_PREFERENCES_EVENT_LIST, Context.MODE_MULTI_PROCESS);
			if (preferncesConfiguration!=null) {
				// apply writes asynchronously. Any exception while opening or editing is logged
				// and ignored.
				preferncesConfiguration.edit().putString(Integer.toString(id_complex), value).apply();
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("EXCEPTION", "saveNotificationsToSharedPreferences "+e.getMessage(), "");
		}

	}
	
	/**
	 * Called from onResponse after a successful link, with the congress id parsed from that reply.
	 */
	public void getEventInfo(int id_complex, int id_congress) {
		FuncionesEvents.callGetEventInfo(MenuManager.getMe(), net,id_complex, id_congress);
	}
	
	/**
	 * Called from onResponse after the event-info reply, when still online.
	 */
	public void getUsersMenu(int id_complex) {
		FuncionesEvents.callUsersMenu(MenuManager.getMe(), net, id_complex);
	}
	
	/**
	 * Posted to the main looper because replies may arrive off the UI thread. Template 4
	 * re-enables the image button and every other template the TextView_Entrar, each only if it
	 * exists.
	 */
	public void activateCodeCongressButton(){
		Handler handler = new Handler (context.getMainLooper());
		handler.post( new Runnable() {
			public void run(){
				try {
					if(id_Template!=4) {
						if(TextView_Entrar!=null)TextView_Entrar.setEnabled(true);
					}
					else if(imgBtnEnterCode!=null)imgBtnEnterCode.setEnabled(true);
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	public void nextTabButtonAction() {	}

	@Override
	public void backTabButtonAction() {
		try {
			// Pops the navigation store. Exceptions are swallowed so a back tap never crashes the
			// screen.
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {
		}
	}

	@Override
	public void optionTabButtonAction(String user, int btnPlus) {
		Logger.debugSR1_Full("EVENT", "optionuser: "+user+" OPTION: "+btnPlus, "");
		
				// Only button 1 of the welcome popup opens the event; other popups and buttons are
				// ignored.
				if(user.equals(ManagerInterno.TIPO_POUP_WELCOME_EVENT) && (btnPlus==1)) alEventoNuevo();
	}
	
	/**
	 * Clears the navigation stack, pushes one entry for module 85 with the linked congress id and
	 * establishment id, and shows it. It needs context to be a FragmentActivity, otherwise the
	 * cast throws.
	 */
	public static void alEventoNuevo() {
		// hacemos el pop de todos
				Almacen_Navegacion.Limpiar_Array();
				// mandamos la navegacion
				TreeMap<String, String> childHashMap = new TreeMap<String, String>();
				childHashMap.put("map", String.valueOf(1));
				childHashMap.put("item", String.valueOf(id_congress_recien_linkado));
				childHashMap.put("establishment", String.valueOf(MenuManager.establishment.getid_Establishment()));
				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(85, 0, childHashMap));
				ManagerInterno.show(85, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0, String.valueOf(85));
	}

	@Override
	public void optionTabButtonActionExtends(String user, int option, String mensaj) {
		// Handles the private-event code popup. Option 1 submits the typed text like the enter
		// button, and option 2 hides the soft keyboard.
		if(user.equals(ManagerInterno.TIPO_POUP_EVENT_INSERT_CODE)){
			if(option==1){
				callLinkCongressWithCode(mensaj);
			}
			else if (option==2){
				View view = getActivity().getCurrentFocus();
				if (view != null) {
					InputMethodManager imm = null;
					try {
						imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
						// Besides hiding it now, keeps the keyboard hidden for this window from
						// then on.
						getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					} catch (Exception e) {
						Logger.debugSR1_Full("EXCEPTION", e.getMessage(), "");
					}
				}
			}
			
		}
	}
	/**
	 * One-button welcome alert whose key "1" becomes btnPlus in optionTabButtonAction. If it fails
	 * to show, the error is swallowed; the loader has already been closed.
	 */
	public static void popupWelcome() {
		try {
			AlertSR1 dialogNewCode = new AlertSR1();
			TreeMap<String, String> callbacktext = new TreeMap<String, String>();
			callbacktext.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));

			dialogNewCode.init(context,ManagerInterno.TIPO_POUP_WELCOME_EVENT,Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WELCOME_TO_EVENT"), 0, 0, callbacktext);
			dialogNewCode.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Two-button alert. Keys "1" (Validate) and "2" (Close) become the option value in
	 * optionTabButtonActionExtends, and setCancelable lets it be dismissed by back or an outside
	 * tap.
	 */
	public static void popupInsertPrivateCode() {
		try {
			AlertSR1 dialogNewCode = new AlertSR1();
			TreeMap<String, String> callbacktext = new TreeMap<String, String>();
			callbacktext.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VALIDATE"));
			callbacktext.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CLOSE"));
			dialogNewCode.init(context,ManagerInterno.TIPO_POUP_EVENT_INSERT_CODE,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONGRESS_NOT_PUBLIC_ALERT_TEXT"), "", 0, 20, callbacktext);
			dialogNewCode.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			dialogNewCode.setCancelable(true);
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Defers template styling until after onCreateView has returned its view: the background step
	 * does nothing, and onPostExecute picks the styling method by id_Template.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		
	       public CargandoInfoSegundoPlano() {
	            super();
	        }

	        @Override
	        protected void onPreExecute() {	
	        }

	        @Override
	        protected void onPostExecute(Boolean result) {
	        	
	        	switch (id_Template) {

				case 7:
					try {
						MenuManager.getMe().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								NavegacionMenuManager.setBackTabNuevoManager();
								Cargar_Info_Template_Parques();
							}
						});
					} catch (Exception e) {
						
					}
					break;

				case 4:
					try {
						MenuManager.getMe().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The nav bar title is replaced with the module name only when the
								// configuration says nav bar texts changed and the name passes
								// Utils.checkStr.
								if (Clase_Configuracion.navbar_tx_cambiados && id_Template==4) {
									String text = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(12,context);
									if (Utils.checkStr(text)) Gestion_Nav_Bar.ChangeTextNavBar(text);
								}
								NavegacionMenuManager.setBackTabNuevoManager();
								Cargar_Info_Template_SR1();
							}
						});
					} catch (Exception e) {
						
					}
					break;
				}

	        }

	        @Override
	        protected Boolean doInBackground(Integer... params) {

	            // No background work; the result is unused by onPostExecute.
	            return true;
	        }
	    }
}
