/*
 * Fills a reused row from an ItemCalendarActivitiesModel. It sets the name and hours, sends a row
 * click to the activity detail and an icon click to the favorite action, and sets the name width
 * from client. It also shows the selected or unselected icon according to checkFavoriteActivity.
 * Each bind overwrites what a previous item set.
 */
package clean.ui.adapter.activities

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import clean.ui.fragment.activities.FragmentActivitiesCalendarKotlin
import clean.ui.legacyUI.actionOnclik
import clean.ui.legacyUI.checkFavoriteActivity
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.onActivityDetail
import clean.ui.legacyUI.setkeyImage
import clean.ui.util.front.TemplatesImagesActivitiesCalendar
import clean.ui.util.front.UtilsConfigActivitiesCalendar
import clean.ui.viewmodel.activities.entity.ItemCalendarActivitiesModel
import org.jetbrains.anko.onClick

class ActivitiesCalendarItemViewHolder(itemView: View, var name: TextView, val textHourStart: TextView,
                                       val textHourEnd: TextView,
                                       val imagenFavorite: ImageView
) :
        RecyclerView.ViewHolder(itemView) {

    /**
     * This is the layout width from ActivitiesCalendarItemUI, captured before any bind changes it,
     * so client rows can restore it after a non-client row narrowed it.
     */
    private var nameWidth: Int? = null

    fun bind(itemCalendarActivityModel: ItemCalendarActivitiesModel, context: Context) {

       name.text=itemCalendarActivityModel.nameActivity
        textHourStart.text=itemCalendarActivityModel.timeStart
        textHourEnd.text=itemCalendarActivityModel.timeEnd

        // Anko's onClick replaces the previous listener, so clicks always act on the current
        // model.
        itemView.onClick {
            onActivityDetail(itemCalendarActivityModel.info_detail)
        }
        imagenFavorite.id= itemCalendarActivityModel.idFavorite!!
        imagenFavorite.onClick {
            // Any exception, including one from a null itemSave or info_detail, is caught, and the
            // click then does nothing.
            try{
            actionOnclik(itemCalendarActivityModel.itemSave!!, context, itemCalendarActivityModel.info_detail!!,itemCalendarActivityModel.idFavorite, FragmentActivitiesCalendarKotlin.net)
            }catch (e: Exception){}
        }
        if (nameWidth == null) nameWidth = name.layoutParams.width
        // When client is false, the width becomes widthContentItemCalendarText; when it is true,
        // nameWidth is restored. A null client throws at !!.
        if(!itemCalendarActivityModel.client!!) name.apply {
            layoutParams.width=UtilsConfigActivitiesCalendar(context).widthContentItemCalendarText
        } else name.apply {
            layoutParams.width=nameWidth!!
        }


        // The icon is recomputed from itemSave on every bind, and heightArrowItemList is used for
        // both dimensions; if loading fails, the previous image stays.
        val checkFavoriteActivity = checkFavoriteActivity(itemCalendarActivityModel.itemSave, context)
        try {
            if (checkFavoriteActivity)
                setkeyImage(context, getIdImageForKey(context,TemplatesImagesActivitiesCalendar.ICON_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE),imagenFavorite, UtilsConfigActivitiesCalendar(context).heightArrowItemList,UtilsConfigActivitiesCalendar(context).heightArrowItemList, ImageView.ScaleType.FIT_CENTER)

            else
                setkeyImage(context, getIdImageForKey(context,TemplatesImagesActivitiesCalendar.ICON_NOT_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE),imagenFavorite, UtilsConfigActivitiesCalendar(context).heightArrowItemList,UtilsConfigActivitiesCalendar(context).heightArrowItemList, ImageView.ScaleType.FIT_CENTER)
        }catch(e : Exception){}
    }
}
