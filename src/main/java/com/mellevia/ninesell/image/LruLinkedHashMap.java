/*
 * Keeps at most five soft bitmap references in access order; each get moves its entry to the end,
 * and adding a sixth entry drops the least recently used one.
 */
package com.mellevia.ninesell.image;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class LruLinkedHashMap extends LinkedHashMap<String, SoftReference<Bitmap>>
{

	private static final long	serialVersionUID	= 6040103833179403725L;
	final BitmapCache			owner;
	private static final int	maxDataCount		= 5;

	LruLinkedHashMap(BitmapCache bitmapCache)
	{
		// The final true selects access order instead of insertion order.
		super(maxDataCount, 0.75f, true);
		owner = bitmapCache;
	}

	@Override
	protected final boolean removeEldestEntry(Map.Entry eldest)
	{
		if (size() > LruLinkedHashMap.maxDataCount)
		{
			return true;
		} else
		{
			return false;
		}
	}
}
