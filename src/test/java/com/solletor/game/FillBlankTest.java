/*
 * Launches the game at given screen sizes and lists the images added around the engine view, as
 * resource id, position and size. The design is 640x960; at mdpi a dp is one pixel, so the sizes
 * in the qualifiers are screen pixels.
 */
package com.solletor.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solletor.game.baidu.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FillBlankTest extends GameRun {
	/** Each edge image over the game view: which image, its place and its size. */
	private static List<String> blanks(String qualifiers) {
		RuntimeEnvironment.setQualifiers(qualifiers);
		ViewGroup content = launch().get().findViewById(android.R.id.content);
		List<String> found = new ArrayList<String>();
		// Index 0 is the engine view; the edge images follow it.
		for (int i = 1; i < content.getChildCount(); i++) {
			View view = content.getChildAt(i);
			int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			found.add(image + "@" + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight());
		}
		return found;
	}

	@Test
	public void wideScreenGetsLeftAndRight() {
		// 720x960: the design stays 640x960, 80 pixels are left over
		assertEquals("[" + R.drawable.image_left + "@0,0 40x960, " + R.drawable.image_right + "@680,0 40x960]",
				blanks("w720dp-h960dp-mdpi").toString());
	}

	/**
	 * Scale is min(320/640, 600/960) = 0.5, leaving 600 - 480 = 120 rows, 60 per strip, the bottom
	 * one starting at 540.
	 */
	@Test
	public void tallScreenGetsUpAndBottom() {
		// 320x600: the design shrinks to 320x480, 120 pixels are left over
		assertEquals("[" + R.drawable.image_up + "@0,0 320x60, " + R.drawable.image_buttom + "@0,540 320x60]",
				blanks("w320dp-h600dp-mdpi").toString());
	}

	@Test
	public void screenOfTheDesignShapeGetsNone() {
		// 480/640 and 720/960 are both 0.75, so no pixels are left over.
		assertEquals("[]", blanks("w480dp-h720dp-mdpi").toString());
	}
}
