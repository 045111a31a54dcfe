/*
 * Font name strings for OpenSans regular and bold, shared as static fields.
 */
package es.obnotix.parkparquesreunidos.config;

public class Config_Static_FONTS {

    public static String FONT_OPEN_SANS= "OpenSans";
    public static String FONT_OPEN_SANS_BOLD= "OpenSans-Bold";
}
