package clean.ui.adapter.activities

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Clase Adapter del ViewPager.
 * Se utiliza para manejar la lógica de la navegación entre pestañas
 */
class ViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    /**
     * Insertion order gives page positions; elementAt walks the map, so each lookup takes linear
     * time.
     */
    val fragments = LinkedHashMap<Fragment, String>()

    override fun getItem(position: Int): Fragment {
        return fragments.keys.elementAt(position)
    }

    override fun getCount(): Int {
        return fragments.keys.size
    }

    /**
     * Se añade el fragmento a la lógica de navegación del ViewPager
     * @param fragment
     * @param title del fragmento
     */
    fun addFragment(fragment: Fragment, title: String) {
        // Adding a fragment already present keeps its position and only replaces its title.
        fragments.put(fragment, title)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return fragments.values.elementAt(position)
    }
}
