/*
 * Feeds a ViewPager with a fixed list of prebuilt fragments; each position maps straight to a list
 * index, and with no getPageTitle override tabs get a null title.
 */
package smart.resortuno.elment_interface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the room service catalogue gallery, one per product category.
 */
public class FragmentAdapterGalleryRoomService extends FragmentStatePagerAdapter {

    private List<FragmentGalleryRoomService> fragments;

    public FragmentAdapterGalleryRoomService(FragmentManager fm, List<FragmentGalleryRoomService> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // When the adapter needs the page again after destroying it, the same instance from the
        // list is returned.
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
