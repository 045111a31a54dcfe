/*
 * Feeds a ViewPager with calendar pages built elsewhere. getItem hands back the prebuilt fragment
 * at a position, and getPageTitle reads the formatted date of the range entry at the same index.
 * The fragment list and the date-range list are parallel and kept by reference, so page N pairs
 * with entry N, and a shorter date list makes getPageTitle throw IndexOutOfBoundsException.
 */
package smart.resortuno.elment_interface;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import smart.resortuno.lib.Class_Calendar_Range_Date;

public class FragmentAdapterCalendarSport extends FragmentPagerAdapter {

    private List<FragmentSportCalendar> fragments;
    private ArrayList<Class_Calendar_Range_Date> Array_Class_Calendar_Range_Date;
    public FragmentAdapterCalendarSport(FragmentManager fm, List<FragmentSportCalendar> fragments , ArrayList<Class_Calendar_Range_Date> Array_Class_Calendar_Range_Date) {
        super(fm);
        this.fragments = fragments;
        this.Array_Class_Calendar_Range_Date=Array_Class_Calendar_Range_Date;
    }

    @Override
    public Fragment getItem(int position) {
        Log.d("SPORT", "CARGANDO FRAGMENTO Fragment getItem: "+position);
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String Titulo_Deportes = Array_Class_Calendar_Range_Date.get(position).getFecha_Format();
        Log.d("SPORT", "titulo: "+Titulo_Deportes);
        return Titulo_Deportes;
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list only; the date list is never consulted for
        // size.
        return this.fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
