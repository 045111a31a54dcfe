package clean.ui.screens.selectorcomplex.normerex

import android.view.View
import android.widget.RelativeLayout

import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.util.front.UtilsConfigSelectorComplexWebView
import clean.ui.util.front.colorDefaultBackgroundSelectorComplex

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout

/**
 * Layout of the selector web view screen: relativeBackground holds the web view the fragment adds,
 * below the nav bar (the remaining 90% of the device height).
 */
class SelectorComplexWebViewUI : AnkoComponent<Any> {

    lateinit var relativeBackground: RelativeLayout

    override fun createView(ui: AnkoContext<Any>): View = with(ui) {
        relativeLayout {
            setBackgroundColor(colorDefaultBackgroundSelectorComplex)
            relativeBackground = relativeLayout {
                id = generateViewIdLegacy()
            }.lparams(matchParent, UtilsConfigSelectorComplexWebView(context).heightWebView)
        }
    }
}
