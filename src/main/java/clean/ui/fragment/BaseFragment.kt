package clean.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.AnkoComponent

/**
 * Fragment whose view is the Anko component ui, created with this fragment as owner.
 */
abstract class BaseFragment<out UI : AnkoComponent<Fragment>> : Fragment() {

    abstract val ui: UI

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ui.createView(AnkoContext.create(context!!, this))
    }
}
