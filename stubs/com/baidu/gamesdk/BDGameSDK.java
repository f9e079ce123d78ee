/*
 * Stand-in for the Baidu game SDK's sign-in and pay services; no SDK server is reached. init
 * answers success at once on the caller's thread; login answers success with a new made-up uid and
 * access token; logout clears them; pay answers unpaid (-31) unless a test's own call to
 * setPayResult sets the answer for the next payment. The account switch and session listeners are
 * kept in public fields, where a test can fire them.
 */
package com.baidu.gamesdk;

import android.content.Context;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {

	public static final int RESULT_PAY_FAIL = -31;

	public static IResponse<Void> changeAccountListener = null;
	public static IResponse<Void> sessionInvalidListener = null;

	private static String loginUid = null;
	private static String loginAccessToken = null;
	private static int payResult = RESULT_PAY_FAIL;

	public static void init(Context context, BDGameSDKSetting setting, IResponse<Void> listener) {
		listener.onResponse(0, "init", null);
	}

	public static void login(IResponse<Void> listener) {
		loginUid = UUID.randomUUID().toString();
		loginAccessToken = UUID.randomUUID().toString();
		listener.onResponse(0, "login", null);
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return loginAccessToken;
	}

	public static void logout() {
		loginUid = null;
		loginAccessToken = null;
	}

	/** Sets the answer of the next payment only; for tests. */
	public static void setPayResult(int resultCode) {
		payResult = resultCode;
	}

	public static void pay(PayOrderInfo payOrderInfo, String notifyUrl, IResponse<PayOrderInfo> listener) {
		int resultCode = payResult;
		payResult = RESULT_PAY_FAIL;
		listener.onResponse(resultCode, resultCode == 0 ? "paid" : "unpaid", payOrderInfo);
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void destroy() {
		changeAccountListener = null;
		sessionInvalidListener = null;
	}
}
