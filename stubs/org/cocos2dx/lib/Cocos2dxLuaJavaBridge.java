/*
 * Stand-in for the cocos2d-x Lua bridge. There is no Lua VM here: each call is written to the log
 * under the tag "Cocos2dxLuaJavaBridge", after the name of the thread that made it, so a run can
 * read what reached the scripts and whether it came on the GL thread, as the engine needs.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	public static final String TAG = "Cocos2dxLuaJavaBridge";

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, Thread.currentThread().getName() + ": call " + luaFunctionId + " " + value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		Log.i(TAG, Thread.currentThread().getName() + ": release " + luaFunctionId);
		return 0;
	}
}
