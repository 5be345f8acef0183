/*
 * Supplies the left menu list with one icon row per LeftMenuItemBean and gives the row at
 * selectedPosition a different background colour. Rows are recycled through convertView. A
 * MenuItemHolder is kept as each view's tag, so the icon lookup happens only when a row is first
 * inflated.
 */
package com.mellevia.ninesell.api;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mellevia.ninesell.R;
import com.mellevia.ninesell.bean.LeftMenuItemBean;

import java.util.List;

public final class LeftMenuAdapter extends BaseAdapter {
	private Activity activity;
	private List<LeftMenuItemBean> items;
	/**
	 * Starts at 0, so the first row is highlighted until setSelectedPosition is called. Changing
	 * it does not redraw the list, so callers must follow it with notifyDataSetChanged.
	 */
	private int selectedPosition = 0;

	public LeftMenuAdapter(final Activity context, final List<LeftMenuItemBean> items) {
		this.activity = context;
		this.items = items;
	}

	public final void setSelectedPosition(final int position) {
		this.selectedPosition = position;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		// Ids are plain positions, so they do not stay with an item if the list changes.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		final LayoutInflater inflater = this.activity.getLayoutInflater();
		final LeftMenuItemBean item = this.items.get(position);
		MenuItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.menu_list_item, null);
			holder = new MenuItemHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iconImageView);
			convertView.setTag(holder);
		} else {
			holder = (MenuItemHolder) convertView.getTag();
		}
		// Both branches set the background because a recycled row may still carry the highlight
		// from another position.
		if (this.selectedPosition == position) {
			holder.icon.setBackgroundResource(R.color.menu_item_selected);
		} else {
			holder.icon.setBackgroundResource(R.color.menu_item);
		}
		holder.icon.setImageResource(item.getImageSrc());
		return convertView;
	}
}
