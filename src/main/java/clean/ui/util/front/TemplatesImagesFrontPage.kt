/*
 * String keys for front-page images, held as plain strings in the companion object so callers read
 * them statically without creating an instance.
 */
package clean.ui.util.front

class TemplatesImagesFrontPage {

    /**
     * Each value is a String, not an Android resource id.
     */
    companion object {
        val MOB_FRONTV3_BUBBLE_CANCEL_IMAGE = "MOB_FRONTV3_BUBLE_CANCEL_IMAGE"
        val MOB_FRONTV3_SEARCHBAR_LENS_IMAGE = "MOB_FRONTV3_SEARCHBAR_LENS_IMAGE"
        val MOB_FRONTV3_SEARCHBAR_BACKGROUND_IMAGE = "MOB_FRONTV3_SEARCHBAR_BACKGROUND_IMAGE"
        val MOB_FRONTV3_LEFT_NAVBAR_IMAGE = "MOB_FRONTV3_LEFT_NAVBAR_IMAGE"
        val MOB_FRONTV3_RIGHT_NAVBAR_IMAGE = "MOB_FRONTV3_RIGHT_NAVBAR_IMAGE"
        val MOB_FRONTV3_BACKGROUND_DEFAULT = "MOB_FRONTV3_BACKGROUND_DEFAULT"
        val MOB_FRONTV3_BACKGROUND_GRADIENT = "MOB_FRONTV3_BACKGROUND_GRADIENT"
    }
}
