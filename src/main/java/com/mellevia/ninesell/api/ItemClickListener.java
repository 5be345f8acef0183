/*
 * Opens the detail screen for one goods item. It fills the adapter's shared detailIntent with the
 * item's seller URL, id, title and discount (sent as goodPrice), the storeView flag, and
 * NineSellManager.getUrl as goodType. The same Intent is reused for every row, so each click
 * overwrites the previous extras before startActivity.
 */
package com.mellevia.ninesell.api;

import android.view.View;

import com.mellevia.ninesell.bean.GoodsBean;
import com.mellevia.ninesell.manager.NineSellManager;

final class ItemClickListener implements View.OnClickListener {

	final GoodsAdapter adapter;
	private final GoodsBean goods;

	ItemClickListener(GoodsAdapter adapter, GoodsBean goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public final void onClick(View v) {

		/*将商品信息放入详情意图并跳转到商品详情*/
		adapter.detailIntent.putExtra("goodUrl", goods.getSellerUri());
		adapter.detailIntent.putExtra("goodId", goods.getId());
		adapter.detailIntent.putExtra("isStoreView", adapter.storeView);
		adapter.detailIntent.putExtra("goodTitle", goods.getTitle());
		adapter.detailIntent.putExtra("goodPrice", goods.getDiscount());
		adapter.detailIntent.putExtra("goodType", NineSellManager.getInstance().getUrl());

		adapter.activity.startActivity(adapter.detailIntent);
	}
}
