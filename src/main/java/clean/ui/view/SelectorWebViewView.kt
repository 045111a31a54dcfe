/*
 * Declares a web view selector screen contract whose only addition is showing a background by id.
 */
package clean.ui.view

import xyz.fenrador.kotlinexample.mvp.view.BaseView

interface SelectorWebViewView : PresentationView, BaseView {

    fun showBackground(id: String)
}
