/*
 * Lists calendar activity models in a RecyclerView. Each view holder is read from the tag of the
 * view that ActivitiesCalendarItemUI builds, and binding hands the holder its model plus the
 * stored context.
 */
package clean.ui.adapter.activities

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import clean.ui.viewmodel.activities.entity.ItemCalendarActivitiesModel
import org.jetbrains.anko.AnkoContext

class ActivitiesCalendarAdapter(var itemCalendarActivitiesModel: List<ItemCalendarActivitiesModel>):
    RecyclerView.Adapter<ActivitiesCalendarItemViewHolder>(){

    lateinit var context: Context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivitiesCalendarItemViewHolder {
        // Binding reads this context, which is set here because RecyclerView always creates a
        // holder before binding one.
        context = parent.context
        return ActivitiesCalendarItemUI().run {
            // The cast works only if createView stored an ActivitiesCalendarItemViewHolder in the
            // root view's tag.
            createView(AnkoContext.create(parent.context, parent, false)).tag as ActivitiesCalendarItemViewHolder
        }
    }

    override fun onBindViewHolder(holder: ActivitiesCalendarItemViewHolder, position: Int) {
        holder.bind(itemCalendarActivitiesModel.get(position),context)
    }

    override fun getItemCount(): Int = itemCalendarActivitiesModel.size
}
