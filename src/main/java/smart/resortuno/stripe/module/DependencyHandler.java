package smart.resortuno.stripe.module;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;

import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Saves the card typed in the card form. Stands in for the card tokenization of the payment
 * provider's SDK, which this build does not have: the card is reported as not saved, so no
 * payment goes on with it.
 */
public class DependencyHandler {

    private final FragmentActivity activity;
    private final ListView listView;
    private final ArrayList<String> results = new ArrayList<>();

    public DependencyHandler(FragmentActivity activity, EditText cardNumber, Spinner expMonth, Spinner expYear, EditText cvc,
                             ListView listView, String publishableKey) {
        this.activity = activity;
        this.listView = listView;
    }

    /**
     * The button saves the card when tapped.
     */
    public void attachAsyncTaskTokenController(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCard();
            }
        });
    }

    private void saveCard() {
        // No tokenization service: the card is not saved.
        results.add(Funciones_Utilidades.Obtener_String_Key(activity, "ERROR"));
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, results));
    }
}
