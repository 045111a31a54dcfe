/*
 * Static helpers that build Elasticsearch search bodies as org.json objects, using the "filtered"
 * query form that pairs a "query" part with a "filter" part. Most builders put the appIds
 * restriction and, for the version-aware ones, the three-way should clause from
 * filtroShouldVersions into the filter, and put the destination, geo or text matching into the
 * query part. A builder returns null when a required input is missing or set to -1, and most of
 * them print JSON errors and return the object built so far instead of throwing. The version-aware
 * builders read the installed versionCode through the Context's PackageManager. getWildcard and
 * getTerms split a space-separated string into its leading words and its last token.
 */
package smart.resortuno.elasticsearch;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

public class ElasticSearchFilters {
	
	/**filtro appIds - destino
	 * Filtra por appIds y busca por destino.
	 *
	 * @param appId appid to match
	 * @param idDestination destination to match; con -1 devuelve null
	 */
	public static JSONObject getFilterElasticDestination(int appId, int idDestination) {
		
		// Result shape:
		// {"query":{"filtered":{"filter":{"bool":{"must":{"query":{"match":{"appIds":A}}}}},"query":{"bool":{"should":{"match":{"destinations":D}}}}}}},
		// e.g. A=3, D=12.
		JSONObject json1 = new JSONObject();
		JSONObject json2 = new JSONObject();
		JSONObject jsonFiltered = new JSONObject();
		
		JSONObject jsonBool = new JSONObject();
		JSONObject jsonBoolMust = new JSONObject();
		JSONObject json3 = new JSONObject();
		JSONObject jsonMatchBool = new JSONObject();
		JSONObject jsonAppIdsMatch = new JSONObject();
		
		try{
			jsonAppIdsMatch.put("appIds",appId);
			jsonMatchBool.put("match", jsonAppIdsMatch);
			json3.put("query", jsonMatchBool);
			jsonBoolMust.put("must", json3);
			jsonBool.put("bool", jsonBoolMust);
			
			// The filter is built before the -1 check, so for idDestination -1 that work is
			// dropped and null is returned; no appIds-only body ever comes out of this method.
			jsonFiltered.put("filter", jsonBool);
			
			if (idDestination == -1){
				return null;
			}
			
			JSONObject jsonQueryBool = new JSONObject();
			JSONObject jsonBoolShould = new JSONObject();
			JSONObject jsonMatch = new JSONObject();
			JSONObject jsonMatchField = new JSONObject();
			jsonMatchField.put("destinations", idDestination);
			jsonMatch.put("match", jsonMatchField);
			// A single should clause with no must beside it makes the bool query require that
			// clause, so only entities with this destination match.
			jsonBoolShould.put("should", jsonMatch);
			jsonQueryBool.put("bool", jsonBoolShould);
			
			jsonFiltered.put("query", jsonQueryBool);
			
			json2.put("filtered", jsonFiltered);
			json1.put("query", json2);
			
			Logger.debugSR1_Basic("ELASTIC","filtrodestination: "+json1.toString());
		}catch (		JSONException	 e) {
			e.printStackTrace();
		}
		return json1;
	}
	
	  /**filtro appIds- version 
	  * Se hace match con appIds y, ademas, la entidad no debe tener ningun campo de versiones
	  * o debe tener una version para esta app con versionCode menor o igual al de la app instalada.
	  * 
	  * @param appId appid to match
	  * @param idDestination destination to match; con -1 devuelve null
	  * @param ctx context del que se lee el versionCode
	 */
	public static JSONObject getFilterElasticDestinationVersionOriginal(int appId, int idDestination, Context ctx) {
		Log.i("ELASTIC","getFilterElasticDestinationVersion: appids " +appId+" destinations "+idDestination);
		Log.i("ELASTIC","getFilterElasticDestinationVersion: 1");
		
		// Used as the version ceiling when the package lookup below throws.
		int version=23;
		


		try {
		// The installed versionCode becomes the upper bound for androidVersions.version in the
		// range clause.
		version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
		} catch (	Exception e){
			Log.i("ELASTIC","filtroversion 1");
			e.printStackTrace();
		}
		
		Log.i("ELASTIC","getFilterElasticDestinationVersion: 2");
		
		JSONObject json1 = new JSONObject();
		JSONObject json2 = new JSONObject();
		JSONObject jsonFiltered = new JSONObject();
		
		JSONObject json3 = new JSONObject();
		
		JSONObject jsonBool = new JSONObject();

		JSONObject jsonMatchBool = new JSONObject();
		JSONObject jsonAppIdsMatch = new JSONObject();
		JSONArray jsonShould = new JSONArray();
		
		JSONObject json2Should = new JSONObject();
		JSONObject jsonMustNotShould = new JSONObject();
		JSONObject jsonOthers = new JSONObject();
		JSONObject jsonFieldOth = new JSONObject();

		
		JSONObject jsonBoolVersion = new JSONObject();
		JSONArray jsonMustVersion = new JSONArray();
		JSONObject jsonMatchVersion = new JSONObject();
		JSONObject jsonMustMatch = new JSONObject();
		JSONObject jsonMustAppidMatch = new JSONObject();
		
		Log.i("ELASTIC","getFilterElasticDestinationVersion: 3");
		
		try{					
			// The appIds match becomes the bool's "must"; the two version alternatives below
			// become its "should".
			jsonAppIdsMatch.put("appIds",appId);
			jsonMatchBool.put("match", jsonAppIdsMatch);		
			json3.put("query", jsonMatchBool);		
			
			jsonFieldOth.put("field", "androidVersions.appId");
			jsonOthers.put("exists", jsonFieldOth);
			jsonMustNotShould.put("must_not", jsonOthers);
			// First alternative: the entity has no androidVersions.appId field at all.
			json2Should.put("bool", jsonMustNotShould);
			
			Log.i("ELASTIC","getFilterElasticDestinationVersion: 4");
			
			Log.i("ELASTIC","getFilterElasticDestinationVersion: 5");
			
			jsonFieldOth.put("field", "androidVersions.appId");
			jsonOthers.put("exists", jsonFieldOth);
			jsonMustNotShould.put("must_not", jsonOthers);
			
			jsonMustAppidMatch.put("androidVersions.appId", appId);
			jsonMustMatch.put("match", jsonMustAppidMatch);
			// Second alternative, part one: some androidVersions entry has this appId.
			jsonMatchVersion.put("query",  jsonMustMatch);
			
			Log.i("ELASTIC","getFilterElasticDestinationVersion: 6");
			
			JSONObject jsonRange = new JSONObject();
			JSONObject jsonRangeCampo= new JSONObject();
			JSONObject jsonRangeMax = new JSONObject();
			
			// Second alternative, part two: androidVersions.version must be at most the installed
			// versionCode; with versionCode 40, an entity with version 38 passes and one with 41
			// fails.
			jsonRangeMax.put("lte",version);
			jsonRangeCampo.put("androidVersions.version", jsonRangeMax);
			jsonRange.put("range", jsonRangeCampo);
			
			
			
			jsonMustVersion.put(jsonMatchVersion);
			
			
			jsonMustVersion.put(jsonRange);
			
			JSONObject jsonBoolVersionMustAnd = new JSONObject();
			jsonBoolVersionMustAnd.put("must", jsonMustVersion);
			jsonBoolVersion.put("bool",jsonBoolVersionMustAnd);
			
			
			
			jsonShould.put(json2Should);

			jsonShould.put(jsonBoolVersion);
				
			JSONObject jsonShouldAndFilters = new JSONObject();				
			jsonShouldAndFilters.put("should",jsonShould);
			// should and must share one bool, so the appIds match is required alongside the
			// version alternatives.
			jsonShouldAndFilters.put("must",json3);
					
			jsonBool.put("bool", jsonShouldAndFilters);
			
			jsonFiltered.put("filter", jsonBool);

			Logger.debugSR1_Basic("ELASTIC", "jsonFiltered: "+jsonFiltered.toString());
			
			// The destinations clause and the "filtered" wrapper are only added for a real
			// destination; -1 returns null.
			if (idDestination != -1){
				JSONObject jsonQueryBool = new JSONObject();
				JSONObject jsonBoolMust = new JSONObject();
				JSONObject jsonMatch = new JSONObject();
				JSONObject jsonMatchField = new JSONObject();
				jsonMatchField.put("destinations", idDestination);
				jsonMatch.put("match", jsonMatchField);
				jsonBoolMust.put("should", jsonMatch);
				jsonQueryBool.put("bool", jsonBoolMust);
				
				jsonFiltered.put("query", jsonQueryBool);
				
				json2.put("filtered", jsonFiltered);	
			}
			else{
				Logger.debugSR1_Basic("ELASTIC","filtroversion: null");
				return null;
			}
			
			json1.put("query", json2);
			
			Logger.debugSR1_Basic("ELASTIC","filtroversion: "+json1.toString());
			return json1;
		}catch (		Exception	 e) {
			Logger.debugSR1_Basic("ELASTIC","filtroversion 2");
			e.printStackTrace();
		}//try-catch
		
		return json1;
	}

	/**filtro appIds- version 
	  * Se hace match con appIds y se aplica el filtro de versiones de filtroShouldVersions.
	  * 
	  * @param appId appid to match
	  * @param idDestination destination to match; con -1 depende de withoutDestinations
	  * @param ctx context
	  * @param size numero de resultados, -1 sin limite
	  * @param from desplazamiento, -1 sin desplazamiento
	  * @param withoutDestinations si no hay destino, busca solo por appIds en vez de devolver null
	  * @param perApp busca el destino en destinationsByApp.appId
	 */
	public static JSONObject getFilterElasticDestinationVersion(int appId, int idDestination, Context ctx, int size, int from, boolean withoutDestinations, boolean perApp) {
		Log.i("ELASTIC","getFilterElasticDestinationVersion: appids " +appId+" destinations "+idDestination);
		Log.i("ELASTIC","getFilterElasticDestinationVersion: 1");
		
		int version=1;
		


		try {
		version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
		} catch (	Exception e){
			Log.i("ELASTIC","filtroversion 1");
			e.printStackTrace();
		}
		
		Log.i("ELASTIC","getFilterElasticDestinationVersion: 2");
		
		JSONObject json1 = new JSONObject();
		JSONObject json2 = new JSONObject();
		JSONObject jsonFiltered = new JSONObject();
		
		JSONObject json3 = new JSONObject();
		
		JSONObject jsonBool = new JSONObject();
		JSONObject jsonBoolShould = new JSONObject();

		JSONObject jsonMatchBool = new JSONObject();
		JSONObject jsonAppIdsMatch = new JSONObject();
		
		Log.i("ELASTIC","getFilterElasticDestinationVersion: 3");
		
		try{					
			jsonAppIdsMatch.put("appIds",appId);
			jsonMatchBool.put("match", jsonAppIdsMatch);		
			json3.put("query", jsonMatchBool);		
			
			// The returned object holds only "should"; adding "must" turns it into the full filter
			// bool. If filtroShouldVersions failed it returns an empty object, and the filter then
			// holds only the appIds match.
			jsonBoolShould = filtroShouldVersions( appId,  ctx);
			
			jsonBoolShould.put("must", json3);
			
			
			
			jsonBool.put("bool", jsonBoolShould);
			
			jsonFiltered.put("filter", jsonBool);

			Logger.debugSR1_Basic("ELASTIC", "jsonFiltered: "+jsonFiltered.toString());
			
			if (idDestination != -1){
				JSONObject jsonQueryBool = new JSONObject();
				JSONObject jsonBoolMust = new JSONObject();
				JSONObject jsonMatch = new JSONObject();
				JSONObject jsonMatchField = new JSONObject();
				
				// perApp puts the appId into the field name, e.g. appId 7 and destination 42 give
				// {"destinationsByApp.7":42}.
				if (perApp){					
					jsonMatchField.put("destinationsByApp."+appId, idDestination);
					jsonMatch.put("match", jsonMatchField);
				}
				else{
					jsonMatchField.put("destinations", idDestination);
					jsonMatch.put("match", jsonMatchField);
				}
				jsonBoolMust.put("should", jsonMatch);
				jsonQueryBool.put("bool", jsonBoolMust);
				
				jsonFiltered.put("query", jsonQueryBool);
			}
			else{
				// With no destination, withoutDestinations swaps the destinations query for a
				// required appIds match, so every entity of the app that passes the version filter
				// is returned.
				if (withoutDestinations){
					
					JSONObject jsonQueryBool = new JSONObject();
					JSONObject jsonBoolMust = new JSONObject();
					JSONObject jsonMust = new JSONObject();
					JSONObject jsonMatchField = new JSONObject();
					
					jsonMatchField.put("appIds", appId);
					jsonMust.put("match", jsonMatchField);


					jsonBoolMust.put("must", jsonMust);
					jsonQueryBool.put("bool", jsonBoolMust);
					jsonFiltered.put("query", jsonQueryBool);

					Logger.debugSR1_Basic("ELASTIC","salta_destinations: salta_destinations");
				}
				else{
				
					Logger.debugSR1_Basic("ELASTIC","filtroversion: null");

					// No destination and no fallback: the caller gets null, not a query.
					return null;
				}
			}
			
			json2.put("filtered", jsonFiltered);	
			json1.put("query", json2);
			
			// Paging is added only when both values are set; if either is -1, neither key is
			// written and the server's defaults apply.
			if ((size!=-1) && (from!=-1)){
				json1.put("size",size);
				json1.put("from",from);				
			}
			// Results are sorted by the name.raw field.
			json1.put("sort", "name.raw");		
			Logger.debugSR1_Basic("ELASTIC","filtroversion: "+json1.toString());
			
		
		}catch (		Exception	 e) {
			Logger.debugSR1_Basic("ELASTIC","filtroversion 2");
			e.printStackTrace();
		}//try-catch
		
		return json1;
	}

	/**
	 * Clausula "should" de versiones: la entidad no tiene versiones, no tiene versiones para esta app,
	 * o tiene una version para esta app con versionCode menor o igual al instalado.
	 */
	public static JSONObject filtroShouldVersions(int appId, Context context){
		
		// The whole clause is built inside one try; any failure returns an empty object, which
		// callers still extend with "must" but which then carries no version rule.
		try{					
			
			JSONObject jsonBoolShould = new JSONObject();
			

			// If the lookup throws, 1 becomes the ceiling, so the third alternative only accepts
			// entities whose version for this app is at most 1.
			int version = 1;
			try {
				version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			} catch (Exception e) {
				Log.i("ELASTIC","filtroversion 1");
				e.printStackTrace();
			}
				
			JSONArray jsonShould = new JSONArray();
			
			JSONObject json2Should = new JSONObject();
			JSONObject jsonMustNotShould = new JSONObject();
			JSONObject jsonOthers = new JSONObject();
			JSONObject jsonFieldOth = new JSONObject();

			
			JSONObject jsonBoolVersion = new JSONObject();
			JSONArray jsonMustVersion = new JSONArray();
			JSONObject jsonMatchVersion = new JSONObject();
			JSONObject jsonMustMatch = new JSONObject();
			JSONObject jsonMustAppidMatch = new JSONObject();
			
			
			Log.i("ELASTIC","getFilterElasticDestinationVersion: 4");
			
			jsonFieldOth.put("field", "androidVersions.appId");
			jsonOthers.put("exists", jsonFieldOth);
			jsonMustNotShould.put("must_not", jsonOthers);
			// Alternative 1: no androidVersions.appId field exists.
			json2Should.put("bool", jsonMustNotShould);

			 
			JSONObject jsonMustNotShould1 = new JSONObject();
			JSONObject jsonTerm = new JSONObject();			
			JSONObject jsonMustNot = new JSONObject();
			JSONObject jsonExAppid = new JSONObject();
			
			jsonExAppid.put("androidVersions.appId", appId);//sin versiones para esta app
			jsonMustNot.put("term", jsonExAppid);
			jsonMustNotShould1.put("must_not", jsonMustNot);
			// Alternative 2: no androidVersions entry carries this appId.
			jsonTerm.put("bool", jsonMustNotShould1);
			
			Log.i("ELASTIC","getFilterElasticDestinationVersion: 5");
			
			
			jsonMustAppidMatch.put("androidVersions.appId", appId);
			jsonMustMatch.put("match", jsonMustAppidMatch);
			// Alternative 3, part one: an androidVersions entry carries this appId.
			jsonMatchVersion.put("query",  jsonMustMatch);
			
			Log.i("ELASTIC","getFilterElasticDestinationVersion: 6");
			
			JSONObject jsonRange = new JSONObject();
			JSONObject jsonRangeCampo= new JSONObject();
			JSONObject jsonRangeMax = new JSONObject();
			
			jsonRangeMax.put("lte",version);
			jsonRangeCampo.put("androidVersions.version", jsonRangeMax);
			// Alternative 3, part two: example appId 5 and versionCode 30; an entity with
			// androidVersions [{appId:5,version:28}] passes, and one with version 31 fails this
			// alternative.
			jsonRange.put("range", jsonRangeCampo);
			
			
			
			jsonMustVersion.put(jsonMatchVersion);
			
			
			jsonMustVersion.put(jsonRange);
			
			JSONObject jsonBoolVersionMustAnd = new JSONObject();
			jsonBoolVersionMustAnd.put("must", jsonMustVersion);
			jsonBoolVersion.put("bool",jsonBoolVersionMustAnd);
			
			
			
			jsonShould.put(json2Should);			
			jsonShould.put(jsonTerm);
			jsonShould.put(jsonBoolVersion);
				
			JSONObject jsonShouldAndFilters = new JSONObject();				
			// Only "should" is set here; each caller adds its own "must" to this same object
			// before wrapping it in "bool".
			jsonShouldAndFilters.put("should",jsonShould);
			
			return jsonShouldAndFilters;
					
		}
		catch(Exception e){
			Logger.debugSR1_Basic("ELASTIC","filtroversion 2");
			e.printStackTrace();
		}
		return new JSONObject();
	}
	
	  /**filtro geo 
	  *
	  * Filtra por distancia a unas coordenadas, por appIds y por versiones, excluyendo las entidades demo.
	  *
		* @param appId appid to match
		* @param distance maximum distance from reference coords
		* @param latitude reference latitude
		* @param longitude reference longitude
		* @param ctx context
		* @param size numero de resultados, -1 sin limite
		* @param from desplazamiento, -1 sin desplazamiento
	 */
	public static JSONObject getFilterElasticGeo(int appId, String distance, double latitude,double longitude, Context ctx, int size, int from) {
		
		// Result shape: {"query":{"filtered":{"filter":{"bool":{should versions, must
		// geo_distance}},"query":{"bool":{must appIds, must_not demo}}}}, plus sort and optional
		// paging.
		JSONObject json1 = new JSONObject();
		JSONObject json2 = new JSONObject();
		JSONObject jsonFiltered = new JSONObject();
		
		JSONObject jsonGeo = new JSONObject();
		JSONObject jsonGeoDistance = new JSONObject();
		JSONObject jsonGeoPoint = new JSONObject();
				
		
		// Both coordinates at -1, or both at 0, mean no position and give null; a single
		// coordinate at one of these values still goes on.
		if ((latitude==-1)&&(longitude==-1)){
			return null;
		}

		if ((latitude==0.0)&&(longitude==0.)){
			return null;
		}
		
		try{
			
			// distance must pass Utils.checkStr or null is returned; it is passed on as given, so
			// it must be a distance string Elasticsearch accepts.
			if (Utils.checkStr(distance)){
				
			}		
			else{
				return null;
			}
			
			jsonGeoPoint.put("lat", latitude);
			jsonGeoPoint.put("lon", longitude);
			
			jsonGeo.put("coordinates", jsonGeoPoint);
			jsonGeo.put("distance", distance);
			jsonGeoDistance.put("geo_distance",jsonGeo);
			
			// The geo_distance clause becomes the required part of the version bool, so the filter
			// keeps only entities within distance of the point that also pass a version
			// alternative.
			JSONObject jsonBoolShould = filtroShouldVersions( appId,  ctx);
			
			
			JSONObject jsonBoolUserfull = new JSONObject();
			
			jsonBoolShould.put("must", jsonGeoDistance);
			
			JSONObject jsonBool = new JSONObject();
			jsonBool.put("bool",jsonBoolShould);				
			
			jsonFiltered.put("filter",jsonBool);
			
			
			// appId -1 is checked only after the filter is built; the result is then null.
			if (appId==-1){
				return null;
			}
			
			JSONObject jsonQueryBool = new JSONObject();
			JSONObject jsonBoolMustExternos = new JSONObject();
			JSONObject jsonQueryBoolDemoMatch = new JSONObject();
			JSONObject jsonQueryBoolDemoMust = new JSONObject();
			JSONObject jsonQueryBoolAppMust = new JSONObject();
		
			jsonQueryBoolDemoMatch.put("demo",true);
			
			jsonQueryBoolDemoMust.put("match",jsonQueryBoolDemoMatch);
			// The query excludes entities whose demo field matches true and requires the appIds
			// match.
			jsonBoolMustExternos.put("must_not",jsonQueryBoolDemoMust);
			
			
			JSONObject jsonQueryBoolAppMatch = new JSONObject();
			jsonQueryBoolAppMatch.put("appIds",appId);
			jsonQueryBoolAppMust.put("match",jsonQueryBoolAppMatch);
			jsonBoolMustExternos.put("must",jsonQueryBoolAppMust);
			
			jsonQueryBool.put("bool",jsonBoolMustExternos);
			
			jsonFiltered.put("query",jsonQueryBool);
			
			//sort geo		
			JSONObject jsonSort = new JSONObject();
			JSONObject jsonSortGeo = new JSONObject();	
			JSONObject jsonGeoSimple = new JSONObject();
			
			jsonGeoSimple.put("lat", latitude);
			jsonGeoSimple.put("lon", longitude);
			
			jsonSortGeo.put("coordinates", jsonGeoSimple);
			// Nearest first, measured in km with the plane distance type from the same point used
			// by the filter.
			jsonSortGeo.put("order", "asc");
			jsonSortGeo.put("unit", "km");
			jsonSortGeo.put("distance_type", "plane");
			
			jsonSort.put("_geo_distance", jsonSortGeo);
			
			
			json2.put("filtered", jsonFiltered);	
			json1.put("query", json2);
			json1.put("sort", jsonSort);	
						
			// Same paging rule as the other builders: both size and from must differ from -1.
			if ((size!=-1) && (from!=-1)){
				json1.put("size",size);
				json1.put("from",from);				
			}
			
			// se sustituye la ordenacion geo por la ordenacion por nombre
			json1.put("sort", "name.raw");
			
			Log.i("ELASTIC","filtrogeo: "+json1.toString());

						
		}catch (		JSONException	 e) {
			e.printStackTrace();
		}
		return json1;		
	}

	/**filtro texto predictivo
	 *
	 * Cada termino completo debe coincidir con searchableName y el texto se busca como prefijo (wildcard).
	 * Filtra ademas por appIds y por versiones.
	 *
	 * @param appId appid to match
	 * @param terms terminos completos
	 * @param text prefijo a buscar
	 * @param ctx context
	 * @param size numero de resultados, -1 sin limite
	 * @param from desplazamiento, -1 sin desplazamiento
	 */
	public static JSONObject getFilterPredictiveText(int appId, ArrayList<String> terms, String text, Context ctx, int size, int from) {
		
		// Result shape: {"query":{"filtered":{"query":{"bool":{"must":[term...,
		// wildcard]}},"filter":{"bool":{should versions, must appIds}}}}}.
		JSONObject json1 = new JSONObject();
		JSONObject json2 = new JSONObject();
		JSONObject jsonFiltered = new JSONObject();
						
		try{
			
			
			// null is returned only when there is neither usable text nor at least one term;
			// either alone is enough.
			if (Utils.checkStr(text)||((terms!=null)&&(terms.size()>0))){
					
			}		
			else{
				return null;
			}
			
			JSONObject jsonQueryBool = new JSONObject();
			JSONObject jsonBoolMustrfinal = new JSONObject();
			JSONArray jsonMust = new JSONArray();
			
			JSONObject jsonWildcard = new JSONObject();
			JSONObject jsonWildcard2 = new JSONObject();
			JSONObject jsonWildcard3 = new JSONObject();
			
			if ((terms!=null)&&(terms.size()>0)){
				
				Logger.debugSR1_Basic("FILTER","hay terms");
				// Each term becomes a lowercased exact term clause on searchableName; being in
				// "must", every term is required.
				for (int i=0;i<terms.size();i++){
					// A term that fails (for example a null element) is skipped and the loop goes
					// on with the rest.
					try{
						JSONObject jsonTermsField = new JSONObject();
						jsonTermsField.put("searchableName", terms.get(i).toLowerCase());
						JSONObject jsonTerms = new JSONObject();
						jsonTerms.put("term",jsonTermsField);
						
						
						
						jsonMust.put(jsonTerms);
						
					}catch(Exception	 e){
						e.printStackTrace();
						
					}
				}
				
			}
			
							
			if (Utils.checkStr(text)){
			
				JSONObject jsonWildcardField = new JSONObject();		
				// The text is lowercased and given a trailing "*", so "Mar" becomes the prefix
				// pattern "mar*".
				jsonWildcardField.put("searchableName",text.toLowerCase()+"*");
				jsonWildcard.put("wildcard", jsonWildcardField);						
				jsonMust.put(jsonWildcard);
			}
			// Example: terms ["Playa","Del"] and text "Ma" give must [term playa, term del,
			// wildcard ma*].
			jsonBoolMustrfinal.put("must", jsonMust);
			
			jsonQueryBool.put("bool", jsonBoolMustrfinal);
		
			jsonFiltered.put("query",jsonQueryBool);
			
			
			// appId -1 gives null after the text query has been built.
			if (appId==-1){
				return null;
			}
			
			JSONObject jsonQueryBoolW = new JSONObject();
			JSONObject jsonBoolFilter = new JSONObject();
			JSONObject jsonQueryFilter = new JSONObject();
			JSONObject jsonMatchFilter = new JSONObject();
			JSONObject jsonUrlFilterField = new JSONObject();
			
			jsonUrlFilterField.put("appIds", appId);
			
			jsonMatchFilter.put("match", jsonUrlFilterField);
			jsonQueryFilter.put("query", jsonMatchFilter);
			
			
			// The appIds match is added as "must" to the version should clause, giving the same
			// filter as the other version-aware builders.
			JSONObject jsonShould = filtroShouldVersions(appId, ctx);
			
			jsonShould.put("must", jsonQueryFilter);
			jsonQueryBoolW.put("bool", jsonShould);
			
			
			
			
			jsonFiltered.put("filter", jsonQueryBoolW);
			
			json2.put("filtered", jsonFiltered);
						
			json1.put("query",json2);
			
			// Paging is added only when both size and from are set.
			if ((size!=-1) && (from!=-1)){
				json1.put("size",size);
				json1.put("from",from);				
			}
			json1.put("sort", "name.raw");	
			
			Logger.debugSR1_Basic("ELASTIC","filtropredictivo: "+json1.toString());

						
		}catch (		JSONException	 e) {
			e.printStackTrace();
		}
		return json1;		
	}
		
	//String folded
	public static JSONObject getFilterPredictiveTextFolded(int appId, ArrayList<String> terms, String text, Context ctx, int size, int from) {
		
		JSONObject json1 = new JSONObject();
		JSONObject json2 = new JSONObject();
		JSONObject jsonFiltered = new JSONObject();
						
		try{
			
			
			if (Utils.checkStr(text)||((terms!=null)&&(terms.size()>0))){
					
			}		
			else{
				return null;
			}
			
			JSONObject jsonQueryBool = new JSONObject();
			JSONObject jsonBoolMustrfinal = new JSONObject();
			JSONArray jsonMust = new JSONArray();
			
			JSONObject jsonWildcard = new JSONObject();
			JSONObject jsonWildcard2 = new JSONObject();
			JSONObject jsonWildcard3 = new JSONObject();
			
			if ((terms!=null)&&(terms.size()>0)){
				
				Logger.debugSR1_Basic("FILTER","hay terms");
				for (int i=0;i<terms.size();i++){
					try{
						JSONObject jsonTermsField = new JSONObject();
						// Each term yields two clauses, one on name and one on name.folded, both
						// lowercased.
						jsonTermsField.put("name", terms.get(i).toLowerCase());
						JSONObject jsonTerms = new JSONObject();
						jsonTerms.put("term",jsonTermsField);						
						jsonMust.put(jsonTerms);
						
						
						JSONObject jsonTermsFieldSearch = new JSONObject();
						jsonTermsFieldSearch.put("name.folded", terms.get(i).toLowerCase());
						JSONObject jsonTermsFolded = new JSONObject();
						jsonTermsFolded.put("term",jsonTermsFieldSearch);
						jsonMust.put(jsonTermsFolded);
						
					}catch(	Exception	 e){
						e.printStackTrace();						
					}
				}				
			}
			
			// matchMax counts two per term and is raised by one more below when text is present.
			int matchMax = 0;
			if ((terms!=null)&&(terms.size()>0)){
				matchMax = terms.size()*2;
			}
			
							
			// The text adds two wildcard clauses (name and name.folded) but raises matchMax by
			// one.
			if (Utils.checkStr(text)){
				matchMax = matchMax+1;
				JSONObject jsonWildcardField = new JSONObject();		
				jsonWildcardField.put("name",text.toLowerCase()+"*");
				jsonWildcard.put("wildcard", jsonWildcardField);						
				jsonMust.put(jsonWildcard);
				
				JSONObject jsonWildcardFolded = new JSONObject();
				JSONObject jsonWildcardFieldFolded = new JSONObject();		
				jsonWildcardFieldFolded.put("name.folded",text.toLowerCase()+"*");
				jsonWildcardFolded.put("wildcard", jsonWildcardFieldFolded);						
				jsonMust.put(jsonWildcardFolded);
				
			}
			
			
			// Unlike getFilterPredictiveText, the clauses go into "should", so matchMax decides
			// how many must match.
			jsonBoolMustrfinal.put("should", jsonMust);
			
			if (matchMax>0){
				// "0<N" means that when there are more than 0 optional clauses, N are required.
				// Example: terms ["playa","del"] plus text "mar" give 6 should clauses and
				// matchMax 2*2+1=5; text "ma" alone gives 2 clauses and matchMax 1, so either
				// prefix clause is enough.
				jsonBoolMustrfinal.put("minimum_number_should_match", "0<"+matchMax);
			}
			
			jsonQueryBool.put("bool", jsonBoolMustrfinal);
		
			jsonFiltered.put("query",jsonQueryBool);
			
			
			// appId -1 gives null after the text query has been built.
			if (appId==-1){
				return null;
			}
			
			JSONObject jsonQueryBoolW = new JSONObject();
			JSONObject jsonBoolFilter = new JSONObject();
			JSONObject jsonQueryFilter = new JSONObject();
			JSONObject jsonMatchFilter = new JSONObject();
			JSONObject jsonUrlFilterField = new JSONObject();
			
			jsonUrlFilterField.put("appIds", appId);
			
			jsonMatchFilter.put("match", jsonUrlFilterField);
			jsonQueryFilter.put("query", jsonMatchFilter);
						
			// The filter combines the version alternatives with a required appIds match, as in
			// getFilterPredictiveText.
			JSONObject jsonShould = filtroShouldVersions(appId, ctx);
			
			jsonShould.put("must", jsonQueryFilter);
			jsonQueryBoolW.put("bool", jsonShould);
			
			
			
			
			jsonFiltered.put("filter", jsonQueryBoolW);
			
			json2.put("filtered", jsonFiltered);
						
			json1.put("query",json2);
			
			// Paging is added only when both size and from are set.
			if ((size!=-1) && (from!=-1)){
				json1.put("size",size);
				json1.put("from",from);				
			}
			json1.put("sort", "name.raw");	
			
			Logger.debugSR1_Basic("ELASTIC","filtropredictivo: "+json1.toString());

						
		}catch (		JSONException	 e) {
			e.printStackTrace();
		}
		return json1;		
	}

	/**
	 * Returns the last space-separated token, trimmed: "playa del mar" gives "mar" and " mar "
	 * gives "mar". Splitting is on the space character only, so other whitespace stays inside
	 * tokens until trim.
	 */
	public static String getWildcard(String text){
		
		String wildcard = text;
		
		StringTokenizer st = new StringTokenizer(text," ");	
		
		int numterms = st.countTokens();
		// With zero tokens (an empty or all-space string) neither branch runs, and text is
		// returned unchanged.
		if (numterms==1){
			return text.trim();
		}
		else{
			if (numterms>1){
				// Each pass overwrites wildcard, so after the loop it holds the last token.
				while (st.hasMoreTokens()){
					wildcard = st.nextToken();
					wildcard = wildcard.trim();					
				}	
			}
		}
		
		
		return wildcard;
		
	}
	
	/**
	 * Returns every space-separated token except the last, the counterpart of getWildcard: "playa
	 * del mar" gives ["playa","del"], and one word or an empty string gives an empty list.
	 */
	public static ArrayList<String> getTerms(String text){
		
		ArrayList<String> terms = new ArrayList<String>();
				
		StringTokenizer st = new StringTokenizer(text," ");	
		
		int numterms = st.countTokens();		
		Logger.debugSR1_Basic("FILTER", "NUM "+numterms+" ");
		if (numterms==1){
			return terms;
		}
		else{
			if (numterms>1){
				// The loop runs numterms-1 times, so the final token is never read and stays for
				// getWildcard.
				for (int i=0;i<numterms-1;i++){
				
				try{
					if (st.hasMoreTokens()){
						String term = st.nextToken();
						term = term.trim();
						Logger.debugSR1_Basic("FILTER", "iter "+i+" "+term);
						terms.add(term);		
					}
					else{
						Logger.debugSR1_Basic("FILTER", "iter "+i+" no hay mas tokens");
					}	
				}catch	(Exception	 e){
					e.printStackTrace();
				}
				}
			}
		}			
		return terms;
		
	}
}
