package smart.resortuno.meetme.view;

import android.view.View;

/**
 * One page of the meetme tab strip: the string key of its title, the image key of its icon, and
 * the view the page shows.
 */
public abstract class MeetmeTab {

    private final String tabNameKey;
    private final String tabImageKey;

    public MeetmeTab(String tabNameKey, String tabImageKey) {
        this.tabNameKey = tabNameKey;
        this.tabImageKey = tabImageKey;
    }

    public String getTabNameKey() {
        return tabNameKey;
    }

    public String getTabImageKey() {
        return tabImageKey;
    }

    public abstract View getView();
}
