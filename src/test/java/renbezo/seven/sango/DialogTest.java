/*
 * Checks the dialogs Sango shows for the scripts and for the network check, clicking their buttons
 * and then reading the result. The result shows up as bridge log entries, started activities or a
 * dialog count. Host.idle after each click runs what the click posted, including the hop to the
 * GLThread.
 */
package renbezo.seven.sango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

/** The scripts' alert dialog, the network check and the web page call. */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {

	@Test
	public void alertDialogOkCallsBackClickedAndReleases() {
		Host.startSango();
		// The third argument is the script callback id. A click on OK must send it CLICKED on the
		// GL thread and then release it.
		Sango.showAlertDialog("Notice", "Server is busy", 41);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Notice", shadowOf(dialog).getTitle());
		assertEquals("Server is busy", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertEquals(Arrays.asList("call 41 CLICKED", "release 41"), Host.luaCalls());
	}

	@Test
	public void checkNetworkAsksOnlyWithoutConnectionAndOpensSettings() {
		Sango sango = Host.startSango().get();
		ConnectivityManager cm = (ConnectivityManager) sango.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a connected network, checkNetwork must not show any dialog.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		sango.checkNetwork();
		// The latest dialog is null here only because nothing has been shown in this test yet.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
		sango.checkNetwork();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(sango).getNextStartedActivity().getAction());

		// No active network at all also counts as unavailable, since isNetworkAvailable tests for
		// null. This second dialog makes two shown in all.
		shadowOf(cm).setActiveNetworkInfo(null);
		sango.checkNetwork();
		assertEquals(2, ShadowAlertDialog.getShownDialogs().size());
	}

	@Test
	public void callWebPageOpensUrl() {
		Sango sango = Host.startSango().get();
		// The URL must go out as an ACTION_VIEW intent carrying it as data.
		sango.callWebPage("http://localhost/page.html");
		Intent intent = shadowOf(sango).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/page.html", intent.getDataString());
	}
}
