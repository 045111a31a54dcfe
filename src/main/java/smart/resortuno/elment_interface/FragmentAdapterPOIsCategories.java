/*
 * Supplies map-point pages to a ViewPager, one prebuilt fragment per category, with titles looked
 * up from the module ID and each category's ID. Callers can also pull the ClaseMaps list held by a
 * page's fragment through getArrayPointsMaps, using the same position index.
 */
package smart.resortuno.elment_interface;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Funciones_Utilidades;

public class FragmentAdapterPOIsCategories extends FragmentStatePagerAdapter {

    private ArrayList<FragmentGalleryPOIs> fragments;
    private ArrayList<Categories_Modulo> ArrayListCalendar_Fecha;
    private int id_modulo;
    Context context;
    public FragmentAdapterPOIsCategories(FragmentManager fm, ArrayList<FragmentGalleryPOIs> fragments , ArrayList<Categories_Modulo> ArrayListCalendar_Fecha , int id_modulo , Context context)
    {
        super(fm);
        this.context=context;
        this.id_modulo=id_modulo;
        this.fragments = fragments;
        this.ArrayListCalendar_Fecha=ArrayListCalendar_Fecha;

    }

    @Override
    public Fragment getItem(int position)
    {
        return this.fragments.get(position);
    }

    public ArrayList<ClaseMaps> getArrayPointsMaps(int position)
    {
        return fragments.get(position).getArrayListClaseMaps();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        String Name_Categories =  "";
        // The category list is indexed in parallel with the fragments, and its entry supplies only
        // the category ID. The displayed name comes from
        // Funciones_Utilidades.Obtener_Category_Name_Ids, called with the stored module ID and
        // context.
        int getid_categoria=ArrayListCalendar_Fecha.get(position).getid_categoria();
        Name_Categories = Funciones_Utilidades.Obtener_Category_Name_Ids(id_modulo , getid_categoria, context);
        return Name_Categories;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
        return POSITION_NONE;
    }



}
