package com.mellevia.ninesell.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

/**
 * 图片缓存类：LruCache 作一级缓存，被挤出的图片以软引用存入二级缓存。
 */
public final class BitmapCache
{
	/**
	 * Both levels are static. Every new BitmapCache replaces them and drops all cached bitmaps.
	 */
	static LinkedHashMap<String, SoftReference<Bitmap>>	softCache;
	private static LruCache<String, Bitmap>	memoryCache;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            用于获取应用可用的内存等级。
	 */
	public BitmapCache(Context context)
	{

		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int memClass = manager.getMemoryClass(); // 按M为单位
		// For example, a memClass of 64 gives 8 MB, which is 8388608 bytes.
		int cacheSize = 1024 * 1024 * memClass / 8; // 按M转化成B，然后取1/8作缓存。
		memoryCache = new SpillingLruCache(this, cacheSize);
		softCache = new LruLinkedHashMap(this);
	}

	/**
	 * 先从强引用缓存读取，未命中再从软引用缓存读取并移回强引用缓存。
	 */
	public static Bitmap get(String key)
	{
		Bitmap soft = null;
		synchronized (memoryCache)
		{
			// 直接从memoryCache中命中了
			Bitmap bitmap = memoryCache.get(key);
			if (null != bitmap)
			{
				// 为保证lru，先删除再放
				memoryCache.remove(key);
				memoryCache.put(key, bitmap);
				return bitmap;
			}
		}
		// Reached only on a first-level miss. The result is null if the key is in neither level.
		// Evictions fill softCache while memoryCache's lock is held, so softCache is read under it.
		synchronized (memoryCache)
		{
			SoftReference<Bitmap> softReference = softCache.get(key);
			if (softReference != null)
			{
				soft = softReference.get();
				if (null != soft)
				{
					memoryCache.put(key, soft);
					softCache.remove(key);
				} else
				{
					// The bitmap was already reclaimed, so the stale entry is dropped and null is
					// returned.
					softCache.remove(key);
				}
			}
		}
		return soft;
	}

	public static void put(String key, Bitmap bitmap)
	{

		if (null != bitmap)
		{
			synchronized (memoryCache)
			{
				memoryCache.put(key, bitmap);
			}
		}

	}
}
