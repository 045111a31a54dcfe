/*
 * Slides a content panel over a menu panel: mOffsetPixels is how far the content sits to the
 * right, and mDrawerState records whether the menu is closed, moving or open. Code, drags and the
 * peek hint all change the offset through setOffsetPixels, which moves the content and shows or
 * hides the menu. Animated moves start mScroller, and computeScroll then applies each step until
 * the scroll ends and sets the final state. onMeasure sets the menu width, and openMenu before
 * that only records STATE_OPEN. Touches pass through onInterceptTouchEvent and then onTouchEvent.
 */
package slide.menu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import slide.menu.menudrawer.R;

/**
 * Layout with a menu on the left and the content above it. Opening the menu slides the content to
 * the right by the menu's width. The menu opens and closes by code, by dragging (see setTouchMode)
 * and by the peek animation that hints at it.
 */
public class MenuDrawer extends ViewGroup {

    public static final int MENU_DRAG_CONTENT = 0;
    public static final int MENU_DRAG_WINDOW = 1;

    public static final int TOUCH_MODE_NONE = 0;
    public static final int TOUCH_MODE_BEZEL = 1;
    public static final int TOUCH_MODE_FULLSCREEN = 2;

    public static final int STATE_CLOSED = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_DRAGGING = 2;
    public static final int STATE_OPENING = 4;
    public static final int STATE_OPEN = 8;

    /**
     * Milliseconds for a move across the whole menu width; animateOffsetTo scales it down for
     * shorter moves.
     */
    private static final int ANIMATION_DURATION = 400;
    private static final String STATE_MENU_VISIBLE = "slide.menu.widget.MenuDrawer.menuVisible";

    private final FrameLayout mMenuContainer;
    private final FrameLayout mContentContainer;
    private final GradientDrawable mDropShadow;
    private final int mDropShadowWidth;
    /**
     * A drag in bezel mode starts only within this many pixels of the left edge, 24dp.
     */
    private final int mBezelSize;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final Scroller mScroller;

    private int mMenuWidth;
    /**
     * Distance in pixels from the left edge to the content; 0 is closed and mMenuWidth is fully
     * open.
     */
    private int mOffsetPixels;
    private int mDrawerState = STATE_CLOSED;
    private int mTouchMode = TOUCH_MODE_BEZEL;

    private boolean mIsDragging;
    private float mInitialMotionX;
    private float mLastMotionX;
    private float mLastMotionY;
    private VelocityTracker mVelocityTracker;

    private View mActiveView;

    /**
     * Milliseconds: first peek after 5 s, a new one every 10 s, each taking 2 s out and back.
     */
    private long mPeekStartDelay = 5000L;
    private long mPeekDelay = 10000L;
    private int mPeekDuration = 2000;
    private boolean mPeeking;

    /**
     * Re-posted by startPeek itself, so peeks repeat until stopPeek removes it.
     */
    private final Runnable mPeekRunnable = new Runnable() {
        @Override
        public void run() {
            startPeek();
        }
    };

    public MenuDrawer(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mMenuContainer = new FrameLayout(context);
        mMenuContainer.setId(R.id.md__menu);
        mContentContainer = new FrameLayout(context);
        mContentContainer.setId(R.id.md__content);
        mContentContainer.setBackgroundColor(0xFFFFFFFF);
        addView(mMenuContainer);
        addView(mContentContainer);
        mDropShadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{0xFF000000, 0x00000000});
        mDropShadowWidth = (int) (6 * density);
        mBezelSize = (int) (24 * density);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mScroller = new Scroller(context);
    }

    public ViewGroup getMenuContainer() {
        return mMenuContainer;
    }

    public ViewGroup getContentContainer() {
        return mContentContainer;
    }

    public void setTouchMode(int mode) {
        mTouchMode = mode;
    }

    public int getDrawerState() {
        return mDrawerState;
    }

    private void setDrawerState(int state) {
        mDrawerState = state;
    }

    public boolean isMenuVisible() {
        return mDrawerState == STATE_OPEN || mDrawerState == STATE_OPENING;
    }

    public void setActiveView(View v) {
        if (mActiveView != null && mActiveView != v) {
            mActiveView.setSelected(false);
        }
        mActiveView = v;
        if (v != null) {
            v.setSelected(true);
        }
        invalidate();
    }

    public void toggleMenu(boolean animate) {
        // A peek shows STATE_OPENING or STATE_CLOSING but counts as closed here, so toggling
        // during a peek opens the menu, and openMenu first resets the peek to offset 0.
        if (!mPeeking && (mDrawerState == STATE_OPEN || mDrawerState == STATE_OPENING)) {
            closeMenu(animate);
        } else {
            openMenu(animate);
        }
    }

    public void openMenu(boolean animate) {
        stopPeek();
        if (mMenuWidth == 0) {
            // Not measured yet; onMeasure moves the content once the width is known.
            setDrawerState(STATE_OPEN);
            return;
        }
        animateOffsetTo(mMenuWidth, animate);
    }

    public void closeMenu(boolean animate) {
        stopPeek();
        animateOffsetTo(0, animate);
    }

    /**
     * startDelay: time before the first peek; delay: time between peeks; duration: length of one
     * peek (out and back), in milliseconds.
     */
    public void setPeekDelays(long startDelay, long delay, int duration) {
        mPeekStartDelay = startDelay;
        mPeekDelay = delay;
        mPeekDuration = duration;
    }

    /** Shows a bit of the menu and hides it again, after the start delay and then every delay. */
    public void peekDrawer() {
        // Removing the pending runnable first keeps repeated calls from scheduling more than one
        // peek chain.
        removeCallbacks(mPeekRunnable);
        postDelayed(mPeekRunnable, mPeekStartDelay);
    }

    private void startPeek() {
        // A peek runs only on a fully closed menu; a skipped peek also skips the re-post below, so
        // the chain stops.
        if (mDrawerState != STATE_CLOSED) {
            return;
        }
        mPeeking = true;
        // For example, with a menu 800 wide the peek goes to 266 pixels; before measuring it uses
        // a quarter of the view width instead.
        int peek = mMenuWidth > 0 ? mMenuWidth / 3 : getWidth() / 4;
        mScroller.startScroll(0, 0, peek, 0, mPeekDuration / 2);
        setDrawerState(STATE_OPENING);
        postInvalidateOnAnimation();
        // Schedules the next peek mPeekDelay after this one starts; computeScroll runs the way
        // back.
        postDelayed(mPeekRunnable, mPeekDelay);
    }

    private void stopPeek() {
        removeCallbacks(mPeekRunnable);
        // Only an active peek resets the offset, so a menu opened by the user is left where it is.
        if (mPeeking) {
            mPeeking = false;
            mScroller.forceFinished(true);
            setOffsetPixels(0);
            setDrawerState(STATE_CLOSED);
        }
    }

    private void animateOffsetTo(int position, boolean animate) {
        // Ends any running scroll so that computeScroll does not keep applying the old move.
        mScroller.forceFinished(true);
        // Without animation, or before the view has a width, the offset jumps at once and the
        // final state is set.
        if (!animate || getWidth() == 0) {
            setOffsetPixels(position);
            setDrawerState(position == 0 ? STATE_CLOSED : STATE_OPEN);
            return;
        }
        int dx = position - mOffsetPixels;
        if (dx == 0) {
            setDrawerState(position == 0 ? STATE_CLOSED : STATE_OPEN);
            return;
        }
        setDrawerState(dx > 0 ? STATE_OPENING : STATE_CLOSING);
        // The time is scaled by the distance: with a menu 800 wide, a move of 400 takes
        // 400*400/800 = 200 ms, and a move of 100 would take 50 ms but is raised to the 100 ms
        // floor.
        int duration = mMenuWidth > 0 ? Math.max(100, ANIMATION_DURATION * Math.abs(dx) / mMenuWidth) : ANIMATION_DURATION;
        mScroller.startScroll(mOffsetPixels, 0, dx, 0, duration);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Called on each frame that postInvalidateOnAnimation requests, and returns at once when
        // no scroll is running.
        if (mScroller.computeScrollOffset()) {
            setOffsetPixels(mScroller.getCurrX());
            if (!mScroller.isFinished()) {
                postInvalidateOnAnimation();
                return;
            }
            // The outward half of a peek has ended; it starts the same-length way back, and only
            // reaching 0 clears mPeeking.
            if (mPeeking) {
                if (mOffsetPixels > 0) {
                    // Back to closed after the peek.
                    mScroller.startScroll(mOffsetPixels, 0, -mOffsetPixels, 0, mPeekDuration / 2);
                    setDrawerState(STATE_CLOSING);
                    postInvalidateOnAnimation();
                    return;
                }
                mPeeking = false;
            }
            setDrawerState(mOffsetPixels == 0 ? STATE_CLOSED : STATE_OPEN);
        }
    }

    private void setOffsetPixels(int offsetPixels) {
        // Keeps the offset within 0 to mMenuWidth: with a width of 800, 900 becomes 800 and -20
        // becomes 0. Before measuring, the upper bound is the offset itself, so only negatives are
        // cut.
        int clamped = Math.max(0, Math.min(offsetPixels, mMenuWidth > 0 ? mMenuWidth : offsetPixels));
        if (clamped != mOffsetPixels) {
            // Moves the content by the difference without a new layout; onLayout later places it
            // at mOffsetPixels, which gives the same spot.
            mContentContainer.offsetLeftAndRight(clamped - mOffsetPixels);
            mOffsetPixels = clamped;
            // The menu is hidden while fully closed, so it takes no touches and is not drawn.
            mMenuContainer.setVisibility(clamped > 0 ? View.VISIBLE : View.INVISIBLE);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The menu takes 80% of the width, for example 800 of 1000 pixels.
        mMenuWidth = (int) (width * 0.8f);
        mMenuContainer.measure(MeasureSpec.makeMeasureSpec(mMenuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        mContentContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // A menu opened before measuring, or kept open through a width change, gets the full width
        // here; onLayout then places the content at that offset.
        if (mDrawerState == STATE_OPEN && mOffsetPixels != mMenuWidth) {
            mOffsetPixels = mMenuWidth;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mMenuContainer.layout(0, 0, mMenuWidth, height);
        // The content keeps the full width and is only shifted, so part of it goes past the right
        // edge while open.
        mContentContainer.layout(mOffsetPixels, 0, mOffsetPixels + width, height);
        mMenuContainer.setVisibility(mOffsetPixels > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mOffsetPixels > 0) {
            mDropShadow.setBounds(mOffsetPixels - mDropShadowWidth, 0, mOffsetPixels, getHeight());
            // The shadow fades as the menu opens: alpha is 0x80 = 128 at offset 0, 96 at half the
            // width and 64 fully open. Math.max avoids dividing by zero before measuring.
            mDropShadow.setAlpha((int) (0x80 * (1f - (float) mOffsetPixels / Math.max(1, mMenuWidth) * 0.5f)));
            mDropShadow.draw(canvas);
        }
    }

    private boolean isTouchOnContent(float x) {
        // Only the part of the content that is still on screen counts, from mOffsetPixels to the
        // right edge.
        return x >= mOffsetPixels;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Any new touch ends a peek, so a drag never starts from a half-shown menu.
            stopPeek();
            mInitialMotionX = mLastMotionX = ev.getX();
            mLastMotionY = ev.getY();
            mIsDragging = false;
            // Intercepting this down sends the gesture to onTouchEvent, whose up closes the menu.
            if (mDrawerState == STATE_OPEN && isTouchOnContent(ev.getX())) {
                // A touch on the content of an open menu closes it.
                return true;
            }
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE && canStartDrag()) {
            float dx = ev.getX() - mLastMotionX;
            float dy = ev.getY() - mLastMotionY;
            if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                // A horizontal move past the touch slop is taken over in full-screen mode, when
                // the menu is open, or in bezel mode when it began within the bezel.
                boolean fromBezel = mTouchMode == TOUCH_MODE_FULLSCREEN || mDrawerState == STATE_OPEN
                        || mInitialMotionX <= mBezelSize;
                if (fromBezel) {
                    mIsDragging = true;
                    mLastMotionX = ev.getX();
                    setDrawerState(STATE_DRAGGING);
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canStartDrag() {
        // An open menu can always be dragged closed, even when touch mode is none.
        return mTouchMode != TOUCH_MODE_NONE || mDrawerState == STATE_OPEN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionX = mLastMotionX = ev.getX();
                mLastMotionY = ev.getY();
                // Keeping the gesture when the touch could start a drag means the later moves
                // reach this method.
                return mDrawerState == STATE_OPEN || (canStartDrag() && (mTouchMode == TOUCH_MODE_FULLSCREEN || ev.getX() <= mBezelSize));
            case MotionEvent.ACTION_MOVE:
                if (!mIsDragging && canStartDrag() && Math.abs(ev.getX() - mInitialMotionX) > mTouchSlop) {
                    mIsDragging = true;
                    setDrawerState(STATE_DRAGGING);
                }
                if (mIsDragging) {
                    // Moves the offset by the finger's change since the last event;
                    // setOffsetPixels keeps the result within range.
                    setOffsetPixels(mOffsetPixels + (int) (ev.getX() - mLastMotionX));
                    mLastMotionX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second; the tracker is recycled here and a new one is
                // obtained on the next gesture.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (mIsDragging) {
                    mIsDragging = false;
                    // A fast fling decides by its direction: rightward opens and leftward closes.
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        animateOffsetTo(velocity > 0 ? mMenuWidth : 0, true);
                    } else {
                        // A slow release settles on the nearer end: with a menu 800 wide, an
                        // offset of 500 opens it and 300 closes it.
                        animateOffsetTo(mOffsetPixels > mMenuWidth / 2 ? mMenuWidth : 0, true);
                    }
                } else if (mDrawerState == STATE_OPEN && isTouchOnContent(ev.getX())) {
                    closeMenu(true);
                }
                return true;
        }
        return false;
    }

    public Parcelable saveState() {
        Bundle state = new Bundle();
        // A menu that is still opening is saved as visible.
        state.putBoolean(STATE_MENU_VISIBLE, mDrawerState == STATE_OPEN || mDrawerState == STATE_OPENING);
        return state;
    }

    public void restoreState(Parcelable in) {
        // Anything else, including null or a Bundle without the key, restores a closed menu; both
        // paths run without animation.
        if (in instanceof Bundle && ((Bundle) in).getBoolean(STATE_MENU_VISIBLE)) {
            openMenu(false);
        } else {
            closeMenu(false);
        }
    }
}
