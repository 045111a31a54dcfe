package clean.ui.util.front

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR

/**
 * Colour keys of the selector screens. Each value is the same as its constant name.
 */
class TemplatesColorSelectorComplex {

    companion object {
        val SELECTOR_NORMEREX_BTN1_COLOR = "SELECTOR_NORMEREX_BTN1_COLOR"
        val SELECTOR_NORMEREX_BTN2_COLOR = "SELECTOR_NORMEREX_BTN2_COLOR"
        val SELECTOR_NORMEREX_BTN_LOGIN_COLOR = "SELECTOR_NORMEREX_BTN_LOGIN_COLOR"
        val SELECTOR_NORMEREX_SEARCHBAR_COLOR = "SELECTOR_NORMEREX_SEARCHBAR_COLOR"
    }
}

/**
 * Background shown behind the selector screens until their template image is painted.
 */
val colorDefaultBackgroundSelectorComplex: Int
    @JvmName("colorDefaultBackgroundSelectorComplex") get() = Config_Static_COLOR.BACKGROUND_COLOR_DEFAULT

fun getColorDefaultBackgroundSelectorComplex(): Int {
    return colorDefaultBackgroundSelectorComplex
}
