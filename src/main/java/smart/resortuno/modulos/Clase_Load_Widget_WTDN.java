/*
 * Groups a container LinearLayout, two int sizes, a Context, two int timings, two time strings, an
 * item count and a NetworkInterface into one object with getters and setters. Nothing is checked
 * or derived.
 */
package smart.resortuno.modulos;

import android.content.Context;
import android.widget.LinearLayout;

import smart.resortuno.interfaces.NetworkInterface;

public class Clase_Load_Widget_WTDN {
    /**
     * Package-private fields, readable by other classes in this package without the getters.
     */
    LinearLayout Layout_Container; int ancho; int alto; Context context; int time_espera; int time_animation; String hora_actual;String hora_final; int number_item; NetworkInterface net;

    /**
     * net comes before number_item in the arguments, though the fields list them the other way
     * round; the int pairs share a type, so swapped arguments compile without warning.
     */
    public Clase_Load_Widget_WTDN(LinearLayout layout_Container, int ancho, int alto, Context context, int time_espera, int time_animation, String hora_actual, String hora_final, NetworkInterface net, int number_item) {
        Layout_Container = layout_Container;
        this.ancho = ancho;
        this.alto = alto;
        this.context = context;
        this.time_espera = time_espera;
        this.time_animation = time_animation;
        // Both time strings are kept exactly as passed; no format is checked or parsed here.
        this.hora_actual = hora_actual;
        this.hora_final = hora_final;
        this.number_item = number_item;
        this.net = net;
    }

    public int getNumber_item() {
        return number_item;
    }

    public void setNumber_item(int number_item) {
        this.number_item = number_item;
    }

    public LinearLayout getLayout_Container() {
        return Layout_Container;
    }

    public void setLayout_Container(LinearLayout layout_Container) {
        Layout_Container = layout_Container;
    }

    public int getAncho() {
        return ancho;
    }

    public void setAncho(int ancho) {
        this.ancho = ancho;
    }

    public int getAlto() {
        return alto;
    }

    public void setAlto(int alto) {
        this.alto = alto;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getTime_espera() {
        return time_espera;
    }

    public void setTime_espera(int time_espera) {
        this.time_espera = time_espera;
    }

    public int getTime_animation() {
        return time_animation;
    }

    public void setTime_animation(int time_animation) {
        this.time_animation = time_animation;
    }

    public String getHora_actual() {
        return hora_actual;
    }

    public void setHora_actual(String hora_actual) {
        this.hora_actual = hora_actual;
    }

    public String getHora_final() {
        return hora_final;
    }

    public void setHora_final(String hora_final) {
        this.hora_final = hora_final;
    }

    public NetworkInterface getNet() {
        return net;
    }

    public void setNet(NetworkInterface net) {
        this.net = net;
    }
}
