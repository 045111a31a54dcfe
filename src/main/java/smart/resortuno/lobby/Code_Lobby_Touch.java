package smart.resortuno.lobby;

/**
 * Receives the lobby device code typed by the staff.
 */
public interface Code_Lobby_Touch {
    void ReturnCodeLobby(String code);
}
