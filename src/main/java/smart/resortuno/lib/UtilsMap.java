/*
 * Holds the map-related constants (map kinds, detail flags, item types) and two helpers used by
 * map screens. getModuleCategoryItem turns an item type and id into a module/category pair, and
 * ObtenerIconMapa returns the map icon bitmap.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.graphics.Bitmap;

import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Map_ModuloCategory;

public class UtilsMap {

	/**
	 * SinItem (-1) marks a missing module or category id.
	 */
	public static final int NoHayMapa = 0; //0
	public static final int SiHayMapa = 1; //1
	public static final int SinItem = -1; //-1

	public static final int NoHayDetail = 0; //0
	public static final int SiHayDetail = 1; //1
	public static final int SiHayHowToGet = 2; //2

	public static final int TIPO_MAPA_NORMAL = 0;
	public static final int TIPO_MAPA_ITINERARIOS = 1;
	public static final int TIPO_MAPA_CONCIERGE = 2;
	public static final int TIPO_MAPA_SERVICE_Y_HOWTO = 3;


	//ItemType
	public static final int TipoModulo = 0;
	public static final int TipoItem = 2;
	public static final int TipoItemCategoria = 4;
	public static final int TipoItemItem = 5;
	public static final int TipoModuloItem = 6;
	/**
	 * Several type codes share values: TipoNormal equals TipoModulo (0),
	 * TipoCoordenadasClaseItemItem equals TipoItem (2), and TipoCoordenadasModulo is 1.
	 */
	public static final int TipoNormal = 0;

	//SpanToMap-
	public static final int TipoCoordenadas = 7;
	public static final int TipoCoordenadasClaseItemItem = 2;

	public static final int TipoMapAll = 8;

	public static final int TipoMapCategorie = 9;
	public static final int TipoMapEstblisment = 10;
	public static final int TipoGenericCategoria = 11;
	public static final int TipoGenericModulo = 12;

	//Shows With DateandNumber
	public static final int TipoShowsWTDN = 13;

	public static final int TipoCoordenadasModulo = 1;

	/**
	 * Only types 1 and 13 are handled; any other type returns module -1 and category -1. Example:
	 * type 1 with id 42 gives module 42 and category -1, while type 13 is resolved by
	 * Funciones_Utilidades.
	 */
	public static Map_ModuloCategory getModuleCategoryItem(int type_item, int id_item,Context context){
		Map_ModuloCategory newCreateMapModuloCategory = new Map_ModuloCategory(SinItem,SinItem);
		Logger.debugSR1_Full("NEW_MAPA","getModuleCategoryItem itemtype: "+type_item);
		Logger.debugSR1_Full("NEW_MAPA","getModuleCategoryItem itemId: "+id_item);
		//Guarda id de clase y modulo
		switch (type_item){
			case TipoCoordenadasModulo:
				newCreateMapModuloCategory.setModulo(id_item);
				newCreateMapModuloCategory.setCategory(-1);
				break;
			case TipoShowsWTDN:
				newCreateMapModuloCategory = Funciones_Utilidades.Obtener_Modulo_Category_for_itemtype(TipoShowsWTDN,id_item, context);
				Logger.debugSR1_Full("NEW_MAPA","13 getCategory: "+newCreateMapModuloCategory.getCategory());
				Logger.debugSR1_Full("NEW_MAPA","13 getModulo: "+newCreateMapModuloCategory.getModulo());
				break;
		}

		return newCreateMapModuloCategory;
	}



	/**
	 * Returns null for every input, so callers must handle a null bitmap.
	 */
	public static Bitmap ObtenerIconMapa(Context me, int type_User) {
		Bitmap mBitmap = null;

		return mBitmap;

	}



}
