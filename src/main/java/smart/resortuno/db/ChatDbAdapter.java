/*
 * Declares the "chat" table, holding chat id, user id, message text and timestamp, on
 * TablaDbAdapter with schema version 1. Its one operation, deleteAllChats, removes every row
 * through a null selection.
 */
package smart.resortuno.db;

import android.content.Context;

/** Stored chat messages; the app only empties it on logout. */
public class ChatDbAdapter extends TablaDbAdapter {

    private static final String DATABASE_NAME = "chat";

    private static final String DATABASE_CREATE = "CREATE TABLE " + DATABASE_NAME + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "id_chat INTEGER, "
            + "id_user INTEGER, "
            + "message TEXT, "
            + "ts VARCHAR);";

    public ChatDbAdapter(Context ctx) {
        super(ctx, DATABASE_NAME, 1, DATABASE_CREATE);
    }

    public boolean deleteAllChats() {
        return deleteRows(null);
    }
}
