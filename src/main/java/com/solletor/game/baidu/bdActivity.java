/*
 * Launcher that asks BDGameSDK to sign in as soon as it is created. On success it starts game with
 * the account's name, uid and access token as extras and finishes itself; on a non-zero result it
 * only shows a toast and stays open.
 */
package com.solletor.game.baidu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.solletor.game.game;

/**
 * 启动页：百度登录成功后带着账号启动游戏
 */
public class bdActivity extends Activity {
	public static ActivityAdPage mActivityAdPage;
	public static ActivityAnalytics mActivityAnalytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivityAnalytics = new ActivityAnalytics(this);
		BDGameSDK.login(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				if (resultCode != 0) {
					Toast.makeText(bdActivity.this, "登录失败：" + resultDesc, Toast.LENGTH_LONG).show();
					return;
				}
				Intent intent = new Intent(bdActivity.this, game.class);
				intent.putExtra("user_name", BDGameSDK.getLoginUserName());
				intent.putExtra("user_id", BDGameSDK.getLoginUid());
				intent.putExtra("user_sign", BDGameSDK.getLoginAccessToken());
				startActivity(intent);
				// Finishing drops the launcher from the back stack, so leaving the game does not
				// return here.
				finish();
			}
		});
	}
}
