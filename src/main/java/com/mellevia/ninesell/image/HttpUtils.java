/*
 * Wraps Apache HttpClient for two blocking calls: one saves a POST response body to a file, and
 * the other posts URL-encoded form fields and returns a UTF-8 string. Each call creates its own
 * client and shuts down its connection manager in finally. Failures come back as null, not as
 * exceptions.
 */
package com.mellevia.ninesell.image;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class HttpUtils
{
	private static String	TAG	= HttpUtils.class.getSimpleName();

	/**
	 * 下载文件
	 * 
	 * @param url
	 *            请求的url
	 * @param fName
	 *            文件名
	 * @param saveDir
	 *            存储目录。
	 */
	public static File downloadFile(String url, String fName, String saveDir)
	{
		File dirFile = new File(saveDir);
		if (!dirFile.exists())
		{
			// Missing parent directories are created too; the result is not checked, so a failure
			// here shows up later when the output stream is opened.
			dirFile.mkdirs();
		}
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = null;
		File retFile = new File(saveDir + File.separator + fName);
		FileOutputStream fos = null;
		try
		{
			httpPost = new HttpPost(url);
			// The stream is opened before the request is sent. On an error or a non-200 status,
			// the file is left existing but empty, and null is returned.
			fos = new FileOutputStream(retFile);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (HttpStatus.SC_OK == httpResponse.getStatusLine().getStatusCode())
			{
				// The whole body is read into memory before it is written, so a large download
				// needs a byte array of its full size.
				byte[] datas = EntityUtils.toByteArray(httpResponse.getEntity());
				fos.write(datas);
			} else
			{
				retFile = null;
			}
		} catch (Exception e)
		{
			retFile = null;
			e.printStackTrace();
			Log.w(TAG, "Error while post the url " + url, e);
		} finally
		{
			httpClient.getConnectionManager().shutdown();
			if (null != fos)
			{
				try
				{
					// A close error is only printed, so a file already chosen as the result is
					// still returned.
					fos.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		// null when the download failed.
		return retFile;
	}

	public static String postForString(String url, List<BasicNameValuePair> paramsList)
	{
		String result = null;
		HttpClient httpClient = new DefaultHttpClient();
		try
		{
			HttpPost httpPost = new HttpPost(url);
			// Each pair becomes a form field encoded as UTF-8, so a name of q with the value a b
			// is sent as q=a+b.
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(paramsList, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse response = httpClient.execute(httpPost);
			int resCode = response.getStatusLine().getStatusCode();
			if (HttpStatus.SC_OK == resCode)
			{
				HttpEntity httpEntity = response.getEntity();
				// For any other code, result stays null, but the log line below still records the
				// request and the code.
				result = EntityUtils.toString(httpEntity, "utf-8");
			}
			Log.i(TAG, "========request ========= " + paramsList.toString() + ",======resCode = " + resCode
					+ ",=========result ======== " + result);
		} catch (Exception e)
		{
			Log.w(TAG, "Error while post the url " + url, e);
		} finally
		{
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}
}
