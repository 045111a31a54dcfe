package smart.resortuno.meetme.model;

/** A Meetme user with the last message of the chat held with them. */
public class MeetmeUserWithChat {

    private MeetmeUser meetmeUser;
    private MensajeChat lastMensajeChat;

    public MeetmeUserWithChat(MeetmeUser meetmeUser, MensajeChat lastMensajeChat) {
        this.meetmeUser = meetmeUser;
        this.lastMensajeChat = lastMensajeChat;
    }

    public MeetmeUser getMeetmeUser() {
        return meetmeUser;
    }

    public MensajeChat getLastMensajeChat() {
        return lastMensajeChat;
    }
}
