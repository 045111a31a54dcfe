/*
 * Drives a booking form whose rows come from a server field list. onCreateView builds the layout,
 * resets the static state and reads parameters from the last navigation entry. A background task
 * resolves name, currency and item, then the fields request is sent, after a voucher lookup when a
 * voucher id was passed. Field and option responses arrive through onResponse and
 * onResponseBooking, chosen options through optionTabButtonActionExtends, and each choice
 * re-checks dependent rows, voucher data and prices. All state is static and shared by the
 * fragment, its tasks, the static helpers and the callbacks.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Acts as its own network and option callback: onCreateView puts the instance in net, and the
 * static helpers pass net to every WebServices client they create. All other state is in static
 * fields, so a second live instance would share them and overwrite them; onCreateView resets every
 * field before reading new parameters.
 */
public class FragmentBookingForm extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking, FragmentControlExtends
{
	/**
	 * Cargar_Template_SR1 assigns these views. Until it has run they are null, so
	 * LoadkeyButtonConfirm, ActualizarPrecios and LoadKeyDiscount can only be called once the
	 * layout exists.
	 */
	static LinearLayout Layout_Fondo, Layout_Cabecera, Layout_Botones, Layout_Pie_Precios_Desglosados, Layout_Pie_Boton_Action;
	static TextView  TextView_Precio_Inicial, TextView_Charges_Acount, TextView_Precio_Final, TextView_Pie_Boton_Action, TextView_Texto_Titulo, TextView_Texto_Dicount;
	static int id_Template;
	static View view;
	/**
	 * One entry per field in the fields response, replaced as a whole by RespuetaCamposBooking. An
	 * entry's index is the pos_datos or position_data that rows, option JSON and callbacks carry,
	 * so the list must not be reordered while the form is open.
	 */
	static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads = new ArrayList<Campos_Leads_Reservas>();
	/**
	 * One row per visible lead, and each lead stores its row index in pos_array_botones. Child 1
	 * of a row is a RelativeLayout with the value view at child 0 and the icon holder at child 1.
	 * The casts in several helpers rely on that order.
	 */
	static ArrayList<LinearLayout> Botones_Dinamicos = new ArrayList<LinearLayout>();
	/**
	 * id_voucher stays -1 when the "voucher" parameter is missing or not a number, and
	 * prepareInfoAndCallService treats -1 as no voucher. context is set in onCreateView only after
	 * the template is built.
	 */
	static int id_modulo, id_item; static String id_product = "",id_product_type="", name = ""; static int id_voucher = -1; static Context context;
	/**
	 * Holds the last successful options response. ComprobarCampoLinkado reads the values of linked
	 * fields from it, so it must belong to the same api field the user just chose from.
	 */
	static String json_turnos = "";// respuesta de turnos
	static String timezone;
	/**
	 * Options parsed from the last api response. The booking, price and voucher code look up the
	 * selected option by matching a lead's id_value_boton against these ids.
	 */
	static ArrayList<Turnos_Available> turnos =  new ArrayList<Turnos_Available>();// array de turnos de los distoitnso turnos
	/**
	 * Multiplies the combo or product unit price in ActualizarPrecios. It starts at 1 and is
	 * replaced by the id value when the field named "pax" is chosen.
	 */
	static int pax = 1;
	/**
	 * Appended to every displayed price. It stays empty when the item has no currency (id -1) or
	 * the symbol lookup throws.
	 */
	static String simbolo = ""; 

    /**
     * True only when the form was opened with a voucher id. The code from that voucher is then
     * kept for every request, and ActualizarInfoTurnos and Llamada leave VoucherCode untouched.
     */
    static boolean flag_voucher_fitro = false;

	static int pax_wtdn= 1;
	static String day_wtdn = "";
	static String hour_wtdn = "";

    static String id_combo = ""; // "-1" si no viene de un combo
    /**
     * voucher, campaign and VoucherCode come either from the voucher passed at entry or from the
     * voucher of a selected option. VoucherCode goes out with both the options request and the
     * booking request.
     */
    static Voucher voucher;
    static Campaign campaign;
    static String VoucherCode = "";
    /**
     * Item loaded in the background task. Its auto-reply text is shown after a successful booking,
     * and its analytics title builds the screen name.
     */
    static Modulo_Generico modulo_Generico;

	public static NetworkInterface net = null;

	/**
	 * Frees drawables across the view tree before dropping the static references, so the static
	 * fields do not keep the layout and its bitmaps reachable after the fragment is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		FuncionesMemory.nullViewDrawablesRecursive( view );   FuncionesMemory.unbindDrawables( view );
		Layout_Fondo = null;
		view = null;
		System.gc();
	}	
	

	/**
	 * The template must be built before anything else, because the later steps and every static
	 * helper reach the views through static fields.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);

		// The id only picks a case in CargarTemplate and in the tasks' onPostExecute, and every
		// case there leads to the same builder and the same next step.
		id_Template = TemplateType.getTemplateEstablishment();
		view = CargarTemplate(container, id_Template );
		context = container.getContext();
		// Must run before any request is made, since each WebServices client receives net as its
		// callback.
		net = (NetworkInterface)this;
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "BOOK" ));
		NavegacionMenuManager.setBackTabNuevoManager();

        // Static fields outlive the previous form. Each one is reset here before the new
        // parameters are read, otherwise a voucher, option list or combo id from an earlier
        // booking would carry into this one.
        VoucherCode = "";
        campaign = null;
        voucher = null;
        json_turnos = null;
        modulo_Generico = null;

		id_modulo= 0;
		id_item = 0;
		id_product = "";
		id_product_type = "";
		name = "";
		id_voucher = -1;
        id_combo = "";
		Obtener_Datos_Leads = new ArrayList<Campos_Leads_Reservas>();
		Botones_Dinamicos = new ArrayList<LinearLayout>();
		turnos =  new ArrayList<Turnos_Available>();
		timezone = "";

        flag_voucher_fitro = false;


		pax = 1;
		simbolo = "";
		pax_wtdn= 1;
		day_wtdn = "";
		hour_wtdn = "";

		
		
		// With no navigation entry nothing is loaded and the form stays empty. Any exception in
		// this block skips the background task as well.
		try {if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null)
			{
				Navegacion Direccion_Siguiente = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// Module and item are required. If either fails Integer.valueOf, control jumps to
				// the outer catch and the background task never starts.
				id_modulo = Integer.valueOf(Direccion_Siguiente.Obtener_Parametro("module"));
				id_item = Integer.valueOf(Direccion_Siguiente.Obtener_Parametro("item"));
				name = Direccion_Siguiente.Obtener_Parametro("name");
				id_combo = Direccion_Siguiente.Obtener_Parametro("id_combo");
				Log.d("key","LA KEY id_modulo ES: "+id_modulo); Log.d("key","LA KEY id_item ES: "+id_item); Log.d("key","LA KEY id_combo ES: "+id_combo);
				// Each optional parameter sits in its own try, so a missing or malformed one
				// leaves the default set just above without affecting the others.
				try{id_product = Direccion_Siguiente.Obtener_Parametro("id_product"); id_product_type = Direccion_Siguiente.Obtener_Parametro("id_product_tipo"); Log.d("key","LA KEY id_product ES: "+id_product);Log.d("key","LA KEY id_product_type ES: "+id_product_type);}catch(Exception e){}
				Log.d("PRUEBA_JSON", "PARAMETROS DE ENTRADA BOOKING: name " + name);
				try{id_voucher = Integer.valueOf(Direccion_Siguiente.Obtener_Parametro("voucher")); Log.d("PRUEBA_JSON", "id_voucher: "+id_voucher);}catch (Exception ex){}

                try{ pax_wtdn = Integer.valueOf(Direccion_Siguiente.Obtener_Parametro("pax_wtdn"));Logger.debugSR1_Full("BOOK_BUTTON", "pax_wtdn: "+pax_wtdn);}catch(Exception ex){}
                try{ day_wtdn= Direccion_Siguiente.Obtener_Parametro("day_wtdn");Logger.debugSR1_Full("BOOK_BUTTON", "day_wtdn: "+day_wtdn);}catch(Exception ex){}
                try{ hour_wtdn= Direccion_Siguiente.Obtener_Parametro("hour_wtdn");Logger.debugSR1_Full("BOOK_BUTTON", "hour_wtdn: "+hour_wtdn);}catch(Exception ex){}


				Log.d("key", "lanzando background");
                // The task does its data loading off the UI thread, and its onPostExecute carries
                // on with prepareInfoAndCallService on the UI thread.
                new CargandoInfoSegundoPlano().execute();
                Log.d("key", "terminando background");


			}}catch(Exception ex) {ex.printStackTrace();}

		
		return view;
	}

	/**
	 * Loads data that needs no views off the UI thread, then hands control back to the UI thread
	 * to touch views and send the fields request.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano()
		{

		}

		@Override
		protected void onPreExecute() {}

		@Override
		protected Boolean doInBackground(Integer... params)
		{
			// The name may be replaced using the combo or product ids. The result becomes the
			// title in RespuetaCamposBooking and is passed to the summary in Open_Detalle.
			name = Funciones_Booking.ObtenerNameBookingForm(context, name, String.valueOf(id_modulo), String.valueOf(id_item), id_product, id_product_type, String.valueOf(id_combo));
			timezone = Funciones_Utilidades.Obtener_Datos_Hotel(context).gettimezone();
			modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, id_item, context, null, null);
			// A currency id of -1 skips the lookup, so prices show with no symbol.
			int id_currency = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(id_modulo), String.valueOf(id_item), context);
			String vacio = "";
			if (id_currency != -1)
			{
				try { simbolo = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(id_currency)).getsymbol(); }
				catch (Exception ex) { simbolo = ""; }
			}
			try
			{
				String nombre_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
				// With module name "Spa" and analytics title "Massage" the screen is "Form - Spa
				// Massage". An empty module name gives "Form - Massage". A failure here, such as a
				// null item, is swallowed so the task still returns true.
				AnalyticsUtils.setScreenAnalytics("Form - " + (Utils.checkStr(nombre_modulo) ? nombre_modulo + " " : vacio) + modulo_Generico.getTitulo_analytics(), context, true);
			}catch(Exception ex){}
			return true;
		}

		/**
		 * Runs on the UI thread. The Boolean result is not read, and every template id continues
		 * with prepareInfoAndCallService.
		 */
		@Override
		protected void onPostExecute(Boolean param) {
			switch (id_Template)
			{
			case 4:
				prepareInfoAndCallService();
				break;
			case 5:
				prepareInfoAndCallService();
				break;
			case 7:
				prepareInfoAndCallService();
				break;
			default:
				prepareInfoAndCallService();
				break;
			}
		}
	}

	/**
	 * Runs the voucher lookup, which touches no views, in the background. Back on the UI thread it
	 * calls prepareAndCallService, which shows the discount badge and then requests the fields.
	 */
	private class CargandoInfoSegundoPlano_Voucher extends AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano_Voucher()
		{

		}

		@Override
		protected void onPreExecute() {}

		@Override
		protected Boolean doInBackground(Integer... params)
		{
            LLamadaServicioVocuher();
			return true;
		}

		@Override
		protected void onPostExecute(Boolean param) {
			switch (id_Template)
			{
			case 4:
				prepareAndCallService();
				break;
			case 5:
				prepareAndCallService();
				break;
			case 7:
				prepareAndCallService();
				break;
			default:
				prepareAndCallService();
				break;
			}
		}
	}

	/**
	 * Every template id builds the same SR1 layout. The result is also stored in the static view
	 * field that onDestroy releases.
	 */
	public static View CargarTemplate(ViewGroup container, int template)
	{
		switch (template)
		{
		case 4:
			view = Cargar_Template_SR1(container);
			break;
		case 5:
			view = Cargar_Template_SR1(container);
			break;
		case 7:
			view = Cargar_Template_SR1(container);
			break;
		default:
			view = Cargar_Template_SR1(container);
			break;
		}
		return view;
	}

	/**
	 * Uses the percent or the amount font and background depending on
	 * Funciones_Booking.isTypePorcent. The badge image is sized to 25% of device height by 10% of
	 * it (0.2 × 0.5), which on a 2000 px tall screen gives 500 × 200 px. That matches the badge
	 * height set in Cargar_Template_SR1.
	 */
	public static void LoadKeyDiscount(Campaign campaign, String texto_descuento)
	{
		Log.d("FORM", "EL TEXTO ES: "+texto_descuento);
		if (Funciones_Booking.isTypePorcent(campaign))
		{
			Log.d("FORM", "EL TEXTO ES porcentaje: ");
			Funciones_Utilidades.Pon_Atributos_texto_Full(texto_descuento, context, "TEXT_%_DISCOUNT_RC_FONT", TextView_Texto_Dicount, 4, 17, 0, 0, 0, 0);
			TextView_Texto_Dicount.setVisibility(View.VISIBLE);
			Funciones_Utilidades.Obtener_Image_Template(context, TextView_Texto_Dicount, 4, "BACKGROUND_%_DISCOUNT_RC_IMAGE", Utils.getTamanioImageDownload(3, context), (int)(Utils.getHeightDevice(context)*0.25), (int)(Utils.getHeightDevice(context)*0.2*0.5), 0, 0);
		}
		else
		{
			Log.d("FORM", "EL TEXTO ES valor: ");
			Funciones_Utilidades.Pon_Atributos_texto_Full(texto_descuento, context, "TEXT_$_DISCOUNT_RC_FONT", TextView_Texto_Dicount, 4, 17, 0, 0, 0, 0);
			TextView_Texto_Dicount.setVisibility(View.VISIBLE);
			Funciones_Utilidades.Obtener_Image_Template(context, TextView_Texto_Dicount, 4, "BACKGROUND_$_DISCOUNT_RC_IMAGE", Utils.getTamanioImageDownload(3, context), (int)(Utils.getHeightDevice(context)*0.25), (int)(Utils.getHeightDevice(context)*0.2*0.5), 0, 0);
		}
	}

	/**
	 * The badge is shown only when both voucher and campaign were found. If either is missing, the
	 * form is simply loaded without a discount. The fields request is sent in both cases.
	 */
	public void prepareAndCallService() {
             if (voucher != null && campaign != null) {
                 TextView_Texto_Dicount.setVisibility(View.VISIBLE);
                 String valor_dto_calculado = Funciones_Booking.DiscountVoucher(voucher, campaign, context);
                 LoadKeyDiscount(campaign, valor_dto_calculado);
            }
		LlamadaServicio();
	}

	/**
	 * Sets a full-screen background sized to the device and starts the confirm button disabled.
	 * RespuetaCamposBooking later decides its state from the action field.
	 */
	public void prepareInfoAndCallService( )
	{
		 Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo,2, "MAIN_BACKGROUND_BOOK_FORM_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context),0,0);
		LoadkeyButtonConfirm(false);
		
		// A voucher id starts the voucher task and keeps its code for the whole form. If starting
		// the task throws, the flag is reset and the fields are requested at once, so the fields
		// request is still sent.
		try {if (id_voucher != -1) {Log.d("key", "el id_voucher pasado es: "+id_voucher); flag_voucher_fitro=true; new CargandoInfoSegundoPlano_Voucher().execute(); } else {flag_voucher_fitro=false; LlamadaServicio();}}catch(Exception ex){flag_voucher_fitro=false; LlamadaServicio();}
	}	
	

	
	/**
	 * Precondition: the footer views exist. The button width is the device width minus one
	 * template margin, so a 1080 px screen with a 40 px margin gives 1040 px. Text already on the
	 * button is kept, and only its style changes between the active and inactive keys. An empty
	 * button gets the default text for that key instead.
	 */
	public static void LoadkeyButtonConfirm(boolean active_args)
	{
		Layout_Pie_Boton_Action.setEnabled(active_args);
		int margen = Utils.getWidthDevice(context) - Utils.getTamanioMargenTemplate(context);
		if (active_args)
		{
			if (TextView_Pie_Boton_Action!=null && TextView_Pie_Boton_Action.getText().toString().length()>0) Funciones_Utilidades.Pon_Atributos_texto_Full(TextView_Pie_Boton_Action.getText().toString(), context, "TEXT_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_FONT",  TextView_Pie_Boton_Action ,4, 17, 0, 0, 0, 0);
			else Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_FONT",  TextView_Pie_Boton_Action ,4, 17, 0, 0, 0, 0);

			 Funciones_Utilidades.Obtener_Image_Template(context, Layout_Pie_Boton_Action,2, "BACKGROUND_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_IMAGE", Utils.getTamanioImageDownload(3, context),margen, TemplateType.getTamanioBotonActionBooking(context),0,0);
		}
		else 
		{
			if (TextView_Pie_Boton_Action!=null &&TextView_Pie_Boton_Action.getText().toString().length()>0)  Funciones_Utilidades.Pon_Atributos_texto_Full(TextView_Pie_Boton_Action.getText().toString(), context, "TEXT_BOOK_BUTTON_NOT_ACTIVE_STD_SECTION_BOOK_FORM_FONT",  TextView_Pie_Boton_Action ,4, 17, 0, 0, 0, 0);
			else Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_BOOK_BUTTON_NOT_ACTIVE_STD_SECTION_BOOK_FORM_FONT",  TextView_Pie_Boton_Action ,4, 17, 0, 0, 0, 0);
			 Funciones_Utilidades.Obtener_Image_Template(context, Layout_Pie_Boton_Action,2, "BACKGROUND_BOOK_BUTTON_NOT_ACTIVE_STD_SECTION_BOOK_FORM_IMAGE", Utils.getTamanioImageDownload(3, context),margen, TemplateType.getTamanioBotonActionBooking(context),0,0);
		}
	}
	
	/**
	 * Sends the booking for the "action" lead at position_data; an action without requiredFields
	 * sends no required pass. content is keyed by field name, so a later put for the same name
	 * replaces an earlier one. Because the optional pass runs after the required pass, it can
	 * override a field that is both.
	 */
	public static void LlamadaReserva(int position_data)
	{

		// A TreeMap keyed by field name, so the request body lists fields in name order and each
		// name appears once.
		TreeMap<String, Object> content = new TreeMap<String, Object>();
		Object valor = null;
        // For each required name every lead is scanned. If two leads share a name, the later one's
        // value is the one left in content.
        for (int u=0; Obtener_Datos_Leads.get(position_data).getrequiredFields()!=null && u<Obtener_Datos_Leads.get(position_data).getrequiredFields().size();u++)
		{
			for (int i=0; i<Obtener_Datos_Leads.size();i++)
            {
			    if (Obtener_Datos_Leads.get(position_data).getrequiredFields().get(u).equals(Obtener_Datos_Leads.get(i).getfieldName()))
			    {
                    // For a lead that carries voucher info, the selected option is found by id. An
                    // id that parses as an int is compared as a number, so option "07" matches
                    // value "7". Otherwise the ids are compared as text, so "A7" matches only
                    // "A7". An option with voucher JSON sets VoucherCode, replacing any earlier
                    // code.
                    if (Obtener_Datos_Leads.get(i).getvoucherInfoEnabled())
                    {

                        for (int j = 0; j < turnos.size(); j++) {

                            boolean existe_id = false;
                            try {
                                Integer.parseInt(turnos.get(j).getid());
                                if (Integer.parseInt(turnos.get(j).getid()) == Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton()))
                                    existe_id = true;
                            } catch (Exception ex) {
                                // el id no es entero
                                try {   if (turnos.get(j).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton()))
                                        existe_id = true;
                                } catch (Exception ex2) {
                                    existe_id = false;
                                }
                            }
                            if (existe_id) {
                                if (turnos.get(j).getJson_voucher() != null) {
                                    Log.d("key", "el voucher code turnos es: " + turnos.get(j).getJson_voucher());
                                    VoucherCode = turnos.get(j).getId_Voucher(context);
                                    Log.d("key", "el voucher code turnos es: " + VoucherCode);
                                }
                            }
                        }

                    }


                    // id_tipo 0 sends the value as a string, 3 as a JSON array (left a string
                    // if it does not parse); any other type is parsed as an Integer.
                    if (Obtener_Datos_Leads.get(i).getid_tipo() == 0)
                        valor = Obtener_Datos_Leads.get(i).getid_value_boton();
                    else if (Obtener_Datos_Leads.get(i).getid_tipo() == 3)
                        try { valor = new JSONArray(Obtener_Datos_Leads.get(i).getid_value_boton()); } catch (JSONException e) { valor = Obtener_Datos_Leads.get(i).getid_value_boton(); }
                    else
                        valor = Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton());

                    Logger.debugSR1_Basic("INICIO", "PARAM " + Obtener_Datos_Leads.get(i).getfieldName() + " tipoid " + Obtener_Datos_Leads.get(i).getid_tipo() + " " + valor + " posicion " + i);
                    content.put(Obtener_Datos_Leads.get(i).getfieldName(), valor);
                }
            }
		}


		// Optional leads send their displayed text when it is non-empty and their valueField is
		// absent or not "id". Non-optional "linked" leads with a selection send the id when
		// valueField is "id": a string for id_tipo 0, an Integer otherwise. Without that
		// valueField they send the text. Other non-optional leads add nothing in this pass.
		for (int f=0; f< Obtener_Datos_Leads.size(); f++)
		{
            if (Obtener_Datos_Leads.get(f).getoptional()) {
                if (Obtener_Datos_Leads.get(f).gettext_value_boton().length() > 0 && (Obtener_Datos_Leads.get(f).getvalueField() == null || !Obtener_Datos_Leads.get(f).getvalueField().equals("id"))) {
                    content.put(Obtener_Datos_Leads.get(f).getfieldName(), Obtener_Datos_Leads.get(f).gettext_value_boton());
                }
            } else {
                if (Obtener_Datos_Leads.get(f).gettype().equals("linked")) {
                    if (Obtener_Datos_Leads.get(f).gettext_value_boton().length() > 0) {
                        if (Obtener_Datos_Leads.get(f).getvalueField() != null && Obtener_Datos_Leads.get(f).getvalueField().equals("id")) {
                            if (Obtener_Datos_Leads.get(f).getid_tipo() == 0)
                                valor = Obtener_Datos_Leads.get(f).getid_value_boton();
                            else
                                valor = Integer.valueOf(Integer.valueOf(Obtener_Datos_Leads.get(f).getid_value_boton()));
                            content.put(Obtener_Datos_Leads.get(f).getfieldName(), valor);
                        } else {
                            content.put(Obtener_Datos_Leads.get(f).getfieldName(), Obtener_Datos_Leads.get(f).gettext_value_boton());
                        }
                    }
                }
            }

		}
		
		// Offline, AlertaConnection shows a toast and goes back a screen, so no booking is sent.
		// Online, the request goes to the url of the action lead, with net as the callback.
		if (!Funciones_aux.NoHayConexion(context))
		{
			Log.d("key", "el voucher code final es: "+VoucherCode);
			WebServices cliente = new WebServices(context , net,  0);
			String devicekey = MenuManager.user_info.getdeviceKey();
			cliente.getcreateBooking(String.valueOf(id_item), devicekey, Obtener_Datos_Leads.get(position_data).geturl(), content, VoucherCode, false);
		}
		else
			AlertaConnection();
	}

    /**
     * Returns the displayed text, not the id, of the last lead with that name whose text is
     * non-empty. It returns "" when no lead matches or all matches are empty.
     */
    public static String ObtenerValue(String fieldName)
    {
        String value_id = "";
        for (int i=0; i<Obtener_Datos_Leads.size();i++)
            if (Obtener_Datos_Leads.get(i).getfieldName()!=null && Obtener_Datos_Leads.get(i).getfieldName().equals(fieldName))
                if (Obtener_Datos_Leads.get(i).gettext_value_boton().length()>0)
                    value_id = Obtener_Datos_Leads.get(i).gettext_value_boton();

        return value_id;

    }

	/**
	 * Returns true when the named field has a value and false when no lead has that name. This
	 * check also writes data: for a "composed" lead that passes, the JSON of its parts replaces
	 * the lead's id_value_boton. A composed lead with a null or empty part list never passes.
	 */
	public static boolean ComprobarFieldRequiere(String field)
	{
		boolean puede_todos = false;
		
		for (int i=0; i<Obtener_Datos_Leads.size(); i++)
		{
			Log.d("key", "Obtener_Datos_Leads.get(i).getfieldName(): "+Obtener_Datos_Leads.get(i).getfieldName());
			Log.d("key", "Field: "+field);

			if (Obtener_Datos_Leads.get(i).getfieldName()!=null && Obtener_Datos_Leads.get(i).getfieldName().equals(field))
			{
				if (Obtener_Datos_Leads.get(i).gettype().equals("composed"))
				{
					if (Obtener_Datos_Leads.get(i).getComposedFields()!=null && Obtener_Datos_Leads.get(i).getComposedFields().size()>0)
					{
						JSONObject jsonObject_enviar = new JSONObject();
						try
						{
							// Each part is checked recursively. The first missing part sets false
							// and stops the loop, and in that case the lead's stored value is left
							// unchanged.
							for (int h=0; h<Obtener_Datos_Leads.get(i).getComposedFields().size();h++)
							{
								if (ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getComposedFields().get(h)))
								{
									// si el valor es numerico se envia como entero
									try
									{
										// With adults "2" and kids "0" the stored value becomes
										// {"adults":2,"kids":0}. A part whose text does not parse,
										// such as "2b", is stored as the string instead.
										jsonObject_enviar.put(Obtener_Datos_Leads.get(i).getComposedFields().get(h), Integer.valueOf(ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(h))));
									}
									catch (Exception ex)
									{
										jsonObject_enviar.put(Obtener_Datos_Leads.get(i).getComposedFields().get(h), ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(h)));
									}
									puede_todos = true;
								}
								else
								{
									puede_todos = false; 
									break;
								}
							}

							if (puede_todos)
							{
								Log.d("key", "*****************************************");
								Log.d("key", "NAME: "+Obtener_Datos_Leads.get(i).getfieldName());
								Log.d("key", "TEXT: "+Obtener_Datos_Leads.get(i).getfielText());
								Obtener_Datos_Leads.get(i).setid_value_boton(jsonObject_enviar.toString());
								Log.d("key", "VALUE: "+Obtener_Datos_Leads.get(i).getvalueField());
							}
						}
						catch (JSONException e)
						{
							e.printStackTrace(); puede_todos = false;
						}
					}
				}
				else
				{
						if (Obtener_Datos_Leads.get(i).gettext_value_boton().length()>0) puede_todos = true;
				}
			}
		}
		return puede_todos;
	}
	
	/**
	 * Returns the index of the last lead with that name, or -1 when none matches.
	 */
	public static int ObtenerPosition(String field)
	{
		int posicion = -1;
		
		for (int i=0; i<Obtener_Datos_Leads.size(); i++)
		{
			if (Obtener_Datos_Leads.get(i).getfieldName()!=null && Obtener_Datos_Leads.get(i).getfieldName().equals(field))
				posicion = i;
		}
		return posicion;
	}
	
	/**
	 * position_data is the lead's index and po its row index. Both go into every option's JSON so
	 * the choice can be written back later. The option list comes from the lead's values sorted by
	 * label. Any exception is swallowed, and then no dialog appears.
	 */
	public static void ConstruyeAlerta(int position_data, Campos_Leads_Reservas leads, int po)
	{
		try 
		{
			AlertSR1 newFragment = new AlertSR1();
			TreeMap<String, String> campos_send = new TreeMap<String, String>();
			JSONObject enviar_content = null;
			String KEY_RETURN=""; String LABEL_RETURN="";
			
			TreeMap map =leads.getvalues();
			Iterator it = entriesSortedByValues(map).iterator();
			
			int count=0;

			 while(it.hasNext())
			{
				Map.Entry e = (Map.Entry) it.next();

				KEY_RETURN = (String)e.getKey();
				LABEL_RETURN=(String)e.getValue();

					Log.d("key", "-----------------------------------KEY_RETURN: "+KEY_RETURN);
					Log.d("key", "-----------------------------------LABEL_RETURN: "+LABEL_RETURN);
					
					enviar_content = null;
					try 
					{
						// These are the keys optionTabButtonActionExtends reads back when
						// identificator is "Booking": id_value, label_value, pos_array and
						// pos_datos.
						enviar_content = new JSONObject();
						enviar_content.put("tipo", "booking");
						enviar_content.put("id_value", KEY_RETURN);
						// Date labels are reformatted in the form's timezone before display. Only
						// the label changes; id_value keeps the raw key.
						if (leads.gettype().equals("date"))LABEL_RETURN = Funciones_Booking.GetFechaFormat(LABEL_RETURN, context, timezone);
						enviar_content.put("label_value", LABEL_RETURN);
						enviar_content.put("name", leads.getfielText());
						enviar_content.put("class", leads.getjson_string()); 
						enviar_content.put("pos_array", po); 
						enviar_content.put("pos_datos", position_data);
						
					}
					catch (JSONException e_req) {e_req.printStackTrace();}
					
					// Options are keyed "0", "1", … in the order of the sorted set.
					int z = count;
					campos_send.put(String.valueOf(z), enviar_content.toString());
					count++;

			}
			
			newFragment.init(MenuManager.getMe(), "Booking", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), leads.getfielText()), "" ,0,4, campos_send);
			newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}
		catch (Exception e){}
	}
	
	
	/** Ordena los pares clave/valor del mapa por su valor, numericamente si los valores son enteros. */
	static <K,V extends Comparable<? super V>>
	SortedSet<Map.Entry<K,V>> entriesSortedByValues(Map<K,V> map) {
	    SortedSet<Map.Entry<K,V>> sortedEntries = new TreeSet<Map.Entry<K,V>>(
	        new Comparator<Map.Entry<K,V>>() {
	            @Override public int compare(Map.Entry<K,V> e1, Map.Entry<K,V> e2) {
	            	
	            	
	            	try 
	            	{
	            		Logger.debugSR1_Full("BUGS_HOTEL","e2.getValue(): "+String.valueOf(e2.getValue()),"");
	            		// If both labels are integer strings they compare as numbers, giving 2, 9,
	            		// 10 where a text compare gives "10", "2", "9". If either label fails to
	            		// parse, the labels are compared as text. Entries whose values compare
	            		// equal count as one element of the TreeSet, so only the first of them
	            		// added is kept.
	            		return Integer.valueOf((String)e1.getValue()).compareTo(Integer.valueOf((String)e2.getValue()));
	            	}
	            	catch(Exception e)
	            	{
	            		Logger.debugSR1_Full("BUGS_HOTEL","catch catch catch e2.getValue(): "+String.valueOf(e2.getValue()),"");
	            		return e1.getValue().compareTo(e2.getValue());
	            	}
	                
	            }
	        }
	    );
	    sortedEntries.addAll(map.entrySet());
	    return sortedEntries;
	}

	/**
	 * me == 9 is handled as the field list and me == 35 as the booking result. A non-zero success
	 * only re-enables the button for a booking result, so the user can try again.
	 */
	public void onResponse(int success, String content, int me)
	{
		Logger.debugEntire("onresponse de fragment booking: "+me+" "+success+" :"+content);
		// Removes a literal "null" glued to the end of the body: "{…}null" becomes "{…}". A body
		// of four characters or fewer is left as is, so a bare "null" stays.
		if (content.length() > 4 && content.substring(content.length() - 4, content.length()).equals("null"))  content = content.substring(0, content.length() - 4);
		if (success == 0)
		{
			if (me == 9)
			{

					// UtilsLoginAndUpdate.getSuccess reads the success flag inside the body,
					// separately from the transport result in success. A failed field list shows
					// the localized error and leaves the screen.
					if (UtilsLoginAndUpdate.getSuccess(content))
					{
						Logger.debugSR1_Full("BOOKINGSFIELDS", "EL CONTENIDO DE LAS LLAMADAS ES: " + content, "");

						RespuetaCamposBooking(content);
					}
					else
					{
						try {
							String err = UtilsLoginAndUpdate.getError(content);
                            AlertSR1 newFragment = new AlertSR1();
							TreeMap<String, String> campos = new TreeMap<String, String>();
							campos.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
							newFragment.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, err), 0, 0, campos);
							newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						}catch (Exception ex){}
						Almacen_Navegacion.Back_Navegation_View();
					}
			}
			else if (me == 35)
			{
				Log.d("key", "contenido: "+content);
				// Re-enabled before the body is checked, so the button is usable again whether the
				// booking was accepted or refused.
				LoadkeyButtonConfirm(true);
				if (UtilsLoginAndUpdate.getSuccess(content))
				{
					// The summary screen is opened first, and the auto-reply alert is then shown
					// on top of it.
					Open_Detalle(content);
					
					try
					{
					 // If the item failed to load, the exception is swallowed and no alert
					 // appears.
					 if (modulo_Generico.getbookingAutoReplyEmail() != null && modulo_Generico.getbookingAutoReplyEmail().length()>0)
					 {
						 	AlertSR1 newFragment = new AlertSR1();
							TreeMap<String, String> campos = new TreeMap<String, String>();
							campos.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
			
							newFragment.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), modulo_Generico.getbookingAutoReplyEmail(), 0,0, campos);
							newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					 }
					}catch(Exception ex){}	
				}
				else 
				{
					try
					{
						AlertSR1 newFragment = new AlertSR1();
						TreeMap<String, String> campos = new TreeMap<String, String>();
						campos.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
						String mensaje = Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CREATE_BOOKING");
						newFragment.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), mensaje, 0,0, campos);
						newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					}catch(Exception ex){}
				}
			}
		}
		else if (me == 35) LoadkeyButtonConfirm(true);
	}
	

	/**
	 * Builds the summary screen's parameters: the full booking response travels as info_json,
	 * along with the resolved name, module and item ids. The entry is added before show is called,
	 * the same pattern by which onCreateView here finds its own parameters in the last navigation
	 * entry.
	 */
	public static void Open_Detalle(String content)
	{
		TreeMap<String, String> campos = new TreeMap<String, String>();
		campos.put("doble_back", "1");
		campos.put("name", name);
		campos.put("title", Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_SUMMARY"));
		campos.put("info_json", content);
		campos.put("module", String.valueOf(id_modulo));
		campos.put("id", String.valueOf(id_item));
		campos.put("tipo_detalle", String.valueOf(0));
		campos.put("viene_de_reservar", "viene_de_reservar");
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69, 0, campos));
		ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
	}
	
	/**
	 * Shows the no-connection toast and goes back one screen. Every request path calls it when
	 * offline, so an offline user leaves the form instead of waiting. Failures are swallowed.
	 */
	public static void AlertaConnection()
	{
		try 
		{
			 AlertSR1 newFragment = new AlertSR1();
			TreeMap<String, String> campos = new TreeMap<String, String>();
			newFragment.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"),0, 2, campos);
			newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			
			Almacen_Navegacion.Back_Navegation_View();
		}
		catch(Exception e){}
	}
	
	
	/**
	 * Requests the field list for the item using the user's device key. The response is delivered
	 * to net. MenuManager.user_info must be set before this runs.
	 */
	public static void LlamadaServicio()
	{
		
		if (!Funciones_aux.NoHayConexion(context))
		{
			WebServices cliente = new WebServices(context, net,  0);
			String devicekey;
			devicekey = MenuManager.user_info.getdeviceKey();
			Logger.debugEntire("devicekey obtenida");
			cliente.getFieldsBooking(String.valueOf(id_item), devicekey, "");
		}
		else
			AlertaConnection();
	}

    /**
     * Runs on the background thread. If the voucher is not found, voucher, campaign and
     * VoucherCode keep the values onCreateView reset, and prepareAndCallService shows no badge.
     * Exceptions are only printed.
     */
    public static void LLamadaServicioVocuher()
    {
        try {
            voucher = FuncionesUserSync.getVoucherById(MenuManager.user_sync_data,context, String.valueOf(id_voucher));
            Log.d("key", "voucher voucher voucher: "+voucher);
            if (voucher!=null)
            {
                VoucherCode = voucher.getVoucherCode();
                campaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign()));
            }
        }catch(Exception e){e.printStackTrace();}
    }
	
	
	/**
	 * Replaces the lead list and the row list together. Because of this, the stored
	 * pos_array_botones values always point into the new Botones_Dinamicos.
	 */
	public static void RespuetaCamposBooking(String content)
	{

		Obtener_Datos_Leads =  Funciones_Utilidades.Obtener_Datos_Leads(context,content);
		Botones_Dinamicos = new ArrayList<LinearLayout>();

		for (int i=0; i<Obtener_Datos_Leads.size();i++)
		{
			// por si viene desde el combo inicializarlo y hacerlo automatico
			if (!id_combo.equals("-1") && Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem"))
			{
				JSONObject jsonObject_enviar = new JSONObject();
				try
				{
					Log.d("key","pintando productos");
					jsonObject_enviar.put("combo",Integer.parseInt(id_combo));
					Obtener_Datos_Leads.get(i).setid_tipo(0);
					Obtener_Datos_Leads.get(i).setid_value_boton(jsonObject_enviar.toString()); Obtener_Datos_Leads.get(i).settext_value_boton(jsonObject_enviar.toString());
					Log.d("key","pintando productos"+jsonObject_enviar.toString());
				} catch (JSONException e) {e.printStackTrace();}
				// actualizamos precios
				ActualizarPrecios();
			}
			// por si viene desde un producto inicializarlo y hacerlo automatico
			else if (Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem") && !id_product.equals("-1") && !id_product_type.equals("-1"))
			{
				JSONObject jsonObject_enviar = new JSONObject();
				try
				{
					Log.d("key","pintando productos");
					jsonObject_enviar.put("product", Integer.parseInt(id_product));
					jsonObject_enviar.put("productType", Integer.parseInt(id_product_type));
					Obtener_Datos_Leads.get(i).setid_tipo(0);
					Obtener_Datos_Leads.get(i).setid_value_boton(jsonObject_enviar.toString()); Obtener_Datos_Leads.get(i).settext_value_boton(jsonObject_enviar.toString());
					Log.d("key","pintando productos"+jsonObject_enviar.toString());
				} catch (JSONException e) {e.printStackTrace();}
				// actualizamos precios
				ActualizarPrecios();
			}


			// These four types get no row. Each "action" lead sets the footer button text, so the
			// last one wins. The button starts disabled when that lead has required fields and
			// enabled when it has none.
			if (Obtener_Datos_Leads.get(i).gettype().equals("action") || Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction") || Obtener_Datos_Leads.get(i).gettype().equals("hidden") || Obtener_Datos_Leads.get(i).gettype().equals("composed"))
			{
				if (Obtener_Datos_Leads.get(i).gettype().equals("action"))
				{
					TextView_Pie_Boton_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()));
					if (Obtener_Datos_Leads.get(i).getrequiredFields()!=null)
					{
						LoadkeyButtonConfirm(false);
					}
					else
					{
						
						LoadkeyButtonConfirm(true);
					}
				}
				
				
			}
			else
			{
				
				// Each visible lead gets a vertical row with a bottom gap of twice the template
				// margin. Its index in Botones_Dinamicos and its lead index are stored on the lead
				// so callbacks can find either one.
				LinearLayout Layout_Linea = new LinearLayout(context);
				LinearLayout.LayoutParams params_layout_linea_separador = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT); params_layout_linea_separador.setMargins(0, 0, 0, Utils.getTamanioMargenTemplate(context)*2); Layout_Linea.setLayoutParams(params_layout_linea_separador); Layout_Linea.setOrientation(LinearLayout.VERTICAL); Botones_Dinamicos.add(Layout_Linea);
				
				int pos_array_botones=Botones_Dinamicos.size()-1;
				Obtener_Datos_Leads.get(i).setpos_array_botones(String.valueOf(pos_array_botones));
				Obtener_Datos_Leads.get(i).setpos_array_clase(String.valueOf(i)); // guardamos la posicion del Leads [] para poder acceder luego
				
				
				// Only "text" leads are typed in. Every other visible type shows a read-only
				// value, filled when an option is chosen.
				if (Obtener_Datos_Leads.get(i).gettype().equals("text"))
				{
					TextView Texto_Boton = new TextView(context);
					Texto_Boton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()), context, "FIELD_NAME_STD_SECTION_BOOK_FORM_FONT",  Texto_Boton ,4, 19,Utils.getTamanioMargenTemplatePorcent(context),0,0,Utils.getTamanioMargenTemplatePorcent(context)/2);
					Layout_Linea.addView(Texto_Boton);

					
					
					RelativeLayout Layout_Texto_Boton = new RelativeLayout(context);
					Layout_Texto_Boton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							TemplateType.getTamanioBotonesBookings(context)));
					Layout_Linea.addView(Layout_Texto_Boton);

					// The right margin leaves room for the icon: 10% of the width plus one margin,
					// so 108 + 40 = 148 px on a 1080 px screen with a 40 px margin.
					final EditText EditText_Texto_Boton = new EditText(context);
					RelativeLayout.LayoutParams params_text_boton = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							TemplateType.getTamanioBotonesBookings(context)); params_text_boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context),
									0, (int)(Utils.getWidthDevice(context)*0.1) + Utils.getTamanioMargenTemplate(context), 0); params_text_boton.addRule(RelativeLayout.CENTER_VERTICAL);
					EditText_Texto_Boton.setLayoutParams(params_text_boton);
					EditText_Texto_Boton.setBackgroundColor(Color.TRANSPARENT);
					Funciones_Utilidades.Pon_Atributos_texto(context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT",  EditText_Texto_Boton ,5, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
					Layout_Texto_Boton.addView(EditText_Texto_Boton);


					try
					{
						int tamanio_icono = (int)(Utils.getWidthDevice(context)*0.1);
						LinearLayout Icono_Dibujo = new LinearLayout(context);
						RelativeLayout.LayoutParams params_Icono_Dibujo = new RelativeLayout.LayoutParams(tamanio_icono + Utils.getTamanioMargenTemplate(context),tamanio_icono);
						params_Icono_Dibujo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						params_Icono_Dibujo.addRule(RelativeLayout.CENTER_VERTICAL);
						Icono_Dibujo.setLayoutParams(params_Icono_Dibujo);
						Icono_Dibujo.setGravity(Gravity.LEFT);
						Layout_Texto_Boton.addView(Icono_Dibujo);


						CacheImageView btn_Image = new CacheImageView(context);
						LinearLayout.LayoutParams img_parms = new LinearLayout.LayoutParams(tamanio_icono,tamanio_icono); img_parms.setMargins( 0, 0,Utils.getTamanioMargenTemplatePorcent(context),0); btn_Image.setLayoutParams(img_parms);
						Icono_Dibujo.addView(btn_Image);

						// sin icono el texto ocupa tambien su hueco
						if (!Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),btn_Image, 8,Obtener_Datos_Leads.get(i).getIconKey(), Utils.getTamanioImageDownload(1, MenuManager.getMe()), tamanio_icono, tamanio_icono, 0,0, 3))
							{
                            params_text_boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplate(context), 0); params_text_boton.addRule(RelativeLayout.CENTER_VERTICAL);
							EditText_Texto_Boton.setLayoutParams(params_text_boton);
						}
					}catch(Exception ex){}


					// The border width is the device width minus two template margins, the same
					// space Layout_Botones keeps inside its left and right margins.
					int margen_final = Utils.getWidthDevice(context) -(Utils.getTamanioMargenTemplate(context)*2);



					BitmapDrawable drawable = new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackgroundBorder(margen_final,
							TemplateType.getTamanioBotonesBookings(context),
							(int)(Utils.getWidthDevice(context)*0.01), Color.WHITE, (int)(Utils.getWidthDevice(context)*0.005),
							android.graphics.Color.GRAY));
					
					// View.setBackground exists only from API 16, so older devices use
					// setBackgroundDrawable.
					if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)	Layout_Texto_Boton.setBackgroundDrawable(drawable);
					else Layout_Texto_Boton.setBackground(drawable);
					final int pos_datos =i;
					EditText_Texto_Boton.addTextChangedListener(new TextWatcher() {
							// Typed text goes to both text_value_boton and id_value_boton, on every
							// change, so the required pass sends it too.
							@Override public void onTextChanged(CharSequence s, int start, int before, int count) {Obtener_Datos_Leads.get(pos_datos).settext_value_boton(EditText_Texto_Boton.getText().toString()); Obtener_Datos_Leads.get(pos_datos).setid_value_boton(EditText_Texto_Boton.getText().toString());Log.d("PRUEBA_JSON", "ACTUALIZANDO CONTENIDO EN LA CLASE: "+Obtener_Datos_Leads.get(pos_datos).gettext_value_boton()); }
							@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
							@Override public void afterTextChanged(Editable s) { }
						});
					
					
				}
				else
				{
					TextView Texto_Boton = new TextView(context);
					Texto_Boton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()), context, "FIELD_NAME_STD_SECTION_BOOK_FORM_FONT",  Texto_Boton ,4, 19,Utils.getTamanioMargenTemplatePorcent(context),0,0,Utils.getTamanioMargenTemplatePorcent(context)/2);
					Layout_Linea.addView(Texto_Boton);

					RelativeLayout Layout_Texto_Boton = new RelativeLayout(context);
					Layout_Texto_Boton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							TemplateType.getTamanioBotonesBookings(context)));
					Layout_Linea.addView(Layout_Texto_Boton);
					
					int margen_final = Utils.getWidthDevice(context) -(Utils.getTamanioMargenTemplate(context)*2);



					BitmapDrawable drawable = new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackgroundBorder(margen_final,
							TemplateType.getTamanioBotonesBookings(context),
							(int)(Utils.getWidthDevice(context)*0.01), Color.WHITE, (int)(Utils.getWidthDevice(context)*0.005),
							android.graphics.Color.GRAY));

					
					if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)	Layout_Texto_Boton.setBackgroundDrawable(drawable);
					else Layout_Texto_Boton.setBackground(drawable);

					// The value view is added first, so it is child 0 of the RelativeLayout, which
					// the later casts to TextView depend on. In "text" rows child 0 is the
					// EditText, a TextView subclass, so the same casts still work there.
					TextView Texto_Boton_value = new TextView(context);
					RelativeLayout.LayoutParams params_im = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							TemplateType.getTamanioBotonesBookings(context)); params_im.setMargins(Utils.getTamanioMargenTemplatePorcent(context),
									0, (int)(Utils.getWidthDevice(context)*0.1) + Utils.getTamanioMargenTemplate(context), 0); params_im.addRule(RelativeLayout.CENTER_VERTICAL);
					Texto_Boton_value.setLayoutParams(params_im);
					Funciones_Utilidades.Pon_Atributos_texto(context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT",  Texto_Boton_value ,4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
					Layout_Texto_Boton.addView(Texto_Boton_value);


					try
					{
						int tamanio_icono = (int)(Utils.getWidthDevice(context)*0.1);
						LinearLayout Icono_Dibujo = new LinearLayout(context);
						RelativeLayout.LayoutParams params_Icono_Dibujo = new RelativeLayout.LayoutParams(tamanio_icono + Utils.getTamanioMargenTemplate(context),tamanio_icono);
						params_Icono_Dibujo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						params_Icono_Dibujo.addRule(RelativeLayout.CENTER_VERTICAL);
						Icono_Dibujo.setLayoutParams(params_Icono_Dibujo);
						Icono_Dibujo.setGravity(Gravity.LEFT);
						Layout_Texto_Boton.addView(Icono_Dibujo);


						CacheImageView btn_Image = new CacheImageView(context);
						LinearLayout.LayoutParams img_parms = new LinearLayout.LayoutParams(tamanio_icono,tamanio_icono); img_parms.setMargins( 0, 0,Utils.getTamanioMargenTemplatePorcent(context),0); btn_Image.setLayoutParams(img_parms);
						Icono_Dibujo.addView(btn_Image);

						// sin icono el texto ocupa tambien su hueco
						if (!Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),btn_Image, 8,Obtener_Datos_Leads.get(i).getIconKey(), Utils.getTamanioImageDownload(1, MenuManager.getMe()), tamanio_icono, tamanio_icono, 0,0, 3))
							{
							params_im.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplate(context), 0); params_im.addRule(RelativeLayout.CENTER_VERTICAL);
							Texto_Boton_value.setLayoutParams(params_im);
						}
					}catch(Exception ex){}

				}
				
				// enabled ==>false
				if (Obtener_Datos_Leads.get(i).getjson_value() == null)
				{
					Layout_Linea.setEnabled(false);
					try
					{
						CacheImageView icono = (CacheImageView)((LinearLayout)((RelativeLayout) Botones_Dinamicos.get(pos_array_botones).getChildAt(1)).getChildAt(1)).getChildAt(0);
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) icono.setImageAlpha(150);
						else icono.setAlpha(150);
					}catch (Exception ex){}
				}
				

				// The listener returns false, so touches still reach normal click handling.
				Layout_Linea.setOnTouchListener(new View.OnTouchListener() {@Override public boolean onTouch(View v, MotionEvent event) { switch (event.getAction()) { case MotionEvent.ACTION_DOWN: break; case MotionEvent.ACTION_UP: break;} return false;} });
				final int pos=pos_array_botones;
				final int pos_datos =i;
				// An "api" lead with a non-empty url fetches its options from the server. Any
				// other lead opens a chooser from its stored values. A lead with no url and no
				// values does nothing.
				Layout_Linea.setOnClickListener(new View.OnClickListener()
				{
					@Override public void onClick(View v)
					{
						if (Obtener_Datos_Leads.get(pos_datos).gettype().equals("api"))
						{
							if (Obtener_Datos_Leads.get(pos_datos).geturl()!=null && Obtener_Datos_Leads.get(pos_datos).geturl().length()>0)
							{
								Llamada(pos,pos_datos);
							}
						}
						else
						{
							if (Obtener_Datos_Leads.get(pos_datos).getvalues()!=null)
							{
								ConstruyeAlerta(pos_datos,Obtener_Datos_Leads.get(pos_datos),pos);
							}
						}
					}
				});
					Layout_Botones.addView(Layout_Linea);
			}

			
				Utils.getTamanioMargenTemplate(context);
				// The title uses the name resolved by the background task.
				Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "ITEM_NAME_STD_SECTION_BOOK_FORM_FONT",  TextView_Texto_Titulo ,4, 19,Utils.getTamanioMargenTemplatePorcent(context),0,Utils.getTamanioMargenTemplatePorcent(context),  0);

		}

	}





	/**
	 * Requests the option list for the "api" lead at position_data, sending the current value of
	 * each required field. A value goes as a string when id_tipo is 0, as a JSON array when it is 3,
	 * and otherwise as an Integer parsed from id_value_boton. The lead must have a non-null
	 * requiredFields list.
	 */
	public static void Llamada(int posicion_boton, int position_data)
	{
		
		// Values are typed the same way as in the required pass of LlamadaReserva, but no voucher
		// lookup is done here.
		TreeMap<String, Object> content = new TreeMap<String, Object>();
		Object valor = null;
		
		//rellenar data del json
		for (int i=0; i<Obtener_Datos_Leads.get(position_data).getrequiredFields().size();i++)
		{
			for (int j=0; j<Obtener_Datos_Leads.size();j++)
			{
				if (Obtener_Datos_Leads.get(position_data).getrequiredFields().get(i).equals(Obtener_Datos_Leads.get(j).getfieldName()))
				{
					if (Obtener_Datos_Leads.get(j).getid_tipo() == 0)
					{
						valor = Obtener_Datos_Leads.get(j).getid_value_boton();
						Log.d("key", "EL VALOR DEL JSON BOOKINGITEM ES: " + valor);
						Log.d("key", "EL VALOR DEL JSON BOOKINGITEM ES____: " + Obtener_Datos_Leads.get(j).getid_value_boton());
					}
					else if (Obtener_Datos_Leads.get(j).getid_tipo() == 3)
						try { valor = new JSONArray(Obtener_Datos_Leads.get(j).getid_value_boton()); } catch (JSONException e) { valor = Obtener_Datos_Leads.get(j).getid_value_boton(); }
					else
						valor = Integer.valueOf(Obtener_Datos_Leads.get(j).getid_value_boton());

					content.put(Obtener_Datos_Leads.get(j).getfieldName(), valor);
				}
			}
		}

        if (!Funciones_aux.NoHayConexion(context))
        {

            WebServices cliente = new WebServices(context , net,  0);
            String devicekey = MenuManager.user_info.getdeviceKey();
            Logger.debugEntire("devicekey obtenida");
            // Without an entry voucher the request carries no code. An option voucher picked
            // earlier is dropped here and is looked up again after the next choice.
            if (!flag_voucher_fitro) VoucherCode = "";
            Logger.debugSR1_Full("key", "flag_voucher_fitro: "+flag_voucher_fitro,"");
            Logger.debugSR1_Full("key", "VoucherCode"+VoucherCode,"");
            Logger.debugSR1_Full("BOOKINGSFIELDS", "BOOKINGSFIELDS: pos_array: "+posicion_boton+" position_data: "+position_data, "");
            // Both the row index and the lead index are passed with the request, and
            // onResponseBooking receives them as pos_array and pos_data.
            cliente.getsettingFieldsBooking(String.valueOf(id_item), devicekey, Obtener_Datos_Leads.get(position_data).geturl(), content, VoucherCode, posicion_boton, position_data);
		}
        else
			AlertaConnection();
		
		
	}

	@Override
	public void onResponseBooking(int success, String content, int me, int pos_array, int pos_data)
	{
		Logger.debugEntire("onresponse de fragment booking: "+me+" "+success+" :"+content);
		// The same trailing "null" trim as in onResponse.
		if (content.length() > 4 && content.substring(content.length() - 4, content.length()).equals("null"))  content = content.substring(0, content.length() - 4);
		if (success == 0 && me == 34 )
		{
			if (UtilsLoginAndUpdate.getSuccess(content))
			{
				// Stored for ComprobarCampoLinkado, which reads the linked values of the chosen
				// option from this response.
				json_turnos = content;
				
				Log.d("PRUEBA_JSON", "whoIsCalling: "+me);Log.d("PRUEBA_JSON", "pos_array: "+pos_array); Log.d("PRUEBA_JSON", "pos_data: "+pos_data); Log.d("PRUEBA_JSON", "content: "+content);
				Logger.debugSR1_Basic("INICIO", "campo dinamico " + Obtener_Datos_Leads.get(pos_data).gettextField());
				
				TreeMap<String, String> map_field = new TreeMap<String, String>();
				
				turnos = FuncionesFunnel.Obtener_Turnos_Disponibles_Field(context, content,Obtener_Datos_Leads.get(pos_data).gettextField());

				Log.d("key", "-----------------------------------Obtener_Datos_Leads.get(pos_data).gettextField(): "+Obtener_Datos_Leads.get(pos_data).gettextField());

				// Builds the chooser's id-to-label map. Options with no dynamic label are skipped,
				// and a repeated id keeps the last label.
				for (int i=0; i<turnos.size(); i++)
				{

					try 
					{
						if (turnos.get(i).getField_dynamic() != null)
						{
							map_field.put(String.valueOf(turnos.get(i).getid()), turnos.get(i).getField_dynamic()); Log.d("key", "-----------------------------------turnos.get(i).getField_dynamic(): "+turnos.get(i).getField_dynamic()); Log.d("key", "-----------------------------------turnos.get(i).getid(): "+turnos.get(i).getid());
						}
					}catch(Exception e){}

				}
				

				// tipo del id: 1 entero, 0 texto, 3 array json
				if (turnos.size()>0)
				{
				 try
				 { 
					 // Only the first option's id decides the type of the whole list: "15" gives
					 // 1, "abc" gives 0, and "[1,2]" first gives 0 and then 3.
					 Integer.parseInt(turnos.get(0).getid());
					 Obtener_Datos_Leads.get(pos_data).setid_tipo(1);
                     Logger.debugSR1_Basic("INICIO", "pone turno de tipo 1 int, posicion turnos: " + pos_data +" obj:"+turnos.get(0).getid());
				 }
				 catch (Exception ex)
				 {
					 Obtener_Datos_Leads.get(pos_data).setid_tipo(0);
                     Logger.debugSR1_Basic("INICIO", "pone turno de tipo 0 string, posicion turnos: " + pos_data + " obj:" + turnos.get(0).getid());
					 try {new JSONArray(turnos.get(0).getid()); Obtener_Datos_Leads.get(pos_data).setid_tipo(3); }  catch (Exception ex2) {}
					 
				 }
				}
				
				// The lead now holds these options, and the chooser opens immediately with them.
				Obtener_Datos_Leads.get(pos_data).setvalues(map_field);
				
				Log.d("key", "-----------------------------------");

				ConstruyeAlerta(pos_data,Obtener_Datos_Leads.get(pos_data),pos_array);
			}
			else
			{
				try 
				{
					AlertSR1 newFragment = new AlertSR1();
					TreeMap<String, String> campos = new TreeMap<String, String>();
					campos.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));

					String err = Funciones_Booking.getError(content);

						String mensaje = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), err);
						newFragment.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), mensaje, 0,0, campos);
						newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");

				}catch (Exception e){} 
			}
		}
			
		
	}

	@Override
	public void optionTabButtonAction(String identificator, int position) {

	}

	@Override
	public void nextTabButtonAction() {

	}

	/**
	 * The back button pops the current navigation view.
	 */
	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();

	}

	/**
	 * Handles a chosen option whose info is the JSON built in ConstruyeAlerta. Any other
	 * identificator is ignored.
	 */
	@Override
	public void optionTabButtonActionExtends(String identificator,
			int position, String info)
	{
		Log.d("PRUEBA_JSON", "identificador"+identificator); Log.d("PRUEBA_JSON", "option"+position); Log.d("PRUEBA_JSON", "info" +info);
		
		
		if (identificator.equals("Booking"))
		{
			try {
				JSONObject aux = new JSONObject(info);
				
				String pos_array = aux.getString("pos_array");
				String pos_datos = aux.getString("pos_datos");

				String nombre = aux.getString("label_value");
				String id = aux.getString("id_value");
				// The id goes into id_value_boton for requests, and the label into
				// text_value_boton for display and presence checks.
				Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_value_boton(id);
				Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).settext_value_boton(nombre);

				boolean existe = false;
				// The row is updated only when its index exists, and the lead is updated either
				// way.
				if (Integer.valueOf(pos_array)<Botones_Dinamicos.size())
				{
					existe = true;
				}
				
				if (existe)
				{
					RelativeLayout temp = (RelativeLayout)Botones_Dinamicos.get(Integer.valueOf(pos_array)).getChildAt(1);
					((TextView) temp.getChildAt(0)).setText(nombre);
				}

				Log.d("PRUEBA_JSON", "getpos_array_botones: "+Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getpos_array_botones());
				Log.d("PRUEBA_JSON", "getpos_array_clase: "+Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getpos_array_clase());
				
				Log.d("PRUEBA_JSON", "getid_value_boton: "+Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).gettext_value_boton());
				Log.d("PRUEBA_JSON", "getid_value_boton: "+Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getid_value_boton());
				
				// The order matters. Fields that depend on this one are cleared first, then every
				// field's readiness is rechecked using the cleared values. For an api field its
				// linked fields are then filled, then voucher data is taken from the chosen
				// option. Prices come last, because ActualizarPrecios reads pax and VoucherCode as
				// set by the steps above.
				ComprobarChangeData(Integer.valueOf(pos_datos));
				ComprobarRequiereValues();
				if (Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).gettype().equals("api"))
				{
					ComprobarCampoLinkado(Integer.valueOf(pos_datos));
				}

                ActualizarInfoTurnos();

				//modificar precio
				if (Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getfieldName().equals("pax"))
				{
					Log.d("TURN", "OBTENIENDO PAX EN RESPUESTA");
					pax = Integer.valueOf(Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getid_value_boton());
				}
				
				ActualizarPrecios();
				
			
			} catch (JSONException e) {e.printStackTrace();}
			
		}
		
	}
	
	/**
	 * Fills every "linked" lead whose originField is the changed field. It uses
	 * Funciones_Booking.getValueLink on json_turnos with the chosen id and the lead's
	 * originProperty, then enables that lead's row with its icon at full alpha.
	 */
	public static void ComprobarCampoLinkado(int position)
	{
		Log.d("BOOKINGS", "COMPROBANDO CAMPO LINKADO: "+position);
		for (int j=0; j<Obtener_Datos_Leads.size();j++)
		{
			if (Obtener_Datos_Leads.get(j).gettype().equals("linked"))
			{
				if (Obtener_Datos_Leads.get(j).getoriginField().equals(Obtener_Datos_Leads.get(position).getfieldName()))
				{
					TreeMap<String, String> map_field = new TreeMap<String, String>();
					Object key;
					String valor;
					TreeMap<Object, String> map = new TreeMap<Object, String>();
					
					
					
					map = Funciones_Booking.getValueLink(context, json_turnos, Obtener_Datos_Leads.get(position).getid_value_boton(), Obtener_Datos_Leads.get(j).getoriginProperty());
					// The first key's type decides how all keys are read: Integer keys give
					// id_tipo 1, anything else gives 0. An empty map gives 0 and no options.
					if (!map.isEmpty() && map.firstKey() instanceof Integer )
					{
						Obtener_Datos_Leads.get(j).setid_tipo(1);
					}
					else
					{
						Obtener_Datos_Leads.get(j).setid_tipo(0);
					}

					// All keys become strings: Integer 5 becomes "5". With id_tipo 0 they are read
					// as strings. The value map is rebuilt in the map's key order.
					for (int k=0; k<map.size(); k++)
					{
						key = "";
						if (Obtener_Datos_Leads.get(j).getid_tipo() == 0)
						{
							key = map.keySet().toArray(new String[map.size()])[k];
							valor = map.get((String) key);
						}
						else
						{
							Integer k_aux =map.keySet().toArray(new Integer[map.size()])[k];
							key = String.valueOf(k_aux);
							valor = map.get(k_aux);
						}
						
						map_field.put((String)key, valor);
						Log.d("key", "el id es: "+key+ " value: "+valor);
					}
					
					Obtener_Datos_Leads.get(j).setvalues(map_field);
					Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(j).getpos_array_botones())).setEnabled(true);
					try
					{
						CacheImageView icono = (CacheImageView)((LinearLayout)((RelativeLayout) Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(j).getpos_array_botones())).getChildAt(1)).getChildAt(1)).getChildAt(0);
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) icono.setImageAlpha(255);
						else icono.setAlpha(255);
					}catch (Exception ex){}
						
				}
			} 
		}
	}
	
	/**
	 * The reverse of ComprobarCampoLinkado. Each lead linked to the field at position loses its
	 * value, text and options, and its row is disabled, dimmed and blanked, so a stale choice
	 * can't be sent.
	 */
	public static void CaparCampoLinkado(int position)
	{
		for (int j=0; j<Obtener_Datos_Leads.size();j++)
		{
			if (Obtener_Datos_Leads.get(j).gettype().equals("linked"))
			{
				if (Obtener_Datos_Leads.get(j).getoriginField().equals(Obtener_Datos_Leads.get(position).getfieldName()))
				{
					Obtener_Datos_Leads.get(j).setid_value_boton("");
					Obtener_Datos_Leads.get(j).settext_value_boton("");
					Obtener_Datos_Leads.get(j).setvalues(null);
					Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(j).getpos_array_botones())).setEnabled(false);
					try
					{
						CacheImageView icono = (CacheImageView)((LinearLayout)((RelativeLayout) Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(j).getpos_array_botones())).getChildAt(1)).getChildAt(1)).getChildAt(0);
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) icono.setImageAlpha(150);
						else icono.setAlpha(150);
					}catch (Exception ex){}

					RelativeLayout layout_Control = (RelativeLayout) Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(j).getpos_array_botones())).getChildAt(1);
					TextView TAR = (TextView)layout_Control.getChildAt(0);
					Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT",  TAR ,4, 19,Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
				}
			}
		}
	}
	
	/**
	 * Clears every "api" lead that depends on the changed field, either directly through
	 * requiredFields or through a composed required field that lists it. Its linked leads are
	 * capped too. For example, if "turn" requires "pax" and pax is composed of adults and kids,
	 * changing adults clears turn and every field linked to turn.
	 */
	public static void ComprobarChangeData(int position)
	{
		Log.d("BOOKINGS", "COMPROBANDO CAMPO LINKADO ComprobarChangeData: "+position);
		for (int j=0; j<Obtener_Datos_Leads.size();j++)
		{
			if (Obtener_Datos_Leads.get(j).gettype().equals("api"))
			{
				if (Obtener_Datos_Leads.get(j).getrequiredFields()!=null)
				{
					for (int h=0; h<Obtener_Datos_Leads.get(j).getrequiredFields().size(); h++)
					{
						if (Obtener_Datos_Leads.get(j).getrequiredFields().get(h).equals(Obtener_Datos_Leads.get(position).getfieldName()))
						{
							Obtener_Datos_Leads.get(j).setid_value_boton("");
							Obtener_Datos_Leads.get(j).settext_value_boton("");
							
							int pos = Integer.valueOf(Obtener_Datos_Leads.get(j).getpos_array_botones());
							RelativeLayout layout_Control = (RelativeLayout) Botones_Dinamicos.get(pos).getChildAt(1);
							TextView TAR = (TextView)layout_Control.getChildAt(0);
							Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT",  TAR ,4, 19,Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
							
							CaparCampoLinkado(j);
						}
						
						int a = ObtenerPosition(Obtener_Datos_Leads.get(j).getrequiredFields().get(h));
						
						if (Obtener_Datos_Leads.get(a).getComposedFields()!=null && Obtener_Datos_Leads.get(a).getComposedFields().size()>0)
						{
							
							for (int g=0; g<Obtener_Datos_Leads.get(a).getComposedFields().size(); g++)
							{
								if (Obtener_Datos_Leads.get(a).getComposedFields().get(g).equals(Obtener_Datos_Leads.get(position).getfieldName()))
								{
									Obtener_Datos_Leads.get(j).setid_value_boton("");
									Obtener_Datos_Leads.get(j).settext_value_boton("");
									
									int pos = Integer.valueOf(Obtener_Datos_Leads.get(j).getpos_array_botones());
									RelativeLayout layout_Control = (RelativeLayout) Botones_Dinamicos.get(pos).getChildAt(1);
									TextView TAR = (TextView)layout_Control.getChildAt(0);
									Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT",  TAR ,4, 19,Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
									
									CaparCampoLinkado(j);
									
								}
							}
						}
						
					}

				}
				


			} 
		}		
	}
	
	/**
	 * A lead with required fields is ready when each required field passes ComprobarFieldRequiere
	 * and every lead linked to that field has text. Ready enables the confirm button for "action"
	 * or the row for other types. Not ready disables them. "preBookingAction" keeps its state
	 * either way.
	 */
	public static void ComprobarRequiereValues()
	{
		Log.d("BOOKINGS", "ComprobarRequiereValues: ");
		for (int i=0; i<Obtener_Datos_Leads.size(); i++)
		{
			if (Obtener_Datos_Leads.get(i).getrequiredFields()!=null && Obtener_Datos_Leads.get(i).getrequiredFields().size()>0)
			{
				boolean puede_todos = false;
				
				for (int j=0; j<Obtener_Datos_Leads.get(i).getrequiredFields().size(); j++)
				{
					if (ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getrequiredFields().get(j)))
					{
						
						puede_todos=true;
						
						for (int h=0; h<Obtener_Datos_Leads.size(); h++)
						{
							// los campos enlazados a este requerido tambien deben tener valor
							if (Obtener_Datos_Leads.get(h).getoriginField()!= null && Obtener_Datos_Leads.get(h).getoriginField().equals(Obtener_Datos_Leads.get(i).getrequiredFields().get(j)))
							{
								if (!(Obtener_Datos_Leads.get(h).gettext_value_boton().length()>0))
								{
									puede_todos=false; break; 
								}
							}
						}
						if (!puede_todos) break;
					}
					else
					{
						puede_todos = false;
						break;
					}
				}
				
				if (puede_todos)
				{
					if (Obtener_Datos_Leads.get(i).gettype().equals("action"))
						LoadkeyButtonConfirm(true);
					else if (!Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction"))
					{
						Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(true);
						try
						{
							CacheImageView icono = (CacheImageView)((LinearLayout)((RelativeLayout) Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).getChildAt(1)).getChildAt(1)).getChildAt(0);
							if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) icono.setImageAlpha(255);
							else icono.setAlpha(255);
						}catch (Exception ex){}
					}
					
				}
				else
				{
					Log.d("key", "Obtener_Datos_Leads.get(i).getpos_array_botones(): "+i+ "  " + Obtener_Datos_Leads.get(i).getfieldName());
					if (Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction"))
					{
						// preBookingAction no cambia de estado
					}
					else if (Obtener_Datos_Leads.get(i).gettype().equals("action"))
					{
						LoadkeyButtonConfirm(false);
					}
					else
					{
						Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(false);
						try
						{
							CacheImageView icono = (CacheImageView)((LinearLayout)((RelativeLayout) Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).getChildAt(1)).getChildAt(1)).getChildAt(0);
							if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) icono.setImageAlpha(150);
							else icono.setAlpha(150);
						}catch (Exception ex){}
					}
				}
			}
		}
		
			
	}

	/**
	 * The old prices and breakdown are cleared first, so a branch that finds no price leaves the
	 * footer empty. The combo path is used whenever id_combo is not "-1", the product path when
	 * both product ids are set, and otherwise the price is read from the selected option.
	 */
	public static void ActualizarPrecios()
	{
		Log.d("TURN", "ACTUALIZANDO PRECIO: "+VoucherCode);
		Log.d("TURN", "ACTUALIZANDO PRECIO: "+VoucherCode);
		TextView_Precio_Inicial.setText("");
		TextView_Precio_Final.setText("");
		TextView_Charges_Acount.setVisibility(View.INVISIBLE);
		Layout_Pie_Precios_Desglosados.removeAllViews();

		if (!id_combo.equals("-1"))
		{
			if (VoucherCode != null && VoucherCode.length() > 0)
			{
				// A unit price of 25.0 with pax 2 gives 50.0. It is shown struck through as
				// "50.00", and ObtenerPrecioDescuento supplies the final text. %.2f uses the
				// default locale, so some devices show "50,00".
				double precio = Funciones_Booking.ObtenerPrecioCombo(context, String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(id_combo)) * pax;
				// Only a positive result is shown, so a -1 lookup hides the price.
				if (precio != -1.0 && precio > 0.0)
				{
					TextView_Charges_Acount.setVisibility(View.VISIBLE);
					String texto_precio = String.format("%.2f", Double.valueOf(precio));
					Log.d("BOOKING", "precio:   " + String.format("%.2f", Double.valueOf(precio)));
					Funciones_Utilidades.Pon_Atributos_texto_Full_Strike(texto_precio, context, "TOTAL_TITLE_STD_SECTION_BOOK_FORM_FONT", TextView_Precio_Inicial, 4, 21, 0, 0, 0, 0, true);
					TextView_Precio_Final.setText(Funciones_Booking.ObtenerPrecioDescuento(precio, voucher, campaign, context));
				}
			}
			else
			{
				double precio = Funciones_Booking.ObtenerPrecioCombo(context, String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(id_combo)) * pax;
				if (precio != -1.0 && precio > 0.0)
				{
					TextView_Charges_Acount.setVisibility(View.VISIBLE);
					// Without a voucher the plain total is shown with the item symbol and the
					// "TOTAL" title, with nothing struck through.
					TextView_Precio_Final.setText(String.format("%.2f", Double.valueOf(precio)) + simbolo);
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "TOTAL"), context, "TOTAL_TITLE_STD_SECTION_BOOK_FORM_FONT", TextView_Precio_Inicial, 4, 21, 0, 0, 0, 0);
				}
			}
		}
		else if (!id_product.equals("-1") && !id_product_type.equals("-1"))
		{
			if (VoucherCode != null && VoucherCode.length() > 0)
			{
				double precio = Funciones_Booking.ObtenerPrecioProducto(context, String.valueOf(id_modulo), String.valueOf(id_item), id_product, id_product_type) * pax;
				if (precio != -1.0 && precio > 0.0)
				{
					TextView_Charges_Acount.setVisibility(View.VISIBLE);
					Log.d("BOOKING", "precio:   " + String.format("%.2f", Double.valueOf(precio)));
					Funciones_Utilidades.Pon_Atributos_texto_Full_Strike(String.format("%.2f", Double.valueOf(precio)), context, "TOTAL_TITLE_STD_SECTION_BOOK_FORM_FONT", TextView_Precio_Inicial, 4, 21, 0, 0, 0, 0, true);
					TextView_Precio_Final.setText(Funciones_Booking.ObtenerPrecioDescuento(precio, voucher, campaign, context));
				}
			}
			else
			{
				double precio = Funciones_Booking.ObtenerPrecioProducto(context, String.valueOf(id_modulo), String.valueOf(id_item), id_product, id_product_type) * pax;
				if (precio != -1.0 && precio > 0.0)
				{
					TextView_Charges_Acount.setVisibility(View.VISIBLE);
					TextView_Precio_Final.setText(String.format("%.2f", Double.valueOf(precio)) + simbolo);
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "TOTAL"), context, "TOTAL_TITLE_STD_SECTION_BOOK_FORM_FONT", TextView_Precio_Inicial, 4, 21, 0, 0, 0, 0);
				}
			}
		}
		else
		{
			// Only the first lead named "turn" is priced, using the same number-or-text id match
			// as LlamadaReserva.
			for (int i=0; i<Obtener_Datos_Leads.size(); i++)
			{
				if (Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("turn"))
				{
					if (turnos != null && turnos.size() > 0)
					{
						for (int j=0; j<turnos.size(); j++)
						{
							if (Obtener_Datos_Leads.get(i).getid_value_boton().length() > 0)
							{
								boolean existe_id;
								try
								{
									Integer.parseInt(turnos.get(j).getid());
									if (Integer.parseInt(turnos.get(j).getid()) == Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton()).intValue())
										existe_id = true;
									else
										existe_id = false;
								}
								catch (Exception ex)
								{
									try { existe_id = turnos.get(j).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton()); }
									catch (Exception ex2) { existe_id = false; }
								}

								if (existe_id)
								{
									try
									{
										if (turnos.get(j).getTotalPrice() > 0.0F)
										{
											TextView_Charges_Acount.setVisibility(View.VISIBLE);
											TextView_Precio_Final.setText(String.valueOf(turnos.get(j).getTotalPrice()) + simbolo);
										}
									}catch(Exception ex){}

									// desglose por tipo de persona, solo si hay ninios o bebes
									try
									{
										int pos_pax = ObtenerPosition("pax");
										boolean tiene_ninios = false;
										for (int h=0; h<Obtener_Datos_Leads.get(pos_pax).getComposedFields().size(); h++)
										{
											int pos_campo = ObtenerPosition(Obtener_Datos_Leads.get(pos_pax).getComposedFields().get(h));
											if (Obtener_Datos_Leads.get(pos_campo).getfieldName().equals("kids") || Obtener_Datos_Leads.get(pos_campo).getfieldName().equals("babies"))
											{
												tiene_ninios = true;
												break;
											}
										}

										if (tiene_ninios && pos_pax >= 0 && Obtener_Datos_Leads.get(pos_pax).getComposedFields() != null && Obtener_Datos_Leads.get(pos_pax).getComposedFields().size() > 0)
										{
											for (int h=0; h<Obtener_Datos_Leads.get(pos_pax).getComposedFields().size(); h++)
											{
												int pos_campo = ObtenerPosition(Obtener_Datos_Leads.get(pos_pax).getComposedFields().get(h));
												if (Obtener_Datos_Leads.get(pos_campo).getfieldName().equals("adults") && Integer.valueOf(Obtener_Datos_Leads.get(pos_campo).getid_value_boton()).intValue() > 0)
												{
													Log.d("PERSONAS", "Obtener_Datos_Leads adults: " + Obtener_Datos_Leads.get(pos_campo).getfieldName());
													TextView Texto_Adultos = new TextView(context);
													Texto_Adultos.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
													// Two adults at 30.0 with symbol "$" read "ADULTS: 2
													// x 30.0$ = 60.0$". The subtotal is the count times
													// the option's adult price.
													String texto_Adults = "ADULTS: " + Integer.valueOf(Obtener_Datos_Leads.get(pos_campo).getid_value_boton()) + " x " + turnos.get(j).getadultsPrice() + simbolo + " = " + turnos.get(j).getadultsPrice() * Double.valueOf(Obtener_Datos_Leads.get(pos_campo).getid_value_boton()) + simbolo;
													Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, texto_Adults), context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", Texto_Adultos, 4, 19, 0, 0, 0, 0);
													Layout_Pie_Precios_Desglosados.addView(Texto_Adultos);
												}
												if (Obtener_Datos_Leads.get(pos_campo).getfieldName().equals("kids") && Integer.valueOf(Obtener_Datos_Leads.get(pos_campo).getid_value_boton()).intValue() > 0)
												{
													Log.d("PERSONAS", "Obtener_Datos_Leads kids: " + Obtener_Datos_Leads.get(pos_campo).getfieldName());
													TextView Texto_Ninios = new TextView(context);
													Texto_Ninios.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
													String texto_Kids = Funciones_Utilidades.Obtener_String_Key(context, "KIDS: " + Integer.valueOf(Obtener_Datos_Leads.get(pos_campo).getid_value_boton()) + " x " + turnos.get(j).getKidsPrice() + simbolo + " = " + Double.valueOf(Obtener_Datos_Leads.get(pos_campo).getid_value_boton()) * turnos.get(j).getKidsPrice() + simbolo);
													Log.d("PERSONAS", "Obtener_Datos_Leads kids texto_Kids: " + texto_Kids);
													Funciones_Utilidades.Pon_Atributos_texto_Full(texto_Kids, context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", Texto_Ninios, 4, 19, 0, 0, 0, 0);
													Layout_Pie_Precios_Desglosados.addView(Texto_Ninios);
												}
												if (Obtener_Datos_Leads.get(pos_campo).getfieldName().equals("babies") && Integer.valueOf(Obtener_Datos_Leads.get(pos_campo).getid_value_boton()).intValue() > 0)
												{
													Log.d("PERSONAS", "Obtener_Datos_Leads babies: " + Obtener_Datos_Leads.get(pos_campo).getfieldName());
													TextView Texto_Bebes = new TextView(context);
													Texto_Bebes.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
													String texto_Babies = Funciones_Utilidades.Obtener_String_Key(context, "BABIES: " + Integer.valueOf(Obtener_Datos_Leads.get(pos_campo).getid_value_boton()) + " x " + turnos.get(j).getBabiesPrice() + simbolo + " = " + Double.valueOf(Obtener_Datos_Leads.get(pos_campo).getid_value_boton()) * turnos.get(j).getBabiesPrice() + simbolo);
													Log.d("PERSONAS", "Obtener_Datos_Leads texto_Babies: " + texto_Babies);
													Funciones_Utilidades.Pon_Atributos_texto_Full(texto_Babies, context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", Texto_Bebes, 4, 19, 0, 0, 0, 0);
													Layout_Pie_Precios_Desglosados.addView(Texto_Bebes);
												}
											}
										}
									}catch(Exception ex){}

									// The struck price is rebuilt from the counts: 2 adults × 30 +
									// 1 kid × 15 gives 75.00. The final price is the option's
									// total with the voucher's currency symbol. With an adult
									// price of -1 neither is set, and the method still returns
									// after the first matching option.
									if (VoucherCode != null && VoucherCode.length() > 0)
									{
										if (turnos.get(j).getadultsPrice() != -1.0F)
										{
											double precio_total = turnos.get(j).getTotalPrice();
											TextView_Charges_Acount.setVisibility(View.VISIBLE);
											int pos_pax = ObtenerPosition("pax");
											double precio_sin_descuento = 0.0;
											if (pos_pax >= 0 && Obtener_Datos_Leads.get(pos_pax).getComposedFields() != null && Obtener_Datos_Leads.get(pos_pax).getComposedFields().size() > 0)
											{
												for (int h=0; h<Obtener_Datos_Leads.get(pos_pax).getComposedFields().size(); h++)
												{
													int pos_campo = ObtenerPosition(Obtener_Datos_Leads.get(pos_pax).getComposedFields().get(h));
													float cantidad;
													float precio_unidad;
													if (Obtener_Datos_Leads.get(pos_campo).getfieldName().equals("adults"))
													{
														cantidad = Integer.valueOf(Obtener_Datos_Leads.get(pos_campo).getid_value_boton()).intValue();
														precio_unidad = turnos.get(j).getadultsPrice();
													}
													else if (Obtener_Datos_Leads.get(pos_campo).getfieldName().equals("kids"))
													{
														cantidad = Integer.valueOf(Obtener_Datos_Leads.get(pos_campo).getid_value_boton()).intValue();
														precio_unidad = turnos.get(j).getKidsPrice();
													}
													else if (Obtener_Datos_Leads.get(pos_campo).getfieldName().equals("babies"))
													{
														cantidad = Integer.valueOf(Obtener_Datos_Leads.get(pos_campo).getid_value_boton()).intValue();
														precio_unidad = turnos.get(j).getBabiesPrice();
													}
													else
														continue;
													precio_sin_descuento += (double) (cantidad * precio_unidad);
												}
											}
											Funciones_Utilidades.Pon_Atributos_texto_Full_Strike(String.format("%.2f", Double.valueOf(precio_sin_descuento)) + simbolo, context, "TOTAL_TITLE_STD_SECTION_BOOK_FORM_FONT", TextView_Precio_Inicial, 4, 21, 0, 0, 0, 0, true);
											String simbolo_voucher;
											try
											{
												simbolo_voucher = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(voucher.getcurrency())).getsymbol();
												if (simbolo_voucher == null) simbolo_voucher = "";
											}
											catch (Exception ex) { simbolo_voucher = ""; }
											TextView_Precio_Final.setText(precio_total + simbolo_voucher);
										}
										return;
									}
									// Without a voucher only a positive option total is shown, and
									// the method stops at the first matching option.
									double precio_total = turnos.get(j).getTotalPrice();
									if (precio_total > 0.0) TextView_Precio_Final.setText(String.valueOf(precio_total) + simbolo);
									return;
								}
							}
						}
						return;
					}
				}
			}
		}
	}

	/**
	 * Runs only when the form has no entry voucher. For each lead that carries voucher info, the
	 * options are scanned. A matching option with voucher JSON sets VoucherCode, voucher and
	 * campaign, shows the badge and stops the scan. An option that does not match, a match without
	 * a voucher, or an empty selection hides the badge and clears the code. So after the scan the
	 * badge reflects the selected option.
	 */
	public static void ActualizarInfoTurnos()
	{
		if (!flag_voucher_fitro)
		{
			for (int i=0; i<Obtener_Datos_Leads.size(); i++)
			{
				if (Obtener_Datos_Leads.get(i).getvoucherInfoEnabled())
				{
					if (turnos != null && turnos.size() > 0)
					{
						for (int j=0; j<turnos.size(); j++)
						{
							if (Obtener_Datos_Leads.get(i).getid_value_boton().length() > 0)
							{
								boolean existe_id;
								try
								{
									Integer.parseInt(turnos.get(j).getid());
									if (Integer.parseInt(turnos.get(j).getid()) == Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton()).intValue())
										existe_id = true;
									else
										existe_id = false;
								}
								catch (Exception ex)
								{
									try { existe_id = turnos.get(j).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton()); }
									catch (Exception ex2) { existe_id = false; }
								}

								if (existe_id)
								{
									if (turnos.get(j).getJson_voucher() != null)
									{
										Log.d("key", "el voucher code turnos es: " + turnos.get(j).getJson_voucher());
										VoucherCode = turnos.get(j).getId_Voucher(context);
										Log.d("key", "el voucher code turnos es: " + VoucherCode);
										voucher = turnos.get(j).getVoucher(context);
										campaign = turnos.get(j).getCampaign(context);
										TextView_Texto_Dicount.setVisibility(View.VISIBLE);
										LoadKeyDiscount(campaign, Funciones_Booking.DiscountVoucher(voucher, campaign, context));
										break;
									}
									TextView_Texto_Dicount.setVisibility(View.INVISIBLE);
									TextView_Texto_Dicount.setText("");
									if (!flag_voucher_fitro) VoucherCode = "";
								}
								else
								{
									TextView_Texto_Dicount.setVisibility(View.INVISIBLE);
									TextView_Texto_Dicount.setText("");
									if (!flag_voucher_fitro) VoucherCode = "";
								}
							}
							else
							{
								TextView_Texto_Dicount.setVisibility(View.INVISIBLE);
								TextView_Texto_Dicount.setText("");
								if (!flag_voucher_fitro) VoucherCode = "";
							}
						}
					}
				}
			}
		}
	}
	
	
	public void Cargar_Info_Template_SR1()
	{

	}

    /**
     * Uses the container's own context, because onCreateView sets the static context only after
     * this returns. The result is a vertical tree: root, ScrollView, background, then header
     * (title and badge), the field rows, the account note, and a footer holding the breakdown, the
     * prices and the confirm button.
     */
    public static View Cargar_Template_SR1(ViewGroup container)
    {
        Context context = container.getContext();

        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParmas  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        layout.setLayoutParams(layoutParmas);
        // Setting a click listener makes the root clickable, so it consumes taps on its empty
        // areas.
        layout.setOnClickListener(new View.OnClickListener()
        {@Override public void onClick(View v) {}});

        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(scrollView);

        // fondo general
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams params_Layout_Fondo =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);

        // The minimum height is 90% of the device width, not the height: 972 px on a 1080 px wide
        // screen.
        Layout_Fondo.setLayoutParams(params_Layout_Fondo); Layout_Fondo.setMinimumHeight((int)(Utils.getWidthDevice(context)*0.9));
        scrollView.addView(Layout_Fondo);

        LinearLayout Layout_Completo = new LinearLayout(context);
        LinearLayout.LayoutParams params_Layout_Completo =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Completo.setOrientation(LinearLayout.VERTICAL); Layout_Completo.setLayoutParams(params_Layout_Completo);

        Layout_Cabecera = new LinearLayout(context);
        // The header is 20% of the device height, 400 px on a 2000 px screen. The title takes 75%
        // of the width, and the badge shares the rest of the row.
        LinearLayout.LayoutParams params_Layout_Cabecera =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.2));
        Layout_Cabecera.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Cabecera.setGravity(Gravity.CENTER);
        Layout_Cabecera.setLayoutParams(params_Layout_Cabecera); Layout_Completo.addView(Layout_Cabecera);


        TextView_Texto_Titulo = new TextView(context);
        LinearLayout.LayoutParams params_Texto_Titulo =  new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.75), LinearLayout.LayoutParams.MATCH_PARENT);
        TextView_Texto_Titulo.setLayoutParams(params_Texto_Titulo); Layout_Cabecera.addView(TextView_Texto_Titulo);


        TextView_Texto_Dicount = new TextView(context);
        LinearLayout.LayoutParams params_Texto_Dicount =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.2*0.5));
        TextView_Texto_Dicount.setLayoutParams(params_Texto_Dicount);
        TextView_Texto_Dicount.setText("");
        Layout_Cabecera.addView(TextView_Texto_Dicount);
        TextView_Texto_Dicount.setVisibility(View.INVISIBLE);


        Layout_Botones = new LinearLayout(context);
        LinearLayout.LayoutParams params_Layout_Botones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); int margeng_boton = Utils.getTamanioMargenTemplate(context);
        params_Layout_Botones.setMargins(margeng_boton,0,margeng_boton,0);  Layout_Botones.setOrientation(LinearLayout.VERTICAL); Layout_Botones.setGravity(Gravity.TOP); Layout_Botones.setLayoutParams(params_Layout_Botones); Layout_Botones.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.4));
        Layout_Completo.addView(Layout_Botones);

        // Texto de facturacion en la habitacion

        TextView_Charges_Acount = new TextView(context);
        LinearLayout.LayoutParams params_Texto_subtotal =  new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.MATCH_PARENT);
        TextView_Charges_Acount.setLayoutParams(params_Texto_subtotal); Layout_Completo.addView(TextView_Charges_Acount);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"CHARGES_TO_HOTEL_ACCOUNT"), context,  "NOTES_STD_SECTION_BOOK_FORM_FONT",  TextView_Charges_Acount,   4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0,  Utils.getTamanioMargenTemplatePorcent(context), 0);
        TextView_Charges_Acount.setVisibility(View.INVISIBLE);


        // ZONA BOTON /////////////////////////////////////////////////
        LinearLayout Layout_footer = new LinearLayout(context);
        LinearLayout.LayoutParams params_Layout_Texto_Coste_Final =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_Layout_Texto_Coste_Final.setMargins(margeng_boton,0,margeng_boton,margeng_boton);
        Layout_footer.setOrientation(LinearLayout.VERTICAL); Layout_footer.setLayoutParams(params_Layout_Texto_Coste_Final); Layout_Completo.addView(Layout_footer);
        // The price area is 30% of the height minus the button height and one margin. With 2000 px
        // height, a 150 px button and a 40 px margin that gives 600 − 150 − 40 = 410 px.
        int tamanio_contenido_precio = (int)(Utils.getHeightDevice(context)*0.3 - TemplateType.getTamanioBotonActionBooking(context) - margeng_boton);
        Log.d("PRUEBA_JSON", "tamanio_contenido_precio: "+tamanio_contenido_precio);

        Layout_Pie_Precios_Desglosados = new LinearLayout(context);
        LinearLayout.LayoutParams params_Layout_Pie_Precios_Desglosados =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); params_Layout_Pie_Precios_Desglosados.setMargins(0, Utils.getTamanioMargenTemplate(context), 0, 0); Layout_Pie_Precios_Desglosados.setLayoutParams(params_Layout_Pie_Precios_Desglosados); Layout_Pie_Precios_Desglosados.setOrientation(LinearLayout.VERTICAL); Layout_footer.addView(Layout_Pie_Precios_Desglosados);




        LinearLayout Layout_Texto_precios =  new LinearLayout(context);
        Layout_Texto_precios.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamanio_contenido_precio));
        // Bottom gravity keeps the totals against the confirm button, whatever the area's height.
        Layout_Texto_precios.setGravity(Gravity.BOTTOM);
        Layout_Texto_precios.setOrientation(LinearLayout.VERTICAL);
        Layout_footer.addView(Layout_Texto_precios);

        TextView_Precio_Inicial = new TextView(context);
        LinearLayout.LayoutParams params_Texto_Precio_Inicial =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Precio_Inicial.setLayoutParams(params_Texto_Precio_Inicial); Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_TITLE_STD_SECTION_BOOK_FORM_FONT", TextView_Precio_Inicial, 4, Gravity.RIGHT | Gravity.BOTTOM, 0, 0, 0, 0); Layout_Texto_precios.addView(TextView_Precio_Inicial);

        TextView_Precio_Final = new TextView(context);
        LinearLayout.LayoutParams params_Texto_Coste_Final =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Precio_Final.setLayoutParams(params_Texto_Coste_Final); Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_PRICE_STD_SECTION_BOOK_FORM_FONT", TextView_Precio_Final, 4, Gravity.RIGHT | Gravity.BOTTOM, 0, 0, 0, 0); Layout_Texto_precios.addView(TextView_Precio_Final);

        // BOTON

        Layout_Pie_Boton_Action = new LinearLayout(context);
        LinearLayout.LayoutParams params_Layout_Pie_Boton_Action =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonActionBooking(context)); params_Layout_Pie_Boton_Action.setMargins(0,Utils.getTamanioMargenTemplate(context), 0, 0);
        Layout_Pie_Boton_Action.setLayoutParams(params_Layout_Pie_Boton_Action); Layout_Pie_Boton_Action.setOrientation(LinearLayout.HORIZONTAL); Layout_footer.addView(Layout_Pie_Boton_Action);

        TextView_Pie_Boton_Action = new TextView(context);
        LinearLayout.LayoutParams params_Texto_Pie_Boton_Action =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        TextView_Pie_Boton_Action.setLayoutParams(params_Texto_Pie_Boton_Action); Layout_Pie_Boton_Action.addView(TextView_Pie_Boton_Action);

        Layout_Pie_Boton_Action.setOnTouchListener(new View.OnTouchListener() {@Override public boolean onTouch(View v, MotionEvent event) { switch (event.getAction()) { case MotionEvent.ACTION_DOWN: break; case MotionEvent.ACTION_UP: break;} return false;} });
        // The button is disabled before any request, so further taps do nothing until a booking
        // result re-enables it. Then LlamadaReserva runs for every "action" lead in list order.
        Layout_Pie_Boton_Action.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v)
        { LoadkeyButtonConfirm(false); for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {if (Obtener_Datos_Leads.get(i).gettype().equals("action")) LlamadaReserva(i);}}});
        Layout_Fondo.addView(Layout_Completo);

        return layout;
    }

}
