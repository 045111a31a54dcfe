/*
 * Resolves only the first error key to display text; a null or empty list returns null.
 */
package clean.ui.viewmodel.front.mapper

import android.content.Context

import clean.ui.legacyUI.getStringForKey

fun getErrorStringFromKeyTemplate(
    context: Context,
    errors: List<String>?
): String? {
    if (errors != null && errors.size > 0)
       return getStringForKey(context,errors[0])

    return null
}
