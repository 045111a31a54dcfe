/*
 * Callback that passes back a module name, an integer action code and a message.
 */
package es.obnotix.parkparquesreunidos.interfaces;

public interface Fragment_Return_Param_Advanced {
    void Return_Param_Advanced(String Modulo, int accion, String mensaje);
}
