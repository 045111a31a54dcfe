/*
 * Five string constants, each equal to its own name, sit in a companion object so callers read
 * them without an instance.
 */
package clean.ui.util.selectorcomplex.normerex

class TemplatesImagesStayLogged {
    companion object {
        /**
         * Plain val rather than const val, so each use goes through a getter instead of inlining
         * the string.
         */
        val MOB_NORMEREX_LOGINOK_TRIDENT_IMAGE = "MOB_NORMEREX_LOGINOK_TRIDENT_IMAGE"
        val MOB_NORMEREX_LOGINOK_PAX_ICON_IMAGE = "MOB_NORMEREX_LOGINOK_PAX_ICON_IMAGE"
        val MOB_NORMEREX_LOGINOK_NOSTAYS_BACKGROUND_IMAGE = "MOB_NORMEREX_LOGINOK_NOSTAYS_BACKGROUND_IMAGE"
        val MOB_NORMEREX_LOGINOK_NOSTAYS_ICON_IMAGE = "MOB_NORMEREX_LOGINOK_NOSTAYS_ICON_IMAGE"
        val MOB_FRONTV3_LOGOUT_NAVBAR_IMAGE = "MOB_FRONTV3_LOGOUT_NAVBAR_IMAGE"
    }
}
