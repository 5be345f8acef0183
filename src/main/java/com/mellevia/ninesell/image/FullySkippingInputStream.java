package com.mellevia.ninesell.image;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * skip() keeps going until n bytes are skipped or the end of the stream is reached.
 */
final class FullySkippingInputStream extends FilterInputStream
{
	public FullySkippingInputStream(InputStream in)
	{
		super(in);
	}

	@Override
	public final long skip(long n) throws IOException
	{
		long totalSkip = 0L;
		while (totalSkip < n)
		{
			final long skip = in.skip(n - totalSkip);
			if (skip == 0L)
			{
				// this does /not/ mean EOF. If
				// read() returns the 1 byte
				// then there is more data to read
				// by skipping
				if (read() < 0)
				{
					break;
				}
				totalSkip += 1L;
				continue;
			}
			totalSkip += skip;
		}
		// The result is below n only at the end of the stream.
		return totalSkip;
	}
}
