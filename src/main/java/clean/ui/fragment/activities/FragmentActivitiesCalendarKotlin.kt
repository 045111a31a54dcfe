/*
 * The presenter drives this screen: onCreate injects the fragment and starts the presenter, and
 * onResume and onPause are forwarded to it. Each activities result comes back through
 * setAdapterListActivities, which rebuilds both the list adapter and the date pager. Typing in the
 * search box asks the presenter to filter the full row list, and the filtered rows return through
 * the second setAdapterListActivities. Favourite answers reach the fragment through the static net
 * handler and redraw every calendar page.
 */
package clean.ui.fragment.activities

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.SearchView

import clean.data.frameworks.loggers.LoggerPretty
import clean.di.MyLibDependencyInjectionHelper
import clean.di.subcomponent.main.activitiesCalendar.ActivitiesCalendarModule
import clean.domain.interactor.event.activities.ActivitiesDataEvent
import clean.ui.adapter.activities.ActivitiesListAdapter
import clean.ui.adapter.activities.ViewPagerAdapter
import clean.ui.fragment.BaseFragment
import clean.ui.legacyUI.applicationLegacyUI
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.onBackTabButtonControl
import clean.ui.legacyUI.paintBackgroundWithTemplate
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.presenter.ActivitiesCalendarPresenter
import clean.ui.screens.activities.ActivitiesCalendarUI
import clean.ui.util.front.StringActivitiesCalendar
import clean.ui.util.front.TemplatesFontActivitiesCalendar
import clean.ui.util.front.TemplatesImagesActivitiesCalendar
import clean.ui.util.front.UtilsConfigActivitiesCalendar
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.ui.view.ActivitiesCalendarView
import clean.ui.viewmodel.activities.entity.ItemListActivityModel
import clean.ui.viewmodel.activities.mapper.ActivitiesListModelMapper

import com.example.octodroid.views.helpers.ProgressDialogHelper

import java.util.TreeMap
import javax.inject.Inject

import smart.resortuno.fragments.TabButtonControl
import smart.resortuno.interfaces.NetworkInterface
import smart.resortuno.interfaces.NetworkInterfaceParamString
import smart.resortuno.lib.FuncionesActividades
import smart.resortuno.modulos.Almacen_Navegacion

/**
 * Activities of one category (the "Item" parameter of the navigation entry), as a calendar with
 * one tab per date and as a searchable list. The data comes from the activities interactor on
 * every resume.
 */
class FragmentActivitiesCalendarKotlin : BaseFragment<ActivitiesCalendarUI>(), ActivitiesCalendarView,
        TabButtonControl, NetworkInterface, NetworkInterfaceParamString {

    override val ui: ActivitiesCalendarUI = ActivitiesCalendarUI()

    @Inject
    lateinit var presenter: ActivitiesCalendarPresenter

    @Inject
    lateinit var activitiesListModelMapper: ActivitiesListModelMapper

    /**
     * Created in onCreate; while it is still null, showProgress and hideProgress do nothing.
     */
    private var progressDialogHelper: ProgressDialogHelper? = null

    /**
     * Pager adapter of the last result, kept so that favourite answers can refresh its pages; null
     * until the first result arrives.
     */
    private var pagerAdapter: ViewPagerAdapter? = null

    /**
     * Unfiltered rows of the last result; every search filters from this list, not from what the
     * adapter currently shows.
     */
    var listItemActivityModel: MutableList<ItemListActivityModel> = mutableListOf()

    companion object {
        /**
         * Receives the answers of the favourite (my schedule) requests of the calendar rows.
         */
        lateinit var net: NetworkInterface

        /**
         * Category shown; kept from the previous visit when the navigation entry has none.
         */
        var category = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The newest instance takes the handler; onDestroy resets it only while it still points at
        // this fragment.
        net = this
        // A missing or non-numeric "Item" throws and is ignored, so "12" gives category 12, while
        // no parameter keeps the previous value, which is 0 on the first visit.
        try {
            category = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("Item").toInt()
        } catch (e: Exception) {
        }
        progressDialogHelper = ProgressDialogHelper(context!!)

        // Injection has to come before presenter.onCreate, because presenter is a lateinit that is
        // set only here.
        MyLibDependencyInjectionHelper
                .getApplicationComponent(applicationLegacyUI)
                .plus(ActivitiesCalendarModule(this))
                .injectTo(this)
        presenter.onCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.setNavText(context!!)
        // An empty adapter on the empty list, replaced when the first result arrives.
        ui.listActivities.adapter = ActivitiesListAdapter(listItemActivityModel)
        ui.searchActivities.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                // Each keystroke filters the full list of the last result again, so deleting
                // characters brings rows back.
                presenter.SearchFilter(context!!, listItemActivityModel, newText)
                return true
            }
        })
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so the dialog does not outlive the fragment.
        hideProgress()
        // A newer instance may already own net; only a handler that still points at this fragment
        // is swapped for one that ignores answers.
        if (net === this) {
            net = object : NetworkInterface {
                override fun onResponse(success: Int, response: String?, whoIsCalling: Int) {
                }
            }
        }
    }

    override fun setAdapterListActivities(activitiesDataEvent: ActivitiesDataEvent) {
        // The mapper gets the current category along with the raw data.
        val generalActivitiesModel = activitiesListModelMapper.transform(context!!, activitiesDataEvent.activitiesData, category)
        LoggerPretty.d("activities calendar error: ${generalActivitiesModel.error}")
        // With no connection the error is shown, but whatever rows the mapper produced are still
        // applied below.
        if (generalActivitiesModel.error == StringStayLogged.NO_CONNECTION) {
            presenter.showErrorNoConnection(context!!)
        }

        // A null row list becomes an empty one, so the search and the adapter always have a list.
        listItemActivityModel = generalActivitiesModel.listItemsActivities?.toMutableList() ?: mutableListOf()
        ui.listActivities.adapter = ActivitiesListAdapter(listItemActivityModel)

        // One tab per date, titled with the date key, in the mapper's date order.
        val adapter = ViewPagerAdapter(childFragmentManager)
        // A null calendar map adds no pages, which leaves the pager empty.
        generalActivitiesModel.caledarItemsActivities?.forEach { (date, items) ->
            val fragmentCalendarDate = FragmentCalendarDate()
            // Set before the page's view exists, because FragmentCalendarDate reads the list in
            // onCreateView.
            fragmentCalendarDate.itemCalendarActivitiesModel = items
            adapter.addFragment(fragmentCalendarDate, date)
        }
        // Stored so that favourite answers refresh the pages of this newest adapter.
        pagerAdapter = adapter
        ui.viewPager.adapter = adapter
    }

    /**
     * Called with the presenter's filtered rows; when the list has no ActivitiesListAdapter, the
     * cast gives null and nothing changes.
     */
    override fun setAdapterListActivities(context: Context, listItemActivityModel: List<ItemListActivityModel>) {
        (ui.listActivities.adapter as? ActivitiesListAdapter)?.setFilter(listItemActivityModel)
    }

    override fun setSelectionCalendar(context: Context) {
        // INVISIBLE rather than GONE, so the hidden panel keeps its place in the layout.
        ui.layoutContentActivitiesCalendar.visibility = View.VISIBLE
        ui.layoutContentActivitiesList.visibility = View.INVISIBLE
        // The calendar label gets the selected font and the list label the plain one;
        // setSelectionList swaps them.
        paintTabs(context, TemplatesImagesActivitiesCalendar.ACTIVITY_LIST_TAB_SELECTED_CALENDAR_IMAGE,
                TemplatesFontActivitiesCalendar.ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT,
                TemplatesFontActivitiesCalendar.ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT)
    }

    override fun setSelectionList(context: Context) {
        ui.layoutContentActivitiesCalendar.visibility = View.INVISIBLE
        ui.layoutContentActivitiesList.visibility = View.VISIBLE
        paintTabs(context, TemplatesImagesActivitiesCalendar.ACTIVITY_LIST_TAB_SELECTED_LIST_IMAGE,
                TemplatesFontActivitiesCalendar.ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT,
                TemplatesFontActivitiesCalendar.ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT)
    }

    /**
     * Tab strip image and the two tab label fonts of the selected option.
     */
    private fun paintTabs(context: Context, keyImage: String, keyFontCalendar: String, keyFontList: String) {
        paintBackgroundWithTemplate(context, keyImage, UtilsConfigActivitiesCalendar(context).widthTabContent,
                UtilsConfigActivitiesCalendar(context).heightTab, ui.layoutTabContent)
        setKeyFontFull(getStringForKey(context, StringActivitiesCalendar.CALENDAR), context, keyFontCalendar, ui.textViewCalendar, Gravity.CENTER, 0, 0, 0, 0)
        setKeyFontFull(getStringForKey(context, StringActivitiesCalendar.ACTIVITIES_LIST), context, keyFontList, ui.textViewList, Gravity.CENTER, 0, 0, 0, 0)
    }

    /**
     * Tab clicks go to the presenter; this fragment switches panels only in setSelectionCalendar
     * and setSelectionList.
     */
    fun onclickButtonCalendarActivities(context: Context) {
        presenter.onclickButtonCalendarActivities(context)
    }

    fun onclickButtonListActivities(context: Context) {
        presenter.onclickButtonListActivities(context)
    }

    /**
     * Answer of a favourite request: the calendar pages redraw their favourite icons.
     */
    override fun onResponse(success: Int, response: String?, whoIsCalling: Int) {
        // Answers may arrive off the main thread; when no activity is attached, the refresh is
        // dropped.
        activity?.runOnUiThread {
            // The pages are the adapter's fragment keys; any key that is not a
            // FragmentCalendarDate is skipped.
            pagerAdapter?.fragments?.keys?.forEach { (it as? FragmentCalendarDate)?.refresh() }
        }
    }

    /**
     * Answer of a join or leave (/v1/illbethere): the shared handler keeps the favourite, then the
     * pages redraw.
     */
    override fun onResponseParamString(success: Int, response: String?, whoIsCalling: Int, param: TreeMap<String, String>?) {
        // A null response is handed on as an empty string.
        FuncionesActividades.action_response_server_favorite(response ?: "", success, whoIsCalling, param, this)
        // The pages are redrawn only after the shared handler has kept the favourite.
        onResponse(success, response, whoIsCalling)
    }

    override fun backTabButtonAction() {
        onBackTabButtonControl()
    }

    override fun nextTabButtonAction() {
    }

    override fun showProgress() {
        progressDialogHelper?.show()
    }

    override fun hideProgress() {
        progressDialogHelper?.dismiss()
    }

    override fun showMessage(message: String) {
        presenter.showToastKey(context!!, message)
    }
}
