/*
 * Handles taps on a goods row's favorite icon, using the goods bean's id as the key into the
 * shared GoodsCache.goodsCache map. When the adapter's storeView flag is set, a tap hands the row
 * to the adapter's playAnimation. Otherwise the tap toggles the item into or out of the cache,
 * swaps the icon image and shows a short toast.
 */
package com.mellevia.ninesell.api;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mellevia.ninesell.R;
import com.mellevia.ninesell.bean.GoodsBean;
import com.mellevia.ninesell.manager.GoodsCache;

final class FavoriteClickListener implements View.OnClickListener {
	final GoodsAdapter adapter;
	/**
	 * This is the whole row view captured at construction, which is distinct from the tapped icon
	 * that onClick receives as its parameter.
	 */
	private final View view;
	private final int position;
	private final GoodsBean bean;

	FavoriteClickListener(final GoodsAdapter adapter, final View view, final int position, final GoodsBean bean) {
		this.adapter = adapter;
		this.view = view;
		this.position = position;
		this.bean = bean;
	}

	@Override
	public final void onClick(final View view) {
		final ImageView favoriteView = (ImageView) view;
		if (adapter.storeView) {
			adapter.playAnimation(this.view, this.position, this.bean.getId());
		} else {
			// A null lookup means the item is not yet a favorite, so this branch adds it; a second
			// tap finds it and removes it.
			if (GoodsCache.goodsCache.get(this.bean.getId()) == null) {
				Toast.makeText(adapter.activity.getApplicationContext(), "已添加至收藏列表", Toast.LENGTH_SHORT).show();
				favoriteView.setImageResource(R.drawable.favorites_favourite_press);
				GoodsCache.goodsCache.put(this.bean.getId(), this.bean);
			} else {
				Toast.makeText(adapter.activity.getApplicationContext(), "已从收藏列表中移除", Toast.LENGTH_SHORT).show();
				GoodsCache.goodsCache.remove(this.bean.getId());
				favoriteView.setImageResource(R.drawable.favorites_unfavourite_press);
			}
		}
	}
}
