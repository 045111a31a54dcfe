/*
 * Builds the front page view hierarchy with Anko and keeps a reference to every layer so other
 * code can fill and restyle it after creation. A full-screen RelativeLayout stacks a background
 * image, a top shadow strip, a translucent fade, a vertical column of content sections and an
 * empty overlay, in that drawing order. Section heights and margins come from UtilsConfigFrontPage
 * for the current context. All fields are lateinit and are set only once createView has run.
 */
package clean.ui.screens.main

import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.paintBackgroundWithTemplate
import clean.ui.util.front.TemplatesImagesFrontPage
import clean.ui.util.front.UtilsConfigFrontPage
import clean.ui.view.frontPage.normeRex.SearchBarView
import clean.ui.viewmodel.front.utils.getGradientDrawableFromColor

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.internals.AnkoInternals

import smart.resortuno.lib.Utils

/**
 * The receiver type is Any?, so the component can be used from any owner, although the search bar
 * expects its context to belong to FragmentFrontPageKotlin.
 */
class FrontPageUI : AnkoComponent<Any?> {

    /**
     * Painted with the default background template once the tree is built.
     */
    lateinit var imagenBackground: ImageView
    /**
     * Holds a gradient strip of heightShadow across the top, over the background image.
     */
    lateinit var relativeShadow: LinearLayout
    /**
     * Covers the whole screen with a translucent colour, between the background and the content
     * column.
     */
    lateinit var relativeFade: LinearLayout
    /**
     * Sections are laid out top to bottom in the order they are added in createView, which differs
     * from the order of the fields below.
     */
    lateinit var linearVertical: LinearLayout

    /**
     * Added last and filling the parent, so anything placed in it draws above every other layer.
     */
    lateinit var relayoutContentChildrem: RelativeLayout


    //  Capas dentro del linearVertical
    lateinit var layoutContentNavBar: LinearLayout
    lateinit var layoutContentEventCalendar: LinearLayout
    lateinit var layoutContentWeather: LinearLayout
    lateinit var layoutContentButtonBottom: LinearLayout
    lateinit var layoutContentSearchBar: LinearLayout
    lateinit var layoutContentBubles: LinearLayout

    //  Capa que indica al usuario que no tiene conexión
    lateinit var layoutTextNoConnection: LinearLayout
    lateinit var textViewErrFront: TextView



    /**
     * Returns the root RelativeLayout, because the last expression of the with block is the
     * relativeLayout call.
     */
    override fun createView(ui: AnkoContext<Any?>) = with(ui) {
        relativeLayout {

            imagenBackground = imageView {
                id = generateViewIdLegacy()
            }.lparams(width = matchParent, height = matchParent)


            //  Shadow imitation
            relativeShadow = linearLayout {

            }.lparams(width = matchParent, height = UtilsConfigFrontPage(context).heightShadow)

            //  Fade imitation
            relativeFade = linearLayout {
            }.lparams(width = matchParent, height = matchParent)




            linearVertical = verticalLayout {


                //  NavBar
                //--------------------------------------------------------------------------------------

                 layoutContentNavBar = linearLayout {

                }.lparams(width = matchParent, height = UtilsConfigFrontPage(context).heightNavBar)


               //  Weather
               //--------------------------------------------------------------------------------------

                layoutContentWeather = linearLayout {
                }.lparams(width = matchParent, height = UtilsConfigFrontPage(context).heightWeather)


               //  Event
               //--------------------------------------------------------------------------------------

                layoutContentEventCalendar = linearLayout {
                }.lparams(width = matchParent, height = UtilsConfigFrontPage(context).heightActivityEvent)


               //  Search BAr
               //----------------------------------------------------------------------------

                layoutContentSearchBar = linearLayout {
                    // The SearchBarView builds its own tree in a new AnkoContext, and the result
                    // is then attached to this section; the outer context is passed in, cast to
                    // the fragment type.
                    AnkoInternals.addView(this, SearchBarView(UtilsConfigFrontPage(context).heightSearch, UtilsConfigFrontPage(context).widthSearch,
                            UtilsConfigFrontPage(context).heightMargin, this@with as AnkoContext<FragmentFrontPageKotlin>).createView(AnkoContext.create(context)))
                }.lparams(width= matchParent, height = UtilsConfigFrontPage(context).heightSearch){
                    topMargin = UtilsConfigFrontPage(context).heightMargin
                }

               //  Errores
               //---------------------------------------------------------------------------------------
                layoutTextNoConnection = linearLayout {
                    // The error section is created with height 0, so it takes no space until its
                    // layout params are changed elsewhere.
                    gravity = Gravity.CENTER

                    textViewErrFront = textView {
                        id = generateViewIdLegacy()
                        // textAlignment only exists from API 17, so on older devices the text is
                        // centred by gravity alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                        gravity = Gravity.CENTER
                    }.lparams(width = matchParent, height = wrapContent){
                        gravity = Gravity.CENTER
                        // Each side margin is 10% of the device width, e.g. 108 px on a 1080 px
                        // wide screen, leaving 864 px for the text.
                        leftMargin = (Utils.getWidthDevice(context) * .10).toInt()
                        rightMargin = (Utils.getWidthDevice(context) * .10).toInt()
                    }
                }.lparams(width= matchParent, height = 0)



               //  Bubles
               //----------------------------------------------------------------------------------------
                layoutContentBubles = linearLayout {
                    // Bubbles are centred vertically inside a box that is not full width, and its
                    // top and bottom margins add to the column's total height.
                    gravity = Gravity.CENTER_VERTICAL
                }.lparams(width = UtilsConfigFrontPage(context).widthContentGlobes,
                        height = UtilsConfigFrontPage(context).heightContentGlobes){
                    topMargin = UtilsConfigFrontPage(context).heightMarginBubbles
                    bottomMargin = UtilsConfigFrontPage(context).heightMarginBubbles
                }


               //  Buttons
               //-----------------------------------------------------------------------------------------
                layoutContentButtonBottom = linearLayout {

                }.lparams(width = matchParent, height = UtilsConfigFrontPage(context).heightButtonBottom)


            }.lparams(width = matchParent, height = matchParent)



            relayoutContentChildrem = relativeLayout {

            }.lparams(width = matchParent, height = matchParent)


            // Runs after imagenBackground has been assigned above and sizes the template to the
            // full device width and height.
            paintBackgroundWithTemplate(context, TemplatesImagesFrontPage.MOB_FRONTV3_BACKGROUND_DEFAULT, Utils.getWidthDevice(context), Utils.getHeightDevice(context), imagenBackground)

            relativeShadow.background = getGradientDrawableFromColor(TemplatesImagesFrontPage.MOB_FRONTV3_BACKGROUND_GRADIENT)
            // parseColor reads an eight-digit string as alpha followed by red, green and blue.
            relativeFade.setBackgroundColor(Color.parseColor("#3234323D"))

        }

    }

}
