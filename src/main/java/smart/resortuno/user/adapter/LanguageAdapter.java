package smart.resortuno.user.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.adapter.OnItemClickedListener;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Language;

/**
 * List of the establishment's languages. Each row shows the language code; tapping a row tells
 * the listener which language was picked.
 */
public class LanguageAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Language> languages;
    private OnItemClickedListener<Language> listener;

    public LanguageAdapter(Context context, ArrayList<Language> languages) {
        this.context = context;
        this.languages = languages != null ? languages : new ArrayList<Language>();
    }

    public void setOnUserClickedListener(OnItemClickedListener<Language> listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Language getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Language language = getItem(position);
        int width = Utils.getWidthDevice(context);
        int margin = (int) (width * 0.05d);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new AbsListView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView name = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.08d));
        params.setMargins(margin, 0, margin, 0);
        name.setLayoutParams(params);
        Funciones_Utilidades.Pon_Atributos_texto_Full(language.getLanguageCode(), context, "USER_MENU_MY_SCHEDULE_CELL_ITEM_TITLE_FONT", name, 4,
                Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        row.addView(name);

        View line = new View(context);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        line.setBackgroundColor(0xFFCCCCCC);
        row.addView(line);

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(language);
                }
            }
        });
        return row;
    }
}
