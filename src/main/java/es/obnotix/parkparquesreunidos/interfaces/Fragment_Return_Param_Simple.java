package es.obnotix.parkparquesreunidos.interfaces;

/**
 * Para poder recoger los datos que devuelven los fragmentos
 */
public interface Fragment_Return_Param_Simple {
    // mensaje -> es lo que te devuelve cada fragment
    void Return_Param_Simple(String mensaje, int accion);
}
