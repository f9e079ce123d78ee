/*
 * Runs the real start-up path: the splash activity is set up, and the test polls until it has
 * started an activity. That activity must be Sango, which is then built from the very same intent
 * and checked for its GL view and message handler.
 */
package renbezo.seven.sango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the splash initialises the SDK, its one-second timer starts Sango, and Sango shows
 * the engine's GL view and takes the scripts' messages.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void logoActivityLeadsToSango() throws Exception {
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		Intent started = null;
		// Polls up to 50 rounds of 100 ms, five seconds in all. The loopers are idled each round
		// so that work posted there by the splash's timer can run.
		for (int i = 0; i < 50 && started == null; i++) {
			Thread.sleep(100);
			Host.idle();
			started = shadowOf(logo).getNextStartedActivity();
		}
		assertNotNull("LogoActivity started nothing", started);
		assertEquals(Sango.class.getName(), started.getComponent().getClassName());

		// Building from the intent the splash sent reproduces the real hand-off. The GL view must
		// then be the first view in the content frame.
		Sango sango = Robolectric.buildActivity(Sango.class, started).setup().get();
		ViewGroup content = sango.findViewById(android.R.id.content);
		assertSame(Sango.mSurfaceView, content.getChildAt(0));
		assertNotNull(Sango.m_handler);
	}
}
