/*
 * Builds a relative layout that holds five globe views of the same size, each made by
 * GlobeViewNormeRex from one of the first five entries in frontLevel1Model. createView first sizes
 * the globes from the configured content width. If height_content is too short, it shrinks them
 * and writes the shrink ratio as factorSize into each model and each child before any globe is
 * built, so every globe receives the scaled models. The five built views are kept in the globeview
 * fields, which only createView assigns.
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

class GlobeView_5_NormeRex(val height_content:Int, val frontLevel1Model: List<ElementLevel1Model>?, val cont: AnkoContext<FragmentFrontPageKotlin>?) : AnkoComponent<Context> {

    /**
     * Holds the context passed to createView and stays null until that call, so the !! reads below
     * depend on createView having set it first.
     */
    private var ankoContext: AnkoContext<out Context>? = null
    /**
     * Like the other globeview fields, this is lateinit and is read only after createView has
     * assigned it; reading it earlier throws.
     */
    lateinit var globeview_1: View
    lateinit var globeview_2: View
    lateinit var globeview_3: View
    lateinit var globeview_4: View
    lateinit var globeview_5: View

    override fun createView(ui: AnkoContext<Context>): View {
        ankoContext = ui

        var widthGlobe = UtilsConfigFrontPage(ankoContext!!.ctx).widthContentGlobes
        var heigGlobe:Int
        var marginSize = UtilsConfigFrontPage(ankoContext!!.ctx).widthMarginLateralGlobes

        var fixEnable = false
        var multi = 1f
        var height_margin:Int
        var heightComp:Int = height_content

        // Vertical gap between the globes, taken as a fixed fraction of the device width: a device
        // 1000 px wide gives 37.
        height_margin = (0.0373*Utils.getWidthDevice(ankoContext!!.ctx)).toInt()

        // globes are shrunk, and the models' factor with them, when 2.5 globes don't fit in height_content
        heigGlobe = ((widthGlobe-marginSize*2-height_margin*2) / 3)
        // Example: widthGlobe 1000, margin 50 and height_margin 37 give heigGlobe (1000-100-74)/3
        // = 275 and a needed height of 761.5; with height_content 600 the globe becomes
        // (600-74)/2.5 = 210, and multi becomes 210/275, about 0.76.
        if(heightComp < (heigGlobe*2.5+height_margin*2)) {
            val heightFixed = ((heightComp-height_margin*2) / 2.5).toInt()
            // multi stays 1f unless this branch runs, and it is copied into the models only when
            // fixEnable is set.
            multi = heightFixed/(heigGlobe*1f)
            heigGlobe = heightFixed
            fixEnable = true
        } else {
            fixEnable = false
        }
        if(fixEnable == true) {
            // When globes shrink, each element of the list and each element's children must be
            // non-null, or the !! operator throws; without a list there is nothing to scale.
            for(i in 0..((frontLevel1Model?.size ?: 0)-1)) {
                frontLevel1Model?.get(i)?.factorSize = multi
                for(ii in 0..frontLevel1Model?.get(i)?.children!!.size-1) {
                    frontLevel1Model?.get(i)?.children?.get(ii)?.factorSize = multi
                }
            }
        }

        // For each pair of globes (1 with itself, 2 with 5, 3 with 4), the two fourth arguments
        // plus heigGlobe add up to widthGlobe, so the positions mirror each other about
        // widthGlobe/2.
        return ui.relativeLayout {
            // get(0) through get(4) need at least five models when the list is non-null, or get
            // throws; a null list gives each globe a null model.
            val globe1 = GlobeViewNormeRex(heigGlobe, heigGlobe, 0, (widthGlobe/2)-(heigGlobe/2), cont, frontLevel1Model?.get(0), true)
            globeview_1 = globe1.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)))
            AnkoInternals.addView(this, globeview_1)

            val globe2 = GlobeViewNormeRex(heigGlobe, heigGlobe, heigGlobe/2, (widthGlobe/2)+(heigGlobe/2)+(height_margin*.50).toInt(), cont, frontLevel1Model?.get(1), true)
            globeview_2 = globe2.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)))
            AnkoInternals.addView(this, globeview_2)

            val globe3 = GlobeViewNormeRex(heigGlobe, heigGlobe, height_margin/2+heigGlobe+heigGlobe/2, (widthGlobe/2)+(height_margin*.50).toInt(), cont, frontLevel1Model?.get(2), true)
            globeview_3 = globe3.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)))
            AnkoInternals.addView(this, globeview_3)

            val globe4 = GlobeViewNormeRex(heigGlobe, heigGlobe, height_margin/2+heigGlobe+heigGlobe/2, (widthGlobe/2)-(heigGlobe+(height_margin*.50).toInt()), cont, frontLevel1Model?.get(3), true)
            globeview_4 = globe4.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)))
            AnkoInternals.addView(this, globeview_4)

            val globe5 = GlobeViewNormeRex(heigGlobe, heigGlobe, heigGlobe/2, (widthGlobe/2)-(heigGlobe+heigGlobe/2+(height_margin*.50).toInt()), cont, frontLevel1Model?.get(4), true)
            globeview_5 = globe5.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)))
            AnkoInternals.addView(this, globeview_5)
        }

    }

}
