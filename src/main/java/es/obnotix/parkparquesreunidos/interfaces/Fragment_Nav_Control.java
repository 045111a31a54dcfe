/*
 * Interface with two no-argument callbacks for moving forward or back between fragments.
 */
package es.obnotix.parkparquesreunidos.interfaces;

public interface Fragment_Nav_Control {
    void nextFragmentAction();

    void backFragmentAction();
}
