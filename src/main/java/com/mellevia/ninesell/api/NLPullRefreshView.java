/*
 * Handles one vertical gesture per touch sequence. downY is taken on ACTION_DOWN, and
 * onInterceptTouchEvent takes the gesture from the list once isDragging sees a downward pull past
 * the touch slop while the list is at its top. onTouchEvent then shifts the content with top
 * padding and, on release, either starts a refresh or resets. The state field carries NORMAL,
 * DRAGGING and REFRESHING across these calls, and only finishRefresh leaves REFRESHING.
 */
package com.mellevia.ninesell.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mellevia.ninesell.R;

/**
 * 下拉刷新控件：包着商品列表。列表在顶部时向下拖动足够远并松手，就调用刷新监听器，
 * 直到 finishRefresh() 才回到 NORMAL。
 */
public final class NLPullRefreshView extends LinearLayout {

	/** 松手时触发刷新所需的下拉距离（dp） */
	private static final int REFRESH_DISTANCE = 60;

	/**
	 * Package-visible so that tests can read it; no new pull can start while it is REFRESHING.
	 */
	RefreshState state = RefreshState.NORMAL;

	private Refreshable refreshListener;

	private float downY;

	private final int touchSlop;

	public NLPullRefreshView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public final void setOnRefreshListener(final Refreshable refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * Also called for short or cancelled drags, so it must stay harmless when nothing is
	 * refreshing.
	 */
	public final void finishRefresh() {
		state = RefreshState.NORMAL;
		setPadding(0, 0, 0, 0);
	}

	/**
	 * True when the list shows its first row from its top, or has no rows.
	 */
	private boolean isListAtTop() {
		final ListView listView = (ListView) findViewById(R.id.listview_item);
		// A first row whose top is above zero is partly scrolled off, so in that case the list is
		// not at its top.
		return listView.getChildCount() == 0
				|| (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0);
	}

	/**
	 * Starts a drag once the finger has gone far enough down from the list's top.
	 */
	private boolean isDragging(final MotionEvent ev) {
		// The state can only move to DRAGGING from NORMAL, so a pull during REFRESHING never
		// starts a second refresh.
		if (state == RefreshState.NORMAL && ev.getY() - downY > touchSlop && isListAtTop()) {
			state = RefreshState.DRAGGING;
		}
		return state == RefreshState.DRAGGING;
	}

	/**
	 * Takes the gesture from the list once it is pulled down from its top.
	 */
	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			return false;
		}
		// Returning true hands the rest of the gesture to onTouchEvent.
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && isDragging(ev);
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent ev) {
		final float distance = ev.getY() - downY;
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (isDragging(ev)) {
					// The list follows the finger at half its speed.
					setPadding(0, (int) Math.max(0, distance / 2), 0, 0);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (state == RefreshState.DRAGGING) {
					if (ev.getActionMasked() == MotionEvent.ACTION_UP
							&& distance / 2 >= REFRESH_DISTANCE * getResources().getDisplayMetrics().density) {
						state = RefreshState.REFRESHING;
						refreshListener.refresh();
					} else {
						finishRefresh();
					}
				}
				break;
			default:
				break;
		}
		// Consuming every event keeps the later moves and the release coming to this view.
		return true;
	}
}
