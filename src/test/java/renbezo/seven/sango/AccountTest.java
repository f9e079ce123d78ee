/*
 * Drives JavaProxy's sign-in and payment calls and the SDK's account listeners under Robolectric,
 * then reads the Lua bridge log through Host to check which callback id got which value and that
 * each id was then released. Each step is followed by Host.idle, so the work posted to the main
 * thread and then passed to the GLThread gets to run. Because luaCalls strips only the GLThread
 * prefix, a matching entry also shows that the call came on that thread. ShadowLog.clear between
 * steps keeps each assertion to the latest step's calls.
 */
package renbezo.seven.sango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

/** Sign-in, payment and the SDK's account listeners, through JavaProxy and Sango. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private Sango sango;

	@Before
	public void start() {
		sango = Host.startSango().get();
	}

	private static String session() {
		// The uid and token joined by a comma, which is the value the logon callbacks are expected
		// to carry.
		return BDGameSDK.getLoginUid() + "," + BDGameSDK.getLoginAccessToken();
	}

	@Test
	public void logonTypesOneAndTwoLogInAndPassUidAndToken() {
		// The third argument is the logon type and the fourth is the id that receives "uid,token".
		// The fifth is the id the account listeners call later (31 in the last test).
		JavaProxy.LogonBD("", "", 1, 11, 12);
		Host.idle();
		assertEquals(Arrays.asList("call 11 " + session(), "release 11"), Host.luaCalls());
		ShadowLog.clear();

		JavaProxy.LogonBD("", "", 2, 13, 12);
		Host.idle();
		assertEquals(Arrays.asList("call 13 " + session(), "release 13"), Host.luaCalls());
	}

	@Test
	public void logonTypeThreeLogsOutAndInAgain() {
		JavaProxy.LogonBD("", "", 1, 11, 12);
		Host.idle();
		String before = session();
		ShadowLog.clear();

		JavaProxy.LogonBD("", "", 3, 14, 12);
		Host.idle();
		// BDGameSDK.login draws a new random uid and token on every call, so logging out and in
		// again shows up as a changed session.
		assertNotEquals(before, session());
		assertEquals(Arrays.asList("call 14 " + session(), "release 14"), Host.luaCalls());
	}

	@Test
	public void payReportsFailWhenUnpaidAndSuccessWhenPaid() {
		// BDGameSDK.pay answers -31 unless setPayResult came first, so this first payment must
		// report fail.
		JavaProxy.PayBD("order-1", "gold", 600, 21);
		Host.idle();
		assertEquals(Arrays.asList("call 21 fail", "release 21"), Host.luaCalls());
		ShadowLog.clear();

		// The result set here covers only the next payment, which then answers 0 and must report
		// success.
		BDGameSDK.setPayResult(0);
		JavaProxy.PayBD("order-2", "gold", 600, 22);
		Host.idle();
		assertEquals(Arrays.asList("call 22 success", "release 22"), Host.luaCalls());
	}

	/**
	 * Fires the listener with one code while one page is shown, then expects the page destroyed
	 * and the stored relogon id 31 called with an empty value.
	 */
	private void assertClosesWebViewAndCallsRelogon(IResponse<Void> listener, int resultCode) {
		ShadowLog.clear();
		WebView web = Host.showWebView(sango, "http://localhost/a.html", 0, 0, 100, 100, 0);
		listener.onResponse(resultCode, "", null);
		Host.idle();
		assertTrue(shadowOf(web).wasDestroyCalled());
		assertEquals(Arrays.asList("call 31 ", "release 31"), Host.luaCalls());
	}

	@Test
	public void accountListenersCloseWebViewAndCallRelogon() {
		// Logon type 0 only stores the callbacks: nothing reaches the scripts until a listener fires.
		JavaProxy.LogonBD("", "", 0, 0, 31);
		WebView web = Host.showWebView(sango, "http://localhost/a.html", 0, 0, 100, 100, 0);
		// Change-account code -20 and session code 1 are expected to be ignored: the page stays up
		// and no script is called.
		BDGameSDK.changeAccountListener.onResponse(-20, "", null);
		BDGameSDK.sessionInvalidListener.onResponse(1, "", null);
		assertFalse(shadowOf(web).wasDestroyCalled());
		assertEquals(Collections.emptyList(), Host.luaCalls());

		// Change-account codes 0 and -21 and session code 0 each close the page and call the
		// relogon id.
		assertClosesWebViewAndCallsRelogon(BDGameSDK.changeAccountListener, 0);
		assertClosesWebViewAndCallsRelogon(BDGameSDK.changeAccountListener, -21);
		assertClosesWebViewAndCallsRelogon(BDGameSDK.sessionInvalidListener, 0);
	}
}
