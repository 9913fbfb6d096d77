/*
 * Robolectric tests of the static calls the engine makes into game: payment through BDGameSDK,
 * exit on the back key, lifecycle forwarding to the SDK objects, device and network readers, the
 * update installer and the error dialog. Results are read from the log, toasts and started
 * intents, and exits are caught by GameRun.exitStatus.
 */
package com.solletor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.baidu.gamesdk.BDGameSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class EngineCallsTest extends GameRun {
	private static String payAndWait() throws Exception {
		game.buyGold(6, "钻石", "r1", "hero", 3, "B100", 7, 2);
		// The answer toast comes after the call returns, so the test sleeps, then runs the main
		// looper's queued work before reading the latest toast.
		Thread.sleep(700);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	private static List<String> logs() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			lines.add(item.tag + " " + item.msg);
		}
		return lines;
	}

	@Test
	public void paymentOrderReachesTheSdkAndItsAnswerIsShown() throws Exception {
		launch();
		assertEquals("支付失败：未支付", payAndWait());
		// The order log shows the price of 6 sent as 600 cents with ratio 1.
		assertTrue(logs().contains("BDGameSDK pay serial=B100|product=钻石|cents=600|ratio=1|ext=r1,hero,3,2,7,60,B100"));
		// setPayAnswer changes a static answer in the SDK, so finally restores the unpaid default
		// for later tests; the failure toast uses a full-width colon, the success toast an ASCII
		// one.
		BDGameSDK.setPayAnswer(0, "ok");
		try {
			assertEquals("支付成功:ok", payAndWait());
		} finally {
			BDGameSDK.setPayAnswer(-31, "未支付");
		}
	}

	@Test
	public void backKeyExitsThroughTheSdkAndMenuKeyDoesNot() {
		final game activity = launch().get();
		// -1 means the menu key never reached System.exit; the back key exits with status 0,
		// finishes the activity and closes the float view.
		assertEquals(-1, exitStatus(() -> activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))));
		assertFalse(activity.isFinishing());
		assertEquals(0, exitStatus(() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
		assertTrue(activity.isFinishing());
		assertTrue(logs().contains("BDGameSDK closeFloatView"));
	}

	@Test
	public void lifecycleReachesSdkAndAdPageCloses() {
		ActivityController<game> controller = launch();
		ShadowLog.clear();
		// A pause then a resume makes the ad page call its close listener, which leads to the
		// toast checked at the end.
		controller.pause().resume().stop().destroy();
		List<String> lines = logs();
		for (String line : new String[] {"ActivityAnalytics onPause", "ActivityAdPage onPause", "BDGameSDK onPause",
				"ActivityAnalytics onResume", "ActivityAdPage onResume", "BDGameSDK onResume", "BDGameSDK showFloatView",
				"ActivityAdPage onStop", "ActivityAdPage onDestroy"}) {
			assertTrue(line, lines.contains(line));
		}
		assertEquals("继续游戏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deviceInfo() throws Exception {
		launch();
		Context app = RuntimeEnvironment.getApplication();
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The device id is returned first; with it set to null, the Wi-Fi MAC address is returned
		// instead.
		shadowOf(telephony).setDeviceId("860000000000001");
		assertEquals("860000000000001", game.GetPhoneMIEI());
		shadowOf(telephony).setDeviceId(null);
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
		shadowOf(wifi.getConnectionInfo()).setMacAddress("0a:1b:2c:3d:4e:5f");
		assertEquals("0a:1b:2c:3d:4e:5f", game.GetPhoneMIEI());

		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives -1; a connected Wi-Fi network gives TYPE_WIFI.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(-1, game.getConnectedType());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(ConnectivityManager.TYPE_WIFI, game.getConnectedType());

		assertEquals(0, game.getAvailableMemoryByPath("/nonexistent"));
		// Robolectric's StatFs uses 4096-byte blocks, so 2560 available blocks are 10485760 bytes,
		// returned as 10 in units of 1048576 bytes; an unknown path gives 0.
		ShadowStatFs.registerStats(game.getSdcardPath(), 10000, 2560, 2560);
		assertEquals(10, game.getAvailableMemoryByPath(game.getSdcardPath()));

		game.openWiFiSettingActivity();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
	}

	@Test
	public void updateInstallKeepsFirstRunCopyAndStartsInstaller() {
		final game activity = launch().get();
		SharedPreferences share = activity.getSharedPreferences("share", Context.MODE_PRIVATE);
		// setupAPK copies isFirstRun into isFirstRunCopy: false after setFirstRun, true once the
		// stored flag is true; both calls exit with status 0.
		game.setFirstRun();
		assertEquals(0, exitStatus(() -> game.setupAPK("/sdcard/update.apk")));
		assertFalse(share.getBoolean("isFirstRunCopy", true));

		share.edit().putBoolean("isFirstRun", true).commit();
		assertEquals(0, exitStatus(() -> game.setupAPK("/sdcard/update.apk")));
		assertTrue(share.getBoolean("isFirstRunCopy", false));
		// The installer opens with ACTION_VIEW on a file URI of the given path and the
		// package-archive MIME type.
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file:///sdcard/update.apk", install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void errorDialogEndsTheEngineWhenAllIsCopied() {
		launch();
		// updateErrorDialog posts to the main looper, hence the idle; s_total stays while it
		// differs from s_count and is reset to 0 once they match.
		game.s_total = 50;
		game.updateErrorDialog();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(50, game.s_total);
		game.s_total = game.s_count;
		game.updateErrorDialog();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, game.s_total);
	}
}
