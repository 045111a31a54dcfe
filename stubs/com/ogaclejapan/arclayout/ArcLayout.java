// Stand-in for the ArcLayout library (com.ogaclejapan.arclayout), which no registry serves: only what the
// app calls. Children are centred on a circle of radius axisRadius around the layout's centre; with free
// angles each child sits at its LayoutParams.angle (degrees, counter-clockwise from 3 o'clock), otherwise
// the children are spread evenly round the circle. radius is the arc's own size, used when the layout is
// not given an exact size.
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ArcLayout extends ViewGroup {

    private boolean freeAngle;
    private int axisRadius;
    private int radius;

    public ArcLayout(Context context) {
        super(context);
    }

    public void setFreeAngle(boolean freeAngle) {
        this.freeAngle = freeAngle;
        requestLayout();
    }

    public void setAxisRadius(int axisRadius) {
        this.axisRadius = axisRadius;
        requestLayout();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(radius * 2, widthMeasureSpec);
        int height = resolveSize(radius * 2, heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(childSpec(lp.width, width), childSpec(lp.height, height));
        }
    }

    private static int childSpec(int size, int parentSize) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (size == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            float degrees = freeAngle ? lp.angle : 360f * i / count;
            double rad = Math.toRadians(degrees);
            int x = cx + (int) Math.round(axisRadius * Math.cos(rad));
            int y = cy - (int) Math.round(axisRadius * Math.sin(rad));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        /** Where the child sits on the circle when free angles are on, in degrees. */
        public float angle;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
