/*
 * Downloads one goods thumbnail off the UI thread, stores the full bitmap in the file cache and
 * the static BitmapCache under its URL, and returns a scaled copy that onPostExecute puts into the
 * row's thumbnail. Callers pass a single map holding "IMAGE_URL", "FILE_CACHE" and
 * "IMAGE_VIEW_HOLDER". doInBackground keeps the URL and holder in fields so that the UI-thread
 * callback can compare them later.
 */
package com.mellevia.ninesell.api;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.mellevia.ninesell.image.BitmapCache;
import com.mellevia.ninesell.image.BitmapUtil;
import com.mellevia.ninesell.image.FileCache;
import com.mellevia.ninesell.image.HttpImageLoader;

import java.util.Map;

/**
 * 到服务器获取商品图片的方法封装。
 * <br>实现原理：1、到网络上获取图片，并存储到 sd 卡中和放入内存缓存。
 * <br>2、将处理后的图片显示到 imageHolder 中。
 */
public class GetGoodImageTask extends AsyncTask<Map<String, Object>, Integer, Bitmap> {

	private String logTag = "GetGoodImage";

	private String imageUrl;

	/** 持有图片控件的 ViewHolder */
	private GoodsViewHolder imageHolder;

	@Override
	protected Bitmap doInBackground(Map<String, Object>... params) {
		// Only the first map is read, and a missing key yields null. A null FILE_CACHE would throw
		// at saveBitmap, but only after a successful download.
		Map<String, Object> param = params[0];
		imageUrl = (String) param.get("IMAGE_URL");

		FileCache fileCache = (FileCache) param.get("FILE_CACHE");

		imageHolder = (GoodsViewHolder) param.get("IMAGE_VIEW_HOLDER");

		/*To get the image bitmap from the web server.*/
		Bitmap bitmap = HttpImageLoader.load(imageUrl);

		// Caching happens only on success, so a failed load leaves nothing stored under that URL.
		if (bitmap != null) {

			/*To save the image bitmap in sd card.*/
			fileCache.saveBitmap(bitmap, imageUrl);

			/*To put the image into the cache.*/
			BitmapCache.put(imageUrl, bitmap);
		}

		return bitmap == null ? null : BitmapUtil.scale(bitmap);
	}

	@Override
	protected void onCancelled(Bitmap result) {
		super.onCancelled(result);
	}

	@Override
	protected void onPostExecute(Bitmap result) {

		/*只有当控件的 tag 仍是该图片地址时才显示图片，
		避免列表项复用时显示错位的图片。
		*/
		if (result != null) {
			// GoodsAdapter.getView sets this tag to the row's URL each time the row is bound. A
			// recycled row then carries a different URL, so a result that arrives late is dropped.
			if (imageHolder.thumbnail.getTag() != null) {
				if (imageHolder.thumbnail.getTag().equals(imageUrl)) {
					imageHolder.thumbnail.setImageBitmap(result);
				}
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		Log.i(logTag, "onProgressUpdate(Progress... progresses) called");
	}
}
