/*
 * Draws a small filled oval badge with a thin dark outline and a short bold serif label,
 * positioned around the canvas origin rather than inside the drawable's bounds.
 */
package smart.resortuno.types;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {

    private String text;
    private Drawable image;

    public TextDrawable(String text, Drawable image) {
        this.text = text;
        this.image=image;

    }

    @Override
    public void draw(Canvas canvas) {

        Paint paint = new Paint();
        paint.setARGB(255, 144, 255, 173);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        RectF oval = new RectF();
        // The oval spans x from -10 to 12 and y from -6 to 6, and getBounds is never consulted, so
        // the canvas must already be translated to the badge's anchor point.
        oval.set(-10,-6,12,6);
        canvas.drawOval(oval, paint);

        // the same paint is reused for the outline
        paint.setARGB(180, 40, 40, 40);
        paint.setStrokeWidth(0.5f);

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawOval(oval, paint);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.SERIF);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(10);
        // The text starts at x -2 with its baseline at y 2, so labels of more than a few
        // characters run past the oval's right edge.
        canvas.drawText(text, -2, 2, textPaint);
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
