/*
 * Row tag used by LeftMenuAdapter that holds one menu item's icon view.
 */
package com.mellevia.ninesell.api;

import android.widget.ImageView;

final class MenuItemHolder {
	ImageView icon;
}
