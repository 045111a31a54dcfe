package smart.resortuno.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import smart.resortuno.lib.UtilsDates;

/**
 * Seek bar with two thumbs (bitmaps) that select a range between a minimum and a maximum value.
 * The value of each thumb is written above it, the limits of the range at the ends of the bar.
 * Values are shown as hours of 15-minute slots; subclasses may show them otherwise.
 */
public class RangeSeekBar<T extends Number> extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap thumbMin;
    private final Bitmap thumbMax;
    private final int textSizeMin;
    private final int textSizeMax;
    private final int textSizeLimits;
    private final int preferredWidth;
    private final int preferredHeight;

    private T absoluteMinValue;
    private T absoluteMaxValue;
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;

    private int colorNotSelected = Color.GRAY;
    private int colorSelected = Color.rgb(51, 181, 229);
    private int colorTextLimits = Color.BLACK;
    private int colorTextMin = Color.BLACK;
    private int colorTextMax = Color.BLACK;

    private String textLimitInferior;
    private String textLimitSuperior;

    private float padding;
    private int pressedThumb = 0; // 0 none, 1 min, 2 max

    public RangeSeekBar(Context context, int width, int height, int textSizeMin, int textSizeMax,
                        int textSizeLimits, Bitmap thumbMin, Bitmap thumbMax) {
        super(context);
        this.preferredWidth = width;
        this.preferredHeight = height;
        this.textSizeMin = textSizeMin;
        this.textSizeMax = textSizeMax;
        this.textSizeLimits = textSizeLimits;
        this.thumbMin = thumbMin;
        this.thumbMax = thumbMax;
        this.padding = thumbHalfWidth();
        setFocusable(true);
    }

    private float thumbHalfWidth() {
        int w = 0;
        if (thumbMin != null) w = Math.max(w, thumbMin.getWidth());
        if (thumbMax != null) w = Math.max(w, thumbMax.getWidth());
        return w / 2f;
    }

    /** Insets the bar so that the widest value text fits above a thumb at either end. */
    public void setInitialPadding(Context context) {
        float widest = 0;
        if (absoluteMinValue != null) {
            paint.setTextSize(Math.max(textSizeMin, textSizeMax));
            widest = Math.max(paint.measureText(formatValue(absoluteMinValue)), paint.measureText(formatValue(absoluteMaxValue)));
        } else {
            paint.setTextSize(Math.max(textSizeMin, textSizeMax));
            widest = paint.measureText("00:00");
        }
        padding = Math.max(thumbHalfWidth(), widest / 2f);
        invalidate();
    }

    public void setRangeValues(T minValue, T maxValue) {
        this.absoluteMinValue = minValue;
        this.absoluteMaxValue = maxValue;
        normalizedMinValue = 0d;
        normalizedMaxValue = 1d;
        invalidate();
    }

    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    public void setSelectedMinValue(T value) {
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(valueToNormalized(value), normalizedMaxValue)));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(valueToNormalized(value), normalizedMinValue)));
        invalidate();
    }

    /** Colours of the bar outside and inside the range, of the limit texts and of each thumb's text. */
    public void setColorBarra(int colorNotSelected, int colorSelected, int colorTextLimits, int colorTextMin, int colorTextMax) {
        this.colorNotSelected = colorNotSelected;
        this.colorSelected = colorSelected;
        this.colorTextLimits = colorTextLimits;
        this.colorTextMin = colorTextMin;
        this.colorTextMax = colorTextMax;
        invalidate();
    }

    public void load_Text_Limit_Inferior(String text) {
        textLimitInferior = text;
        invalidate();
    }

    public void load_Text_Limit_Superior(String text) {
        textLimitSuperior = text;
        invalidate();
    }

    /** The "HH:mm" time of a value counted in 15-minute slots from midnight. */
    public String getHourFiveteenMinutesForValue(int value) {
        return UtilsDates.getHourFiveteenMinutesForValue(value);
    }

    /** Text shown for a value above its thumb and at the ends of the bar. */
    protected String formatValue(T value) {
        return getHourFiveteenMinutesForValue(value.intValue());
    }

    @SuppressWarnings("unchecked")
    private T normalizedToValue(double normalized) {
        if (absoluteMinValue == null) {
            return null;
        }
        double min = absoluteMinValue.doubleValue();
        double v = min + normalized * (absoluteMaxValue.doubleValue() - min);
        if (absoluteMinValue instanceof Integer) return (T) Integer.valueOf((int) Math.round(v));
        if (absoluteMinValue instanceof Long) return (T) Long.valueOf(Math.round(v));
        if (absoluteMinValue instanceof Float) return (T) Float.valueOf((float) v);
        if (absoluteMinValue instanceof Short) return (T) Short.valueOf((short) Math.round(v));
        if (absoluteMinValue instanceof Byte) return (T) Byte.valueOf((byte) Math.round(v));
        return (T) Double.valueOf(v);
    }

    private double valueToNormalized(T value) {
        if (absoluteMinValue == null || value == null) {
            return 0d;
        }
        double min = absoluteMinValue.doubleValue();
        double range = absoluteMaxValue.doubleValue() - min;
        if (range == 0) {
            return 0d;
        }
        return (value.doubleValue() - min) / range;
    }

    private float normalizedToScreen(double normalized) {
        return (float) (padding + normalized * (getWidth() - 2 * padding));
    }

    private double screenToNormalized(float x) {
        int width = getWidth();
        if (width <= 2 * padding) {
            return 0d;
        }
        double result = (x - padding) / (width - 2 * padding);
        return Math.min(1d, Math.max(0d, result));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(preferredWidth, widthMeasureSpec), resolveSize(preferredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float lineHeight = Math.max(2f, getHeight() * 0.03f);
        RectF line = new RectF(padding, centerY - lineHeight / 2, getWidth() - padding, centerY + lineHeight / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorNotSelected);
        canvas.drawRect(line, paint);

        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);
        line.left = minX;
        line.right = maxX;
        paint.setColor(colorSelected);
        canvas.drawRect(line, paint);

        float thumbTop = centerY;
        if (thumbMin != null) {
            canvas.drawBitmap(thumbMin, minX - thumbMin.getWidth() / 2f, centerY - thumbMin.getHeight() / 2f, paint);
            thumbTop = Math.min(thumbTop, centerY - thumbMin.getHeight() / 2f);
        }
        if (thumbMax != null) {
            canvas.drawBitmap(thumbMax, maxX - thumbMax.getWidth() / 2f, centerY - thumbMax.getHeight() / 2f, paint);
            thumbTop = Math.min(thumbTop, centerY - thumbMax.getHeight() / 2f);
        }
        if (absoluteMinValue == null) {
            return;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        float gap = lineHeight * 2;
        paint.setTextSize(textSizeMin);
        paint.setColor(colorTextMin);
        canvas.drawText(formatValue(getSelectedMinValue()), minX, thumbTop - gap, paint);
        paint.setTextSize(textSizeMax);
        paint.setColor(colorTextMax);
        canvas.drawText(formatValue(getSelectedMaxValue()), maxX, thumbTop - gap, paint);

        if (textSizeLimits > 0) {
            paint.setTextSize(textSizeLimits);
            paint.setColor(colorTextLimits);
            float limitY = getHeight() - thumbTop + gap + textSizeLimits;
            String inferior = textLimitInferior != null ? textLimitInferior : formatValue(absoluteMinValue);
            String superior = textLimitSuperior != null ? textLimitSuperior : formatValue(absoluteMaxValue);
            canvas.drawText(inferior, padding, limitY, paint);
            canvas.drawText(superior, getWidth() - padding, limitY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || absoluteMinValue == null) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float minX = normalizedToScreen(normalizedMinValue);
                float maxX = normalizedToScreen(normalizedMaxValue);
                pressedThumb = Math.abs(x - minX) <= Math.abs(x - maxX) ? 1 : 2;
                if (minX == maxX) {
                    pressedThumb = x < minX ? 1 : 2;
                }
                setPressed(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                trackTouch(x);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(x);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackTouch(x);
                pressedThumb = 0;
                setPressed(false);
                break;
        }
        return true;
    }

    private void trackTouch(float x) {
        double value = screenToNormalized(x);
        if (pressedThumb == 1) {
            normalizedMinValue = Math.min(value, normalizedMaxValue);
        } else if (pressedThumb == 2) {
            normalizedMaxValue = Math.max(value, normalizedMinValue);
        }
        invalidate();
    }
}
