/*
 * Decides whether the device lies within a radius of an establishment's coordinates.
 * obtener_posicionGoogleGeo first asks LocationUtilsMain, which answers "true", "false" or
 * something else; only that last answer, or an exception, falls back to obtener_posicionGeo, which
 * reads last-known fixes from LocationManager. obtener_posicionRadiusGeo tests a given Location,
 * and obtienePosicionEstablishment reads radius and coordinates from an Establishment.
 * Location.distanceTo gives meters and is compared with <= against the radius, so the radius is
 * taken as meters; a latitude or longitude of exactly 0.0 counts as no position, and failures
 * return false.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.location.LocationUtilsMain;
import smart.resortuno.modulos.Establishment;

public class FuncionesGeo {

	public static boolean obtener_posicionGoogleGeo(Context ctx, int id_Establishment, double radio, double pos_hotel_latitud, double pos_hotel_longitud, String str_pressed) {
		
		try {
			
			// ctx must be a MenuManager; any other Context throws ClassCastException, which is
			// caught and leads to the LocationManager fallback.
			MenuManager me = (MenuManager)ctx;
			
			
			String str = LocationUtilsMain.getLocationWithOptions(me, radio, pos_hotel_latitud, pos_hotel_longitud);
			if (str.equals("true")) { 
				Log.i("posiciones", "posicion true de getlocation "+str_pressed);
				return true; 
			} else if (str.equals("false")) {
				Log.i("posiciones", "posicion false de getlocation "+str_pressed);
				return false;
			} else {
				Log.i("posiciones", "posicion noservice de getlocation "+str_pressed);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached after an answer other than "true" or "false", or after an exception.
		return obtener_posicionGeo(ctx, radio, pos_hotel_latitud, pos_hotel_longitud);
	}
	
	public static boolean obtener_posicionGeo(Context ctx, double radio, double pos_hotel_latitud, double pos_hotel_longitud) {
		
		try {
			Double lat = 0.0;
			Double lon = 0.0;
			
			LocationManager manager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
			Criteria criteria = new Criteria();
			// With enabledOnly set to false, getBestProvider may name a disabled provider, whose
			// last fix can be null or old.
			String mejorProveedor = manager.getBestProvider(criteria, false); 
			Location location = manager.getLastKnownLocation(mejorProveedor);
			
			Log.i("bestProvider", mejorProveedor+" ");
			// A best-provider fix at exactly 0,0 is treated like no fix and triggers the network,
			// then passive, fallbacks.
			if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) 
			{
				
				if(location != null) { //conseguido una localización.
					Log.i("criteria", "criteria");
					lat = location.getLatitude(); 
					lon = location.getLongitude(); 
				}
				
				//si no hay posicion del mejor proveedor pruebo con la red y despues con el pasivo
			} else {
				
				mejorProveedor = LocationManager.NETWORK_PROVIDER;
				location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

	    		if (location != null) {
	    			lat = location.getLatitude();
	    			lon = location.getLongitude();

	    		} else {

	    			mejorProveedor = LocationManager.PASSIVE_PROVIDER;
	    			location = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
	    			if (location != null) {

		    			lat = location.getLatitude();
		    			lon = location.getLongitude();

	    			}
	    		}
				
			}
			
			// Last-known fixes are used with no age check, so the answer reflects where the device
			// last reported being.
			if (lat != 0.0  && lon != 0.0)  {
				
				// Missing establishment coordinates give false straight away.
				if (pos_hotel_latitud != 0.0 && pos_hotel_longitud != 0.0) {
					
						double pos_actual_latitud = lat;
						double pos_actual_longitud = lon;
						
						Log.i("posiciones", "metodo viejo, pos_actual: "+pos_actual_latitud+" , "+pos_actual_longitud+" .bestprovider: "+mejorProveedor);
						Log.i("pos hotel normal", pos_hotel_latitud+" "+pos_hotel_longitud);
						Log.i("pos actual normal", pos_actual_latitud+" "+pos_actual_longitud);
					
						Location location_hotel = new Location("");
						//latitud de tu hotel
						location_hotel.setLatitude(pos_hotel_latitud);
						//longitud de tu hotel
						location_hotel.setLongitude(pos_hotel_longitud);

						Location location_actual = new Location("");
						//latitud actual
						location_actual.setLatitude(pos_actual_latitud);
						//longitud actual
						location_actual.setLongitude(pos_actual_longitud);
						
						float distance = location_actual.distanceTo(location_hotel);
						
						Log.i("distanciaa", distance + " "+radio);

						// With radio 500, a distance of 480.5 m gives true and 500.1 m falls
						// through to false.
						if (distance <= radio) {
							return true;
						} 
				} else {
					return false;
				}
				
			} 
		} catch(Exception ex){
			ex.printStackTrace();
		}
		
		return false;
	}
	
	
	/**
	 * Runs the same distance test on a caller-supplied Location; location must not be null, and
	 * ctx is not read.
	 */
	public static boolean obtener_posicionRadiusGeo(Context ctx, Location location, Double radio, double pos_hotel_latitud, double pos_hotel_longitud) {
		
		double lat = location.getLatitude(); 
		double lon = location.getLongitude(); 
		
		if ((lat != 0.0 && lon != 0.0 ) && (pos_hotel_latitud != 0.0 && pos_hotel_longitud != 0.0)) {
			Log.i("posiciones", "metodo GOOGLE, pos_actual: "+lat+" , "+lon);
			Log.i("pos hotel normal", pos_hotel_latitud+" "+pos_hotel_longitud);
			Log.i("pos actual normal", lat+" "+lon);

			Location location_hotel = new Location("");
			//latitud de tu hotel
			location_hotel.setLatitude(pos_hotel_latitud);
			//longitud de tu hotel
			location_hotel.setLongitude(pos_hotel_longitud);

			Location location_actual = new Location("");
			//latitud actual
			location_actual.setLatitude(lat);
			//longitud actual
			location_actual.setLongitude(lon);
			float distance = location_actual.distanceTo(location_hotel);

			Log.i("distanciaa", distance + " "+radio);
			if (distance <= radio) {
				return true;
			} 
			
		}
		return false;

	}
	
	public static boolean obtienePosicionEstablishment(Context ctx, Establishment estable) {
		try {
			Double lat = 0.0;
			Double lon = 0.0;
			
			LocationManager manager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
			Criteria criteria = new Criteria();
			String mejorProveedor = manager.getBestProvider(criteria, false); 
			Location location = manager.getLastKnownLocation(mejorProveedor);
			
			Log.i("bestProvider", mejorProveedor+" ");
			if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) 
			{
				
				if(location != null) { //conseguido una localización.
					Log.i("criteria", "criteria");
					lat = location.getLatitude(); 
					lon = location.getLongitude(); 
				}
				
				//si no hay posicion del mejor proveedor pruebo con la red
			} else {
				
				// Only the network provider is tried as a fallback here; the passive provider is
				// not.
				location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

	    		if (location != null) {
	    			Log.i("network", "network");
	    			lat = location.getLatitude();
	    			lon = location.getLongitude();

	    		}
				
			}
			
			Log.i("posiciones", "posiciones "+lat+","+lon);
			if (lat != 0.0  && lon != 0.0) if (estable != null) {
				
				// The establishment's values are turned into strings and parsed back with
				// Double.parseDouble; any value that does not parse as a double makes the method
				// return false.
				String radio_string = String.valueOf(estable.getautologinRadio());
				String lon_hotel = String.valueOf(estable.getlongitud()); 
				String lat_hotel = String.valueOf(estable.getlatitud());
				
				Log.i("posiciones", "hotel "+radio_string +" "+lat_hotel+" "+lon_hotel+" "+estable.getname()+" ");
				
				if (radio_string != null) if (!radio_string.equals("")) if (lon_hotel != null && lat_hotel != null) {
				
				
						Double pos_hotel_latitud = 0.0d;
						Double pos_hotel_longitud = 0.0d;
					
						Double radio = 0.0d;
						
						try {	
							radio = Double.parseDouble(radio_string); 
							pos_hotel_longitud = Double.parseDouble(lon_hotel);
							pos_hotel_latitud = Double.parseDouble(lat_hotel);
						} catch (NumberFormatException e) {
							 e.printStackTrace();
							return false;
						} 
						
						
						// An establishment at exactly 0.0 latitude or longitude never counts as
						// nearby.
						if (pos_hotel_latitud != 0.0 && pos_hotel_longitud != 0.0) {
							
							Location location_hotel = new Location("");
							//latitud de tu hotel
							location_hotel.setLatitude(pos_hotel_latitud);
							//longitud de tu hotel
							location_hotel.setLongitude(pos_hotel_longitud);

							Location location_actual = new Location("");
							//latitud actual
							location_actual.setLatitude(lat);
							//longitud actual
							location_actual.setLongitude(lon);
						
							float distance = location_actual.distanceTo(location_hotel);

							Log.i("testin app2", "distancia "+distance + " radio " +radio + " ");
							if (distance <= radio) {
								return true;
							} 
						}

					
				}
			}
		} catch(Exception ex){
			ex.printStackTrace();
		}
		return false;
	}
	
	
}
