/*
 * String keys for selector-screen images, held in the companion object so callers read them
 * statically without an instance.
 */
package clean.ui.util.front

class TemplatesImagesSelectorComplex {

    companion object {
        val SELECTOR_NORMEREX_MAIN_SCREEN_BACKGROUND =
            "SELECTOR_NORMEREX_MAIN_SCREEN_BACKGROUND"
        val SELECTOR_LOGO_CLIENT_NAVIGATION_BAR_IMAGE =
            "SELECTOR_LOGO_CLIENT_NAVIGATION_BAR_IMAGE"
        val SELECTOR_NORMEREX_SEARCHBAR_IMAGE_LEFT =
            "SELECTOR_NORMEREX_SEARCHBAR_IMAGE_LEFT"
    }
}
