/*
 * Feeds a ViewPager with prebuilt fragments, one per position. Each tab title comes from the date
 * at the same index of a parallel list, so both lists must stay aligned, and pages needs at least
 * as many entries as fragments.
 */
package smart.resortuno.elment_interface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import java.util.ArrayList;

import smart.resortuno.modulos.Calendar_Fecha_Extend;

/**
 * Pages of the activities gallery, one per date; the title is the date.
 */
public class FragmentAdapterGalleryActivities extends FragmentStatePagerAdapter {

    private List<FragmentGalleryActivities> fragments;
    private ArrayList<Calendar_Fecha_Extend> pages;

    public FragmentAdapterGalleryActivities(FragmentManager fm, List<FragmentGalleryActivities> fragments, ArrayList<Calendar_Fecha_Extend> pages) {
        super(fm);
        this.fragments = fragments;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads getfecha() at the same index; a position beyond the end of pages throws.
        return this.pages.get(position).getfecha();
    }

    @Override
    public int getCount() {
        // The count follows fragments only, not pages.
        return this.fragments.size();
    }
}
