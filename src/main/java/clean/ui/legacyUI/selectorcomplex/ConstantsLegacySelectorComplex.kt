/*
 * Fixed integer codes 0 to 4 for selector actions, kept in a companion object.
 */
package clean.ui.legacyUI.selectorcomplex

class ConstantsLegacySelectorComplex {
   companion object {
        val ACTION_DESTINATION = 0
        val ACTION_NEXT_TO_ME = 1
        val ACTION_SEE_ADVANTAGES = 2
        val ACTION_TO_REGISTER = 3
        val ACTION_LOGIN = 4
    }
}
