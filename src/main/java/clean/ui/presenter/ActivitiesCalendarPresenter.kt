/*
 * Presents the activities calendar screen. On every resume it runs GetActivitiesInteractor through
 * the executor, and the resulting ActivitiesDataEvent arrives in onEvent, which hands it to the
 * view's adapter. The calendar and list buttons only forward to the view. SearchFilter filters a
 * supplied list by name and pushes the result to the view. setNavText calls
 * getTitleActivitiesCarrousel, which already sets the one-line nav text, and then sets a two-line
 * version with the same title.
 */
package clean.ui.presenter

import android.content.Context

import clean.domain.interactor.activities.GetActivitiesInteractor
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor
import clean.domain.interactor.event.activities.ActivitiesDataEvent
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.getTitleActivitiesCarrousel
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.ui.view.ActivitiesCalendarView
import clean.ui.viewmodel.activities.entity.ItemListActivityModel

import com.fasterxml.jackson.core.JsonProcessingException

import org.jetbrains.anko.toast
import org.json.JSONException

import smart.resortuno.nav_bar.Gestion_Nav_Bar

class ActivitiesCalendarPresenter(override val view: ActivitiesCalendarView,
                                    override val bus: Bus,
                                    val activitiesInteractor: GetActivitiesInteractor,
                                    val interactorExecutor: InteractorExecutor)
    : Presenter<ActivitiesCalendarView> {

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back to the screen fetches the
        // activities again.
        interactorExecutor.execute(activitiesInteractor)
    }

    override fun onCreate() {
        super.onCreate()
    }

    fun  setNavText(context : Context)
    {
        val nombre: String? = getTitleActivitiesCarrousel(context)
        Gestion_Nav_Bar.ChangeTextNavBar2Lines(nombre)
    }

    @Throws(JsonProcessingException::class, JSONException::class)
    fun onEvent(event: ActivitiesDataEvent) {
        view.setAdapterListActivities(event)
    }

    fun onclickButtonCalendarActivities(context: Context)
    {
        view.setSelectionCalendar(context)
    }

    fun onclickButtonListActivities(context: Context)
    {
        view.setSelectionList(context)
    }

    fun SearchFilter(context: Context, listmodel: MutableList<ItemListActivityModel>, newText: String)
    {
        val filteredmodelList = filter(listmodel, newText)
        view.setAdapterListActivities(context, filteredmodelList)
    }

    /**
     * Case-insensitive substring match on name that keeps the input order. A null query, or a
     * model with a null name, never matches, while an empty query matches every model that has a
     * name. For example, the query "Yoga" keeps "Morning yoga" but drops "Pilates".
     */
    private fun filter(models: MutableList<ItemListActivityModel>, query: String?): MutableList<ItemListActivityModel> {
        var query = query
        query = query?.toLowerCase()

        val filteredModelList = ArrayList<ItemListActivityModel>()
        for (model in models) {
            val text = model.name?.toLowerCase()
            if (text != null) {
                if (query != null) {
                    if (text.contains(query)) {
                        filteredModelList.add(model)
                    }
                }
            }
        }
        return filteredModelList
    }


    fun showErrorNoConnection(context: Context)
    {
        // toString turns a null lookup result into the text "null", whereas showToastKey shows no
        // toast for a null result.
        val str = getStringForKey(context, StringStayLogged.NO_CONNECTION).toString()
        context.toast(str)
    }
    fun showToastKey(context : Context, key : String)
    {
        val str = getStringForKey(context, key)
        str?.let {
            context.toast(it.toString())
        }

    }

}
