/*
 * Each call only writes one log line.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the Baidu SDK's analytics: it logs the lifecycle calls it gets. */
public class ActivityAnalytics {
	public ActivityAnalytics(Activity activity) {
		Log.i("ActivityAnalytics", "created for " + activity.getLocalClassName());
	}

	public void onResume() {
		Log.i("ActivityAnalytics", "onResume");
	}

	public void onPause() {
		Log.i("ActivityAnalytics", "onPause");
	}
}
