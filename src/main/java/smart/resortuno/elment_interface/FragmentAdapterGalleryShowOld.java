/*
 * Feeds a ViewPager with prebuilt fragments, one per position. Each tab title comes from
 * getTitulo() of the slider page at the same index, so both lists must stay aligned, and pages
 * needs at least as many entries as fragments.
 */
package smart.resortuno.elment_interface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import java.util.ArrayList;

import smart.resortuno.modulos.Clase_Slider_Show;

/**
 * Pages of the older shows gallery, one per slider page; the title is the page header.
 */
public class FragmentAdapterGalleryShowOld extends FragmentStatePagerAdapter {

    private List<FragmentGalleryShowOld> fragments;
    private ArrayList<Clase_Slider_Show> pages;

    public FragmentAdapterGalleryShowOld(FragmentManager fm, List<FragmentGalleryShowOld> fragments, ArrayList<Clase_Slider_Show> pages) {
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
        // A position beyond the end of pages throws.
        return this.pages.get(position).getTitulo();
    }

    @Override
    public int getCount() {
        // The count follows fragments only, not pages.
        return this.fragments.size();
    }
}
