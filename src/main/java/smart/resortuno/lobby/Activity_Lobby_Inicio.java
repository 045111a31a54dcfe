package smart.resortuno.lobby;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import smart.resortuno.interfaces.NetworkInterface;

/**
 * Start of a lobby kiosk (template 5), opened by its own launcher entry. Gestion_Lobby_Inicio
 * creates the visitor and links the device by its code; the linked establishment is then entered
 * through Login with the bundle Funciones_Stay builds. The exit code (View_Logout_App) sets
 * CLEAN_LOBBY_INFO, and the next start drops the stored code and establishment.
 */
public class Activity_Lobby_Inicio extends FragmentActivity implements NetworkInterface, Code_Lobby_Touch, Establishment_Lobby_Touch, Info_ComplexList_Lobby_Touch {

    LinearLayout lineareory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lineareory = new LinearLayout(this);
        setContentView(lineareory);
        Gestion_Lobby_Inicio.loadStrings(this);

        SharedPreferences clean = getSharedPreferences(Gestion_Lobby_Inicio.CLEAN_LOBBY_INFO, MODE_MULTI_PROCESS);
        if (clean.getBoolean(Gestion_Lobby_Inicio.CLEAN_LOBBY_INFO, false)) {
            Gestion_Lobby_Inicio.DelKeyPrefereLobby(this, "", Gestion_Lobby_Inicio.CODE_LOBBY_TOUCH);
            Gestion_Lobby_Inicio.DelKeyPrefereLobby(this, "", Gestion_Lobby_Inicio.ESTABLISHMENT_LOBBY_TOUCH_INFO_LINK);
            clean.edit().putBoolean(Gestion_Lobby_Inicio.CLEAN_LOBBY_INFO, false).commit();
        }

        if (Gestion_Lobby_Inicio.checkFirtTimeCallComplexList(this)) {
            Gestion_Lobby_Inicio.LoadViewCode(this, lineareory, getSupportFragmentManager(), this, this, this, this);
        } else {
            Gestion_Lobby_Inicio.callsVisitorFirstTime(this, this);
        }
    }

    @Override
    public void onResponse(int success, String content, int whoIsCalling) {
        Gestion_Lobby_Inicio.Gestion_Onresponse_Services(this, success, content, whoIsCalling, lineareory, getSupportFragmentManager(), this, this, this, this);
    }

    @Override
    public void ReturnCodeLobby(String code) {
        Gestion_Lobby_Inicio.LoadCodeAction(this, code, this);
    }

    /**
     * The linked establishment's data comes back as STAY_ESTABLISHMENT_DATA (78), which
     * Gestion_Onresponse_Services keeps for the next start and hands to ReturnInfoComplexListLobby.
     */
    @Override
    public void ReturnEstablishmentLobby(String establishment_id) {
        Funciones_Stay.LoadInfoStayElasticSR1(this, Integer.parseInt(establishment_id), this, false);
    }

    @Override
    public void ReturnInfoComplexListLobby(String content) {
        Funciones_Stay.establishment = Funciones_Stay.getEstablishmentStay(content, this).get(0);
        Funciones_Stay.LoadInfoStaySR1withVisitor(this);
        finish();
    }
}
