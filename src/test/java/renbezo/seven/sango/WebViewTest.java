/*
 * Checks the web page layer that JavaProxy shows over the GL view. The tests cover its placement
 * from x, y, width and height, its lift above a virtual key bar, and its client's handling of
 * links. They also check that a second page replaces the first and that closing takes the page
 * down. Each page is opened through Host.showWebView, which also requires exactly one web view
 * under the content frame.
 */
package renbezo.seven.sango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;


@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

	@Test
	public void showWebViewLoadsPageInLayerOverGlViewAndReplacesEarlierOne() {
		Sango sango = Host.startSango().get();
		// The arguments are URL, x, y, width, height and type. x and y become the left and top
		// margins.
		WebView first = Host.showWebView(sango, "http://localhost/a.html", 10, 20, 200, 100, 0);
		assertEquals("http://localhost/a.html", shadowOf(first).getLastLoadedUrl());
		ViewGroup content = sango.findViewById(android.R.id.content);
		assertSame(Sango.mSurfaceView, content.getChildAt(0));
		// The page sits in a layout between it and the content frame, while the GL view stays
		// first underneath.
		assertSame(content, first.getParent().getParent());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) first.getLayoutParams();
		assertEquals(200, params.width);
		assertEquals(100, params.height);
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);

		// Host.showWebView requires exactly one web view to remain, so the earlier page must be
		// both destroyed and removed.
		WebView second = Host.showWebView(sango, "http://localhost/b.html", 10, 20, 200, 100, 1);
		assertTrue(shadowOf(first).wasDestroyCalled());
		assertEquals("http://localhost/b.html", shadowOf(second).getLastLoadedUrl());
	}

	@Test
	@Config(qualifiers = "w800dp-h1200dp-mdpi")
	public void webViewMovesAboveVirtualKeyBar() {
		// At mdpi one dp is one pixel, so a real height of 1296 against the 1200 px screen leaves
		// the 96 the test expects for the key bar.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRealHeight(1296);
		Sango sango = Host.startSango().get();
		assertEquals(96, Sango.mVirtualKeyHeight);
		// With the bar present, a page asked for at y 200 must come out with a top margin of 40.
		WebView web = Host.showWebView(sango, "http://localhost/a.html", 0, 200, 300, 300, 0);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) web.getLayoutParams();
		assertEquals(200 - 160, params.topMargin);
	}

	@Test
	public void clientSendsNewtabLinksOutAndLoadsOthersInPlace() {
		Sango sango = Host.startSango().get();
		WebView web = Host.showWebView(sango, "http://localhost/a.html", 0, 0, 100, 100, 0);
		// A "newtab:" link is handled, and the rest of the URL goes out as an ACTION_VIEW intent.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "newtab:http://localhost/out.html"));
		Intent out = shadowOf(sango).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals("http://localhost/out.html", out.getDataString());

		// Any other link is also reported handled, but it loads in the same view and no activity
		// starts.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/in.html"));
		assertEquals("http://localhost/in.html", shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(sango).getNextStartedActivity());
	}

	@Test
	public void closeWebViewTakesTheWebViewDown() {
		Sango sango = Host.startSango().get();
		WebView web = Host.showWebView(sango, "http://localhost/a.html", 0, 0, 100, 100, 0);
		JavaProxy.closeWebView("", 0, 0, 0, 0, 0);
		Host.idle();
		assertTrue(shadowOf(web).wasDestroyCalled());
		// Closing must detach the page as well as destroy it, leaving no web view under the
		// content frame.
		assertNull(web.getParent());
		assertTrue(Host.webViews(sango.findViewById(android.R.id.content)).isEmpty());
		// A second close with no page shown must run without error.
		JavaProxy.closeWebView("", 0, 0, 0, 0, 0);
		Host.idle();
	}
}
