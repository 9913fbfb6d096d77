/*
 * Scales a fixed design size into the screen by one uniform factor and covers the leftover edges
 * with stretched images. Each strip is a new ImageView layered over the activity's content, so
 * setScaleExtra must be called before addViewToFillBlank to count.
 */
package com.solletor.game;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 黑边填充：设计尺寸按屏幕等比缩放后，左右或上下留出的空白用图片填满
 */
public class LTFillBlank {
	private Activity activity;
	private RectSize designSize;
	private int leftId, rightId, bottomId, upId;
	private float scaleExtra = 1;

	public LTFillBlank(Activity activity, RectSize designSize, int leftId, int rightId, int bottomId, int upId) {
		this.activity = activity;
		this.designSize = designSize;
		this.leftId = leftId;
		this.rightId = rightId;
		this.bottomId = bottomId;
		this.upId = upId;
	}

	// 场景布局扩展系数
	public void setScaleExtra(float scaleExtra) {
		this.scaleExtra = scaleExtra;
	}

	public void addViewToFillBlank() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		int screenH = dm.heightPixels;
		// The smaller ratio keeps the whole design on screen: 720x960 against 640x960 gives
		// min(1.125, 1) = 1, so nothing shrinks.
		float scale = Math.min((float) screenW / designSize.width, (float) screenH / designSize.height) * scaleExtra;
		int blankW = screenW - Math.round(designSize.width * scale);
		int blankH = screenH - Math.round(designSize.height * scale);
		// A zero or negative blank, from an exact fit or a scaleExtra above 1, adds no strip; with
		// scaleExtra below 1, both this and the height branch can run.
		if (blankW > 0) {
			addBlank(leftId, blankW / 2, screenH, Gravity.LEFT);
			// The odd pixel goes to the second strip: 81 leftover gives 40 and 41.
			addBlank(rightId, blankW - blankW / 2, screenH, Gravity.RIGHT);
		}
		if (blankH > 0) {
			addBlank(upId, screenW, blankH / 2, Gravity.TOP);
			addBlank(bottomId, screenW, blankH - blankH / 2, Gravity.BOTTOM);
		}
	}

	private void addBlank(int imageId, int width, int height, int gravity) {
		ImageView view = new ImageView(activity);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setImageResource(imageId);
		activity.addContentView(view, new FrameLayout.LayoutParams(width, height, gravity));
	}
}
