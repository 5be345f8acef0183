/*
 * Central singleton tying the UI, the local goods table, network calls and in-app update together.
 * initDatabase opens the table and initUi stores the activity and image caches; loadGoods,
 * showGoodsList, downloadUpdate and installApk use that stored activity, so these setup calls must
 * come first. Goods lists are looked up in GoodsCache by sort type plus category, fetched through
 * GetGoodsTask on a miss, and shown in a GoodsListFragment. Version checks and posts run on plain
 * threads and report through a Handler. An accepted update is downloaded with a progress
 * notification, checked against the installed app's signature and handed to the package installer.
 */
package com.mellevia.ninesell.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.mellevia.ninesell.R;
import com.mellevia.ninesell.api.GetGoodsTask;
import com.mellevia.ninesell.api.GoodsListFragment;
import com.mellevia.ninesell.api.LoadingDialog;
import com.mellevia.ninesell.config.AppConfig;
import com.mellevia.ninesell.db.GoodsDbHelper;
import com.mellevia.ninesell.bean.CheckVersionResponseBean;
import com.mellevia.ninesell.bean.GoodsBean;
import com.mellevia.ninesell.bean.GoodsRequesBean;
import com.mellevia.ninesell.bean.GoodsResponseBean;
import com.mellevia.ninesell.controller.MainActivity;
import com.mellevia.ninesell.image.BitmapCache;
import com.mellevia.ninesell.image.FileCache;
import com.mellevia.ninesell.image.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 业务逻辑管理
 */
public final class NineSellManager {


    /**
     * Kept as a field so downloadFile can update the rate text and progress bar of the same layout
     * that downloadUpdate attached to the notification.
     */
    RemoteViews notificationViews;
    private Notification notification;
    private Activity activity;
    private BitmapCache memoryCache;
    private FileCache fileCache;
    private SlidingMenu slidingMenu;
    /**
     * Both handles come from goodsDbHelper in initDatabase. After closeDb they must not be used
     * until initDatabase runs again.
     */
    private SQLiteDatabase readableDb;
    private SQLiteDatabase writableDb;
    private GoodsDbHelper goodsDbHelper;
    private String url;
    /**
     * Chooses the container in showGoodsList: true fills R.id.storeOrCart with every cached good,
     * false fills R.id.main_fragment with the given response.
     */
    private boolean storeView;
    /**
     * Set only by downloadUpdate. downloadFile relies on it, so a download has to start through
     * downloadUpdate rather than by calling downloadFile directly.
     */
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;
    private Intent intent;
    /**
     * Reused by every setLayerBackground call; slot 0 is drawn beneath slot 1.
     */
    private Drawable[] layerDrawables = new Drawable[2];
    /**
     * Read once, when the instance is created.
     */
    private int sdkVersion = Build.VERSION.SDK_INT;
    public static NineSellManager instance = null;
    /**
     * Shared by CheckVersionTask threads to parse the version reply.
     */
    final Gson gson = new Gson();
    private String serviceName = "GoodsService";


    private NineSellManager() {
    }

    /**
     * Lazily creates the single instance. Synchronized so two threads calling at once cannot each
     * create one.
     */
    public static synchronized NineSellManager getInstance() {
        if (instance == null) {
            instance = new NineSellManager();
        }
        return instance;
    }



    //刷新GoodsDb
    public void refreshGoodsDb() {
        // Empties the table first so the rewrite mirrors goodsCache exactly; rows for goods no
        // longer cached are dropped.
        writableDb.delete("goods", null, null);
        saveGoods(new ArrayList<GoodsBean>(GoodsCache.goodsCache.values()));
        // Closes the helper, so the next database call needs initDatabase first.
        closeDb();
    }

    public void initDatabase(Activity activity) {
        // Must run before refreshGoodsDb or loadGoodsFromDb, which use the handles without a null
        // check.
        goodsDbHelper = new GoodsDbHelper(activity);
        writableDb = goodsDbHelper.getWritableDatabase();
        readableDb = goodsDbHelper.getReadableDatabase();
    }

    /**
     * initUi
     *
     */
    public void initUi(Activity activity, SlidingMenu slidingMenu) {
        // Stored for later notification, package-check, install and fragment-transaction calls.
        this.activity = activity;
        // Fresh caches on each call. Tasks and fragments created afterwards receive these
        // instances.
        memoryCache = new BitmapCache(this.activity);
        fileCache = new FileCache();
        this.slidingMenu = slidingMenu;
    }



    /**
     * 描述：关闭数据库.
     */
    public void closeDb() {
        // The null check lets this run before initDatabase without effect.
        if (goodsDbHelper != null)
            goodsDbHelper.close();
    }

    /**
     * 描述：将商品写入数据库
     */
    private void saveGoods(List<GoodsBean> goodsBeanList) {
        // An empty list inserts nothing. Each good becomes a new row with a fresh autoincrement
        // id, so calling this without clearing the table first duplicates goods_id values.
        for (GoodsBean goodsBean : goodsBeanList) {
            ContentValues cv = new ContentValues();
            cv.put("goods_id", goodsBean.getId());
            cv.put("title", goodsBean.getTitle());
            cv.put("info", goodsBean.getInfo());
            cv.put("discount", goodsBean.getDiscount());
            cv.put("cost", goodsBean.getCost());
            cv.put("number", goodsBean.getNumbers());
            cv.put("image_url", goodsBean.getImgUri());
            // The iwaibao URI, not sellerUri, goes into seller_url; loadGoodsFromDb reads it back
            // into iwaibaoUri.
            cv.put("seller_url", goodsBean.getIwaibaoUri());
            // is_new is always stored as "0", dropping the bean's isNew value.
            cv.put("is_new", "0");
            writableDb.insert("goods", null, cv);
        }
    }

    /**
     * Maps the checked sort radio button to a string code: rb_descPrice "1", rb_ascPrice "2",
     * rb_new "3", rb_hots "4". Any other id falls back to "1".
     */
    public static String getSortType(int checkedId) {
        String type = "1";
        switch (checkedId) {
            case R.id.rb_descPrice:
                type = "1";
                break;
            case R.id.rb_ascPrice:
                type = "2";
                break;
            case R.id.rb_new:
                type = "3";
                break;
            case R.id.rb_hots:
                type= "4";
                break;
            default:
                type = "1";
                break;
        }
        return type;
    }

    /**
     * Restores the previously checked sort button's background and returns the drawable for the
     * new one, remembering the checked id in commandState under LOSE_FOCUS_RADIO_ID. Example: a
     * first call with rb_ascPrice finds 0, stores rb_ascPrice and returns up_price; a later call
     * with rb_new resets rb_ascPrice to up_price_highlight, stores rb_new and returns time.
     */
    public static int updateRadioBackground(RadioGroup rg, Bundle commandState, int checkedId) {

        int imgId = R.drawable.frame_bg;

        // getInt yields 0 when the key is absent, which means no earlier button. A stored id must
        // belong to a RadioButton inside rg, or the cast or the call on the lookup result fails.
        int loseFocusId = commandState.getInt("LOSE_FOCUS_RADIO_ID");
        //去除之前高亮的背景色
        if (loseFocusId != 0) {
            // Ids outside the three cases, such as rb_hots, get frame_bg back.
            int loseFocusbgId = R.drawable.frame_bg;
            switch (loseFocusId) {
                case R.id.rb_descPrice:
                    loseFocusbgId = R.drawable.down_price_highlight;
                    break;
                case R.id.rb_ascPrice:
                    loseFocusbgId = R.drawable.up_price_highlight;
                    break;
                case R.id.rb_new:
                    loseFocusbgId = R.drawable.time_highlight;
                    break;
            }
            ((RadioButton) rg.findViewById(loseFocusId)).setBackgroundResource(loseFocusbgId);
        }

        //更新状态
        commandState.putInt("LOSE_FOCUS_RADIO_ID", checkedId);
        // rb_hots and any other id return frame_bg. This method sets no background on the newly
        // checked button itself.
        switch (checkedId) {
            case R.id.rb_descPrice:
                imgId = R.drawable.down_price;
                break;
            case R.id.rb_ascPrice:
                imgId = R.drawable.up_price;
                break;
            case R.id.rb_new:
                imgId = R.drawable.time;
                break;
        }


        return imgId;
    }

    /*Network*/


    /**
     * 检查版本异步post
     *
     * @param handler 接收检查结果的handler
     * @param progressDialog 加载对话框，可为null
     */
    public void checkVersion(Handler handler, LoadingDialog progressDialog) {
        // Shown on the calling thread before the background request starts.
        if (progressDialog != null)
            progressDialog.show();
        // Only method and version are sent; jsonStr is null, so no data pair is added.
        List<BasicNameValuePair> requestParams = buildParams(null, "checkVersion", "1.3");
        // Runs the request off the calling thread; the outcome arrives as a Message on handler.
        new Thread(new CheckVersionTask(requestParams, handler)).start();
    }

    /**
     * @param jsonStr json形式的数据，可为null
     */
    public void postAsync(String jsonStr, String method, String version) {
        //添加共用参数
        List<BasicNameValuePair> requestParams = buildParams(jsonStr, method, version);
        // Fire-and-forget: PostTask discards the server reply, and nothing reports success or
        // failure to the caller.
        new Thread(new PostTask(requestParams)).start();
    }


    /**
     * 异步完成下载时的提示动画和多线程的异步的下载程序，并实现进度条的更新
     *
     * @param url url
     */
    public void downloadUpdate(String url) {
        // Uses the activity stored by initUi or setActivity, so one of them must have run.
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        //新建Notification
        notification = new Notification();
        //设置ICON
        notification.icon = R.drawable.ic_launcher;
        //设置提示消息
        notification.tickerText = "开始下载";
        //自定义下载消息布局
        notificationViews = new RemoteViews(activity.getPackageName(), R.layout.file_download);
        notificationViews.setTextViewText(R.id.filename, "正在下载");
        notificationViews.setTextViewText(R.id.rate, "0%");
        // Max 100 so downloadFile can pass its percentage straight in as the progress value.
        notificationViews.setProgressBar(R.id.progress_bar, 100, 0, false);
        notification.contentView = notificationViews;
        //点下通知时，执行的意图
        intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
        notification.contentIntent = pendingIntent;
        //Notify里有两个参数，其中notificationId用于更新特定的一个Notification;第2个参数notification表示它要显示在系统状态栏的消息内容
        // notificationId allows you to update the notification later on.
        notificationManager.notify(R.string.app_name, notification);
        // The notification and its fields are set before the thread starts, so downloadFile finds
        // notificationManager and notificationViews ready.
        new Thread(new DownloadTask(url)).start();


    }

    /**
     * 提示有新版本的对话框
     */
    public AlertDialog buildUpdateDialog(final String url, final Handler handler, Activity activity) {
        // The dialog is built on the activity passed in, while the download it can start uses the
        // manager's stored activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so the back key does not close it; only the two buttons do.
        builder.setMessage("有新版本,是否要更新?")
                .setCancelable(false)
                .setPositiveButton("确定", new UpdateClickListener(handler, url))
                .setNegativeButton("取消", new CancelClickListener());
        return builder.create();
    }

    //下载完成后执行安装
    public void installApk(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //类型为 Android应用MIME，用来安装apk
        intent.setAction(Intent.ACTION_VIEW);
        // The package-archive MIME type sends the file to the system installer.
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        // Reached from the download thread through downloadFile; uses the manager's stored
        // activity.
        activity.startActivity(intent);
    }

    /**
     * Streams httpUrl into filePath plus filename, updating the notification from downloadUpdate
     * in 5% steps, and returns the bytes read (0 if the connection fails before any data). The
     * file goes to the installer only when its length on disk equals the bytes read and its
     * signature matches the installed app. If the signatures differ it is deleted; if the lengths
     * differ it is left in place.
     */
    public long downloadFile(String httpUrl, String filePath, String filename) {
        int offset = 0;
        int progress = 0;
        // Creates AppConfig.downloadPath, which DownloadTask also passes as filePath.
        File filePathDir = new File(AppConfig.downloadPath);
        if (!filePathDir.exists())
            filePathDir.mkdirs();
        //初始化下载的文件
        File apkFile = new File(filePath + File.separator + filename);
        //URL上的文件
        URL url;
        //打开的URL上的文件的链接
        HttpURLConnection conn;

        try {
            //初始化URL和HttpURLConnection 输入输出流
            url = new URL(httpUrl);
            conn = (HttpURLConnection) url.openConnection();
            InputStream inputStream = conn.getInputStream();
            // false truncates any earlier file with the same name.
            OutputStream outputStream = new FileOutputStream(apkFile, false);
            // Expected byte count, used as the denominator of the percentage.
            int total = conn.getContentLength();
            // For any other status the loop is skipped, leaving offset 0 and an empty file, which
            // then still reaches the length and signature checks below.
            if (conn.getResponseCode() == 200) {
                byte[] buffer = new byte[1024];
                int len;
                //在开始读输入流了
                while ((len = inputStream.read(buffer)) != -1) {
                    //只管写
                    outputStream.write(buffer, 0, len);
                    offset += len;
                    //schedule to change the process
                    if (progress == 0 || (offset * 100 / total) - 5 >= progress) {
                        // The first chunk always moves progress to 5; after that one 5% step is
                        // taken per chunk whenever the real percentage is at least 5 above the
                        // shown value, so the bar can trail but never rises more than 5 per chunk.
                        // Example with total 100000 and 1024-byte reads: progress is 5 after the
                        // first read and becomes 10 once offset reaches 10000.
                        progress += 5;
                        //改变的只是Notification中的布局,所以只有对布局进行处理
                        notificationViews.setTextViewText(R.id.rate, (progress) + "%");
                        notificationViews.setProgressBar(R.id.progress_bar, 100, progress, false);
                        //notify()把Notification和notificationId这个唯一的变量联系在一起，这样以后更新的时候直接设置notificationId就可以了
                        notificationManager.notify(R.string.app_name, notification);
                    }

                }
            }
            //关闭资源
            if (conn != null) {
                conn.disconnect();
            }
            inputStream.close();
            outputStream.close();
            // A size match is the completion test. On a mismatch both the file and the
            // notification are left as they are.
            if (apkFile.length() == offset) {
                notificationManager.cancel(R.string.app_name);
                // Only an archive with this app's package name and the same signatures is
                // installed; anything else is deleted.
                if (hasSameSignature(apkFile)) {
                    installApk(apkFile);
                } else {
                    apkFile.delete();
                }
            }
        } catch (Exception e) {
            // A URL or I/O failure cancels the notification, and any partly written file stays on
            // disk.
            e.printStackTrace();
            notificationManager.cancel(R.string.app_name);
        }
        return offset;
    }

    /**
     * True only when the archive parses, has the running app's package name, carries at least one
     * signature and its signature array equals the installed one element by element. A missing
     * installed package gives false.
     */
    private boolean hasSameSignature(File apkFile) {
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !activity.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 得到共用的参数列表
     *
     * @return ParamList
     */
    private List<BasicNameValuePair> buildParams(String jsonStr, String method, String version) {
        // Result order is method, version, then data when present. Example: buildParams(null,
        // "checkVersion", "1.3") gives [method=checkVersion, version=1.3].
        BasicNameValuePair methodParam = new BasicNameValuePair("method", method);
        BasicNameValuePair versionParam = new BasicNameValuePair("version", version);
        List<BasicNameValuePair> requestParams = new ParamList(this, methodParam, versionParam);
        if (jsonStr != null) {
            requestParams.add(new BasicNameValuePair("data", jsonStr));
        }
        return requestParams;
    }




    /**
     * 从数据库加载商品到缓存中
     */
    public Map<String, GoodsBean> loadGoodsFromDb() {
        // Reads every row with no filter or order. Must follow initDatabase and come before
        // closeDb.
        Cursor cursor = readableDb.query("goods", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setId(cursor.getString(cursor.getColumnIndex("goods_id")));
            goodsBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            goodsBean.setInfo(cursor.getString(cursor.getColumnIndex("info")));
            goodsBean.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
            goodsBean.setCost(cursor.getString(cursor.getColumnIndex("cost")));
            goodsBean.setNumbers(cursor.getString(cursor.getColumnIndex("number")));
            goodsBean.setImgUri(cursor.getString(cursor.getColumnIndex("image_url")));
            goodsBean.setIwaibaoUri(cursor.getString(cursor.getColumnIndex("seller_url")));
            goodsBean.setIsNew(cursor.getString(cursor.getColumnIndex("is_new")));
            // Merges into the shared goodsCache by goods_id: an entry with the same id is
            // replaced, and entries absent from the table stay.
            GoodsCache.goodsCache.put(goodsBean.getId(), goodsBean);
        }
        cursor.close();
        // Returns the live synchronized map, not a copy, so changes by callers affect the cache.
        return GoodsCache.goodsCache;
    }

    /**
     * 设置url
     *
     * @param url url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Must be set before showGoodsList runs to choose the store or main container.
     */
    public void setStoreView(boolean storeView) {
        this.storeView = storeView;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Serves the list for sortType plus categoryId from GoodsCache.responseCache when present;
     * otherwise it starts GetGoodsTask with a productInfo request and hands it the same key.
     */
    public void loadGoods(String sortType, String categoryId, FragmentManager fragmentManager) {
        Map<String, Object> goodsParams = new HashMap<String, Object>();
        // Plain concatenation: sortType "1" with categoryId "00" and sortType "10" with
        // categoryId "0" both give the key "100".
        String key = sortType + categoryId;
        GoodsResponseBean responseBean = GoodsCache.responseCache.get(key);
        // Shown in both paths. On a hit it is dismissed right after the list is shown; on a miss
        // it is given to the task.
        final LoadingDialog progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        if (responseBean == null) {
            GoodsRequesBean goodsRequesBean = new GoodsRequesBean();
            // sortType is sent as the request's price field.
            goodsRequesBean.setPrice(sortType);
            // categoryId is sent as the request's type field.
            goodsRequesBean.setType(categoryId);
            String jsonData = new Gson().toJson(goodsRequesBean);
            List<BasicNameValuePair> loadGoodsParams = buildParams(jsonData, "productInfo", "1.3");
            GetGoodsTask getGoodsTask = new GetGoodsTask();
            // GetGoodsTask receives the parameter list under the PARAMETERS key.
            goodsParams.put("PARAMETERS", loadGoodsParams);
            getGoodsTask.setFragmentManager(fragmentManager);
            getGoodsTask.setCacheKey(key);
            getGoodsTask.setMemoryCache(memoryCache);
            getGoodsTask.setFileCache(fileCache);
            getGoodsTask.execute(goodsParams);
            getGoodsTask.setProgressDialog(progressDialog);
        } else {
            // Reuses this manager's memory and file caches for the cached response.
            showGoodsList(responseBean, memoryCache, fileCache);
            progressDialog.dismiss();
        }
    }

    /**
     * 展示商品列表
     *
     * @param responseBean 商品列表
     */

    public void showGoodsList(GoodsResponseBean responseBean, BitmapCache memoryCache, FileCache fileCache) {
        // A new fragment is built on every call and replaces whatever occupies the target
        // container.
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setMemoryCache(memoryCache);
        fragment.setFileCache(fileCache);
        fragment.setStoreView(storeView);
        // In the store list every cached good is shown and responseBean is ignored. On the main
        // screen a null responseBean leaves the fragment without goods.
        if (storeView) {
            ArrayList<GoodsBean> goods = new ArrayList<GoodsBean>(GoodsCache.goodsCache.values());
            fragment.setGoods(goods);
            // commitAllowingStateLoss lets the swap run even after the activity has saved its
            // state, at the cost that it may be lost when that state is restored.
            activity.getFragmentManager().beginTransaction().replace(R.id.storeOrCart, fragment).commitAllowingStateLoss();

        } else {
            if (responseBean != null)
                fragment.setGoods(responseBean.getResponse());
            activity.getFragmentManager().beginTransaction().replace(R.id.main_fragment, fragment).commitAllowingStateLoss();
        }
    }

    public FileCache getFileCache() {
        return fileCache;
    }

    public void setLayerBackground(Drawable drawableOne, Drawable drawableTwo, View contentView) {
        layerDrawables[0] = drawableOne;
        layerDrawables[1] = drawableTwo;
        // Layer 0 is drawn first, so drawableTwo appears on top.
        LayerDrawable layerDrawable = new LayerDrawable(layerDrawables);
        // setBackground exists only from API 16 (Jelly Bean), so older devices go through
        // setBackgroundDrawable.
        if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN)
            contentView.setBackgroundDrawable(layerDrawable);
        else
            contentView.setBackground(layerDrawable);
    }

    public BitmapCache getMemoryCache() {
        return memoryCache;
    }


    /**
     * 检查版本线程
     */
    final class CheckVersionTask implements Runnable {
        /**
         * Pairs from buildParams, passed as-is to HttpUtils.postForString.
         */
        private final List params;
        private final Handler handler;

        CheckVersionTask(List params, Handler handler) {
            this.params = params;
            this.handler = handler;
        }

        @Override
        public void run() {
            // Blocking POST to the fixed service endpoint, running on this worker thread.
            String checkVersionJson = HttpUtils.postForString("http://api.example:10086", params);
            CheckVersionResponseBean responseBean = null;
            try {
                // A malformed body is caught and leaves responseBean null, which is reported as
                // -1.
                responseBean = gson.fromJson(checkVersionJson, CheckVersionResponseBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // what codes: -1 when no bean was parsed, 1 with the download URL in obj when
            // hasNewVersion is "1", 0 otherwise.
            Message message = new Message();
            if (responseBean == null) {
                message.what = -1;
            } else {
                //判断是否有新版本，有则附带下载地址
                if ("1".equals(responseBean.getHasNewVersion())) {
                    message.obj = responseBean.getDownLoadUrl();
                    message.what = 1;
                } else {
                    message.what = 0;
                }
            }
            // sendMessage queues the message for the handler's own thread.
            handler.sendMessage(message);
        }
    }

    /**
     * 下载安装APK线程
     */
    final class DownloadTask implements Runnable {
        private final String url;

        DownloadTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            try {
                // Catches anything downloadFile throws before its own try block.
                downloadFile(url, AppConfig.downloadPath, File.separator + "nineUpdate.apk");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * PostTask
     */
    final class PostTask implements Runnable {
        private final List params;

        PostTask(List params) {
            this.params = params;
        }

        @Override
        public void run() {
            // The reply string is discarded.
            HttpUtils.postForString("http://api.example:10086", params);
        }
    }

    /**
     * UpdateClickListener
     */
    final class UpdateClickListener implements DialogInterface.OnClickListener {
        private final Handler handler;
        private final String url;

        UpdateClickListener(Handler handler, String url) {
            this.handler = handler;
            this.url = url;
        }
        //执行下载 核心代码
        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Posts the notification and starts the background download before closing the dialog.
            downloadUpdate(url);
            dialog.cancel();
        }
    }

    /**
     * CancelClickListener
     */
    final class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Closes the dialog without downloading.
            dialog.cancel();
        }
    }
}
