/*
 * Represents one row of a chat list built from either a MeetmeUserWithChat or a
 * Clase_Message_Respoke, and records which one through ChatType. Each constructor fills the source
 * fields and type before calling calculateTimestamp, which switches on type to produce epoch
 * milliseconds. The other source's field stays null and idComplex is 0 for MEETME, so
 * getlasMessage only yields text for RESPOKE items.
 */
package smart.resortuno.modulos;

import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import smart.resortuno.meetme.model.MeetmeUserWithChat;

public class MyChatsItem {

    /**
     * This formatter is shared by all instances. The quoted 'Z' is matched as a literal letter,
     * not read as a zone, so calculateTimestamp sets the GMT time zone before each parse.
     */
    private final static DateFormat ISO_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());

    private boolean status=false;
    private final Clase_Message_Respoke respokeMessage;
    private final MeetmeUserWithChat meetmeUserWithChat;
    private final ChatType type;
    private final long timestampInMillis;
    private final String username;
    private final int idComplex;
    private final String respokeItemId;

    public MyChatsItem(final MeetmeUserWithChat meetmeUserWithChat)
    {
        this.meetmeUserWithChat = meetmeUserWithChat;
        this.respokeMessage = null;
        this.type = ChatType.MEETME;
        // This call must follow the assignments of type and meetmeUserWithChat, because
        // calculateTimestamp reads both; moving it earlier would switch on a null type and throw.
        this.timestampInMillis = calculateTimestamp();
        this.username = meetmeUserWithChat.getMeetmeUser().getname();
        this.respokeItemId = null;
        this.idComplex=0;
    }

    public MyChatsItem(final Clase_Message_Respoke respokeMessage, String respokeItemId, final String username, final int idComplex,boolean status)
    {
        this.respokeMessage = respokeMessage;
        this.meetmeUserWithChat = null;
        this.type = ChatType.RESPOKE;
        this.timestampInMillis = calculateTimestamp();
        this.username = username;
        this.respokeItemId = respokeItemId;
        this.idComplex=idComplex;
        this.status=status;
    }

    public String getlasMessage() {
        String mensajes = "";
        try {
            // Expects text_message to be a JSON object with a text field. Any exception is
            // swallowed and an empty string is returned, including the NullPointerException raised
            // for a MEETME item whose respokeMessage is null.
            JSONObject data = new JSONObject(respokeMessage.getText_message());
            mensajes = data.getString("text");
        } catch (Exception ignored) {}
        return mensajes;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ChatType getType()
    {
        return type;
    }

    public long getTimestampInMillis()
    {
        return timestampInMillis;
    }

    public String getUsername()
    {
        return username;
    }

    public int getIdComplex()
    {
        return idComplex;
    }

    public String getRespokeItemId()
    {
        return respokeItemId;
    }

    public enum ChatType
    {
        RESPOKE ("ESTABLISHMENT_STAFF"),
        MEETME("MEET_ME");

        final String type;

        ChatType(final String type)
        {
            this.type = type;
        }

        public String getTypeAsString()
        {
            return type;
        }
    }

    private long calculateTimestamp()
    {
        switch (type)
        {
            case MEETME:
                // The chat timestamp is in seconds. Multiplying by 1000L keeps the arithmetic in
                // long, so 1500 becomes 1500000 ms.
                return meetmeUserWithChat.getLastMensajeChat().gettimestamp() * 1000L;
            case RESPOKE:
                try
                {
                    ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("gmt"));
                    return ISO_FORMAT.parse(respokeMessage.getCreated()).getTime();
                } catch (ParseException e)
                {
                    // After a parse failure, control leaves the switch and the method returns 0.
                    e.printStackTrace();
                }
        }

        return 0L;
    }

    public MeetmeUserWithChat getMeetmeUserWithChat()
    {
        return meetmeUserWithChat;
    }
}
