// Stand-in for the Octodroid sample's ProgressDialogHelper (com.example.octodroid.views.helpers), which no
// registry serves: only what clean.* calls. Shows and hides one indeterminate progress dialog; with no
// context there is no dialog, and isShowing is null.
package com.example.octodroid.views.helpers

import android.app.ProgressDialog
import android.content.Context

class ProgressDialogHelper(context: Context?) {

    private val dialog: ProgressDialog? = context?.let {
        ProgressDialog(it).apply {
            isIndeterminate = true
            setCancelable(false)
        }
    }

    val isShowing: Boolean?
        get() = dialog?.isShowing

    fun show() {
        if (dialog != null && !dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismiss() {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
