/*
 * Checks that the account signed in at the launcher reaches game, that a refused sign-in starts no
 * game, and that the content view is the engine's GL view with its colour, depth and stencil
 * sizes.
 */
package com.solletor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.baidu.gamesdk.BDGameSDK;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameRun {
	@Test
	public void signedInAccountReachesTheEngine() {
		game activity = launch().get();
		assertEquals("alice", game.getUserName());
		assertEquals("1001", game.getUID());
		// The token is a fresh random value at each login, so it is compared with the SDK's
		// current one rather than a fixed string.
		assertEquals(BDGameSDK.getLoginAccessToken(), game.getToken());
		assertNotNull(game.getToken());
		assertEquals(activity, game.me);
	}

	@Test
	public void refusedSignInStartsNoGame() {
		assertNull(signIn(null, null));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
	}

	@Test
	public void engineViewIsTheContent() {
		ViewGroup content = launch().get().findViewById(android.R.id.content);
		GLSurfaceView view = (GLSurfaceView) content.getChildAt(0);
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		// The sizes live in private fields of the view's config chooser, read by reflection as red
		// 5, green 6, blue 5, alpha 0, depth 16, stencil 8.
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		int[] config = new int[6];
		String[] names = {"mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize"};
		for (int i = 0; i < names.length; i++) {
			config[i] = ReflectionHelpers.<Integer>getField(chooser, names[i]);
		}
		assertEquals("[5, 6, 5, 0, 16, 8]", java.util.Arrays.toString(config));
	}
}
