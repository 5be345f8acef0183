/*
 * Builds the left menu list and registers it with the LeftMenuController singleton, which becomes
 * the list's click listener and holds its adapter. The controller's activity and container must
 * already be set, because the adapter and the sort button lookup read them. Creating the view
 * selects the first entry right away, so goods start loading as soon as the menu exists.
 */
package com.mellevia.ninesell.api;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.mellevia.ninesell.R;
import com.mellevia.ninesell.data.MenuData;
import com.umeng.analytics.MobclickAgent;

public final class LeftMenuFragment extends Fragment {

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final LeftMenuController controller = LeftMenuController.getInstance();
		final ListView leftMenu = (ListView) inflater.inflate(R.layout.fragment_left_menu, container, false);
		final LeftMenuAdapter adapter = new LeftMenuAdapter(controller.getActivity(), MenuData.items);
		leftMenu.setAdapter(adapter);
		leftMenu.setOnItemClickListener(controller);
		controller.setListView(leftMenu);
		final LinearLayout menuContainer = controller.getContainer();
		final RadioGroup sortGroup = (RadioGroup) menuContainer.findViewById(R.id.sortRadioGroup);
		controller.setAdapter(adapter);
		controller.selectMenuItem(0, sortGroup.getCheckedRadioButtonId(), false);
		return leftMenu;
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Analytics page timing under the name LeftMenu; it is started in onResume and ended here.
		MobclickAgent.onPageEnd("LeftMenu");
	}

	@Override
	public final void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LeftMenu");
	}
}
