/*
 * Declares the view contract for an activities calendar screen. The list can be filled from ready
 * ItemListActivityModel items or from a raw ActivitiesDataEvent. Handling the raw event may throw
 * Jackson or JSON parsing exceptions. The display can be switched between list and calendar
 * selection.
 */
package clean.ui.view

import android.content.Context

import clean.domain.interactor.event.activities.ActivitiesDataEvent
import clean.ui.viewmodel.activities.entity.ItemListActivityModel

import com.fasterxml.jackson.core.JsonProcessingException

import org.json.JSONException

import xyz.fenrador.kotlinexample.mvp.view.BaseView

interface ActivitiesCalendarView : BaseView {

    fun setAdapterListActivities(context: Context, listItemActivityModel: List<ItemListActivityModel>)

    @Throws(JsonProcessingException::class, JSONException::class)
    fun setAdapterListActivities(activitiesDataEvent: ActivitiesDataEvent)


    fun setSelectionList(context: Context)

    fun setSelectionCalendar(context: Context)
}
