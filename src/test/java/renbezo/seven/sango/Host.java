package renbezo.seven.sango;

import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts Sango under Robolectric and reads what reached the scripts. */
final class Host {

	static ActivityController<Sango> startSango() {
		// setup runs create, start and resume, so Sango is on screen when this returns.
		return Robolectric.buildActivity(Sango.class).setup();
	}

	/** Runs what JavaProxy and the dialogs posted to the main thread, then what that gave the GL
	 * thread. */
	static void idle() {
		// The main looper goes first: what runs there may post onto the GL thread, which is
		// drained next.
		shadowOf(Looper.getMainLooper()).idle();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// The thread is found by name and cast to HandlerThread, since the GL thread is built
			// as one named "GLThread".
			if (thread.getName().equals("GLThread")) {
				shadowOf(((HandlerThread) thread).getLooper()).idle();
			}
		}
	}

	/** The Lua bridge stand-in's log, one "call id value" or "release id" a call made on the GL
	 * thread; a call from any other thread keeps that thread's name in front. */
	static List<String> luaCalls() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
			// Only a leading "GLThread: " is dropped, so a call from another thread keeps its name
			// and fails comparisons.
			calls.add(item.msg.replaceFirst("^GLThread: ", ""));
		}
		return calls;
	}

	/** Shows a page through JavaProxy, as the scripts do, and returns the one web view shown. */
	static WebView showWebView(Sango sango, String url, int x, int y, int w, int h, int type) {
		JavaProxy.showWebView(url, x, y, w, h, type);
		idle();
		List<WebView> found = webViews(sango.findViewById(android.R.id.content));
		// Exactly one web view is expected; none or several means an earlier one was not replaced.
		if (found.size() != 1) {
			throw new AssertionError("web views shown: " + found.size());
		}
		return found.get(0);
	}

	static List<WebView> webViews(View view) {
		List<WebView> found = new ArrayList<>();
		if (view instanceof WebView) {
			found.add((WebView) view);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				found.addAll(webViews(group.getChildAt(i)));
			}
		}
		return found;
	}
}
