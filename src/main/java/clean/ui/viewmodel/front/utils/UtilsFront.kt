/*
 * Front-screen color helpers. lightenColor raises each RGB channel by an additive factor, capped
 * at 255, and returns the channels as hex text after a fixed 242 prefix.
 * getGradientDrawableFromColor resolves a keyed color and fades it to transparent from top to
 * bottom.
 */
package clean.ui.viewmodel.front.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import clean.ui.legacyUI.getColorFromKey
import kotlin.math.min

val colorDefaultBackground = Color.rgb(4, 87, 137)

val factor_color = 17.85f

fun lightenColor(color: Int, factor: Float): String {
    val red = Color.red(color).toFloat()
    val green = Color.green(color).toFloat()
    val blue = Color.blue(color).toFloat()

    // Each channel is clamped before truncation, so a channel of 250 with factor 17.85 stays at
    // 255.
    val newRed = min(red + factor, 255f).toInt()
    val newGreen = min(green + factor, 255f).toInt()
    val newBlue = min(blue + factor, 255f).toInt()

    val alpha = Color.alpha(color)

    // For rgb(4, 87, 137) with 17.85, the channels become 21, 104 and 154, so the result is
    // f215689a.
    return Integer.toHexString(242) + Integer.toHexString(newRed) + Integer.toHexString(newGreen) + Integer.toHexString(newBlue)
}

fun getGradientDrawableFromColor(color: String): GradientDrawable {
    // Crea un array de colores
    val colors = intArrayOf(
        getColorFromKey(color), // Color de inicio
        Color.parseColor("#00000000")
    )

    // Crear el GradientDrawable
    val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)

    // Configura el radio de las esquinas
    gradientDrawable.cornerRadius = 0f

    return gradientDrawable
}
