package slide.menu.widget;

import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts an activity's content inside a MenuDrawer, with a side menu that slides in from the left.
 * The callers' drag mode (MenuDrawer.MENU_DRAG_CONTENT or MENU_DRAG_WINDOW) makes no difference:
 * both move the content view aside to show the menu.
 */
public class MenuDrawerManager {

    private final Activity mActivity;
    private MenuDrawer mMenuDrawer;
    private View mMenuView;

    public MenuDrawerManager(Activity activity, int dragMode) {
        mActivity = activity;
    }

    public MenuDrawer getMenuDrawer() {
        if (mMenuDrawer == null) {
            mMenuDrawer = new MenuDrawer(mActivity);
        }
        return mMenuDrawer;
    }

    /** Inflates the layout as the activity's content, inside the drawer. */
    public void setContentView(int layoutResId) {
        MenuDrawer drawer = getMenuDrawer();
        ViewGroup content = drawer.getContentContainer();
        content.removeAllViews();
        LayoutInflater.from(mActivity).inflate(layoutResId, content, true);
        attach();
    }

    public void setContentView(View view) {
        MenuDrawer drawer = getMenuDrawer();
        ViewGroup content = drawer.getContentContainer();
        content.removeAllViews();
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        attach();
    }

    private void attach() {
        MenuDrawer drawer = getMenuDrawer();
        if (drawer.getParent() == null) {
            mActivity.setContentView(drawer);
        }
    }

    /** The view shown as the side menu. */
    public void setMenuViewLayout(View view) {
        ViewGroup menu = getMenuDrawer().getMenuContainer();
        menu.removeAllViews();
        menu.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMenuView = view;
    }

    /** The menu view, or its container while none is set; its width is the menu's width. */
    public View getMenuView() {
        return mMenuView != null ? mMenuView : getMenuDrawer().getMenuContainer();
    }

    public void toggleMenu() {
        getMenuDrawer().toggleMenu(true);
    }

    public void toggleMenu(boolean animate) {
        getMenuDrawer().toggleMenu(animate);
    }

    public void openMenu() {
        getMenuDrawer().openMenu(true);
    }

    public void closeMenu() {
        getMenuDrawer().closeMenu(true);
    }

    public void closeMenu(boolean animate) {
        getMenuDrawer().closeMenu(animate);
    }

    public boolean isMenuVisible() {
        return getMenuDrawer().isMenuVisible();
    }

    /** One of MenuDrawer.STATE_*. */
    public int getDrawerState() {
        return getMenuDrawer().getDrawerState();
    }

    public void setActiveView(View v) {
        getMenuDrawer().setActiveView(v);
    }

    public Parcelable onSaveDrawerState() {
        return getMenuDrawer().saveState();
    }

    public void onRestoreDrawerState(Parcelable state) {
        getMenuDrawer().restoreState(state);
    }
}
