/*
 * Holds shared hex color strings for the front and selector complex fades.
 */
package clean.ui.view

object UtilsViews {
    const val COLOR_FADE_FRONT = "#3234323D"
    const val COLOR_FADE_SELECTOR_COMPLEX = "#80001828"
}
