/*
 * Declares an empty view class that has no members.
 */
package es.obnotix.parkparquesreunidos.views;

public class View_Spinner_Loading {
}
