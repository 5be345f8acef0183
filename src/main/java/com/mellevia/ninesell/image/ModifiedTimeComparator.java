/*
 * Orders files by last-modified time, oldest first, so a sorted list puts the least recently
 * changed files at the front.
 */
package com.mellevia.ninesell.image;

import java.io.File;
import java.util.Comparator;

final class ModifiedTimeComparator implements Comparator<File>
{

	final FileCache	owner;

	ModifiedTimeComparator(FileCache fileCache)
	{
		owner = fileCache;
	}

	@Override
	public final int compare(File file1, File file2)
	{
		if (file1.lastModified() > file2.lastModified())
		{
			return 1;
		} else if (file1.lastModified() == file2.lastModified())
		{
			return 0;
		} else
		{
			return -1;
		}
	}
}
