package smart.resortuno.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Map;

/**
 * Which states of the guest's bookings, orders and issues have not been seen yet. Every id and
 * status pair is kept, per type, with 0 (not seen) or 1 (seen).
 */
public class UtilsUnreadNotifications {

    public enum TYPE_NOTIFICATION {
        BOOKING, ORDER, ISSUES
    }

    private static final String SHARED_UNREAD_NOTIFICATIONS = "SHARED_UNREAD_NOTIFICATIONS_";

    private static SharedPreferences getShared(Context context, TYPE_NOTIFICATION type) {
        return context.getSharedPreferences(SHARED_UNREAD_NOTIFICATIONS + type.name(), Context.MODE_PRIVATE);
    }

    private static String key(String id, String status) {
        return id + "_" + status;
    }

    /**
     * Records the pair id/status as seen (leido 1) or not seen (leido 0).
     */
    public static void addIdNotification(Context context, String id, String status, int leido, TYPE_NOTIFICATION type) {
        getShared(context, type).edit().putInt(key(id, status), leido).commit();
    }

    /**
     * Records, as seen, what the guest has just created: the id and status of the "data" of the
     * server's answer.
     */
    public static void addIdNotificationFromCreate(Context context, String response, TYPE_NOTIFICATION type) {
        try {
            JSONObject data = new JSONObject(response).getJSONObject("data");
            addIdNotification(context, data.get("id").toString(), data.get("status").toString(), 1, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean containsIdNotification(Context context, String id, String status, TYPE_NOTIFICATION type) {
        return getShared(context, type).contains(key(id, status));
    }

    public static boolean isUnreadNotification(Context context, String id, String status, TYPE_NOTIFICATION type) {
        return getShared(context, type).getInt(key(id, status), 1) == 0;
    }

    public static int getUnreadNotificationSize(Context context, TYPE_NOTIFICATION type) {
        int size = 0;
        for (Map.Entry<String, ?> entry : getShared(context, type).getAll().entrySet()) {
            if (Integer.valueOf(0).equals(entry.getValue())) {
                size++;
            }
        }
        return size;
    }
}
