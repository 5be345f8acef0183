/*
 * Scales bitmaps to a fixed width with a proportional height.
 */
package com.mellevia.ninesell.image;

import android.graphics.Bitmap;

public final class BitmapUtil
{
	/** 商品列表缩略图的宽度（像素） */
	private static final int	THUMBNAIL_WIDTH	= 200;

	/**
	 * Scales the image to the goods list's thumbnail width, keeping its aspect ratio.
	 */
	public static Bitmap scale(Bitmap bitmap)
	{
		// Multiplying before dividing keeps integer precision: a 400×300 image gives 300*200/400 =
		// 150.
		int height = bitmap.getHeight() * THUMBNAIL_WIDTH / bitmap.getWidth();
		return Bitmap.createScaledBitmap(bitmap, THUMBNAIL_WIDTH, height, true);
	}
}
