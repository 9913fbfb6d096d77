/*
 * Manual run that prints what the game received after sign-in, or the refusal toast when nothing
 * started.
 */
package com.solletor.game;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start run (not part of the test suite): the launcher signs in the account given as
 * -Daccount=NAME:UID and opens the game; the engine's part is played by asking for the account.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends GameRun {
	@Test
	public void run() {
		// Split at most once: "abc:1001" gives two parts; an empty or colon-less value gives one,
		// so nobody is signed in and sign-in is refused.
		String[] account = System.getProperty("account", "").split(":", 2);
		Intent started = account.length == 2 ? signIn(account[0], account[1]) : signIn(null, null);
		if (started == null) {
			System.out.println("no game started: " + ShadowToast.getTextOfLatestToast());
			return;
		}
		Robolectric.buildActivity(game.class, started).setup();
		System.out.println("game open for " + game.getUserName() + ", uid " + game.getUID() + ", token " + game.getToken());
	}
}
