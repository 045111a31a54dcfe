package smart.resortuno.stay_free;

import android.graphics.Color;

/**
 * Keys of the stay flow kept in shared preferences, and the colours of the intro banners.
 */
public class Constants_Stay {

    /** Saved as "1" once the first run of the app has finished. */
    public static final String SHAREPREFERENCES_INICIAL_APP = "SHAREPREFERENCES_INICIAL_APP";
    /** Saved as "1" once the location screen of the first run has been shown. */
    public static final String SHAREPREFERENCES_INICIAL_LOCATION = "SHAREPREFERENCES_INICIAL_LOCATION";

    public static final int color_background_faldon_rojo = Color.parseColor("#E2001A");
    public static final int color_background_faldon_turquesa = Color.parseColor("#00A5A8");
    public static final int color_background_faldon_morado = Color.parseColor("#5C2D83");
}
