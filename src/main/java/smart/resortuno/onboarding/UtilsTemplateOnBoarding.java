package smart.resortuno.onboarding;

import android.graphics.Color;

/**
 * Fonts (names understood by Utilidades.Poner_Tipografia) and colours of the onboarding screens.
 */
public class UtilsTemplateOnBoarding {

    public static final String font_openSans_Semi_Bold = "OpenSans-Semibold";
    public static final String font_normal_titillium = "TitilliumText22L";

    /** Text of the messages inside the white bubbles. */
    public static final int color_text_globe = Color.parseColor("#333333");
}
