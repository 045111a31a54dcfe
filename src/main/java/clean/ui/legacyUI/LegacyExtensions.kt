/*
 * Thin Kotlin receiver wrappers around top-level legacy functions of the same name, so call sites
 * read as context.getColorForKey(key) or text.setKeyFont(context, key, view).
 */
package clean.ui.legacyUI

import android.content.Context
import android.view.View
import android.widget.ImageView

import smart.resortuno.new_frontpage.Item_Shedule_FrontPage

/**
 * Receiver forms of the legacy helpers, as the views call them: the Context (or the text) is the
 * first argument of the plain function.
 */
fun Context.getStringForKey(key: String?): String? = getStringForKey(this, key)

/**
 * Each wrapper resolves to the plain overload, which takes one more argument, so a wrapper never
 * calls itself.
 */
fun Context.getIdImageForKey(key: String?): String = getIdImageForKey(this, key)

fun Context.getColorForKey(key: String): Int = getColorForKey(this, key)

fun Context.getColorForKeyColor(key: String): Int = getColorForKeyColor(this, key)

fun Context.setkeyImage(id: String?, view: ImageView, width: Int, height: Int, scale: ImageView.ScaleType) =
        setkeyImage(this, id, view, width, height, scale)

fun Context.getItemNextActivity(): Item_Shedule_FrontPage? = getItemNextActivity(this)

/**
 * Null text is passed through to the legacy setter unchanged.
 */
fun String?.setKeyFont(context: Context, key: String, view: View) = setKeyFont(this, context, key, view)

fun String?.setKeyFontFull(context: Context, key: String, view: View, alineacion: Int,
                           paddinLeft: Int, paddinTop: Int, paddinRight: Int, paddinBottom: Int) =
        setKeyFontFull(this, context, key, view, alineacion, paddinLeft, paddinTop, paddinRight, paddinBottom)

fun String?.onActivityDetail() = onActivityDetail(this)

fun Context.isClient(): Boolean = isClient(this)
