// Stand-in for the Anko library (org.jetbrains.anko.recyclerview.v7), which no registry serves: only what clean.* calls.
package org.jetbrains.anko.recyclerview.v7

import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.recyclerView(init: RecyclerView.() -> Unit = {}): RecyclerView =
        ankoView({ RecyclerView(it) }, 0, init)
