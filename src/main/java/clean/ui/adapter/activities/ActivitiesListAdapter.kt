package clean.ui.adapter.activities

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import clean.ui.viewmodel.activities.entity.ItemListActivityModel

import org.jetbrains.anko.AnkoContext

/**
 * Adapter del RecyclerView
 * Se utiliza para mostrar los items de una actividad en el listado
 * @property itemActivitiesModel
 */
class ActivitiesListAdapter (var itemActivitiesModel: List<ItemListActivityModel>) : RecyclerView.Adapter<ActivitiesItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivitiesItemViewHolder {
        // Anko builds the row and stores its holder in the root view's tag; the cast fails if that
        // tag is not set.
        return ActivitiesListItemUI().createView(AnkoContext.create(parent.context, parent)).tag as ActivitiesItemViewHolder
    }

    override fun onBindViewHolder(holder: ActivitiesItemViewHolder, position: Int) {
        holder.bind(itemActivitiesModel.get(position))
    }

    override fun getItemCount(): Int {
        return itemActivitiesModel.size
    }

    /**
     * Se utiliza para filtrar visualmente los items del listado
     * @param filterItemActivity
     */
    fun setFilter(filterItemActivity: List<ItemListActivityModel>) {
        // The given list is used as is, and every row is redrawn since no per-item change is
        // reported.
        itemActivitiesModel = filterItemActivity
        notifyDataSetChanged()
    }
}
