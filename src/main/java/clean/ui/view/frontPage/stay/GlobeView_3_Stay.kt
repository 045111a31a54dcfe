/*
 * Lays out three GlobeView circles in a RelativeLayout: a larger red one centered horizontally and
 * two equal smaller ones side by side directly beneath it. All sizes come from the device height
 * and width inside createView, which also fills the three lateinit fields, so those fields can be
 * read only after createView has run.
 */
package clean.ui.view.frontPage.stay

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import clean.ui.activity.ViewAnkoComponent
import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.view.GlobeView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.relativeLayout
import smart.resortuno.lib.Utils

class GlobeView_3_Stay(override val view: ViewGroup,                    val owner: FragmentFrontPageKotlin):

    ViewAnkoComponent<ViewGroup> {

    lateinit var globeview_1 : View
    lateinit var globeview_2 : View
    lateinit var globeview_3 : View

    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {

        val wD= Utils.getWidthDevice(ctx)
        // The band is 38% of the device height: a 2000 px tall device gives hContent 760, marg 45,
        // width_globe 393 and 321 for each side globe.
        var hContent=(Utils.getHeightDevice(ctx) * .380).toInt()

        var marg= (hContent*0.06).toInt()

        var width_globe= ((hContent - marg)*0.55).toInt()

        var width_globe2= ((hContent - marg)*0.45).toInt()
        var width_globe3= ((hContent - marg)*0.45).toInt()

        var h=Utils.getHeightDevice(ctx)


        // Shrink the globes when they don't fit in the device width
        var ww=(marg*4 + width_globe2*2 + width_globe)
        // With those numbers the row needs 4*45 + 2*321 + 393 = 1215 px, so on a 1080 px wide
        // device yu = 900 gives 333 to the main globe and 283 to each side globe.
        if(ww > wD){
            var yu=wD-marg*4
            width_globe= (yu*0.37).toInt()
            width_globe2= (yu-width_globe)/2
            width_globe3= (yu-width_globe)/2

        }

        relativeLayout{

            var globe1= ankoView({ GlobeView(it) }, theme = 0) {
                width_g=width_globe
                height_g=width_globe
                color=Color.RED
            }
            globeview_1= globe1.lparams(width_globe, width_globe) {
                topMargin= width_globe * 2
                leftMargin= (wD/2) - width_globe/2
            }

            var globe2= ankoView({ GlobeView(it) }, theme = 0) {
                width_g=width_globe2
                height_g=width_globe2
            }
            globeview_2= globe2.lparams(width_globe2, width_globe2) {
                // Globe1 spans 2*width_globe to 3*width_globe from the top, so the pair starts at
                // its bottom edge, with a gap of marg between them centered on wD/2.
                topMargin= width_globe * 2 + width_globe
                leftMargin= (wD/2) + marg/2
            }


            var globe3= ankoView({ GlobeView(it) }, theme = 0) {
                width_g=width_globe3
                height_g=width_globe3
            }
            globeview_3= globe3.lparams(width_globe3, width_globe3) {
                leftMargin= (wD / 2) - (width_globe3+marg/2)
                topMargin= width_globe * 2 + width_globe
            }

        }
    }
}
