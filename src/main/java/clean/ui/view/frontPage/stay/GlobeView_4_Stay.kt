/*
 * Builds a relative layout of four GlobeView circles whose sizes and positions come from the
 * device's screen size. A larger red globe is centred horizontally, and three smaller globes sit
 * below it: one at the centre and one on each side. createView first works out a spacing unit and
 * the globe diameters from the screen height, shrinks them if the row would be too wide, then
 * places each globe with margins. It also stores each created view in the lateinit fields.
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

class GlobeView_4_Stay(
        override val view: ViewGroup,
        val owner:FragmentFrontPageKotlin
): ViewAnkoComponent<ViewGroup> {
    override fun createView(ui: AnkoContext<out ViewGroup>): View {
        val totalWidth = Utils.getWidthDevice(ui.ctx)
        val totalHeight = Utils.getHeightDevice(ui.ctx)

        // The group gets 38% of the screen height, and 6% of that becomes the spacing unit for
        // padding and gaps.
        val heightAll = (totalHeight*0.38).toInt()
        val verticalMargin = (heightAll*0.06).toInt()
        Utils.getHeightDevice(ui.ctx)


        val contentWidth = totalWidth - verticalMargin*4//Paddings

        val contentHeight = heightAll- verticalMargin

        // The big globe is 55% of the content height and each small globe is 45%.
        var globeVisualWidth1 = (contentHeight*0.55).toInt()

        var globeVisualWidth2_3_4 = (contentHeight*0.45).toInt()

        // Shrink the globes to fit when the row is wider than the device
        if(globeVisualWidth1 + globeVisualWidth2_3_4*2 + verticalMargin*4 > totalWidth){
            // Example: on a 1080×2000 screen, vm=45, contentWidth=900 and contentHeight=715,
            // giving 393 and 321. The row would then need 1215 > 1080, so the widths become 333
            // and 283.
            globeVisualWidth1 = (contentWidth*0.37).toInt()
            globeVisualWidth2_3_4 = ((contentWidth - globeVisualWidth1)/2).toInt()
        }

        with(ui) {
            return relativeLayout {
                // Assigned only here, so reading any globeview field before createView throws
                // UninitializedPropertyAccessException.
                globeview_1 = ankoView({ GlobeView(it) }, 0){
                    width_g = globeVisualWidth1
                    height_g = globeVisualWidth1
                    color = Color.RED
                }.lparams(globeVisualWidth1, globeVisualWidth1){
                    // The big globe's top sits two of its own diameters down.
                    topMargin = globeVisualWidth1*2
                    leftMargin = totalWidth/2 - globeVisualWidth1/2
                }

                globeview_2 = ankoView({ GlobeView(it) }, 0){
                    width_g = globeVisualWidth2_3_4
                    height_g = globeVisualWidth2_3_4

                }.lparams(globeVisualWidth2_3_4, globeVisualWidth2_3_4){
                    leftMargin = totalWidth/2 - verticalMargin/2 + globeVisualWidth1/2
                    // This globe lies right of centre, and its vertical centre lines up with globe
                    // 3's top edge.
                    topMargin = globeVisualWidth1*2 + globeVisualWidth1/2 + verticalMargin +
                            (globeVisualWidth1/2 - globeVisualWidth2_3_4/2)
                }

                globeview_3 = ankoView({ GlobeView(it) }, 0){
                    width_g = globeVisualWidth2_3_4
                    height_g = globeVisualWidth2_3_4
                }.lparams(globeVisualWidth2_3_4, globeVisualWidth2_3_4){
                    leftMargin = totalWidth/2 - globeVisualWidth2_3_4/2
                    topMargin = globeVisualWidth1*2 + globeVisualWidth1 + verticalMargin
                }

                globeview_4 = ankoView({ GlobeView(it) }, 0){
                    width_g = globeVisualWidth2_3_4
                    height_g = globeVisualWidth2_3_4
                }.lparams(globeVisualWidth2_3_4, globeVisualWidth2_3_4){
                    // This mirrors globe 2 about the screen centre, with its right edge at
                    // totalWidth/2 + vm/2 - g1/2.
                    leftMargin = totalWidth/2 + verticalMargin/2 - (globeVisualWidth1/2 + globeVisualWidth2_3_4)
                    topMargin = globeVisualWidth1*2 + globeVisualWidth1/2 + verticalMargin +
                            (globeVisualWidth1/2 - globeVisualWidth2_3_4/2)
                }

            }
        }
    }

    lateinit var globeview_1: View
    lateinit var globeview_2: View
    lateinit var globeview_3: View
    lateinit var globeview_4: View
}
