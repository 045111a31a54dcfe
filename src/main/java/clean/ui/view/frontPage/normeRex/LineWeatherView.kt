/*
 * Builds a tappable weather row: an inner horizontal layout of `widthWeather` by `HeightWeather`
 * holds an icon, a temperature text and a description text, all centered. A tap on that inner
 * layout is passed to the fragment owner's `actionOnclickWeather`. Once the child views exist,
 * `createView` fills the texts and the icon from the optional `WeatherNowModel`.
 */
package clean.ui.view.frontPage.normeRex

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.setKeyFont
import clean.ui.legacyUI.setkeyImage
import clean.ui.util.front.TemplatesFontFrontPage
import clean.ui.viewmodel.front.entity.WeatherNowModel
import clean.utilsClean.checkStrTrimEmpty

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * `widthWeather` also sets the icon size and its margin as fractions, so a width of 400 gives a 36
 * by 36 icon with an 8 right margin.
 */
class LineWeatherView(val HeightWeather: Int, var widthWeather: Int, val weatherNowDataModel: WeatherNowModel?, val cont: AnkoContext<FragmentFrontPageKotlin>) : AnkoComponent<Context> {

    private var ankoContext: AnkoContext<Context>? = null
    /**
     * These lateinit views are assigned only inside `createView`, so reading them before that call
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var imageviewWeather: ImageView
    lateinit var linearWeather: LinearLayout
    lateinit var textviewWeatherGrade: TextView
    lateinit var textviewWeatherText: TextView
    override fun createView(ui: AnkoContext<Context>): View {
        ankoContext = ui
        return with(ui) {
            linearLayout {
                linearWeather = linearLayout {
                    gravity = Gravity.CENTER
                    id = generateViewIdLegacy()

                    onClick {
                            // Inside the `onClick` lambda, `this` is the inner `linearLayout`, so
                            // the owner receives that layout rather than the outer one.
                            cont.owner.actionOnclickWeather(this)
                    }
                    imageviewWeather = imageView {
                        id = generateViewIdLegacy()
                    }.lparams(width = (widthWeather * 0.09).toInt(), height = (widthWeather * 0.09).toInt()) {
                        rightMargin = (widthWeather * 0.02).toInt()
                        gravity = Gravity.CENTER
                    }
                    textviewWeatherGrade = textView {
                        id = generateViewIdLegacy()
                    }.lparams(width = wrapContent, height = wrapContent) {
                        gravity = Gravity.CENTER
                    }
                    textviewWeatherText = textView {
                        id = generateViewIdLegacy()
                    }.lparams(width = wrapContent, height = wrapContent) {
                        gravity = Gravity.CENTER
                    }
                }.lparams(width = widthWeather, height = HeightWeather) {
                    gravity = Gravity.CENTER
                }

                // With a null model the safe call still runs `setKeyFont`, but with a null
                // receiver; what appears then depends on `setKeyFont`.
                weatherNowDataModel?.currentTextTemperature.setKeyFont(context, TemplatesFontFrontPage.MOB_FRONTV3_WEATHER_TEMPERATURE_FONT, textviewWeatherGrade)
                // The description is set only when `checkStrTrimEmpty(status)` returns true, and
                // it gets a " - " prefix, so "Sunny" shows as " - Sunny" after the temperature.
                if (checkStrTrimEmpty(weatherNowDataModel?.status))  " - ${weatherNowDataModel?.status}".setKeyFont(context, TemplatesFontFrontPage.MOB_FRONTV3_WEATHER_DESCRIPTION_FONT, textviewWeatherText)
                // The image key is the icon value plus "_FRONTPAGE"; string templates turn a null
                // model into "null_FRONTPAGE". The image is sized like the icon's lparams.
                ui.ctx.setkeyImage(ui.ctx.getIdImageForKey("${weatherNowDataModel?.icon}_FRONTPAGE"), imageviewWeather, (widthWeather * 0.09).toInt(), (widthWeather * 0.09).toInt(), ImageView.ScaleType.FIT_CENTER)
            }
        }


    }


}
