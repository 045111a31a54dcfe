package smart.resortuno.lobby;

/**
 * Receives the complex list answered for the lobby device.
 */
public interface Info_ComplexList_Lobby_Touch {
    void ReturnInfoComplexListLobby(String content);
}
