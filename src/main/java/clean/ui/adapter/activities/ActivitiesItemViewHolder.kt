package clean.ui.adapter.activities

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import clean.ui.legacyUI.onActivityDetail
import clean.ui.viewmodel.activities.entity.ItemListActivityModel

import org.jetbrains.anko.onClick

/**
 * ViewHolder del RecyclerView
 * Se utiliza para mostrar los items de una actividad en el listado
 * @param itemView
 * @param name de la actividad
 */
class ActivitiesItemViewHolder (itemView : View, val name : TextView) : RecyclerView.ViewHolder(itemView) {

    /**
     * Dibuja en el RecyclerView los datos de la actividad
     * @param itemActivityModel
     */
    fun bind (itemActivityModel: ItemListActivityModel){
        name.text = itemActivityModel.name
        // The listener is set again on every bind, so a recycled holder opens the detail of the
        // item it now shows.
        itemView.onClick {
            itemActivityModel.info_detail.onActivityDetail()
        }
    }
}
