/*
 * On click, fills the OnekeyShare instance from getOnekeyShare with one item's image URL and
 * title. The item's getIwaibaoUri link is used for the URL, title URL and site URL. It then asks
 * ShareHelper to share from the adapter's activity, so the fields are set before share is called.
 */
package com.mellevia.ninesell.api;

import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.mellevia.ninesell.bean.GoodsBean;
import com.mellevia.ninesell.manager.ShareHelper;

final class ShareClickListener implements View.OnClickListener {

	final GoodsAdapter adapter;
	private final GoodsBean goods;

	ShareClickListener(GoodsAdapter adapter, GoodsBean goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public final void onClick(View v) {

		OnekeyShare oks = OnekeyShare.getOnekeyShare();

		oks.setImageUrl(goods.getImgUri());
		oks.setText(goods.getTitle());
		oks.setUrl(goods.getIwaibaoUri());
		oks.setTitleUrl(goods.getIwaibaoUri());
		oks.setSiteUrl(goods.getIwaibaoUri());
		
		ShareHelper.getInstance().share(adapter.activity);
	}
}
