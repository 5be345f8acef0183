/*
 * Posts the parameter list stored under "PARAMETERS" to the goods server in the background and
 * parses the reply with Gson into a GoodsResponseBean. Back on the UI thread it dismisses the
 * progress dialog, then either caches and shows the list or shows a toast. All setters must be
 * called before execute, because onPostExecute dismisses progressDialog on every outcome and uses
 * cacheKey, memoryCache and fileCache. fragmentManager is only stored. The Activity comes from the
 * NineSellManager singleton, not from the caller.
 */
package com.mellevia.ninesell.api;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mellevia.ninesell.R;
import com.mellevia.ninesell.bean.GoodsResponseBean;
import com.mellevia.ninesell.image.BitmapCache;
import com.mellevia.ninesell.image.FileCache;
import com.mellevia.ninesell.image.HttpUtils;
import com.mellevia.ninesell.manager.GoodsCache;
import com.mellevia.ninesell.manager.NineSellManager;

import java.util.List;
import java.util.Map;

/**
 * 一个用于获取商品信息而设计的异步任务，利用服务端提供的接口访问服务器获取商品列表。
 * 该异步任务根据不同的参数，从服务器集合中获取想要的商品集合并将其解析，
 * 使用到的参数为一个Map，
 * 其中包含一个键为"PARAMETERS"的参数名
 */
public class GetGoodsTask extends AsyncTask<Map<String, Object>, Integer, GoodsResponseBean> {

	private String logTag = "GetGoodsTask";

	private Dialog progressDialog;

	private FragmentManager fragmentManager;

	private FileCache fileCache;

	private BitmapCache memoryCache;

	/**
	 * Key under which a non-empty response is put into GoodsCache. It must be set before the task
	 * finishes.
	 */
	private String cacheKey;

	private Gson gson = new Gson();

	public final void setProgressDialog(Dialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	public final void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public final void setFileCache(FileCache fileCache) {
		this.fileCache = fileCache;
	}

	public final void setMemoryCache(BitmapCache memoryCache) {
		this.memoryCache = memoryCache;
	}

	public final void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	/**
	 * doInBackground()方法，用于执行后台耗时的操作，经常使用在这个方法中进行耗时的异步操作
	 * 意为：后台定义执行过程
	 */
	@Override
	protected GoodsResponseBean doInBackground(Map<String, Object>... params) {
		//①获取参数，并发送httpPost请求
		String rtn = HttpUtils.postForString("http://goods.example:10086", (List) params[0].get("PARAMETERS"));
		//②对所获的数据进行Json转换
		if (rtn != null) {
			// Any parse failure is logged and turned into null, so onPostExecute treats it the
			// same as a failed request and shows the network toast.
			try {
				return gson.fromJson(rtn, GoodsResponseBean.class);
			} catch (Exception e) {
				Log.w(logTag, "Error while parse goods json", e);
			}
		}
		return null;
	}

	/**
	 * onCancelled()方法，可以在异步任务取消时，进行相应的操作，比如说UI的改变等.
	 * 意为：如果取消task，会执行的反应过程
	 */
	@Override
	protected void onCancelled(GoodsResponseBean result) {
		Log.i(logTag, "onCancelled() called");
	}

	/**
	 * onPostExecute()方法，执行后台耗时操作完成后被调用.
	 * 间意为：获取后台数据后，对数据结果进行的操作
	 */
	@Override
	protected void onPostExecute(GoodsResponseBean result) {
		// Dismissed first so the dialog closes on every outcome, including both early returns. A
		// null progressDialog would throw here.
		progressDialog.dismiss();

		Activity activity = NineSellManager.getInstance().getActivity();
		//当获取的数据结果不为空
		if (result != null) {
			// A reply whose response list is null or empty is not cached and does not replace the
			// list on screen. Only the toast is shown.
			if (result.getResponse() != null && result.getResponse().size() > 0) {
				//缓存数据
				GoodsCache.put(cacheKey, result);

				//显示商品列表
				//利用单例模式，，显示商品列表代码只需要在一个类里面有，其他通过这个类来调用就可实现
				NineSellManager.getInstance().showGoodsList(result, memoryCache, fileCache);

				//刷新：结束正在显示的下拉刷新控件，首次加载时还没有
				NLPullRefreshView rf = (NLPullRefreshView) activity.findViewById(R.id.pull_refresh_view);
				// The pull-to-refresh view may not be in the activity's layout yet, so it is
				// null-checked before finishing the refresh.
				if (rf != null)
					rf.finishRefresh();
			} else {
				//表种数据空时，商家还在精心挑选中^_^
				Toast.makeText(NineSellManager.getInstance().getActivity().getApplicationContext(), "亲!!!小编正在精心挑选中", Toast.LENGTH_SHORT)
						.show();
				return;
			}
		} else {
			//表示数据为空， 网络很不给力奥
			Toast.makeText(activity.getApplicationContext(), "亲!!!网络有点不给力哇", Toast.LENGTH_SHORT)
					.show();
			return;
		}
	}

	/**
	 * onPreExecute()方法用于在执行后台耗时操作前被调用
	 * 意为：任务开始前会进行的过程，可刷新UI
	 */
	@Override
	protected void onPreExecute() {
		Log.i(logTag, "onPreExecute() called");
	}

	/**
	 * onProgressUpdata()方法，在调用pulishProgress(progress)时被呼叫

	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
	}
}
