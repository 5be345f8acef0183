/*
 * Keeps goods images as PNG files in one external-storage directory. getFile turns an image
 * address into a file name there, and the static getBitmap decodes that file. saveBitmap trims the
 * directory to its limit and then writes the new file.
 */
package com.mellevia.ninesell.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * 图片文件缓存：商品图片以文件存放在外部存储的一个目录中，文件名取自图片地址。
 * 目录中的文件过多时，先删除最早修改的文件。
 */
public final class FileCache
{
	private static final int	MAX_FILES	= 50;

	private static File getCacheDir()
	{
		return new File(Environment.getExternalStorageDirectory(), "ninesell/images");
	}

	private static File getFile(String url)
	{
		// Every character other than a letter, digit or dot becomes an underscore, so "a/b.png" is
		// stored as "a_b.png".
		return new File(getCacheDir(), url.replaceAll("[^0-9A-Za-z.]", "_"));
	}

	/**
	 * Returns null when the image has no file yet or the file cannot be decoded.
	 */
	public static Bitmap getBitmap(String url)
	{
		File file = getFile(url);
		if (!file.exists())
		{
			return null;
		}
		return BitmapFactory.decodeFile(file.getPath());
	}

	public void saveBitmap(Bitmap bitmap, String url)
	{
		File dir = getCacheDir();
		dir.mkdirs();
		File[] files = dir.listFiles();
		if (files != null && files.length >= MAX_FILES)
		{
			// Oldest first, so the files beyond the limit that go are the least recently saved.
			Arrays.sort(files, new ModifiedTimeComparator(this));
			// With 50 files one is deleted, so 49 remain and the new file makes 50 again; with 53
			// files, four are deleted.
			for (int i = 0; i <= files.length - MAX_FILES; i++)
			{
				files[i].delete();
			}
		}
		// Written beside its name and then renamed, so that the list, reading on the UI thread, never
		// decodes a half-written file.
		File file = getFile(url);
		try
		{
			// The temporary file sits in the same directory, so the rename stays within one file
			// system.
			File part = File.createTempFile(file.getName(), ".part", dir);
			FileOutputStream out = new FileOutputStream(part);
			try
			{
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally
			{
				// Closed in finally, even when compress throws.
				out.close();
			}
			part.renameTo(file);
		} catch (IOException e)
		{
			// A failed write is only logged, and the caller is not told.
			Log.w("FileCache", "Error while saving the image of " + url, e);
		}
	}
}
