package com.mellevia.ninesell.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.lang.ref.SoftReference;

final class SpillingLruCache extends LruCache
{

	final BitmapCache	owner;

	SpillingLruCache(BitmapCache bitmapCache, int cacheSize)
	{
		super(cacheSize);
		owner = bitmapCache;
	}

	/**
	 * Runs on eviction, removal and replacement alike. The remove in BitmapCache.get therefore
	 * also copies that bitmap into the soft cache.
	 */
	@Override
	protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue)
	{
		String key2 = (String) key;
		Bitmap bitmap = (Bitmap) oldValue;
		if (null != bitmap)
		{
			owner.softCache.put(key2, new SoftReference<Bitmap>(bitmap));
		}
	}

	@Override
	protected final int sizeOf(Object key, Object value)
	{
		Bitmap bitmap = (Bitmap) value;
		if (null != bitmap)
		{
			// Counted in bytes, to match the byte budget given to the constructor.
			return bitmap.getRowBytes() * bitmap.getHeight();
		} else
		{
			return 0;
		}
	}
}
