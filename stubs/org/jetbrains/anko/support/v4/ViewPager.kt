// Stand-in for the Anko library (org.jetbrains.anko.support.v4), which no registry serves: only what clean.* calls.
package org.jetbrains.anko.support.v4

import android.view.ViewManager
import androidx.viewpager.widget.ViewPager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.viewPager(init: ViewPager.() -> Unit = {}): ViewPager =
        ankoView({ ViewPager(it) }, 0, init)
