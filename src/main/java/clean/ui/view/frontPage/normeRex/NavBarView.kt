/*
 * Builds a centred navigation bar: an inner horizontal row holding a left image, a title text and
 * a right image, all sized from the constructor values. Taps on either image are forwarded to the
 * owner of cont, the fragment, through actionOnclickEventNavBarLeft or
 * actionOnclickEventNavBarRight. Once the row exists, the images and the title font are applied
 * from template keys. The lateinit view fields are assigned only inside createView, so reading
 * them earlier throws UninitializedPropertyAccessException. The ViewManager builders create the
 * component and let Anko's ankoView theme, build, initialise and attach its view.
 */
package clean.ui.view.frontPage.normeRex

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.legacyUI.setkeyImage
import clean.ui.util.front.TemplatesFontFrontPage
import clean.ui.util.front.TemplatesImagesFrontPage
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textView
import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.internals.AnkoInternals

class NavBarView (val textTitle: String?,
                  val heightNavBar : Int,
                  var widthNavBar : Int,
                  val marginElementNavBar : Int,
                  val widthImageNavBar : Int,
                  val widthTextViewNavBAr : Int,
                  val heightInContentNavBarImage : Int,
                  val heightInContentNavBarText : Int,
                  val cont: AnkoContext<FragmentFrontPageKotlin>) : AnkoComponent<Context> {


    /**
     * Overwritten on each createView call, so it holds the most recent context only.
     */
    private var ankoContext: AnkoContext<Context>? = null
    lateinit var imageLeftNavBar : ImageView
    lateinit var imageRightNavBar : ImageView
    lateinit var textViewNavBar : TextView
    lateinit var linearNavBarContent : LinearLayout
    override fun createView(ui: AnkoContext<Context>): View {
        ankoContext = ui
        with(ui) {
            return linearLayout {
                linearNavBarContent = linearLayout {
                    gravity = Gravity.CENTER
                    //content navbar image left
                    imageLeftNavBar = imageView {
                        // Here this is the left ImageView from the enclosing imageView block, and
                        // that view is handed to the fragment.
                        onClick { cont.owner.actionOnclickEventNavBarLeft(this) }
                    }.lparams(widthImageNavBar, heightInContentNavBarImage) {
                        gravity = Gravity.CENTER
                        leftMargin = marginElementNavBar
                        rightMargin = marginElementNavBar
                    }
                    textViewNavBar = textView {
                        // textAlignment exists only from API 17, so older devices rely on gravity
                        // alone to centre the title.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                        gravity = Gravity.CENTER
                    }.lparams(widthTextViewNavBAr, heightNavBar){
                        gravity = Gravity.CENTER
                    }

                    //content navbar image right
                    imageRightNavBar = imageView {
                        onClick { cont.owner.actionOnclickEventNavBarRight(this) }
                    }.lparams(widthImageNavBar, heightInContentNavBarImage){
                        gravity = Gravity.CENTER
                        leftMargin = marginElementNavBar
                        rightMargin = marginElementNavBar
                    }

                }.lparams(widthNavBar, heightNavBar){
                    gravity = Gravity.CENTER

                }
                // These calls run after both ImageViews are assigned. Each resolves an id for its
                // template key and applies it at the image width and height with FIT_CENTER
                // scaling.
                ctx.setkeyImage(ctx.getIdImageForKey(TemplatesImagesFrontPage.MOB_FRONTV3_LEFT_NAVBAR_IMAGE), imageLeftNavBar, widthImageNavBar, heightInContentNavBarImage, ImageView.ScaleType.FIT_CENTER)
                ctx.setkeyImage(ctx.getIdImageForKey(TemplatesImagesFrontPage.MOB_FRONTV3_RIGHT_NAVBAR_IMAGE), imageRightNavBar,widthImageNavBar, heightInContentNavBarImage, ImageView.ScaleType.FIT_CENTER)
                // Applies textTitle with the nav bar title font template and centre alignment. The
                // four zeros are passed through as given.
                setKeyFontFull(textTitle, context, TemplatesFontFrontPage.MOB_FRONTV3_NAVBAR_TITLE_FONT, textViewNavBar, ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)


            }

        }
    }


}

/**
 * Uses an empty title, all sizes zero, an empty init, and an AnkoContext from the receiver's
 * context cast to the fragment-owned type.
 */
fun ViewManager.navBarView(theme: Int = 0) = navBarView(theme, "", 0,0,0,0,0,0,0, AnkoContext.create(AnkoInternals.getContext(this)) as AnkoContext<FragmentFrontPageKotlin>) {}

inline fun ViewManager.navBarView(theme: Int = 0,
                           textTitle:String = "",
                           heightNavBar:Int = 0,
                           widthNavBar:Int = 0,
                           marginElementNavBar:Int = 0,
                           widthImageNavBar:Int = 0,
                           widthTextViewNavBAr:Int = 0,
                           heightInContentNavBarImage:Int = 0,
                           heightInContentNavBarText:Int = 0,
                           cont: AnkoContext<FragmentFrontPageKotlin>? = null, init: View.(NavBarView) -> Unit): View {
    // cont defaults to null but is unwrapped with !!, so omitting it throws a NullPointerException
    // before any view is built.
    val navBarView = NavBarView(textTitle,heightNavBar,widthNavBar,marginElementNavBar,widthImageNavBar,widthTextViewNavBAr,heightInContentNavBarImage,heightInContentNavBarText, cont!!)
    // ankoView wraps the context with theme, calls the factory, runs init with the component on
    // the new view, then adds the view to this ViewManager.
    return ankoView({ ctx -> navBarView.createView(AnkoContext.create(ctx)) }, theme) { this.init(navBarView) }
}
