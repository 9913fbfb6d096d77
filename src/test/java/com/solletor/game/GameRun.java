/*
 * Shared setup for the Robolectric tests: each test gets a mounted SD card, and launch signs in
 * through bdActivity with the BDGameSDK test account, then builds game from the intent the
 * launcher sent. exitStatus runs code under a temporary SecurityManager that turns System.exit
 * into a recorded status.
 */
package com.solletor.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.baidu.gamesdk.BDGameSDK;
import com.solletor.game.baidu.bdActivity;

import java.security.Permission;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** What every test starts from: a phone with an SD card, the app started from its launcher. */
public abstract class GameRun {
	@Before
	public void mountSdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Starts the launcher with the given account (null: none) and gives the intent it sends, or null. */
	static Intent signIn(String name, String uid) {
		BDGameSDK.signInAs(name, uid);
		bdActivity launcher = Robolectric.setupActivity(bdActivity.class);
		// Null when sign-in was refused, since the launcher then starts nothing.
		return shadowOf(launcher).getNextStartedActivity();
	}

	/** Signs in through the launcher and starts the game with the intent that it sends. */
	static ActivityController<game> launch() {
		return Robolectric.buildActivity(game.class, signIn("alice", "1001")).setup();
	}

	static String sdPath() {
		return Environment.getExternalStorageDirectory().getPath() + "/android/data/com.solletor.game.baidu/";
	}

	/** Runs the job and gives the status it passed to System.exit, or -1 if it did not exit. */
	static int exitStatus(Runnable job) {
		final int[] status = {-1};
		SecurityManager before = System.getSecurityManager();
		// checkPermission allows everything so only exits are stopped; checkExit records the code
		// and throws, ending the job before the process exits.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit trapped");
			}
		});
		try {
			job.run();
		} catch (SecurityException trapped) {
		} finally {
			// The earlier manager is put back even when the job throws something else.
			System.setSecurityManager(before);
		}
		return status[0];
	}
}
