package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Products_Item;

public class FuncionesUserSync {

	/**
	 * Returns the first voucher with this id, or null when the list holds none.
	 */
	public static Voucher getVoucherById(int id_voucher, ArrayList<Voucher> arrVouchers){

		Voucher voucher=null;

		int j;
		for(j = 0; j < arrVouchers.size(); j++) {
			if(id_voucher == arrVouchers.get(j).getId())
			{
				voucher=arrVouchers.get(j);
				return voucher;
			}
		}
		return voucher;

	}

	/**
	 * Returns the first image of the first product in the category that has a non-empty image
	 * list. Products without images are skipped, not returned. Returns "" when none is found.
	 */
	public static String getPhotoProductFromCategory(int id_categoria, ArrayList<Products_Item> arrProductos){

		String photoServ="";

		int j;
		for(j = 0; j < arrProductos.size(); j++) {
			Products_Item producto=arrProductos.get(j);

			if(id_categoria == producto.getid_category()) {
				if (producto.getimages() != null && producto.getimages().size()>0) {
					photoServ= producto.getimages().get(0).toString();
					return photoServ;
				}
			}
		}

		return photoServ;

	}

    /**
     * As with categories, a matching combo without images does not stop the search. Returns ""
     * when none is found.
     */
    public static String getPhotoProductFromCombo(int id_combo, ArrayList<Combos_Items> arrCombos){

        String photoServ="";

        int j;
        for(j = 0; j < arrCombos.size(); j++) {
            Combos_Items combo=arrCombos.get(j);

            if(id_combo == combo.getid()) {
                if (combo.getimages() != null && combo.getimages().size()>0) {
                    photoServ= combo.getimages().get(0).toString();
                    return photoServ;
                }
            }
        }

        return photoServ;

    }

	/**
	 * Returns the first alert whose id matches, or null. A numeric id also matches composite ids
	 * by their part after the first "-", so "12" finds "abc-12". A non-numeric id must match the
	 * whole stored id.
	 */
	public static Alert getAlertById(Context mConxtext, ArrayList<Alert> alerts, String id){

		Alert alert_final=null;

        boolean id_number=true;
        try {
            // This fails for non-digits and for values outside the int range, and in both cases
            // only exact whole-id matching is used.
            Integer.parseInt(id.toString());
        } catch (Exception e) {
            id_number=false;
        }

        int j;
		for(j = 0; j < alerts.size(); j++) {

            String id_al = alerts.get(j).getId();

            // A numeric id is compared against the short part of composite ids ("xxx-id")
            if(id_number) {
                try {
                    if(id_al!=null && id_al.contains("-")) {
                        // For "abc-12" this takes "12". For "a-b-c" it takes "b". An id ending in
                        // "-" has no second part; the exception is swallowed and the full id is
                        // kept.
                        String id_Reemplazo=id_al.split("-")[1];
                        Logger.debugSR1_Full("ALERT_LOG","se cambio el id largo "+id_al +" por el id corto "+id_Reemplazo,"");
                        if(Utils.checkStr(id_Reemplazo))
                            id_al=id_Reemplazo;
                    }
                }catch (Exception ex){

                }
            }

            Logger.debugSR1_Full("ALERT_LOG","getAlertById: id_al: "+id_al +"EL ID A BUSCAR ES: "+id,"");
        	if(id.equals(id_al))
			{
				alert_final=alerts.get(j);
				return alert_final;
			}

		}

		return alert_final;

	}

    /**
     * Matches on the full stored id only, with no composite-id shortening. Returns the first match
     * or null.
     */
    public static Alert getAlertByIdTs(Context mConxtext, ArrayList<Alert> alerts, String id,String ts){

        Alert alert_final=null;

        int j;
        for(j = 0; j < alerts.size(); j++) {

            if(id.equals(alerts.get(j).getId()))
            {
                alert_final=alerts.get(j);
                return alert_final;
            }

        }

        return alert_final;

    }

	/**
	 * Parses one alert from its JSON text. Unparseable text, or a JSONException while building,
	 * returns null. Absent fields stay at -1, null or false, and the full JSON text is handed to
	 * the Alert along with the parsed fields.
	 */
	public static Alert getAlertFromNodo(String str,Context mConxtext)
	{
		Alert alert_creado = null;
		ObjectMapper mapper = new ObjectMapper();
		JsonNode json_node=null;

        try {
            // convert JSON string to Jackson JsonNode
            json_node = mapper.readTree(str);
             
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
		
		if(json_node!=null)
		{
			try {

                String id = "";
                String tipo = null;
                int establishment = -1;
                int itemType = -1;
                int createdBy = -1;
                int itemId = -1;
                String triggerTime = null;
                int notificationType = -1;
				int notificationTemplate = -1;
				JsonNode targetAudience=null;
				String alertURL=null;
				String alertName=null;
				String alertTitle=null;
                String alertDescription=null;
                ArrayList<Integer> photographs=null;
                String timestamp=null;
                String geoInfo=null;
                int afterVisitingService=-1;
				int cmsModule=-1;
				int serviceId=-1;
				int serviceType=-1;
                String ts_createdOn=null;
                String website=null;
                int serviceId_associated=-1;
                int serviceType_associated=-1;
                String trigger_onlyIbeacon=null;
                ArrayList<Integer> beaconsTriggers=null;
                int status=-1;
                boolean hideOnManager=false;
                int notificationId=-1;

                if(json_node.has("notificationId")) {
                    // Jackson's intValue() gives 0 for a node that is present but not numeric, so
                    // such fields become 0 rather than -1. In the same way, textValue() gives null
                    // for non-text nodes.
                    notificationId = json_node.get("notificationId").intValue();
                }

                // The trigger is read before the id on purpose, because the trigger decides which
                // field the id comes from.
                if(json_node.has("trigger")) {
                    tipo = json_node.get("trigger").textValue();
                }
                
                if(json_node.has("id")) {
                    // For "crm" and "now" triggers the textual uniqueId wins over the numeric id.
                    // For every other trigger the numeric id is turned into a string, e.g. 42
                    // becomes "42".
                    if(tipo.equals("crm") || tipo.equals("now"))
                    {
                        if(json_node.has("uniqueId")) {
                            id = json_node.get("uniqueId").textValue();
                        }
                        else id = String.valueOf(json_node.get("id").intValue());
                    }
                    else id = String.valueOf(json_node.get("id").intValue());
                }

				if(json_node.has("type")) {
					notificationType = json_node.get("type").intValue();
				}

				if(json_node.has("alertTemplate")) {
					notificationTemplate = json_node.get("alertTemplate").intValue();
				}

                if(json_node.has("createdBy")) {
                    createdBy = json_node.get("createdBy").intValue();
                }

				if(json_node.has("establishment")) {
					establishment = json_node.get("establishment").intValue();
				}

				if(json_node.has("itemType")) {
					itemType = json_node.get("itemType").intValue();
				}

				if(json_node.has("itemId")) {
					itemId = json_node.get("itemId").intValue();
				}

                if(json_node.has("createdOn")) {
                    ts_createdOn = json_node.get("createdOn").textValue();
                }

				if(json_node.has("recipients")) {
					targetAudience = json_node.get("recipients");
				}

				if(json_node.has("alertVideoUrl")) {
					alertURL = json_node.get("alertVideoUrl").textValue();
				}

				if(json_node.has("alertName")) {
					alertName = json_node.get("alertName").textValue();
				}

                alertTitle=FuncionesLanguages.getFiltroLanguage(json_node,"alertTitle",mConxtext);

                alertDescription=FuncionesLanguages.getFiltroLanguage(json_node,"alertDescription",mConxtext);

				if(json_node.has("configuration")) {
					// path() returns a missing node rather than null, so these chained has()
					// checks never dereference null.
					if(json_node.path("configuration").has("triggerTime")) {
						triggerTime = json_node.path("configuration").get("triggerTime").textValue();
					}

                    // This is read after configuration.triggerTime, so a checkinInfo triggerTime
                    // overrides it when both are present.
                    if(json_node.path("configuration").has("checkinInfo")) {
                        if(json_node.path("configuration").path("checkinInfo").has("triggerTime"))
                        triggerTime = json_node.path("configuration").path("checkinInfo").get("triggerTime").textValue();
                    }

                    // Only the geoInfo keys that are present are copied, and they are stored as a
                    // JSON string. For example, {"event":"in","radio":50} gives geoInfo
                    // {"event":"in","radio":50} with no latitude or longitude.
                    if(json_node.path("configuration").has("geoInfo")) {
                        JSONObject objDiet1=new JSONObject();

                        if(json_node.path("configuration").path("geoInfo").has("event"))
                            objDiet1.put("event",json_node.path("configuration").path("geoInfo").get("event").textValue());

                        if(json_node.path("configuration").path("geoInfo").has("longitude"))
                            objDiet1.put("longitude",json_node.path("configuration").path("geoInfo").get("longitude").doubleValue());

                        if(json_node.path("configuration").path("geoInfo").has("latitude"))
                            objDiet1.put("latitude",json_node.path("configuration").path("geoInfo").get("latitude").doubleValue());

                        // radio is stored as a long and minutes as an int. Non-numeric values
                        // become 0.
                        if(json_node.path("configuration").path("geoInfo").has("radio"))
                            objDiet1.put("radio",json_node.path("configuration").path("geoInfo").get("radio").longValue());

                        if(json_node.path("configuration").path("geoInfo").has("minutes"))
                            objDiet1.put("minutes",json_node.path("configuration").path("geoInfo").get("minutes").intValue());

                        geoInfo=objDiet1.toString();
                    }

					if(json_node.path("configuration").has("afterVisitingInfo")) {
						if(json_node.path("configuration").path("afterVisitingInfo").has("service")) {
							afterVisitingService = json_node.path("configuration").path("afterVisitingInfo").get("service").intValue();
						}
					}
                    
                    if(json_node.path("configuration").has("itemTypeAssociated"))
                    {
                        serviceType_associated=json_node.path("configuration").get("itemTypeAssociated").intValue();
                    }

                    if(json_node.path("configuration").has("itemIdAssociated"))
                    {
                        serviceId_associated=json_node.path("configuration").get("itemIdAssociated").intValue();
                    }
				}

                if(json_node.has("photographs")) {
                    JsonNode json_photographs=null;
                    json_photographs = json_node.path("photographs");
                    // The elements are read through their string form, so [3,"7"] becomes the list
                    // [3, 7].
                    JSONArray jArr = new JSONArray(json_photographs.toString());
                    photographs=new ArrayList<>();
                    for (int j = 0; j < jArr.length() ; j++) {
                        photographs.add(Integer.valueOf(jArr.get(j).toString()));
                    }
                }

                if(json_node.has("ts")) {
                    timestamp=json_node.get("ts").textValue();
                }

				if(json_node.has("website")) {
					website=json_node.get("website").textValue();
				}

				if(json_node.has("cmsModule")) {
					cmsModule=json_node.get("cmsModule").intValue();
				}

				if(json_node.has("serviceId")) {
					serviceId=json_node.get("serviceId").intValue();
				}

				if(json_node.has("serviceType")) {
					serviceType=json_node.get("serviceType").intValue();
				}
                
                if(json_node.has("alertType")) {
                    trigger_onlyIbeacon=json_node.get("alertType").textValue();
                }

                if(json_node.has("beaconsToTrigger")) {
                    JsonNode json_beaconsTriggers=null;

                    json_beaconsTriggers = json_node.path("beaconsToTrigger");
                    JSONArray jArr = new JSONArray(json_beaconsTriggers.toString());
                    beaconsTriggers=new ArrayList<>();
                    for (int j = 0; j < jArr.length() ; j++) {
                        beaconsTriggers.add(Integer.valueOf(jArr.get(j).toString()));
                    }
                }

                if(json_node.has("status")) {
                    status =json_node.get("status").intValue();
                }

                if(json_node.has("hideOnManager")) {
                    hideOnManager =json_node.get("hideOnManager").booleanValue();
                }

				alert_creado = new Alert(json_node.toString(), id,notificationType,notificationTemplate,establishment,
                        itemType,itemId,
						tipo,targetAudience, false,alertName,
						alertDescription,alertTitle,photographs,timestamp,
                        triggerTime,geoInfo,
                        cmsModule,serviceId,serviceType,
                        alertURL, website, afterVisitingService, serviceId_associated, serviceType_associated,
                        trigger_onlyIbeacon, beaconsTriggers, hideOnManager,
                        status,notificationId);
    			
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return alert_creado;
	}

	/**
	 * Returns null for a null node, and an empty list when data.menu is missing. Each key of
	 * data.menu is a menu id and its value describes the entry. The result is sorted by
	 * getIdPosition.
	 */
	public static ArrayList<MenuItem> getMenusPrimerNivel(JsonNode jnode,Context mConxtext){

		if(jnode==null)
		{
			return null;
		}

		ArrayList<MenuItem> array_menu = new ArrayList<MenuItem>();

		JsonNode node_menu_primer_nivel= null;

		// Both data and data.menu must be present; otherwise an empty list is returned rather than
		// null.
		if(Funciones_Utilidades.Comprobar_node_valido(jnode,"data") && jnode.path("data").has("menu")) {
			node_menu_primer_nivel = jnode.path("data").path("menu");
		}
		else{
			return array_menu;
		}

		try {
			JSONObject jsonObj = new JSONObject(node_menu_primer_nivel.toString());
			Iterator<String> keys = jsonObj.keys();

			// The key count from the org.json copy bounds the loop, so keys.next() is called
			// exactly once per key.
			for (int i = 0; i < jsonObj.length(); i++) {

				String key=keys.next();

				if(node_menu_primer_nivel.has(key) ) {

					int id;
					int moduleId;
					int itemId;
					int itemType;
					String label;
					String labelTracking;
					int serviceId;
					int serviceType;

					// Keys are expected to be integer strings, e.g. "7" gives id 7.
					id = Integer.valueOf(key);

					if( node_menu_primer_nivel.path(key).has("cmsModule") ) {
						moduleId = node_menu_primer_nivel.path(key).get("cmsModule").intValue();
					} else{
						moduleId = -1;
					}

                    boolean group;

                    if(node_menu_primer_nivel.path(key).has("group"))
                    {
                        group=node_menu_primer_nivel.path(key).get("group").booleanValue();
                    }
                    else group=false;

					if( node_menu_primer_nivel.path(key).has("itemId") ) {
						itemId = node_menu_primer_nivel.path(key).get("itemId").intValue();
					} else{
						itemId = -1;
					}

                    if( node_menu_primer_nivel.path(key).has("itemType") ) {
                        itemType = node_menu_primer_nivel.path(key).get("itemType").intValue();
                    } else{
                        itemType = -1;
                    }

					if( node_menu_primer_nivel.path(key).has("serviceId") ) {
						serviceId = node_menu_primer_nivel.path(key).get("serviceId").intValue();
					} else{
						serviceId = -1;
					}

					if( node_menu_primer_nivel.path(key).has("serviceType") ) {
						serviceType = node_menu_primer_nivel.path(key).get("serviceType").intValue();
					} else{
						serviceType = -1 ;
					}

                    int identificadorLogo=-1;

                    if(node_menu_primer_nivel.path(key).has("image")) {
                        identificadorLogo = node_menu_primer_nivel.path(key).get("image").intValue();
                    }

					if( node_menu_primer_nivel.path(key).has("label") ){
						label = FuncionesLanguages.getFiltroLanguage(node_menu_primer_nivel.path(key),"label",mConxtext);
						// The second label comes from the Firebase language variant and is only
						// used for tracking.
						labelTracking = FuncionesLanguages.getFiltroLanguageFirebase(node_menu_primer_nivel.path(key),"label",mConxtext);
						Logger.debugSR1_Full("ANALYTICS","labelTracking: "+labelTracking,"");
					} else{
						label = null;
						labelTracking=null;
					}

					JsonNode options=null;

					if(node_menu_primer_nivel.path(key).has("options"))
						options=node_menu_primer_nivel.path(key).get("options");

					// Anadimos al array de menus principales el menu del indice
					array_menu.add(new MenuItem(mConxtext,id,moduleId,group,itemId,itemType,label,labelTracking,serviceId,serviceType,options, identificadorLogo));

				}
			}
		} catch (JSONException e) {
			// On a JSONException, the entries built so far are kept and still sorted.
			e.printStackTrace();
		}


		//ORDENAR menuItems POR IDPOSITION
		Collections.sort(array_menu, new Comparator<MenuItem>() {
			@Override
			public int compare(MenuItem left, MenuItem right) {
				return left.getIdPosition() < right.getIdPosition() ? -1 : left.getIdPosition() > right.getIdPosition() ? 1 : 0;
			}
		});


		return array_menu;

	}

    /**
     * Same parsing as getMenusPrimerNivel, except that the given node itself holds the id-keyed
     * entries. A null node returns null.
     */
    public static ArrayList<MenuItem> getMenusNivelInterno(JsonNode node_menu_primer_nivel,Context mConxtext){

        if(node_menu_primer_nivel==null)
        {
            return null;
        }
        
        ArrayList<MenuItem> array_menu = new ArrayList<MenuItem>();

        try {
            JSONObject jsonObj = new JSONObject(node_menu_primer_nivel.toString());
            Iterator<String> keys = jsonObj.keys();

            for (int i = 0; i < jsonObj.length(); i++) {

                String key=keys.next();

                if(node_menu_primer_nivel.has(key) ) {

                    int id;
                    int moduleId;
                    int itemId;
                    int itemType;
                    String label;
                    String labelTracking;
                    int serviceId;
                    int serviceType;

                    id = Integer.valueOf(key);

                    if( node_menu_primer_nivel.path(key).has("cmsModule") ) {
                        moduleId = node_menu_primer_nivel.path(key).get("cmsModule").intValue();
                    } else{
                        moduleId = -1;
                    }

                    boolean group;

                    if(node_menu_primer_nivel.path(key).has("group"))
                    {
                        group=node_menu_primer_nivel.path(key).get("group").booleanValue();
                    }
                    else group=false;

                    if( node_menu_primer_nivel.path(key).has("itemId") ) {
                        itemId = node_menu_primer_nivel.path(key).get("itemId").intValue();
                    } else{
                        itemId = -1;
                    }

                    if( node_menu_primer_nivel.path(key).has("itemType") ) {
                        itemType = node_menu_primer_nivel.path(key).get("itemType").intValue();
                    } else{
                        itemType = -1;
                    }

                    if( node_menu_primer_nivel.path(key).has("serviceId") ) {
                        serviceId = node_menu_primer_nivel.path(key).get("serviceId").intValue();
                    } else{
                        serviceId = -1;
                    }

                    if( node_menu_primer_nivel.path(key).has("serviceType") ) {
                        serviceType = node_menu_primer_nivel.path(key).get("serviceType").intValue();
                    } else{
                        serviceType = -1 ;
                    }

                    int identificadorLogo=-1;

                    if(node_menu_primer_nivel.path(key).has("image")) {
                        identificadorLogo = node_menu_primer_nivel.path(key).get("image").intValue();
                    }

                    if( node_menu_primer_nivel.path(key).has("label") ){
                        label = FuncionesLanguages.getFiltroLanguage(node_menu_primer_nivel.path(key),"label",mConxtext);
                        labelTracking = FuncionesLanguages.getFiltroLanguageFirebase(node_menu_primer_nivel.path(key),"label",mConxtext);
                    } else{
                        label = null;
                        labelTracking=null;
                    }

                    JsonNode options=null;

                    if(node_menu_primer_nivel.path(key).has("options"))
                        options=node_menu_primer_nivel.path(key).get("options");

                    // Anadimos al array de menus principales el menu del indice
                    array_menu.add(new MenuItem(mConxtext,id,moduleId,group,itemId,itemType,label,labelTracking,serviceId,serviceType,options, identificadorLogo));

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        //ORDENAR menuItems POR IDPOSITION
        Collections.sort(array_menu, new Comparator<MenuItem>() {
            @Override
            public int compare(MenuItem left, MenuItem right) {
                return left.getIdPosition() < right.getIdPosition() ? -1 : left.getIdPosition() > right.getIdPosition() ? 1 : 0;
            }
        });


        return array_menu;

    }
    
    /**
     * Builds the fixed schedule menu entry. Its label is localized, while its tracking label comes
     * from the English default.
     */
    public static MenuItem getMenuItemSchedule(Context mConxtext)
    {
        int id=0;
        int moduleId=150;
        int serviceId=-1;
        int serviceType=-1;
        String label;
        String labelTracking;
        int itemType=1;
        int itemId=-1;
        boolean group=false;
        int identificadorLogo=-1;

        label= Funciones_Utilidades.Obtener_String_Key(mConxtext,"MY_SCHEDULE");
        labelTracking=Funciones_Utilidades.Obtener_String_key_LanguageInglesDefectoJson(mConxtext,"MY_SCHEDULE");

        return new MenuItem(mConxtext,id,moduleId,group,itemId,itemType,label,labelTracking,serviceId,serviceType,null, identificadorLogo);
    }

    /**
     * Builds one answer per field of the node, in any field order, and sorts the answers by
     * question ascending. Fields that are missing or unreadable leave question -1, response null
     * and rightAnswer false. Such answers still get added and sort first.
     */
    public static ArrayList<EventSurveyAnswer> getEventSurveyAnswers(Context mConxtext, JsonNode jsonNode)
    {
        ArrayList<EventSurveyAnswer> respuestas = new ArrayList<EventSurveyAnswer>();


        if(jsonNode!=null)
        {
            Logger.debugSR1_Basic("SPEAKER","NODO "+jsonNode.toString());
        }
        else Logger.debugSR1_Basic("SPEAKER","NODO es null");

        try{

            // A null node fails here; the outer catch logs it and an empty list is returned.
            Iterator<Map.Entry<String, JsonNode>> fields = jsonNode.fields();

            while(fields.hasNext()){
                Map.Entry<String, JsonNode> field = fields.next();

                boolean respuesta_correcta=false;
                int id_question=-1;
                JsonNode responseJsonNode=null;

                // A failure partway keeps the values read so far, so the answer is still added.
                try{

                    JsonNode jNodeIndice=field.getValue();

                    if(jNodeIndice.has("rightAnswer"))
                        respuesta_correcta= jNodeIndice.get("rightAnswer").booleanValue();

                    if(jNodeIndice.has("question"))
                        id_question=(jNodeIndice.get("question").intValue());

                    // The response node is kept as it is, in whatever JSON shape it has.
                    if(jNodeIndice.has("response"))
                    {
                        responseJsonNode=jNodeIndice.get("response");
                    }

                }catch (Exception e){}

                respuestas.add(new EventSurveyAnswer(id_question,responseJsonNode,respuesta_correcta));

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        // ORDENAR ARRAY POR QUESTION
        Collections.sort(respuestas, new Comparator<EventSurveyAnswer>() {
            @Override
            public int compare(EventSurveyAnswer left, EventSurveyAnswer right) {
                return left.getQuestion() < right.getQuestion() ? -1 : left.getQuestion() > right.getQuestion() ? 1 : 0;
            }
        });

        return respuestas;
    }

    /**
     * lastTs is the key under data.mySurveysAnswers. Returns null when that entry or its answers
     * are missing. A null json_node makes it fall back to getUserSyncDataJsonNode.
     */
    public static ArrayList<EventSurveyAnswer> getAnswersSurveysById(Context context, JsonNode json_node, String lastTs) {

        JsonNode json_nodeLocal= null;

        if(json_node==null)
            json_nodeLocal=getUserSyncDataJsonNode(context);
        else     json_nodeLocal=json_node;

        if(Funciones_Utilidades.Comprobar_node_valido(json_nodeLocal,"data")) {
            // The has() checks come before get(), so a missing lastTs entry returns null instead
            // of reaching getEventSurveyAnswers.
            if(json_nodeLocal.path("data").has("mySurveysAnswers") && json_nodeLocal.path("data").path("mySurveysAnswers").has(lastTs)){
                JsonNode json_node_indice = json_nodeLocal.path("data").path("mySurveysAnswers").get(lastTs);
                if(json_nodeLocal.path("data").path("mySurveysAnswers").path(lastTs).has("answers"))
                    return getEventSurveyAnswers(context,json_nodeLocal.path("data").path("mySurveysAnswers").path(lastTs).get("answers"));

            }
        }
        return null;
    }

    /**
     * The entry key joins the three ids with "-", e.g. "12-event-3". The entry's survey field must
     * also equal idSurvey as a string before its answers are read.
     */
    public static ArrayList<EventSurveyAnswer> getAnswersSurveysServiceById(Context context, JsonNode json_node,String idEvent, String typeEvent, int idSurvey) {

        String key=idEvent+"-"+typeEvent+"-"+idSurvey;

        JsonNode json_nodeLocal= null;

        if(json_node==null)
            json_nodeLocal=getUserSyncDataJsonNode(context);
        else     json_nodeLocal=json_node;

        if(Funciones_Utilidades.Comprobar_node_valido(json_nodeLocal,"data")) {
            if(json_nodeLocal.path("data").has("surveysAnswers") 
                    &&json_nodeLocal.path("data").path("surveysAnswers").has(key)
                    && json_nodeLocal.path("data").path("surveysAnswers").path(key).has("survey")
                    && json_nodeLocal.path("data").path("surveysAnswers").path(key).get("survey").textValue().equals(String.valueOf(idSurvey))
                    && json_nodeLocal.path("data").path("surveysAnswers").path(key).has("answers")){
                return getEventSurveyAnswers(context,json_nodeLocal.path("data").path("surveysAnswers").path(key).get("answers"));
            }
        }
        return null;
    }
    
    /**
     * Uses the same "idEvent-typeEvent-idSurvey" key as getAnswersSurveysServiceById. Here
     * idSurvey is a String.
     */
    public static String getCommentSurveysServiceById(Context context, JsonNode json_node,String idEvent, String typeEvent, String idSurvey) {

        String key=idEvent+"-"+typeEvent+"-"+idSurvey;

        JsonNode json_nodeLocal= null;

        if(json_node==null)
            json_nodeLocal=getUserSyncDataJsonNode(context);
        else     json_nodeLocal=json_node;

        if(Funciones_Utilidades.Comprobar_node_valido(json_nodeLocal,"data")) {
            try{
                // path() yields missing nodes instead of null, so an absent surveysAnswers or key
                // simply fails has() and null is returned.
                if(json_nodeLocal.path("data").path("surveysAnswers").path(key).has("comment"))
                {
                    return json_nodeLocal.path("data").path("surveysAnswers").path(key).get("comment").textValue();
                }
            } catch (Exception ex) {

            }
            
        }
        return null;
    }

    /**
     * Collects the keys under data.alerts to delete for deletedAlertId. A key is collected when it
     * equals the id, or when its part after the first "-" equals it. With "12", the keys "12" and
     * "abc-12" are collected but "12-abc" is not. Only keys are gathered; json_node_actual itself
     * is left unchanged.
     */
    public static ArrayList<String> getdeletedArrayAlertId(JsonNode json_node_actual, String deletedAlertId){

        ArrayList<String> array_keysRemove = new ArrayList<>();

        try {
            Iterator<Map.Entry<String, JsonNode>> entryalerts = json_node_actual.path("data").get("alerts").fields();

            //ITERAR EN "INDICE" ITERADORES SON " ENTRY "

            while (entryalerts.hasNext()) {

                Map.Entry entry = entryalerts.next();

                Logger.debugSR1_Full("ALERT_LOG_DELETE","**********json_node_actual: "+json_node_actual.path("data").get("alerts").toString(),"");
                Logger.debugSR1_Full("ALERT_LOG_DELETE","**********getdeletedArrayAlertId id: "+deletedAlertId,"");
                Logger.debugSR1_Full("ALERT_LOG_DELETE","**********getdeletedArrayAlertId entry.getKey(): "+(String) entry.getKey(),"");

                try
                {

                    if(((String) entry.getKey()).equals(deletedAlertId))
                    {
                        array_keysRemove.add(deletedAlertId);
                        Logger.debugSR1_Full("ALERT_LOG_DELETE","elemento aniadido al array id: "+deletedAlertId,"");
                    }
                    else if(((String) entry.getKey()).split("-")[1].equals(deletedAlertId))
                    {
                        array_keysRemove.add((String) entry.getKey());
                        Logger.debugSR1_Full("ALERT_LOG_DELETE","elemento aniadido al array: "+(String) entry.getKey(),"");
                    }

                }catch (Exception e)
                {
                    Logger.debugSR1_Full("ALERT_LOG_DELETE","deletedAlertId EXCEPTION ((ObjectNode) json_node_actual.path(data).get(alerts)): "+e.toString(),"");
                }

            }

            Logger.debugSR1_Full("ALERT_LOG_DELETE","deletedAlertId el json_node_actual resultante sería: "+json_node_actual.toString(),"");

        }catch (Exception e)
        {
            // A missing data.alerts ends up here, and the list collected so far, possibly empty,
            // is returned.
            Logger.debugSR1_Full("ALERT_LOG_DELETE","deletedAlertId exception general: "+e.toString(),"");
        }

        return array_keysRemove;
    }
}
