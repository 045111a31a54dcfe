package smart.resortuno.modulos;
import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import org.json.JSONObject;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

public class Funciones_Utilidades
{
	/**
	 * Login response. It is read by Obtener_Info_User and changed in place by
	 * Establecer_Name_Vacio_User.
	 */
	public static JsonNode node_login;
	public static JsonNode node;

	/**
	 * Returns the first "id" found in the "data" array. It returns 0 if there is none, if "data"
	 * is not an array, or if parsing fails, so 0 is what a caller sees for any kind of failure.
	 */
	public static int ObtenerIdUploadedPhoto(Context context, String jsonString)
	{
		ObjectMapper mapper = new ObjectMapper();
		int id = 0;
		try
		{
			JsonNode rootNode = mapper.readTree(jsonString);

			if (Comprobar_node_valido(rootNode, "data"))
			{
				JsonNode data = rootNode.get("data");
				if (data.isArray())
				{
					for (JsonNode item : data)
					{
						if (item.has("id"))
						{
							// A non-numeric "id" reads as 0 and still stops the search.
							id = item.get("id").intValue();
							break; // Solo se usa el primer id
						}
					}
				}
			}
			return id;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return id;
		}
	}


	/**
	 * Same extraction as Obtener_Info_User, but for any node given by the caller. It does not
	 * store the user key. Returns null when the node does not pass Comprobar_node_valido for
	 * "data".
	 */
	public static User_Info Obtener_Info_User_Param(Context context, JsonNode node_str)
	{
		User_Info user=null;

		if (Comprobar_node_valido(node_str, "data"))
		{

			String full_json=node_str.toString();

			// This local shadows the static field node, which is left untouched.
			JsonNode node = node_str.path("data");


			// Missing ints default to -1, strings to null and autologin to false. textValue()
			// gives null when the field is present but is not a string.
			int age=-1;
			if (node.has("age"))
				age=node.get("age").intValue();

			int id=-1;
			if (node.has("uid"))
				id=Integer.parseInt(node.get("uid").intValue()+"");

			int appId=-1;
			if (node.has("appId"))
				appId=Integer.parseInt(node.get("appId").intValue()+"");

			String userName=null;
			if (node.has("name"))
				userName=node.get("name").textValue();

			String userLastname=null;
			if (node.has("lastname"))
				userLastname=node.get("lastname").textValue();

			String country=null;
			if (node.has("country"))
				country=node.get("country").textValue();

			String ts=null;
			if (node.has("ts"))
				ts=node.get("ts").textValue();

			String secret=null;
			if (node.has("userKey"))
				secret=node.get("userKey").textValue();

			String deviceKey=null;
			if (node.has("deviceKey"))
				deviceKey=node.get("deviceKey").textValue();

			if (node.has("name"))
				userName=node.get("name").textValue();

			String dni=null;
			if (node.has("nationalIdNumber"))
				dni=node.get("nationalIdNumber").textValue();

			if (node.has("lastname"))
				userLastname=node.get("lastname").textValue();

			String birthDate=null;
			if (node.has("birthdate"))
				birthDate=node.get("birthdate").textValue();

			String email=null;
			if (node.has("email"))
				email=node.get("email").textValue();

			int sex=-1;
			if (node.has("gender"))
				sex=node.get("gender").intValue();

			int photo=-1;
			if (node.has("photo"))
				photo=node.get("photo").intValue();

			boolean autologin=false;
			if (node.has("autologin"))
				autologin=node.get("autologin").booleanValue();

			String credentials=null;
			if (node.has("credentials"))
				credentials=node.get("credentials").textValue();

			JsonNode socialnetworks=null;
			if (node.has("socialNetworks"))
			{
				socialnetworks=node.get("socialNetworks");
			}

			ArrayList<Integer> establishments__id= null;
			ArrayList<String> establishments__usertype= null;
			ArrayList<String> establishments__checkin= null;
			ArrayList<String> establishments__checkout= null;
			ArrayList<String> establishments__room= null;
			ArrayList<String> establishments__travelsWith= null;

			if (node.has("establishments"))
			{
				// Si el fallo llega despues de leer los ids, estos se conservan
				boolean ids_leidos=false;
				try {
					JSONObject jsonObject = new JSONObject(node.get("establishments").toString());
					Iterator<String> iterator = jsonObject.keys();

					establishments__id= new ArrayList<>();
					establishments__usertype= new ArrayList<>();
					establishments__checkin= new ArrayList<>();
					establishments__checkout= new ArrayList<>();
					establishments__room= new ArrayList<>();
					establishments__travelsWith= new ArrayList<>();

					// keys() yields exactly length() entries. A key that is not an integer throws
					// NumberFormatException here, before ids_leidos is set, so all lists end up
					// null.
					for (int i=0; i<jsonObject.length(); i++)
					{
						establishments__id.add(Integer.parseInt(iterator.next()));
					}
					ids_leidos=true;
					// Sorting makes establishments__id the common order for all the lists built
					// below, whatever order the keys came in.
					Collections.sort(establishments__id);

					// userType is required. A missing one throws out of this loop, so every list
					// except the ids becomes null.
					for (int i=0; i<establishments__id.size(); i++)
					{
						// Each key is rebuilt from the parsed int, so a key like "007" becomes "7"
						// and this lookup throws, sending the whole block to the outer catch. The
						// nested object comes back as JSON text and is parsed again.
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						establishments__usertype.add(obj.getString("userType"));
					}

					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						try
						{
							// Optional field. A null is added on failure so every list keeps one
							// entry per id at the same index.
							establishments__checkin.add(obj.getString("checkIn"));
						}
						catch (Exception e)
						{
							e.printStackTrace();
							establishments__checkin.add(null);
						}
					}


					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						try
						{
							establishments__checkout.add(obj.getString("checkOut"));
						}
						catch (Exception e)
						{
							e.printStackTrace();
							establishments__checkout.add(null);
						}
					}

					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						try
						{
							establishments__room.add(obj.getString("room"));
						}
						catch (Exception e)
						{
							e.printStackTrace();
							establishments__room.add(null);
						}
					}

					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						try
						{
							establishments__travelsWith.add(obj.getString("travelsWith"));
						}
						catch (Exception e)
						{
							e.printStackTrace();
							establishments__travelsWith.add(null);
						}
					}

				}
				catch (Exception e)
				{
					if (!ids_leidos)
						establishments__id= null;
					establishments__usertype= null;
					establishments__checkin= null;
					establishments__checkout= null;
					establishments__room= null;
					establishments__travelsWith= null;
				}
			}

			user= new User_Info(full_json, age, id, appId, country, ts, secret, deviceKey, userName, dni, userLastname, birthDate, email, sex, autologin, photo, establishments__id, establishments__usertype, credentials, establishments__checkin, establishments__checkout, establishments__room, socialnetworks, establishments__travelsWith);

		}

		return user;
	}

	/**
	 * Changes the shared node_login in place, so later Obtener_Info_User calls see an empty name.
	 * A null node_login or a "data" that is not an object is ignored silently.
	 */
	public static void Establecer_Name_Vacio_User()
	{
		try
		{
			((ObjectNode)node_login.get("data")).put("name", "");
		}
		catch (Exception e) {}
	}

	/**
	 * Builds the user from the static node_login, and when the key passes Utils.checkStr, passes
	 * it to Funciones.setUserKey. Returns null when node_login does not pass Comprobar_node_valido
	 * for "data".
	 */
	public static User_Info Obtener_Info_User(Context context)
	{
		User_Info user=null;

		Logger.debugSR1_Basic("user", "user 1");

		if (Comprobar_node_valido(node_login, "data"))
		{

			Logger.debugSR1_Basic("user", "user 2");

			String full_json=node_login.toString();

			JsonNode node = node_login.path("data");


			int age=-1;
			if (node.has("age"))
				age=node.get("age").intValue();

			int id=-1;
			if (node.has("uid"))
				id=Integer.parseInt(node.get("uid").intValue()+"");

			int appId=-1;
			if (node.has("appId"))
				appId=Integer.parseInt(node.get("appId").intValue()+"");

			String userName=null;
			if (node.has("name"))
				userName=node.get("name").textValue();

			String userLastname=null;
			if (node.has("lastname"))
				userLastname=node.get("lastname").textValue();

			String country=null;
			if (node.has("country"))
				country=node.get("country").textValue();

			String ts=null;
			if (node.has("ts"))
				ts=node.get("ts").textValue();

			String secret=null;
			if (node.has("userKey"))
				secret=node.get("userKey").textValue();

			String deviceKey=null;
			if (node.has("deviceKey"))
				deviceKey=node.get("deviceKey").textValue();

			String dni=null;
			if (node.has("nationalIdNumber"))
				dni=node.get("nationalIdNumber").textValue();

			String birthDate=null;
			if (node.has("birthdate"))
				birthDate=node.get("birthdate").textValue();

			String email=null;
			if (node.has("email"))
				email=node.get("email").textValue();

			int sex=-1;
			if (node.has("gender"))
				sex=node.get("gender").intValue();

			int photo=-1;
			if (node.has("photo"))
				photo=node.get("photo").intValue();

			boolean autologin=false;
			if (node.has("autologin"))
				autologin=node.get("autologin").booleanValue();

			String credentials=null;
			if (node.has("credentials"))
				credentials=node.get("credentials").textValue();

			JsonNode socialnetworks=null;
			if (node.has("socialNetworks"))
			{
				socialnetworks=node.get("socialNetworks");
			}

			ArrayList<Integer> establishments__id= null;
			ArrayList<String> establishments__usertype= null;
			ArrayList<String> establishments__checkin= null;
			ArrayList<String> establishments__checkout= null;
			ArrayList<String> establishments__room= null;
			ArrayList<String> establishments__travelsWith= null;

			if (node.has("establishments"))
			{
				// Si el fallo llega despues de leer los ids, estos se conservan
				boolean ids_leidos=false;
				try {
					JSONObject jsonObject = new JSONObject(node.get("establishments").toString());
					Iterator<String> iterator = jsonObject.keys();

					establishments__id= new ArrayList<>();
					establishments__usertype= new ArrayList<>();
					establishments__checkin= new ArrayList<>();
					establishments__checkout= new ArrayList<>();
					establishments__room= new ArrayList<>();
					establishments__travelsWith= new ArrayList<>();

					for (int i=0; i<jsonObject.length(); i++)
					{
						establishments__id.add(Integer.parseInt(iterator.next()));
					}
					ids_leidos=true;
					Collections.sort(establishments__id);

					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						establishments__usertype.add(obj.getString("userType"));
					}

					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						try
						{
							establishments__checkin.add(obj.getString("checkIn"));
						}
						catch (Exception e)
						{
							// Unlike Obtener_Info_User_Param, a missing optional field is filled
							// with null without logging.
							establishments__checkin.add(null);
						}
					}


					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						try
						{
							establishments__checkout.add(obj.getString("checkOut"));
						}
						catch (Exception e)
						{
							establishments__checkout.add(null);
						}

					}

					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						try
						{
							establishments__room.add(obj.getString("room"));
						}
						catch (Exception e)
						{
							establishments__room.add(null);
						}
					}

					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						try
						{
							establishments__travelsWith.add(obj.getString("travelsWith"));
						}
						catch (Exception e)
						{
							establishments__travelsWith.add(null);
						}
					}

				}
				catch (Exception e)
				{
					if (!ids_leidos)
						establishments__id= null;
					establishments__usertype= null;
					establishments__checkin= null;
					establishments__checkout= null;
					establishments__room= null;
					establishments__travelsWith= null;
				}
			}

			// Only whether each key is present is logged, never its value.
			Logger.debugSR1_Basic("PRUEBA_JSON:", "userKey: "+(secret!=null ? "***" : null)+" deviceKey: "+(deviceKey!=null ? "***" : null));

			Logger.debugSR1_Basic("user", "user 3");

			user= new User_Info(full_json, age, id, appId, country, ts, secret, deviceKey, userName, dni, userLastname, birthDate, email, sex, autologin, photo, establishments__id, establishments__usertype, credentials, establishments__checkin, establishments__checkout, establishments__room, socialnetworks, establishments__travelsWith);

			Logger.debugSR1_Basic("user", "user 4");

			if (Utils.checkStr(secret))
				Funciones.setUserKey(context, secret);

		}

		return user;
	}




}
