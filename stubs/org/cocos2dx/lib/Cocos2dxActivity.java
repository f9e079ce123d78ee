/*
 * Stand-in for the cocos2d-x engine's activity. The engine is not part of this project: this
 * activity only shows the view that onCreateView() returns, keeps the running activity as the
 * static context, and runs what runOnGLThread is given, in order, on its own thread named
 * "GLThread", which stands in for the engine's GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

public abstract class Cocos2dxActivity extends Activity {

	private static Context sContext = null;
	private HandlerThread mGLThread;
	private Handler mGLHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		mGLThread = new HandlerThread("GLThread");
		mGLThread.start();
		mGLHandler = new Handler(mGLThread.getLooper());
		setContentView(onCreateView());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mGLThread.quit();
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public static Context getContext() {
		return sContext;
	}

	public void runOnGLThread(Runnable runnable) {
		mGLHandler.post(runnable);
	}
}
