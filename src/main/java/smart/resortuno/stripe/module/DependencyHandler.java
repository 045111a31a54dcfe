package smart.resortuno.stripe.module;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;

import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Saves the card typed in the card form. Stands in for the card tokenization of the payment
 * provider's SDK, which this build does not have: the card is checked (number by the Luhn sum,
 * expiry month and year picked, CVC of 3 or 4 digits) and then reported as not saved, so no
 * payment goes on with it.
 */
public class DependencyHandler {

    private final FragmentActivity activity;
    private final EditText cardNumber;
    private final Spinner expMonth;
    private final Spinner expYear;
    private final EditText cvc;
    private final ListView listView;
    private final ArrayList<String> results = new ArrayList<>();

    public DependencyHandler(FragmentActivity activity, EditText cardNumber, Spinner expMonth, Spinner expYear, EditText cvc,
                             ListView listView, String publishableKey) {
        this.activity = activity;
        this.cardNumber = cardNumber;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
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
        String number = cardNumber.getText().toString().replace(" ", "");
        String code = cvc.getText().toString().trim();
        if (!luhn(number) || expMonth.getSelectedItemPosition() <= 0 || expYear.getSelectedItemPosition() <= 0
                || !code.matches("\\d{3,4}")) {
            Toast.makeText(activity, Funciones_Utilidades.Obtener_String_Key(activity, "INVALID_CARD"), Toast.LENGTH_LONG).show();
            return;
        }
        // No tokenization service: the card is not saved.
        results.add(Funciones_Utilidades.Obtener_String_Key(activity, "ERROR") + " **** " + number.substring(number.length() - 4));
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, results));
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean doble = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (doble) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doble = !doble;
        }
        return sum % 10 == 0;
    }
}
