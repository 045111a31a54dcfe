/*
 * Offers one static entry point that receives an Android Context and an Establishment.
 */
package es.obnotix.parkparquesreunidos.pasarela;

import android.content.Context;

import smart.resortuno.modulos.Establishment;

public class Gestion_Pasarela {

	public static void Load_Info_Pre_SR1(Context c,Establishment establishment){
	}

}
