/*
 * Shows the cached goods in a GoodsListFragment in store mode and returns to MainActivity on back
 * or click. onCreate marks NineSellManager as being in store view and points it at this activity.
 * It gives the fragment a copy of the cache values plus the manager's file and memory caches.
 * Leaving runs releaseData, which calls initDatabase and then refreshGoodsDb on the manager.
 */
package com.mellevia.ninesell.controller;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;

import com.mellevia.ninesell.R;
import com.mellevia.ninesell.api.GoodsListFragment;
import com.mellevia.ninesell.manager.GoodsCache;
import com.mellevia.ninesell.manager.NineSellManager;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

/**
 * Lists the goods in GoodsCache.goodsCache. A click on any view returns to MainActivity.
 */
public class StoreListActivity extends Activity implements OnClickListener {

    private GoodsListFragment goodsListFragment;

    /**
     * Called from finish and from the back key, so the goods database is refreshed on either way
     * out.
     */
    private void releaseData() {
        NineSellManager.getInstance().initDatabase(this);
        NineSellManager.getInstance().refreshGoodsDb();
    }

    @Override
    public void finish() {
        releaseData();
        super.finish();
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store_list);
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            final LayoutInflater inflater =
                    (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            actionBar.setCustomView(inflater.inflate(R.layout.layout_store_title_bar, null),
                                    new ActionBar.LayoutParams(LayoutParams.MATCH_PARENT,
                                                               LayoutParams.MATCH_PARENT));
        }

        // A fragment saved under "contentFragment" is reused after recreation, otherwise a new one
        // is made; its data is set again either way.
        if (savedInstanceState != null) {
            goodsListFragment =
                    (GoodsListFragment) getFragmentManager().getFragment(savedInstanceState,
                                                                         "contentFragment");
        }
        if (goodsListFragment == null) {
            goodsListFragment = new GoodsListFragment();
        }
        final NineSellManager manager = NineSellManager.getInstance();
        // Store view is set true here, while MainActivity sets it false in its own onCreate.
        manager.setStoreView(true);
        manager.setActivity(this);
        // The new ArrayList is a snapshot of the cache values at this moment; later changes to the
        // map do not alter the list handed over.
        goodsListFragment.setGoods(new ArrayList(GoodsCache.goodsCache.values()));
        goodsListFragment.setFileCache(manager.getFileCache());
        goodsListFragment.setMemoryCache(manager.getMemoryCache());
        goodsListFragment.setStoreView(true);
        getFragmentManager().beginTransaction().replace(R.id.storeOrCart, goodsListFragment)
                .commit();
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back refreshes the database and brings MainActivity to the top with clear-top; the key
        // event still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releaseData();
            final Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        getFragmentManager().putFragment(outState, "contentFragment", goodsListFragment);
    }
}
