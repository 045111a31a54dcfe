/*
 * Shared font names and colour values held in public static fields. None is final, so a write from
 * anywhere changes what every later reader sees. Colours are fully opaque ARGB ints.
 */
package es.obnotix.parkparquesreunidos.utils;

import android.graphics.Color;

public class UtilsTemplate {

	public static String font_normal_titillium = "TitilliumText25L-400wt";
	public static String font_normal_titillium_bold = "TitilliumText22L-Bold";
	public static int color_boton_gris= Color.rgb(100, 100, 107);
	public static int color_boton_verde= Color.rgb(67, 137,68);
	public static int color_boton_face= Color.rgb(45, 68, 134);
	public static int color_raya= Color.GRAY;
	public static int color_fondo_edit= Color.rgb(219, 219,219);
	public static int color_texto_hint= Color.GRAY;
	public static int color_fondo_popups= Color.WHITE;

}
