/*
 * Serves schedule pages from a prebuilt fragment list and titles each page with the name of the
 * schedule entry at the same index in a parallel list. Because getItemPosition always answers
 * POSITION_NONE, each notifyDataSetChanged makes the pager drop all current pages and request them
 * again instead of keeping them.
 */
package smart.resortuno.elment_interface;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import smart.resortuno.modulos.ModuloSheduleAdapter;

public class FragmentAdapterGalleryShedule extends FragmentStatePagerAdapter {

    private List<FragmentGalleryShedule> fragments;
    private ArrayList<ModuloSheduleAdapter> ArrayList_ModuloSheduleAdapter;

    public FragmentAdapterGalleryShedule(FragmentManager fm, List<FragmentGalleryShedule> fragments , ArrayList<ModuloSheduleAdapter> array) {
        super(fm);
        this.fragments = fragments;
        this.ArrayList_ModuloSheduleAdapter=array;
    }

    @Override
    public Fragment getItem(int position) {
        Log.d("LOAD_IMAGE" , "getItem getItem position" +position);
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.ArrayList_ModuloSheduleAdapter.get(position).getName_Tipo_Shedule();
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment frag = (Fragment) object;
        // Before the base class runs its own cleanup, the fragment is removed in a separate
        // transaction on its own manager. This takes it out of that manager entirely, not only out
        // of the pager.
        FragmentTransaction transaction = frag.getFragmentManager().beginTransaction();
        transaction.remove(frag);
        transaction.commit();
        super.destroyItem(container, position, object);
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
