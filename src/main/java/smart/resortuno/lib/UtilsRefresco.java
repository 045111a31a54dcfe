package smart.resortuno.lib;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.templates.TemplateType;

/**
 * Keeps the counters of the side menu (schedule, inbox, requests, meetme) in step with the data
 * after a sync or a push, and raises the popup that a push asks for.
 */
public class UtilsRefresco {

    /** Set when the schedule and inbox lists must be read again before the counters are drawn. */
    private static boolean update_schedule_inbox = false;

    /** Module ids of the push popups. */
    private static final int MODULO_INBOX = 21;
    private static final int MODULO_REQUESTS = 49;
    private static final int MODULO_SCHEDULE = 150;
    private static final int MODULO_CONCIERGE = 201;
    private static final int MODULO_MEETME = 979;

    // ------------------------------------------------------------------ counters

    /**
     * Unread inbox alerts.
     */
    public static int rellenar_sobre(int desde, Context context, int tipo) {
        return FuncionesUser.refrescaInbox_INT(context);
    }

    /**
     * Unread meetme chats.
     */
    public static int rellenar_meetme(int desde, Context context) {
        return FuncionesUser.refrescaMeetme_INT();
    }

    /**
     * Reads the guest's schedule again and its unread count.
     */
    public static void compruebaFavoritosSchedule(Context context) {
        UtilsSchedule.refreshScheduled(context);
        UtilsSchedule.refreshNumScheduledNoLeidos(context);
    }

    public static void actualizaTextoSchedule(Context context) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Clase_Gestion_Menu_Lateral.setNumberShedule(FuncionesUser.refrescaSchedule());
            }
        });
    }

    public static void actualiza_inbox(final Context context, int origen) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Clase_Gestion_Menu_Lateral.setNumberInbox(String.valueOf(rellenar_sobre(0, context, 0)));
            }
        });
    }

    public static void actualiza_requests(final Context context, int origen) {
        FuncionesRequests.refreshNumRequests(context);
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Clase_Gestion_Menu_Lateral.setNumberRequests(FuncionesUser.refrescaRequests(context));
            }
        });
    }

    public static void actualiza_meetme_caja(Context context) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Clase_Gestion_Menu_Lateral.setNumberMeetme(FuncionesUser.refrescaMeetme());
            }
        });
    }

    /**
     * After the itineraries are read: the schedule counter follows them.
     */
    public static void actualiza_concierge(Context context) {
        compruebaFavoritosSchedule(context);
        actualizaTextoSchedule(context);
    }

    /**
     * All the side menu counters. Must run on the UI thread.
     */
    public static void actualizaTextosMenuLateral() {
        if (!TemplateType.esMenuLateral()) {
            return;
        }
        Context context = MenuManager.getMe();
        Clase_Gestion_Menu_Lateral.setNumberShedule(FuncionesUser.refrescaSchedule());
        Clase_Gestion_Menu_Lateral.setNumberInbox(String.valueOf(rellenar_sobre(0, context, 0)));
        Clase_Gestion_Menu_Lateral.setNumberRequests(FuncionesUser.refrescaRequests(context));
        Clase_Gestion_Menu_Lateral.setNumberMeetme(FuncionesUser.refrescaMeetme());
    }

    public static void actualizaTextosMenuLateralOnUiThread() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                actualizaTextosMenuLateral();
            }
        });
    }

    /**
     * The next checkUpdateScheduleInboxMeetme reads the schedule and inbox lists again.
     */
    public static void marcaUpdateScheduleInbox(Context context) {
        update_schedule_inbox = true;
    }

    public static void checkUpdateScheduleInboxMeetme(Context context) {
        if (update_schedule_inbox) {
            update_schedule_inbox = false;
            compruebaFavoritosSchedule(context);
            FuncionesAlertas.refreshArrayAlerts(context);
            FuncionesRequests.refreshNumRequests(context);
        }
        actualizaTextosMenuLateralOnUiThread();
    }

    // ------------------------------------------------------------------ after a sync

    public static void refrescaTextosInbox() {
        actualiza_inbox(MenuManager.getMe(), 1);
    }

    /**
     * refrescar: count the unread chats again before drawing.
     */
    public static void refrescaTextosMeetme(boolean refrescar) {
        if (refrescar) {
            FuncionesMeetme.refreshNumChatsNoLeidos(MenuManager.getMe());
        }
        actualiza_meetme_caja(MenuManager.getMe());
    }

    /**
     * refrescar: count the requests again before drawing.
     */
    public static void refrescaTextosRequests(boolean refrescar) {
        Context context = MenuManager.getMe();
        if (refrescar) {
            FuncionesRequests.refreshNumRequests(context);
        }
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Clase_Gestion_Menu_Lateral.setNumberRequests(FuncionesUser.refrescaRequests(MenuManager.getMe()));
            }
        });
    }

    /**
     * response is the user sync just received (or null); the schedule is read from what the sync
     * stored. refrescar: read the schedule list again too.
     */
    public static void refrescaTextosSchedule(boolean refrescar, String response) {
        Context context = MenuManager.getMe();
        if (refrescar) {
            UtilsSchedule.refreshScheduled(context);
        }
        UtilsSchedule.refreshNumScheduledNoLeidos(context);
        actualizaTextoSchedule(context);
    }

    /**
     * After a user sync: the unread chats are counted again and drawn.
     */
    public static void refrescoMeetmeOnResponse(String response, Context context, boolean refrescar) {
        FuncionesMeetme.refreshNumChatsNoLeidos(context);
        actualiza_meetme_caja(context);
    }

    /**
     * A push said the user's data changed: the lists are read again after a new user sync.
     */
    public static void refrescaUserSyncFromNotificationsMenu(boolean marcar) {
        if (marcar) {
            marcaUpdateScheduleInbox(MenuManager.getMe());
        }
        MenuManager.refrescoUserSync();
    }

    // ------------------------------------------------------------------ popups

    /**
     * Popup of a push for a module: 21 inbox, 49 requests, 150 schedule, 201 concierge (info is
     * the itinerary JSON), 979 meetme chats. no_duplicar: the push came from the notification,
     * so no popup is shown for what is already shown.
     */
    public static void popupPush(int modulo, Context context, String info, boolean no_duplicar) {
        switch (modulo) {
            case MODULO_INBOX:
                FuncionesAlertas.showPopupAlert(context, 1, null, "", 1, "");
                break;
            case MODULO_REQUESTS:
                FuncionesRequests.showPopupAlertRequests(context, 1, no_duplicar);
                break;
            case MODULO_SCHEDULE:
                UtilsSchedule.showPopupAlertSchedule(context, 1, no_duplicar);
                break;
            case MODULO_CONCIERGE:
                FuncionesConcierge.showPopupConcierge(context, 1, info);
                break;
            case MODULO_MEETME:
                UtilsMeetme.showPopupAlertMeetme(context, 1);
                break;
            default:
                Logger.debugSR1_Full("PUSH", "popupPush sin popup para el modulo " + modulo, "");
                break;
        }
    }

    /**
     * New chat messages arrived (json_mensajes[nodo]): the chat popup is shown unless the user is
     * already in the chats.
     */
    public static void sacaPopupChatRedireccion(JsonNode json_mensajes, Context context, String nodo, int tipo) {
        if (json_mensajes == null || json_mensajes.path(nodo).size() == 0) {
            return;
        }
        int current = ManagerInterno.getCurrentView();
        if (current != MODULO_MEETME && current != 207) {
            UtilsMeetme.showPopupAlertMeetme(context, tipo);
        }
    }

    private static void runOnUi(Runnable runnable) {
        try {
            if (TemplateType.esMenuLateral() && MenuManager.getMe() != null) {
                MenuManager.getMe().runOnUiThread(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
