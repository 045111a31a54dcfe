package smart.resortuno.moduloUserSync;

import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;

public class FuncionesUserSync {
	
	/**
	 * Builds the events of one establishment from data.events, which is an object keyed by event
	 * id rather than an array. The result is sorted by id. Missing data or events gives an empty
	 * list.
	 */
	public static ArrayList<Event> getMyEventsForEstablisment(Context context, JsonNode json_node, int idEstablishment) {
		ArrayList<Event> arrEvents = new ArrayList<Event>();
		if (Funciones_Utilidades.Comprobar_node_valido(json_node, "data") && json_node.path("data").has("events")) {

			JsonNode arrNode = json_node.path("data").path("events");

			Logger.debugSR1_Full("EVENT_CLIENT",
					"arrNode: " + arrNode.toString(),
					"");

			try
			{
				JSONObject json_object = new JSONObject(arrNode.toString());

				// The keys are read from an org.json copy of the node, and the loop takes exactly
				// length() keys, one per entry.
				Iterator keys = json_object.keys();
				for (int i = 0; i < json_object.length(); i++) {
					String aux = (String) keys.next();

					if (!json_object.has(aux))
						continue;

					if (!arrNode.path(aux).has("establishment"))
						continue;

					// Events without an establishment are skipped, so idEstablishmentAux below
					// always equals idEstablishment.
					if (arrNode.path(aux).get("establishment").intValue()!=idEstablishment)
						continue;


					// Absent numeric fields default to -1 and absent text fields default to null.
					int idEvent = (arrNode.path(aux).has("id"))?arrNode.path(aux).get("id").intValue():-1;
					int idEstablishmentAux = (arrNode.path(aux).has("establishment"))?arrNode.path(aux).get("establishment").intValue():-1;
					String startDate = (arrNode.path(aux).has("startDate"))?arrNode.path(aux).get("startDate").textValue():null;
					String endDate = (arrNode.path(aux).has("endDate"))?arrNode.path(aux).get("endDate").textValue():null;
					int status = (arrNode.path(aux).has("status"))?arrNode.path(aux).get("status").intValue():-1;
					String congressCode = (arrNode.path(aux).has("congressCode"))?arrNode.path(aux).get("congressCode").textValue():null;
					// textValue() gives null for a non-text node, so a numeric ts arrives as null.
					String ts = (arrNode.path(aux).has("ts"))?arrNode.path(aux).get("ts").textValue():null;
					String facebookUrl = (arrNode.path(aux).has("facebookUrl"))?arrNode.path(aux).get("facebookUrl").textValue():null;
					String twitterHashtag = (arrNode.path(aux).has("twitterHashtag"))?arrNode.path(aux).get("twitterHashtag").textValue():null;
					String twitterUrl = (arrNode.path(aux).has("twitterUrl"))?arrNode.path(aux).get("twitterUrl").textValue():null;
					String template = (arrNode.path(aux).has("template"))?arrNode.path(aux).get("template").textValue():null;

					JsonNode _activities = (arrNode.path(aux).has("activities"))?arrNode.path(aux).get("activities"):null;
					JsonNode _attendants = (arrNode.path(aux).has("attendants"))?arrNode.path(aux).get("attendants"):null;
					JsonNode _speakers = (arrNode.path(aux).has("speakers"))?arrNode.path(aux).get("speakers"):null;
					JsonNode _companies = (arrNode.path(aux).has("companies"))?arrNode.path(aux).get("companies"):null;


					String translatableName = FuncionesLanguages.getFiltroLanguage(arrNode.path(aux), "translatableName", context);
					String translatableDescription = FuncionesLanguages.getFiltroLanguage(arrNode.path(aux), "translatableDescription", context);



					ArrayList<Integer> arrPhotographs = null;
					JsonNode node_photographs;
					if (arrNode.path(aux).has("photographs")) {
						node_photographs = arrNode.path(aux).get("photographs");
						JSONArray arrJ_photographs = new JSONArray(node_photographs.toString());
						arrPhotographs = new ArrayList<Integer>();
						for (int i2=0; i2<arrJ_photographs.length(); i2++){
							// Each entry is parsed from its string form, so 12 and "12" both give
							// 12. A non-integer entry throws NumberFormatException, which the
							// JSONException handler does not catch.
							arrPhotographs.add(Integer.valueOf(arrJ_photographs.get(i2).toString()));
						}
					}

					 double longitude = -1.0;
					 double latitude = -1.0;
					 int hotelId = -1;
					 int hotelLevel = -1;
					 int idModuleCms = -1;
					 int idService = -1;
					 String translatableNamePlace = null;
					 if (arrNode.path(aux).has("place")) {

						 JSONObject jstopics = new JSONObject(arrNode.path(aux).get("place").toString());
						 Iterator keysStorie = jstopics.keys();
						 // Only the first key of place decides its shape. A service, cmsModule or
						 // translatableName key reads the service fields, a point key reads
						 // coordinates, and any other key leaves every place field at -1 or null.
						 String keyStr = (String) keysStorie.next();

						 if (keyStr.equals("service") || keyStr.equals("cmsModule") || keyStr.equals("translatableName")) {
							 // Each field has its own try, so a missing one keeps its default
							 // without losing the others. For example, {"cmsModule":7} gives
							 // idService -1 and idModuleCms 7.
							 try {
								 idService = jstopics.getInt("service");
							 }
							 catch (Exception e){}
							 try {
								 idModuleCms = jstopics.getInt("cmsModule");
							 }
							 catch (Exception e){}
							 try {
								 translatableNamePlace = FuncionesLanguages.getFiltroLanguage(arrNode.path(aux).get("place"), "translatableName", context);
							 }
							 catch (Exception e){}

						 } else if (keyStr.equals("point")) {
							 JSONObject point = new JSONObject(jstopics.get(keyStr).toString());

							 // All four point fields are required. A missing one throws
							 // JSONException, which ends parsing and returns the events added so
							 // far, unsorted.
							 longitude = point.getDouble("longitude");
							 latitude = point.getDouble("latitude");
							 hotelId = point.getInt("hotelId");
							 hotelLevel = point.getInt("hotelLevel");
						 }
					 }

					 Event aEvent = new Event(context,idEvent, idEstablishmentAux, startDate, endDate, status, congressCode,
							 ts, translatableName, translatableDescription, arrPhotographs, idService, longitude, latitude,
							 idModuleCms,translatableNamePlace, hotelId, hotelLevel, facebookUrl, twitterHashtag, twitterUrl,
							 template, _activities, _attendants, _speakers, _companies);
					 arrEvents.add(aEvent);
				}

				// Sorted only when every event was parsed
				Collections.sort(arrEvents, new Comparator<Event>() {
					// Ids are compared with < and > rather than subtracted, so ids of opposite
					// sign near the int limits cannot overflow the result.
					public int compare (Event o1, Event o2){
						if ( o1.getid() < o2.getid())
							return -1;
						else if (o1.getid() > o2.getid())
							return 1;

						return 0;
					}});

			}
			catch (JSONException e) {e.printStackTrace();}
		}

		return arrEvents;
	}

	/**
	 * Returns true only when an entry keyed exactly eventId exists and carries an id field. Any
	 * exception, including malformed data, yields false.
	 */
	public static boolean checkEventById(Context context, JsonNode json_node, String eventId) {
		try{

			if (Funciones_Utilidades.Comprobar_node_valido(json_node, "data") && json_node.path("data").has("events")) {

				Logger.debugEntire("EVENT", "*********json_node.path(data): "+json_node.path("data").get("events").toString(), "");
				JsonNode arrNode = json_node.path("data").path("events");

				JSONObject json_object = new JSONObject(arrNode.toString());

				Iterator keys = json_object.keys();
				for (int i = 0; i < json_object.length(); i++) {
					String aux = (String) keys.next();

					if (!aux.equals(eventId))
						continue;

					if (!json_object.has(aux))
						continue;


					if (arrNode.path(aux).has("id"))
						return true;


				}
			}

		}
		catch (Exception e){}
		return false;
	}

	/**
	 * Returns the event stored under key eventId. Returns null when that key is absent or its data
	 * throws JSONException.
	 */
	public static Event getEventById(Context context, JsonNode json_node, String eventId) {
		if (Funciones_Utilidades.Comprobar_node_valido(json_node, "data") && json_node.path("data").has("events")) {

			Logger.debugEntire("EVENT", "*********json_node.path(data): "+json_node.path("data").get("events").toString(), "");
			JsonNode arrNode = json_node.path("data").path("events");

			try
			{
				JSONObject json_object = new JSONObject(arrNode.toString());

				Iterator keys = json_object.keys();
				for (int i = 0; i < json_object.length(); i++) {
					String aux = (String) keys.next();

					if (!aux.equals(eventId))
						continue;

					if (!json_object.has(aux))
						continue;


					int idEvent = ( arrNode.path(aux).has("id") )?arrNode.path(aux).get("id").intValue():-1;
					int idEstablishment = ( arrNode.path(aux).has("establishment") )?arrNode.path(aux).get("establishment").intValue():-1;
					String startDate = ( arrNode.path(aux).has("startDate") )?arrNode.path(aux).get("startDate").textValue():null;

					String endDate = ( arrNode.path(aux).has("endDate") )?arrNode.path(aux).get("endDate").textValue():null;
					int status = ( arrNode.path(aux).has("status") )?arrNode.path(aux).get("status").intValue():-1;
					String congressCode = ( arrNode.path(aux).has("congressCode") )?arrNode.path(aux).get("congressCode").textValue():null;
					String ts = ( arrNode.path(aux).has("ts") )?arrNode.path(aux).get("ts").textValue():null;
					String facebookUrl = ( arrNode.path(aux).has("facebookUrl") )?arrNode.path(aux).get("facebookUrl").textValue():null;
					String twitterHashtag = ( arrNode.path(aux).has("twitterHashtag") )?arrNode.path(aux).get("twitterHashtag").textValue():null;
					String twitterUrl = ( arrNode.path(aux).has("twitterUrl") )?arrNode.path(aux).get("twitterUrl").textValue():null;
					String template = ( arrNode.path(aux).has("template") )?arrNode.path(aux).get("template").textValue():null;

					JsonNode _activities = (arrNode.path(aux).has("activities"))?arrNode.path(aux).get("activities"):null;
					JsonNode _attendants = (arrNode.path(aux).has("attendants"))?arrNode.path(aux).get("attendants"):null;
					JsonNode _speakers = (arrNode.path(aux).has("speakers"))?arrNode.path(aux).get("speakers"):null;
					JsonNode _companies = (arrNode.path(aux).has("companies"))?arrNode.path(aux).get("companies"):null;


					String translatableName=null, translatableDescription=null;


					// Unlike the establishment list, names are filtered only when present and
					// otherwise stay null.
					if (arrNode.path(aux).has("translatableName"))
						translatableName = FuncionesLanguages.getFiltroLanguage(arrNode.path(aux), "translatableName", context);

					if (arrNode.path(aux).has("translatableDescription"))
						translatableDescription = FuncionesLanguages.getFiltroLanguage(arrNode.path(aux), "translatableDescription", context);




					ArrayList<Integer> arrPhotographs = null;
					JsonNode node_photographs;
					if (arrNode.path(aux).has("photographs")) {
						node_photographs = arrNode.path(aux).get("photographs");
						JSONArray arrJ_photographs = new JSONArray(node_photographs.toString());
						arrPhotographs = new ArrayList<Integer>();
						for (int i2=0; i2<arrJ_photographs.length(); i2++){
							arrPhotographs.add(Integer.valueOf(arrJ_photographs.get(i2).toString()));
						}
					}


					double longitude = -1.0;
					double latitude = -1.0;
					int hotelId = -1;
					int hotelLevel = -1;
					int idModuleCms = -1;
					int idService = -1;
					String translatableNamePlace = null;
					if (arrNode.path(aux).has("place")) {

						JSONObject jstopics = new JSONObject(arrNode.path(aux).get("place").toString());
						Iterator keysStorie = jstopics.keys();
						String keyStr = (String) keysStorie.next();

						if (keyStr.equals("service") || keyStr.equals("cmsModule") || keyStr.equals("translatableName")) {
							try {
								idService = jstopics.getInt("service");
							}
							catch (Exception e){}
							try {
								idModuleCms = jstopics.getInt("cmsModule");
							}
							catch (Exception e){}
							try {
								translatableNamePlace = FuncionesLanguages.getFiltroLanguage(arrNode.path(aux).get("place"), "translatableName", context);
							}
							catch (Exception e){}

						} else if (keyStr.equals("point")) {
							// A missing point field throws JSONException, and the method then
							// returns null.
							JSONObject point = new JSONObject(jstopics.get(keyStr).toString());

							longitude = point.getDouble("longitude");
							latitude = point.getDouble("latitude");
							hotelId = point.getInt("hotelId");
							hotelLevel = point.getInt("hotelLevel");
						}
					}


					Event aEvent = new Event(context,idEvent, idEstablishment, startDate, endDate, status, congressCode,
											ts, translatableName, translatableDescription, arrPhotographs, idService, longitude, latitude,
											idModuleCms,translatableNamePlace, hotelId, hotelLevel, facebookUrl, twitterHashtag, twitterUrl,
											template, _activities, _attendants, _speakers, _companies);
					return aEvent;

				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}


		}

		return null;
	}


	/**
	 * Builds companies from a JSON array, sorted by id. A null or non-array node gives an empty
	 * list.
	 */
	public static ArrayList<EventCompany> getEventCompanies(JsonNode jsonNode, Context context) {
		ArrayList<EventCompany> arrEventCompanys = new ArrayList<EventCompany>();

		ObjectMapper oMapper = new ObjectMapper();
		// Any exception other than the photographs JSONException ends the loop and returns the
		// companies built so far, unsorted.
		try
		{
			if (jsonNode!=null && jsonNode.isArray())
			{
				for (final JsonNode node_element : jsonNode)
				{

					// Absent numeric fields default to -1 and absent text fields default to null,
					// as in the event parsers.
					int id = (node_element.has("id"))?node_element.get("id").intValue():-1;
					int idCongress = (node_element.has("congress"))?node_element.get("congress").intValue():-1;

					int logotype = (node_element.has("logotype"))?node_element.get("logotype").intValue():-1;
					String ts = (node_element.has("ts"))?node_element.get("ts").textValue():null;
					String facebookUrl = (node_element.has("facebookUrl"))?node_element.get("facebookUrl").textValue():null;
					String linkedinUrl = (node_element.has("linkedinUrl"))?node_element.get("linkedinUrl").textValue():null;
					String name = (node_element.has("name"))?node_element.get("name").textValue():null;
					String twitterHashtag = (node_element.has("twitterHashtag"))?node_element.get("twitterHashtag").textValue():null;

					String twitterUrl = (node_element.has("twitterUrl"))?node_element.get("twitterUrl").textValue():null;
					String website = (node_element.has("website"))?node_element.get("website").textValue():null;
					String translatableDescription = FuncionesLanguages.getFiltroLanguage(node_element, "translatableDescription", context);



					ArrayList<Integer> arrPhotographs = null;
					JsonNode node_photographs;
					if (node_element.has("photographs")) {
						// A malformed photographs array only drops the photographs, and the
						// company is still added with null.
						try{
							node_photographs = node_element.path("photographs");
							JSONArray arrJ_photographs = new JSONArray(node_photographs.toString());
							arrPhotographs = new ArrayList<Integer>();
							for (int i=0; i<arrJ_photographs.length(); i++){
								arrPhotographs.add(Integer.valueOf(arrJ_photographs.get(i).toString()));
							}
						}
						catch (JSONException e) {
							e.printStackTrace();
							arrPhotographs = null;
						}

					}



					EventCompany aEvent = new EventCompany(id, idCongress, ts, facebookUrl, linkedinUrl, logotype, name,
							arrPhotographs, translatableDescription, twitterHashtag, twitterUrl, website);
					arrEventCompanys.add(aEvent);

				}

				Collections.sort(arrEventCompanys, new Comparator<EventCompany>() {
					public int compare (EventCompany o1, EventCompany o2){
						if ( o1.getId() < o2.getId())
							return -1;
						else if (o1.getId() > o2.getId())
							return 1;

						return 0;
					}});

			}
		}
		catch (Exception e) {e.printStackTrace();}

		return arrEventCompanys;
	}




	
}
