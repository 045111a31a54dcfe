/*
 * Builds one front-page bubble as an Anko component. A horizontal LinearLayout wraps a
 * RelativeLayout of fixed width_ by height_, placed by top_margin and left_margin, in which a
 * GlobeView is drawn and a column with an icon and a title is laid over it. When action is set, a
 * click forwards the model and the bubble's position to the fragment that owns cont. The public
 * lateinit fields are filled while createView runs, and the icon and title are loaded last, once
 * those fields exist.
 */
package clean.ui.view.frontPage.normeRex

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.Gravity.CENTER_HORIZONTAL
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.setKeyFontFactor
import clean.ui.legacyUI.setkeyImage
import clean.ui.util.front.TemplatesFontFrontPage
import clean.ui.util.front.UtilsConfigFrontPage
import clean.ui.view.GlobeView
import clean.ui.viewmodel.front.ElementLevel1Model

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.imageView
import org.jetbrains.anko.lines
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Implementarea canvasului pentru Globe.
 */
class GlobeViewNormeRex (val width_: Int,
                        val height_: Int,
                        val top_margin : Int,
                        val left_margin : Int,
                        val cont : AnkoContext<FragmentFrontPageKotlin>?,
                        val elementLevel1Model : ElementLevel1Model?,
                        val action : Boolean
) : AnkoComponent<Context>{

    /**
     * These are assigned inside createView, and reading any of them before it has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var globeview_ : View
    lateinit var textviewGlobeview: TextView
    lateinit var imageGlobeview : ImageView
    lateinit var layout : RelativeLayout
    lateinit var layoutLinear : LinearLayout

    private lateinit var ankoContext : AnkoContext<Context>


    override fun createView(ui: AnkoContext<Context>) : View =
        with(ui) {

            ankoContext = this

            // The LinearLayout is the last expression of the with block, so it is the view that
            // createView returns.
            linearLayout{

                // None of this RelativeLayout's children has placement rules, so all of them sit
                // at its top-left corner and the column added below overlays the globe.
                layout = this.relativeLayout {

                    globeview_ = ankoView({ GlobeView(it) }, theme = 0) {

                        id= generateViewIdLegacy()
                        width_g = this@GlobeViewNormeRex.width_
                        height_g = this@GlobeViewNormeRex.height_

                        // Color.parseColor throws IllegalArgumentException on anything that is not
                        // a valid color, so color must hold only the hex digits; the '#' is added
                        // here. Without a model the globe keeps GlobeView's default color.
                        if (elementLevel1Model != null) color = Color.parseColor("#${elementLevel1Model?.color}")

                        if(action) {
                            onClick {
                                // If cont or its owner is null, the click does nothing. The y
                                // passed on is top_margin plus heightBeforeBubbles from
                                // UtilsConfigFrontPage, while left_margin and width_ are passed
                                // unchanged.
                                cont?.owner?.let {
                                    var t = cont.ctx
                                    var pos = UtilsConfigFrontPage(t).heightBeforeBubbles
                                    it.actionOnclickGlobe(elementLevel1Model,
                                        t, left_margin,
                                        top_margin + pos, width_)
                                }
                            }
                        }


                    }

                    //Imaginea bulei
                    layoutLinear = verticalLayout {

                        // Sizes use the integer height_ / 2. For height_ = 200 that is 100, which
                        // gives a 70 by 70 icon with 20 above and 10 below, then an 80-high title
                        // with 20 below, adding up to exactly height_.
                        imageGlobeview =
                                imageView {
                                    id = generateViewIdLegacy()
                                    gravity = CENTER_HORIZONTAL
                                }.lparams(
                                        width = ((height_ / 2) * 0.7).toInt(),
                                        height = ((height_ / 2) * 0.7).toInt(),
                                        init = {


                                            topMargin = ((height_ / 2) * 0.2).toInt() //padding top

                                            bottomMargin = ((height_ / 2) * 0.1).toInt()

                                            gravity = CENTER_HORIZONTAL
                                        }
                                )

                        // The title is wrap-content wide, with side margins of 15 percent of
                        // width_ each, which is 30 for width_ = 200. Its text starts empty and is
                        // set by setKeyFontFactor at the end.
                        textviewGlobeview = textView {

                            id = generateViewIdLegacy()

                            gravity = Gravity.CENTER

                            text = ""

                            // With lines = 2, the text always takes exactly two lines, whatever
                            // the length of the name.
                            lines = 2
                            textAlignment = View.TEXT_ALIGNMENT_CENTER



                        }.lparams(
                            width = wrapContent,
                            height = ((height_ / 2)*0.8).toInt(),//height
                            init = {

                                bottomMargin = ((height_ / 2) * 0.2).toInt()

                                rightMargin = (width_ * 0.15).toInt()
                                leftMargin = (width_ * 0.15).toInt()
                            }

                        )
                    }.lparams(width = matchParent, height = height_) {

                        gravity = CENTER_HORIZONTAL

                    }
                }.lparams(width = width_, height = height_) {

                    topMargin           = top_margin
                    leftMargin          = left_margin
                }

                // This runs after the column is built, so imageGlobeview is set. The image is
                // fitted into the same 70-percent-of-half-height square that the icon's layout
                // params use.
                setkeyImage(ui.ctx, elementLevel1Model?.icon.toString(), imageGlobeview,
                        ((height_ / 2) * 0.7).toInt(), ((height_ / 2) * 0.7).toInt(),
                        ImageView.ScaleType.FIT_CENTER)

                // Passes the model's name, the bubble-title font template and factorSize for the
                // title view.
                setKeyFontFactor(elementLevel1Model?.name, context,
                        TemplatesFontFrontPage.MOB_FRONTV3_BUBBLES_TITLE_FONT,
                        textviewGlobeview, elementLevel1Model?.factorSize)
            }


        }

}
