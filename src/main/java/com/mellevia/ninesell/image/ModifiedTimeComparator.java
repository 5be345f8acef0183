package com.mellevia.ninesell.image;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files oldest-modified first, by File.lastModified().
 */
final class ModifiedTimeComparator implements Comparator
{

	final FileCache	owner;

	private ModifiedTimeComparator(FileCache fileCache)
	{
		owner = fileCache;
	}

	/**
	 * accessMarker is ignored. This constructor only delegates.
	 */
	ModifiedTimeComparator(FileCache fileCache, byte accessMarker)
	{
		this(fileCache);
	}

	@Override
	public final int compare(Object o1, Object o2)
	{
		File directory1 = (File) o1;
		File directory2 = (File) o2;
		if (directory1.lastModified() > directory2.lastModified())
		{
			return 1;
		} else if (directory1.lastModified() == directory2.lastModified())
		{
			return 0;
		} else
		{
			return -1;
		}
	}
}
