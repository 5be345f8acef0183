/*
 * Downloads an update package in the background, from the "URL" entry of the first parameter map,
 * into AppConfig.downloadPath as nineUpdate.apk. On the UI thread it then hands the resulting File
 * to NineSellManager.installApk. If HttpUtils.downloadFile returns null, the task ends silently
 * with no message to the user. The remaining callbacks only log or do nothing.
 */
package com.mellevia.ninesell.api;

import android.os.AsyncTask;
import android.util.Log;

import com.mellevia.ninesell.config.AppConfig;
import com.mellevia.ninesell.image.HttpUtils;
import com.mellevia.ninesell.manager.NineSellManager;

import java.io.File;
import java.util.Map;

/**
 * 一个用于升级版本而设计的异步任务，利用服务端提供的Apk文件url链接访问服务器获取Apk文件并将其安装。
 * <p/>
 * 该异步任务实现的原理是先利用url去访问服务器获取Apk安装包文件。
 * <p/>
 * 其中获取的apk安装包文件，存放在Apk文件目录下；
 * <p/>
 * 使用到的参数为一个Map，
 * 参数中包含一个键为"URL"的参数名，用于表示访问地方
 */
public class UpdateVersionTask extends AsyncTask<Map<String, Object>, Integer, File> {

    /** 用于记录本异步任务事件日志 */
    private String logTag = "UpdateVersionTask";

    /**
     * doInBackground()方法，用于执行后台耗时的操作，经常使用在这个方法中进行耗时的异步操作
     */
    @Override
    protected File doInBackground(Map<String, Object>... params) {
        // 用于得到参数中的Url
        String url = (String) params[0].get("URL");
        // The file name is fixed, so every run targets the same file in downloadPath.
        return HttpUtils.downloadFile(url, "nineUpdate.apk", AppConfig.downloadPath);
    }

    /**
     * onCancelled()方法，可以在异步任务取消时，进行相应的操作，比如说UI的改变等.
     */
    @Override
    protected void onCancelled(File result) {
        Log.i(logTag, "onCancelled() called");
    }

    /**
     * onPostExecute()方法，执行后台耗时操作完成后被调用
     */
    @Override
    protected void onPostExecute(File result) {
        // 当结果不为空的时候，表示已经很好地访问网络获得数据，那么将通知安装
        if (result != null) {
            // This runs only if the task was not cancelled. A cancelled download goes to
            // onCancelled instead, which only logs.
            NineSellManager.getInstance().installApk(result);
        }
    }

    /**
     * onPreExecute()方法用于在执行后台耗时操作前被调用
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
