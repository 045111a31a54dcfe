/*
 * Lays out three globe views inside one RelativeLayout, sizing them from the content width and
 * shrinking them to fit the available height. The globe width is taken from the width left after
 * the lateral and inter-globe margins, divided by three. When the height is too small, a reduction
 * factor is computed and written into every model and child model, so the globes draw at the
 * reduced scale. Each GlobeViewNormeRex builds its own view, which is then added to the layout.
 * The three globe references become readable only after createView has run.
 */
package clean.ui.view.frontPage.stay

import android.content.Context
import android.view.View

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.util.front.UtilsConfigFrontPage
import clean.ui.view.frontPage.normeRex.GlobeViewNormeRex
import clean.ui.viewmodel.front.ElementLevel1Model

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.relativeLayout

import smart.resortuno.lib.Utils

/**
 * A null model list is allowed: each globe then gets a null model. A non-null list must hold at
 * least three elements, since indices 0 to 2 are read.
 */
class GlobeView_3_NormeRex( val height_content : Int,  val frontLevel1Model: List<ElementLevel1Model>?, val cont: AnkoContext<FragmentFrontPageKotlin>?) : AnkoComponent<Context> {

    /**
     * These are assigned only inside createView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var globeview_1:View
    lateinit var globeview_2:View
    lateinit var globeview_3:View

    private lateinit var ankoContext:AnkoContext<Context>

    override fun createView(ui: AnkoContext<Context>): View = with(ui) {

        val width_content = UtilsConfigFrontPage(ctx).widthContentGlobes
        val widthMargin = UtilsConfigFrontPage(ctx).widthMarginLateralGlobes

        ankoContext = ui

        // Both spacing values scale with the device width, so the layout keeps its proportions
        // across screens.
        val marginGlobe = (Utils.getWidthDevice(ctx) * 0.0346).toInt()
        val offsetGlobe = (Utils.getWidthDevice(ctx) * 0.0613).toInt()

        // Example: content width 900, side margin 30 and device width 1000 give marginGlobe 34 and
        // a globe width of (900 - 60 - 68) / 3 = 257.
        var widthGlobe = (width_content - widthMargin * 2 - marginGlobe * 2) / 3
        var factorReduction = 1.0f

        // Shrink the globes when they don't fit the available height and scale the models accordingly
         if (height_content < widthGlobe * 2.5 + marginGlobe * 2){
            widthGlobe = ( (height_content - marginGlobe * 2 ) / 2.5).toInt()
            // Continuing the example with a height of 600: the threshold 257 * 2.5 + 68 = 710.5 is
            // exceeded, so widthGlobe becomes 212 and the factor is 212 / 257, about 0.825.
            factorReduction = widthGlobe.toFloat() / ((width_content - widthMargin * 2 - marginGlobe * 2) / 3)
             // A model list needs non-null children on every element; without one nothing is scaled.
             if (frontLevel1Model != null) for (i in 0..frontLevel1Model.size-1) {
                 frontLevel1Model[i].factorSize = factorReduction

                 for (j in 0..frontLevel1Model[i].children!!.size-1)
                     frontLevel1Model[i].children?.get(j)?.factorSize = factorReduction
             }
        }

        relativeLayout {

            // The top globe receives 0 and a position centred on width_content / 2. The other two
            // share widthGlobe + marginGlobe and sit symmetrically about the centre, offsetGlobe
            // to either side.
            globeview_1 = GlobeViewNormeRex(widthGlobe, widthGlobe, 0, width_content / 2 - widthGlobe / 2, cont, frontLevel1Model?.get(0), true).createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)))
            AnkoInternals.addView(this, globeview_1)

            globeview_2 = GlobeViewNormeRex(widthGlobe, widthGlobe, widthGlobe + marginGlobe, width_content / 2 + offsetGlobe, cont, frontLevel1Model?.get(1), true).createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)))
            AnkoInternals.addView(this, globeview_2)

            globeview_3 = GlobeViewNormeRex(widthGlobe, widthGlobe, widthGlobe + marginGlobe, width_content / 2 - (offsetGlobe + widthGlobe), cont, frontLevel1Model?.get(2), true).createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)))
            AnkoInternals.addView(this, globeview_3)
        }
    }

}
