/*
 * Calls log under tag ActivityAdPage; a first resume calls no listener.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Baidu SDK's ad page: no ad is shown. On a resume after a pause it closes the
 * (absent) pause ad and tells the listener.
 */
public class ActivityAdPage {
	public interface Listener {
		void onClose();
	}

	private final Listener listener;
	private boolean paused;

	public ActivityAdPage(Activity activity, Listener listener) {
		this.listener = listener;
	}

	public void onResume() {
		Log.i("ActivityAdPage", "onResume");
		if (paused) {
			paused = false;
			listener.onClose();
		}
	}

	public void onPause() {
		Log.i("ActivityAdPage", "onPause");
		paused = true;
	}

	public void onStop() {
		Log.i("ActivityAdPage", "onStop");
	}

	public void onDestroy() {
		Log.i("ActivityAdPage", "onDestroy");
	}
}
