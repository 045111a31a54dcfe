/*
 * Builds one calendar activity row with the Anko DSL: a horizontal strip holding a start-over-end
 * hour column, the activity name and a favorite icon, followed by a thin separator line. Once the
 * tree exists, it sets fonts on the three text views and puts an ActivitiesCalendarItemViewHolder
 * in the root's tag, so the holder can be reached from the returned view.
 */
package clean.ui.adapter.activities

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import clean.ui.legacyUI.getColorForKeyColor
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.util.front.TemplatesColorActivitiesCalendar
import clean.ui.util.front.TemplatesFontActivitiesCalendar
import clean.ui.util.front.UtilsConfigActivitiesCalendar
import kotlin.properties.Delegates
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class ActivitiesCalendarItemUI : AnkoComponent<ViewGroup> {

    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {

        // These use Delegates.notNull because they are assigned only inside the layout lambdas
        // below; reading one before that throws IllegalStateException.
        var name: TextView by Delegates.notNull()
        var textHourStart: TextView by Delegates.notNull()
        var textHourEnd: TextView by Delegates.notNull()
        var imageFavorite: ImageView by Delegates.notNull()

        val layout = verticalLayout {

            linearLayout {
                gravity = Gravity.CENTER_VERTICAL
                // The row and the separator share the same lateral margin, so the line aligns with
                // the row content.
                lparams(matchParent, UtilsConfigActivitiesCalendar(ctx).heightConetntItemCalendarNoSeparation){
                    leftMargin = UtilsConfigActivitiesCalendar(ctx).marginWidthLateral
                    rightMargin = UtilsConfigActivitiesCalendar(ctx).marginWidthLateral
                }
                orientation = LinearLayout.HORIZONTAL

                verticalLayout {
                    gravity = Gravity.CENTER

                    textHourStart = textView().lparams(wrapContent, wrapContent)
                    textHourEnd = textView().lparams(wrapContent, wrapContent)
                }.lparams(  UtilsConfigActivitiesCalendar(ctx).widthHourText ,matchParent )

                // This is the name width used on rows that show the favorite icon; the view holder
                // saves it on the first bind and restores it for client rows.
                name = textView() {}.lparams(UtilsConfigActivitiesCalendar(ctx).widthContentItemCalendarTextWithFavorite,wrapContent)
                imageFavorite = imageView().lparams(UtilsConfigActivitiesCalendar(ctx).widthFavoriteItemList,UtilsConfigActivitiesCalendar(ctx).heightContentItemFavorite)

            }
            linearLayout {
                backgroundColor = getColorForKeyColor(ctx,TemplatesColorActivitiesCalendar.ACTIVITY_LIST_SEPARATION_LINE_COLOR)
            }.lparams(matchParent ,UtilsConfigActivitiesCalendar(ctx).heightLineaSeparation){
                leftMargin = UtilsConfigActivitiesCalendar(ctx).marginWidthLateral
                rightMargin = UtilsConfigActivitiesCalendar(ctx).marginWidthLateral
            }

        }
        // Fonts are applied only after the DSL block has run, because that is where the notNull
        // references get assigned.
        setKeyFontFull("",ctx, TemplatesFontActivitiesCalendar.NAME_ACTIVITY_PLAIN_LIST_FONT,name, 19, 0, 0, 0,0)
        setKeyFontFull("",ctx, TemplatesFontActivitiesCalendar.HOUR_ACTIVITY_LIST_FONT,textHourStart, 17, 0, 0, 0,0)
        setKeyFontFull("",ctx, TemplatesFontActivitiesCalendar.HOUR_ACTIVITY_LIST_FONT,textHourEnd, 17, 0, 0, 0,0)

        layout.tag = ActivitiesCalendarItemViewHolder(layout, name, textHourStart,textHourEnd, imageFavorite)

        layout
    }


}
