/*
 * Slider page that reads an image name, width and height from its arguments in onCreate;
 * onCreateView logs the three values and returns a blue LinearLayout of exactly that width and
 * height.
 */
package smart.resortuno.elment_interface;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;

public class FragmentSlider extends Fragment {
   private String Imagen;
   private static final String KEY_CONTENT = "TestFragment:Content";
   LinearLayout Layout_Principal;
    String image;
    int ancho;
    int alto;

    CacheImageView imagen;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
       image  = args.getString("image");
        // getInt yields 0 when "ancho" or "alto" is absent, which gives the container a zero size.
        ancho = args.getInt("ancho");

        alto = args.getInt("alto");
    }


    @Override
    public View onCreateView(LayoutInflater inflater,final ViewGroup container, final Bundle savedInstanceState) {

        Logger.debugSR1_Full("SLIDER", "LA IMAGEN ES: " + image, "");
        Logger.debugSR1_Full("SLIDER","LA ancho ES: " + ancho , "");
        Logger.debugSR1_Full("SLIDER","LA alto ES: " + alto , "");

        Layout_Principal = new LinearLayout(MenuManager.getMe());
        // The width and height are used as raw pixel sizes, not as MATCH_PARENT or WRAP_CONTENT.
        Layout_Principal.setLayoutParams(new
                ViewGroup.LayoutParams( ancho, alto));

        Layout_Principal.setBackgroundColor(Color.BLUE);

        return Layout_Principal;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
       super.onSaveInstanceState(outState);
    }

}
