/*
 * Static helpers for a booking funnel built from an ordered list of Campos_Leads_Reservas entries,
 * which describe the form fields. The popup builders sort an option map, wrap each option as a
 * JSON string tagged "funnel" or "booking", and hand the map to an AlertSR1 dialog. selectEdad
 * reads such an option string back and writes the choice to the screen and the booking form. Two
 * parsers turn a JSON server body into Turnos_Available slots sorted by "HH:mm" time. The
 * remaining helpers look up entries by name or type, check required and composed fields, and count
 * guests.
 */
package smart.resortuno.funnel;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.newfragments.FragmentNewBookingForm;

public class FuncionesFunnel {
	public static final int MIN_CARACTERES_FULL_WIDTH=20;
	static ArrayList<ValueFunnel> ArrayListClass_Spinner;

	/**
	 * Returns a JSON object mapping each position to its selected key. It starts from mapJson when
	 * that parses, and from an empty object otherwise. For example, mapJson {"0":"5"} with
	 * select_pos 1 and key "7" gives {"0":"5","1":"7"}, and reusing position 0 overwrites its
	 * value.
	 */
	public static JSONObject addElemEdad(int select_pos, String selectedKey, String mapJson) {
		JSONObject json= new JSONObject();

		if(mapJson!=null){
			try {
				json=new JSONObject(mapJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		try {
			json.put(String.valueOf(select_pos),selectedKey);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * Returns a new array of single-key objects with at most one answer per identifier. Existing
	 * objects whose first key equals identifier are dropped, and the new pair is appended last.
	 * For example, [{"a":"1"},{"b":"2"}] with identifier "a" and key "3" gives
	 * [{"b":"2"},{"a":"3"}]. Empty objects are dropped, and a null array is treated as empty.
	 */
	public static JSONArray addElemResponseQuestion(String identifier, String selectedKey, JSONArray jSONArray) {

		JSONArray jsonNew= new JSONArray();
		if(jSONArray==null){
			jSONArray=new JSONArray();
		}
		if(jSONArray.length()>0){

			for(int i=0; i<jSONArray.length();i++){

				try {
					// Each element is re-parsed from its string form, so the copy put into jsonNew
					// is a separate object from the input element.
					JSONObject json= new JSONObject(jSONArray.get(i).toString());
					Iterator<String> keysMap1 = json.keys();

					if(json.length()>0){
						String firstKey=keysMap1.next();

						if(!firstKey.equals(identifier)){
							jsonNew.put(json);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		try {
			JSONObject json= new JSONObject();
			json.put(identifier,selectedKey);
			jsonNew.put(json);
		} catch (Exception e){
			e.printStackTrace();
		}

		return jsonNew;
	}

	/**
	 * Collects the object's values, parsed as ints, into an array in the object's key iteration
	 * order. The keys themselves are discarded.
	 */
	public static JSONArray parseaAArray(JSONObject mapJson) {
		JSONArray lista= new JSONArray();
		Iterator<String> keysMap = mapJson.keys();
		// The loop is bounded by length() rather than hasNext(), so it makes exactly one next()
		// call per key.
		for(int j = 0; j<mapJson.length(); j++){
			String key=keysMap.next();
			try {
				lista.put(Integer.parseInt(mapJson.getString(key)));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return lista;
	}

	/**
	 * Opens the selector popup for one field. Each option is stored in a map keyed "0", "1", … in
	 * value order. Its JSON records the TextView id, the option id and label, and the row data
	 * that selectEdad later needs.
	 */
	public static void muestraFunnel(TreeMap<String, String> mapa, LinearLayout root_layout, Context contexto, int id_text_name, int pos_datos_threeRelation, int pos_fila, String title, String subtitle, int campo_pos, int num_fila, int tamano_mapa) {
		final AlertSR1 alerta = new AlertSR1();
		String idOpcion;
		String valorOpcion;
		// The dialog title shows the title and subtitle joined by " - ".
		title=title+" - "+subtitle;
		TreeMap<String, String> treeMap = new TreeMap<>();

		int i= 0;

		// Options come in value order (numeric where possible), not in key order.
		for (Map.Entry<String, String> o : entriesSortedByValues(mapa)) {

			idOpcion = o.getKey();
			valorOpcion = o.getValue();
			JSONObject json = null;

			try {
				json = new JSONObject();
				json.put("tipo", "funnel");
				json.put("id_text_name", id_text_name);
				json.put("id", idOpcion);
				json.put("label_value", valorOpcion);
				json.put("pos_datos", campo_pos);
				json.put("pos_fila", num_fila);
				json.put("num_filas", tamano_mapa);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The keys are decimal strings in a TreeMap, so from ten options on, the map's own
			// order puts "10" before "2".
			treeMap.put( String.valueOf(i),json.toString());
			i++;
		}
		// The dialog type constant is the one under which the popup presumably hands an option's
		// JSON back to selectEdad.
		alerta.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_SELECTOR_EDAD, title, "", 0, 21, treeMap, null, "");
		alerta.show(MenuManager.getMeFragmentManager(), "alert_dialog");
	}

	/**
	 * Inverse of muestraFunnel: parses the option JSON it built and applies the choice. The label
	 * goes into the TextView with id id_text_name, and the id plus row data go to
	 * FragmentNewBookingForm.introduceEdadADatos. A missing key or bad JSON is printed and nothing
	 * changes.
	 */
	public static void selectEdad(int pos, String json) {
		try {
			JSONObject jsonObject=new JSONObject(json);
			try {

				final int id_text_name= jsonObject.getInt("id_text_name");
				final String id= jsonObject.getString("id");
				final String label= jsonObject.getString("label_value");
				final int pos_datos= jsonObject.getInt("pos_datos");
				final int pos_fila= jsonObject.getInt("pos_fila");
				final int tamano_mapa= jsonObject.getInt("num_filas");

				// View updates must run on the UI thread, so both the text change and the data
				// update are posted together to the activity from MenuManager.getMe().
				MenuManager.getMe().runOnUiThread(new Runnable(){
					@Override
					public void run() {
						((TextView)MenuManager.getMe().findViewById(id_text_name)).setText(String.valueOf(label));
						FragmentNewBookingForm.introduceEdadADatos(pos_datos,pos_fila,id, tamano_mapa);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the map's entries ordered by value. Values compare as integers when both parse, and
	 * as text otherwise. So {"a":"10","b":"9"} yields b then a, while with text compare "10" would
	 * come first.
	 */
	public static <K,V extends Comparable<? super V>>
	SortedSet<Map.Entry<K,V>> entriesSortedByValues(Map<K,V> map) {

		// The TreeSet uses only this comparator, so two entries with equal values compare as 0.
		// Only the first one added is kept.
		SortedSet<Map.Entry<K,V>> sortedEntries = new TreeSet<Map.Entry<K,V>>(
				new Comparator<Map.Entry<K,V>>() {
					@Override
					public int compare(Map.Entry<K,V> e1, Map.Entry<K,V> e2) {
						try {
							// The cast to String means a value of another type throws here and
							// falls back to its own compareTo.
							return (Integer.valueOf((String) e1.getValue())).compareTo(Integer.valueOf((String) e2.getValue()));
						}catch(Exception ex)
						{
							// Valores no numericos se comparan como texto
							return e1.getValue().compareTo(e2.getValue());
						}
					}
				}
		);
		// Adding all entries at once performs the sort. The returned set is independent of later
		// changes to map.
		sortedEntries.addAll(map.entrySet());
		return sortedEntries;
	}

	/**
	 * Builds the "Booking" option popup for the field dato at form position i. It mirrors
	 * muestraFunnel but tags options "booking", and stores the field name, its class JSON and both
	 * positions in each option. Any exception is swallowed, so a failure simply shows no dialog.
	 */
	public static void ConstruyeAlerta(int i,Campos_Leads_Reservas dato,int pos_datos, Context contexto, String MediaDateToStart)
	{
		try
		{
			final AlertSR1 ad = new AlertSR1();
			int id = 0;
			TreeMap<String, String> values = new TreeMap<>();

			String key_return = "";
			String label_return="";
			// Options follow the value order from entriesSortedByValues, and they are numbered
			// from 0 in that order.
			for (Map.Entry<String, String> o : entriesSortedByValues(dato.getvalues())) {
				label_return = o.getValue();
				key_return = o.getKey();
				Log.d("key", "-----------------------------------KEY_RETURN: " + key_return);
				Log.d("key", "-----------------------------------LABEL_RETURN: " + label_return);
				JSONObject json = null;
				try {
					json = new JSONObject();
					json.put("tipo", "booking");
					json.put("id_value", key_return);
					// For date fields the shown label is reformatted by
					// Funciones_Booking.GetFechaFormat, while id_value keeps the raw key.
					if(dato.gettype().equals("date")){
						label_return = Funciones_Booking.GetFechaFormat(label_return,contexto,MediaDateToStart);
					}
					json.put("label_value", label_return);
					json.put("name", dato.getfielText());
					json.put("class", dato.getjson_string());
					json.put("pos_array", pos_datos);
					json.put("pos_datos", i);


				} catch (JSONException e) {
					e.printStackTrace();
				}
				values.put(String.valueOf(id), json.toString());
				id++;
			}
			// The title is the localized text looked up with the field's text key.
			ad.init(MenuManager.getMe(),
					"Booking",
					Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),dato.getfielText()),
					"", 0, 4, values);
			ad.show(MenuManager.getMeFragmentManager(),"alert_dialog");
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Recoge las preguntas de acuerdo a su estructura y las devuelves en un arrayList de objetos QuestionClassTurn
	 */
	public static ArrayList<QuestionClassTurn> getQuestionsTurn(JsonNode data_question){
		ArrayList<QuestionClassTurn> list_answers = new ArrayList<>();
		try{

			if (data_question.isArray()) {
				for (JsonNode data_answer : data_question) {

					String code = "";
					String text = null;
					boolean required = false;
					
					if(data_answer.has("code")) code = data_answer.get("code").textValue();
					if (data_answer.has("text")) text = data_answer.get("text").textValue();
					if(data_answer.has("required")) required = data_answer.get("required").booleanValue();

					list_answers.add(new QuestionClassTurn(code, text, required));
				}
			}			

		} catch (Exception e){
			e.printStackTrace();
		}
		return list_answers;
	}


	/**
	 * Parses the "data" array of a JSON body into Turnos_Available slots, then sorts them by time.
	 * Unlike Obtener_Turnos_Disponibles, this version stores the text of the caller-named
	 * field_order attribute as the promo value. It also keeps "turn" as raw JSON text. Parse
	 * errors are printed and an empty or partial list is returned.
	 */
	public static ArrayList<Turnos_Available> Obtener_Turnos_Disponibles_Field(Context contexto, String body, String field_order)
	{
		// These per-slot locals are declared outside the loop and reset after each add, so one
		// slot's values never carry into the next.
		String id=null,starts=null,match=null,promoEnabled= null,selectorText= null,roomNumber= null;
		boolean sharedEnabled=false,free=false;
		JsonNode voucher_available=null,campaign=null;
		JsonNode questions;
		int court=-1,duration=-1;
		float adultsPrice=-1,kidsPrice=-1,babiesPrice=-1,totalPrice=-1;
		ArrayList <Turnos_Available> Obtener_Turnos_Available= new ArrayList<Turnos_Available>();

		try
		{
			ObjectMapper mapper = new ObjectMapper();
			JsonNode rootNode = mapper.readTree(body);

			if(Funciones_Utilidades.Comprobar_node_valido(rootNode,"data")){


				JsonNode timesAvailable_json= rootNode.get("data");

				if(timesAvailable_json!=null && timesAvailable_json.isArray()){
					// Each element becomes one Turnos_Available. Absent attributes keep their
					// defaults: null strings, false flags, and -1 for numbers and prices.
					for (JsonNode timesAvailable : timesAvailable_json) {

						if(timesAvailable.has("id"))
						{
							// Jackson's textValue() returns null for a numeric node, so a numeric
							// id falls through to the intValue() branch below and is turned into
							// its decimal string.
							id = timesAvailable.get("id").textValue();
						}
						if(id==null || id.equals("null"))
						{
							try{
								if(timesAvailable.has("id"))
								{
									id =String.valueOf(timesAvailable.get("id").intValue());
								}
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}

						if(timesAvailable.has("starts"))
						{
							starts = timesAvailable.get("starts").textValue();
						}
						if(timesAvailable.has("duration"))
						{
							duration = timesAvailable.get("duration").intValue();
						}
						if(timesAvailable.has("sharedEnabled"))
						{
							sharedEnabled = timesAvailable.get("sharedEnabled").booleanValue();
						}
						if(timesAvailable.has("free"))
						{
							free = timesAvailable.get("free").booleanValue();
						}
						if(timesAvailable.has("court"))
						{
							court = timesAvailable.get("court").intValue();
						}
						if(timesAvailable.has("match"))
						{
							// match is kept as the JSON text of the whole node, not as a Java
							// object.
							match = timesAvailable.get("match").toString();
						}
						if(timesAvailable.has(field_order))
						{
							promoEnabled = timesAvailable.get(field_order).textValue();
						}
						if(timesAvailable.has("adultsPrice"))
						{
							adultsPrice = timesAvailable.get("adultsPrice").floatValue();
						}
						if(timesAvailable.has("kidsPrice"))
						{
							kidsPrice = timesAvailable.get("kidsPrice").floatValue();
						}
						if(timesAvailable.has("babiesPrice"))
						{
							babiesPrice = timesAvailable.get("babiesPrice").floatValue();
						}
						if(timesAvailable.has("totalPrice"))
						{
							totalPrice = timesAvailable.get("totalPrice").floatValue();
						}

						// path() returns a missing node instead of null, so has() can be chained
						// safely even when "voucherAvailable" is absent.
						if(timesAvailable.has("voucherAvailable") && timesAvailable.path("voucherAvailable").has("voucher"))
						{
							voucher_available= timesAvailable.path("voucherAvailable").get("voucher");
						}

						if(timesAvailable.has("voucherAvailable") && timesAvailable.path("voucherAvailable").has("campaign"))
						{
							campaign = timesAvailable.path("voucherAvailable").get("campaign");
						}
						if(timesAvailable.has("selectorText"))
						{
							selectorText = timesAvailable.get("selectorText").textValue();
						}

						if(timesAvailable.has("questions"))
						{
							questions = timesAvailable.get("questions");
						}else{
							questions= null;
						}

						if(timesAvailable.has("match"))
						{
							match = timesAvailable.get("match").toString();
						}

						String turn = null;
						if(timesAvailable.has("turn"))
						{
							// toString() gives JSON text, so a string turn keeps its surrounding
							// quotes here. Obtener_Turnos_Disponibles reads it with textValue()
							// instead.
							turn = timesAvailable.get("turn").toString();
						}


						// roomNumber is read from inside the match object, and any failure leaves
						// it null.
						try {	if(timesAvailable.path("match").has("roomNumber")) roomNumber = timesAvailable.path("match").get("roomNumber").textValue();	} catch (Exception e) {	roomNumber=null; }

						// The twelfth argument is always null in this file.
						Obtener_Turnos_Available.add(new Turnos_Available(
								starts,
								id,
								duration,
								sharedEnabled,
								free,
								match,
								adultsPrice,
								kidsPrice,
								babiesPrice,
								voucher_available,
								campaign, null,
								court,
								selectorText,
								promoEnabled,
								totalPrice,
								roomNumber,
								questions,
								turn));

						promoEnabled=null;
						id=null;
						starts=null;
						sharedEnabled=false;
						free=false;
						match=null;
						adultsPrice=-1;
						kidsPrice=-1;
						babiesPrice=-1;
						totalPrice=-1;
						voucher_available=null;
						campaign=null;
						court=-1;
						duration=-1;
						selectorText=null;
						roomNumber=null;
					}
				}
			}

			// The sort key is chosen from the first slot only. If it has a start time, every slot
			// is compared by starts, otherwise by selectorText. An empty list counts as sorting by
			// starts.
			final boolean ordena_por_starts = Obtener_Turnos_Available.size() <= 0 || Obtener_Turnos_Available.get(0).getstarts() != null;
			try {
				Collections.sort(Obtener_Turnos_Available,new Comparator<Turnos_Available>() {
					public int compare( Turnos_Available a, Turnos_Available b ) {

						Date date1 = null,date2 = null;
						try {
							// Only hours and minutes are parsed, so "09:30" sorts before "18:00",
							// and any date part is ignored.
							SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
							if(ordena_por_starts) {
								date1 = formatter.parse(a.getstarts());
								date2 = formatter.parse(b.getstarts());
							}else {
								date1 = formatter.parse(a.getSelectorText());
								date2 = formatter.parse(b.getSelectorText());
							}

						} catch (ParseException e) {
							e.printStackTrace();
						}

						return date1.compareTo(date2);
					}});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		catch (JsonProcessingException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return Obtener_Turnos_Available;

	}

	/**
	 * Same parsing as Obtener_Turnos_Disponibles_Field, but with no promo field: an empty string
	 * is passed in its place. "turn" is read with textValue(), so it is null unless the node is
	 * text. The same first-slot rule picks whether sorting uses starts or selectorText.
	 */
	public static ArrayList<Turnos_Available> Obtener_Turnos_Disponibles(Context contexto, String body)
	{
		String id=null,starts=null,match=null,selectorText= null,roomNumber= null,turn= null;
		boolean sharedEnabled=false,free=false;
		JsonNode voucher_available=null,campaign=null;
		JsonNode questions;
		int court=-1,duration=-1;
		float adultsPrice=-1,kidsPrice=-1,babiesPrice=-1,totalPrice=-1;
		ArrayList <Turnos_Available> Obtener_Turnos_Available= new ArrayList<Turnos_Available>();

		try
		{
			ObjectMapper mapper = new ObjectMapper();
			JsonNode rootNode = mapper.readTree(body);

			if(Funciones_Utilidades.Comprobar_node_valido(rootNode,"data")){


				JsonNode timesAvailable_json= rootNode.get("data");

				if(timesAvailable_json!=null && timesAvailable_json.isArray()){
					for (JsonNode timesAvailable : timesAvailable_json) {

						if(timesAvailable.has("id"))
						{
							id = timesAvailable.get("id").textValue();
						}
						if(id==null || id.equals("null"))
						{
							try{
								if(timesAvailable.has("id"))
								{
									id =String.valueOf(timesAvailable.get("id").intValue());
								}
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}

						if(timesAvailable.has("starts"))
						{
							starts = timesAvailable.get("starts").textValue();
						}
						if(timesAvailable.has("duration"))
						{
							duration = timesAvailable.get("duration").intValue();
						}
						if(timesAvailable.has("sharedEnabled"))
						{
							sharedEnabled = timesAvailable.get("sharedEnabled").booleanValue();
						}
						if(timesAvailable.has("free"))
						{
							free = timesAvailable.get("free").booleanValue();
						}
						if(timesAvailable.has("court"))
						{
							court = timesAvailable.get("court").intValue();
						}
						if(timesAvailable.has("match"))
						{
							match = timesAvailable.get("match").toString();
						}

						if(timesAvailable.has("totalPrice"))
						{
							totalPrice = timesAvailable.get("totalPrice").floatValue();
						}

						if(timesAvailable.has("adultsPrice"))
						{
							adultsPrice = timesAvailable.get("adultsPrice").floatValue();
						}
						if(timesAvailable.has("kidsPrice"))
						{
							kidsPrice = timesAvailable.get("kidsPrice").floatValue();
						}
						if(timesAvailable.has("babiesPrice"))
						{
							babiesPrice = timesAvailable.get("babiesPrice").floatValue();
						}

						// Without the has("voucherAvailable") guard, path() still yields a missing
						// node, so the result matches the Field variant.
						if(timesAvailable.path("voucherAvailable").has("voucher"))
						{
							voucher_available = timesAvailable.path("voucherAvailable").get("voucher");
						}

						if(timesAvailable.path("voucherAvailable").has("campaign"))
						{
							campaign = timesAvailable.path("voucherAvailable").get("campaign");
						}
						if(timesAvailable.has("selectorText"))
						{
							selectorText = timesAvailable.get("selectorText").textValue();
						}

						if(timesAvailable.has("turn"))
						{
							turn = timesAvailable.get("turn").textValue();
						}

						if(timesAvailable.has("questions"))
						{
							questions = timesAvailable.get("questions");
						}else{
							questions= null;
						}

						if(timesAvailable.has("match"))
						{
							match = timesAvailable.get("match").toString();
						}

						try {	if(timesAvailable.path("match").has("roomNumber")) roomNumber = timesAvailable.path("match").get("roomNumber").textValue();	} catch (Exception e) {	roomNumber=null; }

						Obtener_Turnos_Available.add(new Turnos_Available(
								starts,
								id,
								duration,
								sharedEnabled,
								free,
								match,
								adultsPrice,
								kidsPrice,
								babiesPrice,
								voucher_available,
								campaign, null,
								court,
								selectorText,
								"",
								totalPrice,
								roomNumber,
								questions,
								turn));

						id=null;
						starts=null;
						sharedEnabled=false;
						free=false;
						match=null;
						adultsPrice=-1;
						kidsPrice=-1;
						babiesPrice=-1;
						totalPrice=-1;
						voucher_available=null;
						campaign=null;
						court=-1;
						duration=-1;
						selectorText=null;
						roomNumber=null;
						turn=null;
					}
				}
			}

			final boolean ordena_por_starts = Obtener_Turnos_Available.size() <= 0 || Obtener_Turnos_Available.get(0).getstarts() != null;
			// This sort has no try of its own. A runtime failure while comparing is not caught by
			// the JSON catches below and propagates to the caller.
			Collections.sort(Obtener_Turnos_Available,new Comparator<Turnos_Available>() {
				public int compare( Turnos_Available a, Turnos_Available b ) {

					Date date1 = null,date2 = null;
					try {
						SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
						if(ordena_por_starts) {
							date1 = formatter.parse(a.getstarts());
							date2 = formatter.parse(b.getstarts());
						}else {
							date1 = formatter.parse(a.getSelectorText());
							date2 = formatter.parse(b.getSelectorText());
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}

					return date1.compareTo(date2);
				}});
		}
		catch (JsonProcessingException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return Obtener_Turnos_Available;

	}

	/**
	 * True when every name in entry i's requiredFields matches the fieldName of some entry with a
	 * usable value. How the value is read depends on id_tipo. Type 0 takes id_value_boton as is.
	 * Type 3 tries to read it as a JSON array and keeps the string if that fails. Any other type
	 * parses it as an Integer. For example, required ["adults"] with adults of type 1 and value
	 * "2" gives true.
	 */
	public static boolean checkRequiredFields(int i, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
		for(int j=0;j<Obtener_Datos_Leads.get(i).getrequiredFields().size();j++)
		{
			boolean esta = false;
			// All entries are scanned, so a later matching entry with a value can set esta even if
			// an earlier one had none.
			for(int k=0;k<Obtener_Datos_Leads.size();k++)
			{
				if(Obtener_Datos_Leads.get(i).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(k).getfieldName()))
				{
					Logger.debugSR1_Basic("BOOKNEWDATE", "POS " + k + " name " + Obtener_Datos_Leads.get(k).getfieldName() + " tipo: " + Obtener_Datos_Leads.get(k).getid_tipo() + " id: " + Obtener_Datos_Leads.get(k).getid_value_boton() + " value: " + Obtener_Datos_Leads.get(k).getvalueField());
					Object value = null;
					if(Obtener_Datos_Leads.get(k).getid_tipo()==0)
					{
						value = Obtener_Datos_Leads.get(k).getid_value_boton();
						Logger.debugSR1_Basic("BOOKNEW", "EL VALOR DEL JSON BOOKINGITEM de "+Obtener_Datos_Leads.get(k).getfieldName()+" ES: " + value);

					}
					else if(Obtener_Datos_Leads.get(k).getid_tipo()==3)
					{
						value = Obtener_Datos_Leads.get(k).getid_value_boton();
						Logger.debugSR1_Basic("BOOKNEW", "EL VALOR DEL JSON BOOKINGITEM array de "+Obtener_Datos_Leads.get(k).getfieldName()+" ES: " + value);
						try {
							value = new JSONArray(value.toString());
						}catch(Exception e){}
					}
					else
					{
						// Integer.valueOf throws NumberFormatException on a null or non-numeric
						// value. Nothing here catches it, so it leaves the method.
						value = Integer.valueOf(Obtener_Datos_Leads.get(k).getid_value_boton());
						Logger.debugSR1_Basic("BOOKNEW", "EL VALOR DEL JSON BOOKINGITEM int de "+Obtener_Datos_Leads.get(k).getfieldName()+" ES: " + value);
					}
					if(value!=null)
					{
						esta=true;
					}
				}
			}
			// The first required name with no valued match ends the check with false.
			if(!esta)
			{
				Logger.debugSR1_Basic("BOOKNEW", "checkRequiredFields false "+i);
				return false;
			}
		}
		Logger.debugSR1_Basic("BOOKNEW", "checkRequiredFields true "+i);
		return true;
	}

	/**
	 * Looks forward from indice_inicio + 1, skipping entries of type "hidden" and
	 * "preBookingAction". Returns true only if the first other entry has type tipo. For example,
	 * with types [text, hidden, action] and start 0, asking for "action" gives true, while any
	 * visible non-matching entry in between gives false. Reaching the end gives false.
	 */
	public static boolean checkNextActionButton(int indice_inicio, String tipo, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
		try {
			for(int o=(indice_inicio+1);o<=Obtener_Datos_Leads.size();o++)
			{
				if(Obtener_Datos_Leads.get(o).gettype().equals(tipo))
				{
					Logger.debugSR1_Basic("BOOKNEW", "checkNextActionButton TIPO: "+tipo+" return true");
					return true;
				}
				else if(!Obtener_Datos_Leads.get(o).gettype().equals("hidden") && !Obtener_Datos_Leads.get(o).gettype().equals("preBookingAction"))
				{
					Logger.debugSR1_Basic("BOOKNEW", "checkNextActionButton TIPO: "+tipo+" return false");
					return false;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		Logger.debugSR1_Basic("BOOKNEW", "checkNextActionButton TIPO: "+tipo+" return false");
		return false;
	}

	/**
	 * Unlike checkNextActionButton, nothing in between is checked: any later entry of type tipo
	 * gives true.
	 */
	public static boolean checkExistsNextActionButton(int indice_inicio, String tipo, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
		try {
			for(int o=(indice_inicio+1);o<Obtener_Datos_Leads.size();o++)
			{
				if(Obtener_Datos_Leads.get(o).gettype().equals(tipo))
				{
					Logger.debugSR1_Basic("BOOKNEW", "checkExistsNextActionButton TIPO: "+tipo+" return true indice de inicio: "+(indice_inicio+1));
					return true;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		Logger.debugSR1_Basic("BOOKNEW", "checkExistsNextActionButton TIPO: "+tipo+" return false");
		return false;
	}


	/**
	 * Returns the first entry whose name equals dependsName and whose values map is not null, or
	 * null. An entry without values is passed over even when its name matches.
	 */
	public static Campos_Leads_Reservas getCamposLeadsReservasFromObtenerDatosLeads(String dependsName, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
		if(Obtener_Datos_Leads!=null && Obtener_Datos_Leads.size()>0)
		{
			for(int o=0;o<Obtener_Datos_Leads.size();o++)
			{
				if(Obtener_Datos_Leads.get(o).getvalues()!=null && Obtener_Datos_Leads.get(o).getfieldName().equals(dependsName))
				{
					return Obtener_Datos_Leads.get(o);
				}
			}
		}
		return null;
	}

	/**
	 * Returns the questions of the first slot whose id equals id_valorturn, or null when no slot
	 * matches or the list is null.
	 */
	public static ArrayList<QuestionClassTurn> getQuestionsFromId(ArrayList<Turnos_Available> Obtener_Turnos_Disponibles, String id_valorturn) {
		if(Obtener_Turnos_Disponibles!=null)
		{
			for(int u=0;u<Obtener_Turnos_Disponibles.size();u++)
			{
				if(id_valorturn.equals(Obtener_Turnos_Disponibles.get(u).getid()))
				{
					return Obtener_Turnos_Disponibles.get(u).getQuestions();
				}
			}
		}
		return null;
	}

	/**
	 * Resolves the questions for a field that depends on another. It reads the dependency's field
	 * name, finds that entry, takes its selected id (id_value_boton), and looks up that id in the
	 * same entry's slot list. Returns null at any missing link.
	 */
	public static ArrayList<QuestionClassTurn> dynamicQuestionsFunction(Campos_Leads_Reservas turnos, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
		turnos.getvalues();
		String fieldNameDepends=turnos.getFieldDepends();
		if(Utils.checkStr(fieldNameDepends))
		{
			Campos_Leads_Reservas getCamposLeadsReservasFromObtenerDatosLeads = getCamposLeadsReservasFromObtenerDatosLeads(fieldNameDepends,Obtener_Datos_Leads);
			if(getCamposLeadsReservasFromObtenerDatosLeads!=null)
			{
				String id_valorturn = getCamposLeadsReservasFromObtenerDatosLeads.getid_value_boton();
				Logger.debugSR1_Basic("BOOKNEW","fieldNameDepends "+fieldNameDepends+" id_valorturn "+id_valorturn);
				return getQuestionsFromId(getCamposLeadsReservasFromObtenerDatosLeads.getTurnos(),id_valorturn);
			}
		}
		return null;

	}

	/**
	 * Same lookup rule as getCamposLeadsReservasFromObtenerDatosLeads, but returns the entry's
	 * selected id_value_boton instead of the entry.
	 */
	public static String getValueFromObtenerDatosLeadsName(String dependsName, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
		if(Obtener_Datos_Leads!=null && Obtener_Datos_Leads.size()>0)
		{
			for(int o=0;o<Obtener_Datos_Leads.size();o++)
			{
				if(Obtener_Datos_Leads.get(o).getvalues()!=null && Obtener_Datos_Leads.get(o).getfieldName().equals(dependsName))
				{
					return Obtener_Datos_Leads.get(o).getid_value_boton();
				}
			}
		}
		return null;
	}

	/**
	 * Given the array built by getComposedList, returns the member list of the group that contains
	 * field_name. It returns null when field_name is itself a group's name, and null when no group
	 * lists it. Groups are checked in array order, so the first group that either names or lists
	 * the field decides the result.
	 */
	public static ArrayList<String> getListComposedItem(String field_name, JSONArray listComposed) {
		ArrayList<String> composedMap=null;
		if(listComposed.length()>0)
		{
			for(int j=0;j<listComposed.length();j++)
			{
				try
				{
					JSONObject json = (JSONObject) listComposed.get(j);
					if(json.get(FunnelConstants.COMPOSED_NAME).toString().equals(field_name))
					{
						return null;
					}
					else
					{
						try
						{
							// The cast relies on the value that getComposedList stored under
							// COMPOSED_LISTA. A failure is printed and the search goes on with the
							// next group.
							ArrayList<String> composedfield = ((ArrayList<String>)json.get(FunnelConstants.COMPOSED_LISTA));
							boolean esta = false;
							for(int k=0;k<composedfield.size();k++)
							{
								if(composedfield.get(k).toString().equals(field_name))
									esta = true;
							}
							if(esta)
							{
								return ((ArrayList<String>)json.get(FunnelConstants.COMPOSED_LISTA));
							}
						}catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				} catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return composedMap;
	}

	/**
	 * Looks up a campaign by the voucher id, given as its string form, in the user sync data held
	 * by MenuManager. Any failure is printed and null is returned.
	 */
	public static Campaign aplicaVoucherCampaign(int id_voucher, Context contexto) {
		Campaign camp=null;

		try {
			camp= FuncionesUserSync.getCampaignsById(contexto, MenuManager.user_sync_data,String.valueOf(id_voucher));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return camp;
	}

	/**
	 * Counts guests from the "pax" field's component fields. It adds the positive adults, kids and
	 * babies values, but only when at least one component is "kids" or "babies". For example,
	 * adults "2", kids "1", babies "0" gives 3, while a pax with only adults gives 0. Any
	 * exception is swallowed and the count so far is returned.
	 */
	public static int getNumberPersonsComposed(ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
		int pax=0;
		try {

			boolean has_kids_or_baby=false;
			// ObtenerPosition returns -1 when there is no "pax" entry. The get in the loop below
			// then throws, which the outer catch turns into a count of 0.
			int posTipoPax= ObtenerPosition("pax",Obtener_Datos_Leads);

			for(int j = 0; j<Obtener_Datos_Leads.get(posTipoPax).getComposedFields().size(); j++){
				int posActual= ObtenerPosition(Obtener_Datos_Leads.get(posTipoPax).getComposedFields().get(j), Obtener_Datos_Leads);
				if(Obtener_Datos_Leads.get(posActual).getfieldName().equals("kids") || Obtener_Datos_Leads.get(posActual).getfieldName().equals("babies"))
				{
					has_kids_or_baby=true;
					break;
				}
			}
			// The extra checks after has_kids_or_baby repeat conditions that already held for the
			// scan above to reach it.
			if(has_kids_or_baby && posTipoPax>=0 && Obtener_Datos_Leads.get(posTipoPax).getComposedFields()!=null && Obtener_Datos_Leads.get(posTipoPax).getComposedFields().size()>0)
			{
				for(int h=0; h<Obtener_Datos_Leads.get(posTipoPax).getComposedFields().size(); h++){
					int posActual= ObtenerPosition(Obtener_Datos_Leads.get(posTipoPax).getComposedFields().get(h), Obtener_Datos_Leads);
					if(Obtener_Datos_Leads.get(posActual).getfieldName().equals("adults") && Integer.valueOf(Obtener_Datos_Leads.get(posActual).getid_value_boton())>0)
					{
						pax+= Integer.valueOf(Obtener_Datos_Leads.get(posActual).getid_value_boton());
					}
					if(Obtener_Datos_Leads.get(posActual).getfieldName().equals("kids") && Integer.valueOf(Obtener_Datos_Leads.get(posActual).getid_value_boton())>0)
					{
						pax+= Integer.valueOf(Obtener_Datos_Leads.get(posActual).getid_value_boton());
					}
					if(Obtener_Datos_Leads.get(posActual).getfieldName().equals("babies") && Integer.valueOf(Obtener_Datos_Leads.get(posActual).getid_value_boton())>0)
					{
						pax+= Integer.valueOf(Obtener_Datos_Leads.get(posActual).getid_value_boton());
					}
				}
			}

		}catch(Exception e){}
		return pax;
	}

	/**
	 * Returns the index of the last entry whose fieldName equals name, or -1. Entries with a null
	 * name are skipped.
	 */
	public static int ObtenerPosition(String name, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
		int posicion=-1;
		for(int j=0;j<Obtener_Datos_Leads.size();j++)
		{
			if(Obtener_Datos_Leads.get(j).getfieldName() != null)
			{
				if(Obtener_Datos_Leads.get(j).getfieldName().equals(name))
				{
					posicion=j;
				}
			}
		}
		return posicion;
	}

	/**
	 * Lists the indexes of entries to show one by one. It keeps entries that have a type and are
	 * not "action", "preBookingAction" or "hidden", and drops fields that belong to a composed
	 * group. The group entry itself is kept, because getListComposedItem returns null for a group
	 * name. An exception stops the scan and returns the indexes found so far.
	 */
	public static ArrayList<Integer> getListaIdsOpciones(ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
		ArrayList<Integer> listaPosiciones= new ArrayList<>();
		JSONArray listComposed = getComposedList(Obtener_Datos_Leads);
		try {
			for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
				if (Obtener_Datos_Leads.get(i).gettype() != null &&  !Obtener_Datos_Leads.get(i).gettype().equals("action") && !Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction") && !Obtener_Datos_Leads.get(i).gettype().equals("hidden")) {
					ArrayList<String> composedfields = FuncionesFunnel.getListComposedItem(Obtener_Datos_Leads.get(i).getfieldName(), listComposed);
					if (composedfields == null || composedfields.size()<=0) {
						listaPosiciones.add(i);
						Logger.debugSR1_Basic("BOOKNEW","LISTA POS "+i);
					}
				}
			}
		}catch(Exception e){}
		return listaPosiciones;
	}

	/**
	 * Builds one JSON object per "composed" entry that has a name and a non-empty component list.
	 * Each object records the entry's index, its name and its component list.
	 */
	public static JSONArray getComposedList(ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
		JSONArray listComposed= new JSONArray();
		for(int i=0;i<Obtener_Datos_Leads.size();i++)
		{
			Log.d("key","Obtener_Datos_Leads.get(i).getfieldName(): "+Obtener_Datos_Leads.get(i).getfieldName());

			// fieldName is checked first, so gettype() is called only for named entries.
			if(Obtener_Datos_Leads.get(i).getfieldName()!=null && Obtener_Datos_Leads.get(i).gettype().equals("composed") && Obtener_Datos_Leads.get(i).getComposedFields()!= null && Obtener_Datos_Leads.get(i).getComposedFields().size()>0)
			{
				JSONObject composedfields = new JSONObject();
				try {
					composedfields.put(FunnelConstants.COMPOSED_POSITION,i);
					composedfields.put(FunnelConstants.COMPOSED_NAME,Obtener_Datos_Leads.get(i).getfieldName());
					composedfields.put(FunnelConstants.COMPOSED_LISTA,Obtener_Datos_Leads.get(i).getComposedFields());
					listComposed.put(composedfields);
				}
				catch(Exception e){}
			}
		}
		return listComposed;
	}

	/**
	 * Returns the index of the first "action" entry, or -1.
	 */
	public static int positionCampoAction(ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
		for(int i=0;i<Obtener_Datos_Leads.size();i++)
		{
			if(Obtener_Datos_Leads.get(i).gettype().equals("action"))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the index of the first "postBookingPayment" entry, or -1.
	 */
	public static int positionCampoPostBookingPayment(ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
		for(int i=0;i<Obtener_Datos_Leads.size();i++)
		{
			if(Obtener_Datos_Leads.get(i).gettype().equals("postBookingPayment"))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the index of the first "api" entry, or -1.
	 */
	public static int positionCampoApi(ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
		for(int i=0;i<Obtener_Datos_Leads.size();i++)
		{
			if(Obtener_Datos_Leads.get(i).gettype().equals("api"))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Logs each entry's position, name, selected id, id_tipo, type and optional flag, each line
	 * prefixed with i so separate dumps can be told apart.
	 */
	public static void pintaarraydatos(int i,ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads)
	{
		if(Obtener_Datos_Leads!=null && Obtener_Datos_Leads.size()>0)
		{
			for(int z=0;z<Obtener_Datos_Leads.size();z++)
			{
				Campos_Leads_Reservas campo = Obtener_Datos_Leads.get(z);
				Logger.debugSR1_Basic("BOOKNEW", i+" pos: "+z+" name:"+campo.getfieldName()+" id:"+campo.getid_value_boton()+" tipo:"+campo.getid_tipo()+" type:"+campo.gettype()+" optional: "+campo.getoptional());
			}
		}
	}

}
