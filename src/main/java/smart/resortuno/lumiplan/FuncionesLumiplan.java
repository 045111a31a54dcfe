/*
 * Static lookup tables: one turns a module type code into an analytics label, the other turns a
 * complex id into the matching Lumiplan station id.
 */
package smart.resortuno.lumiplan;

public class FuncionesLumiplan {

			/**
			 * Package-private complex ids, used only as case labels in getIdLumiplanComplex.
			 */
			static final int id_valthorens = 24;
			static final int id_valdisere = 374;
			static final int id_tigneval = 376;
			static final int id_peisey = 380;
			static final int id_Serre_Chevalier = 863;
			static final int id_Cervinia = 867;
			static final int id_Les_Arcs_Extreme = 886;
			static final int id_La_Plagne = 895;
			static final int id_gran_massif = 1085;
			static final int id_valmorelwinter = 361;
			static final int id_thevalmorel = 362;

			

			public static final int STATION_VAL_THORENS = 34;
			public static final int STATION_VAL_D_ISERE = 66;
			public static final int STATION_TIGNES = 43;
			public static final int STATION_PEISEY = 3773;
			public static final int STATION_SERRE_CHEVALIER = 82;
			public static final int STATION_CERVINIA = 75;
			/**
			 * Shares 3773 with STATION_PEISEY, so both complexes resolve to the same station id.
			 */
			public static final int STATION_LES_ARCS_EXTREME = 3773;
			public static final int STATION_LAPLAGNE = 3775;
			public static final int STATIN_GRAN_MASSIF = 89;
			public static final int STATION_VALMOREL = 37;
			
			public static final int TIPOMETEO = 1;
			public static final int TIPOWEB = 2;
			public static final int TIPOSKIMAP = 3;
			public static final int TIPOLIFTS = 4;
			
			/**
			 * Codes 1 to 4 give "METEO", "WEB", "SKIMAP" and "LIFTS". Any other value gives an
			 * empty string.
			 */
			public static String getAnalyticsModuleLumiplan(int module){
				switch(module){
				case TIPOMETEO:
					return "METEO";
				case TIPOWEB:
					return "WEB";
				case TIPOSKIMAP:
					return "SKIMAP";
				case TIPOLIFTS:
					return "LIFTS";
					default:
						return "";
				}
			}
			
			public static int getIdLumiplanComplex(int idComplex){
				switch(idComplex){
				// Both Valmorel ids, 361 and 362, fall through to station 37.
				case id_valmorelwinter:
				case id_thevalmorel:
					return STATION_VALMOREL;
				case id_tigneval:
					return STATION_TIGNES;
				case id_valdisere:
					return STATION_VAL_D_ISERE;
				case id_Serre_Chevalier:
					return STATION_SERRE_CHEVALIER;
				case id_peisey:
					return STATION_PEISEY;
				case id_valthorens:
					return STATION_VAL_THORENS;
				case id_La_Plagne:
					return STATION_LAPLAGNE;
				case id_Cervinia:
					return STATION_CERVINIA;
				case id_gran_massif:
					return STATIN_GRAN_MASSIF;
				case id_Les_Arcs_Extreme:
					return STATION_LES_ARCS_EXTREME;
				}
				// Any complex not listed, for example 0, gives -1.
				return -1;	
			}			
}
