/*
 * Builds a layout of one large red GlobeView, centred horizontally, and four smaller GlobeViews
 * placed around it inside a RelativeLayout. Globe sizes come from a band that is 38% of the device
 * height and are shrunk when they would not fit the device width. Every position is a left or top
 * margin derived from those sizes. The lateinit fields are set only when createView runs, so
 * reading them before that throws.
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
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import smart.resortuno.lib.Utils

class GlobeView_5_Stay(override val view: ViewGroup,
 val owner: FragmentFrontPageKotlin) : ViewAnkoComponent<ViewGroup>{
    lateinit var globeview_1 : View
    lateinit var globeview_2 : View
    lateinit var globeview_3 : View
    lateinit var globeview_4 : View
    lateinit var globeview_5 : View

    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {
        val w_device = Utils.getWidthDevice(ctx)
        val h_max = (Utils.getHeightDevice(ctx)*0.38).toInt()
        // Spacing unit, 6% of the height band, used for the gaps and offsets below.
        val min_1_2_ = (h_max*0.06).toInt()
        var w_g = 0
        var w_m = 0
        var w_g_and_m = 0

        val h_device = Utils.getHeightDevice(ctx)
        w_g_and_m = w_device - (4 * min_1_2_)

        // The band minus one gap is split 55/45 between the big and small globes; e.g. height 2000
        // gives h_max 760, gap 45, w_g 393, w_m 321.
        w_g = ((h_max - min_1_2_) * 0.55).toInt()
        w_m = ((h_max - min_1_2_) * 0.45).toInt()

            // Shrink the globes when the big one and two small ones don't fit the device width
            if ((w_g + w_m + w_m) > w_device - (4 * min_1_2_)) {
                // For example, width 1080 leaves 900 after the gaps, and 393+321+321 = 1035
                // exceeds it, so w_g becomes 333 and w_m becomes 283.
                w_g = (w_g_and_m * 0.37).toInt()
                w_m = ((w_g_and_m - w_g) / 2).toInt()
            }

            relativeLayout() {
                globeview_1 = ankoView({ GlobeView(it) }, theme = 0) {
                    width_g = w_g
                    height_g = w_g
                    color = Color.RED
                }.lparams(w_g, w_g) {
                    // The big globe sits two of its own sizes down, and its left margin centres it
                    // horizontally.
                    topMargin = w_g * 2
                    leftMargin = (w_device / 2) - w_g / 2
                }
                globeview_2 = ankoView({ GlobeView(it) }, theme = 0) {
                    width_g = w_m
                    height_g = w_m
                }.lparams(w_m, w_m) {
                    // Globes 2 and 5 use the same top margin and mirrored left offsets, so they
                    // sit to the right and left of the big globe.
                    topMargin = w_g * 2 + (w_g / 2) - min_1_2_ * 2
                    leftMargin = (w_device / 2) + ((w_g / 2) + (min_1_2_ * 1.5).toInt())
                }
                globeview_3 = ankoView({ GlobeView(it) }, theme = 0) {
                    width_g = w_m
                    height_g = w_m
                }.lparams(w_m, w_m) {
                    // Globes 3 and 4 sit a gap below the big globe, mirrored either side of the
                    // centre line.
                    topMargin = (w_g * 2 + w_g) + (min_1_2_)
                    leftMargin = (w_device / 2) + (min_1_2_ * 0.9).toInt()
                }
                globeview_4 = ankoView({ GlobeView(it) }, theme = 0) {
                    width_g = w_m
                    height_g = w_m
                }.lparams(w_m, w_m) {
                    topMargin = (w_g * 2 + w_g) + (min_1_2_)
                    leftMargin = (w_device / 2) - (w_m + (min_1_2_ * 0.9).toInt())
                }
                globeview_5 = ankoView({ GlobeView(it) }, theme = 0) {
                    width_g = w_m
                    height_g = w_m

                    onClick {
                    }

                }.lparams(w_m, w_m) {
                    topMargin = w_g * 2 + (w_g / 2) - min_1_2_ * 2
                    leftMargin =
                            (w_device / 2) - ((w_g / 2) + (min_1_2_ * 1.5).toInt() + w_m)
                }

            }
        }
}
