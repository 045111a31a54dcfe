// Stand-in for the Anko library (org.jetbrains.anko.design), which no registry serves: only what clean.* calls.
package org.jetbrains.anko.design

import android.view.ViewManager
import com.google.android.material.tabs.TabLayout
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.tabLayout(init: TabLayout.() -> Unit = {}): TabLayout =
        ankoView({ TabLayout(it) }, 0, init)
