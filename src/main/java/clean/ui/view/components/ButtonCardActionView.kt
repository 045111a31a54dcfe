/*
 * Builds a tappable card button with the Anko DSL: an outer row holds a centered row with a
 * CardView, inside which a linear layout fills a text view that takes the card's full size. A
 * click hands the card and the action code to the owning fragment's actionButton. The background
 * color, label text and font are looked up by key once the views exist, which is why the inner
 * views are kept in fields while the tree is built.
 */
package clean.ui.view.components

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import clean.data.frameworks.loggers.LoggerPretty
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.legacyUI.getColorForKeyColor
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.cardview.v7.cardView

/**
 * Sizes go straight into lparams, so they are in pixels; cont supplies the fragment that receives
 * clicks, and the three key strings select color, font and text.
 */
class ButtonCardActionView(val heightSearch: Int,
                           var widthSearch: Int,
                           val heightMargin : Int,
                           val cont: AnkoContext<FragmentTabSearchMain>,
                           val keyBackground: String,
                           val keyFont: String,
                           val keyString: String,
                           val action : Int
) : AnkoComponent<Context> {
    private lateinit var ankoContext: AnkoContext<Context>
    /**
     * These are set only while createView runs, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var latyoutSearch: androidx.cardview.widget.CardView
    lateinit var linearSearch: LinearLayout
    lateinit var textViewBackground : TextView
    lateinit var linearSearchContent : LinearLayout
    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        ankoContext = ui

        linearLayout{
            linearSearchContent = linearLayout {
                gravity = Gravity.CENTER
                latyoutSearch = cardView {
                    // Keeps a named reference to the card so the click handler passes the card
                    // view itself to actionButton.
                    val there =  this@cardView
                    cardElevation = context.dip(2).toFloat()
                    onClick {
                        // The action code tells the fragment which button was tapped.
                        cont.owner.actionButton(there,action)
                    }
                    radius = context.dip(4).toFloat()
                    frameLayout {
                        linearSearch = linearLayout {
                            textViewBackground = textView{
                                gravity = Gravity.CENTER
                                textColor = Color.BLACK
                            }.lparams(width = matchParent,height= matchParent)
                        }.lparams(width= widthSearch,height= heightSearch)
                    }
                }.lparams(width= widthSearch,height= heightSearch)
            }.lparams(width= matchParent,height= wrapContent)

            LoggerPretty.d("color key  keyBackground "+keyBackground+" color pillado: "+getColorForKeyColor(ui.ctx,keyBackground))
            // This must run after the tree is built, because linearSearch is assigned inside the
            // DSL block above.
            linearSearch.backgroundColor = getColorForKeyColor(ui.ctx,keyBackground)
            val textButton = getStringForKey(ui.ctx,keyString)
            // The text resolved from keyString is drawn in the font for keyFont, centered in the
            // text view.
            setKeyFontFull(textButton,ui.ctx, keyFont, textViewBackground,ConstantsViews.ALIG_CENTER,0,0,0,0)
        }
    }
}
