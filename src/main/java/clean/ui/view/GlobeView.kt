/*
 * Draws a filled, anti-aliased circle in the color held by the color field. The circle is centered
 * in a width_g by height_g box, and callers set that box. The view's measured size is not used.
 * All three constructors prepare the same paint.
 */
package clean.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

class GlobeView : View {
    private val paint = Paint()
    internal var color = Color.BLACK
    internal var width_g = 0
    internal var height_g = 0
    lateinit var textViewBackground: TextView

    constructor(context: Context) : super(context) {
        paint.color = color
        paint.isAntiAlias = true
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paint.color = color
        paint.isAntiAlias = true
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        paint.color = color
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        // The color is reapplied on every draw, so changes made to color after construction show
        // up on the next redraw.
        paint.color = color
        // The radius comes from width_g alone. For example, width_g 100 and height_g 60 give
        // center (50, 30) with radius 50.
        canvas.drawCircle((width_g / 2).toFloat(), (height_g / 2).toFloat(), (width_g / 2).toFloat(), paint)
    }


}
