/*
 * An LRU bitmap cache with its limit in bytes that spills each entry that leaves into its owner's
 * soft-reference map.
 */
package com.mellevia.ninesell.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.lang.ref.SoftReference;

final class SpillingLruCache extends LruCache<String, Bitmap>
{

	final BitmapCache	owner;

	SpillingLruCache(BitmapCache bitmapCache, int cacheSize)
	{
		super(cacheSize);
		owner = bitmapCache;
	}

	@Override
	protected final void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue)
	{
		// This also runs on remove() and on replacement, not only on eviction, so those paths
		// leave a soft copy as well.
		if (null != oldValue)
		{
			owner.softCache.put(key, new SoftReference<Bitmap>(oldValue));
		}
	}

	@Override
	protected final int sizeOf(String key, Bitmap value)
	{
		if (null != value)
		{
			return value.getRowBytes() * value.getHeight();
		} else
		{
			return 0;
		}
	}
}
