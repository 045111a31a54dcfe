package smart.resortuno.tag;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its tags out left to right, wrapping to a new line when one does not fit, and reports a
 * click on a tag with its position.
 */
public class TagView extends ViewGroup {

    private final List<Tag> mTags = new ArrayList<>();
    private OnTagClickListener mClickListener;
    private int lineMargin;
    private final int tagMargin;
    private final int textPaddingH;
    private final int textPaddingV;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lineMargin = (int) (5 * density);
        tagMargin = (int) (5 * density);
        textPaddingH = (int) (8 * density);
        textPaddingV = (int) (5 * density);
    }

    public void setLineMargin(int lineMargin) {
        this.lineMargin = lineMargin;
        requestLayout();
    }

    public void setOnTagClickListener(OnTagClickListener clickListener) {
        mClickListener = clickListener;
    }

    public List<Tag> getTags() {
        return mTags;
    }

    public void addTag(Tag tag) {
        mTags.add(tag);
        final int position = mTags.size() - 1;
        TextView tagView = new TextView(getContext());
        tagView.setText(tag.text);
        tagView.setGravity(Gravity.CENTER);
        tagView.setSingleLine(true);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize);
        tagView.setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);
        addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyStyle(position);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onTagClick(position, mTags.get(position));
                }
            }
        });
    }

    public void setTypeFace(int position, Typeface typeface) {
        mTags.get(position).typeface = typeface;
        applyStyle(position);
    }

    public void setlayoutColor(int position, int color) {
        mTags.get(position).layoutColor = color;
        applyStyle(position);
    }

    public void setlayoutBorderColor(int position, int color) {
        mTags.get(position).layoutBorderColor = color;
        applyStyle(position);
    }

    public void setlayoutTextColor(int position, int color) {
        mTags.get(position).tagTextColor = color;
        applyStyle(position);
    }

    private void applyStyle(int position) {
        Tag tag = mTags.get(position);
        TextView tagView = (TextView) getChildAt(position);
        if (tag.typeface != null) {
            tagView.setTypeface(tag.typeface);
        }
        tagView.setTextColor(tag.tagTextColor);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, background(tag, tag.layoutColorPress));
        states.addState(new int[]{}, background(tag, tag.layoutColor));
        tagView.setBackground(states);
    }

    private GradientDrawable background(Tag tag, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(tag.radius);
        if (tag.layoutBorderSize > 0) {
            drawable.setStroke((int) tag.layoutBorderSize, tag.layoutBorderColor);
        }
        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth,
                            maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                height += lineHeight + lineMargin;
                x = 0;
                lineHeight = 0;
            }
            x += w + tagMargin;
            widest = Math.max(widest, x - tagMargin);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : widest + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += lineHeight + lineMargin;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + tagMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
