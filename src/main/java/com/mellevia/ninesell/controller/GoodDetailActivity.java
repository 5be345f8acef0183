/*
 * Shows one good's page in a progress web view and sends navigation back to either the store list
 * or the main screen. onCreate reads the good's details from the launching intent's extras. It
 * reports a view event to analytics when both title and price are set, posts a view count request
 * and loads the page URL. The storeView flag, read once from the extras, is shared by onClick and
 * onKeyDown to pick StoreListActivity or MainActivity as the way back. Downloads the page starts
 * go to GoodDownloadListener.
 */
package com.mellevia.ninesell.controller;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.mellevia.ninesell.R;
import com.mellevia.ninesell.api.ProgressWebView;
import com.mellevia.ninesell.bean.GoodsTakeCountRequestBean;
import com.mellevia.ninesell.image.StringUtils;
import com.mellevia.ninesell.manager.NineSellManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

public class GoodDetailActivity extends Activity implements OnClickListener
{
    private ProgressWebView webView;
    /**
     * Holds the "isStoreView" extra; true makes back lead to StoreListActivity, false to
     * MainActivity.
     */
    private boolean storeView;
    
    @Override
    public void onClick(final View v){
        Intent intent = new Intent();
        // action_back returns to the screen chosen by storeView; action_home always goes to
        // MainActivity.
        switch(v.getId()){
            case R.id.action_back:
            {
                if (storeView)
                {
                    intent.setClass(this, StoreListActivity.class);
                }
                else
                {
                    intent.setClass(this, MainActivity.class);
                }
                break;
            }
            case R.id.action_home:
            {
                intent.setClass(this, MainActivity.class);
                break;
            }
            default:{
                break;
            }
        }
        // FLAG_ACTIVITY_CLEAR_TOP reuses the target if it is already in the task and removes the
        // activities above it; finish() then closes this page as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        
        setContentView(R.layout.activity_good_detail);
        final ActionBar actionBar = getActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            final LayoutInflater inflater =
                    (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            actionBar.setCustomView(inflater.inflate(R.layout.layout_title_bar, null),
                                    new ActionBar.LayoutParams(LayoutParams.MATCH_PARENT,
                                                               LayoutParams.MATCH_PARENT));
        }


        webView = (ProgressWebView) findViewById(R.id.progress_webview);
        webView.setWebViewClient(new WebViewClient());  // 使用自己的WebViewClient,不跳转系统浏览器
        final WebSettings webSettings= webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  // 启用JS脚本
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        // The launching intent must carry extras; with none, getExtras returns null and the reads
        // below throw NullPointerException.
        final Bundle extras = getIntent().getExtras();
        final String requestUrl = extras.getString("goodUrl");
        final String goodId = extras.getString("goodId");
        final String goodTitle = extras.getString("goodTitle");
        final String goodPrice = extras.getString("goodPrice");
        final String goodType = extras.getString("goodType");
        storeView = extras.getBoolean("isStoreView");
        // The analytics event is sent only when title and price are both non-empty; goodId and
        // goodType go in as they are, possibly null.
        if (StringUtils.isNotEmpty(goodTitle) && StringUtils.isNotEmpty(goodPrice)){
            final Map<String, String> map = new HashMap<String, String>();
            map.put("GoodId", goodId);
            map.put("GoodTitle", goodTitle);
            map.put("GoodPrice", goodPrice);
            map.put("GoodType", goodType);
            MobclickAgent.onEvent(this, "ViewGoodsDetail", map);
        }
        // The good id is serialized to JSON with Gson and posted through NineSellManager.postAsync
        // as a "viewItem" request tagged "1.3".
        final GoodsTakeCountRequestBean takeCountRequestBean = new GoodsTakeCountRequestBean();
        takeCountRequestBean.setId(goodId);
        final Gson gson = new Gson();
        NineSellManager.getInstance().postAsync(gson.toJson(takeCountRequestBean),
                                                "viewItem",
                                                "1.3");
        webView.setDownloadListener(new GoodDownloadListener(this));
        webView.loadUrl(requestUrl);
        PushAgent.getInstance(this).onAppStart();
    }
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        // Only a back press while the web view has history leads to the list or main screen; with
        // no history the key falls to the default Activity handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            final Intent intent = new Intent();
            if (storeView)
            {
                intent.setClass(this, StoreListActivity.class);
            }
            else
            {
                intent.setClass(this, MainActivity.class);
            }
            // This path does not call finish(); the clear-top flag removes this page only when the
            // target already sits below it in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Paired with onResume so the analytics SDK sees when this screen leaves and returns to
        // the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
