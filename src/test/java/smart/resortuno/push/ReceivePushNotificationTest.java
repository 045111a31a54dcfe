/*
 * Creates MyFirebaseMessagingService through Robolectric for each push, hands it a RemoteMessage
 * built from data fields, and reads the shadow NotificationManager. The tests cover an alert push
 * with its id and inbox tap target, an order push with moduleId and orderId, filtering by provider
 * together with the show-notifications switch, and a scheduled alert fired while no park screen is
 * open. No base class is extended, so each test starts from Robolectric's fresh application.
 */
package smart.resortuno.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.notifications.AlarmReceiverTimetable;

/** A push from the app's provider reaches the notification bar through Gestion_Push. */
@RunWith(RobolectricTestRunner.class)
public class ReceivePushNotificationTest {

	/**
	 * Shadow of the application's notification manager, fetched anew on each call.
	 */
	private static ShadowNotificationManager bar() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static void receive(RemoteMessage message) {
		// create() runs the service's onCreate before the message is delivered, as the system
		// would.
		Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
	}

	@Test
	public void alertPushPostsItsTextAndOpensTheInbox() {
		receive(new RemoteMessage.Builder("app@fcm").addData("provider", "Stay").addData("message", "The parade starts at 8")
				.addData("alertId", "7").build());
		// The alertId "7" becomes the notification id, so getNotification(7) finds it.
		Notification n = bar().getNotification(7);
		assertEquals("The parade starts at 8", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(NotificationsMenu.class.getName(), tap.getComponent().getClassName());
		// A tap opens NotificationsMenu with the extra "inbox" set to "inbox".
		assertEquals("inbox", tap.getStringExtra("inbox"));
	}

	@Test
	public void aFiredAlertWhileNoParkIsOpenLeavesNoEmptyScreen() {
		// the guest's park is 1088, and no screen of the app is open
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_MULTI_PROCESS).edit().putInt("id_complex_app", 1088).commit();
		// Fires alert 7 of complex "1088" directly with a fixed date string; the activity it
		// starts is read straight after.
		AlarmReceiverTimetable.activa_borra_alerta(RuntimeEnvironment.getApplication(), "1088", "7", "2030-01-01 12:00:00");
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("alerta_popup_scheduled", opened.getStringExtra("alerta_intent"));
		// NotificationsMenu built with that intent is already finishing after setup, so it leaves
		// no empty screen.
		assertTrue(Robolectric.buildActivity(NotificationsMenu.class, opened).setup().get().isFinishing());
	}

	@Test
	public void orderPushOpensMyOrders() {
		receive(new RemoteMessage.Builder("app@fcm").addData("provider", "Stay").addData("message", "Your order is on its way")
				.addData("moduleId", "18").addData("orderId", "44").build());
		// Only this one push is received in the test, so the first notification is its own.
		Intent tap = shadowOf(bar().getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals("orders", tap.getStringExtra("schedule"));
		assertEquals("Your order is on its way", tap.getStringExtra("message"));
	}

	@Test
	public void pushesOfOtherProvidersOrTurnedOffShowNothing() {
		// This push is rejected for its provider; the next one comes from the accepted provider
		// with notifications switched off, and a size of 0 covers both cases.
		receive(new RemoteMessage.Builder("app@fcm").addData("provider", "other").addData("message", "x").build());
		Gestion_Push.setShowNotifications(RuntimeEnvironment.getApplication(), false);
		receive(new RemoteMessage.Builder("app@fcm").addData("provider", "Stay").addData("message", "y").build());
		assertEquals(0, bar().size());
	}
}
