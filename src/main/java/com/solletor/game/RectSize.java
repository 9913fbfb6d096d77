/*
 * Mutable width and height pair; LTFillBlank divides screen pixels by it.
 */
package com.solletor.game;

/**
 * 游戏设计分辨率
 */
public class RectSize {
	public int width;
	public int height;

	public RectSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
