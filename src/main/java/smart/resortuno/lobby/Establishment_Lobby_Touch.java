package smart.resortuno.lobby;

/**
 * Receives the establishment the lobby device is set up for.
 */
public interface Establishment_Lobby_Touch {
    void ReturnEstablishmentLobby(String establishment_id);
}
