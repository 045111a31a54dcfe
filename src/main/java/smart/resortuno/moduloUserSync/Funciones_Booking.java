/*
 * Static helpers for the booking screens that read voucher and campaign objects out of Jackson
 * JsonNode payloads and turn campaign data into discount labels and discounted prices. They also
 * look up product and combo prices and names through Funciones_Utilidades, format date and turn
 * strings, and map status codes to localized texts. Most methods catch their own exceptions and
 * return a sentinel instead: -1, an empty string, null, or the input unchanged. Callers must check
 * for that sentinel. For campaign valueType, 0 means a fixed amount shown with a currency symbol
 * and 1 means a percentage. The class keeps no mutable state; its only fields are int constants.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;

/**
 * Holds only static methods and constants, so nothing here depends on call order or on an
 * instance.
 */
public class Funciones_Booking {

	/* Estados qe pueden tener nuestras peticiones de reserva */	
	public static final int PENDING 			  = 0;
	public static final int CONFIRMED 			  = 1;
	public static final int CANCELLED_BY_CLIENT   = 2;
	public static final int CANCELLED_BY_MANAGER  = 3;
	public static final int NEW_PROPOSAL_BY_MANAGER  = 4;
	public static final int PROPOSAL_ACCEPTED_BY_CLIENT  = 5;
	public static final int PROPOSAL_REJECTED_BY_CLIENT  = 6;
	public static final int PROPOSAL_REJECTED_BY_MANAGER  = 7;
	public static final int CONFIRMED_WITH_CHANGES = 8;
	/**
	 * The codes skip 10 and 11. GetStringForStatus shows POSTPAYMENT_NOT_CONFIRMED with the
	 * pending text and POSTPAYMENT_CONFIRMED with the confirmed text.
	 */
	public static final int POSTPAYMENT_NOT_CONFIRMED = 9;
	public static final int POSTPAYMENT_CONFIRMED = 12;
	
	/* Tipos de los distintos resume */
	public static final int RESUME_BOOKING  			= 0;
	public static final int RESUME_SHEDULE   			= 1;
	public static final int RESUME_ACTIVITIES 			= 2;
	public static final int RESUME_ROOM_SERVICES 		= 3;
	public static final int RESUME_ACTIVITIES_EVENTS	= 4;
	public static final int RESUME_REQUESTS				= 5;
	public static final int RESUME_BOOKING_EXTERNAL  	= 6;
	public static final int RESUME_LEST_PLAY  			= 7;
	

	/**
	 * Parses the node with getVouchers and returns its code. If getVouchers returns null (null
	 * node or a node that is not a JSON object), the NullPointerException from the call below is
	 * caught and "" is returned.
	 */
	public static String getTurno_Voucher_ID (JsonNode jsonnode, Context context){
		String turno_voucher_id="";
		Voucher v=getVouchers(jsonnode, context);

		try{	
			// An absent "voucherCode" field leaves the code null at construction, so a null result
			// is possible here besides "".
			turno_voucher_id=v.getVoucherCode();
		}catch (Exception e){
			turno_voucher_id="";
		}

		return turno_voucher_id;
	}
	
	/**
	 * Same flow as getTurno_Voucher_ID but returns the numeric id as text. A node with no "id"
	 * field gives "-1", and a null voucher gives "".
	 */
	public static String getTurno_Voucher_ID_voucher (JsonNode jsonnode, Context context){
		String turno_voucher_id="";
		Voucher v=getVouchers(jsonnode, context);

		try{	
			turno_voucher_id=String.valueOf(v.getId());
		}catch (Exception e){
			turno_voucher_id="";
		}

		return turno_voucher_id;
	}
	
	/**
	 * Returns null when the node is null or is not a JSON object, because getVouchers returns null
	 * in both cases.
	 */
	public static Voucher get_Voucher (JsonNode jsonnode, Context context){
		Voucher v=null;

		try{	
			v=getVouchers(jsonnode, context);
		}catch (Exception e){}

		return v;
	}
	
	/**
	 * getCampaigns already catches everything and returns null on failure, so a null node here
	 * also ends in null.
	 */
	public static Campaign get_Campaing (JsonNode jsonnode, Context context){
		Campaign c=null;

		try{	
			c=getCampaigns(context, jsonnode);
		}catch (Exception e){}

		return c;
	}

	
	/**
	 * Yields -1 when the node is null or has no "currency" field.
	 */
	public static int getCurrencyFromCampaign (JsonNode jsonnode, Context context){
		int r=-1;

		try{	
			r=getCurrencyCampaign(context, jsonnode);
		}catch (Exception e){ 
		}

		return r;
	}
	
	public static int getVoucherValueCampaign (JsonNode jsonnode, Context context){
		int r=-1;

		try{	
			// The arguments are in (Context, JsonNode) order, so this calls the public overload
			// further down rather than this method itself.
			r=getVoucherValueCampaign(context, jsonnode);
		}catch (Exception e){ 
		}

		return r;
	}
	
	public static int getValueTypeCampaign (JsonNode jsonnode, Context context){
		int r=-1;

		try{	
			// As above, the swapped argument order selects the (Context, JsonNode) overload, which
			// returns -1 for a missing field or null node.
			r=getValueTypeCampaign(context, jsonnode);
		}catch (Exception e){ 
		}

		return r;
	}
	
	
	
	/**
	 * Builds a price label with the campaign discount in brackets. For price "20.00" and
	 * voucherValue 5, valueType 0 gives "20.00(-5€)" when the voucher currency symbol is "€", and
	 * valueType 1 gives "20.00(-5%)". Any other valueType, including -1 for a missing field, gives
	 * "". A null campaign node makes getCampaigns return null, so the bare price comes back.
	 */
	public static String getTurno_Available_Value (JsonNode jsonnode, JsonNode jsonnode_campaign, String price, Context context){

		String turno_available_value="";


		try{

			Campaign ca=getCampaigns(context, jsonnode_campaign);
			
			if(ca != null){
				// The currency symbol comes from the voucher in jsonnode, not from the campaign. A
				// null voucher only empties the symbol through the inner catch.
				Voucher v=getVouchers(jsonnode, context);
					
				// valueType comes from the campaign node, so a campaign without "valueType" falls
				// to the default branch and yields "".
				switch(ca.getvalueType()){
					case 0:
						try{
							String money_symbol="";
							try{money_symbol=Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(v.getcurrency())).getsymbol(); 
								if(money_symbol==null){money_symbol="";}
							}catch (Exception e){
								money_symbol="";
							}
							
							turno_available_value=price+"(-"+ca.getvoucherValue()+money_symbol+")";
						}catch(Exception e3){}
						break;
						
					case 1:                                   
						turno_available_value=price+"(-"+ca.getvoucherValue()+"%)";
						break;
						
					default: 
						turno_available_value="";
						break;
				}

		}else{
			/* Sin campaña se devuelve el precio sin descuento */
			turno_available_value=price;
		}
		}catch (Exception e){
			turno_available_value="";
		}

		return turno_available_value;
	}
	
	/**
	 * ca must not be null; it is dereferenced with no check, and a NullPointerException reaches
	 * the caller.
	 */
	public static Boolean isTypePorcent (Campaign ca){
		if(ca.getvalueType()==1){
			return true;
		}else{
			return false;
		}
	}
	
	
	
	
	/**
	 * Gives only the discount part of the getTurno_Available_Value label, with the symbol looked
	 * up from the voucher's currency. For example, voucherValue 10 with valueType 0 gives "-10"
	 * plus the symbol. A null campaign or a valueType other than 0 or 1 returns "".
	 */
	public static String DiscountVoucher (Voucher v, Campaign ca, Context context){
		
				Log.d("key","------campaing es: "+ca);
		
				String money_valueType= "";
							
				if(ca != null){
					
					int valueT=ca.getvalueType();
					
					Log.d("key","------valuetype es: "+valueT);
						
					switch(valueT){
						case 0:
							try{
								String money_symbol="";
								// The whole symbol lookup is inside a try, so a null v or an
								// unknown currency id still yields the amount with no symbol.
								try{money_symbol=Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(v.getcurrency())).getsymbol(); 
									if(money_symbol==null){money_symbol="";}
								}catch (Exception e){
									money_symbol="";
								}
								
								money_valueType="-"+ca.getvoucherValue()+money_symbol;
							}catch(Exception e3){}
							break;
							
						case 1:                                   
							money_valueType="-"+ca.getvoucherValue()+"%";
							break;				
					}			
					
					Log.d("key","------Discount es: "+money_valueType);
				}
				
				return money_valueType;
	}
	
	
	/**
	 * Same labels as DiscountVoucher, but the symbol comes from the campaign's own currency field,
	 * so no voucher is needed.
	 */
	public static String DiscountCampaign (Campaign ca, Context context){
		
		Log.d("key","------campaing es: "+ca);

		String money_valueType= "";
					
		if(ca != null){
			
			int valueT=ca.getvalueType();
			
			Log.d("key","------valuetype es: "+valueT);
				
			switch(valueT){
				case 0:
					try{
						String money_symbol="";
						try{money_symbol=Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(ca.getCurrency())).getsymbol(); 
							if(money_symbol==null){money_symbol="";}
						}catch (Exception e){
							money_symbol="";
						}
						
						money_valueType="-"+ca.getvoucherValue()+money_symbol;
					}catch(Exception e3){}
					break;
					
				case 1:                                   
					money_valueType="-"+ca.getvoucherValue()+"%";
					break;				
			}			
			
			Log.d("key","------Discount es: "+money_valueType);
		}
		
		return money_valueType;
	}
	
	/**
	 * Variant that takes the campaign values directly. currency_id 3, coupon_value 10 and
	 * typevalue 0 give "-10" plus the symbol for currency 3, while typevalue 1 gives "-10%". Other
	 * type values give "".
	 */
	public static String DiscountCampaign (int currency_id, int coupon_value, int typevalue, Context context){				

		String money_valueType= "";
			
			Log.d("key","------valuetype es: "+typevalue);
				
			switch(typevalue){
				case 0:
					try{
						String money_symbol="";
						try{money_symbol=Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency_id)).getsymbol(); 
							if(money_symbol==null){money_symbol="";}
						}catch (Exception e){
							money_symbol="";
						}
						
						money_valueType="-"+coupon_value+money_symbol;
					}catch(Exception e3){}
					break;
					
				case 1:                                   
					money_valueType="-"+coupon_value+"%";
					break;				
		}
		
		Log.d("key","------Discount es: "+money_valueType);
		
		return money_valueType;
	}
    
    /* Obtenemos el precio final de una reserva mirando la campaña que aplica, el voucher, etc */
    public static String ObtenerPrecioDescuento(double precio, Voucher v, Campaign ca, Context context){
    	String preciofinal="";
    	// With a null campaign the price is returned through String.valueOf, not formatted and
    	// without a symbol. For example, 20 gives "20.0".
    	preciofinal=String.valueOf(precio);
    	
    	try{
			Log.d("key","------campaing es: "+ca);
		
    		String money_symbol="";
			double disc=0;
			
			if(ca != null){
					int valueT=ca.getvalueType();
						
					Log.d("key","------valuetype es: "+valueT);
					
					switch(valueT){
						case 0:
							disc=Double.valueOf(ca.getvoucherValue());
							// A fixed discount is subtracted as is, so precio 20 with voucherValue
							// 25 ends as -5.00. Nothing clamps the result at zero.
							precio= precio-disc;
							break;
						
						case 1:    
							// For a percentage, precio 20 with voucherValue 15 gives disc 3.0 and
							// a final 17.0.
							disc=((ca.getvoucherValue()*precio)/100);
							precio=precio-disc;
							break;
					}	
			   
				try{	
					// The symbol is taken from the voucher's currency. A null voucher leaves the
					// figure with no symbol instead of failing.
					money_symbol=Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(v.getcurrency())).getsymbol(); 
					if(money_symbol==null){money_symbol="";}
				}catch (Exception e){
					money_symbol="";
				}
				
				 // String.format uses the default locale, so the decimal separator may be a comma.
				 // For example, 17.0 with "€" can print "17.00€" or "17,00€".
				 preciofinal=String.format("%.2f",precio)+money_symbol;
			}
    	}catch (Exception e){}
		
    	return preciofinal;
    }
    
    /* Calcula el descuento de la campaña, pero devuelve el precio recibido sin modificar */
    public static double ObtenerPrecioDescuentoDouble(double precio, Voucher v, Campaign ca, Context context){
    	try{
				Log.d("key","------campaing es: "+ca);
				double disc=0;
				if(ca != null){
					   int valueT=ca.getvalueType();
						
					   Log.d("key","------valuetype es: "+valueT);
						
						switch(valueT){
							case 0:
								disc=Double.valueOf(ca.getvoucherValue());
								break;
							
							case 1:    
								disc=((ca.getvoucherValue()*precio)/100);
								break;
						}	
				}
    	}catch (Exception e){ }
		
    	return precio;
    }
	
	
    /**
     * Returns -1 for a null node (the NullPointerException is caught) or a missing field.
     * Jackson's intValue gives 0 for a non-numeric value, and truncates a decimal.
     */
    public static int getCurrencyCampaign(Context context, JsonNode campaing){
    	int currency = -1;
		try{
			if (campaing.has("currency")){
				currency = campaing.get("currency").intValue();
	  		}
		} catch (Exception e){
		}
		
		return currency;
	}
    
    /**
     * Same pattern for "valueType": -1 means the node or field was missing, 0 and 1 pick the fixed
     * or percentage discount branches above.
     */
    public static int getValueTypeCampaign(Context context, JsonNode campaing){
		       	int valueType_campaing=-1;
		        	  try{
		        	  if (campaing.has("valueType")){
		        		  valueType_campaing = campaing.get("valueType").intValue();
		  	  		  }
		         } catch (Exception e){
		         }
	
		        return valueType_campaing;
    }
    
    /**
     * Same pattern for "voucherValue". A decimal such as 7.9 truncates to 7 through intValue.
     */
    public static int getVoucherValueCampaign(Context context, JsonNode campaing){
		       	int vauchervalue_campaing=-1;
		        	  try{
		        	  if (campaing.has("voucherValue")){
		        		  vauchervalue_campaing = campaing.get("voucherValue").intValue();
		  	  		  }
		         } catch (Exception e){
		         }
	
		        return vauchervalue_campaing;
   }
	
	/**
	 * Builds a Campaign from the node, field by field. Each absent field keeps its default: -1 for
	 * ints, null for strings, false for booleans. The localized name and description come from
	 * FuncionesLanguages. Any runtime failure, including a null node, is swallowed and null is
	 * returned.
	 */
	public static Campaign getCampaigns(Context context, JsonNode campaing){
		Campaign campaign=null;
		
        try{
            int cancelledVouchers = -1;
            int createdBy = -1; 
            int creationLimit = -1;
            int currency = -1; 
            String deliveryFrom = null;
            String deliveryTo = null; 
            int establishment = -1;
            int expiredVouchers = -1;
            int generatedVouchers = -1;
            int id = -1;
            int itemId = -1;
            int itemType = -1;
            int maxPaxPerVoucher = -1;
            int maxVouchersToReddemByPurchase = -1;
            int minimumPurchase = -1;
            int redeemedVouchers = -1;
            int redemptionLimit = -1;
            boolean sameVoucherAssignmentForAll = false;
            int status = -1;
            boolean targetedCampaign = false;
            String translatableDescription = null;
            String translatableName = null;
            int typeId = -1;
            int valueType = -1;
            String voucherAssignment = null;
            String voucherAssignmentFilter = null;
            int voucherValue = -1;
            int vouchersToAssign = -1;
            String ts = null;

            if (campaing.has("cancelledVouchers")){
          	  cancelledVouchers = campaing.get("cancelledVouchers").intValue();}
            
            if (campaing.has("createdBy")){
          	  createdBy = campaing.get("createdBy").intValue();}
            
            if (campaing.has("creationLimit")){
          	  creationLimit = campaing.get("creationLimit").intValue();}
            
            if (campaing.has("currency")){
          	  currency = campaing.get("currency").intValue();}
            
            if (campaing.has("deliveryFrom")){
          	  // textValue returns null when the field is present but is not a JSON string, so a
          	  // numeric date here becomes null.
          	  deliveryFrom = campaing.get("deliveryFrom").textValue();}
            
            if (campaing.has("deliveryTo")){
          	  deliveryTo = campaing.get("deliveryTo").textValue();}
            
            if (campaing.has("establishment")){
          	  establishment = campaing.get("establishment").intValue();}
            
            if (campaing.has("expiredVouchers")){
          	  expiredVouchers = campaing.get("expiredVouchers").intValue();}
            
            if (campaing.has("generatedVouchers")){
          	  generatedVouchers = campaing.get("generatedVouchers").intValue();}
            
            if (campaing.has("id")){
          	  id = campaing.get("id").intValue();}
            
            if (campaing.has("itemId")){
              itemId = campaing.get("itemId").intValue();}
            
            if (campaing.has("itemType")){
          	  itemType = campaing.get("itemType").intValue();}
            
            if (campaing.has("maxPaxPerVoucher")){
          	  maxPaxPerVoucher = campaing.get("maxPaxPerVoucher").intValue();}
            
            if (campaing.has("maxVouchersToReddemByPurchase")){
          	  maxVouchersToReddemByPurchase = campaing.get("maxVouchersToReddemByPurchase").intValue();}
            
            if (campaing.has("minimumPurchase")){
          	  minimumPurchase = campaing.get("minimumPurchase").intValue();}
            
            if (campaing.has("redeemedVouchers")){
          	  redeemedVouchers = campaing.get("redeemedVouchers").intValue();}
            
            if (campaing.has("redemptionLimit")){
          	  redemptionLimit = campaing.get("redemptionLimit").intValue();}
            
            if (campaing.has("sameVoucherAssignmentForAll")){
          	  sameVoucherAssignmentForAll = campaing.get("sameVoucherAssignmentForAll").booleanValue();}
            
            if (campaing.has("status")){
          	  status = campaing.get("status").intValue();}
            
            if (campaing.has("targetedCampaign")){
          	  targetedCampaign = campaing.get("targetedCampaign").booleanValue();}
            
            // These two are read through the language filter instead of directly, so the stored
            // text depends on the language the context resolves to.
            translatableDescription=FuncionesLanguages.getFiltroLanguage(campaing, "translatableDescription", context);
            translatableName=FuncionesLanguages.getFiltroLanguage(campaing, "translatableName", context);
           
            if (campaing.has("typeId")){
          	  typeId = campaing.get("typeId").intValue();}
            
            if (campaing.has("valueType")){
          	  valueType = campaing.get("valueType").intValue();}
            
            if (campaing.has("voucherAssignment")){
          	  voucherAssignment = campaing.get("voucherAssignment").textValue();}
            
            if (campaing.has("voucherAssignmentFilter")){
          	  voucherAssignmentFilter = campaing.get("voucherAssignmentFilter").textValue();}
            
            if (campaing.has("voucherValue")){
          	  voucherValue = campaing.get("voucherValue").intValue();}
            
            if (campaing.has("vouchersToAssign")){
          	  vouchersToAssign = campaing.get("vouchersToAssign").intValue();}
            
            if (campaing.has("ts")){
          	  ts = campaing.get("ts").textValue();}
                  
            // photographs stays null when the field is absent. An array that fails to parse as
            // JSON also resets it to null while the campaign is still built.
            ArrayList<Integer> arrayphotos=null;
    		if(campaing.has("photographs")){
    			String aux = campaing.get("photographs").toString();
    			try{
    				JSONArray jArray = new JSONArray(aux);
    				arrayphotos= new ArrayList<Integer>();
    				for(int z=0; z<jArray.length(); z++){					
    					// Each element is parsed through its string form, so 12 or "12" both give
    					// 12. A non-integer element throws NumberFormatException, which this inner
    					// catch does not handle, so the outer catch leaves the whole campaign
    					// null.
    					arrayphotos.add(Integer.valueOf(jArray.get(z).toString()));
    				}
    			}catch(JSONException e){
    				e.printStackTrace();
    				arrayphotos=null;
    			}	
    		}
            
            // currency is read fourth but passed as the last constructor argument. Keep this order
            // if the Campaign constructor changes.
            campaign = new Campaign(cancelledVouchers, createdBy, creationLimit, 
            		deliveryFrom, deliveryTo, establishment, expiredVouchers, generatedVouchers,
            		id, itemId, itemType, maxPaxPerVoucher, maxVouchersToReddemByPurchase,
            		minimumPurchase, redeemedVouchers, redemptionLimit, sameVoucherAssignmentForAll,
            		status, targetedCampaign, translatableDescription, translatableName,
            		typeId, valueType, voucherAssignment, voucherAssignmentFilter, voucherValue,
            		vouchersToAssign, ts, arrayphotos, currency);
            

       } catch (Exception e){
       }
		
		return campaign;
	}
	
	
	/**
	 * Builds a Voucher from a booking node. A null node returns null straight away. A node whose
	 * text is not a JSON object, such as an array, makes the org.json check throw JSONException,
	 * which is logged and leaves the result null.
	 */
	public static Voucher getVouchers(JsonNode booking, Context context){
		 	int id = -1;
		  	String voucherCode = null;
		  	int user = -1;
		  	String expirationDate=null;
		  	int campaign = -1;
		  	int itemId = -1;
		  	int currency = -1;
		  	int itemType = -1;
		  	int status = -1;
		  	String ts = null;
		  	int cmsModule = -1;
		  	int serviceId = -1;
		  	int serviceValue = -1;
		  	int voucherValue = -1;
		  	int finalPrice=-1;
		  	Voucher voucher=null;
		  	
		  if (booking==null){
			  return voucher;
			  
		  }else{
		  	
	        // Building an org.json JSONObject from the node's text serves only as a shape check;
	        // the object is discarded and every field is read from the Jackson node.
	        try{
	        	/* Comprueba que el nodo es un JSON valido */
	        	new JSONObject(booking.toString());
	        	  
	        	  if (booking.has("id")){
	        		  id = booking.get("id").intValue();
	        	  }
	        	  if (booking.has("voucherCode")){
	  	        	voucherCode = booking.get("voucherCode").textValue();
	  	          }
			
	  	          if (booking.has("user")){
	  	        	user = booking.get("user").intValue();
	  	          }
	
	  	          if (booking.has("expirationDate")){
	  	        	  expirationDate = booking.get("expirationDate").textValue();
	  	          }
	  	          
	  	          if (booking.has("campaign")){
	  	        	  campaign = booking.get("campaign").intValue();
	  	          }
	
	  	          if (booking.has("itemId")){
	  	        	  itemId = booking.get("itemId").intValue();
	  	          }
	  	          
	  	        if (booking.has("serviceValue")){
	  	        	// serviceValue, voucherValue and finalPrice are read with intValue, so a
	  	        	// decimal amount such as 12.5 is stored as 12.
	  	        	serviceValue = booking.get("serviceValue").intValue();
	  	          }
	  	          
	  	        if (booking.has("voucherValue")){
	  	        	voucherValue = booking.get("voucherValue").intValue();
	  	          }
	  	          
	  	        if (booking.has("finalPrice")){
	  	        	finalPrice = booking.get("finalPrice").intValue();
	  	          }
	  	        
	  	          if (booking.has("currency")){
	  	        	  currency = booking.get("currency").intValue();
	  	          }
	  	        
	  	          if (booking.has("itemType")){
	  	        	itemType = booking.get("itemType").intValue();
	  	          }
	
	  	          if (booking.has("status")){
	  	        	status = booking.get("status").intValue();
	  	          }
	
	  	          if (booking.has("ts")){
	  	        	  ts = booking.get("ts").textValue();
	  	          }
	  	          	  	          
	        	  if (booking.has("cmsModule")){
	        		  cmsModule = booking.get("cmsModule").intValue();
	        	  }
	        	  
	        	  if (booking.has("serviceId")){
	        		  serviceId = booking.get("serviceId").intValue();
	        	  }
                    
	        	  
	        	  	// The seventh argument is always -1, so nothing read from the node fills that
	        	  	// slot. Only JSONException is caught here, so other runtime failures reach the
	        	  	// caller.
	        	  	voucher=new Voucher(id, voucherCode, user, expirationDate, campaign, itemId, -1, itemType, serviceValue, voucherValue, finalPrice, currency, status, ts, cmsModule, serviceId);	        	  
        
	      } catch (JSONException e){
	    	  e.printStackTrace();
	    }
		}
		return voucher;
  }
	
	/**
	 * Parses json_turnos, shaped like {"data":[{"id":..,"tableTypes":[{"id":..,"name":..}]}]}. For
	 * each data entry whose id equals id_turno, it copies every tableTypes id and name into a map.
	 * Parse errors are logged and give a partial or empty map. json_turnos must not be null and
	 * id_turno must be numeric, because those failures are not among the caught exceptions.
	 */
	public static TreeMap<Object,String> getValueLink(Context context,String json_turnos, String id_turno, String prop){
		  TreeMap<Object,String> diccionario_turnos = new  TreeMap<Object,String>();
		  
		  Log.d("key","json_turnos: "+json_turnos.toString());
		  Log.d("key","id_turno: "+id_turno);
		  Log.d("key","originProperty: "+prop);
		  
		  try{
				ObjectMapper mapper = new ObjectMapper();
			    JsonNode json_node = mapper.readTree(json_turnos);
			    Log.d("key","json_node: "+json_node.toString());
			    if (json_node.has("data")){
			    	Log.d("key","json_node: "+json_node.get("data"));
			    	JsonNode arrNode = json_node.get("data");
			    
			    	if (arrNode.isArray()) {
			    		for (final JsonNode objNode : arrNode) {
					        Log.d("key","arrNode.get(id): "+objNode.get("id"));
					        Log.d("key","arrNode.get(id): "+objNode.get("name"));
					        Log.d("key","arrNode.get(id): "+id_turno);
					         
					        // An entry with no "id" field throws NullPointerException here, and
					        // that exception propagates.
					        if (objNode.get("id").intValue()==Integer.valueOf(id_turno)){
						               
						        JSONArray  obj = new JSONArray (objNode.get("tableTypes").toString());
						        for ( int j=0; j<obj.length();j++){
						        	Log.d("key","obj.getJSONObject(j).getInt(id): "+obj.getJSONObject(j).getInt("id"));
						        	Log.d("key","obj.getJSONObject(j).getString(name): "+obj.getJSONObject(j).getString("name"));
						        	
						            // Keys are whatever org.json returns for "id", normally
						            // Integer. The TreeMap needs all keys to be mutually
						            // comparable, and a repeated id overwrites the earlier name.
						            diccionario_turnos.put(obj.getJSONObject(j).get("id"), obj.getJSONObject(j).getString("name"));   
						        }
			    		    }
			    		}
			    	}
			    }
			  
		  } catch (JsonProcessingException e) {
			  e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
		 }catch (JSONException e) {
				e.printStackTrace();
		 }
		   
		  return diccionario_turnos;
	}
	
	/**
	 * Returns the product-type price, or -1 when either id is null or "-1", when the lookup throws
	 * (for example because it returns null), or when the stored price is itself -1.0.
	 */
	public static double ObtenerPrecioProducto(Context context, String id_resort, String idLang, String id_product, String id_type_product){
		   double precio_product=-1;
		   
		 if(id_product!=null && id_type_product!=null){   
			 
		   try{
		  	 if(id_product.equals("-1") || id_type_product.equals("-1")){
		  	    precio_product=-1;
		  	 }else{ 
			  	Products_Item_Type pit= Funciones_Utilidades.Obtener_Products_Type(id_resort, idLang, id_product, id_type_product, context);
			  	
			  	if (pit.getprice()!=-1.0){
			  		precio_product=pit.getprice();
			  	}
			  	else{precio_product=-1.0;}
		   }
		   }catch (Exception e){ precio_product=-1.0;}
		 }
		  
		  return precio_product;
	}
	
	/**
	 * Same contract for combos: -1.0 for a null or "-1" id, a failed lookup, or a combo without a
	 * price.
	 */
	public static double ObtenerPrecioCombo(Context context, String id_resort, String idLang, String id_combo){
		   
		double precio_combo=-1.0;
		
		 if(id_combo!=null){
			 try{
			  	 if(id_combo.equals("-1")){
			  	    precio_combo=-1.0;
			  	 }else{
					Combos_Items ci=Funciones_Utilidades.Obtener_Combo(id_resort, idLang, id_combo, context);
					
					if(ci.getprice()!=-1.0){
						precio_combo=ci.getprice();
					}
			  	 }
			 }catch (Exception e){precio_combo=-1.0;}
	    }
		  
		  return  precio_combo;
	}
	
	/**
	 * Appends detail to textto. A combo takes precedence and gives "Text - ComboName". Otherwise a
	 * product with a type gives "Text - ProductName, TypeDescription". Missing names are skipped,
	 * and any lookup failure returns whatever has been appended up to that point.
	 */
	public static String ObtenerNameBookingForm(Context context, String textto, String id_resort, String id_language, String id_product, String id_type_product, String id_combo){
		try{
			   if(id_combo!=null && !id_combo.equals("-1")){
				   	Combos_Items ci=Funciones_Utilidades.Obtener_Combo(id_resort, id_language, id_combo, context);
				   	if(ci.getName()!=null){
				   		textto=textto+" - "+ci.getName();
				    }
			  }else if (id_product!=null && id_type_product!=null){
				  if (!id_product.equals("-1") && !id_type_product.equals("-1")){
					  
					  Products_Item prii=Funciones_Utilidades.Obtener_Products(id_resort, id_language, id_product,context); 
					  Products_Item_Type pit=Funciones_Utilidades.Obtener_Products_Type(id_resort, id_language, id_product, id_type_product, context);
					  
					  if(prii.getName()!=null){ 
						  textto=textto+" - "+prii.getName();
					  }
					  
					  if(pit.getDescription()!=null){ 
					  	  textto=textto+", "+pit.getDescription();
					  }
				  }
			  }
		}catch (Exception e){}
		   
		  return textto;  
	}
	
	/**
	 * Unlike ObtenerNameBookingForm, this replaces the title instead of appending, and uses only
	 * the combo or product name. If an id is "-1" or a lookup throws, the title comes back
	 * unchanged.
	 */
	public static String ObtenerNameBookingFormNew(Context context, String title, String id_resort, String id_language, String id_product, String id_type_product, String id_combo){
		
		String aux_title = title;
		
		try{
			if(id_combo != null && !id_combo.equals("-1")){
					Combos_Items ci = Funciones_Utilidades.Obtener_Combo(id_resort, id_language, id_combo, context);
					if(ci.getName() != null){
						aux_title = ci.getName();
					}
			}else if(id_product != null && id_type_product != null){
				if(!id_product.equals("-1") && !id_type_product.equals("-1")){
					Products_Item prii = Funciones_Utilidades.Obtener_Products(id_resort, id_language, id_product, context); 
					Funciones_Utilidades.Obtener_Products_Type(id_resort, id_language, id_product, id_type_product, context);
					
					if(prii.getName() != null){ 
						aux_title = prii.getName();
					}
				}
			}
		}catch (Exception e){}
		  
		  return aux_title;
	}

	/**
	 * Expects "year-month-day" with numeric parts and produces "<short weekday>, <day> <full month
	 * name>" in the default locale. A day part "05" prints as 5. Any parse failure returns the
	 * input unchanged.
	 */
	public static String GetFechaFormat(String fecha, Context context, String id_timezone){
		
		try{
	 		    // TimeZone.getTimeZone falls back to GMT for an unrecognised id, so a bad id
	 		    // shifts nothing but silently uses GMT.
	 		    TimeZone tz = TimeZone.getTimeZone(id_timezone);
		 		Calendar cal = new GregorianCalendar(tz);
		 		
		 		/* Truco para que salga dia semana bien*/
		 		cal.set(Integer.valueOf(fecha.split("-")[0]), Integer.valueOf(fecha.split("-")[1])-1, Integer.valueOf(fecha.split("-")[2]));
		
		    	// Calendar months are zero-based, hence the minus one in the set call above. The
		    	// weekday is only correct because year, month and day are all set before it is
		    	// read here.
		    	String dia_mes=cal.getDisplayName(Calendar.MONTH, Calendar.LONG_FORMAT, Locale.getDefault());
		 		String mes_dia=cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT_FORMAT, Locale.getDefault());
	
		 	   fecha=mes_dia+", "+Integer.valueOf(fecha.split("-")[2])+" "+dia_mes;
		} catch (Exception e1) {}
		
		return fecha;	
	}
	
	/**
	 * Short form of GetFechaFormat: "<short weekday>, <day>" with no month.
	 */
	public static String GetFechaFormatUp(String fecha, Context context, String id_timezone){
		
		try{
	 		    TimeZone tz = TimeZone.getTimeZone(id_timezone);
		 		Calendar cal = new GregorianCalendar(tz);
		 		
		 		/* Truco para que salga dia semana bien*/
		 		cal.set(Integer.valueOf(fecha.split("-")[0]), Integer.valueOf(fecha.split("-")[1])-1, Integer.valueOf(fecha.split("-")[2]));
		
		 		String mes_dia=cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT_FORMAT, Locale.getDefault());
	
		 	   fecha=mes_dia+", "+Integer.valueOf(fecha.split("-")[2]);
		} catch (Exception e1) {}
		
		return fecha;	
	}
	
	/**
	 * Returns only the abbreviated month name in the default locale. Malformed input comes back
	 * unchanged.
	 */
	public static String GetFechaFormatDown(String fecha, Context context, String id_timezone){
		
		try{
	 		    TimeZone tz = TimeZone.getTimeZone(id_timezone);
		 		Calendar cal = new GregorianCalendar(tz);
		 		
		 		/* Truco para que salga dia semana bien*/
		 		cal.set(Integer.valueOf(fecha.split("-")[0]), Integer.valueOf(fecha.split("-")[1])-1, Integer.valueOf(fecha.split("-")[2]));
		
		    	String dia_mes=cal.getDisplayName(Calendar.MONTH, Calendar.SHORT_FORMAT, Locale.getDefault());
	
		 	   fecha=dia_mes;
		} catch (Exception e1) {}
		
		return fecha;	
	}

	/**
	 * Takes the part before the first dash, so "10:00 - 25€" gives "10:00". Text without a dash is
	 * returned untouched, and a null input also comes back as null.
	 */
	public static String GetHourFromTurn(String sourceText){
		try{
			if(sourceText.contains("-")){
				sourceText = sourceText.split("-")[0];
				sourceText = sourceText.trim();
			}
		}catch (Exception e){}
		return sourceText;
	}
	
	/**
	 * Takes the part after the first dash, so "10:00 - 25€" gives "25€", and text without a dash
	 * gives "". For "10:00 -", split drops the trailing empty piece, index 1 fails and the
	 * original text is returned.
	 */
	public static String GetPriceFromTurn(String sourceText){
		try{
			if(sourceText.contains("-")){
				sourceText = sourceText.split("-")[1];
				sourceText = sourceText.trim();
			}else{
				sourceText = "";
			}
		}catch (Exception e){}
		return sourceText;
	}

	/**
	 * Reformats a numeric string to two decimals in the default locale, so "7.5" becomes "7.50".
	 * Input that Utils.checkStr rejects or that does not parse is returned as given.
	 */
	public static String parsePriceNew(String currentPrice) {
		String newPrice = currentPrice;

		if(Utils.checkStr(currentPrice)) {
			try {
				double d = Double.parseDouble(currentPrice);

				newPrice = String.format("%.2f", d); // devuelve un string formateado a numero con dos números decimales

			} catch (Exception e){
				e.printStackTrace();
			}
		}

		return newPrice;
	}

	/**
	 * True only for a parsable value above zero. "0" gives false, "0.01" gives true, and
	 * unparsable text gives false.
	 */
	public static boolean checkPriceMayorZero(String currentPrice){
		boolean check = false;

		if(Utils.checkStr(currentPrice)){
			try {
				double d = Double.parseDouble(currentPrice);
				check = d > 0;
			} catch (Exception e){
				e.printStackTrace();
			}
		}

		return  check;
	}

	/**
	 * "12.5" with 3 persons gives "37.50". A count of zero or less, or an unparsable price,
	 * returns the input unchanged.
	 */
	public static String multiplyPricePersonsNew(String currentPrice, int amoutPersons){
		String newPrice = currentPrice;

		if(Utils.checkStr(currentPrice) && amoutPersons > 0){
			try {
				double d = Double.parseDouble(currentPrice);
				double finalResult = d * amoutPersons; // multiplica

				newPrice = String.format("%.2f", finalResult); // devuelve un string formateado a numero con dos números decimales
			} catch (Exception e){
				e.printStackTrace();
			}
		}

		return newPrice;
	}

	/**
	 * Splits a price such as "25.50€" into its numeric prefix and its suffix, multiplies the
	 * number and re-joins them. With 2 persons this gives "51.0€", unformatted via String.valueOf.
	 * Any failure returns the input unchanged.
	 */
	public static String multiplyPricePersons(String currentPrice, int amoutPersons){
		String newPrice = currentPrice;
		
		if(Utils.checkStr(currentPrice)){
			try {
				/*Recogemos la cifra total*/
				
				int digitos = 0;
				int tamanyoCadenaCorregido=currentPrice.length();
				
				// Counts digits, dots and commas anywhere in the string, not only at its start,
				// and then cuts that many leading characters. "€25" counts 2 and cuts "€2", which
				// fails to parse.
				for(int i=0; i<tamanyoCadenaCorregido; i++) {
		            String temp = Character.toString(currentPrice.charAt(i));
		            try {
		                Integer.parseInt(temp);
		                digitos ++;
		            } catch (Exception e) {
		            	if(temp.equals(".") || temp.equals(",")){
		            		digitos ++;
		            	}
		                // Every character that is not a digit lands in this catch, so each symbol
		                // prints a stack trace before the loop continues.
		                e.printStackTrace();
		            }
		        }
				
				String n_s =currentPrice.substring(0, digitos);
				Logger.debugSR1_Basic("BOOKNEWPAX","num pax:"+ n_s+":");
				
				// parseDouble rejects a comma separator, so "25,50€" fails here and the original
				// string is returned.
				double d = Double.parseDouble(n_s);
				
				double finalResult = d * amoutPersons; // multiplica
				
				Logger.debugSR1_Basic("BOOKNEWPAX","numdoubleresult:"+ finalResult +":");
				
				String n_s_f=currentPrice.substring(digitos, tamanyoCadenaCorregido);
				Logger.debugSR1_Basic("BOOKNEWPAX","moneda:"+ n_s_f+":");
				
				newPrice = String.valueOf(finalResult)+n_s_f;
			} catch (Exception e){
				e.printStackTrace();
			}
		}
				
		return newPrice;
	}
	
	/**
	 * Expects {"errors":[...]} and returns the first entry as text. A missing "errors" field, a
	 * value that is not an array, or an empty array makes org.json throw, and "" is returned.
	 */
	public static String getError(String errorsResponse){
		String error = "";

		try {
			JSONObject jsonObject = new JSONObject(errorsResponse);
			// getString returns the array's JSON text, which is then parsed again as a JSONArray.
			String errors = jsonObject.getString("errors");
			JSONArray jsonArray = new JSONArray(errors);
			error = jsonArray.getString(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return error;
	}
	
	/**
	 * Maps each status constant to its localized text. Codes not listed, such as 10 or 11, return
	 * "".
	 */
	public static String GetStringForStatus(Context context, int status){
		 String result = "";
		 
		 switch (status){
		 	case PENDING:
		 		result = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_PENDING");
		 		break;
		 	case CONFIRMED:
		 		result = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CONFIRMED");
		 		break;
		 	case CANCELLED_BY_CLIENT:
		 		result = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CANCELLED_BY_CLIENT");
		 		break;
		 	case CANCELLED_BY_MANAGER:
		 		result = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CANCELLED_BY_MANAGER");
		 		break;
		 	case NEW_PROPOSAL_BY_MANAGER:
                result = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_NEW_PROPOSAL_BY_MANAGER");
                break;
		 	case PROPOSAL_ACCEPTED_BY_CLIENT:
                result = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_PROPOSAL_ACCEPTED_BY_CLIENT");
                break;
		 	case PROPOSAL_REJECTED_BY_CLIENT:
                result = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_PROPOSAL_REJECTED_BY_CLIENT");
                break;
		 	case PROPOSAL_REJECTED_BY_MANAGER:
                result = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_PROPOSAL_REJECTED_BY_MANAGER");
                break;
		 	case CONFIRMED_WITH_CHANGES:
                result = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CONFIRMED_WITH_CHANGES");
                break;
		 	case POSTPAYMENT_NOT_CONFIRMED:
                result = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_PENDING");
                break;
		 	case POSTPAYMENT_CONFIRMED:
		 		result = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CONFIRMED");
		 		break;
		 }
		 
		 return result;
	}
	
	/**
	 * Order statuses cover only 0 to 3. Code 3 uses the generic ORDER_CANCELLED key rather than a
	 * manager-specific one. Any other code returns "".
	 */
	public static String GetStringForStatus_ORDER(Context context, int status){
		 String result = "";
		 
		 Logger.debugSR1_Basic("ALERT_TOP","status "+status+" GetStringForStatus_ORDER");
		 
		 switch (status){
		 	case 0:
		 		result = Funciones_Utilidades.Obtener_String_Key(context, "ORDER_PENDING");
		 		break;
		 	case 1:
		 		result = Funciones_Utilidades.Obtener_String_Key(context, "ORDER_CONFIRMED");
		 		break;
		 	case 2:
		 		result = Funciones_Utilidades.Obtener_String_Key(context, "ORDER_CANCELLED_BY_CLIENT");
		 		break;
		 	case 3:
		 		result = Funciones_Utilidades.Obtener_String_Key(context, "ORDER_CANCELLED");
		 		break;
		 }
		 
		 return result;
	}

}
