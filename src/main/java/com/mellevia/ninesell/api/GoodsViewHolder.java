/*
 * Plain holder for the image and text views of one goods row; its package-visible fields stay null
 * until they are assigned.
 */
package com.mellevia.ninesell.api;

import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder {
	ImageView thumbnail;
	TextView nameText;
	TextView priceText;
	TextView originalPriceText;
	TextView currencyText;
	ImageView favoriteIcon;

	ImageView collectIcon;
	ImageView shareIcon;
	ImageView newIcon;
	TextView boughtText;
	TextView shippingText;
}
