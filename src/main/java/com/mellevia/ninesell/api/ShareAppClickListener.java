/*
 * On a tap, switches the sliding menu to the main content and initializes the share SDK with the
 * fragment's activity. It then fills a OnekeyShare with the app icon and name for its
 * notification, plus fixed texts and links, and shows it on that activity.
 */
package com.mellevia.ninesell.api;

import android.app.Activity;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.mellevia.ninesell.R;

/**
 * Opens the one-key share panel with a fixed title, text, image and links.
 */
final class ShareAppClickListener implements View.OnClickListener {
	/**
	 * Gives access to the sliding menu, the hosting activity and the string resources.
	 */
	final UserCenterFragment fragment;

	ShareAppClickListener(final UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View view) {
		// Shows the main content before the share panel opens over it.
		this.fragment.slidingMenu.showContent();
		// Used both to set up the SDK and as the context the panel is shown in.
		final Activity context = this.fragment.getActivity();
		// The SDK is initialized on every click, before any share object is built.
		ShareSDK.initSDK(context);
		final OnekeyShare oks = new OnekeyShare();
		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher, this.fragment.getString(R.string.app_name));
		// 标题的内容
		oks.setTitle("推荐你一个好东东～");
		// 标题的超链接
		oks.setTitleUrl("http://app.example/product/introduce_nine.html");
		// text是分享文本
		oks.setText("专业小编团队每日推荐平价又时尚的宝贝～宝贝超赞，价格最低，质量最好，还包邮哦");
		// imageUrl是图片的网络路径
		oks.setImageUrl("http://app.example/pages/72.png");
		// url是分享的链接
		oks.setUrl("http://app.example/product/introduce_nine.html");
		// comment是对这条分享的评论
		oks.setComment("天天双十一,精品,便宜,还包邮!");
		// site是分享此内容的网站名称
		oks.setSite("SampleSite");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://app.example/product/introduce_nine.html");
		// 启动分享GUI
		oks.show(context);
	}
}
