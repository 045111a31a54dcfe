/*
 * Builds four GlobeViewNormeRex globes in a RelativeLayout, sized from the configured content
 * width and the device width, and shrunk to fit height_content when it is too small. Shrinking
 * also writes the scale ratio into factorSize of each level-1 model and of each of its children,
 * so the passed list is changed in place. Models 0 to 3 feed the four globes in order, and
 * createView stores the built views in the globeview fields. The ViewManager extension below runs
 * createView and adds the result to its parent.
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
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.relativeLayout
import smart.resortuno.lib.Utils
import android.view.ViewManager
import org.jetbrains.anko.internals.AnkoInternals

class GlobeView_4_NormeRex (                           val height_content: Int,
                                val frontLevel1Model: List<ElementLevel1Model>?,
                             val cont: AnkoContext<FragmentFrontPageKotlin>?):
    AnkoComponent<Context> {

    private lateinit var ankoContext: AnkoContext<Context>

    lateinit var globeview_1 : View
    lateinit var globeview_2 : View
    lateinit var globeview_3 : View
    lateinit var globeview_4 : View

    override fun createView(ui: AnkoContext<Context>): View {

        ankoContext=ui

            val wc=UtilsConfigFrontPage(ui.ctx).widthContentGlobes
            val h_margen=UtilsConfigFrontPage(ui.ctx).widthMarginLateralGlobes

            var h_content=height_content

            var wD= Utils.getWidthDevice(ui.ctx)


            var marg= (wD* 0.0373).toInt()

            // Three globes and two gaps of marg fit between the lateral margins: wc 1000, h_margen
            // 50 and a 1080 px device (marg 40) give (1000 - 100 - 80) / 3 = 273.
            var width_globe= (wc  - h_margen*2 - marg * 2) /3



            var factor=width_globe

            // Shrink the globes and their children when the available height is too small
            var ch=h_content.toDouble()
            // The layout needs 2.5 globe sizes plus two margins (762.5 px in the example); with
            // height_content 600, factor becomes (600 - 80) / 2.5 = 208 and factor2 = 208 / 273 ≈
            // 0.76.
            if(ch < (width_globe*2.5 + marg*2)){

                var hma= height_content - marg*2
                var hc=( hma/2.5).toInt()
                var factor2=hc/factor.toFloat()
                factor=hc
                // A null children list throws here; without a list there is nothing to scale.
                for (i in 0..(frontLevel1Model?.size ?: 0) -1){

                    frontLevel1Model?.get(i)?.factorSize=factor2

                    for (c in 0..frontLevel1Model!![i].children!!.size -1){
                        frontLevel1Model!![i].children?.get(c)?.factorSize=factor2
                    }

                }

            }


            var aux=.446
            // For factor 208, h_acople is 92, which with wc 1000 gives h1 592, h2 396, v2 150, v3
            // 300 and h3 200.
            var h_acople=(factor*aux).toInt()

            val h1= (wc / 2) + h_acople

            val h2= (wc / 2) - factor/2

            val v1=0
            val v2= h_acople /2 + factor- factor/2
            val v3= h_acople + factor

            // h3 mirrors h1 about wc/2: a globe of width factor placed at h3 ends h_acople before
            // the center, just as one placed at h1 starts h_acople after it.
            val h3= (wc / 2) - v3

            val globes: View = ui.relativeLayout() {

                // A non-null model list must hold at least four entries, since indices 0 to 3 are
                // read; a null list passes null to every globe.
                var gloomed_12= GlobeViewNormeRex(factor, factor, v1, h2, cont, frontLevel1Model?.get(0), true)

                globeview_1 = ankoView({ gloomed_12.createView(AnkoContext.create(it)) }, theme = 0) {}

                var gloomed_12_3= GlobeViewNormeRex(factor, factor, v2, h1, cont, frontLevel1Model?.get(1), true)

                globeview_2 = ankoView({ gloomed_12_3.createView(AnkoContext.create(it)) }, theme = 0) {}

                var gloomed_12_4= GlobeViewNormeRex(factor, factor, v3, h2, cont, frontLevel1Model?.get(2), true)

                globeview_3 = ankoView({ gloomed_12_4.createView(AnkoContext.create(it)) }, theme = 0) {}

                var gloomed_10_11= GlobeViewNormeRex(factor, factor, v2, h3, cont, frontLevel1Model?.get(3), true)

                globeview_4 = ankoView({ gloomed_10_11.createView(AnkoContext.create(it)) }, theme = 0) {}

            }
        return globes

    }
}

/**
 * Builds the component through the overload below with zero height and no models or owner.
 */
inline fun ViewManager.globeView_4_NormeRex(theme: Int = 0): View = globeView_4_NormeRex(theme) {}

inline fun ViewManager.globeView_4_NormeRex(theme: Int = 0, height_content:Int = 0,frontLevel1Model : List<ElementLevel1Model>? = null,cont : AnkoContext<FragmentFrontPageKotlin>? = null, init: View.(GlobeView_4_NormeRex) -> Unit): View {
    // A null cont builds globes without a click action.
    val component = GlobeView_4_NormeRex(height_content,frontLevel1Model,cont)
    // The theme wraps the parent's context before createView, and init receives the component, so
    // callers can read its globeview fields before the view is added to the parent.
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = component.createView(AnkoContext.create(ctx))
    view.init(component)
    AnkoInternals.addView(this, view)
    return view
}
