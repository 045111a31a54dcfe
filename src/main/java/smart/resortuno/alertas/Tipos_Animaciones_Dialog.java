package smart.resortuno.alertas;

import smart.resortuno.R;

/**
 * Window animations of the alerts and dialogs: each one is the style resource set as the
 * dialog window's windowAnimations.
 */
public class Tipos_Animaciones_Dialog {

    public static final int ANIMATION_TIPO_ZOOM_COLAPSE = R.style.DialogAnimationZoom;
    public static final int ANIMATION_TIPO_TRANSLATE = R.style.DialogAnimationTranslate;
    public static final int ANIMATION_TIPO_PERSIANA = R.style.DialogAnimationPersiana;
    public static final int ANIMATION_TIPO_HOLD = R.style.DialogAnimationHold;
    public static final int ANIMATION_TIPO_BOUNCE = R.style.DialogAnimationBounce;
    public static final int ANIMATION_TIPO_FADE_SHORT = R.style.DialogAnimationFadeShort;
    public static final int ANIMATION_TIPO_EXPAND_COLAPSE = R.style.DialogAnimationExpandColapse;
    public static final int ANIMATION_TIPO_DIALOG_OPTIONS = R.style.DialogAnimationOptions;
    public static final int ANIMATION_TIPO_DIALOG_IDIOMAS = R.style.DialogAnimationIdiomas;
}
