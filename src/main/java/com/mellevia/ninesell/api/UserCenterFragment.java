/*
 * User center panel with nine buttons, each given its own click listener that receives this
 * fragment. The order, cart, shipped, register, affiliate and about listeners start activities
 * through the fragment, and UpdateHandler cancels its loading dialog. onCreateView finds the
 * buttons, sizes them and creates the dialog. onActivityCreated, which the framework calls after
 * onCreateView, then attaches the listeners, so the buttons are already assigned by then.
 */
package com.mellevia.ninesell.api;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.mellevia.ninesell.R;
import com.umeng.analytics.MobclickAgent;

public final class UserCenterFragment extends Fragment {
	/**
	 * Created together with the fragment, so it is bound to the looper of the thread that
	 * constructs the fragment. It wraps this fragment and cancels loadingDialog on each message it
	 * handles.
	 */
	final Handler handler = new UpdateHandler(this);
	/**
	 * Package-visible so UpdateHandler can reach it; it is null until onCreateView runs.
	 */
	LoadingDialog loadingDialog;
	/**
	 * Set by the host through setSlidingMenu; ShareAppClickListener calls showContent on it.
	 */
	SlidingMenu slidingMenu;
	/**
	 * These fields are assigned in onCreateView and wired in onActivityCreated, and each gets one
	 * listener instance.
	 */
	private Button // 我的订单
			ordersButton, // 购物车
			cartButton,
			shippedButton, // 注册
			registerButton,
			affiliateButton, // 推荐给好友
			shareButton,
			storeButton,
			checkVersionButton, // 关于我们
			aboutButton;

	public final void setSlidingMenu(final SlidingMenu slidingMenu) {
		this.slidingMenu = slidingMenu;
	}

	@Override
	public final void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.ordersButton.setOnClickListener(new OrdersClickListener(this));
		this.cartButton.setOnClickListener(new CartClickListener(this));
		this.shippedButton.setOnClickListener(new ShippedClickListener(this));
		this.registerButton.setOnClickListener(new RegisterClickListener(this));
		this.affiliateButton.setOnClickListener(new AffiliateClickListener(this));
		this.shareButton.setOnClickListener(new ShareAppClickListener(this));
		this.storeButton.setOnClickListener(new StoreClickListener(this));
		this.checkVersionButton.setOnClickListener(new CheckVersionClickListener(this));
		this.aboutButton.setOnClickListener(new AboutUsClickListener(this));
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_new_usercenter, container, false);
		this.ordersButton = (Button) view.findViewById(R.id.ordersButton);
		this.cartButton = (Button) view.findViewById(R.id.cartButton);
		this.shippedButton = (Button) view.findViewById(R.id.shippedButton);
		this.registerButton = (Button) view.findViewById(R.id.registerButton);
		this.affiliateButton = (Button) view.findViewById(R.id.affiliateButton);
		this.shareButton = (Button) view.findViewById(R.id.shareButton);
		// storeButton is bound to the view with id feedbackButton, and checkVersionButton on the
		// next line is bound to settingsButton.
		this.storeButton = (Button) view.findViewById(R.id.feedbackButton);
		this.checkVersionButton = (Button) view.findViewById(R.id.settingsButton);
		this.aboutButton = (Button) view.findViewById(R.id.aboutButton);
		final DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Each button is one twelfth of the screen height in pixels, using integer division: a
		// 1920-pixel display gives 160, and 1000 gives 83.
		final int height = dm.heightPixels / 12;
		this.ordersButton.getLayoutParams().height = height;
		this.cartButton.getLayoutParams().height = height;
		this.shippedButton.getLayoutParams().height = height;
		this.registerButton.getLayoutParams().height = height;
		this.affiliateButton.getLayoutParams().height = height;
		this.shareButton.getLayoutParams().height = height;
		this.storeButton.getLayoutParams().height = height;
		this.checkVersionButton.getLayoutParams().height = height;
		this.aboutButton.getLayoutParams().height = height;
		// Built here because it needs the activity as its context; UpdateHandler cancels it later.
		this.loadingDialog = new LoadingDialog(getActivity());
		return view;
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Analytics page timing under the name UserCenter; it is started in onResume and ended
		// here.
		MobclickAgent.onPageEnd("UserCenter");
	}

	@Override
	public final void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserCenter");
	}
}
