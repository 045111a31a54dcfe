/*
 * Builds the activities screen with Anko's layout DSL, offering a calendar pane and a searchable
 * list pane. createView puts a full-screen background image under a vertical column: a two-button
 * tab strip, then one relative container in which the calendar pane (a TabLayout bound to a
 * ViewPager) and the list pane (a SearchView above a RecyclerView) are stacked. Taps on the strip
 * buttons are passed to the owner, which is cast to FragmentActivitiesCalendarKotlin. The lateinit
 * fields are set only while createView runs, so reading them earlier throws. Once the views exist,
 * their background images, texts and fonts are applied from template keys.
 */
package clean.ui.screens.activities

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import clean.ui.fragment.activities.FragmentActivitiesCalendarKotlin
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.getColorForKeyColor
import clean.ui.legacyUI.getColorForKeyFontColor
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.paintBackgroundWithTemplate
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.util.front.StringActivitiesCalendar
import clean.ui.util.front.TemplatesColorActivitiesCalendar
import clean.ui.util.front.TemplatesFontActivitiesCalendar
import clean.ui.util.front.TemplatesImagesActivitiesCalendar
import clean.ui.util.front.UtilsConfigActivitiesCalendar

import com.google.android.material.tabs.TabLayout

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.searchView
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.design.tabLayout
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.viewPager

import smart.resortuno.lib.Utils

/**
 * Holds references to the built views so the owning fragment can fill and switch them after
 * createView returns.
 */
class ActivitiesCalendarUI : AnkoComponent<Any> {

    /**
     * Sized to the device's full width and height when its background is painted.
     */
    lateinit var imagenBackground: ImageView

    lateinit var linearVertical: LinearLayout

    /**
     * Calendar pane. It starts VISIBLE and fills the same container as
     * layoutContentActivitiesList, so the two overlap and only their visibility decides which one
     * shows.
     */
    lateinit var layoutContentActivitiesCalendar: LinearLayout

    /**
     * Strip that holds both tab buttons. Its background is the "calendar selected" image, which
     * matches the calendar pane being shown first.
     */
    lateinit var layoutTabContent: LinearLayout

    lateinit var textViewCalendar: TextView

    lateinit var textViewList: TextView

    lateinit var tabLayout: TabLayout

    lateinit var viewPager: ViewPager

    /**
     * List pane. It starts INVISIBLE, beneath the calendar pane.
     */
    lateinit var layoutContentActivitiesList: LinearLayout

    lateinit var relativeContentTab: RelativeLayout

    lateinit var searchActivities: SearchView

    lateinit var listActivities: RecyclerView


    override fun createView(ui: AnkoContext<Any>): View {
        return with(ui) {
            relativeLayout {
                imagenBackground = imageView {
                    id = generateViewIdLegacy()
                }.lparams(matchParent, matchParent)
                linearVertical = verticalLayout {
                    linearLayout {

                        // Each button is half of widthTabContent wide, using integer division.
                        // With a width of 721, each button is 360 and one pixel of the strip stays
                        // empty.
                        textViewCalendar = textView() {
                            // The owner must be a FragmentActivitiesCalendarKotlin, or this cast
                            // throws a ClassCastException on the first tap.
                            onClick {
                                (ui.owner as FragmentActivitiesCalendarKotlin).onclickButtonCalendarActivities(ui.ctx)
                            }
                        }.lparams(UtilsConfigActivitiesCalendar(context).widthTabContent / 2, UtilsConfigActivitiesCalendar(context).heightTab)


                        textViewList = textView() {
                            onClick {
                                (ui.owner as FragmentActivitiesCalendarKotlin).onclickButtonListActivities(ui.ctx)
                            }
                        }.lparams(UtilsConfigActivitiesCalendar(context).widthTabContent / 2, UtilsConfigActivitiesCalendar(context).heightTab)

                    }.lparams(UtilsConfigActivitiesCalendar(context).widthTabContent, UtilsConfigActivitiesCalendar(context).heightTab) {
                        // The same config value supplies the vertical margins for this strip and
                        // the search box's bottom margin, so the two stay evenly spaced.
                        bottomMargin = UtilsConfigActivitiesCalendar(context).marginTopBottomSearchBox
                        topMargin = UtilsConfigActivitiesCalendar(context).marginTopBottomSearchBox
                        leftMargin = UtilsConfigActivitiesCalendar(context).marginWidthLateral
                        rightMargin = UtilsConfigActivitiesCalendar(context).marginWidthLateral
                    }.also {
                        layoutTabContent = it
                    }

                    relativeContentTab = relativeLayout {
                        linearLayout {
                            visibility = View.VISIBLE
                            verticalLayout {

                                tabLayout = tabLayout {

                                    // Scrollable mode lets any number of tabs scroll sideways
                                    // instead of being squeezed into the screen width.
                                    tabMode = TabLayout.MODE_SCROLLABLE
                                    tabGravity = TabLayout.GRAVITY_FILL

                                    dividerPadding = 1

                                    // The first color is used for unselected tabs and the second
                                    // for the selected tab.
                                    setTabTextColors(getColorForKeyFontColor(context, TemplatesFontActivitiesCalendar.OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT),
                                            getColorForKeyFontColor(context, TemplatesFontActivitiesCalendar.OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT))


                                    setSelectedTabIndicatorColor(getColorForKeyColor(context, TemplatesColorActivitiesCalendar.UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR))

                                }.lparams(matchParent, UtilsConfigActivitiesCalendar(context).heightTabCalendarMin)

                                viewPager = viewPager {
                                    // The pager is given a generated id because ViewPager uses its
                                    // id when saving state and when hosting fragment pages.
                                    id = generateViewIdLegacy()
                                    offscreenPageLimit = 0
                                }.lparams(matchParent, matchParent)

                                // This links the tabs to the pager. The tabs are rebuilt from the
                                // pager adapter's page titles and follow its swipes, so no tabs
                                // show until an adapter is set on viewPager.
                                tabLayout.setupWithViewPager(viewPager)

                            }

                        }.lparams(matchParent, matchParent).also {
                            layoutContentActivitiesCalendar = it
                        }

                        verticalLayout {
                            visibility = View.INVISIBLE
                            searchActivities = searchView {
                            }.lparams(UtilsConfigActivitiesCalendar(context).widthSearchBoxContent, UtilsConfigActivitiesCalendar(context).heightSearchBox) {
                                leftMargin = UtilsConfigActivitiesCalendar(context).marginWidthLateral
                                rightMargin = UtilsConfigActivitiesCalendar(context).marginWidthLateral
                                bottomMargin = UtilsConfigActivitiesCalendar(context).marginTopBottomSearchBox
                            }

                            // The list fills the space left under the search box.
                            listActivities = recyclerView {
                                lparams(matchParent, matchParent)
                                // Without a layout manager the RecyclerView lays out no items.
                                layoutManager = LinearLayoutManager(ctx)


                            }
                        }.lparams(matchParent, matchParent).also {
                            layoutContentActivitiesList = it
                        }

                    }.lparams(matchParent, matchParent)
                }

                /*IMAGENES*/
                paintBackgroundWithTemplate(context, TemplatesImagesActivitiesCalendar.BACKGROUND_ACTIVITY_LIST_IMAGE, Utils.getWidthDevice(context), Utils.getHeightDevice(context), imagenBackground)
                // Every size here is passed in from config or from the device dimensions rather
                // than measured, so painting can run right after the views are created, before the
                // first layout pass.
                paintBackgroundWithTemplate(context, TemplatesImagesActivitiesCalendar.ACTIVITY_LIST_TAB_SELECTED_CALENDAR_IMAGE, UtilsConfigActivitiesCalendar(context).widthTabContent, UtilsConfigActivitiesCalendar(context).heightTab, layoutTabContent)
                paintBackgroundWithTemplate(context, TemplatesImagesActivitiesCalendar.ACTIVITY_LIST_BACKGROUND_EDITTEXT_SEARCH_IMAGE, UtilsConfigActivitiesCalendar(context).widthSearchBoxContent, UtilsConfigActivitiesCalendar(context).heightSearchBox, searchActivities)
                // The tab bar's image spans the full device width at the minimum tab height, the
                // same height the TabLayout was given.
                paintBackgroundWithTemplate(context, TemplatesImagesActivitiesCalendar.BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE, Utils.getWidthDevice(context), UtilsConfigActivitiesCalendar(context).heightTabCalendarMin, tabLayout)

                /*TEXTOS*/
                setKeyFontFull(getStringForKey(context, StringActivitiesCalendar.CALENDAR), context, TemplatesFontActivitiesCalendar.ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT, textViewCalendar, Gravity.CENTER, 0, 0, 0, 0)
                // The list label uses the "not selected" font and the calendar label the
                // "selected" one, which matches the calendar pane starting out visible.
                setKeyFontFull(getStringForKey(context, StringActivitiesCalendar.ACTIVITIES_LIST), context, TemplatesFontActivitiesCalendar.ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT, textViewList, Gravity.CENTER, 0, 0, 0, 0)

            }
        }
    }
}//fin ActivitiesCalendarUI
