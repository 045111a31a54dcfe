/*
 * Builds one activity list row with Anko: a horizontal bar holding the activity name and an arrow
 * image, with a thin separator line under it. Sizes come from UtilsConfigActivitiesCalendar, while
 * colour, image and font come from template keys resolved through ctx. The root view carries a new
 * ActivitiesItemViewHolder in its tag, which ActivitiesListAdapter casts back after calling
 * createView.
 */
package clean.ui.adapter.activities

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import clean.ui.legacyUI.getColorForKeyColor
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.legacyUI.setkeyImage
import clean.ui.util.front.TemplatesColorActivitiesCalendar
import clean.ui.util.front.TemplatesFontActivitiesCalendar
import clean.ui.util.front.TemplatesImagesActivitiesCalendar
import clean.ui.util.front.UtilsConfigActivitiesCalendar

import kotlin.properties.Delegates

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.lparams
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * View de un Item del RecyclerView.
 * Se debe crear otra clase ya que es el modo en el que funciona anko
 */
class ActivitiesListItemUI : AnkoComponent<ViewGroup> {

    /**
     * Assigned while the layout is built and read again in the apply step to load the arrow image.
     */
    lateinit var imagenRow : ImageView

    override fun createView(ui: AnkoContext<ViewGroup>): View {
        // Reading this delegate before the textView block assigns it throws IllegalStateException,
        // so it must stay set before the apply step uses it.
        var name : TextView by Delegates.notNull()
        return with(ui) {
            verticalLayout {
                linearLayout {
                    gravity = Gravity.CENTER_VERTICAL
                    lparams(matchParent, UtilsConfigActivitiesCalendar(ctx).heightConetntItemListNoSeparation) {
                        leftMargin = UtilsConfigActivitiesCalendar(ctx).marginWidthLateral
                        rightMargin = UtilsConfigActivitiesCalendar(ctx).marginWidthLateral
                    }
                    orientation = LinearLayout.HORIZONTAL
                    textView {
                        name = this
                        textSize = 16f
                    }.lparams(UtilsConfigActivitiesCalendar(ctx).widthContentItemListText, wrapContent)
                    // The trailing lparams call runs after the inner one, so the arrow keeps
                    // widthContentItemListArrow by wrap-content as its final layout params.
                    imagenRow = imageView {
                        lparams(UtilsConfigActivitiesCalendar(ctx).heightArrowItemList, UtilsConfigActivitiesCalendar(ctx).heightArrowItemList) {
                            gravity = Gravity.CENTER_VERTICAL
                        }
                    }.lparams(UtilsConfigActivitiesCalendar(ctx).widthContentItemListArrow, wrapContent)
                }
                linearLayout {
                    // The separator is an empty layout whose only visible part is this background
                    // colour, drawn at the height of heightLineaSeparation.
                    backgroundColor = getColorForKeyColor(ctx, TemplatesColorActivitiesCalendar.ACTIVITY_LIST_SEPARATION_LINE_COLOR)
                }.lparams(matchParent, UtilsConfigActivitiesCalendar(ctx).heightLineaSeparation) {
                    leftMargin = UtilsConfigActivitiesCalendar(ctx).marginWidthLateral
                }
            }.apply {
                // The apply block runs after every child is built, so imagenRow and name are both
                // set here.
                val imagenRowID = getIdImageForKey(ctx, TemplatesImagesActivitiesCalendar.ACTIVITY_LIST_ARROW_ITEM_IMAGE)
                setkeyImage(ctx,imagenRowID, imagenRow, UtilsConfigActivitiesCalendar(ctx).heightArrowItemList, UtilsConfigActivitiesCalendar(ctx).heightArrowItemList, ImageView.ScaleType.FIT_CENTER)
                setKeyFontFull("", ctx, TemplatesFontActivitiesCalendar.NAME_ACTIVITY_PLAIN_LIST_FONT, name, 19, 0, 0, 0, 0)
                // Without this tag, the adapter's cast in onCreateViewHolder would fail.
                tag = ActivitiesItemViewHolder(this, name)
            }
        }
    }
}
