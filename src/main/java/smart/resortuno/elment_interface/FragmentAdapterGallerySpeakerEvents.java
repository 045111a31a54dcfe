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
 * Pages of the event speakers gallery, one per speaker.
 */
public class FragmentAdapterGallerySpeakerEvents extends FragmentStatePagerAdapter {

    private List<FragmentGallerySpeakerEvents> fragments;

    public FragmentAdapterGallerySpeakerEvents(FragmentManager fm, List<FragmentGallerySpeakerEvents> fragments) {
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
