/*
 * Shows a list of concierge itineraries that it reads from cached shared preferences. onCreateView
 * inflates the layout, reads the device size and starts a chain of AsyncTasks. The first task
 * loads localized strings and colors, then either shows a no-results message when
 * Funciones_aux.NoHayUsuarios is true or starts a second task. The second task parses the cached
 * JSON into ArrayList_Concierge, and on the UI thread Obtener_Info_Itinerarios builds one tappable
 * row per entry inside the RadioGroup. The strings, colors and list live in fields shared by the
 * tasks and the UI code, so strings and colors must be loaded before any row is built.
 */
package smart.resortuno.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.R;
import smart.resortuno.almacendatos.Clase_Datos_Concierge;
import smart.resortuno.almacendatos.Log_SR1;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.tools.Funciones_aux;

public class FragmentConcierge_OLD extends  Fragment implements TabButtonControl {

	/**
	 * Set in onCreateView and used by every later method and task, so none of them may run before
	 * the view is created.
	 */
	Context context;
	JSONObject json_strings_server;
	LinearLayout fondo_background;
	/**
	 * Server strings start empty and stay empty if the cached JSON cannot be parsed or lacks a
	 * key.
	 */
	String str_fromserver_noconnection = "" , str_fromserver_pleasewait = "";
	String str_fromserver_noconn_notable = "";
	String str_fromserver_servicio ="";
	String str_fromserver_concierge ="";
	String str_fromserver_concierge_desc ="";
	String str_fromserver_concierge_no_resul ="";
	String str_fromserver_concierge_stops ="";
	/**
	 * 99999999 means no color was loaded; the row code compares against it before applying a color
	 * and otherwise keeps the default or falls back to LTGRAY or TRANSPARENT.
	 */
	int int_fromservercolor_cell_background_sel = 99999999;
	int int_fromservercolor_cell_background = 99999999;
	int int_fromservercolor_text_over_nav_bar = 99999999;
	int int_fromservercolor_text_over_background = 99999999;
	int int_fromservercolor_unread_cell = 99999999;
	int int_fromservercolor_text_over_default = 99999999;
	int int_fromservercolor_default_color = 99999999;
	int int_fromservercolor_navigation_bar_color = 99999999;
	int int_fromservercolor_loading_popup_spinner = 99999999;
	int int_fromservercolor_text_over_chat_bubble = 99999999;
	Typeface font_titulo; 
	/**
	 * These defaults are replaced in onCreateView by the values stored under "alto" and "ancho";
	 * the width default there is 800, not 480.
	 */
	int height_device=800;
	int width_device=480;
	RadioGroup radiogroup_scroll;
	ArrayList <Clase_Datos_Concierge> ArrayList_Concierge;
	RelativeLayout rel_scroll_itinerarios;
	LinearLayout relative_noresults;
	TextView texto_noresults;
	View view;


    /** Creating the layout to fill the container Frame */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Save the state
    	super.onSaveInstanceState(savedInstanceState);

		view = inflater.inflate(R.layout.fragment_list_concierge, container,false);
		// The hosting context must be a MenuManager, or this cast throws ClassCastException.
		context=(MenuManager) view.getContext();
		SharedPreferences preference_device = context.getSharedPreferences("device_caracteristicas", Context.MODE_MULTI_PROCESS);
		height_device = preference_device.getInt("alto", 800);
		width_device = preference_device.getInt("ancho", 800);
		rel_scroll_itinerarios = (RelativeLayout) view.findViewById(R.id.rel_scroll_itinerarios);
		fondo_background = (LinearLayout) view.findViewById(R.id.fondo_background);
		relative_noresults = (LinearLayout) view.findViewById(R.id.relative_noresults);
		texto_noresults = (TextView) view.findViewById(R.id.texto_noresults);
        radiogroup_scroll = (RadioGroup) view.findViewById(R.id.opciones_itinerarios);
        ArrayList_Concierge = new ArrayList<Clase_Datos_Concierge>();
		// Starts the load chain; rows appear only after this task and the next one finish.
		LongTimeConsumingOperationFragment ltcoFragmentMasInfo = new LongTimeConsumingOperationFragment();
		ltcoFragmentMasInfo.execute();
    	return view;
	}

	@Override
	public void backTabButtonAction() {

	}

	@Override
	public void nextTabButtonAction() {

	}

	
	/** Async Task that loads strings and colors, then the concierge list */
	private class LongTimeConsumingOperationFragment extends AsyncTask<String, Void, Boolean> {
		
		
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the background work, so the background listeners are in
			// place before any content loads.
			pinta_fondo_frag(view);
		}
		
		/** The system calls this to perform work in a worker thread and
		 * delivers it the parameters given to AsyncTask.execute() */
		protected Boolean doInBackground(final String... args) {
			
			// Both calls fill fields that onPostExecute reads right after (the title), so they
			// must finish here first.
			obtiene_strings();
			obtiene_colors();
			
			
			return true;
			
		}

		/** The system calls this to perform work in the UI thread and delivers
		 * the result from doInBackground() */
		protected void onPostExecute(Boolean result) {
			((MenuManager)context).setTitle(str_fromserver_concierge);
			
			// With no users the list is never parsed and only the description text is shown;
			// otherwise the second task loads the cached list.
			if (Funciones_aux.NoHayUsuarios(context)){
				Cargar_Texto_No_Login_No_Itinerarios();
			}else{
				LongTimeConsumingOperationFragment_2 ltcoFragmentMasInfo = new LongTimeConsumingOperationFragment_2();
				ltcoFragmentMasInfo.execute();
			}
		} 
	}
	
	
	public void obtiene_strings(){

		SharedPreferences prefs = context.getSharedPreferences("strings_complejo", Context.MODE_MULTI_PROCESS);
		// The "-" default is not valid JSON, so a missing cache throws JSONException, which is
		// caught and leaves all strings empty. A missing key stops the sequence at that key, while
		// keys read before it keep their values.
		String str_strings_inicial_json = prefs.getString("strings_complejo",  "-");
		
		try {
			json_strings_server =  new JSONObject(str_strings_inicial_json);
			str_fromserver_noconnection = json_strings_server.getString("NO_CONNECTION");
			str_fromserver_noconn_notable = json_strings_server.getString("SPORT_NOCONNECTIONNOTABLE");
			str_fromserver_pleasewait = json_strings_server.getString("PLEASE_WAIT");
			
			str_fromserver_concierge = json_strings_server.getString("SERVICES_CONCIERGE");
			str_fromserver_concierge_desc = json_strings_server.getString("CONCIERGE_SERVICE_DESC");
			str_fromserver_concierge_no_resul = json_strings_server.getString("CONCIERGE_ITINERARY_STOPS_NO_RESULTS");
			str_fromserver_concierge_stops = json_strings_server.getString("STOPS");
			
    	} catch (JSONException e1) {  	
			e1.printStackTrace();
		} catch (NullPointerException e){
			e.printStackTrace();	
		}

	}
	
	
	public void obtiene_colors(){
		
		// Fills static fields in Funciones_aux, which are copied into this fragment's fields right
		// after so the row code sees that call's values.
		Funciones_aux.obtiene_colors(context);
		
		int_fromservercolor_cell_background_sel = Funciones_aux.int_fromservercolor_cell_background_sel_aux;
		int_fromservercolor_cell_background = Funciones_aux.int_fromservercolor_cell_background_aux;
		int_fromservercolor_text_over_nav_bar = Funciones_aux.int_fromservercolor_text_over_nav_bar_aux;
		int_fromservercolor_text_over_background = Funciones_aux.int_fromservercolor_text_over_background_aux;
		int_fromservercolor_unread_cell = Funciones_aux.int_fromservercolor_unread_cell_aux;
		int_fromservercolor_text_over_default = Funciones_aux.int_fromservercolor_text_over_default_aux;
		int_fromservercolor_default_color = Funciones_aux.int_fromservercolor_default_color_aux;
		int_fromservercolor_navigation_bar_color = Funciones_aux.int_fromservercolor_navigation_bar_color_aux;
		int_fromservercolor_loading_popup_spinner = Funciones_aux.int_fromservercolor_loading_popup_spinner_aux;
		int_fromservercolor_text_over_chat_bubble = Funciones_aux.int_fromservercolor_text_over_chat_bubble_aux;

	}


	private class LongTimeConsumingOperationInfoConcierge extends AsyncTask<String, Void, Boolean> {


		protected Boolean doInBackground(final String... args) {

			OtenerInfoConcierge();


			return true;

		}

		/** The system calls this to perform work in the UI thread and delivers
		 * the result from doInBackground() */
		protected void onPostExecute(Boolean result) {

			// Any exception while building rows or refreshing is logged.
			try {
				// Rebuilds all rows from ArrayList_Concierge on the UI thread, after which the
				// home screen's concierge data is refreshed.
				Obtener_Info_Itinerarios();

				Log_SR1.MostrarLog(1, "Actualizando concierge desde fragment 1");
				UtilsRefresco.actualiza_concierge (MenuManager.clase_home);
				Log_SR1.MostrarLog(1, "Actualizando concierge desde fragment 2");

			}catch (Exception e) {
				e.printStackTrace();

			}



		}
		protected void onPreExecute() {

		}
	}
	public void OtenerInfoConcierge(){}
	
	private class LongTimeConsumingOperationFragment_2 extends AsyncTask<String, Void, Boolean> {
		
		
		@Override
		protected void onPreExecute() {

		}
		
		protected Boolean doInBackground(final String... args) {

			SharedPreferences prefs = context.getSharedPreferences("CONCIERGE", Context.MODE_MULTI_PROCESS);
			// The empty default makes the length check below fail when nothing is cached, so the
			// else branch runs instead of parsing.
			String json_concierge = prefs.getString("CONCIERGE", "");

			if (json_concierge.length()>0) {
				Crear_ArrayList(json_concierge);
				Log_SR1.MostrarLog(1,"YA HAY CONTENIDO");
				// Starts another task whose onPostExecute rebuilds the rows and refreshes again,
				// in addition to this task's own onPostExecute.
				LongTimeConsumingOperationInfoConcierge localPagination = new LongTimeConsumingOperationInfoConcierge();
				localPagination.execute();

			}else{
				Log_SR1.MostrarLog(1, "NO HAY CONTENIDO");
				OtenerInfoConcierge();

			}
			return true;
			
		}
		
		protected void onPostExecute(Boolean result) {

			// Same rebuild and refresh as the other task, but here any exception is discarded
			// without logging.
			try {
				Obtener_Info_Itinerarios();

				Log_SR1.MostrarLog(1, "Actualizando concierge desde fragment 1");
				UtilsRefresco.actualiza_concierge (MenuManager.clase_home);
				Log_SR1.MostrarLog(1, "Actualizando concierge desde fragment 2");

			}catch (Exception e) {


			}

		} 

	}
	
	public void Cargar_Texto_No_Login_No_Itinerarios(){

		Log_SR1.MostrarLog(1, str_fromserver_concierge_desc);
		Log_SR1.MostrarLog(1,str_fromserver_concierge_no_resul);

		// Hides the list and shows the single message view in its place.
		rel_scroll_itinerarios.setVisibility(View.INVISIBLE);
		relative_noresults.setVisibility(View.VISIBLE);
		// Padding is one eighteenth of the stored width on every side; for example, 480 px gives
		// 26 px after integer division.
		relative_noresults.setPadding(width_device/18, width_device/18, width_device/18, width_device/18);
		
		
		Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", texto_noresults, 0, context);
		texto_noresults.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 22));

		
		texto_noresults.setText(str_fromserver_concierge_desc);
		
	}
	
	public void pinta_fondo_frag(View view){
		// layout_fondo must exist in the inflated layout, or the listener calls below throw
		// NullPointerException.
		LinearLayout layout_fondo = (LinearLayout) view.findViewById(R.id.layout_fondo);
		

		// An empty click listener and a touch listener that returns false make the background
		// clickable while leaving touch events to pass on normally.
		layout_fondo.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {}});
		layout_fondo.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View v, MotionEvent event) {
        		
                return false;
        	}});
	}
	
	
	
	public void Crear_ArrayList(String json_string){

		// A new list replaces the old one, so parsing again never appends duplicates.
		ArrayList_Concierge = null;
		ArrayList_Concierge = new ArrayList<Clase_Datos_Concierge>();
		
		try {
			JSONArray json_array_concierge = new JSONArray(json_string);
			
			
			for (int i = 0; i<json_array_concierge.length(); i++){
				// Each array element is read as a string and parsed again, and its
				// "list_arounds_s" value is itself a JSON array string.
				JSONObject tmp_json = new JSONObject(json_array_concierge.getString(i));

				JSONArray tmp_json_arounds = new JSONArray(tmp_json.getString("list_arounds_s"));
				String list_arounds_s_final = "";

				// Join the stops as a comma-separated list
				for (int x = 0; x < tmp_json_arounds.length(); x++){
					// The first stop is added without a leading comma; for example, ["A","B","C"]
					// becomes "A,B,C".
					if (x==0){
						list_arounds_s_final = list_arounds_s_final + tmp_json_arounds.getString(x);
					}else{
						list_arounds_s_final = list_arounds_s_final + "," + tmp_json_arounds.getString(x);
					}
				}

				Log_SR1.MostrarLog(1, list_arounds_s_final);

				// The id is parsed as a long, so a non-numeric id throws NumberFormatException,
				// which the JSONException catch below does not handle. The stop count is stored as
				// text; three stops give "3".
				Clase_Datos_Concierge tmp_obj = new Clase_Datos_Concierge(Long.valueOf(tmp_json.getString("id")).longValue(), tmp_json.getString("id"), tmp_json.getString("name"), tmp_json.getString("description"), tmp_json.getString("id_employee"), tmp_json.getString("id_client"), list_arounds_s_final, String.valueOf(tmp_json_arounds.length()));
				ArrayList_Concierge.add(tmp_obj);

			}
	
		} catch (JSONException e) {
			// On a JSON error midway, items parsed before it stay in the list.
			e.printStackTrace();
		}
		
		
	}
	
	public void Obtener_Info_Itinerarios(){

		try{
			// Rows are cleared first, so repeated calls replace rather than duplicate them.
			radiogroup_scroll.removeAllViews();

			// Size is checked before null, so a null list throws here and reaches the
			// NullPointerException handler, which shows the no-results text.
			if ((ArrayList_Concierge.size()>0) && (ArrayList_Concierge!=null)){

				rel_scroll_itinerarios.setVisibility(View.VISIBLE);
				relative_noresults.setVisibility(View.INVISIBLE);

				Log_SR1.MostrarLog(1,String.valueOf(ArrayList_Concierge.size()));

				// Row height scales with the device height; for example, height 800 and a factor
				// of 0.1 give 64 px.
				int altura_fila = (int) (height_device*Login.factor3_fila_tablet * 0.8);
				LinearLayout.LayoutParams params = new RadioGroup.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, altura_fila);
				// Leaves a 10 px gap below each row.
				params.setMargins(0, 0, 0, 10);
				LayoutInflater inflater = LayoutInflater.from(context);

				for(int i=0; i < ArrayList_Concierge.size(); i++ ){

					LinearLayout rowview_padre = (LinearLayout) inflater.inflate(R.layout.rowfrag_concierge_2text, radiogroup_scroll, false);
					rowview_padre.setLayoutParams(params);

					final TextView nombre_itinerario = (TextView) rowview_padre.findViewById(R.id.nombre_itinerario);
					final TextView paradas_itinerario = (TextView) rowview_padre.findViewById(R.id.paradas_itinerario);
					Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", nombre_itinerario, 0, context);
					Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", paradas_itinerario, 0, context);
					
					nombre_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));
					paradas_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 25));

					nombre_itinerario.setText(ArrayList_Concierge.get(i).getname());
					// Shows the stop count followed by the lowercased "STOPS" string, for example
					// "3 stops".
					paradas_itinerario.setText(ArrayList_Concierge.get(i).getpuntos() + " " + str_fromserver_concierge_stops.toLowerCase());

					// Without a loaded cell color the row keeps its layout background.
					if(int_fromservercolor_cell_background!=99999999){
						rowview_padre.setBackgroundColor(int_fromservercolor_cell_background);
					}

					// A final copy of the loop index lets the click listener look up its own item
					// later.
					final int contador = i;


					// Press and release swap the background and font template; returning false
					// lets the click listener still receive the tap.
					rowview_padre.setOnTouchListener(new View.OnTouchListener(){

						public boolean onTouch(View v, MotionEvent event) {

							if(event.getAction()==MotionEvent.ACTION_DOWN){

								// Without a selected color only the background changes to LTGRAY
								// and the fonts stay as they are.
								if (int_fromservercolor_cell_background_sel != 99999999){
									v.setBackgroundColor(int_fromservercolor_cell_background_sel);
									Funciones_aux.pinta_atributos_font_templates("CELL_SUBTITLE", nombre_itinerario, 0, context);
									Funciones_aux.pinta_atributos_font_templates("CELL_SUBTITLE", paradas_itinerario, 0, context);
									nombre_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));
									paradas_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 25));
								}else{
									v.setBackgroundColor(Color.LTGRAY);
								}

							}else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){

								// Release or cancel restores the normal color and CELL_TITLE
								// fonts, or clears the background to TRANSPARENT when no color was
								// loaded.
								if (int_fromservercolor_cell_background != 99999999){
									v.setBackgroundColor(int_fromservercolor_cell_background);
									Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", nombre_itinerario, 0, context);
									Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", paradas_itinerario, 0, context);
									nombre_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));
									paradas_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 25));
								}else{
									v.setBackgroundColor(Color.TRANSPARENT);
								}

							}
							return false;
						}
					});




					rowview_padre.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							
							// Copies every field of the tapped item into a Bundle under the same
							// keys used when parsing, then hands it to ManagerInterno.show.
							Bundle mData= new Bundle();
							
							try{

								mData.putString("id", 																		ArrayList_Concierge.get(contador).getid());
								mData.putString("name", 																	ArrayList_Concierge.get(contador).getname());
								mData.putString("description", 																ArrayList_Concierge.get(contador).getdescription());
								mData.putString("id_employee", 																ArrayList_Concierge.get(contador).getid_employee());
								mData.putString("id_client", 																ArrayList_Concierge.get(contador).getid_client());
								mData.putString("list_arounds_s", 															ArrayList_Concierge.get(contador).getlist_arounds_s());
								mData.putString("puntos", 																	ArrayList_Concierge.get(contador).getpuntos());
								
								ManagerInterno.show(120,getFragmentManager(), 8, 1, String.valueOf(120), mData);
							}catch (Exception e){
								e.printStackTrace();
							}

						}
					});
					// Each row is added with the shared params, so all rows get the same height
					// and margin.
					radiogroup_scroll.addView(rowview_padre,params);

					Log_SR1.MostrarLog(1,ArrayList_Concierge.get(i).getname());

				}

			}else{
				// An empty list shows the same description text as the no-user case.
				Cargar_Texto_No_Login_No_Itinerarios();
			}


		}catch(NullPointerException e){
			Cargar_Texto_No_Login_No_Itinerarios();
			e.printStackTrace();
		}

	}
	
}
