/*
 * Builds a vertical list of the languages offered for the current establishment and, when one is
 * tapped, stores its code as the selected language and navigates back. onCreateView registers the
 * fragment as the adapter's click listener, so a tap lands in onItemClicked. The back tab button
 * uses the same back navigation but leaves the language unchanged. A photo header sits above the
 * list only when the establishment does not use the new front page.
 */
package smart.resortuno.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import smart.resortuno.adapter.OnItemClickedListener;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Language;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.user.adapter.LanguageAdapter;
import smart.resortuno.views.View_User;

public class FragmentLanguage extends Fragment implements TabButtonControl, FragmentControl, OnItemClickedListener<Language> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = container.getContext();
        // The header size is the device width divided by 3.5, truncated; for example, a
        // 1080-pixel-wide device gives 308.
        int widthHeader = (int) (Utils.getWidthDevice(context) / 3.5);
        LinearLayout layout = new LinearLayout(context);
        NavegacionMenuManager.setBackTabNuevoManager();
        ListView listUser = new ListView(context);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        listUser.setLayoutParams(param);
        /*Add cabecera*/
        if (!NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()) {
            View header = View_User.getView_Cabecera_Photo_User(getActivity(), widthHeader, false);
            // ListView header views need AbsListView.LayoutParams, so the header's own params are
            // wrapped to keep its size while matching the type the list expects.
            header.setLayoutParams(new AbsListView.LayoutParams(header.getLayoutParams()));
            listUser.addHeaderView(header);
        }
        /*Add adapter*/
        ArrayList<Language> list = FuncionesLanguages.getLanguagesForCurrentEstablishment();
        LanguageAdapter adapter = new LanguageAdapter(context, list);
        // Registering this fragment routes every item tap to onItemClicked below.
        adapter.setOnUserClickedListener(this);
        listUser.setAdapter(adapter);
        layout.addView(listUser);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String id_option, int position) {

    }

    @Override
    public void onItemClicked(Language item) {
        // The chosen code is stored through the activity before this screen is left, so the change
        // is saved whatever view comes back into focus.
        FuncionesLanguages.setSelectedLanguage(getActivity(), item.getLanguageCode());
        Almacen_Navegacion.Back_Navegation_View();
    }
}
