package com.mellevia.ninesell.api;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a goods row's child views so rebinding skips repeated findViewById calls.
 */
final class GoodsViewHolder {
	ImageView thumbnail;
	TextView nameText;
	TextView priceText;
	TextView originalPriceText;
	TextView salesText;
	ImageView favoriteIcon;

	ImageView tagIcon;
	ImageView shipIcon;
	ImageView collectIcon;
	TextView tagText;
	TextView shopText;
}
