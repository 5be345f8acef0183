package com.mellevia.ninesell.image;

public final class StringUtils
{
	/**
	 * Returns true if the string is neither null nor 0-length.
	 * 
	 * @param str
	 *            the string to be examined
	 * @return true if str is not null and not zero length
	 */
	public static boolean isNotEmpty( String str )
	{
		// A string of only whitespace still counts as not empty.
		return null != str && !str.isEmpty();
	}
}
