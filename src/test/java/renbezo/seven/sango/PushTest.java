/*
 * Tests the push slots, the exit dialog and MyPushService's notifications. JavaProxy calls start
 * MyPushService intents, and startedServices drains them from Robolectric's queue, so the order of
 * those reads matters. The services are then run by hand with Robolectric.buildService, and
 * awaitNotification polls the notification manager. The exit path swaps in ExitTrap only around
 * the OK click, so that System.exit surfaces as an exception the test can check.
 */
package renbezo.seven.sango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The exit dialog, the push slots and MyPushService's notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/** Slot texts t1..t8 with the given types, all due at once. */
	private static void pushService(int... types) {
		// The eight texts come first, then eight delays, then eight types, slot by slot.
		JavaProxy.pushService("t1", "t2", "t3", "t4", "t5", "t6", "t7", "t8",
				0, 0, 0, 0, 0, 0, 0, 0,
				types[0], types[1], types[2], types[3], types[4], types[5], types[6], types[7]);
	}

	private static List<Intent> startedServices() {
		Application app = RuntimeEnvironment.getApplication();
		List<Intent> started = new ArrayList<>();
		// Each read takes an intent off Robolectric's queue, so a call returns only the services
		// started since the previous call.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
			started.add(intent);
		}
		return started;
	}

	private static List<String> texts(List<Intent> intents) {
		List<String> texts = new ArrayList<>();
		for (Intent intent : intents) {
			// Each started service must target MyPushService with the title Sango. Its tickerText
			// is the slot's text.
			assertEquals(MyPushService.class.getName(), intent.getComponent().getClassName());
			assertEquals("Sango", intent.getStringExtra("contentTitle"));
			texts.add(intent.getStringExtra("tickerText"));
		}
		return texts;
	}

	private static NotificationManager manager() {
		Context app = RuntimeEnvironment.getApplication();
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static ShadowNotificationManager notifications() {
		return shadowOf(manager());
	}

	private static Notification awaitNotification() throws InterruptedException {
		// Waits at most 50 rounds of 100 ms, then requires exactly one notification, so callers
		// must cancel earlier ones first.
		for (int i = 0; i < 50 && notifications().size() == 0; i++) {
			Thread.sleep(100);
		}
		assertEquals(1, notifications().size());
		return notifications().getAllNotifications().get(0);
	}

	private static String opens(Notification notification) {
		// The class of the activity that the notification's content intent would start.
		return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
	}

	@Test
	public void pushServiceStartsServiceForEachSlotNotOfTypeTwo() {
		Host.startSango();
		// Slots 3 and 5 have type 2 and start nothing, so the other six start services in slot
		// order.
		pushService(0, 1, 2, 0, 2, 0, 3, 0);
		Host.idle();
		assertEquals(Arrays.asList("t1", "t2", "t4", "t6", "t7", "t8"), texts(startedServices()));
	}

	@Test
	public void pushMessageStartsServiceAndLeavesWebViewOpen() {
		Sango sango = Host.startSango().get();
		WebView web = Host.showWebView(sango, "http://localhost/a.html", 0, 0, 100, 100, 0);
		// One message with delay 60 and type 0 must start one service carrying delayTime 60 and
		// leave the page open.
		JavaProxy.pushMessage("later", 60L, 0);
		Host.idle();
		assertFalse(shadowOf(web).wasDestroyCalled());
		List<Intent> started = startedServices();
		assertEquals(Arrays.asList("later"), texts(started));
		assertEquals(60, started.get(0).getIntExtra("delayTime", 0));
	}

	@Test
	public void serviceNotifiesOpeningSangoForTypeZeroAndLogoForRepeatingTypes() throws Exception {
		Host.startSango();
		pushService(0, 1, 2, 2, 2, 2, 2, 2);
		Host.idle();
		List<Intent> started = startedServices();

		// Slot 1 has type 0, so its notification opens Sango. The cancelAll that follows empties
		// the manager so the next wait sees only slot 2's notification.
		Robolectric.buildService(MyPushService.class, started.get(0)).create().startCommand(0, 1);
		Notification once = awaitNotification();
		assertEquals(Sango.class.getName(), opens(once));
		manager().cancelAll();

		// Slot 2 has type 1, so its notification opens LogoActivity instead.
		Robolectric.buildService(MyPushService.class, started.get(1)).create().startCommand(0, 2);
		Notification daily = awaitNotification();
		assertEquals(LogoActivity.class.getName(), opens(daily));
	}

	@Test
	public void resumeClearsPostedAndPendingNotifications() throws Exception {
		ActivityController<Sango> controller = Host.startSango();
		pushService(0, 2, 2, 2, 2, 2, 2, 2);
		Host.idle();
		Intent now = startedServices().get(0);
		Robolectric.buildService(MyPushService.class, now).create().startCommand(0, 1);
		awaitNotification();
		// A copy of slot 1's intent with delayTime 1, so that its notification is still pending
		// when the activity resumes.
		Intent later = new Intent(now).putExtra("delayTime", 1);
		Robolectric.buildService(MyPushService.class, later).create().startCommand(0, 2);

		// Resuming must clear the posted notification at once. The 1.5 s sleep then shows that the
		// delayed one is never posted either.
		controller.pause().resume();
		assertEquals(0, notifications().size());
		Thread.sleep(1500);
		assertEquals(0, notifications().size());
	}

	/** Turns System.exit into an exception, so the test's JVM lives on. Not instrumented, so it
	 * does not call back into Robolectric from inside a permission check. */
	@DoNotInstrument
	static class ExitTrap extends SecurityManager {
		/**
		 * Allows every other permission, so installing this manager blocks nothing but exit.
		 */
		@Override
		public void checkPermission(Permission permission) {
		}

		@Override
		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}
	}

	private static void exit() {
		// Types 2,0,2,1,2,2,2,2 leave only slots 2 and 4 able to start a service.
		JavaProxy.exit("t1", "t2", "t3", "t4", "t5", "t6", "t7", "t8",
				0, 0, 0, 0, 0, 0, 0, 0,
				2, 0, 2, 1, 2, 2, 2, 2);
		Host.idle();
	}

	@Test
	public void exitCancelDismissesDialogAndGameGoesOn() {
		Sango sango = Host.startSango().get();
		exit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出吗", shadowOf(dialog).getMessage());
		// Cancel must only dismiss the dialog: the activity keeps running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.idle();
		assertFalse(dialog.isShowing());
		assertFalse(sango.isFinishing());
		// No service has started, so the slots are pushed only on OK.
		assertTrue(startedServices().isEmpty());
	}

	@Test
	public void exitOkPushesSlotsAndEndsProcess() {
		Host.startSango();
		exit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		SecurityManager before = System.getSecurityManager();
		// ExitTrap is installed just around the click and restored in finally, so no later test
		// runs under it.
		System.setSecurityManager(new ExitTrap());
		try {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Host.idle();
			// This line is reached only if nothing called System.exit.
			fail("the process did not end");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		// The services for t2 and t4 were started before the exit, in slot order.
		assertEquals(Arrays.asList("t2", "t4"), texts(startedServices()));
	}
}
