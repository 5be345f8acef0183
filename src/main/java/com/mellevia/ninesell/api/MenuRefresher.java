/*
 * Singleton Refreshable that reloads whatever the left menu currently shows. It reads the checked
 * row and the checked sort button through LeftMenuController and selects them again with refresh
 * set, so the cached goods for that pair are dropped first.
 */
package com.mellevia.ninesell.api;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.mellevia.ninesell.R;

public final class MenuRefresher implements Refreshable {
	public static MenuRefresher instance;

	private MenuRefresher() {
	}

	public static synchronized MenuRefresher getInstance() {
		if (instance == null) {
			instance = new MenuRefresher();
		}
		return instance;
	}

	@Override
	public final void refresh() {
		final LeftMenuController controller = LeftMenuController.getInstance();
		final ListView leftMenu = controller.getListView();
		final LinearLayout container = controller.getContainer();
		final RadioGroup sortGroup = (RadioGroup) container.findViewById(R.id.sortRadioGroup);
		// If there is no list view yet, position 1 is used; an unchecked list gives -1, which
		// selectMenuItem treats as 0.
		int selectedPosition = leftMenu != null ? leftMenu.getCheckedItemPosition() : 1;
		final int sortRadio = sortGroup.getCheckedRadioButtonId();
		controller.selectMenuItem(selectedPosition, sortRadio, true);
	}
}
