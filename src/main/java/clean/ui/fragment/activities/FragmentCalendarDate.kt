package clean.ui.fragment.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import clean.ui.adapter.activities.ActivitiesCalendarAdapter
import clean.ui.viewmodel.activities.entity.ItemCalendarActivitiesModel

/**
 * One page of the activities calendar: the activities of a single date, in time order.
 */
class FragmentCalendarDate : Fragment() {

    /**
     * Set before the page is shown; the list is read when its view is created.
     */
    var itemCalendarActivitiesModel: List<ItemCalendarActivitiesModel> = listOf()

    private var adapter: ActivitiesCalendarAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val recyclerView = RecyclerView(context!!)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = ActivitiesCalendarAdapter(itemCalendarActivitiesModel)
        recyclerView.adapter = adapter
        return recyclerView
    }

    /**
     * Redraws the rows, so the favourite icons follow the stored schedule again.
     */
    fun refresh() {
        adapter?.notifyDataSetChanged()
    }
}
