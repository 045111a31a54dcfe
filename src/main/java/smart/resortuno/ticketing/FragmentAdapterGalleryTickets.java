/*
 * Feeds a view pager with ticket gallery fragments that were built beforehand, one per page, and
 * takes each page title from a category list held in the same order. getCount follows the fragment
 * list, and getPageTitle reads the category list at the same position, so that list needs an entry
 * for every fragment.
 */
package smart.resortuno.ticketing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Funciones_Utilidades;

public class FragmentAdapterGalleryTickets extends FragmentStatePagerAdapter{

	private List<FragmentGalleryTickets> fragments;
	private ArrayList<TicketCategoriaExtend> ArrayListTicketCategory;
	
	public FragmentAdapterGalleryTickets(FragmentManager fm,List<FragmentGalleryTickets> fragments, ArrayList<TicketCategoriaExtend> al) {
		
		super(fm);
		this.fragments = fragments;
		this.ArrayListTicketCategory = al;
	}

	@Override
	public Fragment getItem(int position) {
		
		return (fragments.get(position));
	}

	@Override
	public CharSequence getPageTitle(int position) {
		
		String var_name_lang = ArrayListTicketCategory.get(position).getCategoriaName();
		// The localized category name is padded with two spaces and followed by the ticket count,
		// so a name resolving to "Parks" with 3 tickets gives "  Parks (3)  ".
		String api_name = "  " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), var_name_lang)+ " ("+ ArrayListTicketCategory.get(position).getArrayTickets().size() +")  ";
		return api_name;
	}

	@Override
	public int getCount() {
		
		return fragments.size();
	}
	
	@Override
	public int getItemPosition(Object object) 
	{
	      // Reporting every item as gone makes notifyDataSetChanged destroy each page and rebuild
	      // it through getItem.
	      return POSITION_NONE; // or POSITION_UNCHANGED for changing the title only.
	}

}
