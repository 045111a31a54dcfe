// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves: only what clean.* calls.
// DSL builders: each makes the view in the parent's context, runs init on it, then adds it to the parent.
package org.jetbrains.anko

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.FrameLayout
import android.widget.SearchView
import android.widget.TextView
import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
        ankoView({ _LinearLayout(it) }, 0, init)

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
        ankoView({ _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }, 0, init)

inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit = {}): RelativeLayout =
        ankoView({ _RelativeLayout(it) }, 0, init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit = {}): FrameLayout =
        ankoView({ _FrameLayout(it) }, 0, init)

inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView =
        ankoView({ TextView(it) }, 0, init)

inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView =
        ankoView({ ImageView(it) }, 0, init)

inline fun ViewManager.searchView(init: SearchView.() -> Unit = {}): SearchView =
        ankoView({ SearchView(it) }, 0, init)
