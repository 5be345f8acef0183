/*
 * Singleton that ties the sliding left menu to goods loading. The host must fill its activity,
 * fragment manager, container, list view, sliding menu and adapter through the setters before any
 * selection, because selectMenuItem and onItemClick use them unchecked. A selection maps the
 * checked sort button to a sort type and picks the menu entry. It then updates the action bar
 * title and analytics, and asks NineSellManager to load goods into the fragment manager.
 */
package com.mellevia.ninesell.api;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.mellevia.ninesell.R;
import com.mellevia.ninesell.data.MenuData;
import com.mellevia.ninesell.manager.GoodsCache;
import com.mellevia.ninesell.manager.NineSellManager;
import com.umeng.analytics.MobclickAgent;

public final class LeftMenuController implements AdapterView.OnItemClickListener {
	/**
	 * This field is public and mutable, so it can be read or replaced directly; getInstance
	 * creates it lazily under the class lock.
	 */
	public static LeftMenuController instance = null;
	private FragmentManager fragmentManager;
	private LinearLayout container;
	private ListView listView;
	private SlidingMenu slidingMenu;
	private LeftMenuAdapter adapter;
	private Activity activity;

	private LeftMenuController() {
	}

	public static synchronized LeftMenuController getInstance() {
		if (instance == null) {
			instance = new LeftMenuController();
		}
		return instance;
	}

	public final void selectMenuItem(final int position, final int radioId, final boolean refresh) {
		final String sortType = NineSellManager.getInstance().getSortType(radioId);
		// Position -1, which ListView reports when nothing is checked, falls back to the first
		// entry here and in the lines below.
		final String id = MenuData.items.get(position == -1 ? 0 : position).getId();
		final String title = MenuData.items.get(position == -1 ? 0 : position).getTitle();
		if (refresh) {
			// When refresh is set, the cache entry keyed by sortType joined to id is dropped
			// before loading; for example, sort type "a" with id "5" removes "a5".
			GoodsCache.remove(sortType + id);
		}
		final NineSellManager manager = NineSellManager.getInstance();
		manager.setUrl(title);
		MobclickAgent.onEvent(activity, "TYPE_CLICK", title);
		// The title view lives in the action bar's custom view, so the activity must have set one.
		final TextView title_text = (TextView) activity.getActionBar().getCustomView().findViewById(R.id.title_right);
		title_text.setText(MenuData.items.get(position == -1 ? 0 : position).getTitle());
		manager.loadGoods(sortType, id, this.fragmentManager);
		this.listView.setItemChecked(position == -1 ? 0 : position, true);
	}

	public final void setActivity(final Activity activity) {
		this.activity = activity;
	}

	public final void setFragmentManager(final FragmentManager leftMenuFragmentManager) {
		this.fragmentManager = leftMenuFragmentManager;
	}

	public final void setContainer(final LinearLayout container) {
		this.container = container;
	}

	public final void setListView(final ListView listView) {
		this.listView = listView;
	}

	public final void setSlidingMenu(final SlidingMenu slidingMenu) {
		this.slidingMenu = slidingMenu;
	}

	public final void setAdapter(final LeftMenuAdapter adapter) {
		this.adapter = adapter;
	}

	public final Activity getActivity() {
		return this.activity;
	}

	public final ListView getListView() {
		return this.listView;
	}

	public final LinearLayout getContainer() {
		return this.container;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final RadioGroup sortGroup = (RadioGroup) this.container.findViewById(R.id.sortRadioGroup);
		// Highlights the tapped row at once; the adapter update then keeps that highlight when
		// rows are rebound.
		view.setBackgroundResource(R.color.menu_item_selected);
		this.adapter.setSelectedPosition(position);
		this.adapter.notifyDataSetChanged();
		this.selectMenuItem(position, sortGroup.getCheckedRadioButtonId(), false);
		// Toggles the sliding menu after the load is requested, which closes the menu if it was
		// open.
		this.slidingMenu.toggle();
	}
}
