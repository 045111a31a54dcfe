package clean.ui.view.frontPage.normeRex

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * FrameLayout that, while clipOutLines is on, draws only inside the circle of clipRadius around
 * the clip centre; animating ClipRadius gives a circular reveal on platforms without one.
 */
class ClipRevealFrameK @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var clipOutLines = false
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private val revealPath = Path()

    init {
        setWillNotDraw(false)
    }

    fun setClipOutLines(shouldClip: Boolean) {
        clipOutLines = shouldClip
    }

    fun setClipCenter(x: Int, y: Int) {
        centerX = x.toFloat()
        centerY = y.toFloat()
    }

    fun setClipRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        if (!clipOutLines) {
            super.draw(canvas)
            return
        }
        val state = canvas.save()
        revealPath.reset()
        revealPath.addCircle(centerX, centerY, radius, Path.Direction.CW)
        canvas.clipPath(revealPath)
        super.draw(canvas)
        canvas.restoreToCount(state)
    }
}
