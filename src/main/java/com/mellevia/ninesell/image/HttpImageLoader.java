/*
 * Fetches an image with HTTP GET and decodes it into a Bitmap using shared decode options. Each
 * call builds its own client and shuts its connection manager down in finally. A non-200 status, a
 * missing entity or any exception yields null, and each is logged as a warning.
 */
package com.mellevia.ninesell.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class HttpImageLoader
{
	public static BitmapFactory.Options	decodeOptions;
	static
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		// A sample size of 2 decodes every second pixel in each dimension, so an 800x600 image
		// comes out 400x300, about a quarter of the memory.
		options.inSampleSize = 2;
		decodeOptions = options;
	}

	public static Bitmap load(String loadUrl)
	{
		Bitmap bitmap = null;
		HttpClient httpClient = new DefaultHttpClient();
		try
		{
			HttpGet request = new HttpGet(loadUrl);
			HttpResponse response = httpClient.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK)
			{
				Log.w("ImageGetFromHttp",
						"Error " + statusCode + " while retrieving bitmap from "
								+ loadUrl);
				return bitmap;
			} else
			{
				HttpEntity httpEntity = response.getEntity();
				if (httpEntity != null)
				{
					InputStream instream = null;
					try
					{
						instream = httpEntity.getContent();
						// The wrapper's skip() keeps going when the network stream skips zero
						// bytes, so the decoder can move past data it does not need.
						FullySkippingInputStream f = new FullySkippingInputStream(instream);
						bitmap = BitmapFactory.decodeStream(f, null, decodeOptions);
					}
					finally
					{
						if (instream != null)
						{
							instream.close();
						}
						httpEntity.consumeContent();
					}
					return bitmap;
				}
				return bitmap;
			}
		} catch (Exception e)
		{
			Log.w("ImageGetFromHttp", "Error while retrieving bitmap from "
					+ loadUrl, e);
		} finally
		{
			if (httpClient != null)
			{
				httpClient.getConnectionManager().shutdown();
			}
		}
		return bitmap;
	}
}
