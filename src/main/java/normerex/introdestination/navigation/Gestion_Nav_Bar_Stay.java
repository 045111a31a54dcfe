package normerex.introdestination.navigation;

import android.widget.RelativeLayout;

import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;

/**
 * The same navigation bar for the stay screens; only its buttons differ, asking the stay
 * screens' current fragment (Gestion_Fragment of this package) to go back or on. Every other
 * operation is Gestion_Nav_Bar_Park's.
 */
public class Gestion_Nav_Bar_Stay extends Gestion_Nav_Bar_Park {

    /** Builds the bar inside the container at the container's own height. */
    public static void BuildNavBar(final RelativeLayout RL_Linearlayout) {
        BuildNavBar(RL_Linearlayout, alturaDe(RL_Linearlayout), new Runnable() {
            public void run() {
                Gestion_Fragment.onBackPressed();
            }
        }, new Runnable() {
            public void run() {
                Gestion_Fragment.nextTabButtonAction();
            }
        });
    }
}
