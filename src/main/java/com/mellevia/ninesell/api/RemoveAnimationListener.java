/*
 * When a removal animation ends, this listener drops the item at the captured position from the
 * adapter's goods list, deletes its key from GoodsCache.goodsCache and tells the adapter to
 * redraw.
 */
package com.mellevia.ninesell.api;

import android.view.animation.Animation;

import com.mellevia.ninesell.manager.GoodsCache;

final class RemoveAnimationListener implements Animation.AnimationListener {
	final GoodsAdapter adapter;
	private final int position;
	private final String key;

	RemoveAnimationListener(final GoodsAdapter adapter, final int position, final String key) {
		this.adapter = adapter;
		this.position = position;
		this.key = key;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		// The position is fixed at construction, so it must still point at the same item when the
		// animation ends.
		this.adapter.goods.remove(this.position);
		GoodsCache.goodsCache.remove(this.key);
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
	}
}
