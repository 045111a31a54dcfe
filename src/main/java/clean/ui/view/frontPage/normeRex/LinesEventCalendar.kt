/*
 * Builds a fixed-size box with two clickable rows for the front page. The top row shows the next
 * show's name. The bottom row shows a second event text. Each row has an optional localized header
 * in front of its body. The constructor's height and width set the box size, and each row gets
 * half the height. The text views are lateinit and are only assigned inside createView, so
 * createView must run before anything reads them.
 */
package clean.ui.view.frontPage.normeRex

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import clean.data.frameworks.loggers.LoggerPretty
import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.util.front.StringFrontPage
import clean.ui.util.front.TemplatesFontFrontPage
import clean.ui.viewmodel.front.entity.NextShowModel
import clean.utilsClean.ConstantsViews
import clean.utilsClean.checkStrTrimEmpty

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import smart.resortuno.new_frontpage.Item_Shedule_FrontPage

/**
 * The width and height are in the units used by lparams. cont's owner is the fragment that
 * receives both row clicks.
 */
class LinesEventCalendar(val heightActivityEvent: Int,
                         var widthActivityEvent: Int,
                         val nextShowModel: NextShowModel,
                         val itemSheduleFrontPage: Item_Shedule_FrontPage?,
                         val textEvent2: String,
                         val cont: AnkoContext<FragmentFrontPageKotlin>) : AnkoComponent<Context> {

    /**
     * This is null until createView runs. It is set from the AnkoContext passed in, not from cont.
     */
    private var ankoContext: AnkoContext<out Context>? = null
    /**
     * Reading any of these lateinit views before createView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var textViewCalendarHeader: TextView
    lateinit var textViewEventHeader: TextView
    lateinit var textViewCalendarBody: TextView
    lateinit var textViewEventBody: TextView
    /**
     * createView assigns this twice. Once it returns, it refers to the second (event) row.
     */
    lateinit var linearCalendarContent: LinearLayout
    lateinit var linearActivityEvent: LinearLayout

    override fun createView(ui: AnkoContext<out Context>): View {
        this.ankoContext = ui
        return ui.linearLayout {

            // Both rows use heightActivityEvent / 2, which is integer division. For example, a
            // height of 201 gives two rows of 100 each.
            linearActivityEvent = verticalLayout {
                gravity = Gravity.CENTER

                linearCalendarContent = linearLayout {
                    gravity = Gravity.CENTER
                    textViewCalendarHeader = textView {
                        textColor = Color.WHITE
                        id = generateViewIdLegacy()
                        text = ""
                        gravity = Gravity.CENTER
                    }.lparams(wrapContent, heightActivityEvent / 2)

                    textViewCalendarBody = textView {
                        textColor = Color.WHITE
                        gravity = Gravity.CENTER
                        id = generateViewIdLegacy()
                    }.lparams(wrapContent, matchParent)
                    // A tap on the top row hands nextShowModel to the fragment's
                    // actionOnclickNextShow.
                    onClick {
                        (cont.owner as FragmentFrontPageKotlin).actionOnclickNextShow(nextShowModel)
                    }
                }.lparams(matchParent, heightActivityEvent / 2) {
                    // Each side margin is 2% of the width, truncated by toInt. For example, a
                    // width of 500 gives 10 on each side.
                    leftMargin = (widthActivityEvent * 0.02).toInt()
                    rightMargin = (widthActivityEvent * 0.02).toInt()
                    gravity = Gravity.CENTER
                }

                linearCalendarContent = linearLayout {
                    gravity = Gravity.CENTER
                    textViewEventHeader = textView {
                        textColor = Color.WHITE
                    }.lparams(wrapContent, matchParent)
                    textViewEventBody = textView {
                        textColor = Color.WHITE
                        id = generateViewIdLegacy()
                        text = textEvent2
                    }.lparams(wrapContent, matchParent)

                    onClick {
                        // When itemSheduleFrontPage is null, tapping the bottom row does nothing.
                        itemSheduleFrontPage?.let {
                            (cont.owner as FragmentFrontPageKotlin).actionOnclickNextActivity(it)
                        }
                    }
                }.lparams(matchParent, heightActivityEvent / 2) {
                    // The bottom row has wider margins of 5% each. A width of 500 gives 25 on each
                    // side.
                    leftMargin = (widthActivityEvent * 0.05).toInt()
                    rightMargin = (widthActivityEvent * 0.05).toInt()
                    gravity = Gravity.CENTER
                }

            }.lparams(widthActivityEvent, heightActivityEvent) {
                gravity = Gravity.CENTER
            }

            LoggerPretty.d("next1 " + nextShowModel?.name)

            LoggerPretty.d("next2 " + nextShowModel?.nameModule)

            //set Calendar data
            //HEADER
            val mob_FRONTV3_CALENDAR_1_TITLE_TEXT = getStringForKey(context, StringFrontPage.MOB_FRONTV3_CALENDAR_1_TITLE_TEXT)
            // Text and font are only applied when checkStrTrimEmpty accepts the show name. If it
            // does not, the header keeps its empty text and the body gets no text at all.
            if (checkStrTrimEmpty(nextShowModel?.name)) {
                if (checkStrTrimEmpty(mob_FRONTV3_CALENDAR_1_TITLE_TEXT)) {
                    // The header string comes from a localized key and is styled with the header
                    // font template. It is skipped when that lookup fails checkStrTrimEmpty.
                    setKeyFontFull(mob_FRONTV3_CALENDAR_1_TITLE_TEXT, context,
                            TemplatesFontFrontPage.MOB_FRONTV3_CALENDAR_1_HEADER_FONT,
                            textViewCalendarHeader,
                            ConstantsViews.ALIG_CENTER_VERTICAL, 0, 0, 0, 0)
                }
                setKeyFontFull(nextShowModel?.name, context,
                        TemplatesFontFrontPage.MOB_FRONTV3_CALENDAR_1_BODY_FONT,
                        textViewCalendarBody,
                        ConstantsViews.ALIG_CENTER_VERTICAL, 0, 0, 0, 0)
            }
            // These calls run whether or not text was set. They keep each label to one line with
            // an end ellipsis, so it fits its half-height row.
            textViewCalendarHeader.singleLine = true
            textViewCalendarHeader.ellipsize = TextUtils.TruncateAt.END

            textViewCalendarBody.singleLine = true
            textViewCalendarBody.ellipsize = TextUtils.TruncateAt.END


            val mob_FRONTV3_CALENDAR_2_TITLE_TEXT = getStringForKey(context, StringFrontPage.MOB_FRONTV3_CALENDAR_2_TITLE_TEXT)
            // The body already holds textEvent2 as plain text from its builder. If this check
            // fails, that text stays visible without the body font template.
            if (checkStrTrimEmpty(textEvent2)) {
                if (checkStrTrimEmpty(mob_FRONTV3_CALENDAR_2_TITLE_TEXT)) {
                    // The trailing space keeps the header apart from the body, which follows it in
                    // the same horizontal row.
                    setKeyFontFull(mob_FRONTV3_CALENDAR_2_TITLE_TEXT + " ", context,
                            TemplatesFontFrontPage.MOB_FRONTV3_CALENDAR_2_HEADER_FONT,
                            textViewEventHeader,
                            ConstantsViews.ALIG_CENTER_VERTICAL, 0, 0, 0, 0)
                }
                setKeyFontFull(textEvent2, context,
                        TemplatesFontFrontPage.MOB_FRONTV3_CALENDAR_2_BODY_FONT,
                        textViewEventBody,
                        ConstantsViews.ALIG_CENTER_VERTICAL, 0, 0, 0, 0)
            }
            // Both event labels are held to a single ellipsized line, the same as the calendar
            // row.
            textViewEventHeader.singleLine = true
            textViewEventHeader.ellipsize = TextUtils.TruncateAt.END

            textViewEventBody.singleLine = true
            textViewEventBody.ellipsize = TextUtils.TruncateAt.END
        }

    }
}
