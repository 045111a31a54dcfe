/*
 * Builds a centred, clickable card that shows a keyed label on a keyed background colour and
 * forwards taps to the owning search fragment. The outer row fills the parent width and wraps its
 * height. The card and its inner layout share the same widthSearch by heightSearch size.
 * createView is the only place the lateinit view fields are assigned, so it must run before any of
 * them is read.
 */
package clean.ui.view.selectorcomplex.normerex

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.legacyUI.getColorForKeyColor
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * Sizes go straight into lparams as raw pixel values. widthSearch is only read inside createView,
 * so changing it later does not resize views already built.
 */
class ButtonDiscoverResortView(val heightSearch: Int, var widthSearch: Int, val heightMargin: Int, val cont: AnkoContext<FragmentTabSearchMain>, val keyBackground: String, val keyFont: String, val keyString: String, val action: String?) : AnkoComponent<Context> {
    override fun createView(ui: AnkoContext<Context>): View {
        ankoContext = ui
        return with(ui) {
            linearLayout {
                linearSearchContent = linearLayout {
                    gravity = Gravity.CENTER
                    latyoutSearch = cardView {
                        cardElevation = dip(2).toFloat()
                        onClick {
                            // Passes the optional action key, which may be null, to the fragment
                            // owner's discover handler.
                            cont.owner.actionDiscoverResort(action)
                        }
                        radius = dip(4).toFloat()
                        frameLayout {
                            linearSearch = linearLayout {
                                textViewBackground = textView {
                                    gravity = Gravity.CENTER
                                    // Opaque black, written as an ARGB literal and converted to
                                    // Int.
                                    textColor = 0xFF000000.toInt()
                                }.lparams {
                                    width = matchParent
                                    height = matchParent
                                }
                            }.lparams {
                                width = widthSearch
                                height = heightSearch
                            }
                        }
                    }.lparams {
                        width = widthSearch
                        height = heightSearch
                    }
                }.lparams {
                    width = matchParent
                    height = wrapContent
                }


                // Colour and text are applied after the tree is built, because they need
                // linearSearch and textViewBackground to be assigned first.
                linearSearch.setBackgroundColor(getColorForKeyColor(ui.ctx, keyBackground))
                // Resolves the label from keyString and passes it, with keyFont and the target
                // text view, to setKeyFontFull.
                getStringForKey(ui.ctx, keyString).setKeyFontFull(ui.ctx, keyFont, textViewBackground, ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)
            }
        }
    }

    private var ankoContext : AnkoContext<out Context>? = null
    /**
     * Reading any of these before createView throws UninitializedPropertyAccessException.
     */
    lateinit var linearSearchContent: LinearLayout
    lateinit var textViewBackground: TextView
    lateinit var  linearSearch : LinearLayout
    lateinit var  latyoutSearch: CardView
}
