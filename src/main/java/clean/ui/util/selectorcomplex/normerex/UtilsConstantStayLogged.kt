/*
 * Holds the action code ACTION_RELOAD_STAY in a companion object for shared access.
 */
package clean.ui.util.selectorcomplex.normerex

class UtilsConstantStayLogged {
    companion object {
        val ACTION_RELOAD_STAY = 5
    }
}
