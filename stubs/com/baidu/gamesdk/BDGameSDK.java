/*
 * State is static and shared by all callers: signInAs clears the token, login makes a fresh random
 * one, and each callback runs before its call returns.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

/**
 * Stand-in for the Baidu channel SDK (sign-in, payment, float view, exit page); no Baidu service is
 * reached. login signs in the account that the run gives with signInAs, and refuses when none is
 * given. pay answers unpaid unless a test sets another answer with setPayAnswer. Both calls are
 * the stand-in's own. The other calls are logged.
 */
public class BDGameSDK {
	private static final String TAG = "BDGameSDK";
	private static String userName;
	private static String uid;
	private static String accessToken;
	private static int payCode = -31;
	private static String payDesc = "未支付";

	public static void signInAs(String name, String id) {
		userName = name;
		uid = id;
		accessToken = null;
	}

	public static void setPayAnswer(int code, String desc) {
		payCode = code;
		payDesc = desc;
	}

	public static void login(IResponse<Void> response) {
		if (uid == null) {
			response.onResponse(-20, "没有账号", null);
			return;
		}
		accessToken = UUID.randomUUID().toString();
		Log.i(TAG, "login " + userName + " uid=" + uid);
		response.onResponse(0, "登录成功", null);
	}

	public static boolean isLogined() {
		return accessToken != null;
	}

	public static String getLoginUserName() {
		return userName;
	}

	public static String getLoginUid() {
		return uid;
	}

	public static String getLoginAccessToken() {
		return accessToken;
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
		Log.i(TAG, "pay " + order);
		response.onResponse(payCode, payDesc, order);
	}

	public static void gameExit(Activity activity, OnGameExitListener listener) {
		Log.i(TAG, "gameExit");
		listener.onGameExit();
	}

	public static void showFloatView(Activity activity) {
		Log.i(TAG, "showFloatView");
	}

	public static void closeFloatView(Activity activity) {
		Log.i(TAG, "closeFloatView");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}
}
